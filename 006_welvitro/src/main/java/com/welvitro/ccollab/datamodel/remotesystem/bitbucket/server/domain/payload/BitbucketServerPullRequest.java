package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;

/**
 * A Bitbucket Server pull request as webhooks describe it ("fromRef" and "toRef").
 */
public class BitbucketServerPullRequest extends BitbucketPullRequest {
}
