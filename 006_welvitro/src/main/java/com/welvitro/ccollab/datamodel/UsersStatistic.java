/*
 * Mutable holder for eight int counts about users, each with a plain getter and setter. No setter
 * checks its value, and nothing ties the counts to each other, so, for example, adminsCount is
 * never compared against usersCount.
 */
package com.welvitro.ccollab.datamodel;

public class UsersStatistic
{
	/**
	 * The fields have package access, so classes in this package can read or write them without
	 * the accessors. Any count that is never set reads as 0.
	 */
	int usersCount;
	int adminsCount;
    int groupAdminsCount;
	int disabledUsersCount;
	int loggedInNowUsersCount;
	int loggedInUsersCount;
	int activeLast24HoursUsersCount;
	int activeLast30DaysUsersCount;

	public int getUsersCount()
	{
		return usersCount;
	}

	/**
	 * Any int is accepted, including negatives.
	 */
	public void setUsersCount(int usersCount)
	{
		this.usersCount = usersCount;
	}

	public int getAdminsCount()
	{
		return adminsCount;
	}

	public void setAdminsCount(int adminsCount)
	{
		this.adminsCount = adminsCount;
	}

    public int getGroupAdminsCount() { return this.groupAdminsCount; }

    public void setGroupAdminsCount(int groupAdminsCount) { this.groupAdminsCount = groupAdminsCount; }

    public int getDisabledUsersCount()
	{
		return disabledUsersCount;
	}

	public void setDisabledUsersCount(int disabledUsersCount)
	{
		this.disabledUsersCount = disabledUsersCount;
	}

	public int getLoggedInNowUsersCount()
	{
		return loggedInNowUsersCount;
	}

	public void setLoggedInNowUsersCount(int loggedInNowUsersCount)
	{
		this.loggedInNowUsersCount = loggedInNowUsersCount;
	}

	public int getLoggedInUsersCount()
	{
		return loggedInUsersCount;
	}

	public void setLoggedInUsersCount(int loggedInUsersCount)
	{
		this.loggedInUsersCount = loggedInUsersCount;
	}

	public int getActiveLast24HoursUsersCount()
	{
		return activeLast24HoursUsersCount;
	}

	public void setActiveLast24HoursUsersCount(int activeLast24HoursUsersCount)
	{
		this.activeLast24HoursUsersCount = activeLast24HoursUsersCount;
	}

	public int getActiveLast30DaysUsersCount()
	{
		return activeLast30DaysUsersCount;
	}

	public void setActiveLast30DaysUsersCount(int activeLast30DaysUsersCount)
	{
		this.activeLast30DaysUsersCount = activeLast30DaysUsersCount;
	}
}
