/*
 * Plain holder pairing a response body string with a cursor header value, through package-visible
 * fields and matching accessors.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

public class GitHubWebHookResponse {
    String responseString;
    String cursorHeader;

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getCursorHeader() {
        return cursorHeader;
    }

    public void setCursorHeader(String cursorHeader) {
        this.cursorHeader = cursorHeader;
    }
}
