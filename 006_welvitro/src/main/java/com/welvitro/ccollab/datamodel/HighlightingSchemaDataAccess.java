package com.welvitro.ccollab.datamodel;

import com.welvitro.highlighting.IHighlightingSchemaDataAccess;

/**
 * Reads and writes the fields of a {@link HighlightingSchemaData}.
 */
public class HighlightingSchemaDataAccess implements IHighlightingSchemaDataAccess {
    /**
     * Getters and setters go straight to this object, so changes are seen by anyone holding the
     * same HighlightingSchemaData.
     */
    private final HighlightingSchemaData data;

    public HighlightingSchemaDataAccess(HighlightingSchemaData data) {
        this.data = data;
    }

    /**
     * Anything other than Engine.CHAR_Y reads as false, null included, so a missing flag never
     * throws.
     */
    private static boolean isY(Character c) {
        return Engine.CHAR_Y.equals(c);
    }

    /**
     * Writes only CHAR_Y or CHAR_N, which keeps every flag within its one-character validator.
     */
    private static Character yn(boolean value) {
        return value ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    @Override
    public String getSchemaGuidRawData() {
        return data.schemaGuid;
    }

    @Override
    public void setSchemaGuidRawData(String schemaGuid) {
        // String setters store the value as given, with no trimming, null check or length check
        // here; the limits are in HighlightingSchemaData's validators.
        data.schemaGuid = schemaGuid;
    }

    @Override
    public String getParentSchemaGuidRawData() {
        return data.parentSchemaGuid;
    }

    @Override
    public void setParentSchemaGuidRawData(String parentSchemaGuid) {
        data.parentSchemaGuid = parentSchemaGuid;
    }

    @Override
    public String getInnerSchemaGuidRawData() {
        return data.innerSchemaGuid;
    }

    @Override
    public void setInnerSchemaGuidRawData(String innerSchemaGuid) {
        data.innerSchemaGuid = innerSchemaGuid;
    }

    @Override
    public String getTitleRawData() {
        return data.title;
    }

    @Override
    public void setTitleRawData(String title) {
        data.title = title;
    }

    @Override
    public String getDescriptionRawData() {
        return data.description;
    }

    @Override
    public void setDescriptionRawData(String description) {
        data.description = description;
    }

    @Override
    public String getExtensionsRawData() {
        return data.extensions;
    }

    @Override
    public void setExtensionsRawData(String extensions) {
        data.extensions = extensions;
    }

    @Override
    public String getKeywordsRawData() {
        return data.keywords;
    }

    @Override
    public void setKeywordsRawData(String keywords) {
        data.keywords = keywords;
    }

    @Override
    public String getExtraKeywordCharsRawData() {
        return data.extraKeywordChars;
    }

    @Override
    public void setExtraKeywordCharsRawData(String extraKeywordChars) {
        data.extraKeywordChars = extraKeywordChars;
    }

    @Override
    public boolean isCaseSensitiveRawData() {
        // The boolean accessors convert between boolean and the stored character in both
        // directions. A value other than CHAR_Y read and then written back becomes CHAR_N.
        return isY(data.isCaseSensitive);
    }

    @Override
    public void setCaseSensitiveRawData(boolean isCaseSensitive) {
        data.isCaseSensitive = yn(isCaseSensitive);
    }

    @Override
    public boolean isOverrideCommentPatterns() {
        return isY(data.isOverrideCommentPatterns);
    }

    @Override
    public void setOverrideCommentPatterns(boolean isOverride) {
        data.isOverrideCommentPatterns = yn(isOverride);
    }

    @Override
    public boolean isOverrideConstantPatterns() {
        return isY(data.isOverrideConstantPatterns);
    }

    @Override
    public void setOverrideConstantPatterns(boolean isOverride) {
        data.isOverrideConstantPatterns = yn(isOverride);
    }

    @Override
    public boolean isOverrideFunctionalPatterns() {
        return isY(data.isOverrideFunctionalPatterns);
    }

    @Override
    public void setOverrideFunctionalPatterns(boolean isOverride) {
        data.isOverrideFunctionalPatterns = yn(isOverride);
    }

    @Override
    public boolean isOverrideInnerPatterns() {
        return isY(data.isOverrideInnerPatterns);
    }

    @Override
    public void setOverrideInnerPatterns(boolean isOverride) {
        data.isOverrideInnerPatterns = yn(isOverride);
    }

    @Override
    public boolean isOverrideKeywords() {
        return isY(data.isOverrideKeywords);
    }

    @Override
    public void setOverrideKeywords(boolean isOverride) {
        data.isOverrideKeywords = yn(isOverride);
    }

    @Override
    public boolean isOverrideKeywordPatterns() {
        return isY(data.isOverrideKeywordPatterns);
    }

    @Override
    public void setOverrideKeywordPatterns(boolean isOverride) {
        data.isOverrideKeywordPatterns = yn(isOverride);
    }

    @Override
    public boolean isOverrideStringPatterns() {
        return isY(data.isOverrideStringPatterns);
    }

    @Override
    public void setOverrideStringPatterns(boolean isOverride) {
        data.isOverrideStringPatterns = yn(isOverride);
    }
}
