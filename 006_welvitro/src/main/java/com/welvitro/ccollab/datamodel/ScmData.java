package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * The SCM connection a client used: provider token, connection parameters A to E, the command
 * line path, and the configured SCM it belongs to (0 for none).
 */
public class ScmData extends DataObjectBase<Scm, ScmData> {
    /**
     * configA to configE are separate columns, one per connection parameter.
     */
    public String provider = "";
    public String title = "";
    public String configA = "";
    public String configB = "";
    public String configC = "";
    public String configD = "";
    public String configE = "";
    public String cmdlinePath = "";
    /**
     * 0 when the connection belongs to no configured SCM.
     */
    public Integer scmConfigId = 0;

    public static class Validators {
        public static final DataValidator SCM_CONFIG_ID = DataValidator.getIndexedId().setForeignKey(ScmConfigData.class, false).setSince(503);
    }

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Unlike ScmConfigData, provider and title have a lower bound of 0 here.
        validators.put("provider", new DataValidator(0, 255));
        validators.put("title", new DataValidator(0, 255));
        validators.put("configA", new DataValidator(0, 1024));
        validators.put("configB", new DataValidator(0, 1024));
        validators.put("configC", new DataValidator(0, 1024));
        validators.put("configD", new DataValidator(0, 1024));
        validators.put("configE", new DataValidator(0, 1024));
        validators.put("cmdlinePath", new DataValidator(0, 1024));
        validators.put("scmConfigId", Validators.SCM_CONFIG_ID);
    }
}
