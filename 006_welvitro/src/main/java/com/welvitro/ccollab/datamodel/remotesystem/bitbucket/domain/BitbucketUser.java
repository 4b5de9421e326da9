package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * A Bitbucket user as Bitbucket Cloud ("nickname", "display_name") or Bitbucket Server ("name",
 * "displayName", "emailAddress") describe it.
 */
public class BitbucketUser implements RemoteSystemUser {

    /**
     * Cloud sends "nickname" and Server sends "name"; both land here, as does "username" itself.
     */
    @JsonAlias({"name", "nickname"})
    private String username;

    /**
     * Covers Cloud's snake case and Server's camel case.
     */
    @JsonAlias({"display_name", "displayName"})
    private String displayName;

    @JsonAlias("emailAddress")
    private String email;

    private String uuid;

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * User name, e-mail and display name, those that are given.
     */
    @JsonIgnore
    @Override
    public List<String> getUsernameAliases() {
        // The linked set drops duplicates, such as a username equal to the e-mail. It keeps the
        // order username, e-mail, display name.
        Set<String> aliases = new LinkedHashSet<>();
        for (String alias : new String[] {username, email, displayName}) {
            // Null and empty values are skipped, so the list may be empty.
            if (StringUtils.isNotEmpty(alias)) {
                aliases.add(alias);
            }
        }
        // A new list on each call, so callers may change it.
        return new ArrayList<>(aliases);
    }
}
