package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketRepository;

/**
 * A Bitbucket Server repository as webhooks and pull requests describe it; it is told apart by its
 * slug within its project.
 */
public class BitbucketServerRepository extends BitbucketRepository {

    /**
     * The slug alone does not name a repository; the project is needed with it.
     */
    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
