/*
 * Loads the stored remote login settings from the engine's system globals as JSON and keeps them
 * in memory with plain client secrets. The constructor parses and decrypts;
 * validateIfActiveAndSave swaps in one provider's settings, encrypts every secret, writes the
 * whole set back, then decrypts again. Lookups, the active-provider list and the Jira restriction
 * check all read that single in-memory RemoteLoginOptions.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.sso.loginoptions.atlassian.AtlassianOauthConfig;
import com.welvitro.ccollab.datamodel.sso.loginoptions.atlassianserver.AtlassianServerOauthConfig;
import com.welvitro.ccollab.datamodel.sso.loginoptions.github.GithubOauthConfig;
import com.welvitro.ccollab.datamodel.utils.EncryptUtils;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteLoginOptionUtil {
    private static final Log log = LogFactory.getLog(RemoteLoginOptionUtil.class);

    private Engine engine;
    /**
     * Assigned only in the constructor; saving replaces provider entries inside it.
     */
    private RemoteLoginOptions loginOptions;

    public RemoteLoginOptionUtil(Engine engine) {
        try {
            this.engine = engine;
            String remoteLoginOptionsStr = engine.getSystemGlobals().getRemoteLoginOptions();
            // An empty string, or one starting with the prefix tested here, is not parsed and
            // gives settings with no provider set.
            loginOptions = !remoteLoginOptionsStr.isEmpty() && !remoteLoginOptionsStr.startsWith("obfuscated") ? JsonUtils.MAPPER.readValue(remoteLoginOptionsStr, RemoteLoginOptions.class) : new RemoteLoginOptions();
            // Stored secrets are encrypted; this restores plain text for in-memory use.
            decrypt();
        } catch (IOException e) {
            log.error("Could not parse remote login options", e);
        }
    }

    public RemoteLoginOption getConfiguration(RemoteLoginOptionToken optionToken) {
        switch (optionToken) {
            case GITHUB_OAUTH:
                return loginOptions.getGithubOauthConfig();
            case ATLASSIAN_OAUTH:
                return loginOptions.getAtlassianOauthConfig();
            case ATLASSIAN_SERVER_OAUTH:
                return loginOptions.getAtlassianServerOauthConfig();
            default:
                return null;
        }
    }

    public List<String> validateIfActiveAndSave(RemoteLoginOption loginOption) {
        try {
            // Inactive settings skip validation, so a provider can be switched off with incomplete
            // fields.
            if (loginOption.isActive()) {
                List<String> errors = loginOption.validateFields();
                if (!errors.isEmpty()) {
                    // Nothing is stored when validation fails.
                    return errors;
                }
            }
            setLoginOptionToGeneralSettings(loginOption);
            // This order matters: the JSON gets encrypted secrets, then the live objects go back
            // to plain text.
            encrypt();
            engine.getSystemGlobals().setRemoteLoginOptions(JsonUtils.MAPPER.writeValueAsString(loginOptions));
            decrypt();

        } catch (JsonProcessingException e) {
            log.error("Could not save remote login options", e);
        }
        // Also reached after a logged serialization failure, so an empty list does not prove a
        // save.
        return Collections.emptyList();
    }

    private void encrypt() {
        // Unset providers get a throwaway default from the getter, so only stored configs are
        // really changed.
        getAllConfigurations()
                .forEach((key, value) -> value.setClientSecret(EncryptUtils.encryptUsingDES(value.getClientSecret())));
    }
    private void decrypt() {
        getAllConfigurations()
                .forEach((key, value) -> value.setClientSecret(EncryptUtils.decryptUsingDES(value.getClientSecret())));
    }

    private void setLoginOptionToGeneralSettings(RemoteLoginOption loginOption) {
        // The cast follows the option's own token, e.g. AtlassianOauthConfig reports
        // ATLASSIAN_OAUTH; a subclass reporting another token would throw ClassCastException.
        switch (loginOption.getToken()) {
            case GITHUB_OAUTH:
                loginOptions.setGithubOauthConfig((GithubOauthConfig) loginOption);
                break;
            case ATLASSIAN_OAUTH:
                loginOptions.setAtlassianOauthConfig((AtlassianOauthConfig) loginOption);
                break;
            case ATLASSIAN_SERVER_OAUTH:
                loginOptions.setAtlassianServerOauthConfig((AtlassianServerOauthConfig) loginOption);
                break;
        }
    }

    /**
     * Order is fixed: GitHub, Atlassian cloud, Atlassian server.
     */
    public List<RemoteLoginOptionToken> getActiveLoginOptionsTokens() {
        List<RemoteLoginOptionToken> tokens = new ArrayList<>();
        if (loginOptions.getGithubOauthConfig() != null && loginOptions.getGithubOauthConfig().isActive()) {
            tokens.add(RemoteLoginOptionToken.GITHUB_OAUTH);
        }
        if (loginOptions.getAtlassianOauthConfig() != null && loginOptions.getAtlassianOauthConfig().isActive()) {
            tokens.add(RemoteLoginOptionToken.ATLASSIAN_OAUTH);
        }
        if (loginOptions.getAtlassianServerOauthConfig() != null && loginOptions.getAtlassianServerOauthConfig().isActive()) {
            tokens.add(RemoteLoginOptionToken.ATLASSIAN_SERVER_OAUTH);
        }
        return tokens;
    }

    public Map<RemoteLoginOptionToken, RemoteLoginOption> getAllConfigurations() {
        // A new map each call, holding the live stored objects or fresh defaults for unset
        // providers.
        Map<RemoteLoginOptionToken, RemoteLoginOption> configurations = new HashMap<>();
        configurations.put(RemoteLoginOptionToken.GITHUB_OAUTH, loginOptions.getGithubOauthConfig());
        configurations.put(RemoteLoginOptionToken.ATLASSIAN_OAUTH, loginOptions.getAtlassianOauthConfig());
        configurations.put(RemoteLoginOptionToken.ATLASSIAN_SERVER_OAUTH, loginOptions.getAtlassianServerOauthConfig());
        return configurations;
    }

    public boolean restrictAccessToAtlassianWorkItems() {
        AtlassianOauthConfig cloudConfig = (AtlassianOauthConfig) getConfiguration(RemoteLoginOptionToken.ATLASSIAN_OAUTH);
        AtlassianServerOauthConfig serverConfig = (AtlassianServerOauthConfig) getConfiguration(RemoteLoginOptionToken.ATLASSIAN_SERVER_OAUTH);

        // True if either Atlassian config has the Jira flag set and is active; a flagged but
        // inactive cloud config does not count.
        return (cloudConfig.getRestrictAccessToJira() && cloudConfig.isActive())
                || (serverConfig.getRestrictAccessToJira() && serverConfig.isActive());
    }
}
