/*
 * Mutable holder for one talk's display strings, read directly by the adapters.
 */
package sanjay.arya.bcy.model;

public class Topic {
    public String title;
    public String speaker;
    public String time;
}
