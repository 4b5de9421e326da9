package com.welvitro.ccollab.datamodel.remotesystem.rtc.domain;

/**
 * What the RTC service needs to sign in to a team repository: its URI and an account.
 */
public class TeamRepositoryConnectionParameters {

    private String teamRepositoryURI;

    private String user;

    private String password;

    /**
     * Leaves all fields null, to be filled through the setters.
     */
    public TeamRepositoryConnectionParameters() {
    }

    /**
     * RtcApiClient sends this object as the body of the request that opens a client configuration.
     */
    public TeamRepositoryConnectionParameters(String teamRepositoryURI, String user, String password) {
        this.teamRepositoryURI = teamRepositoryURI;
        this.user = user;
        this.password = password;
    }

    public String getTeamRepositoryURI() {
        return teamRepositoryURI;
    }

    public void setTeamRepositoryURI(String teamRepositoryURI) {
        this.teamRepositoryURI = teamRepositoryURI;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
