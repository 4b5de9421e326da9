package com.welvitro.collaborator.json.interfaces.serverinfo.response;

/**
 * Version of the server, for example 14.2.14200.
 */
public interface VersionResponse {

    /**
     * Text such as 14.2.14200; compare it by parts, since as strings 9 sorts after 14.
     */
    String getVersion();

    void setVersion(String version);
}
