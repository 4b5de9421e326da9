/*
 * Lists the supported remote system kinds, each with a display title, a RemoteSystemType and
 * whether it uses webhooks. It also offers a lookup of kinds by type and comma-joined lists of
 * constant names and titles, built from a static map.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.google.common.base.Joiner;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum RemoteSystemToken {
    JIRA      ("JIRA",              RemoteSystemType.WORKITEM,  false),
    TFS       ("TFS",               RemoteSystemType.WORKITEM,  false),
    GITHUB    ("GitHub",            RemoteSystemType.PR,        true),
    GITLAB    ("GitLab",            RemoteSystemType.PR,        true),
    BITBUCKET ("Bitbucket",         RemoteSystemType.PR,        true),
    BITBUCKET_SERVER ("Bitbucket Server (On-Premise)", RemoteSystemType.PR, true),
    GITHUB_POLLING ("GitHub Polling", RemoteSystemType.PR, false),
    JIRA_LEGACY ("JIRA Legacy", RemoteSystemType.NONE, false),
    AZURE_GIT ("Azure DevOps Git", RemoteSystemType.PR_WORKITEM, true),
    ;

    private final String title;
    private final RemoteSystemType type;
    private final boolean useWebhooks;

    RemoteSystemToken(final String title, final RemoteSystemType type, final boolean useWebhooks) {
        this.title = title;
        this.type = type;
        this.useWebhooks = useWebhooks;
    }

    public String getTitle() {
        return title;
    }

    public RemoteSystemType getType() {
        return type;
    }

    public boolean isUseWebhooks() {
        return useWebhooks;
    }

    public static String titlesToString() {
        // valueTitleMap is a HashMap, so the joined order is not the declaration order, though
        // names and titles come out in matching order for the same map.
        return Joiner.on(", ").join(valueTitleMap.values());
    }

    public static String tokensToString() {
        return Joiner.on(", ").join(valueTitleMap.keySet());
    }

    /**
     * The sets are fixed here, not taken from each constant's type. AZURE_GIT is in the PR set,
     * GITHUB_POLLING is in none, and PR_WORKITEM or NONE give an empty set.
     */
    public static EnumSet<RemoteSystemToken> allOfType(final RemoteSystemType type) {
        switch (type) {
            case WORKITEM:
                return EnumSet.of(JIRA, TFS);
            case PR:
                return EnumSet.of(GITHUB, GITLAB, BITBUCKET, BITBUCKET_SERVER, AZURE_GIT);
            default:
                return EnumSet.noneOf(RemoteSystemToken.class);
        }
    }

    /**
     * Filled once the constants exist, keyed by constant name with the title as value.
     */
    private static final Map<String, String> valueTitleMap;
    static {
        valueTitleMap = new HashMap<String, String>();
        for (RemoteSystemToken token : values()) {
            valueTitleMap.put(token.name(), token.getTitle());
        }
    }
}
