package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.scm.IScmSystem;

import java.util.Map;

/**
 * A configured SCM: its provider token, its title, its encoded connection settings, the patterns
 * that match files to it, and its access settings.
 */
public class ScmConfigData extends DataObjectBase<ScmConfig, ScmConfigData> {
    public String provider = "";
    public String title = "";
    /**
     * Encoded connection settings, with a validator range of 0 to Integer.MAX_VALUE rather than
     * the 1024 of the patterns.
     */
    public String config = "";
    public String scmPatternA = "";
    public String scmPatternB = "";
    public String scmPatternC = "";
    public String scmPatternD = "";
    public String scmPatternE = "";
    /**
     * Y/N flags that default to N.
     */
    public Character enforceAccessPerm = Engine.CHAR_N;
    public Character attachFromServer = Engine.CHAR_N;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("provider", new DataValidator(1, 255));
        validators.put("title", new DataValidator(1, 255));
        validators.put("config", new DataValidator(0, Integer.MAX_VALUE));
        validators.put("scmPatternA", new DataValidator(0, 1024));
        validators.put("scmPatternB", new DataValidator(0, 1024));
        validators.put("scmPatternC", new DataValidator(0, 1024));
        validators.put("scmPatternD", new DataValidator(0, 1024));
        validators.put("scmPatternE", new DataValidator(0, 1024));
        validators.put("enforceAccessPerm", new DataValidator(1, 1).setSince(516));
        validators.put("attachFromServer", new DataValidator(1, 1).setSince(536));
    }

    /**
     * Sets only the provider token and the title. Config, patterns and flags keep their empty or N
     * defaults.
     */
    void initialize(IScmSystem scmSystem) {
        this.provider = scmSystem.getToken();
        this.title = scmSystem.getName();
    }
}
