/*
 * Dashboard payload adding action items, an installer link, extra named links and custom field
 * column names to the shared column list; the links come as a LinkedHashMap, which keeps insertion
 * order.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.safehtml.shared.SafeUri;
import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.LinkedHashMap;
import java.util.List;

public interface IDashboardData extends IGeneralDashboardData, IsSerializable
{
	List<? extends IUnversionedActionItem> getActionItems();
	SafeUri getClientInstallerLink();
	LinkedHashMap<String, SafeUri> getExtraDashboardLinksMap();
    List<String> getCustomFieldColumns();
}
