package com.welvitro.ccollab.datamodel.client;

/**
 * The part a user has in a project.
 */
public enum ProjectUserStatus {
    /**
     * Changing a display value also changes what the dashboard filter matches.
     */
    CREATOR("Creator"),
    PARTICIPANT("Participant");

    private final String value;

    ProjectUserStatus(String value) {
        this.value = value;
    }

    /**
     * @return the name shown to users (and searched by the project dashboard filter)
     */
    public String getValue() {
        return value;
    }
}
