/*
 * Creates, updates, tests and soft-deletes remote system records and keeps the services that
 * depend on them in step: the engine cache, GitHub polling, group sync, required status checks,
 * webhooks and Jira external links. Public entry points validate the JSON config, check for
 * repositories already used by another record, persist through the Engine and then restart
 * services. Most service steps run through lambdaWrapper, which turns an exception into a
 * one-element message list, so a failing step adds a message and the remaining steps still run.
 * Creation goes through initServices, updates go straight to saveAndRestartServices, and deletion
 * saves the deleted mark before stopServices runs.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemInformationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.github.polling.GitHubPollingService;
import com.welvitro.ccollab.datamodel.remotesystem.jira.service.JiraHelper;
import com.welvitro.ccollab.datamodel.remotesystem.service.connection.TestConnectionConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.SyncGroupsConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredService;
import com.welvitro.ccollab.datamodel.remotesystem.services.workitems.WorkItemPrConfig;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for RemoteSystems managing(creation, updating and removing)
 */
public class RemoteSystemLifecycleManager {
    /**
     * Used to record who deleted a remote system and to log failures while reading webhook status.
     */
    private static final Log log = LogFactory.getLog(RemoteSystemLifecycleManager.class);
    /**
     * Fallback text that lambdaWrapper returns when pinging fails with anything other than
     * RemoteSystemInformationException; that exception's own message is returned instead.
     */
    private static final String PING_ERROR_MESSAGE = "Ping to webhook was unsuccessful";
    private static final String REDELIVER_ERROR_MESSAGE = "Re-triggering webhook events was unsuccessful";

    /**
     * Validates the remote system, restarts the cache and its services.
     *
     * @return errors list
     */
    public static List<String> initServices(RemoteSystem remoteSystem, boolean saveNeeded) {
        // Only this path checks duplicates. If minimum validation or the duplicate check fails, it
        // returns before the cache restart and the save, so nothing is persisted.
        List<String> errors = validateRemoteSystem(remoteSystem, true);
        if (!errors.isEmpty()) {
            return errors;
        }
        // wrapRestartCache always returns an empty list, so every message collected here comes
        // from saveAndRestartServices.
        errors.addAll(wrapRestartCache(remoteSystem));
        errors.addAll(saveAndRestartServices(remoteSystem, saveNeeded));
        restartGitHubPolling(remoteSystem);
        return errors;
    }

    private static List<String> saveAndRestartServices(RemoteSystem remoteSystem, boolean saveNeeded) {
        // Shared by creation, through initServices, and by the override path of saveOrUpdate*. The
        // duplicate check is skipped here, so an update never compares its repository against
        // other records.
        List<String> errors = validateRemoteSystem(remoteSystem, false);
        if (!errors.isEmpty()) {
            return errors;
        }
        // The repository and project are resolved before the save, so the persisted config already
        // holds them when saveNeeded is true.
        setRepoUuidToRemoteSystem(remoteSystem);
        if (saveNeeded) {
            remoteSystem.save(true);
        }
        restartGitHubPolling(remoteSystem);
        // Group sync and status checks are wrapped separately, so a group sync failure still lets
        // status checks run. The Jira call below is not wrapped, so any runtime exception it
        // throws reaches the caller.
        errors.addAll(wrapUpdateGroupSync(remoteSystem));
        errors.addAll(wrapUpdateStatusChecks(remoteSystem));
        JiraHelper.createExternalLinks(remoteSystem);
        return errors;
    }

    private static List<String> validateRemoteSystem(RemoteSystem remoteSystem, boolean checkDuplicates) {
        // validateMinimum reports problems as one string, where empty means valid. On failure,
        // only that message is returned and the duplicate search is skipped.
        String validation = remoteSystem.getJsonConfig().validateMinimum();
        List<String> errors = new ArrayList<>();
        if (!validation.isEmpty()) {
            errors.add(validation);
            return errors;
        }
        if (checkDuplicates) {
            errors.addAll(findDuplicateRemoteSystem(remoteSystem));
        }
        return errors;
    }

