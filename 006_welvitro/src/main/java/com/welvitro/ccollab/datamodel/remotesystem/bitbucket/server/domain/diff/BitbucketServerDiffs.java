package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * The diffs of a Bitbucket Server commit or pull request, one per changed file.
 */
public class BitbucketServerDiffs {

    /**
     * fromHash and toHash bound the compared range.
     */
    private String fromHash;

    private String toHash;

    private List<Diff> diffs = new ArrayList<>();

    public String getFromHash() {
        return fromHash;
    }

    public void setFromHash(String fromHash) {
        this.fromHash = fromHash;
    }

    public String getToHash() {
        return toHash;
    }

    public void setToHash(String toHash) {
        this.toHash = toHash;
    }

    public List<Diff> getDiffs() {
        return diffs;
    }

    public void setDiffs(List<Diff> diffs) {
        this.diffs = diffs;
    }

    public static class Diff {

        /**
         * Either side may be null, for example no source for an added file. Check both before
         * reading a path.
         */
        private File source;

        private File destination;

        public File getSource() {
            return source;
        }

        public void setSource(File source) {
            this.source = source;
        }

        public File getDestination() {
            return destination;
        }

        public void setDestination(File destination) {
            this.destination = destination;
        }
    }

    public static class File {

        /**
         * Named after the JSON key "toString"; getToString does not override Object.toString.
         */
        private String toString;

        public String getToString() {
            return toString;
        }

        public void setToString(String toString) {
            this.toString = toString;
        }
    }
}
