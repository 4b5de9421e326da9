/*
 * Searches review comments for a substring and returns the matching Comment objects the user may
 * see. search calls the comment-text stored procedure with twice maxResults and the provider's
 * options, then collects the ids with accumulateIds. It loads each id through a loader that keeps
 * a comment only when its review's canAccessContent allows the user. The general-chat and
 * conversations options feed isEnabled and getState.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.BooleanSearchOption;
import com.welvitro.ccollab.database.search.options.IBooleanSearchOption;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class SearchComments extends BaseSearchProvider<Comment>
{
    private static final String PROVIDER_TITLE = "Comments matching substring";
    private static final String PROVIDER_DESCRIPTION = "Reviews where the substring matches one of the comments.";
    private static final String OPTIONS_TITLE = "In Comments";

    /**
     * Starting values come from getOptionDefaultValue keyed by option name; general chat falls
     * back to false and conversations to true.
     */
    private IBooleanSearchOption searchInGeneralChat =
            new BooleanSearchOption(Options.SEARCH_IN_GENERAL_CHAT, Titles.SEARCH_IN_GENERAL_CHAT, "", getOptionDefaultValue(Options.SEARCH_IN_GENERAL_CHAT, Defaults.SEARCH_IN_GENERAL_CHAT));
    private IBooleanSearchOption searchInConversations =
            new BooleanSearchOption(Options.SEARCH_IN_CONVERSATIONS, Titles.SEARCH_IN_CONVERSATIONS, "", getOptionDefaultValue(Options.SEARCH_IN_CONVERSATIONS, Defaults.SEARCH_IN_CONVERSATIONS));


    /**
     * Adds the conversations option to the provider's option set.
     */
    SearchComments()
    {
        addOption(searchInConversations);
    }

    /**
     * Option names, used both as BooleanSearchOption identifiers and as getOptionDefaultValue
     * keys.
     */
    public static class Options
    {
        public static final String SEARCH_IN_GENERAL_CHAT = "generalChat";
        public static final String SEARCH_IN_CONVERSATIONS = "conversations";
    }

    public static class Titles
    {
        static final String SEARCH_IN_GENERAL_CHAT = "General chat";
        static final String SEARCH_IN_CONVERSATIONS = "Conversations";
    }

    public static class Defaults
    {
        public static final boolean SEARCH_IN_GENERAL_CHAT = false;
        public static final boolean SEARCH_IN_CONVERSATIONS = true;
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
        return "com.welvitro.collab.database.search.comment";
    }

    public boolean isEnabled()
    {
        // True when either option is checked; with the fallbacks (general chat false,
        // conversations true) the result is true.
        return searchInGeneralChat.isChecked() || searchInConversations.isChecked();
    }

    public List<Comment> search(Engine engine, final User user, String searchText, int maxResults)
    {
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        // Requests maxResults * 2 rows, for example 40 for a limit of 20, while loadEngineObjects
        // receives the plain limit. This leaves headroom for ids the loader rejects.
        IQueryResultStream searchResults = storedProcedures.querySearchCommentText(maxResults * 2, searchText, getOptions());
        accumulateIds(searchResults);
        return loadEngineObjects(engine, maxResults, new IEngineObjectLoader<Comment>()
        {
            public Comment loadObjectById(Engine engine, int id)
            {
                // Returns null for an id that loads nothing or whose review's canAccessContent
                // refuses the user. Access is judged on the comment's review, not on the comment
                // itself.
                Comment comment = engine.loadEngineObjectById(Comment.class, id);
                if (comment == null)
                {
                    return null;
                }

                if (comment.getReview().canAccessContent(user))
                {
                    return comment;
                }

                return null;
            }
        });
    }

    public List<Comment> findByIds(Engine engine, List<Integer> ids)
    {
        // Batch-loads the ids through CommentData and copies the map's values into a list, with no
        // per-user access check.
        return new ArrayList<Comment>(engine.loadByIds(CommentData.class, ids).values());
    }

    public BitSet getState()
    {
        // Bit 0 is general chat and bit 1 is conversations.
        BitSet state = new BitSet(2);
        state.set(0, searchInGeneralChat.isChecked());
        state.set(1, searchInConversations.isChecked());
        return state;
    }
}
