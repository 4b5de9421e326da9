package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Persisted state of a syntax highlighting schema. Flags are stored as 'Y' / 'N'.
 */
public class HighlightingSchemaData extends DataObjectBase<HighlightingSchema, HighlightingSchemaData> {
    public String schemaGuid = "";
    public String parentSchemaGuid = "";
    public String innerSchemaGuid = "";
    public String title = "";
    public String description = "";
    /**
     * All flags default to 'N', so a new schema is case-insensitive and overrides no patterns or
     * keywords.
     */
    public Character isCaseSensitive = Engine.CHAR_N;
    public String extensions = "";
    public String keywords = "";
    public String extraKeywordChars = "";
    public Character isOverrideCommentPatterns = Engine.CHAR_N;
    public Character isOverrideConstantPatterns = Engine.CHAR_N;
    public Character isOverrideFunctionalPatterns = Engine.CHAR_N;
    public Character isOverrideInnerPatterns = Engine.CHAR_N;
    public Character isOverrideKeywords = Engine.CHAR_N;
    public Character isOverrideKeywordPatterns = Engine.CHAR_N;
    public Character isOverrideStringPatterns = Engine.CHAR_N;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // A schema GUID may be empty and has at most 64 characters.
        validators.put("schemaGuid", new DataValidator(0, 64, true).setSince(842));
        validators.put("parentSchemaGuid", new DataValidator(0, 64).setSince(842));
        validators.put("innerSchemaGuid", new DataValidator(0, 64).setSince(842));
        validators.put("title", new DataValidator(0, 255).setSince(842));
        validators.put("description", new DataValidator(0, 1024).setSince(842));
        // Each flag field must be exactly one character, the stored 'Y' or 'N'.
        validators.put("isCaseSensitive", new DataValidator(1, 1).setSince(842));
        validators.put("extensions", new DataValidator(0, 1024).setSince(842));
        // Keywords have no practical length limit, unlike every other text field here.
        validators.put("keywords", new DataValidator(0, Integer.MAX_VALUE).setSince(842));
        validators.put("extraKeywordChars", new DataValidator(0, 64).setSince(843));
        validators.put("isOverrideCommentPatterns", new DataValidator(1, 1).setSince(842));
        validators.put("isOverrideConstantPatterns", new DataValidator(1, 1).setSince(842));
        validators.put("isOverrideFunctionalPatterns", new DataValidator(1, 1).setSince(842));
        validators.put("isOverrideInnerPatterns", new DataValidator(1, 1).setSince(842));
        validators.put("isOverrideKeywords", new DataValidator(1, 1).setSince(842));
        validators.put("isOverrideKeywordPatterns", new DataValidator(1, 1).setSince(842));
        validators.put("isOverrideStringPatterns", new DataValidator(1, 1).setSince(842));
    }
}
