package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * A GitLab user as webhooks describe it.
 */
public class GitLabUser implements RemoteSystemUser {

    private Integer id;

    private String name;

    private String username;

    private String email;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * User name, e-mail and full name, those that are given.
     */
    @JsonIgnore
    @Override
    public List<String> getUsernameAliases() {
        // Insertion order gives username, email, name. A value that repeats, e.g. a username equal
        // to the name, appears once.
        Set<String> aliases = new LinkedHashSet<>();
        for (String alias : new String[] {username, email, name}) {
            // Null and empty values are skipped.
            if (StringUtils.isNotEmpty(alias)) {
                aliases.add(alias);
            }
        }
        return new ArrayList<>(aliases);
    }
}
