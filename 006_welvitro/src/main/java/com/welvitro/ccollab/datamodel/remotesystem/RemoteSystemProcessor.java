package com.welvitro.ccollab.datamodel.remotesystem;

/**
 * Common base of the processors that act on a remote system for reviews.
 */
public abstract class RemoteSystemProcessor {
}
