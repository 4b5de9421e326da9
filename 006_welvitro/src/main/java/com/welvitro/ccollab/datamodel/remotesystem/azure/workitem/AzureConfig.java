package com.welvitro.ccollab.datamodel.remotesystem.azure.workitem;

/**
 * Connection settings shared by the Azure DevOps configurations (Git and work items).
 */
public interface AzureConfig {

    void setRepoURI(String repo);

    String getRepoURI();

    /**
     * The repository or collection URI the API is built from.
     */
    String getRepoUri();

    void setUser(String user);

    String getUser();

    /**
     * The personal access token.
     */
    String getPassword();
}
