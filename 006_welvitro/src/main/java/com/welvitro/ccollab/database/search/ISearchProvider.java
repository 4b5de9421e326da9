/*
 * Contract for one searchable kind of engine object: display title and description, registered
 * options with lookup by id, checks for enablement and term support, a search for one user bounded
 * by maxResults, a reload by ids, and a BitSet state.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;

import java.util.BitSet;
import java.util.List;

public interface ISearchProvider<T extends IEngineObject> {

	String getTitle(SystemGlobals systemGlobals);
	String getDescription(SystemGlobals systemGlobals);

	List<ISearchOption> getOptions();
	ISearchOption getOption(String optionId);
	String getOptionsTitle(SystemGlobals systemGlobals);

	boolean isEnabled();
	boolean isTermSupported(String searchTerm);
	List<T> search(Engine engine, User user, String searchTerm, int maxResults);
	List<T> findByIds(Engine engine, List<Integer> ids);
    BitSet getState();
}
