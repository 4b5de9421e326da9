package com.welvitro.diffs;

/**
 * Differencer for content compared in context (document text, spreadsheet cells): unchanged
 * stretches around a change are matched first, as the patience algorithm does, so that moved or
 * repeated content does not scatter the differences.
 */
public class ContextualDifferencer<T> extends PatienceDifferencer<T> {
}
