/*
 * Describes one active user: id, login, display name, source, and last login and last activity
 * times held as Strings.
 */
package com.welvitro.collaborator.json.interfaces.license;

public interface AdminActiveUser {

    Integer getId();

    String getLogin();

    String getDisplayName();

    String getSource();

    String getLastLogin();

    String getLastActivity();

    void setId(Integer id);

    void setLogin(String login);

    void setDisplayName(String displayName);

    void setSource(String source);

    void setLastLogin(String lastLogin);

    void setLastActivity(String lastActivity);
}
