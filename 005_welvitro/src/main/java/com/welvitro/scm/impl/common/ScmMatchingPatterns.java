package com.welvitro.scm.impl.common;

import com.welvitro.scm.IScmMatchingPatterns;

import java.util.regex.Pattern;

/**
 * Matching patterns held in plain fields; a null pattern matches anything.
 */
public class ScmMatchingPatterns implements IScmMatchingPatterns {
    private final Pattern patternA;
    private final Pattern patternB;
    private final Pattern patternC;
    private final Pattern patternD;
    private final Pattern patternE;

    public ScmMatchingPatterns(Pattern patternA, Pattern patternB) {
        // Patterns C to E stay null.
        this(patternA, patternB, null, null, null);
    }

    public ScmMatchingPatterns(Pattern patternA, Pattern patternB, Pattern patternC, Pattern patternD, Pattern patternE) {
        this.patternA = patternA;
        this.patternB = patternB;
        this.patternC = patternC;
        this.patternD = patternD;
        this.patternE = patternE;
    }

    /**
     * A copy of the given patterns, or null for null.
     */
    public static ScmMatchingPatterns copy(IScmMatchingPatterns patterns) {
        if (patterns == null)
            return null;
        // Pattern instances are immutable, so the copy shares them rather than recompiling.
        return new ScmMatchingPatterns(patterns.getPatternA(), patterns.getPatternB(), patterns.getPatternC(),
                patterns.getPatternD(), patterns.getPatternE());
    }

    /**
     * True when there are no patterns or none of the five is set.
     */
    public static boolean isAllNull(IScmMatchingPatterns patterns) {
        // A null holder counts as all null, so callers need no separate null check.
        return patterns == null || (patterns.getPatternA() == null && patterns.getPatternB() == null
                && patterns.getPatternC() == null && patterns.getPatternD() == null && patterns.getPatternE() == null);
    }

    @Override
    public Pattern getPatternA() {
        return patternA;
    }

    @Override
    public Pattern getPatternB() {
        return patternB;
    }

    @Override
    public Pattern getPatternC() {
        return patternC;
    }

    @Override
    public Pattern getPatternD() {
        return patternD;
    }

    @Override
    public Pattern getPatternE() {
        return patternE;
    }
}
