package com.yarolegovich.discretescrollview;

/**
 * Stand-in for the DiscreteScrollView library.
 */
public enum Orientation {
    HORIZONTAL
}
