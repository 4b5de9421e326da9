package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewSummaryChangelist;

import java.util.Map;

/**
 * Events of a changelist's table in the web client's review materials.
 */
public interface IUnversionedReviewSummaryChangelistListener {
	/**
	 * The whole table was built again; the client replaces it.
	 */
	void tableChanged(DMUnversionedReviewSummaryChangelist changelist, SafeHtml tableHtml);

	/**
	 * Only some rows changed; the client inserts or replaces them.
	 *
	 * @param newConvoRows rows of new located conversations, by row key, in table order
	 * @param newOverallConvoRowUpdates rows of files that got a new file-overall conversation, by latest version id
	 * @param convoRowUpdates changed rows of existing conversations, by row key
	 * @param changedAnnotations annotation html, by latest version id
	 * @param onlyConversionComments whether all the changes are only document conversion comments
	 */
	void rowsChanged(DMUnversionedReviewSummaryChangelist changelist, Map<String, SafeHtml> newConvoRows,
			Map<Integer, SafeHtml> newOverallConvoRowUpdates, Map<String, SafeHtml> convoRowUpdates,
			Map<Integer, SafeHtml> changedAnnotations, boolean onlyConversionComments);
}
