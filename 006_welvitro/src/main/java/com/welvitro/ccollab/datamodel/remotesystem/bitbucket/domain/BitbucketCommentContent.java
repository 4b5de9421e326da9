package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

/**
 * Text of a Bitbucket Cloud comment: the raw markup and its HTML rendering.
 */
public class BitbucketCommentContent {

    private String raw;

    private String html;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
