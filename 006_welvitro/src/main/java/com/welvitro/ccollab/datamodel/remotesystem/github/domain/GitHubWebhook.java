package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemWebhook;

import java.util.ArrayList;
import java.util.List;

/**
 * A repository webhook on GitHub.
 */
public class GitHubWebhook implements RemoteSystemWebhook {

    private long id;

    /**
     * GitHub requires "web" as the name of repository webhooks.
     */
    private String name = "web";

    /**
     * False unless set.
     */
    private boolean active;

    /**
     * Event names as GitHubEvent gives them; empty until set.
     */
    private List<String> events = new ArrayList<>();

    /**
     * Starts as an empty config, so getConfig is non-null unless setConfig(null) is called.
     */
    private Config config = new Config();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Settings GitHub applies to each delivery.
     */
    public static class Config {

        /**
         * Where GitHub posts the events: the server's external URL plus GitHubWebhookServlet.PATH.
         */
        private String url;

        /**
         * "json" or "form", the encoding GitHub uses for each delivery.
         */
        @JsonProperty("content_type")
        private String contentType;

        /**
         * GitHub uses it to sign each delivery.
         */
        private String secret;

        /**
         * "0" verifies the receiver's certificate, "1" does not.
         */
        @JsonProperty("insecure_ssl")
        private String insecureSsl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public String getInsecureSsl() {
            return insecureSsl;
        }

        public void setInsecureSsl(String insecureSsl) {
            this.insecureSsl = insecureSsl;
        }
    }
}
