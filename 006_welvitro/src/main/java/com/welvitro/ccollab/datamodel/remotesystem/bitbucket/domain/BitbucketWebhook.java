package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemWebhook;

import java.util.ArrayList;
import java.util.List;

/**
 * A repository webhook on Bitbucket Cloud ("uuid") or Bitbucket Server ("id").
 */
public class BitbucketWebhook implements RemoteSystemWebhook {

    /**
     * Server's "id" is read into the same field as Cloud's "uuid", so one getter serves both when
     * deleting.
     */
    @JsonAlias("id")
    private String uuid;

    private String url;

    /**
     * Server calls the label "name"; Cloud's "description" fills the same field.
     */
    @JsonAlias("name")
    private String description;

    private boolean active;

    /**
     * Starts empty, so a webhook with no events listed gives an empty list.
     */
    private List<String> events = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }
}
