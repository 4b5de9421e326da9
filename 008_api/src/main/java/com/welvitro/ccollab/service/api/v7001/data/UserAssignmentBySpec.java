package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;

/**
 * Representation of a single user assignment for the convenience of programmatically assigning Responsibilities
 */
public class UserAssignmentBySpec implements Serializable
{
	/**
	 * Fixed serial version so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Pairs a user login with a role system name; both are null until set and neither is validated
	 * here.
	 */
	private String userLogin;
	private String roleSystemName;
	
	/**
	 * @param userLogin
	 */
	public void setUserLogin(String userLogin)
	{
		this.userLogin = userLogin;
	}
	
	/**
	 * @return userLogin
	 */
	public String getUserLogin()
	{
		return userLogin;
	}
	
	/**
	 * @param roleSystemName
	 */
	public void setRoleSystemName(String roleSystemName)
	{
		this.roleSystemName = roleSystemName;
	}
	
	/**
	 * @return roleSystemName
	 */
	public String getRoleSystemName()
	{
		return roleSystemName;
	}
}
