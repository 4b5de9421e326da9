package com.welvitro.collaborator.json.interfaces.serverinfo.response;

/**
 * Oldest client build the server works with.
 */
public interface MinimumJavaClientBuildResponse {

    /**
     * Primitive int: never null, unlike the boxed client build in ClientBuildRequest.
     */
    int getMinimumJavaClientBuild();

    void setMinimumJavaClientBuild(int minimumJavaClientBuild);
}
