package com.welvitro.ccollab.datamodel.remotesystem;

/**
 * Issue metadata (projects, issue types, fields) read from a work-item remote system and cached per
 * remote system.
 */
public abstract class RemoteSystemIssueMeta {
}