    /**
     * Stores the repository and project resolved by the work item service into the config
     */
    private static void setRepoUuidToRemoteSystem(RemoteSystem remoteSystem) {
        // The message list from lambdaWrapper is not used here, so a failure while resolving the
        // repository or project does not stop the save that follows.
        lambdaWrapper(
                (system) -> {
                    if (system.getWorkitemService() != null) {
                        // The cast assumes that a record with a work item service has a config
                        // implementing WorkItemPrConfig. Jackson's writeValueAsString can throw
                        // JsonProcessingException, an IOException, which the lambda type allows
                        // and lambdaWrapper catches.
                        WorkItemPrConfig config = (WorkItemPrConfig) remoteSystem.getJsonConfig();
                        WorkItemService service = system.getWorkitemService();
                        config = service.setRepoAndProject(config);
                        remoteSystem.setConfig(new ObjectMapper().writeValueAsString(config));
                    }
                }, "Remote system ID was not loaded", remoteSystem
        );
    }

    public static List<String> deleteRemoteSystem(User actor, Integer id, Engine engine) {
        // A missing record and an inactive one get the same "No such remote system id" message.
        RemoteSystem remoteSystemToDelete = (RemoteSystem) engine.loadById(RemoteSystemData.class, id);
        List<String> errors = new ArrayList<>();
        if (remoteSystemToDelete == null || !remoteSystemToDelete.isActive()) {
            errors.add("No such remote system id: " + id);
            return errors;
        }

        // Only the lookup failure is reported from this overload. Messages from stopping services
        // in the other overload are not passed on.
        deleteRemoteSystem(actor, remoteSystemToDelete);
        return errors;
    }

    /**
     * Marks the remote system as deleted instead of removing it from the database
     */
    public static List<String> deleteRemoteSystem(User actor, RemoteSystem remoteSystem) {
        // A null remote system gives an empty list and changes nothing.
        List<String> errors = new ArrayList<>();
        if (remoteSystem != null) {
            Engine engine = remoteSystem.getEngine();
            // Soft delete: the record is flagged and kept. Its review template relations are
            // removed next.
            remoteSystem.markDeleted();
            engine.remoteSystemReviewTemplateRelationDelete(remoteSystem);
            // External links are looked up by the record's id only when it has a parsed config.
            if (remoteSystem.getJsonConfig() != null) {
                DataModelUtils.delete(engine.getExternalLinkDao().find(0, remoteSystem.getId()));
            }
            log.info(remoteSystem + " was deleted by " + actor);
            // The deleted mark is saved before services are stopped, so a failure while stopping
            // them does not undo the deletion.
            remoteSystem.save();
            errors.addAll(stopServices(remoteSystem));
        }
        return errors;
    }

    private static List<String> stopServices(RemoteSystem remoteSystem) {
        List<String> errors = new ArrayList<>();
        // All four steps run in this order even if an earlier one fails. A record with no config
        // gets the "Configuration should be saved" message from the webhook step instead of the
        // permission text.
        errors.addAll(wrapRemoveWebhooks(remoteSystem));
        errors.addAll(wrapDisableStatusCheck(remoteSystem));
        errors.addAll(wrapRestartCache(remoteSystem));
        errors.addAll(wrapDisableGroupSync(remoteSystem));
        return errors;
    }

