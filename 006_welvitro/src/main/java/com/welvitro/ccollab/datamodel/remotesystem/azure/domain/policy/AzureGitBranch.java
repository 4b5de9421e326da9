package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy;

import org.apache.commons.lang.StringUtils;

/**
 * A ref of an Azure DevOps Git repository, e.g. "refs/heads/main".
 */
public class AzureGitBranch {

    private static final String HEADS = "refs/heads/";

    private String name;

    private String objectId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * The name without "refs/heads/".
     */
    public String branchName() {
        // Names outside "refs/heads/", such as tags, come back unchanged, and a null name gives
        // null. For example, "refs/heads/main" gives "main".
        return StringUtils.removeStart(name, HEADS);
    }
}
