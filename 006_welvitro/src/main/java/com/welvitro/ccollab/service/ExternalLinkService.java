/*
 * Declares creating external links, listing those a review template leaves enabled, and replacing
 * a remote system's link patterns.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.ReviewTemplate;

import java.util.List;

public interface ExternalLinkService {

    /**
     * When disableInTemplates is true, the new link starts out disabled in review templates.
     */
    ExternalLink create(
            String titleFormat,
            String regexFormat,
            boolean caseSensitive,
            String urlFormat,
            String tooltipFormat,
            Integer remoteSystemId,
            boolean disableInTemplates);

    List<ExternalLink> getEnabled(ReviewTemplate template);

    void setExternalLinksForRemoteSystem(RemoteSystem remoteSystem, List<String> links);
}
