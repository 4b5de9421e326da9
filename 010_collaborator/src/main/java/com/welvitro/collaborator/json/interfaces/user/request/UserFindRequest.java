/*
 * Search criteria for users. It merges the id, GUID and login lookups with profile text fields and
 * three status flags. Each getter returns an object type, so any criterion can be null.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

public interface UserFindRequest extends UserIdRequest, UserFindByGuidRequest, UserFindByLoginRequest {
    String getEmail();
    void setEmail(String email);

    String getDisplayName();
    void setDisplayName(String displayName);

    String getFirstName();
    void setFirstName(String firstName);

    String getLastName();
    void setLastName(String lastName);

    String getPhone();
    void setPhone(String phone);

    String getDepartment();
    void setDepartment(String department);

    Boolean getEnabled();
    void setEnabled(Boolean enabled);

    Boolean getLoggedIn();
    void setLoggedIn(Boolean loggedIn);

    Boolean getAdmin();
    void setAdmin(Boolean admin);
}
