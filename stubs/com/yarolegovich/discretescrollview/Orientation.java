package com.yarolegovich.discretescrollview;

/**
 * Stand-in for the DiscreteScrollView library, which no registry here serves.
 */
public enum Orientation {
    HORIZONTAL
}
