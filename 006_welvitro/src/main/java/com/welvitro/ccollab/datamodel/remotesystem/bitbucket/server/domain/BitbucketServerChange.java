package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

/**
 * A file a Bitbucket Server commit changes.
 */
public class BitbucketServerChange {

    private String contentId;

    private String type;

    private Path path;

    /**
     * The source path, used with "MOVE" or "COPY"; expect null for other types.
     */
    private Path srcPath;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * "ADD", "DELETE", "MODIFY", "MOVE" or "COPY".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(Path srcPath) {
        this.srcPath = srcPath;
    }

    public static class Path {

        /**
         * Named after the JSON key "toString". The accessor is getToString, so Object.toString
         * stays unchanged.
         */
        private String toString;

        /**
         * The full path.
         */
        public String getToString() {
            return toString;
        }

        public void setToString(String toString) {
            this.toString = toString;
        }
    }
}
