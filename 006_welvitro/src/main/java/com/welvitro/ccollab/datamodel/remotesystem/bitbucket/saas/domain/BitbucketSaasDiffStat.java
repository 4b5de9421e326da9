package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The files a commit or pull request changes, with their status, from Bitbucket Cloud.
 */
public class BitbucketSaasDiffStat {

    /**
     * Read from "values"; starts empty when the body lists none.
     */
    @JsonProperty("values")
    private List<Diff> diffs = new ArrayList<>();

    public List<Diff> getDiffs() {
        return diffs;
    }

    public void setDiffs(List<Diff> diffs) {
        this.diffs = diffs;
    }

    public static class Diff {

        private FileStatus status;

        /**
         * Either side may be absent, for example no old file for an added one. Check for null
         * before reading the path.
         */
        @JsonProperty("old")
        private File oldFile;

        @JsonProperty("new")
        private File newFile;

        public FileStatus getStatus() {
            return status;
        }

        public void setStatus(FileStatus status) {
            this.status = status;
        }

        public File getOldFile() {
            return oldFile;
        }

        public void setOldFile(File oldFile) {
            this.oldFile = oldFile;
        }

        public File getNewFile() {
            return newFile;
        }

        public void setNewFile(File newFile) {
            this.newFile = newFile;
        }
    }

    public static class File {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
