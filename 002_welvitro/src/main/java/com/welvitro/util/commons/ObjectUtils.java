package com.welvitro.util.commons;

/**
 * The project's name for the commons object utilities: null-safe defaults, equality and
 * string conversion.
 */
public class ObjectUtils extends org.apache.commons.lang3.ObjectUtils {
}
