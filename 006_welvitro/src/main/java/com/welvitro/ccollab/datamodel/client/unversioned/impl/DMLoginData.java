package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.ILoginData;

/**
 * Login page data as sent to the web client.
 */
public class DMLoginData implements ILoginData, IsSerializable {
    private String loginPromptText;
    private boolean allowCreateNewUser;
    private boolean allowResetPassword;

    /** For serialization. */
    @SuppressWarnings("unused")
    private DMLoginData() {
    }

    /**
     * Package-private: only this package creates instances, besides GWT deserialization through
     * the private constructor. Values are stored as given, so a null prompt stays null.
     */
    DMLoginData(String loginPromptText, boolean allowCreateNewUser, boolean allowResetPassword) {
        this.loginPromptText = loginPromptText;
        this.allowCreateNewUser = allowCreateNewUser;
        this.allowResetPassword = allowResetPassword;
    }

    @Override
    public String getLoginPromptText() {
        return loginPromptText;
    }

    @Override
    public boolean isAllowCreateNewUser() {
        return allowCreateNewUser;
    }

    @Override
    public boolean isAllowResetPassword() {
        return allowResetPassword;
    }
}
