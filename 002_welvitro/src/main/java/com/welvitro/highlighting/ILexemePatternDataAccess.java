package com.welvitro.highlighting;

/**
 * The stored fields of a lexeme pattern. The type is the code of a {@link LexemeType}; the
 * regular expression flags are those of java.util.regex.Pattern, readable and settable one by one.
 */
public interface ILexemePatternDataAccess {

    /**
     * Integer rather than int, so it may be null.
     */
    Integer getSchemaIdRawData();

    void setSchemaIdRawData(Integer schemaId);

    /**
     * Holds a LexemeType code. LexemeType.findByCode maps it and throws for an unknown code.
     */
    String getTypeRawData();

    String getTitleRawData();

    void setTitleRawData(String title);

    String getDescriptionRawData();

    void setDescriptionRawData(String description);

    boolean isEnabledRawData();

    void setEnabledRawData(boolean isEnabled);

    String getRegExRawData();

    void setRegExRawData(String regEx);

    /**
     * All flags as one int of Pattern bit values, e.g. CASE_INSENSITIVE | MULTILINE = 2 | 8 = 10.
     * The boolean accessors below each cover one of these bits.
     */
    int getRegExFlags();

    void setRegExFlags(int flags);

    boolean getUnixLinesEnabled();

    void setUnixLinesEnabled(boolean isEnabled);

    boolean getCaseInsensitiveEnabled();

    void setCaseInsensitiveEnabled(boolean isEnabled);

    boolean getCommentsEnabled();

    void setCommentsEnabled(boolean isEnabled);

    boolean getMultiLineEnabled();

    void setMultiLineEnabled(boolean isEnabled);

    boolean getLiteralEnabled();

    void setLiteralEnabled(boolean isEnabled);

    boolean getDotAllEnabled();

    void setDotAllEnabled(boolean isEnabled);

    boolean getUnicodeCaseEnabled();

    void setUnicodeCaseEnabled(boolean isEnabled);

    boolean getCanonEqEnabled();

    void setCanonEqEnabled(boolean isEnabled);

    boolean getUnicodeCharacterClassEnabled();

    void setUnicodeCharacterClassEnabled(boolean isEnabled);
}
