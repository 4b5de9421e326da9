/*
 * Serializable summary of one project as an action item: title, text, relative link, creator,
 * creation date, status, role and terminal flag, all exposed through getters only. InitData
 * gathers the many constructor values so the main constructor takes a single argument. Ordering
 * uses only the project id, while equality and hashing compare a wider but partial set of fields.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;
import com.welvitro.ccollab.datamodel.client.ProjectUserStatus;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.Date;

@Convertible
public class DMProjectActionItem implements IProjectActionItem, IsSerializable
{
	@Convert
	private Integer projectId;
	@Convert
	private String projectTitle;
	@Convert
	private String projectText;
	@Convert
	private String relativeUrl;
	@Convert
	private String creatorText;
	@Convert
	private Boolean isCreatorCurrentUser;
	@Convert
	private Date creationDate;
	@Convert
	private String creationDateString;
	@Convert
	private String status;
	@Convert
	private ProjectUserStatus role;
	@Convert
	private Boolean isTerminal;

	/**
	 * Plain value bundle; its constructor takes isTerminal before role, the reverse of the field
	 * order, so argument order matters.
	 */
	public static class InitData
	{
		private Integer projectId;
		private String projectTitle;
		private String projectText;
		private String relativeUrl;
		private String creatorText;
		private Boolean isCreatorCurrentUser;
		private Date creationDate;
		private String creationDateString;
		private String status;
		private ProjectUserStatus role;
		private Boolean isTerminal;

		public InitData(Integer projectId, String projectTitle, String projectText, String relativeUrl,
				String creatorText, Boolean isCreatorCurrentUser, Date creationDate, String creationDateString,
				String status,
				Boolean isTerminal, ProjectUserStatus role)
		{
			this.projectId = projectId;
			this.projectTitle = projectTitle;
			this.projectText = projectText;
			this.relativeUrl = relativeUrl;
			this.creatorText = creatorText;
			this.isCreatorCurrentUser = isCreatorCurrentUser;
			this.creationDate = creationDate;
			this.creationDateString = creationDateString;
			this.status = status;
			this.isTerminal = isTerminal;
			this.role = role;
		}
	}

	public DMProjectActionItem(InitData initData)
	{
		projectId = initData.projectId;
		projectTitle = initData.projectTitle;
		projectText = initData.projectText;
		relativeUrl = initData.relativeUrl;
		creatorText = initData.creatorText;
		isCreatorCurrentUser = initData.isCreatorCurrentUser;
		creationDate = initData.creationDate;
		creationDateString = initData.creationDateString;
		status = initData.status;
		isTerminal = initData.isTerminal;
		role = initData.role;
	}

	/**
	 * Strings default to empty and booleans to false, while projectId, creationDate and role stay
	 * null.
	 */
	protected DMProjectActionItem()
	{
		projectId = null;
		projectTitle = "";
		projectText = "";
		relativeUrl = "";
		creatorText = "";
		isCreatorCurrentUser = false;
		creationDate = null;
		creationDateString = "";
		status = "";
		isTerminal = false;
	}

	@Override
	public String getRelativeUrl()
	{
		return relativeUrl;
	}

	@Override
	public Integer getId()
	{
		return projectId;
	}

	@Override
	public String getProjectText()
	{
		return projectText;
	}

	@Override
	public String getProjectStatus()
	{
		return status;
	}

	@Override
	public String getProjectTitle()
	{
		return projectTitle;
	}

	@Override
	public String getCreatorText()
	{
		return creatorText;
	}

	@Override
	public ProjectUserStatus getRole()
	{
		return role;
	}

	@Override
	public Boolean isCreatorCurrentUser()
	{
		return isCreatorCurrentUser;
	}

	@Override
	public Boolean isTerminal()
	{
		return isTerminal;
	}

	@Override
	public Date getCreationDate()
	{
		return creationDate;
	}

	@Override
	public String getCreationDateString()
	{
		return creationDateString;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public int compareTo(final IProjectActionItem o)
	{
		// Compares by id alone with nulls first, e.g. ids null, 3, 1 sort as null, 1, 3.
		return ComparisonChain.start()
				      .compare(getId(), o.getId(), Ordering.natural().nullsFirst())
				      .result();
	}

	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object obj)
	{
		// Accepts any IProjectActionItem implementation, comparing through its getters.
		if (obj instanceof IProjectActionItem)
		{
			IProjectActionItem actionItem = (IProjectActionItem)obj;
			// status, creationDateString, role and isTerminal are not compared, so two items that
			// differ only in those are equal.
			return Objects.equal(projectId, actionItem.getId())
					&& Objects.equal(projectTitle, actionItem.getProjectTitle())
					&& Objects.equal(projectText, actionItem.getProjectText())
					&& Objects.equal(relativeUrl, actionItem.getRelativeUrl())
					&& Objects.equal(creatorText, actionItem.getCreatorText())
					&& Objects.equal(isCreatorCurrentUser, actionItem.isCreatorCurrentUser())
					&& Objects.equal(creationDate, actionItem.getCreationDate());
					//skip isTerminal
		}
		else
		{
			return false;
		}
	}

	/**
	 * Hashes the same fields that equals compares; role is left out, as it is in equals.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hashCode(projectId, projectTitle, projectText, relativeUrl, creatorText, isCreatorCurrentUser,
				creationDate);
		//skip isTerminal
	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("projectId", projectId);
		builder.append("projectTitle", projectTitle);
		builder.append("projectText", projectText);
		builder.append("relativeUrl", relativeUrl);
		builder.append("creatorText", creatorText);
		builder.append("isCreatorCurrentUser", isCreatorCurrentUser);
		builder.append("creationDate", creationDate);
		builder.append("role", role);
		return builder.toString();
	}
}
