package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;

/**
 * Representation of a single pool assignment for the convenience of programmatically assigning Responsibilities
 */
public class PoolAssignmentBySpec implements Serializable
{
	/**
	 * Fixed serial version so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Pairs a group GUID with a role system name; both are null until set and neither is validated
	 * here.
	 */
	private String groupGuid;
	private String roleSystemName;
	
	/**
	 * @param groupGuid
	 */
	public void setGroupGuid(String groupGuid)
	{
		this.groupGuid = groupGuid;
	}
	
	/**
	 * @return groupGuid
	 */
	public String getGroupGuid()
	{
		return groupGuid;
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