    /**
     * Save or update remote system
     *
     * @param token            remote system token
     * @param repoFullName     Full repository name(without host) - user/repo. Input
     * @param config           new configurations for RS. Input
     * @param engine           Engine instance
     * @param remoteSystem     can be null
     * @param override         override existing RS
     * @param reviewTemplateId review template id. Input. Can be null
     * @return errors
     */
    public static List<String> saveOrUpdateWithErrors(RemoteSystemToken token, String repoFullName, String config, Engine engine, RemoteSystem remoteSystem,
                                                      Boolean override, Integer reviewTemplateId) {
        List<String> errors = new ArrayList<>();

        RemoteSystemConfig remoteSystemConfig;
        try {
            // A config that cannot be read turns the IOException message into the only error, and
            // nothing else happens.
            remoteSystemConfig = RemoteSystem.getRemoteSystemConfig(token, config);
        } catch (IOException e) {
            errors.add(e.getMessage());
            return errors;
        }

        // The first clause already implies config.isEmpty(), so a request is accepted when config
        // is empty or when it parsed to a non-null object. For example, a non-empty config that
        // parses to null is rejected with "Can't create config".
        if ((remoteSystem == null && config.isEmpty() && !override) || config.isEmpty() || remoteSystemConfig != null) {
            if (remoteSystem == null) {
                if (remoteSystemConfig != null) {
                    // The duplicate search runs only when a config was parsed. An empty config
                    // creates a record whose repo URI is "".
                    List<RemoteSystem> duplicates = RemoteSystemUtil.findDuplicates(token.name(), remoteSystemConfig, engine);
                    if (!duplicates.isEmpty()) {
                        errors.add("Repository " + remoteSystemConfig.getRepoUri() + " already used in " + duplicates.get(0).getTitle() + ";</br>");
                        return errors;
                    }
                }
                // A null review template id is stored as 0.
                remoteSystem = engine.remoteSystemCreate(token.name(), repoFullName, config, remoteSystemConfig != null ? remoteSystemConfig.getRepoUri() : "",
                        token.getType().name(), reviewTemplateId == null ? 0 : reviewTemplateId);
                // initServices saves the record so the resolved repository and project are stored.
                // Duplicates are checked before creation, so a duplicate repository never
                // produces a record.
                errors.addAll(initServices(remoteSystem, true));
            } else {
                // An existing record is changed only when override is true and a config was
                // parsed. Inside this branch a null parsed config can only come with an empty
                // config string, so the message then names the record's stored repo.
                if (!override || remoteSystemConfig == null) {
                    String repoUri = remoteSystemConfig != null ? remoteSystemConfig.getRepoUri() : "remoteSystemConfig is null";
                    errors.add("Repository " + (config.isEmpty() ? remoteSystem.getRepo() : repoUri) + " already used in " + remoteSystem.getTitle() + ";</br>");
                } else {
                    // The config and repo are replaced together, and only for a non-empty config.
                    // The title and template are changed only when they are given.
                    if (StringUtils.isNotEmpty(config)) {
                        remoteSystem.setConfig(config);
                        remoteSystem.setRepo(remoteSystemConfig.getRepoUri());
                    }
                    if (StringUtils.isNotEmpty(repoFullName)) {
                        remoteSystem.setTitle(repoFullName);
                    }
                    if (reviewTemplateId != null) {
                        remoteSystem.setReviewTemplateId(reviewTemplateId);
                    }
                    // Updates skip initServices, so there is no duplicate check and no cache
                    // restart. Only the save and the service restarts run.
                    errors.addAll(saveAndRestartServices(remoteSystem, true));
                }
            }
        } else {
            errors.add("Can't create config");
        }
        return errors;
    }

    public static RemoteSystem saveOrUpdate(RemoteSystemToken token, String title, String config, Engine engine, RemoteSystem remoteSystem,
                                            Boolean override, Integer reviewTemplateId) throws IOException {
        // Unlike saveOrUpdateWithErrors, an IOException from parsing is thrown straight to the
        // caller.
        RemoteSystemConfig remoteSystemConfig = RemoteSystem.getRemoteSystemConfig(token, config);
        // Same acceptance rule as saveOrUpdateWithErrors, but failures, the errors from the
        // service restarts among them, are thrown instead of collected.
        if (!((remoteSystem == null && config.isEmpty() && !override) || config.isEmpty() || remoteSystemConfig != null)) {
            throw new RemoteSystemIntegrationException("Config can't be parsed");
        }
        List<String> errors;
        if (remoteSystem == null) {
            if (remoteSystemConfig != null) {
                // Duplicates are checked before creation, as in saveOrUpdateWithErrors, so a
                // duplicate repository never produces a record.
                List<RemoteSystem> duplicates = RemoteSystemUtil.findDuplicates(token.name(), remoteSystemConfig, engine);
                if (!duplicates.isEmpty()) {
                    // This message names the given title, not the repo URI that was searched.
                    throw new RemoteSystemInformationException("Repository " + title + " already used in " + duplicates.get(0).getTitle() + ";");
                }
            }
            remoteSystem = engine.remoteSystemCreate(token.name(), title, config,
                    remoteSystemConfig == null ? "" : remoteSystemConfig.getRepoUri(), token.getType().name(), reviewTemplateId == null ? 0 : reviewTemplateId);
            // By this point the record has already been created, so an exception thrown below for
            // service errors does not remove it.
            errors = initServices(remoteSystem, true);
        } else {
            if (!override || remoteSystemConfig == null) {
                throw new RemoteSystemInformationException("Repository " + remoteSystem.getRepo() + " already used in "
                        + remoteSystem.getTitle() + ";</br>");
            } else {
                if (StringUtils.isNotEmpty(config)) {
                    remoteSystem.setConfig(config);
                    remoteSystem.setRepo(remoteSystemConfig.getRepoUri());
                }
                if (StringUtils.isNotEmpty(title)) {
                    remoteSystem.setTitle(title);
                }
                if (reviewTemplateId != null) {
                    remoteSystem.setReviewTemplateId(reviewTemplateId);
                }
                errors = saveAndRestartServices(remoteSystem, true);
            }
        }
        if (!errors.isEmpty()) {
            // All collected service messages are thrown together in one
            // RemoteSystemInformationException.
            throw new RemoteSystemInformationException(errors);
        }
        return remoteSystem;
    }

