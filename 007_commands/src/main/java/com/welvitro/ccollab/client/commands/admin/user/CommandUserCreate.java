/*
 * Create variant of the user edit command. It passes true to the parent constructor, so the shared
 * request goes to the user-creation endpoint. It also redeclares full name and email without the
 * Optional marker, so both must be supplied.
 */
package com.welvitro.ccollab.client.commands.admin.user;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;

import java.util.Collections;

public class CommandUserCreate extends CommandUserEdit
{
	/**
	 * These fields shadow the parent's fields. The parent reads values only through the getters,
	 * so processUser sees these.
	 */
	private String fullName;
	private String email;

	@Override
	@ValidateBean.Description("Full name (required; enclose value in quotes if full name includes spaces)")
	public void setFullName(String fullName)
	{
		this.fullName = fullName;
	}

	@Override
	public String getFullName()
	{
		return fullName;
	}

	@Override
	@ValidateBean.Description("Email address (required)")
	public void setEmail(String email)
	{
		this.email = email;
	}

	@Override
	public String getEmail()
	{
		return email;
	}

	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandUserCreate.class, "create", "Create a new User",
			"Create a new user.  You must be an Administrator to execute this command.  Username, full name, and email are required.\n\n"
					+ "Examples:\n\tccollab admin user create alice --full-name \"Alice Jones\" --email alice@domain\n\tccollab admin user create bob --full-name \"Bob Smith\" --email bsmith@examplecorp --phone-number 867-5309 --first-name \"Bob\" --last-name \"Smith\"",
			Collections.emptySet());

	public CommandUserCreate()
	{
		super(true);
	}

	/**
	 * Throws on every call, so unlike the edit command no combination of fields gets past this
	 * check whenever it is run.
	 */
	@Override
	protected void throwIfRequireAdminJson() throws CollabClientMustBeAdminException
	{
		throw new CollabClientMustBeAdminException("Cannot create new user");
	}
}
