package com.welvitro.collaborator.json.interfaces.review;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface Contributor {

    /**
     * Declares its own id field instead of extending HasId.
     */
    Integer getId();

    void setId(Integer id);

    String getFullName();

    void setFullName(String fullName);

    String getInitials();

    void setInitials(String initials);
}
