package com.welvitro.collaborator.json.interfaces.serverinfo.response;

/**
 * Edition of the server (for example ENTERPRISE, TEAM, FREE).
 */
public interface EditionResponse {

    /**
     * Plain string, not an enum, so an unknown edition still reads.
     */
    String getEdition();

    void setEdition(String edition);
}
