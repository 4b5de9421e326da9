/*
 * Engine object for one lexeme pattern: a title, description, enabled flag, regex text and flag
 * bits stored in LexemePatternData. Every raw-data getter and setter forwards to a
 * LexemePatternDataAccess built over the same data object, and the plain getters such as getTitle
 * read through those forwards. getRegExPattern turns the stored regex text and flags into a
 * java.util.regex.Pattern once and keeps it for later calls.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.highlighting.ILexemePattern;
import com.welvitro.highlighting.ILexemePatternDataAccess;

import java.util.regex.Pattern;

/**
 * EngineObjectBase wrapper for {@link LexemePatternData}
 */
public class LexemePattern extends EngineObjectBase<LexemePattern, LexemePatternData> implements ILexemePattern, ILexemePatternDataAccess {
    /**
     * Holds the accessor built in the constructor; every raw-data method below delegates to it.
     */
    private ILexemePatternDataAccess dataAccessDelegate;
    /**
     * Null until getRegExPattern first runs; then holds the compiled regex.
     */
    private Pattern compiledPattern = null;

    public LexemePattern(Engine engine, LexemePatternData data) {
        super(engine, data);
        dataAccessDelegate = new LexemePatternDataAccess(data);
    }

    /**
     * Same value as getTitleRawData; the plain getters add no conversion.
     */
    public String getTitle() {
        return getTitleRawData();
    }

    public String getDescription() {
        return getDescriptionRawData();
    }

    public boolean isEnabled() {
        return isEnabledRawData();
    }

    public Pattern getRegExPattern() {
        // Lazy compile from the regex text and flag bits read at this moment; Pattern.compile
        // throws PatternSyntaxException for bad regex text and IllegalArgumentException for
        // undefined flag bits, and later calls return the same Pattern without reading the data
        // again.
        if (compiledPattern == null) {
            compiledPattern = Pattern.compile(getRegExRawData(), getRegExFlags());
        }
        return compiledPattern;
    }

    @Override
    public Integer getSchemaIdRawData() {
        return dataAccessDelegate.getSchemaIdRawData();
    }

    @Override
    public void setSchemaIdRawData(Integer schemaId) {
        dataAccessDelegate.setSchemaIdRawData(schemaId);
    }

    @Override
    public String getTypeRawData() {
        return dataAccessDelegate.getTypeRawData();
    }

    @Override
    public String getTitleRawData() {
        return dataAccessDelegate.getTitleRawData();
    }

    @Override
    public void setTitleRawData(String title) {
        dataAccessDelegate.setTitleRawData(title);
    }

    @Override
    public String getDescriptionRawData() {
        return dataAccessDelegate.getDescriptionRawData();
    }

    @Override
    public void setDescriptionRawData(String description) {
        dataAccessDelegate.setDescriptionRawData(description);
    }

    @Override
    public boolean isEnabledRawData() {
        return dataAccessDelegate.isEnabledRawData();
    }

    @Override
    public void setEnabledRawData(boolean isEnabled) {
        dataAccessDelegate.setEnabledRawData(isEnabled);
    }

    @Override
    public String getRegExRawData() {
        return dataAccessDelegate.getRegExRawData();
    }

    /**
     * Changing the regex text after getRegExPattern has run leaves the cached Pattern as it was,
     * since only a null cache triggers a compile.
     */
    @Override
    public void setRegExRawData(String regEx) {
        dataAccessDelegate.setRegExRawData(regEx);
    }

    /**
     * One int of flag bits that getRegExPattern passes to Pattern.compile, so it must hold
     * java.util.regex.Pattern constants such as CASE_INSENSITIVE.
     */
    @Override
    public int getRegExFlags() {
        return dataAccessDelegate.getRegExFlags();
    }

    @Override
    public void setRegExFlags(int flags) {
        dataAccessDelegate.setRegExFlags(flags);
    }

    /**
     * Each named flag toggle from here down is a plain forward to the delegate; this class keeps
     * no flag state of its own apart from the cached Pattern.
     */
    @Override
    public boolean getUnixLinesEnabled() {
        return dataAccessDelegate.getUnixLinesEnabled();
    }

    @Override
    public void setUnixLinesEnabled(boolean isEnabled) {
        dataAccessDelegate.setUnixLinesEnabled(isEnabled);
    }

    @Override
    public boolean getCaseInsensitiveEnabled() {
        return dataAccessDelegate.getCaseInsensitiveEnabled();
    }

    @Override
    public void setCaseInsensitiveEnabled(boolean isEnabled) {
        dataAccessDelegate.setCaseInsensitiveEnabled(isEnabled);
    }

    @Override
    public boolean getCommentsEnabled() {
        return dataAccessDelegate.getCommentsEnabled();
    }

    @Override
    public void setCommentsEnabled(boolean isEnabled) {
        dataAccessDelegate.setCommentsEnabled(isEnabled);
    }

    @Override
    public boolean getMultiLineEnabled() {
        return dataAccessDelegate.getMultiLineEnabled();
    }

    @Override
    public void setMultiLineEnabled(boolean isEnabled) {
        dataAccessDelegate.setMultiLineEnabled(isEnabled);
    }

    @Override
    public boolean getLiteralEnabled() {
        return dataAccessDelegate.getLiteralEnabled();
    }

    @Override
    public void setLiteralEnabled(boolean isEnabled) {
        dataAccessDelegate.setLiteralEnabled(isEnabled);
    }

    @Override
    public boolean getDotAllEnabled() {
        return dataAccessDelegate.getDotAllEnabled();
    }

    @Override
    public void setDotAllEnabled(boolean isEnabled) {
        dataAccessDelegate.setDotAllEnabled(isEnabled);
    }

    @Override
    public boolean getUnicodeCaseEnabled() {
        return dataAccessDelegate.getUnicodeCaseEnabled();
    }

    @Override
    public void setUnicodeCaseEnabled(boolean isEnabled) {
        dataAccessDelegate.setUnicodeCaseEnabled(isEnabled);
    }

    @Override
    public boolean getCanonEqEnabled() {
        return dataAccessDelegate.getCanonEqEnabled();
    }

    @Override
    public void setCanonEqEnabled(boolean isEnabled) {
        dataAccessDelegate.setCanonEqEnabled(isEnabled);
    }

    @Override
    public boolean getUnicodeCharacterClassEnabled() {
        return dataAccessDelegate.getUnicodeCharacterClassEnabled();
    }

    @Override
    public void setUnicodeCharacterClassEnabled(boolean isEnabled) {
        dataAccessDelegate.setUnicodeCharacterClassEnabled(isEnabled);
    }

    @Override
    public String toString() {
        // Appends the title in parentheses to the base text; for example, base text X and title
        // Strings give X (Strings).
        return super.toString() + " (" + getTitle() + ")";
    }
}
