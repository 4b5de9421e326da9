package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import java.util.Date;

/**
 * Author or committer of an Azure DevOps Git commit.
 */
public class AzureGitCommitAuthor {

    /**
     * Name and e-mail are as recorded in the commit and need not match an Azure DevOps identity.
     */
    private String name;

    private String email;

    private Date date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
