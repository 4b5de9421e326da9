/*
 * Base for each remote OAuth login setting: adds an on/off flag to OAuth2Config and requires
 * subclasses to supply a client secret, their enum token and their concrete class.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.sso.OAuth2Config;

public abstract class RemoteLoginOption extends OAuth2Config {
    protected Boolean active = false;

    public Boolean isActive() {
        return active;
    }

    @ValidateBean.Undocumented
    @ValidateBean.Optional
    public void setActive(Boolean b) {
        this.active = b;
    }

    public abstract String getClientSecret();

    public abstract void setClientSecret(String secret);

    public abstract RemoteLoginOptionToken getToken();

    public abstract Class<? extends RemoteLoginOption> getConfigurationClass();
}
