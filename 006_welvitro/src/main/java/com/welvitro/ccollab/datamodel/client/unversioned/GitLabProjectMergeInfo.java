/*
 * Holds a GitLab project's merge method and squash option as mutable GWT-serializable state. A new
 * instance starts as a plain merge with squashing set to never until the setters replace either
 * value; the setters store null unchecked.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;

public class GitLabProjectMergeInfo implements IsSerializable {
    private GitLabMergeMethod mergeMethod = GitLabMergeMethod.MERGE;
    private GitLabSquashOption squashOption = GitLabSquashOption.NEVER;

    public GitLabMergeMethod getMergeMethod() {
        return mergeMethod;
    }

    public GitLabSquashOption getSquashOption() {
        return squashOption;
    }

    public void setMergeMethod(GitLabMergeMethod mergeMethod) {
        this.mergeMethod = mergeMethod;
    }

    public void setSquashOption(GitLabSquashOption squashOption) {
        this.squashOption = squashOption;
    }
}
