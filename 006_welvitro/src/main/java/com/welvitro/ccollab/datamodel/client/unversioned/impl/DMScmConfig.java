package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IScmConfig;

/**
 * An SCM configuration of the server, as sent to the web client.
 */
public class DMScmConfig implements IScmConfig, IsSerializable {
    private Integer id;
    private String title;
    private String token;
    private String displayName;
    private boolean allowAttachFromServer;

    /** For serialization. */
    @SuppressWarnings("unused")
    private DMScmConfig() {
    }

    /**
     * Package-private: created in this package, or by GWT through the private constructor. Values
     * are stored as given.
     */
    DMScmConfig(Integer id, String title, String token, String displayName, boolean allowAttachFromServer) {
        this.id = id;
        this.title = title;
        this.token = token;
        this.displayName = displayName;
        this.allowAttachFromServer = allowAttachFromServer;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isAllowAttachFromServer() {
        return allowAttachFromServer;
    }

    @Override
    public String toString() {
        // The display name and attach flag are left out; id 3, title Main and token t print as
        // DMScmConfig[3 Main (t)].
        return "DMScmConfig[" + id + " " + title + " (" + token + ")]";
    }
}
