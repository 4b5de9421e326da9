package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

/**
 * The "links" of a Bitbucket object. Bitbucket Server sends each link as a one-element array,
 * which the remote system mapper unwraps.
 */
public class BitbucketLinks {

    private Link self;

    private Link html;

    public Link getSelf() {
        return self;
    }

    public void setSelf(Link self) {
        this.self = self;
    }

    public Link getHtml() {
        return html;
    }

    public void setHtml(Link html) {
        this.html = html;
    }

    public static class Link {

        private String href;

        public Link() {
        }

        /**
         * Builds a link with its href set. The no-argument constructor lets the mapper create
         * links from JSON.
         */
        public Link(String href) {
            this.href = href;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
