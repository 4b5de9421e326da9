package com.welvitro.collaborator.json.services.project;

import com.welvitro.collaborator.json.interfaces.project.HasProjectId;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectCreateRequest;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectEditRequest;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectGetRequest;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectParticipantsRequest;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectReviewsRequest;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectInfo;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectInfos;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectParticipantsInfo;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectReviewsInfo;

/**
 * Groups the project operations: the project itself, its participants, its linked reviews and its
 * workflow status. Copy, delete, getParticipants, getReviews and both status moves need only an
 * id, so they accept any HasProjectId. Only create, edit and copy return the resulting
 * ProjectInfo. The other mutators return nothing, so a caller who needs the new state must fetch
 * it again. addParticipants, removeParticipants and setParticipants share
 * ProjectParticipantsRequest, so the same payload acts differently by method: add and remove
 * change the list by the given entries, while set replaces it. Each status move steps one position
 * in the workflow, so moving several steps takes repeated calls.
 */
public interface ProjectService {

  // Projects

  /**
   * Gets a list a of projects
   *
   * @return list of projects
   */
  ProjectInfos getProjects();

  /**
   * Gets single project by id
   *
   * @param request get project request
   * @return info about project
   */
  ProjectInfo getProject(ProjectGetRequest request);

  /**
   * Creates a new Project with the specified Name and Description.
   *
   * @param request params for project creation
   * @return created project info
   */
  ProjectInfo createProject(ProjectCreateRequest request);

  /**
   * Edits an existing Project, described by the specified projectId.
   *
   * @param request editing data
   * @return edited project info
   */
  ProjectInfo editProject(ProjectEditRequest request);

  /**
   * Copies an existing Project, described by the specified projectId.
   *
   * @param request copying data
   * @return copied project info
   */
  ProjectInfo copyProject(HasProjectId request);

  /**
   * Deletes an existing Project, described by the specified projectId.
   *
   * @param request deletion data
   */
  void deleteProject(HasProjectId request);

  // Participants

  /**
   * Gets a list of participants, belonging to the project, described by the specified projectId.
   *
   * @param request get participants request
   * @return participants of project
   */
  ProjectParticipantsInfo getParticipants(HasProjectId request);

  /**
   * Adds participants to the project, described by the specified projectId.
   *
   * @param request add participants request
   */
  void addParticipants(ProjectParticipantsRequest request);

  /**
   * Removes participants from the project, described by the specified projectId.
   *
   * @param request remove participants request
   */
  void removeParticipants(ProjectParticipantsRequest request);

  /**
   * Sets the participants of the project, described by the specified projectId.
   *
   * @param request set participants request
   */
  void setParticipants(ProjectParticipantsRequest request);

  // Reviews

  /**
   * Gets a list of the Reviews belonging to the project, described by the specified projectId
   *
   * @param request get reviews request
   * @return reviews of project
   */
  ProjectReviewsInfo getReviews(HasProjectId request);

  /**
   * Adds existing Reviews to the Project, described by the specified projectId.
   *
   * @param request add reviews request
   */
  void addReviews(ProjectReviewsRequest request);

  /**
   * Removes Reviews from the project, described by the specified projectId.
   *
   * @param request remove reviews request
   */
  void removeReviews(ProjectReviewsRequest request);

  /**
   * Advances project status to the next value in the workflow for the specified project.
   *
   * @param request advance project status request
   */
  void moveProjectStatusNext(HasProjectId request);

  /**
   * Moves project status back to the previous value in the workflow for the specified project.
   *
   * @param request move project status request
   */
  void moveProjectStatusPrevious(HasProjectId request);

}
