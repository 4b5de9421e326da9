package com.welvitro.highlighting;

/**
 * The kinds of lexeme a highlighting schema has patterns for. Each is stored as a one-character
 * code.
 */
public enum LexemeType {
    /**
     * These codes are stored, so changing one makes findByCode throw for patterns already stored
     * with the old code.
     */
    COMMENT('C'),
    CONSTANT('N'),
    FUNCTIONAL('F'),
    INNER('I'),
    KEYWORD('K'),
    STRING('S');

    private final char code;

    LexemeType(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }

    /**
     * @throws IllegalArgumentException for a code of no lexeme type
     */
    public static LexemeType findByCode(char code) {
        // A linear scan over six constants. values() returns a new array on every call.
        for (LexemeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown lexeme type code: " + code);
    }
}
