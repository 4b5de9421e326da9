/*
 * Projects dashboard payload, adding project action items to the shared user column list.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;

import java.util.List;

public interface IProjectsDashboardData extends IGeneralDashboardData, IsSerializable {
    List<? extends IProjectActionItem> getActionItems();
}
