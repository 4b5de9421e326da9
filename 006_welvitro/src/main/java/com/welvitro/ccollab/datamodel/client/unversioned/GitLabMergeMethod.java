/*
 * Lists three GitLab merge methods as plain constants with no data.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public enum GitLabMergeMethod {
    MERGE,
    REBASE_MERGE,
    FF
}
