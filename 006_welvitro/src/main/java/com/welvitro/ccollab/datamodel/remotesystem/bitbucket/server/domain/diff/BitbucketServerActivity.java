package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the activities of a Bitbucket Server pull request (opened, commented, rescoped...).
 */
public class BitbucketServerActivity {

    private List<Activity> values = new ArrayList<>();

    public List<Activity> getValues() {
        return values;
    }

    public void setValues(List<Activity> values) {
        this.values = values;
    }

    public static class Activity {

        private long id;

        /**
         * Action text as sent, such as "OPENED", "COMMENTED" or "RESCOPED".
         */
        private String action;

        /**
         * A long timestamp; it is 0 when the body omits it.
         */
        private long createdDate;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }
    }
}
