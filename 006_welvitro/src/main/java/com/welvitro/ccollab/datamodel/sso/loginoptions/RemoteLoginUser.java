/*
 * Identity reported for a remotely signed-in user: username, aliases and email.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions;

import java.util.List;

public interface RemoteLoginUser {
    List<String> getUsernameAliases();

    String getUsername();

    String getEmail();
}
