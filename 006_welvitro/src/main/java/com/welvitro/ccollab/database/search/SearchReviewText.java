/*
 * Searches reviews for a substring in the title, the creator and three custom-field groups. Title
 * and creator matches come from the review-text stored procedure, called with twice maxResults.
 * Each checked custom-field option adds a metadata search over ReviewData for its own field group:
 * review, checklist or participant fields. All collected ids are loaded through ReviewLoader for
 * the user. The five options drive isEnabled and getState in a fixed bit order.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.BooleanSearchOption;
import com.welvitro.ccollab.database.search.options.IBooleanSearchOption;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;

import java.util.BitSet;
import java.util.List;

public class SearchReviewText extends BaseReviewSearchProvider
{
    private static final String PROVIDER_TITLE = "Reviews matching substring";
    private static final String PROVIDER_DESCRIPTION =
        "Reviews where the substring matches review title, review creator, or any review custom fields. (Custom fields not displayed here.)";
    private static final String ORACLE_PROVIDER_DESCRIPTION =
        "Reviews where the substring matches the specified search areas. (Custom fields not displayed here.)";
    /**
     * Resolved through Engine.getDataObjectClass on each metadata search rather than named as a
     * class literal.
     */
    private static final String REVIEW_DATA_CLASS_NAME = "com.welvitro.ccollab.datamodel.ReviewData";

    /**
     * Starting values come from getOptionDefaultValue; title and creator fall back to true, and
     * the three custom-field options to false.
     */
    private IBooleanSearchOption searchInTitle =
            new BooleanSearchOption("title", "Title", "", getOptionDefaultValue("title", true));
    private IBooleanSearchOption searchInCreator =
            new BooleanSearchOption("creator", "Creator", "", getOptionDefaultValue("creator", true));
    private IBooleanSearchOption searchInCustomFields =
            new BooleanSearchOption("reviewCustomFields", "Custom fields", "", getOptionDefaultValue("reviewCustomFields", false));
    private IBooleanSearchOption searchChecklistCustomFields =
            new BooleanSearchOption("checklistCustomFields", "Checklist custom fields", "", getOptionDefaultValue("checklistCustomFields", false));
    private IBooleanSearchOption searchParticipantsCustomFields =
            new BooleanSearchOption("participantCustomFields", "Participant custom fields", "", getOptionDefaultValue("participantCustomFields", false));

    /**
     * Registers the options in the same order as their bits in getState.
     */
    SearchReviewText()
    {
        addOption(searchInTitle);
        addOption(searchInCreator);
        addOption(searchInCustomFields);
        addOption(searchChecklistCustomFields);
        addOption(searchParticipantsCustomFields);
    }

    public String getTitle(SystemGlobals systemGlobals)
    {
        return PROVIDER_TITLE;
    }

    public String getDescription(SystemGlobals systemGlobals)
    {
        return DatabaseManager.isOracle() ? ORACLE_PROVIDER_DESCRIPTION : PROVIDER_DESCRIPTION;
    }

    public boolean isEnabled()
    {
        // True when any of the five options is checked.
        return searchInTitle.isChecked() ||
               searchInCreator.isChecked() ||
               searchInCustomFields.isChecked() ||
               searchChecklistCustomFields.isChecked() ||
               searchParticipantsCustomFields.isChecked();
    }

    public List<Review> search(Engine engine, User user, String searchText, int maxResults)
    {
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        // Requests twice the limit, for example 60 rows for maxResults 30, while loading receives
        // the plain limit.
        IQueryResultStream searchResults = storedProcedures.querySearchReviewText(maxResults * 2, searchText, getOptions());
        accumulateIds(searchResults);
        // Each custom-field group is searched only when its own option is checked. All three
        // searches use ReviewData and differ only in the group name, so checking only checklist
        // fields runs one metadata search, on AdminChecklistFields.
        if (searchInCustomFields.isChecked())
        {
            accumulateIdsFromMetaDataSearch(engine, maxResults, Engine.getDataObjectClass(REVIEW_DATA_CLASS_NAME), "AdminReviewFields", null, searchText);
        }

        if (searchChecklistCustomFields.isChecked())
        {
            accumulateIdsFromMetaDataSearch(engine, maxResults, Engine.getDataObjectClass(REVIEW_DATA_CLASS_NAME), "AdminChecklistFields", null, searchText);
        }

        if (searchParticipantsCustomFields.isChecked())
        {
            accumulateIdsFromMetaDataSearch(engine, maxResults, Engine.getDataObjectClass(REVIEW_DATA_CLASS_NAME), "AdminReviewParticipantFields", null, searchText);
        }

        return loadEngineObjects(engine, maxResults, new ReviewLoader(user));
    }

    public BitSet getState()
    {
        // Bits 0 to 4 are title, creator, review custom fields, checklist custom fields and
        // participant custom fields; only title and checklist fields checked sets bits 0 and 3.
        BitSet state = new BitSet(5);
        state.set(0, searchInTitle.isChecked());
        state.set(1, searchInCreator.isChecked());
        state.set(2, searchInCustomFields.isChecked());
        state.set(3, searchChecklistCustomFields.isChecked());
        state.set(4, searchParticipantsCustomFields.isChecked());
        return state;
    }
}
