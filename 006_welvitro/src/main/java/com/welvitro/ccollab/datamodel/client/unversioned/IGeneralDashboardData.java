/*
 * Gives the user column list shared by both dashboard payload kinds.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.List;

public interface IGeneralDashboardData extends IsSerializable
{
	List<String> getUserColumns();
}
