/*
 * Searches changelists for a substring in three checkable areas: comments, authors and
 * version-control identifiers. search passes the term and the provider's options to the
 * changelist-text stored procedure and hands the rows to accumulateIds. loadEngineObjects then
 * turns the ids into Changelist objects through a loader that keeps only those
 * DataModelUtils.canAccessChangelist allows for the user. The checked state of the three options
 * drives isEnabled and the bit pattern from getState. The description wording changes when the
 * database is Oracle.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.BooleanSearchOption;
import com.welvitro.ccollab.database.search.options.IBooleanSearchOption;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.ChangelistData;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class SearchChangelists extends BaseSearchProvider<Changelist>
{
    private static final String PROVIDER_TITLE = "Changelists matching substring";
    private static final String PROVIDER_DESCRIPTION = "Reviews where the substring matches changelist comment, author, or version control identifier.";
    private static final String ORACLE_PROVIDER_DESCRIPTION = "Reviews where the substring matches changelist search areas.";
    private static final String OPTIONS_TITLE = "In Changelists";

    /**
     * Each option's starting value comes from getOptionDefaultValue, keyed by its option name,
     * with the matching Defaults constant as fallback. Field initializers run before the
     * constructor body, so these options already exist when they are added.
     */
    private IBooleanSearchOption searchInComments =
            new BooleanSearchOption(Options.SEARCH_IN_COMMENT, Titles.SEARCH_IN_COMMENT, "", getOptionDefaultValue(Options.SEARCH_IN_COMMENT, Defaults.SEARCH_IN_COMMENT));
    private IBooleanSearchOption searchInAuthors =
            new BooleanSearchOption(Options.SEARCH_IN_AUTHOR, Titles.SEARCH_IN_AUTHOR, "", getOptionDefaultValue(Options.SEARCH_IN_AUTHOR, Defaults.SEARCH_IN_AUTHORS));
    private IBooleanSearchOption searchInScmIdentifiers =
            new BooleanSearchOption(Options.SEARCH_IN_SCM_IDENTIFIER, Titles.SEARCH_IN_SCM_IDENTIFIER, "", getOptionDefaultValue(Options.SEARCH_IN_SCM_IDENTIFIER, Defaults.SEARCH_IN_SCM_IDENTIFIER));


    /**
     * Registers the options in the same order as their bits in getState.
     */
    SearchChangelists()
    {
        addOption(searchInComments);
        addOption(searchInAuthors);
        addOption(searchInScmIdentifiers);
    }

    /**
     * Option names, each used both as the BooleanSearchOption identifier and as the key given to
     * getOptionDefaultValue.
     */
    public static class Options
    {
        public static final String SEARCH_IN_COMMENT = "comment";
        public static final String SEARCH_IN_AUTHOR = "author";
        public static final String SEARCH_IN_SCM_IDENTIFIER = "scmIdentifier";
    }

    public static class Titles
    {
        static final String SEARCH_IN_COMMENT = "Comments";
        static final String SEARCH_IN_AUTHOR = "Authors";
        static final String SEARCH_IN_SCM_IDENTIFIER = "SCM identifiers";
    }

    /**
     * Fallback values passed to getOptionDefaultValue; all three areas fall back to true.
     */
    public static class Defaults
    {
        public static final boolean SEARCH_IN_COMMENT = true;
        public static final boolean SEARCH_IN_AUTHORS = true;
        public static final boolean SEARCH_IN_SCM_IDENTIFIER = true;
    }

    public String getTitle(SystemGlobals systemGlobals)
    {
        return PROVIDER_TITLE;
    }

    public String getDescription(SystemGlobals systemGlobals)
    {
        // On Oracle the text speaks of search areas instead of naming comment, author and
        // identifier.
        return DatabaseManager.isOracle() ? ORACLE_PROVIDER_DESCRIPTION : PROVIDER_DESCRIPTION;
    }

    public String getOptionsTitle(SystemGlobals systemGlobals)
    {
        return OPTIONS_TITLE;
    }

    @Override
    protected String getVMOptionName()
    {
        return "com.welvitro.collab.database.search.changelist";
    }

    /**
     * False only when all three areas are unchecked; any single checked area enables the provider.
     */
    public boolean isEnabled()
    {
        return searchInComments.isChecked() || searchInAuthors.isChecked() || searchInScmIdentifiers.isChecked();
    }

    public List<Changelist> search(Engine engine, final User user, String searchText, int maxResults)
    {
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        // maxResults is passed unscaled, so the query asks for the same number of rows the loader
        // may return. The comment, defect and file searches scale this value up.
        IQueryResultStream searchResults = storedProcedures.querySearchChangelistText(maxResults, searchText, true, getOptions());
        // accumulateIds takes the rows and loadEngineObjects takes none, so the ids reach the
        // loader through the provider itself; this call must come first.
        accumulateIds(searchResults);
        return loadEngineObjects(engine, maxResults, new IEngineObjectLoader<Changelist>()
        {
            public Changelist loadObjectById(Engine engine, int id)
            {
                // Returns null when the id loads nothing or when
                // DataModelUtils.canAccessChangelist denies this user, and returns the changelist
                // otherwise.
                Changelist changelist = engine.loadEngineObjectById(Changelist.class, id);
                if (changelist == null)
                {
                    return null;
                }

                if (DataModelUtils.canAccessChangelist(user, changelist))
                {
                    return changelist;
                }
                return null;
            }
        });
    }

    public List<Changelist> findByIds(Engine engine, List<Integer> ids)
    {
        // Loads all ids in one batch through ChangelistData and copies the map's values into a
        // list, in that map's iteration order. No per-user access check is made here, unlike
        // search.
        return new ArrayList<Changelist>(engine.loadByIds(ChangelistData.class, ids).values());
    }


    public BitSet getState()
    {
        // Bit 0 is comments, bit 1 authors and bit 2 identifiers; for example, comments and
        // identifiers checked with authors unchecked sets bits 0 and 2.
        BitSet state = new BitSet(3);
        state.set(0, searchInComments.isChecked());
        state.set(1, searchInAuthors.isChecked());
        state.set(2, searchInScmIdentifiers.isChecked());
        return state;
    }
}
