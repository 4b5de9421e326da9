package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Maps;
import com.welvitro.ccollab.datamodel.GroupDescription.GroupType;
import com.welvitro.ccollab.datamodel.GroupSyncXMLParser.GroupInfo;
import com.welvitro.ccollab.datamodel.GroupSyncXMLParser.IMemberTypeVisitor;
import com.welvitro.ccollab.datamodel.GroupSyncXMLParser.Member;
import com.welvitro.ccollab.datamodel.MetaDataDescription.Type;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class Engine {
  @SuppressWarnings({"UnusedDeclaration"})
  private static final Log log = LogFactory.getLog(Engine.class);

  private SystemGlobals systemGlobals;

  public List<String> groupSync(InputSource syncXml, boolean deleteGroups, boolean createUsers, User actor) throws GroupSyncException {
    // When a proxy is present, the raw XML bytes are forwarded and the proxy's result is returned.
    // The local path below always returns an empty list.
    if (getImplProxy() != null) {
      final byte[] syncXmlBytes;
      try {
        InputStream byteStream = syncXml.getByteStream();
        if (byteStream != null) {
          // The byte stream is preferred. The character stream is read only when there is no byte
          // stream.
          syncXmlBytes = IOUtils.toByteArray(byteStream);
        } else {
          syncXmlBytes = IOUtils.toByteArray(syncXml.getCharacterStream());
        }
      } catch (IOException e) {
        throw new GroupSyncException("Problem reading xml: " + e.getMessage(), e);
      }
      return getImplProxy().groupSync(syncXmlBytes, deleteGroups, createUsers);
    } else {
      Map<GroupInfo, List<Member>> newGroupData;
      try {
        newGroupData = GroupSyncXMLParser.parse(syncXml);
      } catch (IOException e) {
        throw new GroupSyncException("Problem reading xml to sync to: " + e.getMessage(), e);
      } catch (SAXException e) {
        throw new GroupSyncException("Problem parsing xml to sync to: " + e.getMessage(), e);
      }

      GroupDescription allUsersGroup = groupFindBuiltIn(GroupType.ALL_USERS);
      // The set of groups that currently contain all-users is taken once, before any changes.
      // Later comparisons use this snapshot, not the live state.
      Set<GroupDescription> groupsWithAllUsers = new HashSet<GroupDescription>(groupsByChildGroup(allUsersGroup));

      Set<GroupDescription> carryoverGroups = new HashSet<GroupDescription>(newGroupData.size());
      Set<GroupInfo> groupsToCreate = new HashSet<GroupInfo>(newGroupData.size());
      Map<GroupDescription, GroupInfo> groupsToUpdate = new HashMap<GroupDescription, GroupInfo>(newGroupData.size());
      Set<String> futureGroupGuids = new HashSet<String>(newGroupData.size());
      Set<String> groupInfoTitle = new HashSet<String>(newGroupData.size());

      // Find groups to create, update or carry over unchanged
      for (GroupInfo groupInfo : newGroupData.keySet()) {
        futureGroupGuids.add(groupInfo.guid);
        GroupDescription g = groupByGuid(groupInfo.guid);
        if (g == null) {
          // Name uniqueness is checked only for groups being created. It is checked against
          // existing groups and against titles seen earlier in this same file, so two new groups
          // with the same title fail on the second one.
          if (!getSystemGlobals().getAllowDuplicateGroupNames()) {
            if (!isGroupNameUnique(groupInfo.title)) {
              throw new GroupSyncException(
                  "Error: Can't create group with guid '" + groupInfo.guid + "' because group name '" +
                      groupInfo.title + "' already exists. Check 'Allow duplicate group names' option in Collab settings'.");
            } else if (groupInfoTitle.contains(groupInfo.title)) {
              throw new GroupSyncException("Error: Can't create group with guid '" + groupInfo.guid +
                  "' because group name  '" + groupInfo.title + "' appears at least twice in sync file. Check 'Allow duplicate group names' option in Collab settings'.");
            }
            groupInfoTitle.add(groupInfo.title);
          }

          groupsToCreate.add(groupInfo);
        } else if (g.getType() == GroupType.SYNC) {
          // A sync group is left untouched only when both its stored attributes and its all-users
          // membership already match the file. Anything else is rewritten in the update pass.
          if (groupInfo.correctFor(g) && groupInfo.includesAllUsers == groupsWithAllUsers.contains(g)) {
            carryoverGroups.add(g);
          } else {
            groupsToUpdate.put(g, groupInfo);
          }
        } else {
          // Only SYNC-type groups may be driven by sync data. A guid matching a group of any other
          // type aborts the whole run.
          throw new GroupSyncException("Error: Can't update group with guid '" + groupInfo.guid +
              "' because it wasn't originally created by a sync operation.");
        }
      }

      // Groups that should be removed; either flagged as inactive or deleted
      Set<GroupDescription> groupsToRemove = new HashSet<GroupDescription>(30);
      // Any sync group whose guid is absent from the file gets removed. When deleteGroups is set,
      // one group that cannot be deleted fails the sync before any changes are made.
      for (GroupDescription g : groupsByType(GroupDescription.GroupType.SYNC)) {
        if (!carryoverGroups.contains(g) && !groupsToUpdate.containsKey(g)) {
          String deleteFailureMessage = g.getWhyCanNotDelete(actor);
          if (deleteGroups && deleteFailureMessage != null) {
            throw new GroupSyncException("Error: Can't delete group '" + g.getDisplayName() + "': " + deleteFailureMessage);
          }

          groupsToRemove.add(g);
        }
      }

      Map<GroupInfo, List<Member>> membersToAdd = new HashMap<GroupInfo, List<Member>>(newGroupData.size());

      Map<GroupDescription, Set<User>> usersToRemove = new HashMap<GroupDescription, Set<User>>(newGroupData.size());
      // Users that don't exist yet are collected here and created together later
      final Set<Member> usersToCreate = new HashSet<Member>(getBatchFetchSize());
      final Map<GroupDescription, Set<GroupDescription>> subgroupsToRemove = new HashMap<GroupDescription, Set<GroupDescription>>(newGroupData.size());

      final Map<GroupDescription, Set<User>> groupAdminsToRemove = Maps.newHashMap();

      final ClosureReturn<Integer> ignoredUsers = ClosureReturn.create(0);

      for (Map.Entry<GroupInfo, List<Member>> entry : newGroupData.entrySet()) {
        final GroupInfo groupInfo = entry.getKey();
        final List<Member> memberInfo = entry.getValue();

        final List<Member> newMembers = new ArrayList<Member>(memberInfo.size());
        // These sets start as the group's current members and shrink as the sync data names each
        // one. Whatever is left at the end of the member loop is removed, so only the differences
        // are applied.
        final Set<User> usersToRemoveFromThisGroup = new HashSet<User>();
        final Set<User> groupAdminsToRemoveFromThisGroup = new HashSet<User>();
        final Set<GroupDescription> groupsToRemoveFromThisGroup = new HashSet<GroupDescription>();

        GroupDescription g = groupByGuid(groupInfo.guid);
        if (g != null) {
          if (g.getType() == GroupType.SYNC) {
            groupAdminsToRemoveFromThisGroup.addAll(usersGroupAdmins(g));
            usersToRemoveFromThisGroup.addAll(usersByGroup(g));
            groupsToRemoveFromThisGroup.addAll(groupsByParentGroup(g));
            // The all-users group is never removed as a subgroup by membership sync. That link is
            // managed only by the includesAllUsers flag further down.
            groupsToRemoveFromThisGroup.remove(allUsersGroup);
          } else {
            throw new GroupSyncException("Error: Can't update group '" + groupInfo.guid + "' since it wasn't originally created by sync.");
          }
        }

        for (final Member member : memberInfo) {
          // Validation happens before anything is written. A visitor returns a GroupSyncException
          // instead of throwing it, and the loop below rethrows it, so a bad member aborts the
          // sync before any group is deleted, created or changed.
          GroupSyncException exception = member.type.accept(new IMemberTypeVisitor<GroupSyncException>() {
            public GroupSyncException visitGroupAdmin() {
              final User u = userByLogin(member.name);
              if (u == null) {
                // Unknown logins are skipped and counted unless createUsers is set. In that case
                // they are queued for creation and added as members later.
                if (!createUsers) {
                  ignoredUsers.set(ignoredUsers.get() + 1);
                } else {
                  usersToCreate.add(member);
                  newMembers.add(member);
                }
              } else if (groupAdminsToRemoveFromThisGroup.contains(u)) {
                groupAdminsToRemoveFromThisGroup.remove(u);
              } else {
                newMembers.add(member);
              }
              return null;
            }

            public GroupSyncException visitUser() {
              final User u = userByLogin(member.name);
              if (u == null) {
                if (!createUsers) {
                  ignoredUsers.set(ignoredUsers.get() + 1);
                } else {
                  usersToCreate.add(member);
                  newMembers.add(member);
                }
              } else if (usersToRemoveFromThisGroup.contains(u)) {
                usersToRemoveFromThisGroup.remove(u);
              } else {
                newMembers.add(member);
              }
              return null;
            }

            public GroupSyncException visitGroup() {
              GroupDescription sub = groupByGuid(member.name);
              if (sub == null) {
                // A child guid with no group yet is accepted only if this same sync file creates
                // that group. Otherwise the reference could never be resolved.
                if (!futureGroupGuids.contains(member.name)) {
                  return new GroupSyncException("Error: Can't set non-existent group '" + member.name + "' as child group");
                } else {
                  newMembers.add(member);
                }
              } else if (groupsToRemoveFromThisGroup.contains(sub)) {
                groupsToRemoveFromThisGroup.remove(sub);
              } else if (futureGroupGuids.contains(member.name) || sub.getType() != GroupType.SYNC) {
                newMembers.add(member);
              } else {
                return new GroupSyncException("Error: Can't set group '" + member.name + "' as child group because it's scheduled for removal.");
              }
              return null;
            }
          });
          if (exception != null) {
            throw exception;
          }
        }

        membersToAdd.put(groupInfo, newMembers);
        // For a group that does not exist yet, g is null and these sets stay empty. The removal
        // loops later do nothing for that key.
        groupAdminsToRemove.put(g, groupAdminsToRemoveFromThisGroup);
        usersToRemove.put(g, usersToRemoveFromThisGroup);
        subgroupsToRemove.put(g, groupsToRemoveFromThisGroup);
      }

      if (ignoredUsers.get() > 0) {
        log.info("Error: Ignoring " + ignoredUsers + " member-users due to lack of the create-users flag.");
      }

      // Delete or deactivate groups that weren't present in the sync data
      for (GroupDescription group : groupsToRemove) {
        if (deleteGroups) {
          groupDelete(group, actor);
        } else {
          group.setActive(false);
        }
      }

      // Create groups that did not previously exist
      for (GroupInfo groupInfo : groupsToCreate) {
        GroupDescription newGroup = groupCreateSync(groupInfo.guid);
        // New groups join the update map so they receive their title, flags and all-users link in
        // the same pass as changed groups.
        groupsToUpdate.put(newGroup, groupInfo);
      }
      // This save makes the newly created groups and the removals visible before attributes and
      // memberships are applied.
      saveAll();

      // Apply the sync data to new and changed groups.
      for (Map.Entry<GroupDescription, GroupInfo> entry : groupsToUpdate.entrySet()) {
        final GroupDescription group = entry.getKey();
        final GroupInfo info = entry.getValue();
        group.setTitle(info.title); // Just in case its name changed

        // Null attributes in the sync data mean "leave unchanged". Only the title is always
        // overwritten.
        if (info.description != null) {
          group.setDescription(info.description);
        }

        if (info.reportingOnly != null) {
          group.setReportingOnly(info.reportingOnly);
        }

        if (info.reviewPool != null) {
          group.setReviewPool(info.reviewPool);
        }

        if (info.enabled != null) {
          group.setActive(info.enabled);
        }
        if (info.includesAllUsers != null) {
          // The all-users link is toggled only when the requested state differs from the snapshot
          // taken at the start.
          if (info.includesAllUsers != groupsWithAllUsers.contains(group)) {
            if (info.includesAllUsers) {
              groupMemberAdd(group, allUsersGroup);
            } else {
              groupMemberRemove(group, allUsersGroup);
            }
          }
        }

      }

      for (Map.Entry<GroupDescription, Set<GroupDescription>> entry : subgroupsToRemove.entrySet()) {
        final GroupDescription group = entry.getKey();
        final Set<GroupDescription> subgroups = entry.getValue();
        for (GroupDescription subgroup : subgroups) {
          groupMemberRemove(group, subgroup);
        }
      }

      // Users are created once, even if they appear in several groups, because usersToCreate is a
      // set of members.
      for (Member userInfo : usersToCreate) {
        userCreate(userInfo.name);
      }
      for (Map.Entry<GroupDescription, Set<User>> entry : groupAdminsToRemove.entrySet()) {
        final GroupDescription group = entry.getKey();
        final Set<User> groupAdmins = entry.getValue();
        for (User groupAdmin : groupAdmins)
          groupMemberAdminRemove(group, groupAdmin);
      }
      for (Map.Entry<GroupDescription, Set<User>> entry : usersToRemove.entrySet()) {
        final GroupDescription group = entry.getKey();
        final Set<User> users = entry.getValue();
        for (User user : users)
          groupMemberRemove(group, user);
      }

      saveAll(); //groups are updated, have to save before adding new members

      // Members are added only after the second save, so users created above and groups created or
      // renamed earlier are visible to the lookups here. Any entry that still cannot be resolved
      // means the earlier phases disagree with the parsed data, and the method stops with a
      // DataModelException.
      for (Map.Entry<GroupInfo, List<Member>> entry : membersToAdd.entrySet()) {
        final GroupDescription group = groupByGuid(entry.getKey().guid);
        if (group == null) {
          log.error("Error finding group '" + entry.getKey().guid + "'; groups are in an inconsistent state");
          throw new DataModelException("Error finding group; groups are in an inconsistent state");
        }

        final List<Member> members = entry.getValue();
        for (final Member member : members) {
          member.type.accept(new IMemberTypeVisitor<Void>() {
            public Void visitGroupAdmin() {
              final User groupAdmin = userByLogin(member.name);
              if (groupAdmin == null) {
                log.error("Error finding group admin user '" + member.name + "'; groups are in an inconsistent state");
                throw new DataModelException("Error finding group admin user; groups are in an inconsistent state");
              }
              groupMemberAdminAdd(group, groupAdmin);
              return null;
            }

            public Void visitUser() {
              final User user = userByLogin(member.name);
              if (user == null) {
                log.error("Error finding user '" + member.name + "'; groups are in an inconsistent state");
                throw new DataModelException("Error finding user; groups are in an inconsistent state");
              }
              groupMemberAdd(group, user);
              return null;
            }

            public Void visitGroup() {
              final GroupDescription subgroup = groupByGuid(member.name);
              if (subgroup == null) {
                log.error("Error finding subgroup '" + member.name + "'; groups are in an inconsistent state");
                throw new DataModelException("Error finding subgroup; groups are in an inconsistent state");
              }
              groupMemberAdd(group, subgroup);
              return null;
            }
          });
        }
      }

      return Collections.emptyList();
    }
  }


  /**
   * Does nothing if any argument is null. After creating the link, the cached changelists for the
   * review are invalidated so readers see it.
   */
  public void joinReviewChangelistCreate(Review review, Changelist changelist, User user) {
    if (review == null || changelist == null || user == null) {
      return;
    }

    JoinReviewChangelistData data = new JoinReviewChangelistData();
    data.initialize(review, changelist, user);
    createHelper(data);
    CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(review.getId());
  }

  public MetaDataDescription metaDataDescriptionCreateSelectField(String category, String prompt, String description,
                                                                  int sequence, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreateSelectField(category, prompt, description, sequence, false, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreateSelectField(String category, String prompt, String description,
                                                                  int sequence, boolean typeIn, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreateSelectField(category, prompt, description, sequence, typeIn, targetType, false);
  }

  public MetaDataDescription metaDataDescriptionCreateSelectField(String category, String prompt, String description,
                                                                  int sequence, boolean typeIn, Class<? extends EngineObjectBase<?, ?>> targetType,
                                                                  boolean perUser) {
    // typeIn is stored as the validator string, "true" or "false".
    return metaDataDescriptionCreate(category, prompt, description, sequence, Type.SELECTION,
        null, null, Boolean.toString(typeIn), targetType, perUser);
  }

  public MetaDataDescription metaDataDescriptionCreateMultiSelectField(String category, String prompt,
                                                                       String description, int sequence, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreateMultiSelectField(category, prompt, description, sequence, targetType, false);
  }

  public MetaDataDescription metaDataDescriptionCreateMultiSelectField(String category, String prompt,
                                                                       String description, int sequence, Class<? extends EngineObjectBase<?, ?>> targetType,
                                                                       boolean perUser) {
    return metaDataDescriptionCreate(category, prompt, description, sequence, Type.MULTI_SELECTION,
        null, null, null, targetType, perUser);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, Type type, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, "", 0, type, null, null, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, Type type, int min, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, "", 0, type, min, null, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, Type type,
                                                       int min, int max, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, "", 0, type, min, max, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, String description,
                                                       int sequence, Type type, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, description, sequence, type, null, null, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, String description,
                                                       int sequence, Type type, Integer min, Integer max, String validator,
                                                       Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, description, sequence, type, min, max, validator, targetType, false);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, String description,
                                                       int sequence, Type type, Integer min, Integer max, String validator,
                                                       Class<? extends EngineObjectBase<?, ?>> targetType, boolean perUser) {
    // Only the first hit for this category and prompt is examined.
    List<MetaDataDescription> hits = metaDataDescriptionsFind(1, category, prompt);
    for (MetaDataDescription desc : hits) {
      // An active description of the same type is reused. It is saved only if its sequence,
      // description or a given min or max differs. perUser is updated only as part of that save.
      if (type.equals(desc.getType()) && desc.isActive()) {
        if (desc.getSequenceNumber() != sequence || !desc.getDescription().equals(description)
            || (min != null && desc.getMinimum() != min.intValue())
            || (max != null && desc.getMaximum() != max.intValue())) {
          desc.setSequenceNumber(sequence);
          desc.setDescription(description);
          if (min != null) {
            desc.setMinimum(min);
          }
          if (max != null) {
            desc.setMaximum(max);
          }
          if (desc.isPerUser() != perUser) {
            desc.setPerUser(perUser);
          }
          desc.save(true);
        }
        return desc;
      } else if ("user-login-prompt-text".equals(prompt) && !type.equals(desc.getType())) {
        final String val = systemGlobals.getUserLoginPromptText();
        final List<MetaDataDescription> descList = new ArrayList<MetaDataDescription>();
        descList.add(desc);
        Map<MetaDataDescription, MetaDataValue> existingUserLoginPromptValue = this.metaDataValuesGet(descList, null);
        final MetaDataValue existingValue = existingUserLoginPromptValue.get(desc);
        if (existingValue != null) {
          existingValue.delete();
        }
        desc.setType(type);
        Type t = Type.fromDatabaseChar(type.getDatabaseChar());
        // Use largest maximum length for converted value.
        desc.setMaximum(t.getLargestMaximum());
        desc.save(true);
        if (!Strings.isBlank(val)) {
          metaDataValueCreate(desc, null, val, null);
        }
        return desc;
      }
    }

    // couldn't find it; create it
    MetaDataDescriptionData data = new MetaDataDescriptionData();
    data.initialize(category, prompt, description, sequence, type, min, max, validator, targetType, perUser);
    // Metadata caches are purged before the new description is created and loaded by its id.
    purgeMetaDataCaches();
    return loadEngineObjectById(MetaDataDescription.class, createHelper(data));
  }

  public void setMetaDataFieldDescriptions(List<MetaDataDescription> metaDataDescriptions, MetaDataObject metaData, String metaDataTitle) {
    HashSet<Integer> templateFieldIds = new HashSet<Integer>(metaDataDescriptions.size());
    for (MetaDataDescription mdd : metaDataDescriptions) {
      templateFieldIds.add(mdd.getId());
    }
    // Only the ids are stored, so order and duplicates are lost. The reader below restores order
    // by sequence number.
    metaData.setIntegerSet(metaDataTitle, templateFieldIds);
  }

  public List<MetaDataDescription> getMetaDataFieldDescriptions(String fieldCategory, final boolean onlyActive, final MetaDataObject metaData) {
    Set<Integer> templateFieldIds = metaData.getIntegerSet(fieldCategory);
    List<MetaDataDescription> results;
    if (templateFieldIds == null) {
      // When no ids are stored, the result is an empty list. Sorting an empty list is allowed even
      // though it is immutable.
      results = Collections.<MetaDataDescription>emptyList();
    } else {
      results = queryObjectsByIds(MetaDataDescriptionData.class, templateFieldIds);
    }

    Collections.sort(results, new Comparator<MetaDataDescription>() {
      public int compare(MetaDataDescription d1, MetaDataDescription d2) {
        int cmp = CompareUtils.compare(d1.getSequenceNumber(), d2.getSequenceNumber());
        if (cmp == 0) {
          // The id breaks ties between equal sequence numbers, so the order is stable across
          // calls.
          cmp = d1.getId().compareTo(d2.getId()); // consistentify
        }
        return cmp;
      }
    });

    if (onlyActive) {
      // The list is copied before filtering so the list returned by the query is not modified.
      results = new ArrayList<MetaDataDescription>(results);
      Iterator<MetaDataDescription> iter = results.iterator();
      while (iter.hasNext()) {
        if (!iter.next().isActive()) {
          iter.remove();
        }
      }
    }
    return results;
  }

  public List<MetaDataDescription> metaDataDescriptionsForCategory(String category) {
    return metaDataDescriptionsForCategory(category, false);
  }

  public List<MetaDataDescription> metaDataDescriptionsForCategory(String category, boolean active) {
    // The results are capped at 1000 descriptions, and all prompts are included.
    List<MetaDataDescription> result = metaDataDescriptionsFind(1000, category, null);
    if (active)
      result = MetaDataDescription.getActiveItems(result);
    return result;
  }


  public List<MetaDataDescription> metaDataDescriptionsFind(int maxResults, String category, String prompt) {
    return metaDataDescriptionsFind(true, maxResults, category, prompt);
  }

}
