/*
 * Searches file versions whose path or name matches a substring. search asks the version-text
 * stored procedure for three times maxResults and collects the ids. Each id becomes a Version,
 * kept only when it has a changelist that DataModelUtils.canAccessChangelist lets the user see. A
 * single file-name option controls isEnabled and getState.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.BooleanSearchOption;
import com.welvitro.ccollab.database.search.options.IBooleanSearchOption;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionData;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class SearchFiles extends BaseSearchProvider<Version>
{
    private static final String PROVIDER_TITLE = "Files matching substring";
    private static final String PROVIDER_DESCRIPTION = "Reviews where the substring matches file-path or file-name.";
    private static final String OPTIONS_TITLE = "In Files";

    /**
     * Starting value comes from getOptionDefaultValue, falling back to true.
     */
    private IBooleanSearchOption searchInFileNames =
            new BooleanSearchOption(Options.SEARCH_IN_FILE_NAME, Titles.SEARCH_IN_FILE_NAME, "", getOptionDefaultValue(Options.SEARCH_IN_FILE_NAME, Defaults.SEARCH_IN_FILE_NAME));

    SearchFiles()
    {
        addOption(searchInFileNames);
    }

    public static class Options
    {
        public static final String SEARCH_IN_FILE_NAME = "fileName";
    }

    public static class Titles
    {
        static final String SEARCH_IN_FILE_NAME = "File names";
    }

    public static class Defaults
    {
        public static final boolean SEARCH_IN_FILE_NAME = true;
    }

    public String getTitle(SystemGlobals systemGlobals)
    {
        return PROVIDER_TITLE;
    }

    public String getDescription(SystemGlobals systemGlobals)
    {
        return PROVIDER_DESCRIPTION;
    }

    public String getOptionsTitle(SystemGlobals systemGlobals)
    {
        return OPTIONS_TITLE;
    }

    @Override
    protected String getVMOptionName()
    {
        return "com.welvitro.collab.database.search.file";
    }

    public boolean isEnabled()
    {
        return searchInFileNames.isChecked();
    }

    public List<Version> search(Engine engine, final User user, String searchText, int maxResults)
    {
        // Requests three times the limit, for example 150 rows for maxResults 50, more headroom
        // than the 2x used by the comment and defect searches. Versions can be dropped both for
        // lacking a changelist and for failing the access check.
        final int MULTIPLIER = 3;
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        IQueryResultStream searchResults = storedProcedures.querySearchVersionText(maxResults * MULTIPLIER, searchText, true, getOptions());
        accumulateIds(searchResults);
        return loadEngineObjects(engine, maxResults, new IEngineObjectLoader<Version>()
        {
            public Version loadObjectById(Engine engine, int id)
            {
                Version version = engine.loadEngineObjectById(Version.class, id);
                if (version == null)
                {
                    return null;
                }

                // A version with no changelist has nothing to check access against, so it yields
                // null and is not returned.
                Changelist changelist = version.getChangelist();

                if (changelist == null)
                {
                    return null;
                }

                if (DataModelUtils.canAccessChangelist(user, changelist))
                {
                    return version;
                }
                return null;
            }
        });
    }

    public List<Version> findByIds(Engine engine, List<Integer> ids)
    {
        // Batch-loads the ids through VersionData into a list, with no per-user access check.
        return new ArrayList<Version>(engine.loadByIds(VersionData.class, ids).values());
    }


    public BitSet getState()
    {
        // Bit 0 holds whether file names are searched.
        BitSet state = new BitSet(1);
        state.set(0, searchInFileNames.isChecked());
        return state;
    }
}
