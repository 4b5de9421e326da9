/*
 * Lists four GitLab squash settings, from never squashing to always squashing.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public enum GitLabSquashOption {
    NEVER,
    DEFAULT_OFF,
    DEFAULT_ON,
    ALWAYS
}
