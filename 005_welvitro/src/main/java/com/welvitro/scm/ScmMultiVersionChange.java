package com.welvitro.scm;

/**
 * A changelist of several versions from which the user may pick the files to upload.
 */
public interface ScmMultiVersionChange extends IScmChangelist
{
}
