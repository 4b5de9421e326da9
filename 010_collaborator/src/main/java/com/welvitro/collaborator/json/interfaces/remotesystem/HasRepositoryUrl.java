package com.welvitro.collaborator.json.interfaces.remotesystem;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasRepositoryUrl {
}
