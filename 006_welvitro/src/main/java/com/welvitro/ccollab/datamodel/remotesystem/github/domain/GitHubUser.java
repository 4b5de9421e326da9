package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * A GitHub account (user or organization) as the API and webhooks describe it.
 */
public class GitHubUser implements RemoteSystemUser {

    /**
     * GitHub's "login", exposed as the username.
     */
    @JsonProperty("login")
    private String username;

    private String type;

    private String name;

    private String email;

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * "User", "Organization" or "Bot".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Login, e-mail and name, those that are given.
     */
    @JsonIgnore
    @Override
    public List<String> getUsernameAliases() {
        // A LinkedHashSet drops duplicates but keeps first positions, so the order is login, then
        // e-mail, then name.
        Set<String> aliases = new LinkedHashSet<>();
        for (String alias : new String[] {username, email, name}) {
            if (StringUtils.isNotEmpty(alias)) {
                aliases.add(alias);
            }
        }
        // Example: login "dev1", no e-mail and name "dev1" give ["dev1"]; null and empty values
        // are skipped.
        return new ArrayList<>(aliases);
    }
}
