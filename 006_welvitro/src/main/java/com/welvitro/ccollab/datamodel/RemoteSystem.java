/*
 * Wraps a stored remote-system record and turns its token string into the behaviour for that
 * integration. Most lookups parse the token with RemoteSystemToken.valueOf and switch on the
 * result to choose a type category, a global enable flag, a service, a work-item processor, a URL
 * converter or an empty config. The config column holds JSON, which is parsed on demand into the
 * class that a static map registers for the token. Getters and setters read and write the shared
 * data object directly, and the group and review template are loaded from the engine by their
 * stored ids. markDeleted stops polling for GITHUB_POLLING and then clears the active flag.
 */
package com.welvitro.ccollab.datamodel;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.remotesystem.BuildStatusProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.azure.git.AzureGitConfig;
import com.welvitro.ccollab.datamodel.remotesystem.azure.service.AzureGitService;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.AzureWorkItemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.AzureWorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.AzureWorkItemService;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasConfig;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.service.BitbucketSaasService;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerConfig;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.service.BitbucketServerService;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubBuildStatusProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubConfig;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.github.polling.GitHubConfigPolling;
import com.welvitro.ccollab.datamodel.remotesystem.github.polling.GitHubPollingService;
import com.welvitro.ccollab.datamodel.remotesystem.github.service.GitHubService;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.GitLabConfig;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.GitLabUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.service.GitLabService;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraLegacyConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.WorkItemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.caching.CachedRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.SyncGroupsConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredConfig;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUrlUtils;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystem extends EngineObjectBase<RemoteSystem, RemoteSystemData>
{

    private static final Log LOG = LogFactory.getLog(RemoteSystem.class);

    /**
     * Maps each lower-cased token name to the class its JSON config is parsed into. It is filled
     * once in the static block and only read afterwards. Because both lookups lower-case their
     * key, "GITHUB" and "github" find the same entry. A token that was never put here yields null
     * from both getJsonConfigClass methods.
     */
    private static Map<String, Class<? extends RemoteSystemConfig>> jsonConfigClassMap = new HashMap<>(RemoteSystemToken.values().length);

    static {
        jsonConfigClassMap.put(RemoteSystemToken.JIRA_LEGACY.name().toLowerCase(), JiraLegacyConfigJson.class);
        jsonConfigClassMap.put(RemoteSystemToken.JIRA.name().toLowerCase(), JiraConfigJson.class);
        jsonConfigClassMap.put(RemoteSystemToken.TFS.name().toLowerCase(), AzureWorkItemConfig.class);
        jsonConfigClassMap.put(RemoteSystemToken.GITHUB_POLLING.name().toLowerCase(), GitHubConfigPolling.class);
        jsonConfigClassMap.put(RemoteSystemToken.GITHUB.name().toLowerCase(), GitHubConfig.class);
        jsonConfigClassMap.put(RemoteSystemToken.GITLAB.name().toLowerCase(), GitLabConfig.class);
        jsonConfigClassMap.put(RemoteSystemToken.BITBUCKET.name().toLowerCase(), BitbucketSaasConfig.class);
        jsonConfigClassMap.put(RemoteSystemToken.BITBUCKET_SERVER.name().toLowerCase(), BitbucketServerConfig.class);
        jsonConfigClassMap.put(RemoteSystemToken.AZURE_GIT.name().toLowerCase(), AzureGitConfig.class);
    }

    public RemoteSystem(final Engine engine, final RemoteSystemData data)
    {
        super(engine, data);
    }

    /**
     * Five tokens are pull-request systems and three are work-item systems. AZURE_GIT alone is
     * both, and any constant that is not listed maps to NONE. A null argument throws
     * NullPointerException from the switch.
     */
    public static RemoteSystemType remoteSystemType(RemoteSystemToken remoteSystemToken)
    {
        switch (remoteSystemToken)
        {
            case GITHUB:
            case GITHUB_POLLING:
            case BITBUCKET:
            case BITBUCKET_SERVER:
            case GITLAB:
                return RemoteSystemType.PR;
            case JIRA_LEGACY:
            case JIRA:
            case TFS:
                return RemoteSystemType.WORKITEM;
            case AZURE_GIT:
                return RemoteSystemType.PR_WORKITEM;
            default:
                return RemoteSystemType.NONE;
        }
    }

    /**
     * Only GITHUB has a build status processor. Every other token, GITHUB_POLLING included, gets
     * null, so callers must check the result. valueOf throws IllegalArgumentException when the
     * stored token is not an exact constant name.
     */
    public static BuildStatusProcessor buildStatusProcessor(final Engine engine, final RemoteSystem remoteSystem)
    {
        switch (RemoteSystemToken.valueOf(remoteSystem.getToken()))
        {
            case GITHUB:
                return new GitHubBuildStatusProcessor(engine, remoteSystem);
            default:
                return null;
        }
    }

    public static final RemoteSystem[] EMPTY_ARRAY = new RemoteSystem[0];

    /**
     * Underscores become spaces, then each word is capitalized and the rest of it lower-cased, so
     * BITBUCKET_SERVER becomes "Bitbucket Server".
     */
    public String getTokenCapitalized()
    {
        return WordUtils.capitalizeFully(data.token.replace("_", " "));
    }

    public String getToken()
    {
        return data.token;
    }

    public void setToken(String token)
    {
        data.token = token;
    }

    public String getTitle()
    {
        return data.title;
    }

    public void setTitle(String title)
    {
        data.title = title;
    }

    public String getConfig()
    {
        return data.config;
    }

    public void setConfig(String config)
    {
        data.config = config;
    }

    public String getRepo()
    {
        return data.repo;
    }

    public void setRepo(String repo)
    {
        data.repo = repo;
    }

    public String getType()
    {
        return data.type;
    }

    public int getGroupId()
    {
        return data.groupId;
    }

    public void setGroupId(int groupId)
    {
        data.groupId = groupId;
    }

    public GroupDescription getGroup()
    {
        // The group is fetched from the engine by the stored id on every call rather than held on
        // this object.
        return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
    }

    public boolean isActive()
    {
        // The flag is stored as a Character. Only 'Y' reads as active, so null, 'N' or any other
        // character counts as inactive.
        return data.active != null && data.active.charValue() == 'Y';
    }

    public void setActive(boolean active)
    {
        data.active = active ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public int getReviewTemplateId()
    {
        return data.reviewTemplateId;
    }

    public void setReviewTemplateId(int reviewTemplateId)
    {
        data.reviewTemplateId = reviewTemplateId;
    }

    public ReviewTemplate getReviewTemplate()
    {
        return getEngine().loadEngineObjectById(ReviewTemplate.class, data.reviewTemplateId);
    }

    public Class<? extends RemoteSystemConfig> getJsonConfigClass()
    {
        // The key is this record's token, lower-cased. A null token throws NullPointerException,
        // and an unmapped token returns null.
        return jsonConfigClassMap.get(data.token.toLowerCase());
    }

    public static Class<? extends RemoteSystemConfig> getJsonConfigClass(String token)
    {
        return jsonConfigClassMap.get(token.toLowerCase());
    }

    @SuppressWarnings("unchecked")
    public <T extends RemoteSystemConfig> T getJsonConfig()
    {
        // A null or empty config returns null without building a mapper.
        if (StringUtils.isEmpty(data.config))
        {
            return null;
        }
        ObjectMapper mapper = JsonUtils.createObjectMapper();
        RemoteSystemConfig remoteSystemConfig = null;
        try
        {
            // The target class comes from the token map. The record id is then stamped onto the
            // parsed config so that the config carries the id of the remote system it came from.
            remoteSystemConfig = mapper.readValue(data.config, getJsonConfigClass());
            remoteSystemConfig.setRemoteSystemId(data.id);
        }
        catch (Exception e)
        {
            // Any exception raised while parsing or stamping is logged at info level and
            // swallowed, so a malformed config gives null, just as an empty one does.
            LOG.info("Cannot construct config for remote system id=" + data.id, e);
        }
        // The cast is unchecked. If the caller's T differs from the class mapped for the token, a
        // ClassCastException appears at the caller's assignment, not here.
        return (T) remoteSystemConfig;
    }

    @Override
    protected void deleteParts()
    {
        // This is the only cleanup done here. The comparison ignores case, unlike the valueOf
        // calls elsewhere, which need the exact constant name.
        if (RemoteSystemToken.GITHUB_POLLING.name().equalsIgnoreCase(getToken()))
        {
            GitHubPollingService.stop(this);
        }
    }

    /**
     * Runs the GITHUB_POLLING cleanup and then sets the active flag to 'N'. The fields of the
     * record are otherwise left untouched.
     */
    public void markDeleted()
    {
        deleteParts();
        setActive(false);
    }

    public boolean isIntegrationEnabled()
    {
        // Each token reads its own global switch, except that BITBUCKET and BITBUCKET_SERVER share
        // one flag. A constant with no case falls through to false, while a name that is not a
        // constant throws from valueOf.
        switch (RemoteSystemToken.valueOf(data.token))
        {
            case GITHUB:
                return getEngine().getSystemGlobals().getEnableGitHubIntegration();
            case GITHUB_POLLING:
                return getEngine().getSystemGlobals().getEnableGitHubPollingIntegration();
            case BITBUCKET:
                return getEngine().getSystemGlobals().getEnableBitbucketIntegration();
            case BITBUCKET_SERVER:
                return getEngine().getSystemGlobals().getEnableBitbucketIntegration();
            case GITLAB:
                return getEngine().getSystemGlobals().getEnableGitLabIntegration();
            case JIRA_LEGACY:
                return getEngine().getSystemGlobals().getEnableJiraLegacyIntegration();
            case JIRA:
                return getEngine().getSystemGlobals().getEnableJiraIntegration();
            case TFS:
                return getEngine().getSystemGlobals().getEnableTfsIntegration();
            case AZURE_GIT:
                return getEngine().getSystemGlobals().getEnableAzureGitIntegration();
        }
        return false;
    }

    public WorkItemProcessor getWorkitemProcessor(RemoteSystemToken token) throws RemoteSystemIntegrationException
    {
        // JIRA gets JiraProcessor, and TFS and AZURE_GIT share the Azure work-item processor.
        // JIRA_LEGACY and every pull-request-only token throw. The config handed over is null when
        // the stored config is empty or fails to parse.
        switch (token)
        {
            case JIRA:
                return new JiraProcessor(getJsonConfig(), getEngine());
            case TFS:
            case AZURE_GIT:
                return new AzureWorkItemProcessor(getJsonConfig(), getEngine());
        }
        throw new RemoteSystemIntegrationException("Did not find suitable workitem processor for " + token);
    }

    public RemoteSystemService getService(RemoteSystemToken token) throws RemoteSystemIntegrationException
    {
        // Both GITHUB tokens share GitHubService. TFS, JIRA and JIRA_LEGACY have no service and
        // throw.
        switch (token)
        {
            case GITHUB:
            case GITHUB_POLLING:
                return new GitHubService(getEngine(), this);
            case BITBUCKET:
                return new BitbucketSaasService(getEngine(), this);
            case BITBUCKET_SERVER:
                return new BitbucketServerService(getEngine(), this);
            case GITLAB:
                return new GitLabService(getEngine(), this);
            case AZURE_GIT:
                return new AzureGitService(getEngine(), this);
        }
        throw new RemoteSystemIntegrationException("Did not find suitable service for " + token);
    }

    public static RemoteSystemUrlConverter getUrlConverter(RemoteSystemToken token) throws RemoteSystemIntegrationException
    {
        // Unlike getService, GITHUB_POLLING has no case here, so asking for its converter throws.
        switch (token)
        {
            case GITHUB:
                return new GitHubUrlConverter();
            case BITBUCKET:
                return new BitbucketSaasUrlConverter();
            case BITBUCKET_SERVER:
                return new BitbucketServerUrlConverter();
            case GITLAB:
                return new GitLabUrlConverter();
            case AZURE_GIT:
                return new AzureGitUrlConverter();
        }
        throw new RemoteSystemIntegrationException("Did not find suitable converter for " + token);
    }

    public static PrRemoteSystemConfig getEmptyConfig(RemoteSystemToken token) throws RemoteSystemIntegrationException
    {
        // Returns a fresh, unpopulated config object for each of the six pull-request tokens. The
        // work-item tokens throw.
        switch (token)
        {
            case GITHUB:
                return new GitHubConfig();
            case GITHUB_POLLING:
                return new GitHubConfigPolling();
            case BITBUCKET:
                return new BitbucketSaasConfig();
            case BITBUCKET_SERVER:
                return new BitbucketServerConfig();
            case GITLAB:
                return new GitLabConfig();
            case AZURE_GIT:
                return new AzureGitConfig();
        }
        throw new RemoteSystemIntegrationException("Did not find suitable processor for " + token);
    }

    public WorkItemService getWorkitemService()
    {
        // Only AZURE_GIT has a work-item service. TFS, JIRA and every other token get null.
        switch (RemoteSystemToken.valueOf(data.token))
        {
            case AZURE_GIT:
                return new AzureWorkItemService(getEngine());
        }
        return null;
    }

    public WorkItemProcessor getWorkitemProcessor() throws RemoteSystemIntegrationException
    {
        // The instance overloads parse the stored token and delegate to the switch that takes a
        // token. A stored name that is not a constant throws IllegalArgumentException before that
        // switch is reached.
        return getWorkitemProcessor(RemoteSystemToken.valueOf(data.token));
    }

    public RemoteSystemService getService() throws RemoteSystemIntegrationException
    {
        return getService(RemoteSystemToken.valueOf(data.token));
    }

    public RemoteSystemUrlConverter getUrlConverter() throws RemoteSystemIntegrationException
    {
        return getUrlConverter(RemoteSystemToken.valueOf(data.token));
    }

    public String getServer()
    {
        return RemoteSystemUrlUtils.getAuthorityAndPath(this);
    }

    public boolean appliesGroupSync()
    {
        // True only when the parsed config's class implements SyncGroupsConfig. An empty or
        // unparseable config gives null, and instanceof is then false. Each call to getJsonConfig
        // parses the JSON again.
        return getJsonConfig() != null && getJsonConfig() instanceof SyncGroupsConfig;
    }

    public boolean appliesStatusCheck()
    {
        // True only when the parsed config implements StatusCheckRequiredConfig. An empty or
        // unparseable config gives false.
        return getJsonConfig() != null && getJsonConfig() instanceof StatusCheckRequiredConfig;
    }

    public boolean initializesCache()
    {
        // True only when the parsed config implements CachedRemoteSystemConfig. An empty or
        // unparseable config gives false.
        return getJsonConfig() != null && getJsonConfig() instanceof CachedRemoteSystemConfig;
    }

    /**
     * Unlike getJsonConfig, this uses the shared RemoteSystemUtil.MAPPER, sets no remote system id
     * and lets failures escape. A JsonParseException is logged at error level and rethrown, and
     * other IOExceptions pass up unlogged. Empty input still returns null.
     */
    public static RemoteSystemConfig getRemoteSystemConfig(RemoteSystemToken token, String config) throws IOException
    {
        if (StringUtils.isEmpty(config))
        {
            return null;
        }
        try
        {
            return RemoteSystemUtil.MAPPER.readValue(config, RemoteSystem.getJsonConfigClass(token.name()));
        }
        catch (JsonParseException e)
        {
            LOG.error(e.getMessage());
            throw e;
        }
    }

    public static RemoteSystemConfig getRemoteSystemConfig(String token, String config) throws IOException
    {
        // isValidEnum is case-sensitive and false for null, so a lower-case or unknown token
        // returns null instead of throwing.
        if (EnumUtils.isValidEnum(RemoteSystemToken.class, token))
        {
            return getRemoteSystemConfig(RemoteSystemToken.valueOf(token), config);
        }

        return null;
    }

    public static boolean isGitLab(String token)
    {
        // The check is case-sensitive: "GITLAB" matches but "gitlab" does not.
        return EnumUtils.isValidEnum(RemoteSystemToken.class, token) &&
                RemoteSystemToken.GITLAB.equals(RemoteSystemToken.valueOf(token));
    }

    public boolean isGitLab()
    {
        return isGitLab(getToken());
    }

    public String correctPrName(String text)
    {
        return correctPrName(text, getToken());
    }

    public static String correctPrName(String text, String token)
    {
        // The text is uncapitalized first so that a leading "Pull request" is caught by the
        // lower-case replacement. The replacements run in order, and the last one repairs the
        // doubled phrase that the first one creates. For example, "Merge pull request" becomes
        // "merge pull request", then "merge merge request", then "merge the merge request", and is
        // finally capitalized to "Merge the merge request". Text for any other token is returned
        // unchanged.
        if (isGitLab(token))
        {
            text = StringUtils.uncapitalize(text);
            text = text.replace("pull request", "merge request").
                    replace("Pull request", "Merge request").
                    replace("PR", "MR").
                    replace("merge merge request", "merge the merge request");
            text = StringUtils.capitalize(text);
        }
        return text;
    }

    public String toString()
    {
        // Appends the title to the base class's string.
        return super.toString() + " (" + getTitle() + ")";
    }

    public AuditLogBuilder getAuditLogBuilder()
    {
        // The config is passed through getMaskedConfig before it is recorded. The review template
        // and group entries receive the loaded objects rather than their ids, so each call makes
        // two engine loads.
        return new AuditLogBuilder("id", getId())
                .append("title", getTitle())
                .append("active", data.active)
                .append("config", RemoteSystemUtil.getMaskedConfig(getConfig()))
                .append("reviewTemplateId", getReviewTemplate())
                .append("groupId", getGroup());
    }
}
