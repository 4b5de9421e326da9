/*
 * Searches defects, shown under the configurable defect label, for a substring. Text matches come
 * from the defect-text stored procedure. When the custom-fields option is checked, a metadata
 * search over the AdminDefectFields group of DefectData contributes further ids before loading.
 * Loaded defects are kept only when their review's canAccessContent allows the user. Titles and
 * descriptions insert the capitalised singular or plural label from SystemGlobals into format
 * strings.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.BooleanSearchOption;
import com.welvitro.ccollab.database.search.options.IBooleanSearchOption;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.DefectData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchDefects extends BaseSearchProvider<Defect>
{
    /**
     * The %s receives the capitalised plural label, so a label of "findings" gives "Findings
     * matching substring".
     */
    private static final String PROVIDER_TITLE = "%s matching substring";
    private static final String PROVIDER_DESCRIPTION =
        "Reviews where the substring matches the text or custom field in a %s. (Custom fields not displayed here.)";
    private static final String ORACLE_PROVIDER_DESCRIPTION =
            "Reviews where the substring matches the specified search areas in a %s. (Custom fields not displayed here.)";
    private static final String OPTIONS_TITLE = "In %s";
    /**
     * Resolved through Engine.getDataObjectClass at search time rather than named as a class
     * literal.
     */
    private static final String DEFECT_DATA_CLASS_NAME = "com.welvitro.ccollab.datamodel.DefectData";

    /**
     * Starting values come from getOptionDefaultValue; text falls back to true and custom fields
     * to false.
     */
    private IBooleanSearchOption searchInText =
        new BooleanSearchOption(Options.SEARCH_IN_TEXT, Titles.SEARCH_IN_TEXT, "", getOptionDefaultValue(Options.SEARCH_IN_TEXT, Defaults.SEARCH_IN_TEXT));
    private IBooleanSearchOption searchInCustomFields =
        new BooleanSearchOption(Options.SEARCH_IN_CUSTOM_FIELDS, Titles.SEARCH_IN_CUSTOM_FIELDS, "", getOptionDefaultValue(Options.SEARCH_IN_CUSTOM_FIELDS, Defaults.SEARCH_IN_CUSTOM_FIELDS));

    SearchDefects()
    {
        addOption(searchInText);
        addOption(searchInCustomFields);

    }

    public static class Options
    {
        public static final String SEARCH_IN_TEXT = "text";
        public static final String SEARCH_IN_CUSTOM_FIELDS = "customFields";
    }

    public static class Defaults
    {
        public static final boolean SEARCH_IN_TEXT = true;
        public static final boolean SEARCH_IN_CUSTOM_FIELDS = false;
    }

    public static class Titles
    {
        static final String SEARCH_IN_TEXT = "Text";
        static final String SEARCH_IN_CUSTOM_FIELDS = "Custom fields";
    }

    public String getTitle(SystemGlobals systemGlobals)
    {
        String defectsWord = systemGlobals.getDefectsLabelPlural();
        // StringUtils.capitalize upper-cases only the first character, so "open findings" becomes
        // "Open findings". A null label stays null, which String.format prints as "null".
        return String.format(PROVIDER_TITLE, StringUtils.capitalize(defectsWord));
    }

    public String getDescription(SystemGlobals systemGlobals)
    {
        String defectWord = systemGlobals.getDefectLabelSingular();
        // Both branches insert the same capitalised singular label; only the surrounding wording
        // differs on Oracle.
        if (DatabaseManager.isOracle())
        {
            return String.format(ORACLE_PROVIDER_DESCRIPTION, StringUtils.capitalize(defectWord));
        }
        return String.format(PROVIDER_DESCRIPTION, StringUtils.capitalize(defectWord));
    }

    public String getOptionsTitle(SystemGlobals systemGlobals)
    {
        String defectsWord = systemGlobals.getDefectsLabelPlural();
        return String.format(OPTIONS_TITLE, StringUtils.capitalize(defectsWord));
    }

    @Override
    protected String getVMOptionName()
    {
        return "com.welvitro.collab.database.search.defect";
    }

    public boolean isEnabled()
    {
        // False only when both text and custom fields are unchecked.
        return searchInText.isChecked() || searchInCustomFields.isChecked();
    }

    public List<Defect> search(Engine engine, final User user, String searchText, int maxResults)
    {
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        // Requests twice the limit, for example 100 rows for maxResults 50, leaving room for
        // defects the loader rejects.
        IQueryResultStream searchResults = storedProcedures.querySearchDefectText(maxResults * 2, searchText, getOptions());
        accumulateIds(searchResults);
        // Custom fields are searched through accumulateIdsFromMetaDataSearch only when that option
        // is checked. It runs after the text ids are collected and before loading, and is given
        // the unscaled maxResults and a null argument.
        if (searchInCustomFields.isChecked())
        {
            accumulateIdsFromMetaDataSearch(engine, maxResults, Engine.getDataObjectClass(DEFECT_DATA_CLASS_NAME), "AdminDefectFields", null, searchText);
        }
        return loadEngineObjects(engine, maxResults, new IEngineObjectLoader<Defect>()
        {
            public Defect loadObjectById(Engine engine, int id)
            {
                // Returns null when the id loads nothing or the defect's review refuses the user.
                Defect defect = engine.loadEngineObjectById(Defect.class, id);
                if (defect == null)
                {
                    return null;
                }

                if (defect.getReview().canAccessContent(user))
                {
                    return defect;
                }

                return null;
            }
        });
    }

    public List<Defect> findByIds(Engine engine, List<Integer> ids)
    {
        // Batch-loads the ids through DefectData into a list, with no per-user access check.
        return new ArrayList<Defect>(engine.loadByIds(DefectData.class, ids).values());
    }


    public BitSet getState()
    {
        // Bit 0 is text and bit 1 is custom fields.
        BitSet state = new BitSet(2);
        state.set(0, searchInText.isChecked());
        state.set(1, searchInCustomFields.isChecked());
        return state;
    }
}
