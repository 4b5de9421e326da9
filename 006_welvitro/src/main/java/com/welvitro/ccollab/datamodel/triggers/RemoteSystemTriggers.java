/*
 * Builds a trigger list preloaded with a Jira trigger backed by JiraLegacyService and then a
 * RemoteSystemTrigger, which receive every event in that order.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemTrigger;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraTrigger;
import com.welvitro.ccollab.datamodel.remotesystem.jira.service.JiraLegacyService;

public class RemoteSystemTriggers extends TriggerList {
    public RemoteSystemTriggers() {
        addTrigger(new JiraTrigger(new JiraLegacyService()));
        addTrigger(new RemoteSystemTrigger());
    }
}
