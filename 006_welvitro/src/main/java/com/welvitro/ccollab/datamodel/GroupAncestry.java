package com.welvitro.ccollab.datamodel;

/**
 * One ancestor-descendant pair of groups.
 */
public class GroupAncestry extends EngineObjectBase<GroupAncestry, GroupAncestryData> {
    /**
     * Wraps one GroupAncestryData row.
     */
    public GroupAncestry(Engine engine, GroupAncestryData data) {
        super(engine, data);
    }
}
