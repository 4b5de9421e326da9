/*
 * Holds one AccuRev transaction, the change that groups several element versions, as filled in
 * through the package-private setters. Those setters take raw strings and convert them when
 * stored: the id to an int, the seconds to a Date, and the type name to a numeric transaction
 * type. Elements are collected in arrival order, and the IScmCommitInfo methods at the end map
 * onto the AccuRev-specific getters.
 */
package com.welvitro.scm.impl.accurev;

import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Maintains all information about a change in an AccuRev depot.  This change
 * (or transaction, in AccuRev speak) contains multiple versions (or elements).
 */
final class AccuRevTransactionInfo implements IScmCommitInfo
{
	private int transactionType;
	private int id;
	private Date timestamp;
	private String user;
	private String comment;
	private String streamName;

	private final ArrayList<AccuRevElementInfo> elements = new ArrayList<AccuRevElementInfo>();


	@Override
	public String toString()
	{
		return "ID " + getTransactionId() + " by " + getUser() + " on " + getTimestamp() + " with " + elements.size() + " elements";
	}


	public int getTransactionId()
	{
		return this.id;
	}
	/**
	 * The -1 passed to parseInteger is the fallback, so an id that cannot be parsed is stored as
	 * -1 rather than throwing.
	 */
	void setTransactionId(String id)
	{
		this.id = NumberUtils.parseInteger(id, -1);
	}


	public Date getTimestamp()
	{
		return timestamp;
	}
	void setTimestamp(String seconds)
	{
		this.timestamp = AccuRevUtils.getDateFromSeconds(seconds);
	}


	public String getUser()
	{
		return user;
	}
	void setUser(String user)
	{
		this.user = user;
	}


	@Override
	public String getComment()
	{
		// A comment that was never set comes back as an empty string instead of null.
		return StringUtils.defaultString(this.comment);
	}
	void setComment(String comment)
	{
		this.comment = comment;
	}


	void setStreamName(String streamName)
	{
		this.streamName = streamName;
	}


	public String getStreamName()
	{
		return streamName;
	}


	public  int     getTransactionType() { return transactionType; }
	void setTransactionType(String type)
	{
		transactionType = AccuRevTransactionType.getTransactionTypeFromString(type);
	}


	/**
	 * Copies into a new array on each call, so callers that modify it leave the stored list
	 * untouched.
	 */
	public AccuRevElementInfo[] getElements()
	{
		return elements.toArray(new AccuRevElementInfo[elements.size()]);
	}


	void addElement(AccuRevElementInfo ver)
	{
		elements.add(ver);
	}


	/**
	 * Linear scan in insertion order; with duplicate element ids the first added wins, and null
	 * means no element matched.
	 */
	public AccuRevElementInfo getElementById(int id)
	{
		for (AccuRevElementInfo e : elements)
		{
			if (e.getElementId() == id)
				return e;
		}
		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// IScmCommitInfo
	///////////////////////////////////////////////////////////////////////////
	@Override public String getAtomicTransactionId() { return String.valueOf(getTransactionId()); }

	@Override
	public String getAuthor() { return getUser(); }

	@Override
	public Date getDate() { return getTimestamp(); }

	/**
	 * The file state is derived from the stored numeric type on each call, not cached.
	 */
	@Override
	public State getState() { return AccuRevTransactionType.getFileRevisionStateFromTransactionType(getTransactionType()); }
}
