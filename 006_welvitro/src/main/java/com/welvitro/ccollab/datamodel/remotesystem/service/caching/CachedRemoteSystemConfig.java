package com.welvitro.ccollab.datamodel.remotesystem.service.caching;

/**
 * Marks the configuration of a remote system whose commits and file contents are kept in the
 * remote system cache.
 */
public interface CachedRemoteSystemConfig {
}
