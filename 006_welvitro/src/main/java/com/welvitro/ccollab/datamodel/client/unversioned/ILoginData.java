package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * What the login page shows: the prompt text and which self-service links are offered.
 */
public interface ILoginData {
	/** text shown above the login form; may be empty */
	String getLoginPromptText();

	/** whether the "create account" form is offered (only with Collaborator authentication) */
	boolean isAllowCreateNewUser();

	/** whether "reset password" is offered (only with Collaborator authentication) */
	boolean isAllowResetPassword();
}
