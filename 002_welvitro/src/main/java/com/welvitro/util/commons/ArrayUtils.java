package com.welvitro.util.commons;

/**
 * The project's name for the commons array utilities: empty arrays of each type and the generic
 * add, remove, search and sub-array operations.
 */
public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
