/*
 * Refreshes the stored status of one link between a review and a remote system item, choosing a
 * path by whether it is a pull request, work item or build status. Title, status and ref are
 * captured before the refresh and compared after, and the review's entry in the review relations
 * cache is invalidated only when one of them changed. The pull request path reads state and
 * conflicts from the remote system's service, saves the link, then updates its build statuses.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.remotesystem.BuildStatusProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.NumberUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemItemService {

    public static final Log log = LogFactory.getLog(RemoteSystemItemService.class);
    /**
     * 2 * 60 * 1000 = 120000 milliseconds.
     */
    private static long DEFAULT_STATUS_UPDATE_INTERVAL = 2 * 60 * 1000; // 2 minutes
    private RemoteSystemReviewRelation item;

    public RemoteSystemItemService(RemoteSystemReviewRelation item) {
        this.item = item;
    }

    public long getStatusUpdateInterval() {
        // The system property overrides the interval, with the default passed to
        // NumberUtils.parseLongSpecial as the fallback.
        String updateIntervalString = System.getProperty("com.welvitro.collab.datamodel.remotesystemitem.update.interval");
        return NumberUtils.parseLongSpecial(updateIntervalString, DEFAULT_STATUS_UPDATE_INTERVAL);
    }

    public void refreshRemoteSystemItemStatus() throws IOException {
        // A null link is logged and skipped, so no cache entry is invalidated.
        if (item == null) {
            log.warn("refreshAndGetRemoteSystemItemStatus(): remoteSystemReviewRelation is null");
            return;
        }
        String status = item.getStatus();
        String ref = item.getRef();
        String title = item.getTitle();
        // getRemoteSystem may be null here; that case is logged in
        // refreshPullRequestAndWorkItemStatus.
        String type = item.getRemoteSystem() != null ? item.getRemoteSystem().getType() : null;

        if (item.isPullRequest()) {
            refreshPullRequestAndWorkItemStatus();
        } else if(item.isWorkItem()) {
            // Exceptions from this branch are not caught here, unlike the pull request path, which
            // catches and logs them.
            item.getRemoteSystem().getWorkitemProcessor().refreshAndGetRemoteSystemItemStatus(item);
        } else if (item.isBuildStatus()) {
            BuildStatusProcessor processor = RemoteSystem.buildStatusProcessor(item.getEngine(), item.getRemoteSystem());
            // With no processor for this remote system the build statuses are left as they are.
            if (processor != null) {
                processor.updateBuildStatuses(item);
            }
        } else {
           log.error("Cannot refresh status of remote system item with type " + type);
        }

        //instead of evicting the cache for all reviews associated with the remote system item
        //evict it if the remote system item is updated.
        if (!Objects.equals(item.getTitle(), title) ||
                !Objects.equals(item.getStatus(), status) ||
                !Objects.equals(item.getRef(), ref)) {
            CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidate(item.getReviewId());
        }
    }

    private void refreshPullRequestAndWorkItemStatus() {
        try {
            RemoteSystem remoteSystem = item.getRemoteSystem();
            if (remoteSystem == null) {
                String errorMessage = String.format("Remote system with ID %d does not exist in database.", item.getRemoteSystemId());
                log.error(errorMessage);
                return;
            }
            RemoteSystemPullRequest pullRequest = remoteSystem.getService().getPullRequestWithConflicts(item.getRemoteId());
            // A null pull request leaves the link unsaved and its last check time unchanged.
            if (pullRequest != null) {
                item.setStatus(pullRequest.getReadableState(), pullRequest.hasConflicts());
                item.setLastStatusCheck(new Date());
                item.save(true);

                // The link is saved before this update, so the new status is stored even if the
                // update throws, and that exception is caught below.
                BuildStatusProcessor buildStatusProcessor = RemoteSystem.buildStatusProcessor(item.getEngine(), item.getRemoteSystem());
                if (buildStatusProcessor != null) {
                    buildStatusProcessor.updatePullRequestBuildStatuses(item);
                }
            }
        } catch (Exception e) {
            // Any exception in this method, including one from save, is logged with the item id
            // and not rethrown.
            log.error("Error occurred while refreshing remote system item status. Item id " + item.getId(), e);
        }
    }
}
