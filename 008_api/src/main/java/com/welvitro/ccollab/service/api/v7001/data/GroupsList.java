package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Groups in hierarchy order; each group's level gives its depth.
 */
public class GroupsList implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, not null; setGroups keeps the given list itself, not a copy.
     */
    private ArrayList<Group> groups = new ArrayList<Group>();

    public ArrayList<Group> getGroups()
    {
        return groups;
    }

    public void setGroups(ArrayList<Group> groups)
    {
        this.groups = groups;
    }
}
