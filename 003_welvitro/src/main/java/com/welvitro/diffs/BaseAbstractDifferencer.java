package com.welvitro.diffs;

/**
 * Base of the differencers; elements are compared with equals.
 */
public abstract class BaseAbstractDifferencer<T> implements IDifferencer<T> {
}
