/*
 * Links users to projects and looks up those links, caching participant ids per user and per
 * project in CacheService. create invalidates the entry for both the project and the user so both
 * cached lists rebuild. The cached finders compute ids through findByCriteria on a miss and fetch
 * current objects by id, while find(user, project) queries without the cache.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectParticipant;
import com.welvitro.ccollab.datamodel.ProjectParticipantData;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.service.CacheService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class ProjectParticipantDao {
    private final Engine engine;

    public ProjectParticipantDao(Engine engine) {
        this.engine = engine;
    }

    public ProjectParticipant create(User user, Project project) {
        ProjectParticipantData projectParticipantData = new ProjectParticipantData();
        projectParticipantData.initialize(user, project);

        // Both entries are dropped because the new row belongs to one user's list and one
        // project's list.
        CacheService.PROJECT_PARTICIPANTS_BY_PROJECT_CACHE.invalidate(project.getId());
        CacheService.PROJECT_PARTICIPANTS_BY_USER_CACHE.invalidate(user.getId());

        return engine.loadEngineObjectById(ProjectParticipant.class, engine.createHelper(projectParticipantData));
    }

    public ProjectParticipant find(int id) {
        return engine.loadEngineObjectById(ProjectParticipant.class, id);
    }

    public List<ProjectParticipant> findByUser(User user) {
        // A null user fails fast here instead of reaching the cache key.
        Objects.requireNonNull(user);

        try {
            List<Integer> participantIds = CacheService.PROJECT_PARTICIPANTS_BY_USER_CACHE.get(
                    user.getId(),
                    () -> findByCriteria(user, null).stream()
                            .map(EngineObjectBase::getId)
                            .collect(Collectors.toList()));
            return engine.queryObjectsByIds(ProjectParticipantData.class, participantIds);
        } catch (ExecutionException e) {
            engine.getLog().error("Cannot load ProjectParticipant from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    public List<ProjectParticipant> findByProject(Project project) {
        Objects.requireNonNull(project);

        try {
            List<Integer> participantIds = CacheService.PROJECT_PARTICIPANTS_BY_PROJECT_CACHE.get(
                    project.getId(),
                    () -> findByCriteria(null, project).stream()
                            .map(EngineObjectBase::getId)
                            .collect(Collectors.toList()));
            return engine.queryObjectsByIds(ProjectParticipantData.class, participantIds);
        } catch (ExecutionException e) {
            engine.getLog().error("Cannot load ProjectParticipant from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    public List<ProjectParticipant> findByCriteria(User user, Project project) {
        Map<String, Object> criteria = new HashMap<>();

        if (user != null) {
            // Both ids go into the filter as strings; a null argument drops its filter, so
            // findByCriteria(null, null) returns every participant.
            criteria.put("userId", user.getId().toString());
        }

        if (project != null) {
            criteria.put("projectId", project.getId().toString());
        }

        // The rows come back in the order the sort1_desc entry selects, which decides which row
        // find(user, project) returns first.
        criteria.put("sort1_desc", 0);

        return engine.queryObjectsSimple(ProjectParticipantData.class, criteria, 0);
    }

    public ProjectParticipant find(User user, Project project) {
        List<ProjectParticipant> projectParticipants = findByCriteria(user, project);
        // An empty result gives null; when several rows match, only the first is returned.
        return projectParticipants.isEmpty() ? null : projectParticipants.get(0);
    }
}
