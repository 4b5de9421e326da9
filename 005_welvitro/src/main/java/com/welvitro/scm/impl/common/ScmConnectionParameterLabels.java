package com.welvitro.scm.impl.common;

import com.welvitro.scm.IScmConnectionParameterLabels;

/**
 * Fixed labels of the connection parameters of a system.
 */
public class ScmConnectionParameterLabels implements IScmConnectionParameterLabels {
    private final String labelA;
    private final String labelB;

    /**
     * Labels are stored as given; DiffsOnlyScmSystem passes an empty label B.
     */
    public ScmConnectionParameterLabels(String labelA, String labelB) {
        this.labelA = labelA;
        this.labelB = labelB;
    }

    @Override
    public String getLabelA() {
        return labelA;
    }

    @Override
    public String getLabelB() {
        return labelB;
    }
}
