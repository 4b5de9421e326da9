/*
 * Exposes a build-status event: its source repository, its status carried as a WorkItem, a
 * collaborator-status flag and its branch names.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;

import java.util.List;

public interface BuildStatusPayload {
  RemoteSystemRepository getRepository();

  WorkItem getBuildStatus();

  Boolean isCollaboratorStatus();

  List<String> getBranches();
}
