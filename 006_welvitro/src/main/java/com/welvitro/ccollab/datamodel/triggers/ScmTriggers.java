package com.welvitro.ccollab.datamodel.triggers;

/**
 * The triggers of the SCM integrations, fired together with the other system triggers. An SCM
 * integration that reacts to review events adds its trigger to this list.
 */
public class ScmTriggers extends TriggerList {
}
