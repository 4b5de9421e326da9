/*
 * Brings stored data up to date by running each registered update whose version is newer than the
 * version kept in the engine's system globals, then saving the version of the last update that
 * ran. Each entry in the updates list is a SystemUpdate subclass. The private
 * RemoteSystemWebhookUpdate re-registers webhooks on every remote system of one provider and logs
 * how many succeeded and how many failed. getLastSystemVersion reads the version of the final list
 * entry, so list order defines both the run order and the latest version.
 */
package com.welvitro.ccollab.datamodel.systemupdate;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemLifecycleManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the update mechanism of the system entities.
 */
public class SystemUpdates {

    protected static final Log log = LogFactory.getLog(SystemUpdates.class);

    private static final String RELEASE_VERSION_13_500 = "13.5.13500";
    private static final String RELEASE_VERSION_14_200 = "14.2.14200";

    /**
     * Contains information of all existing system updates
     */
    private static List<SystemUpdate> updates = Lists.newArrayList(
            new RemoteSystemWebhookUpdate(1, RELEASE_VERSION_13_500, RemoteSystemToken.GITLAB, "pipeline"),
            new RemoteSystemWebhookUpdate(2, RELEASE_VERSION_14_200, RemoteSystemToken.BITBUCKET_SERVER, "pull request reviewers")
    );

    public static void update(final Engine engine) {
        log.info("Updating system");
        // Check if we need an update, and update the system.
        int currentSystemVersion = engine.getSystemGlobals().getSystemVersion();
        // Tracks the version of the last update that ran. If none runs, it stays equal to the
        // stored version and nothing is written back.
        int systemVersion = currentSystemVersion;
        for (final SystemUpdate update : updates) {
            int updateVersion = update.getVersion();
            // Compared against the stored version, not the running one. With stored version 0,
            // updates 1 and 2 both run and 2 is saved; with stored version 1, only update 2 runs.
            // Entries must stay in ascending version order, or a lower version could be saved
            // last.
            if (updateVersion > currentSystemVersion) {
                log.info("Running system update " + updateVersion + " for release " + update.getRelease());
                // If an update throws, the loop stops and the new version is never saved, so the
                // same updates run again on the next call.
                update.update(engine);
                systemVersion = updateVersion;
                log.info("Update finished");
            }
        }

        // If we have done any update, save the new system version in the database
        if (systemVersion != currentSystemVersion) {
            engine.getSystemGlobals().setSystemVersion(systemVersion);
        }

        log.info("System is up-to-date");
    }

    public static int getLastSystemVersion() {
        // Relies on the list being ordered by version. On an empty list, Guava's Iterables.getLast
        // throws NoSuchElementException.
        return Iterables.getLast(updates).getVersion();
    }

    /**
     * Implementation of system update.
     * Contains remote systems webhook updates for the different providers.
     */
    private static class RemoteSystemWebhookUpdate extends SystemUpdate {

        private RemoteSystemToken token;
        private String updatedEvent;

        public RemoteSystemWebhookUpdate(final int version, final String release, final RemoteSystemToken token, final String updatedEvent) {
            super(version, release);
            this.token = token;
            this.updatedEvent = updatedEvent;
        }

        @Override
        public void update(final Engine e) {
            // Fetches this provider's remote systems by the token's enum name. A null or empty
            // result is treated as nothing to update.
            List<RemoteSystem> systems = e.remoteSystemsFind(0, token.name());
            if ((null != systems) && !systems.isEmpty()) {
                int allSystemsCount = systems.size();
                log.info("Webhooks for " + allSystemsCount + " " + token.getTitle() + " remote systems will be updated. "
                        + "Webhook for " + updatedEvent + " events will be added."
                        + " This operation might be time-consuming and requires access to " + token.getTitle());
                List<String> success = new ArrayList<>();
                List<String> fail = new ArrayList<>();
                for (RemoteSystem item: systems) {
                    List<String> webHookUpdateErrors = RemoteSystemLifecycleManager.updateWebhooks(item);
                    String remoteSystemDescription = item.getTitle() + "(" + item.getRepo() + ")";
                    // A null or empty error list counts as success. Failures are only logged, so
                    // update returns normally and the caller still advances the system version
                    // even when some webhooks were not updated.
                    if ((null == webHookUpdateErrors) || webHookUpdateErrors.isEmpty()) {
                        success.add(remoteSystemDescription);
                    } else {
                        fail.add(remoteSystemDescription);
                    }
                }
                if (!success.isEmpty()) {
                    log.info("Successfully updated webhooks for " + success.size() + "/" + allSystemsCount + " remote systems.");
                }
                if (!fail.isEmpty()) {
                    log.error("Could not update webhooks for " + fail.size() + "/" + allSystemsCount + " remote systems."
                            + " Webhooks can be updated manually in remote system settings section."
                            + " Remote systems: " + Joiner.on("; ").join(fail));
                }
            } else {
                log.info("There is nothing to update");
            }
        }
    }
}
