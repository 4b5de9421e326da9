/*
 * Gives a request or response a list of login strings.
 */
package com.welvitro.collaborator.json.interfaces;

import java.util.List;

public interface HasLogins {

    List<String> getLogins();

    void setLogin(List<String> logins);
}
