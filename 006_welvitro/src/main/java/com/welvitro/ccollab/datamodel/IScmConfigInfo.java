package com.welvitro.ccollab.datamodel;

import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.IScmSystem;

/**
 * The settings of an SCM configuration: its SCM system, options and access check.
 */
public interface IScmConfigInfo {

    /**
     * The SCM system the settings belong to; each system also has one template configuration.
     */
    IScmSystem getScmSystem();

    ScmOptions getConfiguration();

    void setConfiguration(ScmOptions options);

    boolean isEnforceAccessPermission();

    void setEnforceAccessPermission(boolean check);

    /** True for the per-system template that new configurations start from. */
    boolean isTemplate();
}
