package com.welvitro.highlighting;

/**
 * The stored fields of a highlighting schema, as written, without inheritance. Keywords and
 * extensions are single strings of separated entries. The override flags tell whether the
 * schema's own entries of a kind replace those of its parent instead of adding to them.
 */
public interface IHighlightingSchemaDataAccess {

    String getSchemaGuidRawData();

    void setSchemaGuidRawData(String schemaGuid);

    String getParentSchemaGuidRawData();

    void setParentSchemaGuidRawData(String parentSchemaGuid);

    String getInnerSchemaGuidRawData();

    void setInnerSchemaGuidRawData(String innerSchemaGuid);

    String getTitleRawData();

    void setTitleRawData(String title);

    String getDescriptionRawData();

    void setDescriptionRawData(String description);

    boolean isCaseSensitiveRawData();

    void setCaseSensitiveRawData(boolean isCaseSensitive);

    /**
     * One string of separated entries, not the list that getExtensions returns.
     */
    String getExtensionsRawData();

    void setExtensionsRawData(String extensions);

    String getKeywordsRawData();

    void setKeywordsRawData(String keywords);

    String getExtraKeywordCharsRawData();

    void setExtraKeywordCharsRawData(String extraKeywordChars);

    /**
     * Each override flag belongs to one pattern kind. False means the schema's own entries are
     * added to the parent's.
     */
    boolean isOverrideCommentPatterns();

    void setOverrideCommentPatterns(boolean isOverride);

    boolean isOverrideConstantPatterns();

    void setOverrideConstantPatterns(boolean isOverride);

    boolean isOverrideFunctionalPatterns();

    void setOverrideFunctionalPatterns(boolean isOverride);

    boolean isOverrideInnerPatterns();

    void setOverrideInnerPatterns(boolean isOverride);

    /**
     * Keywords have two flags: this one covers the keyword string, and isOverrideKeywordPatterns
     * covers the keyword regular expressions.
     */
    boolean isOverrideKeywords();

    void setOverrideKeywords(boolean isOverride);

    boolean isOverrideKeywordPatterns();

    void setOverrideKeywordPatterns(boolean isOverride);

    boolean isOverrideStringPatterns();

    void setOverrideStringPatterns(boolean isOverride);
}
