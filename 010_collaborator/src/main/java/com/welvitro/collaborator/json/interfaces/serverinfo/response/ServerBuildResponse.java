package com.welvitro.collaborator.json.interfaces.serverinfo.response;

/**
 * Build number of the server.
 */
public interface ServerBuildResponse {

    /**
     * Primitive int, so the value is never null.
     */
    int getServerBuild();

    void setServerBuild(int serverBuild);
}
