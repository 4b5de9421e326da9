package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * An Azure DevOps identity; its unique name is the sign-in name (usually an e-mail address).
 */
public class AzureGitUser implements RemoteSystemUser {

    private String id;

    private String displayName;

    private String uniqueName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    @JsonIgnore
    @Override
    public String getUsername() {
        // The unique name serves as user name and may be null.
        return uniqueName;
    }

    /**
     * Unique name, its part before "@" or "\", and display name, those that are given.
     */
    @JsonIgnore
    @Override
    public List<String> getUsernameAliases() {
        // The linked set drops duplicates, e.g. a display name equal to the unique name, and keeps
        // the unique name first.
        Set<String> aliases = new LinkedHashSet<>();
        if (StringUtils.isNotEmpty(uniqueName)) {
            aliases.add(uniqueName);
            // E.g. for "corp\dev1" the short name is "dev1".
            String shortName = StringUtils.substringAfterLast(StringUtils.substringBefore(uniqueName, "@"), "\\");
            // When there is nothing after a "\" (none at all, or one at the end), the part before
            // "@" is used.
            aliases.add(StringUtils.isEmpty(shortName) ? StringUtils.substringBefore(uniqueName, "@") : shortName);
        }
        if (StringUtils.isNotEmpty(displayName)) {
            aliases.add(displayName);
        }
        return new ArrayList<>(aliases);
    }
}
