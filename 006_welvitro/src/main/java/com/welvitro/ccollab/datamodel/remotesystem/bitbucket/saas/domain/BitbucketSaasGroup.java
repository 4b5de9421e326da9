package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

/**
 * A group's permission on a Bitbucket Cloud repository.
 */
public class BitbucketSaasGroup {

    /**
     * Permission text as Bitbucket sends it; it is not checked here.
     */
    private String permission;

    /**
     * Null if the body has no "group".
     */
    private Group group;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public static class Group {

        private String name;

        private String slug;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }
    }
}
