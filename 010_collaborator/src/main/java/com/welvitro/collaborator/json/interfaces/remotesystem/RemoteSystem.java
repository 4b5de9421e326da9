package com.welvitro.collaborator.json.interfaces.remotesystem;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * A remote system integration as the server stores it.
 */
public interface RemoteSystem extends HasId {

    String getTitle();

    void setTitle(String title);

    /**
     * Token and config are plain Strings. This type does not parse config.
     */
    String getToken();

    void setToken(String token);

    String getConfig();

    void setConfig(String config);
}