    /**
     * Creates and saves a record with an empty config and repo and template id 0. It runs no
     * validation and starts no services.
     */
    public static RemoteSystem createEmpty(RemoteSystemToken token, String repoFullName, Engine engine) {
        RemoteSystem remoteSystem = engine.remoteSystemCreate(token.name(), repoFullName, "", "",
                token.getType().name(), 0);
        remoteSystem.save(true);
        return remoteSystem;
    }

    public static List<String> testConnection(RemoteSystem remoteSystem) {
        List<String> errors = new ArrayList<>();
        try {
            RemoteSystemConfig config = remoteSystem.getJsonConfig();
            // TestConnectionConfig is checked first, so a config that also implements one of the
            // later types uses its own test. A config matching none of the three gives an empty
            // list.
            if (config instanceof TestConnectionConfig) {
                errors.addAll(((TestConnectionConfig) config).testConnection());
            } else if (config instanceof PrRemoteSystemConfig) {
                errors.addAll(remoteSystem.getService().testConnection());
            } else if (config instanceof WorkItemRemoteSystemConfig) {
                errors.addAll(remoteSystem.getWorkitemProcessor().testConnection());
            }
        } catch (RemoteSystemIntegrationException e) {
            errors.add(e.getMessage());
        }
        return errors;
    }

    /**
     * @param remoteSystem remote system instance
     * @return errors
     */
    public static List<String> findDuplicateRemoteSystem(RemoteSystem remoteSystem) {
        return lambdaWrapper(
                (system) -> {
                    List<RemoteSystem> duplicates = RemoteSystemUtil
                            .findDuplicates(remoteSystem.getToken(), remoteSystem.getJsonConfig(), remoteSystem.getEngine());
                    // The record is removed from the results so it does not count as its own
                    // duplicate. Only the first remaining match is named in the message.
                    duplicates.remove(remoteSystem);
                    if (!duplicates.isEmpty()) {
                        throw new RemoteSystemInformationException("Remote system can't be saved; specified repository "
                                + duplicates.get(0).getJsonConfig().getRepoUri() + " already used in " + duplicates.get(0).getTitle());
                    }
                }, null, remoteSystem
        );
    }

    public static String getWebhookStatus(RemoteSystem remoteSystem) {
        RemoteSystemConfig config = remoteSystem.getJsonConfig();
        RemoteSystemWebhook webhook = null;
        try {
            // The service is queried only when the config exists and validateFields reports
            // nothing. Otherwise, or when any Throwable is caught and logged, the status is
            // "Webhook is absent".
            if (config != null && config.validateFields().isEmpty()) {
                webhook = remoteSystem.getService().getWebhook();
            }
        } catch (Throwable e) {
            log.error(e.getMessage(), e);
        }
        if (webhook != null) {
            return webhook.isActive() ? "Up and running" : "Webhook is inactive";
        } else {
            return "Webhook is absent";
        }
    }

    private static void updateGroupSync(RemoteSystem remoteSystem) throws IOException {
        if (remoteSystem.appliesGroupSync()) {
            SyncGroupsConfig config = (SyncGroupsConfig) remoteSystem.getJsonConfig();
            RemoteSystemService service = remoteSystem.getService();
            boolean globalSyncEnabled = remoteSystem.getEngine().getSystemGlobals().getRemoteSystemGroupsSyncEnabled();
            // Sync runs only when the global setting and the record's own flag are both on.
            // Turning either one off makes the next save disable the groups already synced.
            if (globalSyncEnabled && config.isSyncGroups()) {
                service.syncGroups();
            } else {
                service.disableSyncedGroups(remoteSystem);
            }
        }
    }

    public static void syncGroups(RemoteSystem remoteSystem) throws IOException {
        // Unlike updateGroupSync, this ignores the record's own sync flag and never disables
        // anything.
        boolean globalSyncEnabled = remoteSystem.getEngine().getSystemGlobals().getRemoteSystemGroupsSyncEnabled();
        if (globalSyncEnabled && remoteSystem.appliesGroupSync()) {
            remoteSystem.getService().syncGroups();
        }
    }

