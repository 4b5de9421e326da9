package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

/**
 * A defect on a file the client has locally, with the version content it was raised on, so the
 * client can place it in its own copy.
 */
@SuppressWarnings("serial")
@Convertible
public class DMClientFileDefect implements IsSerializable {
    @Convert
    private Integer defectId;
    @Convert
    private Integer originVersionId;
    @Convert
    private String originVersionContentMd5;
    @Convert
    private ILocator originLocator;
    @Convert
    private String text;
    @Convert
    private DefectState state;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMClientFileDefect() {
    }

    /**
     * Stores each value as given, with no checks. Nulls stay null, and the locator is the caller's
     * own object, not a copy.
     */
    public DMClientFileDefect(Integer defectId, Integer originVersionId, String originVersionContentMd5, ILocator originLocator, String text,
                              DefectState state) {
        this.defectId = defectId;
        this.originVersionId = originVersionId;
        this.originVersionContentMd5 = originVersionContentMd5;
        this.originLocator = originLocator;
        this.text = text;
        this.state = state;
    }

    /**
     * This is null when the defect was built with a null id. The no-argument constructor also
     * leaves every field null.
     */
    public Integer getDefectId() {
        return defectId;
    }

    public Integer getOriginVersionId() {
        return originVersionId;
    }

    public ILocator getOriginLocator() {
        return originLocator;
    }

    public String getText() {
        return text;
    }

    public DefectState getState() {
        return state;
    }
}
