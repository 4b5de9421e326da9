/*
 * Declares project lifecycle operations: creating a project blank or with a name and description,
 * copying one for a user, managing participants and linked reviews, and stepping a project's
 * status forward or back, which may fail with ProjectStatusException.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectStatusException;

public interface ProjectService {

    Project createProject(User user);

    Project createProject(User user, String name, String description);

    Project copyProject(User user, Project project);

    void addParticipant(User user, Project project);

    void removeParticipant(User user, Project project);

    void addReview(Review review, Project project);

    void removeReview(Review review);

    void moveProjectStatusNext(Project project) throws ProjectStatusException;

    void moveProjectStatusPrevious(Project project) throws ProjectStatusException;

}
