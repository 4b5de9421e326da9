/*
 * Finds reviews whose ID matches a numeric search term. isTermSupported accepts only terms that
 * parse as an int. search requests twice maxResults rows from the review-ID stored procedure,
 * collects the ids, and loads them through ReviewLoader for the given user. One option, "id" with
 * fallback true, controls isEnabled and getState.
 */
package com.welvitro.ccollab.database.search;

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

public class SearchReviewId extends BaseReviewSearchProvider
{
    private static final String PROVIDER_TITLE = "Review IDs matching a substring";
    private static final String PROVIDER_DESCRIPTION = "Reviews where the substring matches review ID";

    private IBooleanSearchOption searchInId =
            new BooleanSearchOption("id", "ID", "", getOptionDefaultValue("id", true));

    SearchReviewId()
    {
        addOption(searchInId);
    }

    public String getTitle(SystemGlobals systemGlobals)
    {
        return PROVIDER_TITLE;
    }

    public String getDescription(SystemGlobals systemGlobals)
    {
        return PROVIDER_DESCRIPTION;
    }

    public boolean isEnabled()
    {
        return searchInId.isChecked();
    }

    @Override
    public boolean isTermSupported(String searchTerm)
    {
        try
        {
            // Accepts what Integer.parseInt accepts: "42", "-7" and "+7" pass. "R42", " 42", ""
            // and "3000000000" (beyond int range) throw and so return false.
            Integer.parseInt(searchTerm);
            return true;
        }
        catch (final NumberFormatException e)
        {
            return false;
        }
    }

    public List<Review> search(Engine engine, User user, String searchText, int maxResults)
    {
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        // Requests twice the limit, for example 20 rows for maxResults 10, leaving room for
        // reviews ReviewLoader rejects.
        IQueryResultStream searchResults = storedProcedures.querySearchReviewId(maxResults * 2, searchText, getOptions());
        accumulateIds(searchResults);
        return loadEngineObjects(engine, maxResults, new ReviewLoader(user));
    }

    public BitSet getState()
    {
        // Bit 0 holds whether the ID option is checked.
        BitSet state = new BitSet(1);
        state.set(0, searchInId.isChecked());
        return state;
    }
}
