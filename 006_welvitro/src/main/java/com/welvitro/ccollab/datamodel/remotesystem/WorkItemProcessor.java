/*
 * Links reviews to work items in an external system: subclasses supply the validating, loading,
 * linking and connection-probing steps, while this class orders them and keeps the local review
 * relation records in step. Creating a link validates the id, loads the item, asks the subclass to
 * link it, then stores a relation through dbWrapper. Refreshing reloads the item and copies its
 * title and status onto the stored relation. createWorkItem and testConnection read dbWrapper and
 * rsConfig without null checks, so these fields must be set first.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.IExternalIssueData;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class WorkItemProcessor extends RemoteSystemProcessor {
    protected static final Log log = LogFactory.getLog(WorkItemProcessor.class);

    protected DatabaseWrapper dbWrapper;

    protected WorkItemRemoteSystemConfig  rsConfig;

    protected RemoteSystemToken remoteSystemToken;

    protected abstract void performAction() throws IOException;

    /**
     * appends status-specific errors to the list of errors
     */
    protected abstract List<String> appendStatusErrors(int statusCode, String statusLine, List<String> errors);

    protected abstract WorkItem addWorkItemLink(WorkItem remoteSystemItem, Review review) throws RemoteSystemIntegrationException;

    protected abstract void removeRemoteSystemLink(RemoteSystemReviewRelation remoteSystemItem) throws IOException;

    protected abstract void updateWorkItemLink(RemoteSystemReviewRelation remoteSystemItem) throws IOException;

    public abstract String createExternalDefect(Engine engine, IExternalIssueData data) throws Exception;

    protected abstract WorkItem loadWorkItem(String ref);

    protected abstract void validateWorkItem(String id) throws Exception;

    /**
     * An exception from validateWorkItem stops the call before anything is loaded, and a missing
     * item throws instead of storing a relation with no remote counterpart.
     */
    public void createWorkItem(Review review, String id) throws Exception {
        validateWorkItem(id);

        WorkItem workItem = loadWorkItem(id);
        if (workItem == null) {
            String errorMessage = String.format("Remote system item with reference '%s' was not found", id);
            log.error(errorMessage);
            throw new RemoteSystemIntegrationException(errorMessage);
        }
        workItem = addWorkItemLink(workItem, review);
        // A null result from addWorkItemLink ends the call quietly: no relation is stored and
        // updateConfig is not called.
        if (workItem == null) {
            return;
        }
        dbWrapper.createReviewRelation(workItem, review.getId(), rsConfig.getRemoteSystemId());
        updateConfig(workItem);
    }

    /**
     * Runs after a relation is stored; it does nothing here, so only subclasses that override it
     * act at this point.
     */
    protected void updateConfig(WorkItem workItem) throws JsonProcessingException {
    }

    /**
     * The remote link is removed before the local relation, so if the remote call throws, the
     * local relation stays in place.
     */
    public void removeWorkItem(RemoteSystemReviewRelation remoteSystemItem) throws IOException {
        removeRemoteSystemLink(remoteSystemItem);
        removeWorkItemRelation(remoteSystemItem);
    }

    public void removeWorkItemRelation(RemoteSystemReviewRelation remoteSystemItem) {
        if (remoteSystemItem == null) {
            log.warn("removeWorkItem(): item is null");
            return;
        }
        remoteSystemItem.delete();
    }

    void updateWorkItem(RemoteSystemReviewRelation remoteSystemItem) throws IOException {
        if (remoteSystemItem == null) {
            log.warn("updateWorkItem(): item is null");
            return;
        }
        updateWorkItemLink(remoteSystemItem);
    }

    /**
     * Returns null both when the relation is null and when the item can no longer be loaded;
     * otherwise the stored relation is updated and saved before the fresh status is returned.
     */
    public String refreshAndGetRemoteSystemItemStatus(RemoteSystemReviewRelation item) {
        if (item == null) {
            log.warn("refreshAndGetRemoteSystemItemStatus(): remoteSystemReviewRelation is null");
            return null;
        }

        WorkItem workItem = loadWorkItem(item.getRef());
        if (workItem == null) {
            log.error("Can't load related work item: " + item);
            return null;
        }

        updateRemoteSystemReviewRelation(item, workItem);
        return workItem.getStatus();
    }

    /**
     * Returns the problems found, and an empty list when the check passes.
     */
    public List<String> testConnection() {
        List<String> errors = new ArrayList<>();

        // A failed minimum config check returns at once, without contacting the remote system.
        String validation = ((RemoteSystemConfig) rsConfig).validateMinimum();
        if (StringUtils.isNotEmpty(validation)) {
            errors.add(validation);
            return errors;
        }

        try {
            performAction();
        } catch (RemoteSystemIntegrationException e) {
            // The subclass turns the response code and message into messages; any other
            // IOException becomes one network message.
            errors = appendStatusErrors(e.getResponseCode(), e.getMessage(), errors);
        } catch (IOException e) {
            errors.add("Network is unreachable");
            log.error(e, e);
        }
        return errors;
    }

    /**
     * Copies title and status from the freshly loaded item, stamps the check time with the current
     * time, then saves the relation.
     */
    public void updateRemoteSystemReviewRelation(RemoteSystemReviewRelation item, WorkItem workItem) {
        item.setTitle(workItem.getTitle());
        item.setStatus(workItem.getStatus());
        item.setLastStatusCheck(new Date());
        item.save(true);
    }
}
