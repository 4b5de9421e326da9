package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;

/**
 * Splits GitHub repository, commit and pull request URLs ("https://github.com/owner/repo/...")
 * into their parts; the repo full name is "owner/repo".
 */
public class GitHubUrlConverter extends RemoteSystemUrlConverter {

    /**
     * All splitting is inherited; both constructors only hand over to the base class.
     */
    public GitHubUrlConverter() {
        super();
    }

    public GitHubUrlConverter(String url) {
        super(url);
    }
}