    private static void disableGroupSync(RemoteSystem remoteSystem) throws RemoteSystemIntegrationException {
        if (remoteSystem.appliesGroupSync()) {
            remoteSystem.getService().disableSyncedGroups(remoteSystem);
        }
    }


    private static void enableStatusCheck(RemoteSystem remoteSystem) throws IOException {
        // Does not check appliesStatusCheck itself. Its only caller, updateStatusChecks, checks it
        // first.
        StatusCheckRequiredService service = (StatusCheckRequiredService) remoteSystem.getService();
        StatusCheckRequiredConfig config = (StatusCheckRequiredConfig) remoteSystem.getJsonConfig();
        service.enableRequiredStatusCheck(config.getBranches());
    }

    private static void disableStatusCheck(RemoteSystem remoteSystem) throws IOException {
        if (remoteSystem.appliesStatusCheck()) {
            StatusCheckRequiredService service = (StatusCheckRequiredService) remoteSystem.getService();
            // Passes a single "*" entry instead of the configured branches, so disabling does not
            // depend on the current config's branch list.
            service.disableRequiredStatusCheck(Collections.singletonList("*"));
        }
    }

    private static void updateStatusChecks(RemoteSystem remoteSystem) throws IOException {
        if (remoteSystem.appliesStatusCheck()) {
            StatusCheckRequiredConfig config = (StatusCheckRequiredConfig) remoteSystem.getJsonConfig();
            if (config.isStatusCheckRequired()) {
                enableStatusCheck(remoteSystem);
            } else {
                disableStatusCheck(remoteSystem);
            }
        }
    }

    private static void createWebhooks(RemoteSystem remoteSystem) throws IOException {
        // Throws RemoteSystemInformationException when there is no config, so lambdaWrapper
        // reports that message as is. Only pull request types touch the remote webhook.
        allowedToCreateWebhooks(remoteSystem);
        if (RemoteSystemType.isPullRequest(remoteSystem.getType())) {
            remoteSystem.getService().createWebhook();
        }
    }

    private static void allowedToCreateWebhooks(RemoteSystem remoteSystem) throws RemoteSystemIntegrationException {
        if (remoteSystem.getJsonConfig() == null) {
            throw new RemoteSystemInformationException("Configuration should be saved before updating webhook");
        }
    }

    private static void removeWebhooks(RemoteSystem remoteSystem) throws IOException {
        // Removal uses the same config guard as creation, so a record without a config cannot have
        // its webhooks removed.
        allowedToCreateWebhooks(remoteSystem);
        if (RemoteSystemType.isPullRequest(remoteSystem.getType())) {
            remoteSystem.getService().deleteWebhook();
        }
    }

    private static void pingWebhook(RemoteSystem remoteSystem) throws IOException {
        allowedToCreateWebhooks(remoteSystem);
        if (RemoteSystemType.isPullRequest(remoteSystem.getType())) {
            remoteSystem.getService().pingWebhook();
        }
    }

    public static List<String> pingToWebhooks(RemoteSystem remoteSystem) {
        return lambdaWrapper(
                (system) -> {
                    // A failed minimum validation is thrown as RemoteSystemInformationException,
                    // so the caller sees the validation text and not PING_ERROR_MESSAGE.
                    String errors = remoteSystem.getJsonConfig().validateMinimum();
                    if (!errors.isEmpty()) {
                        throw new RemoteSystemInformationException(errors);
                    }
                    pingWebhook(remoteSystem);
                }, PING_ERROR_MESSAGE, remoteSystem
        );
    }

    public static List<String> updateWebhooks(RemoteSystem remoteSystem) {
        return lambdaWrapper(
                (system) -> {
                    String errors = remoteSystem.getJsonConfig().validateMinimum();
                    if (!errors.isEmpty()) {
                        throw new RemoteSystemInformationException(errors);
                    }
                    // Removal comes before creation. If removal throws, creation is skipped and
                    // only the fallback or information message is returned.
                    removeWebhooks(remoteSystem);
                    createWebhooks(remoteSystem);
                }, "Webhooks can't be updated", remoteSystem
        );
    }

    private static void restartCache(RemoteSystem remoteSystem) {
        // Restarts the engine-wide API service cache, and only for records that report
        // initializesCache.
        if (remoteSystem.initializesCache()) {
            RemoteSystemApiService.restartCache(remoteSystem.getEngine());
        }
    }

