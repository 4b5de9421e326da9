package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

/**
 * Diff viewer options as exchanged with clients. The static readers treat missing options as
 * all off.
 */
@SuppressWarnings("serial")
@Convertible
public class DMDiffViewerOptions implements IDiffViewerOptions, IsSerializable {
    @Convert
    private boolean ignoreWhitespaces;
    @Convert
    private boolean ignoreCapitalization;
    @Convert
    private boolean ignoreSequenceNumber;
    /**
     * Nothing in this class sets this flag, so the constructor and create leave it false.
     */
    @Convert
    private boolean optionChanged;

    /**
     * All options start off.
     */
    public DMDiffViewerOptions() {
    }

    /**
     * The parameter order is whitespaces, sequence number, capitalization, not the field order.
     * Callers passing booleans by position must follow it.
     */
    public static DMDiffViewerOptions create(boolean ignoreWhitespaces, boolean ignoreSequenceNumber, boolean ignoreCapitalization) {
        DMDiffViewerOptions options = new DMDiffViewerOptions();
        options.ignoreWhitespaces = ignoreWhitespaces;
        options.ignoreSequenceNumber = ignoreSequenceNumber;
        options.ignoreCapitalization = ignoreCapitalization;
        return options;
    }

    /**
     * These readers accept null and read it as the option being off.
     */
    public static boolean getIgnoreWhitespaces(IDiffViewerOptions options) {
        return options != null && options.isIgnoreWhitespaces();
    }

    public static boolean getIgnoreCapitalization(IDiffViewerOptions options) {
        return options != null && options.isIgnoreCapitalization();
    }

    public static boolean getIgnoreSequenceNumber(IDiffViewerOptions options) {
        return options != null && options.isIgnoreSequenceNumber();
    }

    /**
     * Null options count as unchanged.
     */
    public static boolean isOptionChanged(IDiffViewerOptions options) {
        return options != null && options.isOptionChanged();
    }

    @Override
    public boolean isIgnoreWhitespaces() {
        return ignoreWhitespaces;
    }

    public void setIgnoreWhitespaces(boolean ignoreWhitespaces) {
        this.ignoreWhitespaces = ignoreWhitespaces;
    }

    @Override
    public boolean isIgnoreCapitalization() {
        return ignoreCapitalization;
    }

    public void setIgnoreCapitalization(boolean ignoreCapitalization) {
        this.ignoreCapitalization = ignoreCapitalization;
    }

    @Override
    public boolean isIgnoreSequenceNumber() {
        return ignoreSequenceNumber;
    }

    public void setIgnoreSequenceNumber(boolean ignoreSequenceNumber) {
        this.ignoreSequenceNumber = ignoreSequenceNumber;
    }

    @Override
    public boolean isOptionChanged() {
        return optionChanged;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("ignoreWhitespaces", ignoreWhitespaces);
        builder.append("ignoreCapitalization", ignoreCapitalization);
        builder.append("ignoreSequenceNumber", ignoreSequenceNumber);
        builder.append("optionChanged", optionChanged);
        return builder.toString();
    }
}
