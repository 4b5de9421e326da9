package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

/**
 * A group's permission on a Bitbucket Server repository.
 */
public class BitbucketServerGroup {

    private Group group;

    /**
     * Permission text as sent; group may be null when the body lacks it.
     */
    private String permission;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public static class Group {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