    private static void restartGitHubPolling(RemoteSystem remoteSystem) {
        // Polling restarts only for records whose token name is GITHUB_POLLING and whose
        // integration is enabled.
        if (RemoteSystemToken.GITHUB_POLLING.name().equals(remoteSystem.getToken()) && remoteSystem.isIntegrationEnabled()) {
            GitHubPollingService.restart(remoteSystem);
        }
    }

    private static List<String> wrapUpdateGroupSync(RemoteSystem remoteSystem) {
        // Each wrap* method binds one step to the message returned when that step fails with an
        // exception other than RemoteSystemInformationException.
        return lambdaWrapper(RemoteSystemLifecycleManager::updateGroupSync, "Groups could not be synchronized", remoteSystem);
    }


    private static List<String> wrapDisableGroupSync(RemoteSystem remoteSystem) {
        return lambdaWrapper(RemoteSystemLifecycleManager::disableGroupSync, "Can't disable group sync", remoteSystem);
    }

    private static List<String> wrapDisableStatusCheck(RemoteSystem remoteSystem) {
        return lambdaWrapper(RemoteSystemLifecycleManager::disableStatusCheck, "Could not disable status check for " + remoteSystem.getTitle() + ";</br>", remoteSystem);
    }

    private static List<String> wrapUpdateStatusChecks(RemoteSystem remoteSystem) {
        return lambdaWrapper(RemoteSystemLifecycleManager::updateStatusChecks, "Cannot set status checks for " + remoteSystem.getTitle() + ";</br>", remoteSystem);
    }

    private static List<String> wrapRemoveWebhooks(RemoteSystem remoteSystem) {
        return lambdaWrapper(RemoteSystemLifecycleManager::removeWebhooks,
                "Cannot remove webhook for " + remoteSystem.getTitle() + " - user do not have permission;</br>", remoteSystem);
    }

    private static List<String> wrapUpdateWebhooks(RemoteSystem remoteSystem) {
        return lambdaWrapper(RemoteSystemLifecycleManager::updateWebhooks, "Cannot configure webhook for " + remoteSystem.getTitle() + ";</br>", remoteSystem);
    }

    private static List<String> wrapRestartCache(RemoteSystem remoteSystem) {
        // Not run through lambdaWrapper, so any runtime exception from restartCache reaches the
        // caller. The empty list only fits the error-list pattern used by callers.
        restartCache(remoteSystem);
        return Collections.emptyList();
    }

    public static List<String> wrapRedeliverMissedWebHookEvents(RemoteSystem remoteSystem) {
        return lambdaWrapper(
                (system) -> {
                    // Minimum validation must pass before missed events are requested, and its
                    // message is returned as is.
                    String errors = remoteSystem.getJsonConfig().validateMinimum();
                    if (!errors.isEmpty()) {
                        throw new RemoteSystemInformationException(errors);
                    }
                    redeliverMissedWebHookEvents(remoteSystem);
                }, REDELIVER_ERROR_MESSAGE, remoteSystem
        );
    }

    private static void redeliverMissedWebHookEvents(RemoteSystem remoteSystem) throws IOException {
        // The config guard applies here too. Only pull request types ask the service to redeliver.
        allowedToCreateWebhooks(remoteSystem);
        if (RemoteSystemType.isPullRequest(remoteSystem.getType())) {
            remoteSystem.getService().redeliverMissedWebhookEvents();
        }
    }

    private static List<String> lambdaWrapper(CheckedFunction2El<RemoteSystem> checkedFunction, String exceptionProcessingMessage, RemoteSystem remoteSystem) {
        try {
            // Any Exception is caught, runtime ones included. A RemoteSystemInformationException
            // gives its own message, and anything else gives the fixed fallback text. The returned
            // lists are immutable, so callers copy them into their own ArrayList with addAll.
            checkedFunction.apply(remoteSystem);
        } catch (Exception e) {
            return e instanceof RemoteSystemInformationException ? Collections.singletonList(e.getMessage()) :
                    Collections.singletonList(exceptionProcessingMessage);
        }

        return Collections.emptyList();
    }

    /**
     * Lets lambdas and method references that throw IOException be passed to lambdaWrapper, which
     * a plain Consumer would not allow.
     */
    @FunctionalInterface
    interface CheckedFunction2El<T> {
        void apply(T remoteSystem) throws IOException;
    }
}
