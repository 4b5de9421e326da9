/*
 * Pairs a list of active users with a total count held in a separate field.
 */
package com.welvitro.collaborator.json.interfaces.license;

import java.util.List;

public interface AdminActiveUserResponse {

    List<AdminActiveUser> getActiveUsers();

    Integer getTotalActiveUsers();

    void setActiveUsers(List<AdminActiveUser> activeUsers);

    void setTotalActiveUsers(Integer totalActiveUsers);

}
