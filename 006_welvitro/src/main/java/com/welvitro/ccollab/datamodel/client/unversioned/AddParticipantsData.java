/*
 * Carries the users, groups and recent participants offered when adding review participants, with
 * flags telling whether the user and group lists are partial. It is sent over GWT RPC, which
 * relies on the private no-argument constructor; the public constructor sets every field once and
 * the getters only read them.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IRecentParticipants;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.ccollab.datamodel.client.impl.DMRecentParticipants;

import java.util.ArrayList;

/**
 * Users, groups and recent participants available for adding as participants
 */
public class AddParticipantsData implements IsSerializable
{
    /**
     * Max days UI should rely on to decide if a user assignment is recent or not.
     */
    public static final int DAYS_ASSIGNMENT_IS_RECENT = 180;

    private ArrayList<? extends IUser> users;
    /**
     * The constructor's boolean arguments are boxed into these Boolean fields, so the getters
     * return Boolean rather than boolean.
     */
    private Boolean partialUsers;
    private GroupsList pools;
    private Boolean partialGroups;
    private DMRecentParticipants recentParticipants;

    public AddParticipantsData(ArrayList<? extends IUser> users, boolean partialUsers, GroupsList pools, boolean partialGroups, DMRecentParticipants recentParticipants)
    {
        this.users = users;
        this.pools = pools;
        this.partialUsers = partialUsers;
        this.partialGroups = partialGroups;
        this.recentParticipants = recentParticipants;
    }

    /**
     * Kept for GWT RPC deserialization, which needs a no-argument constructor; it leaves every
     * field null.
     */
    @SuppressWarnings("unused")
    private AddParticipantsData()
    {
    }

    public ArrayList<? extends IUser> getUsers()
    {
        return users;
    }

    public Boolean isPartialUsers()
    {
        return partialUsers;
    }

    public GroupsList getPools()
    {
        return pools;
    }

    public Boolean isPartialGroups()
    {
        return partialGroups;
    }

    /**
     * Stored as the concrete DMRecentParticipants but exposed only through the IRecentParticipants
     * interface.
     */
    public IRecentParticipants getRecentParticipants()
    {
        return recentParticipants;
    }
}
