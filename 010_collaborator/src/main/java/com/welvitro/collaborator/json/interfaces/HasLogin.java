/*
 * Gives a request or response a single login string.
 */
package com.welvitro.collaborator.json.interfaces;

public interface HasLogin {

    String getLogin();

    void setLogin(String login);
}
