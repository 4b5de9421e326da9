/*
 * Enum of two modes for which SCM files are shown.
 */
package com.welvitro.ccollab.datamodel.client;

public enum ScmDisplayFileMode {
	ALL,
	NOT_REVIEWED_ONLY,
}
