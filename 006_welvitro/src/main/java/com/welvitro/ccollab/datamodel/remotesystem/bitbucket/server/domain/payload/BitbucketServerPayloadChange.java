package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

/**
 * One changed ref of a Bitbucket Server push ("repo:refs_changed").
 */
public class BitbucketServerPayloadChange {

    private Ref ref;

    private String refId;

    /**
     * The ref's commit before the push; toHash holds the commit after it.
     */
    private String fromHash;

    private String toHash;

    private String type;

    public Ref getRef() {
        return ref;
    }

    public void setRef(Ref ref) {
        this.ref = ref;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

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

    /**
     * "ADD", "UPDATE" or "DELETE".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The changed ref as an object, next to the plain refId string of the change.
     */
    public static class Ref {

        private String id;

        private String displayId;

        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplayId() {
            return displayId;
        }

        public void setDisplayId(String displayId) {
            this.displayId = displayId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
