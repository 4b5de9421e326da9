/*
 * Creates and finds projects through the Engine, mixing direct queries with id lists held in
 * CacheService. create persists the project and drops the creator's entries from two caches so
 * later cached lookups reload. findCreatedBy caches only ids and fetches the objects fresh on each
 * call. findbyUser goes through ProjectParticipantDao, and the conversation and comment finders
 * query their own data classes.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectComment;
import com.welvitro.ccollab.datamodel.ProjectCommentData;
import com.welvitro.ccollab.datamodel.ProjectConversation;
import com.welvitro.ccollab.datamodel.ProjectConversationData;
import com.welvitro.ccollab.datamodel.ProjectData;
import com.welvitro.ccollab.datamodel.ProjectParticipant;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;
import com.welvitro.ccollab.service.CacheService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class ProjectDao {
    private final Engine engine;

    public ProjectDao(Engine engine) {
        this.engine = engine;
    }

    public Project create(User user, String title, String description) {
        ProjectData projectData = new ProjectData();
        projectData.initialize(user,title, description);

        // Both caches are invalidated under the creator's user id; findCreatedBy reads
        // PROJECT_PARTICIPANTS_BY_PROJECT_CACHE with that same key.
        CacheService.PROJECTS_BY_USER_CACHE.invalidate(user.getId());
        CacheService.PROJECT_PARTICIPANTS_BY_PROJECT_CACHE.invalidate(user.getId());

        return engine.loadEngineObjectById(Project.class, engine.createHelper(projectData));
    }

    public Project find(int id) {
        return engine.loadEngineObjectById(Project.class, id);
    }

    public List<Project> findCreatedBy(User user) {
        try {
            // On a miss, the lambda runs the uncached find for this creator with no date bounds
            // and keeps only the ids; queryObjectsByIds then loads the current objects for them.
            List<Integer> projectIds = CacheService.PROJECT_PARTICIPANTS_BY_PROJECT_CACHE.get(
                    user.getId(),
                    () -> find(user, null, null).stream()
                            .map(EngineObjectBase::getId)
                            .collect(Collectors.toList()));

            return engine.queryObjectsByIds(ProjectData.class, projectIds);
        } catch (ExecutionException e) {
            engine.getLog().error("Cannot load project from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    public List<Project> find(User user, Date createdFrom, Date createdTo) {
        Map<String, Object> criteria = new HashMap<>();

        if (user != null) {
            // The creator filter compares against the id as a string.
            criteria.put("creator", user.getId().toString());
        }
        if (createdFrom != null) {
            criteria.put("creationDate-greaterthan", createdFrom);
        }
        if (createdTo != null) {
            criteria.put("creationDate-lessthan", createdTo);
        }

        criteria.put("sort1_desc", 0);

        return engine.queryObjectsSimple(ProjectData.class, criteria, 0);
    }

    public List<Project> findbyUser(User user) {
        // One project is added per participant row, in the order findByUser returns them, so the
        // list repeats a project if the user has several rows for it.
        List<Project> projects = new ArrayList<>();
        List<ProjectParticipant> projectsForUser =  engine.getProjectParticipantDao().findByUser(user);
        for (ProjectParticipant projectParticipant : projectsForUser) {
            projects.add(projectParticipant.getProject());
        }
        return projects;
    }

    public List<Project> findAllNotInTerminalState() {
        Map<String, Object> criteria = new HashMap<>();

        // Only OPEN and IN_PROGRESS are listed, so any project whose status is neither is left
        // out.
        List<Integer> allowedStatuses = new ArrayList<>();
        allowedStatuses.add(ProjectStatus.OPEN.getId());
        allowedStatuses.add(ProjectStatus.IN_PROGRESS.getId());

        criteria.put("statusId-in", allowedStatuses);

        criteria.put("sort1_desc", 0);

        return this.engine.queryObjectsSimple(ProjectData.class, criteria, 0);
    }

    /**
     * @return Project conversation for the given project id.
     */
    public List<ProjectConversation> findConversation(Integer projectId) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("projectId", projectId);
        return this.engine.queryObjectsSimple(ProjectConversationData.class, criteria, 0);
    }

    /**
     * @return List of project comments for the given conversation.
     */
    public List<ProjectComment> findProjectComments(Integer projectConversationId) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("projectConversationId", projectConversationId);
        return this.engine.queryObjectsSimple(ProjectCommentData.class, criteria, 0);
    }
}
