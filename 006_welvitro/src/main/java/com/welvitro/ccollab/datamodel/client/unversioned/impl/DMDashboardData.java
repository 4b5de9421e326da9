/*
 * Holds the data behind a dashboard: action items, the client installer link, extra links and the
 * user and custom-field column lists. All of it is passed to a package-private constructor and
 * mostly returned as given. The installer link is converted to a SafeUri on each call. Extra links
 * arrive as "name - link" strings and are parsed into an insertion-ordered map on request.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.google.gwt.safehtml.shared.SafeUri;
import com.google.gwt.safehtml.shared.UriUtils;
import com.welvitro.ccollab.datamodel.client.unversioned.IDashboardData;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class DMDashboardData implements IDashboardData {
    private List<DMUnversionedActionItem> actionItems;
    private String clientInstallerLink;
    private String[] extraDashboardLinks;
    private List<String> userColumns;
    private List<String> customFieldColumns;
    /**
     * Kept across calls and filled by getExtraDashboardLinksMap, so repeated calls put the same
     * keys again rather than building a new map.
     */
    private LinkedHashMap<String, SafeUri> extraDashboardLinksMap = Maps.newLinkedHashMap();

    private static final String EXTRA_LINK_SEPARATOR = " - ";

    private DMDashboardData() {
    }

    DMDashboardData(
            List<DMUnversionedActionItem> actionItems,
            String clientInstallerLink,
            String[] extraDashboardLinks,
            List<String> userColumns,
            List<String> customFieldColumns) {
        this.actionItems = actionItems;
        this.clientInstallerLink = clientInstallerLink;
        this.extraDashboardLinks = extraDashboardLinks;
        this.userColumns = userColumns;
        this.customFieldColumns = customFieldColumns;
    }

    @Override
    public List<? extends IUnversionedActionItem> getActionItems() {
        return actionItems;
    }

    @Override
    public SafeUri getClientInstallerLink() {
        return UriUtils.fromString(clientInstallerLink);
    }

    @Override
    public LinkedHashMap<String, SafeUri> getExtraDashboardLinksMap() {
        // Entries without " - " are skipped. Only the first two pieces are read, so "Docs - a - b"
        // maps Docs to "a". An empty name or empty link skips the entry. A repeated name replaces
        // the earlier link but keeps its first place in the order.
        for (String extraDashboardLink : extraDashboardLinks) {
            if (extraDashboardLink.contains(EXTRA_LINK_SEPARATOR)) {
                Iterator<String> linkString = Splitter.on(EXTRA_LINK_SEPARATOR).split(extraDashboardLink).iterator();
                if (linkString != null) {
                    String name = linkString.next();
                    if (name != null && name.length() != 0) {
                        String link = linkString.next();
                        if (link != null && link.length() != 0) {
                            extraDashboardLinksMap.put(name, UriUtils.fromString(link));
                        }
                    }
                }
            }
        }
        return extraDashboardLinksMap;
    }

    @Override
    public List<String> getUserColumns() {
        return userColumns;
    }

    @Override
    public List<String> getCustomFieldColumns() {
        return customFieldColumns;
    }

    @Override
    public String toString() {
        // Lists only the action items and the installer link.
        return getClass().getName()
                + " {\n"
                + "    actionItems: "
                + actionItems
                + "\n"
                + "    clientInstallerLink: "
                + clientInstallerLink
                + "\n"
                + "}";
    }
}
