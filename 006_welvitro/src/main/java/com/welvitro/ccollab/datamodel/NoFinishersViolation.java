package com.welvitro.ccollab.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Nobody in the review holds a role that is required to finish it.
 */
public class NoFinishersViolation extends ParticipantConstraintViolation {
    private final List<Role> rolesRequiredToFinish;

    public NoFinishersViolation(List<Role> rolesRequiredToFinish) {
        this.rolesRequiredToFinish = rolesRequiredToFinish;
    }

    @Override
    public String getMessage() {
        List<String> names = new ArrayList<String>(rolesRequiredToFinish.size());
        for (Role role : rolesRequiredToFinish)
            names.add(role.getDisplayName());
        // Role display names are joined in list order, e.g. "...: Author, Moderator."; an empty
        // list leaves nothing before the dot.
        return "The review needs a participant in one of these roles to move it on: " + String.join(", ", names) + ".";
    }
}
