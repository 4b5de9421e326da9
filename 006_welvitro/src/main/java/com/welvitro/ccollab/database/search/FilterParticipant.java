/*
 * Classifies a trimmed participant filter term as an email when SmartBearUtils recognises it as
 * one, otherwise as a user name; the other getter stays null.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.util.SmartBearUtils;

public class FilterParticipant {
    private String user;
    private String email;

    public FilterParticipant(String search){
        search = search.trim();
        if (SmartBearUtils.isEmailAddress(search)) {
            email = search;
        } else {
            user = search;
        }
    }

    public String getUser() {
        return user;
    }

    public String getEmail() {
        return email;
    }
}
