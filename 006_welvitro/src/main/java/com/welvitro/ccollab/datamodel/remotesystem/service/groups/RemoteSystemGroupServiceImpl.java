/*
 * Keeps a remote system's groups in step with a map from remote group names to member names: one
 * parent group, recorded as the remote system's group id, holds one child group per remote group.
 * syncGroups finds or creates the parent and each child, links children under the parent, adds and
 * removes users so each child matches the mapped remote members, then detaches groups no longer
 * listed before saving through the engine. disableSyncedGroups unlinks the parent, detaches its
 * children and deactivates the parent. A group found by name is reused and reactivated if
 * inactive; a new one is created only when none exists, and it gets a unique title.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service.groups;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemGroupInfo;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteUserMappingServiceImpl;
import com.welvitro.utils.Hashing;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemGroupServiceImpl implements RemoteSystemGroupService {
  public static final Log log = LogFactory.getLog(RemoteSystemGroupServiceImpl.class);

  private Engine engine;

  public RemoteSystemGroupServiceImpl(Engine engine) {
    this.engine = engine;
  }

  /**
   * Performs disabling of synced groups for remote system. If group id is 0 then
   * we should do nothing.
   *
   * @param remoteSystem for which we should disable synced founded groups
   */
  @Override
  public void disableSyncedGroups(RemoteSystem remoteSystem) {
    // A group id of 0 marks a remote system with no synced parent group, so there is nothing to
    // detach.
    if (remoteSystem.getGroupId() == 0) {
      return;
    }
    log.info(
        "Group sync was disabled for remote system " +
            remoteSystem.getTitle()
    );

    RemoteSystemGroupInfo existingGroupsInfo = engine.groupsByRemoteSystem(remoteSystem);
    // Clearing the id unlinks the parent from the remote system; the groups themselves are kept
    // and only deactivated below.
    remoteSystem.setGroupId(0);

    GroupDescription parentGroup = existingGroupsInfo.getParentGroup();
    if (parentGroup == null) {
      return;
    }

    parentGroup.setActive(false);

    for (GroupDescription childGroup : existingGroupsInfo.getChildrenGroups()) {
      engine.groupMemberRemove(parentGroup, childGroup);

      // A child is deactivated only when no other group still contains it after it leaves this
      // parent, so a group shared with another parent stays active.
      if (engine.groupsByChildGroup(childGroup).size() == 0)
        childGroup.setActive(false);
      log.info(
          "Group sync: removed group " +
          "'" + childGroup.getLdapDN() + "'" + " for remote system " +
          remoteSystem.getTitle()
      );
    }
  }

  /**
   * Performs syncing of groups for remote system with respect to list of linked groups and
   * remote system members.
   *
   * @param remoteSystem remote system for which we should sync groups
   * @param groupToMembers linked groups with the members of every group
   */
  @Override
  public void syncGroups(RemoteSystem remoteSystem, Map<String, List<String>> groupToMembers) {
    RemoteSystemGroupInfo existingGroupsInfo = engine.groupsByRemoteSystem(remoteSystem);
    // Starts as every linked group; the parent and each group still present in the map are removed
    // from this list, and whatever remains is detached at the end.
    List<GroupDescription> groupsToDeactivate = Lists.newArrayList(existingGroupsInfo.getAllGroups());

    GroupDescription parentGroup = existingGroupsInfo.getParentGroup();

    // Synchronize nothing case
    if (groupToMembers.isEmpty()) {
      // if there is parent group to synchronize, we need continue syncing child groups
      if (parentGroup == null)
        return;

      // With an empty map but an existing parent, the remote system is unlinked from the parent
      // and every child is detached from it.
      remoteSystem.setGroupId(0);
      for (GroupDescription childGroup : existingGroupsInfo.getChildrenGroups()) {
        engine.groupMemberRemove(parentGroup, childGroup);

        log.info(
            "Group sync: removed group " +
                "'" + childGroup.getLdapDN() + "'" + " for remote system " +
                remoteSystem.getTitle()
        );
      }
    } else {
      // no parent group linked yet: find, create or reactivate it
      if (parentGroup == null) {
        // The parent is looked up by its generated name as an LDAP DN, e.g. title 'Core' gives
        // 'Core Parent Group'.
        String parentGroupName = createParentGroupName(remoteSystem);
        parentGroup = engine.getGroupByLdapDn(parentGroupName);

        if (parentGroup == null) {
          parentGroup = createGroup(engine, parentGroupName);
          parentGroup.setDescription("Synchronized Repo: " + remoteSystem.getJsonConfig().getRepoUri());

          log.info(
              "Group sync: created parent group " +
                  "'" + parentGroup.getLdapDN() + "'" + " for remote system" +
                  " " + remoteSystem.getTitle()
          );
        } else if (!parentGroup.isActive()){
          parentGroup.setActive(true);

          log.info(
              "Group sync: activated parent group " +
                  "'" + parentGroup.getLdapDN() + "'" + " for remote system" +
                  " " + remoteSystem.getTitle()
          );
        }

        remoteSystem.setGroupId(parentGroup.getId());
      }

      // Keeps the parent out of the final detach and deactivate pass.
      groupsToDeactivate.remove(parentGroup);
    }

    for (Map.Entry<String, List<String>> groupToMember  : groupToMembers.entrySet()) {
      String remoteGroupName = groupToMember.getKey();
      // Lookup order: groups already linked to this remote system, then any group whose LDAP DN is
      // this name, then a newly created group.
      GroupDescription group = existingGroupsInfo.getGroup(remoteGroupName);

      if (group == null) {
        group = engine.getGroupByLdapDn(remoteGroupName);

        if (group == null) {
          group = createGroup(engine, remoteGroupName);
          log.info(
              "Group sync: created group " +
                  "'" + group.getLdapDN() + "'" + " for remote system " +
                  remoteSystem.getTitle()
          );
        } else if (!group.isActive()) {
          group.setActive(true);

          log.info(
              "Group sync: activated group " +
                  "'" + group.getLdapDN() + "'" + " for remote system " +
                  remoteSystem.getTitle()
          );
        }
      }

      // Only groups that are not yet children of the parent are linked, so repeated syncs do not
      // link the same child again.
      if (!existingGroupsInfo.getChildrenGroups().contains(group)) {
        engine.groupMemberAdd(parentGroup, group, true);
      }

      // sync members
      List<User> existingMembers = engine.usersByGroup(group);
      List<String> remoteMembers= groupToMember.getValue();

      // A fresh mapping service for each group turns remote member names into users; names with no
      // matching user are only logged and never added.
      RemoteUserMappingServiceImpl userMappingService = new RemoteUserMappingServiceImpl(engine, remoteSystem);
      List<User> mappedRemoteMembers = userMappingService.getUsers(remoteMembers);
      userMappingService.logNotFound();

      for (User remoteMember : mappedRemoteMembers) {
        // Adds mapped users missing from the group; e.g. existing {a, b} and mapped {b, c} adds c
        // here, and the next loop removes a.
        if (!existingMembers.isEmpty() && existingMembers.contains(remoteMember)) {
          continue;
        }
        engine.groupMemberAdd(group, remoteMember, true);

        log.info(
            "Group sync: added user " +
                "'" + remoteMember.getLogin() + "'" + " to group" +
                " '" + group.getLdapDN() + "'" + " for remote system" +
                " " + remoteSystem.getTitle()
        );
      }

      for (User existingMember : existingMembers) {
        if (!mappedRemoteMembers.contains(existingMember)) {
          engine.groupMemberRemove(group, existingMember);

          log.info(
              "Group sync: removed user " +
                  "'" + existingMember.getLogin() + "'" + " from group" +
                  " '" + group.getLdapDN() + "'" + " for remote system" +
                  " " + remoteSystem.getTitle()
          );
        }
      }

      groupsToDeactivate.remove(group);
    }

    for (GroupDescription existingGroup : groupsToDeactivate) {
      engine.groupMemberRemove(parentGroup, existingGroup);

      // Same rule as when disabling: the group is deactivated only if no group still contains it.
      if (engine.groupsByChildGroup(existingGroup).size() == 0) {
        existingGroup.setActive(false);
      }

      log.info(
          "Group sync: removed group " +
              "'" + existingGroup.getLdapDN() + "'" + " for remote system " +
              remoteSystem.getTitle()
      );
    }

    engine.saveAll();
  }

  /**
   * Generate parent group name based on repo title
   */
  @Override
  public String createParentGroupName(
      RemoteSystem remoteSystem
  ) {
    // The result also serves as the parent group's LDAP DN in syncGroups, so a changed format
    // would no longer match parents created under the old name.
    return remoteSystem.getTitle() + " Parent Group";
  }

  private GroupDescription createGroup(Engine engine, String name) {
    // A generated GUID keys the new group; the title is made unique, while the LDAP DN keeps the
    // exact remote name, which is what later lookups by LDAP DN match.
    GroupDescription group = engine.groupCreateSync(Hashing.getGuid());
    group.setTitle(getUniqueGroupTitle(engine, name));
    group.setLdapDN(name);
    group.setSource(GroupDescription.GroupSource.REMOTE_SYSTEM);
    group.save(true);
    return group;
  }

  private String getUniqueGroupTitle(Engine engine, String title) {
    // Appends 1 to 99 to a title that is taken, e.g. with 'Dev' and 'Dev1' taken it gives 'Dev2';
    // if every candidate is taken, the plain title is returned.
    if (engine.getGroupsCountByTitle(title) == 0) {
      return title;
    }
    for (int i = 1; i < 100; i++) {
      String candidateTitle = title + i;
      if (engine.getGroupsCountByTitle(candidateTitle) == 0) {
        return candidateTitle;
      }
    }
    return title;
  }

}
