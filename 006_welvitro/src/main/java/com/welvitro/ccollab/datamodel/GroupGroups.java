package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

/**
 * One parent-child link between two groups, stored as ids.
 */
public class GroupGroups extends EngineObjectBase<GroupGroups, GroupGroupsData>

{

  /**
   * Creates a new object from a data assembly
   * @param engine owningEngine
   * @param data dataContainer
   */
  public GroupGroups( Engine engine, GroupGroupsData data )
  {
    super(engine, data);
  }

  public GroupDescription getParent()
  {
    return getEngine().loadEngineObjectById(GroupDescription.class, data.parentId);
  }

  public GroupDescription getChild()
  {
    return getEngine().loadEngineObjectById(GroupDescription.class, data.childId);
  }

  public Integer getParentId()
  {
    return data.parentId;
  }

  public Integer getChildId()
  {
    return data.childId;
  }

  /**
   * Returns object's audit log
   * @return  list with audit log information
   */
  @Override
  public AuditLogBuilder getAuditLogBuilder()
  {
    // Logs loaded groups rather than ids, so building it queries the engine twice.
    return
      new AuditLogBuilder()
        .append("parentId", getParent())
        .append("childId", getChild());
  }
}
