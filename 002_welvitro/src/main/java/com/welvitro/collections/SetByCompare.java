package com.welvitro.collections;

import java.util.TreeSet;

/**
 * A set whose members are told apart by their natural ordering (compareTo) instead of equals and
 * hashCode; it iterates in that order.
 */
public class SetByCompare<T> extends TreeSet<T> {

    private static final long serialVersionUID = 1L;

    /**
     * SetByCompare orders by natural ordering, so adding an element that is not Comparable throws
     * ClassCastException.
     */
    public SetByCompare() {
        super();
    }
}
