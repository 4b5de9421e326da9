package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Persisted state of one pattern of a highlighting schema: its lexeme type code, regular
 * expression and {@link java.util.regex.Pattern} flags.
 */
public class LexemePatternData extends DataObjectBase<LexemePattern, LexemePatternData> {
    public Integer schemaId = 0;
    /**
     * A Y/N code; new patterns start enabled.
     */
    public Character isEnabled = Engine.CHAR_Y;
    /**
     * A single-character type code, blank until it is set.
     */
    public Character type = ' ';
    public String title = "";
    public String description = "";
    public String regEx = "";
    /**
     * A bit set of java.util.regex.Pattern flags; 0 means no flags.
     */
    public Integer regExFlags = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("schemaId", DataValidator.getIndexedId().setForeignKey(HighlightingSchemaData.class, false).setSince(842));
        validators.put("isEnabled", new DataValidator(1, 1).setSince(842));
        validators.put("type", new DataValidator(1, 1, true).setSince(842));
        validators.put("title", new DataValidator(0, 255).setSince(842));
        validators.put("description", new DataValidator(0, 1024).setSince(842));
        validators.put("regEx", new DataValidator(0, 4096).setSince(842));
        validators.put("regExFlags", new DataValidator(0, Integer.MAX_VALUE).setSince(842));
    }
}
