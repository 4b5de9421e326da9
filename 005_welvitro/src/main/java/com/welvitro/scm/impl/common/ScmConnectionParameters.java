package com.welvitro.scm.impl.common;

import com.welvitro.scm.IScmConnectionParameters;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Connection parameters held in plain fields; unset parameters are null.
 */
public class ScmConnectionParameters implements IScmConnectionParameters, Serializable {
    private String configA;
    private String configB;
    private String configC;
    private String configD;
    private String configE;

    public ScmConnectionParameters() {
    }

    /**
     * Parameters not passed stay null.
     */
    public ScmConnectionParameters(String configA) {
        this.configA = configA;
    }

    public ScmConnectionParameters(String configA, String configB) {
        this(configA);
        this.configB = configB;
    }

    public ScmConnectionParameters(String configA, String configB, String configC, String configD, String configE) {
        this(configA, configB);
        this.configC = configC;
        this.configD = configD;
        this.configE = configE;
    }

    /**
     * A copy of the given parameters, or null for null.
     */
    public static ScmConnectionParameters copy(IScmConnectionParameters params) {
        if (params == null)
            return null;
        // A new instance holding the five values, so the setters on the copy leave the source
        // untouched.
        return new ScmConnectionParameters(params.getConfigA(), params.getConfigB(), params.getConfigC(), params.getConfigD(),
                params.getConfigE());
    }

    @Override
    public String getConfigA() {
        return configA;
    }

    public void setConfigA(String configA) {
        this.configA = configA;
    }

    @Override
    public String getConfigB() {
        return configB;
    }

    public void setConfigB(String configB) {
        this.configB = configB;
    }

    @Override
    public String getConfigC() {
        return configC;
    }

    @Override
    public String getConfigD() {
        return configD;
    }

    @Override
    public String getConfigE() {
        return configE;
    }

    @Override
    public List<String> asList() {
        // Always five entries in order A to E, nulls included; the list is fixed-size.
        return Arrays.asList(configA, configB, configC, configD, configE);
    }

    @Override
    public String toString() {
        // E.g. "[srv, null, null, null, null]" when only config A is set.
        return asList().toString();
    }
}
