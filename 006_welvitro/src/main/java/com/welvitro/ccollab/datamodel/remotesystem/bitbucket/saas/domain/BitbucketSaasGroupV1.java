package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a Bitbucket Cloud workspace with its members (API 1.0).
 */
public class BitbucketSaasGroupV1 {

    private String name;

    private String slug;

    /**
     * Starts empty, so a group without listed members iterates as empty. Members reuse
     * BitbucketUser, so its name aliases apply.
     */
    private List<BitbucketUser> members = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public List<BitbucketUser> getMembers() {
        return members;
    }

    public void setMembers(List<BitbucketUser> members) {
        this.members = members;
    }
}
