package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The files a commit changes in an Azure DevOps Git repository.
 */
public class AzureGitChangelist {

    /**
     * Starts empty, so a commit read without "changes" gives an empty list; setChanges(null) still
     * leaves it null.
     */
    private List<Change> changes = new ArrayList<>();

    public List<Change> getChanges() {
        return changes;
    }

    public void setChanges(List<Change> changes) {
        this.changes = changes;
    }

    public static class Change {

        private Item item;

        /**
         * "add", "edit", "delete", "rename", or several joined with ", ".
         */
        private String changeType;

        private String originalPath;

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }

        /**
         * Test with contains rather than equals, since one change may list several types.
         */
        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        public void setOriginalPath(String originalPath) {
            this.originalPath = originalPath;
        }
    }

    public static class Item {

        private String path;

        private String objectId;

        /**
         * Git object kind, such as "blob" or "tree".
         */
        private String gitObjectType;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getGitObjectType() {
            return gitObjectType;
        }

        public void setGitObjectType(String gitObjectType) {
            this.gitObjectType = gitObjectType;
        }
    }
}
