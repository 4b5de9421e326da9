package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.remotesystem.rtc.RtcService;
import com.welvitro.ccollab.datamodel.remotesystem.rtc.RtcTrigger;

/**
 * The triggers of the SCM integrations, fired together with the other system triggers. An SCM
 * integration that reacts to review events adds its trigger to this list.
 */
public class ScmTriggers extends TriggerList {
    public ScmTriggers() {
        // Each construction makes a new RTC trigger with its own service; the list holds only this
        // SCM trigger.
        addTrigger(new RtcTrigger(new RtcService()));
    }
}
