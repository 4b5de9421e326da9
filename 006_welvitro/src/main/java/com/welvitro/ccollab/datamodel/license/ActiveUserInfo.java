package com.welvitro.ccollab.datamodel.license;

/**
 * A user currently counted as active, with when and through what they were last active.
 */
public class ActiveUserInfo {

    /**
     * Boxed, so an unset id is null rather than 0.
     */
    private Integer id;
    private String login;
    private String displayName;
    /**
     * Times are kept as strings; this class neither parses nor checks them.
     */
    private String lastActivity;
    private String lastLogin;
    private String source;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
