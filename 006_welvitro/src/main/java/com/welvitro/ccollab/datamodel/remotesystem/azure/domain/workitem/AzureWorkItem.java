/*
 * Jackson-mapped Azure DevOps work item, presented as a PrWorkItem. Title, state and project come
 * from the nested Fields object, keyed by System.* JSON names, while the project uuid is derived
 * from url. relations holds the item's links: getRelatedProjectIds gathers the projects of pull
 * request links, and getRelationId and getLinkId find a link by url, ignoring case.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.PrWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItemRelation;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AzureWorkItem implements PrWorkItem {

    private String id;
    private Fields fields;
    private String url;
    /**
     * Starts empty so the loops below work when setRelations is never called.
     */
    private List<AzureWorkItemRelation> relations = Collections.emptyList();
    /**
     * Separate from relation ids; getLinkId() returns it as set, null until setLinkId is called.
     */
    private Integer linkId;

    /**
     * Cache built on the first getRelatedProjectIds call; later changes to relations do not
     * rebuild it.
     */
    private Set<String> projectIds;

    @Override
    public String getStatus() {
        return getFields().state;
    }

    @Override
    public String getTitle() {
        // Prefixes the id, e.g. id "42" and title "Fix login" give "42: Fix login"; a null title
        // gives "42: null".
        return id + ": " + getFields().title;
    }

    @Override
    public Set<String> getRelatedProjectIds() {
        if (projectIds == null) {
            projectIds = new HashSet<>();
            for (AzureWorkItemRelation relation : relations) {
                if (relation.pullRequestRelation()) {
                    projectIds.add(relation.getProjectId());
                }
            }
        }
        // Runs on every call; being a set, adding the same uuid again changes nothing. The live
        // set is returned, so a caller's changes persist in later results.
        projectIds.add(getProjectUuid());
        return projectIds;
    }

    @Override
    public RemoteSystemToken getRemoteSystemToken() {
        return RemoteSystemToken.AZURE_GIT;
    }

    @Override
    public Integer getLinkId() {
        return linkId;
    }

    public void setLinkId(Integer remoteId) {
        this.linkId = remoteId;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    public String getDescription() {
        // Returns the title from fields, the same text as getTitle without the id prefix.
        return fields.getTitle();
    }
    public String getState() {
        return fields.getState();
    }
    public String getProject() {
        return fields.getProject();
    }

    @Override
    public String getProjectUuid() {
        // Not stored: computed from url on each call, so it follows setUrl.
        return AzureGitUrlUtil.getProject(url);
    }

    public List<AzureWorkItemRelation> getRelations() {
        return relations;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRelations(List<AzureWorkItemRelation> relations) {
        this.relations = relations;
    }

    /** Index of the relation whose url matches the given link (case-insensitive), or -1 */
    public int getRelationId(String linkToReview) {
        for (int i = 0; i < relations.size(); i++) {
            WorkItemRelation relation = relations.get(i);
            if (linkToReview.toLowerCase().equals(relation.getUrl().toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike getRelationId, returns the matching relation's own id rather than its index, and 0
     * instead of -1 when no url matches.
     */
    public int getLinkId(String linkToReview) {
        for (WorkItemRelation relation : relations) {
            if (linkToReview.toLowerCase().equals(relation.getUrl().toLowerCase())) {
                // The cast always holds, since relations is typed as a list of
                // AzureWorkItemRelation.
                return ((AzureWorkItemRelation) relation).getId();
            }
        }
        return 0;
    }

    public static class Fields {
        @JsonProperty("System.Title")
        private String title;
        @JsonProperty("System.State")
        private String state;
        @JsonProperty("System.TeamProject")
        private String project;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }
    }
}
