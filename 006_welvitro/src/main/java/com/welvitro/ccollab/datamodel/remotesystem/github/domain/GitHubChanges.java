package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

/**
 * The "changes" of an edit event: previous values of the edited fields.
 */
public class GitHubChanges {

    /**
     * An unedited field is absent from the changes, which leaves its Change null.
     */
    private Change body;

    private Change title;

    public Change getBody() {
        return body;
    }

    public void setBody(Change body) {
        this.body = body;
    }

    public Change getTitle() {
        return title;
    }

    public void setTitle(Change title) {
        this.title = title;
    }

    public static class Change {

        /**
         * The value before the edit.
         */
        private String from;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }
}
