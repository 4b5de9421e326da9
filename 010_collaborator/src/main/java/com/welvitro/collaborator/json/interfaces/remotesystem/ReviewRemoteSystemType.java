package com.welvitro.collaborator.json.interfaces.remotesystem;

/**
 * Values of this kind as the JSON API names them.
 */
public enum ReviewRemoteSystemType {
    /**
     * Constant names are the values the JSON API uses. Renaming one changes what is sent or read.
     */
    JIRA,
    TFS,
    GITHUB,
    GITLAB,
    BITBUCKET,
    BITBUCKET_SERVER,
    GITHUB_POLLING,
    JIRA_LEGACY,
    AZURE_GIT
}
