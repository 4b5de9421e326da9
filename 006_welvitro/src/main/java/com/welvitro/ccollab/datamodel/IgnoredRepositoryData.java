/*
 * Data record behind IgnoredRepository holding one repo string, which starts empty and is set by
 * initialize.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;
import java.util.Set;

public class IgnoredRepositoryData extends DataObjectBase<IgnoredRepository, IgnoredRepositoryData> {
    public String repo = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Adds a repo validator with bounds 0 and 255 on top of those the superclass registers.
        validators.put("repo", new DataValidator(0, 255));
    }

    public void initialize(String repo) {
        this.repo = repo;
    }

    @Override
    protected Set<String> getFieldsForHTMLEscaping() {
        return Sets.newHashSet();
    }
}
