package com.welvitro.scm;

import java.util.Date;

/**
 * Commit information held in plain fields.
 */
public class ScmCommitInfoSimple implements IScmCommitInfo
{
	private String author;
	/**
	 * The Date is stored as given, not copied, so later changes to that object show here.
	 */
	private Date date;
	private String comment;
	private String atomicTransactionId;
	/**
	 * Starts as UNKNOWN, not null, so getState returns null only after setState(null).
	 */
	private State state = State.UNKNOWN;

	@Override
	public String getAuthor()
	{
		return author;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	@Override
	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	@Override
	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	@Override
	public String getAtomicTransactionId()
	{
		return atomicTransactionId;
	}

	public void setAtomicTransactionId(String atomicTransactionId)
	{
		this.atomicTransactionId = atomicTransactionId;
	}

	@Override
	public State getState()
	{
		return state;
	}

	public void setState(State state)
	{
		this.state = state;
	}
}
