/*
 * Holds a per-user record that pairs a user id with a jiraProjects string. Its getValidators
 * method adds one validator for each of the two fields, keyed by the names in Fields, after the
 * validators that the base class adds.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class RemoteAccessData extends DataObjectBase<RemoteAccess, RemoteAccessData>
{
	public Integer userId = 0;
	public String jiraProjects = "";

	/**
	 * Both fields are assigned directly with no checks here; constraints on them come only from
	 * the validators registered in getValidators.
	 */
	public void initialize(final Integer userId, final String jiraProjects)
	{
		this.userId = userId;
		this.jiraProjects = jiraProjects;
	}

	public void getValidators(final Map<String, DataValidator> dataValidators)
	{
		// The base validators go in first, so the put calls below would replace a base entry that
		// used the same key.
		super.getValidators(dataValidators);
		// The keys are the Fields constants, which spell the public field names exactly, so a
		// renamed field needs its Fields constant changed as well.
		dataValidators.put(Fields.USER_ID, Validators.USER_ID);
		dataValidators.put(Fields.JIRA_PROJECTS, Validators.JIRA_PROJECTS);
	}

	public static final class Fields
	{
		public static final String USER_ID = "userId";
		public static final String JIRA_PROJECTS = "jiraProjects";
	}

	public static final class Validators
	{
		public static final DataValidator USER_ID = DataValidator.getIndexedId();
		public static final DataValidator JIRA_PROJECTS = new DataValidator(0, 11000);
	}

}
