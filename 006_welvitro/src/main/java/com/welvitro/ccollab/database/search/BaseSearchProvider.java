/*
 * Base for search providers: subclasses register options, run queries whose first column is an
 * object id, and pool those ids in one set. loadEngineObjects then turns the pooled ids into at
 * most maxResults objects through a caller-supplied loader, so ids must be accumulated before
 * loading.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.util.commons.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class BaseSearchProvider<T extends IEngineObject> implements ISearchProvider<T> {
	/**
	 * A set, so an id returned by several queries is loaded once; loadEngineObjects needs every
	 * element to be a Number.
	 */
	private final HashSet<Object> idList = new HashSet<>();
	/**
	 * The map serves lookup by id and the list keeps registration order for getOptions; addOption
	 * updates both together.
	 */
	private Map<String, ISearchOption> options = new HashMap<String, ISearchOption>();
	private List<ISearchOption> optionsList = new ArrayList<ISearchOption>();

	protected void addOption(ISearchOption option) {
		String optionId = option.getId();
		if (options.containsKey(optionId)) {
			throw new IllegalArgumentException(String.format("Search option with '%s' id already registered.", optionId));
		}
		options.put(optionId, option);
		optionsList.add(option);
	}

	@Override
	public ISearchOption getOption(String optionId) {
		// An unknown id throws rather than returning null.
		if (!options.containsKey(optionId)) {
			throw new IllegalArgumentException(String.format("Search option with '%s' id not registered.", optionId));
		}
		return options.get(optionId);
	}

    protected interface IEngineObjectLoader<T> {
        T loadObjectById(Engine e, int id);
    }

	@Override
	public String getDescription(SystemGlobals systemGlobals) {
		return ""; // default empty description. subclass can overwrite.
	}

	@Override
	public List<ISearchOption> getOptions() {
		return optionsList;
	}

    protected abstract String getVMOptionName();

	protected boolean getOptionDefaultValue(String optionId, boolean defaultValue) {
		// When the property is set it replaces every default: an option is on only if its id
		// occurs anywhere in the value.
		String searchOptions = System.getProperty(getVMOptionName());
		if (searchOptions != null) {
			return searchOptions.contains(optionId);
		}
		return defaultValue;
	}

	@Override
	public boolean isEnabled() {
		return true; // enable default. subclass can overwrite it.
	}

	@Override
	public boolean isTermSupported(String searchTerm) {
		 return true; // support default. subclass can overwrite it.
	}

    protected boolean isOracle() {
        return DatabaseManager.DB_ORACLE.equals(DatabaseManager.getDatabaseType());
    }

    /**
     * Moves all ids from query result stream to idList.
     */
	protected void accumulateIds(IQueryResultStream rows) {
        // A null row ends the stream, and finally closes it even if read throws; only column 0,
        // the id, is kept.
        try {
            Object[] row;
            while ((row = rows.read()) != null) {
                idList.add(row[0]);
            }
        }
        finally {
            rows.close();
        }
    }

    /**
     * Runs meta-data search and accumulates all ids from the result in idList
     */
	protected void accumulateIdsFromMetaDataSearch(Engine engine, int maxResults, Class targetDataClass, String category, String title, String substring) {
		// Three metadata kinds are searched in turn, each capped at maxResults, so up to three
		// times maxResults ids may arrive before duplicates merge.
		IQueryResultStream rows = engine.getImplData().getStoredProcedures().querySearchMetaDataString(maxResults, targetDataClass, category, title, substring);
		accumulateIds(rows);

		rows = engine.getImplData().getStoredProcedures().querySearchMetaDataBigString(maxResults, targetDataClass, category, title, substring);
		accumulateIds(rows);

		rows = engine.getImplData().getStoredProcedures().querySearchMetaDataSelect(maxResults, targetDataClass, category, title, substring);
		accumulateIds(rows);
	}

    /**
     * Loads collected objects using loader.loadObjectById(engine, id)
     */
    protected List<T> loadEngineObjects(Engine engine, int maxResults, IEngineObjectLoader<T> loader) {
		// Arrays.sort puts ids in ascending order before ArrayUtils.reverse; the loop tries them
		// in the resulting order.
		Number[] ids = idList.toArray(new Number[idList.size()]);
		Arrays.sort(ids);
		ArrayUtils.reverse(ids);
		ArrayList<T> result = new ArrayList<T>(maxResults);

		for (int k = 0; k < ids.length; k++) {
			// Null results are skipped without using up the limit, e.g. maxResults 2 with ids
			// tried as 10, 7, 3 where 10 gives null returns 7 and 3.
			if (result.size() >= maxResults)
				break;
			T obj = loader.loadObjectById(engine, ids[k].intValue());
			if (obj != null)
				result.add(obj);
		}

		return result;
	}

}
