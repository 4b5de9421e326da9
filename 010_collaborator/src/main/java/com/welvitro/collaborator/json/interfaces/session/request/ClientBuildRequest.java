package com.welvitro.collaborator.json.interfaces.session.request;

/**
 * Build number of the client asking, so the server answers in a form that build understands.
 */
public interface ClientBuildRequest {

    /**
     * Boxed Integer, so the build may be left unset as null.
     */
    Integer getClientBuild();

    void setClientBuild(Integer clientBuild);
}
