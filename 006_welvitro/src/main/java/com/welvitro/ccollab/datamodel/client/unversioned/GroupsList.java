package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Groups flattened from their tree in depth-first order, with each group's depth in the tree.
 */
@SuppressWarnings("serial")
public class GroupsList implements IsSerializable {
    private ArrayList<IGroup> nodes;
    /**
     * Keyed by group, so lookups rely on IGroup equality and hashing.
     */
    private HashMap<IGroup, Integer> levels;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private GroupsList() {
    }

    public GroupsList(ArrayList<IGroup> nodes, HashMap<IGroup, Integer> levels) {
        // The list and map are kept as given, not copied.
        this.nodes = nodes;
        this.levels = levels;
    }

    public ArrayList<IGroup> getNodes() {
        // Returns the stored list itself; changes to it change this object.
        return nodes;
    }

    public HashMap<IGroup, Integer> getLevels() {
        return levels;
    }

    /**
     * @return the depth of the group, 0 for a top-level group or one not in the list
     */
    public int getLevel(IGroup group) {
        Integer level = levels.get(group);
        // A group missing from the map reads as 0, the same as a top-level group.
        return level == null ? 0 : level;
    }
}
