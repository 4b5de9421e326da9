package com.welvitro.ccollab.datamodel.remotesystem.azure.workitem;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.azure.api.AzureAPI;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureWorkItemShort;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItemRelation;
import com.welvitro.ccollab.datamodel.remotesystem.dao.AzureDatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.PrWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItemRelation;
import com.welvitro.ccollab.datamodel.remotesystem.service.WorkItemService;
import com.welvitro.ccollab.datamodel.remotesystem.services.workitems.WorkItemPrConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps Azure DevOps work items linked to the reviews of the pull requests they refer to.
 */
public class AzureWorkItemService extends WorkItemService {

    public AzureWorkItemService(Engine engine) {
        // Every configuration this service handles uses the Azure DevOps database wrapper and
        // token.
        this.dbWrapper = new AzureDatabaseWrapper(engine);
        this.token = RemoteSystemToken.AZURE_GIT;
    }

    @Override
    public WorkItemProcessor createWorkItemProcessor(RemoteSystemConfig remoteSystemConfig, DatabaseWrapper dbWrapper) {
        return new AzureWorkItemProcessor(remoteSystemConfig, dbWrapper);
    }

    /**
     * Stores the ids of the configured repository and of its project in the configuration.
     */
    @Override
    public WorkItemPrConfig setRepoAndProject(WorkItemPrConfig config) throws IOException {
        // This makes a remote call. The config must also be a RemoteSystemConfig, or the cast
        // throws ClassCastException.
        AzureGitRepository repository = AzureAPI.build((RemoteSystemConfig) config).getRepository();
        config.setRepoUuid(repository.getUuid());
        config.setProjectUuid(repository.getProjectId());
        return config;
    }

    @Override
    protected List<String> workItemIdsForPullRequest(RemoteSystemConfig prConfig, int humanReadableId) throws IOException {
        List<String> ids = new ArrayList<>();
        // Only the ids are kept, in the order the API lists the work items.
        for (AzureWorkItemShort workItem : AzureAPI.build(prConfig).listWorkItemsForPullRequest(humanReadableId)) {
            ids.add(workItem.getId());
        }
        return ids;
    }

    /**
     * The work item's pull request links into the given repositories.
     */
    @Override
    protected List<WorkItemRelation> filterConfiguredPullRequests(PrWorkItem workItem, Set<String> repoIds) {
        List<WorkItemRelation> relations = new ArrayList<>();
        // The work item must be an AzureWorkItem, or the cast throws ClassCastException.
        for (AzureWorkItemRelation relation : ((AzureWorkItem) workItem).getRelations()) {
            // Links that are not pull request links are skipped before their repository id is
            // parsed. A link is kept only when the set contains its repository id as parsed from
            // the URL.
            if (relation.pullRequestRelation() && repoIds.contains(relation.getRepositoryId())) {
                relations.add(relation);
            }
        }
        return relations;
    }
}
