package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

/**
 * Author of a Bitbucket Server commit.
 */
public class BitbucketServerAuthor {

    private String name;

    /**
     * Named as Server sends it; either field may be null.
     */
    private String emailAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
