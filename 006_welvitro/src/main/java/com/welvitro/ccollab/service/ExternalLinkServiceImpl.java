/*
 * Implements external-link operations on top of the engine's ExternalLinkDao, fetched anew on each
 * call. create stores a link and can disable it in templates; getEnabled filters all stored links
 * against a template and the state of each link's remote system; setExternalLinksForRemoteSystem
 * reconciles stored links with new patterns by position, reusing create for additions.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.ExternalLinkData;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.dao.ExternalLinkDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class ExternalLinkServiceImpl implements ExternalLinkService {
    private final Engine engine;

    public ExternalLinkServiceImpl(Engine engine) {
        this.engine = engine;
    }

    private ExternalLinkDao dao() {
        return engine.getExternalLinkDao();
    }

    @Override
    public ExternalLink create(String titleFormat, String regexFormat, boolean caseSensitive, String urlFormat, String tooltipFormat, Integer remoteSystemId, boolean disableInTemplates) {
        ExternalLink externalLink = dao().create(titleFormat, regexFormat, caseSensitive, urlFormat, tooltipFormat, remoteSystemId);
        if (disableInTemplates) {
            // Runs after the DAO call because each template needs the stored link; every template
            // returned by getReviewTemplatesList(1000) disables it.
            engine.getReviewTemplatesList(1000).forEach(e -> e.disableExternalLink(externalLink));
        }
        return externalLink;
    }

    @Override
    public List<ExternalLink> getEnabled(ReviewTemplate template) {
        List<ExternalLink> links = dao().find();

        // removeAll matches with ExternalLink.equals.
        links.removeAll(template.getDisabledExternalLinks());
        List<Integer> disabledRemoteSystemLinkingIds = template.getDisabledRemoteSystemsLinking().stream().map(EngineObjectBase::getId).collect(Collectors.toList());
        Iterator<ExternalLink> iterator = links.iterator();
        while (iterator.hasNext()) {
            ExternalLink link = iterator.next();
            RemoteSystem rs = link.getRemoteSystem();
            // Links without a remote system pass untouched; a linked one is dropped if the
            // template turns off remote-system links, the system is inactive, its integration is
            // off, or the template disables linking for that system.
            if (rs != null && (!template.isRemoteSystemLinksEnabled() || !rs.isActive() || !rs.isIntegrationEnabled() || disabledRemoteSystemLinkingIds.contains(link.getRemoteSystemId()))) {
                iterator.remove();
            }
        }

        return links;
    }

    @Override
    public void setExternalLinksForRemoteSystem(RemoteSystem remoteSystem, List<String> links) {
        // Stored and new patterns pair by index. With 3 stored and 2 new, links 0 and 1 take the
        // new regexes and link 2 is deleted; with 1 stored and 3 new, link 0 is updated and two
        // links are created titled with the system's title.
        List<ExternalLink> ourLinks = dao().find(0, remoteSystem.getId());
        int maxSize = Math.max(ourLinks.size(), links.size());
        List<ExternalLink> externalLinks = new ArrayList<>();
        for (int i = 0; i < maxSize; ++i) {
            if (i < ourLinks.size() && i < links.size()) {
                ExternalLink externalLink = ourLinks.get(i);
                externalLink.getRawData().regex = links.get(i);
                externalLink.save();
            } else if (i < ourLinks.size() && i >= links.size()) {
                externalLinks.add(ourLinks.get(i));
            } else {
                create(remoteSystem.getTitle(), links.get(i), false, null, remoteSystem.getTitle(), remoteSystem.getId(), false);
            }
        }

        // Surplus links are deleted in one call after all updates and creations.
        DataModelUtils.delete(externalLinks);
    }
}
