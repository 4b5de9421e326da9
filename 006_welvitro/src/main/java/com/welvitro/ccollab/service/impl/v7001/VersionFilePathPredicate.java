package com.welvitro.ccollab.service.impl.v7001;

import com.google.common.base.Predicate;
import com.welvitro.ccollab.datamodel.Version;

/**
 * Selects versions by a test of their file path.
 */
abstract class VersionFilePathPredicate implements Predicate<Version>
{
    @Override
    public boolean apply(Version version)
    {
        // Subclasses see only the path, never the version itself.
        return apply(version.getFilePath());
    }

    protected abstract boolean apply(String filePath);
}
