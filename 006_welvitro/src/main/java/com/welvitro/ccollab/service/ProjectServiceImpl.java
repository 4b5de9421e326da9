/*
 * Manages projects through the engine's DAOs: creating and copying projects, keeping the
 * participant list, linking reviews to at most one project, and stepping a project's status
 * forward or back. Each DAO is fetched from the engine on every call rather than held in a field.
 * A project's creator is made a participant on creation and cannot be removed through
 * removeParticipant.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectParticipant;
import com.welvitro.ccollab.datamodel.ProjectReview;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectStatusException;
import com.welvitro.ccollab.datamodel.dao.ProjectDao;
import com.welvitro.ccollab.datamodel.dao.ProjectParticipantDao;
import com.welvitro.ccollab.datamodel.dao.ProjectReviewDao;

import java.util.Objects;

public class ProjectServiceImpl implements ProjectService {
  private final Engine engine;

  public ProjectServiceImpl(Engine engine) {
    this.engine = engine;
  }

  private ProjectDao projectDao() {
    return engine.getProjectDao();
  }

  private ProjectReviewDao projectReviewDao() {
    return engine.getProjectReviewDao();
  }

  private ProjectParticipantDao projectParticipantDao() {
    return engine.getProjectParticipantDao();
  }

  @Override
  public Project createProject(User creator) {
    // Defaults to the untitled title and an empty description.
    return createProject(creator, Project.UNTITLED_PROJECT_TITLE, "");
  }

  @Override
  public Project createProject(User creator, String title, String description) {
    Project project = projectDao().create(creator, title, description);
    // The creator becomes the first participant of every project made here.
    projectParticipantDao().create(creator, project);
    return project;
  }

  @Override
  public Project copyProject(User creator, Project project) {
    Project newProject = createProject(creator, project.getTitle(), project.getDescription());

    for(ProjectParticipant participant : project.getParticipants()) {
      // Null entries are skipped, and so is the creator, because createProject already added them;
      // addParticipant would also ignore a repeat.
      if (!Objects.isNull(participant) && !Objects.equals(creator, participant.getUser())) {
        addParticipant(participant.getUser(), newProject);
      }
    }

    return newProject;
  }

  @Override
  public void addParticipant(User participant, Project project) {
    ProjectParticipant projectParticipant = projectParticipantDao().find(participant, project);
    // A link is created only when none exists, so calling twice for the same user and project
    // leaves one participant.
    if (Objects.isNull(projectParticipant)) {
      projectParticipantDao().create(participant, project);
    }
  }

  @Override
  public void removeParticipant(User participant, Project project) {
    ProjectParticipant projectParticipant = projectParticipantDao().find(participant, project);
    // Does nothing when the user is not a participant or is the project's creator.
    if (Objects.nonNull(projectParticipant) && !Objects.equals(projectParticipant.getUser(), project.getCreator())) {
      projectParticipant.delete();
    }
  }

  @Override
  public void addReview(Review review, Project project) {
    // The review is already on this project, so returning early avoids deleting and recreating the
    // same link.
    if (Objects.equals(review.getProject(), project)) {
      return;
    }
    // a review can belong to only one Project.
    removeReview(review);
    projectReviewDao().create(review, project);
  }


  @Override
  public void removeReview(Review review) {
    ProjectReview projectReview = projectReviewDao().findByReview(review);

    if (Objects.nonNull(projectReview)) {
      projectReview.delete();
    }
  }

  @Override
  public void moveProjectStatusNext(Project project) throws ProjectStatusException {
    if (project.getStatus().isTerminal()) {
      throw new ProjectStatusException("Cannot change project status: project status is terminal");
    }
    // A move into COMPLETED is refused while reviews are open; other forward moves ignore open
    // reviews.
    if(project.getStatus().getNext().equals(ProjectStatus.COMPLETED) && project.hasOpenReviews()) {
      throw new ProjectStatusException("Cannot change project status: there are open reviews");
    }
    project.setStatus(project.getStatus().getNext());
  }

  @Override
  public void moveProjectStatusPrevious(Project project) throws ProjectStatusException {
    // OPEN has no previous status, so stepping back from it is refused.
    if (project.getStatus() == ProjectStatus.OPEN) {
      throw new ProjectStatusException("Cannot change project status: open is initial project status");
    }
    project.setStatus(project.getStatus().getPrevious());
  }
}
