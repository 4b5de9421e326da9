package com.welvitro.ccollab.datamodel;

import com.welvitro.highlighting.ILexemePatternDataAccess;

import java.util.regex.Pattern;

/**
 * Reads and writes the fields of a {@link LexemePatternData}; the single flag accessors work on
 * the {@link Pattern} flag bits kept in regExFlags.
 */
public class LexemePatternDataAccess implements ILexemePatternDataAccess {
    private final LexemePatternData data;

    public LexemePatternDataAccess(LexemePatternData data) {
        this.data = data;
    }

    @Override
    public Integer getSchemaIdRawData() {
        return data.schemaId;
    }

    @Override
    public void setSchemaIdRawData(Integer schemaId) {
        data.schemaId = schemaId;
    }

    @Override
    public String getTypeRawData() {
        // Goes through String.valueOf(Object): an unset type gives " ", and a null field gives
        // "null".
        return String.valueOf(data.type);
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
    public String getRegExRawData() {
        return data.regEx;
    }

    @Override
    public void setRegExRawData(String regEx) {
        data.regEx = regEx;
    }

    @Override
    public boolean isEnabledRawData() {
        // Only the Y code counts as enabled; N, null or any other character reads as disabled.
        return Engine.CHAR_Y.equals(data.isEnabled);
    }

    @Override
    public void setEnabledRawData(boolean isEnabled) {
        data.isEnabled = isEnabled ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    @Override
    public int getRegExFlags() {
        // A null column reads as no flags, so the bit helpers never unbox null.
        return data.regExFlags == null ? 0 : data.regExFlags;
    }

    @Override
    public void setRegExFlags(int flags) {
        // Replaces all bits at once, and stores the value without checking that it holds valid
        // Pattern flags.
        data.regExFlags = flags;
    }

    private boolean hasFlag(int flag) {
        // True when any bit of flag is set; callers pass single Pattern constants.
        return (getRegExFlags() & flag) != 0;
    }

    private void setFlag(int flag, boolean on) {
        // Read-modify-write keeps the other bits. Flags 2 (CASE_INSENSITIVE) with MULTILINE (8)
        // turned on become 10; turning 2 off then leaves 8.
        setRegExFlags(on ? getRegExFlags() | flag : getRegExFlags() & ~flag);
    }

    @Override
    public boolean getUnixLinesEnabled() {
        return hasFlag(Pattern.UNIX_LINES);
    }

    @Override
    public void setUnixLinesEnabled(boolean isEnabled) {
        setFlag(Pattern.UNIX_LINES, isEnabled);
    }

    @Override
    public boolean getCaseInsensitiveEnabled() {
        return hasFlag(Pattern.CASE_INSENSITIVE);
    }

    @Override
    public void setCaseInsensitiveEnabled(boolean isEnabled) {
        setFlag(Pattern.CASE_INSENSITIVE, isEnabled);
    }

    @Override
    public boolean getCommentsEnabled() {
        return hasFlag(Pattern.COMMENTS);
    }

    @Override
    public void setCommentsEnabled(boolean isEnabled) {
        setFlag(Pattern.COMMENTS, isEnabled);
    }

    @Override
    public boolean getMultiLineEnabled() {
        return hasFlag(Pattern.MULTILINE);
    }

    @Override
    public void setMultiLineEnabled(boolean isEnabled) {
        setFlag(Pattern.MULTILINE, isEnabled);
    }

    @Override
    public boolean getLiteralEnabled() {
        return hasFlag(Pattern.LITERAL);
    }

    @Override
    public void setLiteralEnabled(boolean isEnabled) {
        setFlag(Pattern.LITERAL, isEnabled);
    }

    @Override
    public boolean getDotAllEnabled() {
        return hasFlag(Pattern.DOTALL);
    }

    @Override
    public void setDotAllEnabled(boolean isEnabled) {
        setFlag(Pattern.DOTALL, isEnabled);
    }

    @Override
    public boolean getUnicodeCaseEnabled() {
        return hasFlag(Pattern.UNICODE_CASE);
    }

    @Override
    public void setUnicodeCaseEnabled(boolean isEnabled) {
        setFlag(Pattern.UNICODE_CASE, isEnabled);
    }

    @Override
    public boolean getCanonEqEnabled() {
        return hasFlag(Pattern.CANON_EQ);
    }

    @Override
    public void setCanonEqEnabled(boolean isEnabled) {
        setFlag(Pattern.CANON_EQ, isEnabled);
    }

    @Override
    public boolean getUnicodeCharacterClassEnabled() {
        return hasFlag(Pattern.UNICODE_CHARACTER_CLASS);
    }

    @Override
    public void setUnicodeCharacterClassEnabled(boolean isEnabled) {
        setFlag(Pattern.UNICODE_CHARACTER_CLASS, isEnabled);
    }
}
