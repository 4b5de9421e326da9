package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.dom.builder.shared.HtmlBuilderFactory;
import com.google.gwt.dom.builder.shared.HtmlTableBuilder;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewConversationSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryFile;
import com.welvitro.collections.PathTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The changelist table of the review summary, built from its files.
 */
class AbstractChangelistPresenterTest {

    /** An added folder whose content the user may not open gets the "not allowed" link, closed in its cell. */
    @Test
    void restrictedFolderRowIsBuilt() {
        // An added folder carrying a reason it may not be opened, with no conversations.
        DMReviewSummaryFile folder = new DMReviewSummaryFile(7, "docs", null, ChangeType.ADDEDDIRECTORY, FileSource.CHECKEDIN,
                null, null, null, "", 0, "", new ArrayList<DMReviewConversationSummary>(), false, null,
                "You may not open this file", new HashMap<>());
        HtmlTableBuilder builder = HtmlBuilderFactory.get().createTableBuilder();

        AbstractChangelistPresenter.buildTable(builder, 1, Collections.emptyList(), Collections.emptySet(),
                Collections.singletonList(folder), PathTree.ChildrenStyle.TREE, new AbstractChangelistPresenter.ColWidths(7f),
                false, true, new HashMap<>(), null, null, 2, false, "admin", false);
        // buildTable leaves the table open, so the test closes it before reading the HTML.
        builder.endTable();

        String html = builder.asSafeHtml().asString();
        // The reason becomes the link's title, directly followed by the icon.
        assertTrue(html.contains("title=\"You may not open this file\"><img"), html);
        // The name closes its two spans, the link and the cell, in that order.
        assertTrue(html.contains("docs</span></span></a></td>"), html);
    }
}
