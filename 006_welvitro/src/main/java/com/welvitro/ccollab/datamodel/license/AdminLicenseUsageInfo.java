/*
 * Carries an active-user count and an active-user list; the two are set separately, so nothing
 * ties the count to the size of the list.
 */
package com.welvitro.ccollab.datamodel.license;

import java.util.List;

public class AdminLicenseUsageInfo {
    int activeUsercount;
    List<ActiveUserInfo> activeUsers;

    public void setTotalActiveUser(int activeUser) {
        activeUsercount = activeUser;
    }

    public int getTotalActiveUser() {
        return activeUsercount;
    }

    public void setActiveUserList(List<ActiveUserInfo> activeUserList) {
        activeUsers = activeUserList;
    }

    public List<ActiveUserInfo> getActiveUserList() {
        return activeUsers;
    }
}
