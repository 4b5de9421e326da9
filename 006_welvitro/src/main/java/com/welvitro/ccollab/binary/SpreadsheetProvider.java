/*
 * Finds the differences between two versions of a spreadsheet, sheet by sheet, and finds the next
 * or previous changed cell for navigation. Each sheet's cells are flattened into string corpora,
 * row-major or column-major, and a contextual differencer compares them. getDiffs first looks for
 * whole inserted or deleted rows, then whole columns, and otherwise compares cell by cell, adding
 * word-level diffs for changed cells. Corpora, diff lists and word-level results live in shared
 * CacheService caches keyed by version and sheet, so repeated calls reuse earlier work.
 * findNextDiff orders the sheets of both workbooks by locator, runs getDiffs on sheets present in
 * both, turns the results into cell locators and passes them to QualifiedLocator.getNext.
 */
package com.welvitro.ccollab.binary;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.welvitro.FileUtils;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.AbstractWorksheetPresenter;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.ICell;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.ICells;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorkbook;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorksheet;
import com.welvitro.ccollab.datamodel.diff.VersionDiffUtils;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.SortedLists;
import com.welvitro.collections.Triplet;
import com.welvitro.diffs.ContextualDifferencer;
import com.welvitro.diffs.Diff;
import com.welvitro.util.DeepObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;

/**
 * Subclasses only supply loadWorkbook; all diffing is done here against CacheService caches that
 * every instance shares.
 */
public abstract class SpreadsheetProvider {
	
	/**
	 * isSpreadsheet matches these against a file's extension without regard to case.
	 */
	public static final List<String> SUPPORTED_EXTENSIONS = Collections.unmodifiableList(Arrays.asList(
			new String[] { "ods", "xls", "xlsb", "xlsm", "xlsx", "xltm", "xltx"}));
	public static final boolean IGNORE_EMPTY_CELLS_FOR_PROMOTION = false;
	public static final boolean EVALUATE_FORMULAS_FOR_PROMOTION = false;
	
	/**
	 * A grid size that covers both versions of a sheet; the corpora and the cell loops all walk
	 * this rectangle, so before and after are compared position by position.
	 */
	public static class SheetDiffDimensions extends DeepObject {
		public final int numRows;
		public final int numCols;
		
		private SheetDiffDimensions(int numRows, int numCols) {
			this.numRows = numRows;
			this.numCols = numCols;
		}
	}
	
	/**
	 * Printed sources are never spreadsheets, whatever their path; otherwise the extension
	 * decides, ignoring case, so "Report.XLSX" matches.
	 */
	public boolean isSpreadsheet(Version fileEntity) {
		if (fileEntity.getFileSource().equals(FileSource.PRINTED)) {
			return false;
		}
		
		String extension = FileUtils.getExtension(fileEntity.getFilePath());
		for (String supportedExtension : SUPPORTED_EXTENSIONS) {
			if (supportedExtension.equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}
	
	public abstract IWorkbook loadWorkbook(Version version) throws IOException, BinaryFileConversionException;
	
	/**
	 * getMaxDataRow is a zero-based index, hence the +1, and the larger side wins. Example:
	 * before's last data row 4 and after's 9 give numRows 10. Either side may be null; with both
	 * null the result is 0 by 0.
	 */
	public SheetDiffDimensions getDiffDimensions(ICells before, ICells after) {
		int numRows = 0;
		int numCols = 0;
		
		if (after != null) {
			numRows = Math.max(numRows, after.getMaxDataRow() + 1);
			numCols = Math.max(numCols, after.getMaxDataColumn() + 1);
		}
		
		if (before != null) {
			numRows = Math.max(numRows, before.getMaxDataRow() + 1);
			numCols = Math.max(numCols, before.getMaxDataColumn() + 1);
		}
		
		return new SheetDiffDimensions(numRows, numCols);
	}
	
	public Map<String, Boolean> debugSheetLog = new HashMap<String, Boolean>();
	
	/**
	 * The cache helpers treat a null or empty key as "do not cache": lookups return null and
	 * stores are skipped, so callers without a key always recompute.
	 */
	private List<String> getCorpusFromCache(String key,
			Map<String, List<String>> corpusCache) {
		if (StringUtils.isNotEmpty(key)) {
			return corpusCache.get(key);
		}
		return null;
	}

	private void setCorpusToCache(String key,
			Map<String, List<String>> corpusCache, List<String> result) {
		if (StringUtils.isNotEmpty(key)) {
			corpusCache.put(key, result);
		}
	}

	private List<Diff> getDiffsFromCache(String key,
			Map<String, List<Diff>> diffsCache) {
		if (StringUtils.isNotEmpty(key)) {
			return diffsCache.get(key);
		}
		return null;
	}

	private void setDiffsToCache(String key,
			Map<String, List<Diff>> diffsCache, List<Diff> result) {
		if (StringUtils.isNotEmpty(key)) {
			diffsCache.put(key, result);
		}
	}

	/**
	 * Maps a diff key to that sheet pair's word-level differences, keyed by "row,col".
	 */
	private Map<String, List<Diff>> getModifiedCellsFromCache(String key) {
		if (StringUtils.isNotEmpty(key)) {
			return CacheService.MODIFIED_CELLS_CACHE.asMap().get(key);
		}
		return null;
	}

	private void setModifiedCellsToCache(String key,
			Map<String, List<Diff>> modifiedCells) {
		if (StringUtils.isNotEmpty(key)) {
			CacheService.MODIFIED_CELLS_CACHE.asMap().put(key, modifiedCells);
		}
	}

	/**
	 * Produces one string per cell over the dims rectangle: row-major when rows is true, otherwise
	 * column by column. A missing sheet or cell contributes an empty string. With ignoreEmptyCells
	 * those empty entries are dropped, so corpus positions then no longer equal grid positions.
	 */
	private List<String> buildDiffCorpus(String key,
			boolean rows, ICells cells, SheetDiffDimensions dims, boolean ignoreEmptyCells, boolean evaluateForumlas) {
		// Corpora are cached per sheet key, direction, dimensions and content flags; an empty key
		// disables caching.
		if (StringUtils.isNotEmpty(key)) {
			key = key + ";" + dims.numRows + ";" + dims.numCols + ";" + ignoreEmptyCells + ";" + evaluateForumlas;
		}
		List<String> result = null;
		if (rows) {
			result = getCorpusFromCache(key,
					CacheService.CELLS_CORPUS_ROWS_CACHE.asMap());
		} else {
			result = getCorpusFromCache(key,
					CacheService.CELLS_CORPUS_COLUMNS_CACHE.asMap());
		}
		if (result != null) {
			return result;
		}

		int maxDiffCorpusLength;
		// When empties are dropped, the corpus cannot be longer than the number of stored cells,
		// which sets the initial capacity.
		if (ignoreEmptyCells) {
			maxDiffCorpusLength = cells == null ? 0 : cells.getCount();
		} else {
			maxDiffCorpusLength = dims.numRows * dims.numCols;
		}
		List<String> diffCorpus = Lists.newArrayListWithCapacity(maxDiffCorpusLength);

		int row, col;
		if (rows) {
			for (row = 0; row < dims.numRows; row++) {
				for (col = 0; col < dims.numCols; col++) {
					String content = getCellContent(cells, row, col, evaluateForumlas);
					if (!ignoreEmptyCells || !Strings.isNullOrEmpty(content)) {
						diffCorpus.add(content);
					}
				}
			}
			setCorpusToCache(key, CacheService.CELLS_CORPUS_ROWS_CACHE.asMap(),
					diffCorpus);
		} else {
			for (col = 0; col < dims.numCols; col++) {
				// Each column is read from the bottom row up. noDiffOrFullColumn pops its
				// per-column stacks in reverse push order, which brings the entries back to
				// top-down.
				for (row = dims.numRows - 1; row >= 0; row--) {
					String content = getCellContent(cells, row, col, evaluateForumlas);
					if (!ignoreEmptyCells || !Strings.isNullOrEmpty(content)) {
						diffCorpus.add(content);
					}
				}
			}
			setCorpusToCache(key,
					CacheService.CELLS_CORPUS_COLUMNS_CACHE.asMap(), diffCorpus);
		}
		return diffCorpus;
	}

	/**
	 * Splits a column-direction diff range of count corpus entries, beginning at start, into one
	 * stack per whole column, each holding numRows single-cell diffs with the given
	 * prevCount/currCount flags. The column index is start / numRows, because the column corpus
	 * has numRows entries per column; it is passed as the Diff's first argument and later read
	 * back as rowColumn. Example: numRows 3, start 3, count 3 gives one stack of three diffs for
	 * column 1. A trailing partial column is never added to transRowStacks.
	 */
	private void getDiffsContex(
			ArrayList<Stack<Diff>> transRowStacks, int start, int count,
			SheetDiffDimensions dims, int prevCount, int currCount) {
		int transColumn = 0; // numRows
		Diff pushDiff;
		Stack<Diff> stackOfDiffs = new Stack<Diff>();
		for (int i = 0; i < count; i++) {
			int transRow = start++ / dims.numRows;
			pushDiff = new Diff(transRow, transColumn);
			pushDiff.prevCount = prevCount;
			pushDiff.currCount = currCount;
			stackOfDiffs.push(pushDiff);
			transColumn++;
			if (transColumn == dims.numRows) {
				transRowStacks.add(stackOfDiffs);
				stackOfDiffs = new Stack<Diff>();
				transColumn = 0;
			}
		}
	}
	
	/**
	 * Empties the row and column corpus caches and the three diff caches.
	 */
	protected void shutdown() {
		CacheService.CELLS_CORPUS_ROWS_CACHE.invalidateAll();
		CacheService.CELLS_CORPUS_COLUMNS_CACHE.invalidateAll();
		CacheService.CELLS_DIFF_BY_ROWS_CACHE.invalidateAll();
		CacheService.CELLS_DIFF_BY_COLUMNS_CACHE.invalidateAll();
		CacheService.CELLS_DIFF_MODIFIED_CACHE.invalidateAll();
	}

	/**
	 * Returns a map holding either CONTEXTUAL_DIFF (whole rows or columns inserted or deleted, or
	 * no change) or CELL_BY_CELL_DIFF. In the cell-by-cell case it also fills the caller's
	 * modifiedCells with word-level diffs keyed "row,col", unless the method is
	 * EXCEL_BY_WHOLE_CELL. If either side is null the map is empty.
	 */
	public Map<String, List<Diff>> getDiffs(String keyToCells, ICells after,
			String keyFromCells, ICells before, SheetDiffDimensions dims, boolean ignoreEmptyCells, boolean evaluateForumlas,
			SpreadSheetDiffCellMethod diffCellMethod,
			Map<String, List<Diff>> modifiedCells) {
		Map<String, List<Diff>> diffsMap = new HashMap<String, List<Diff>>();

		if (before == null || after == null) {
			return diffsMap;
		}

		List<String> originalDiffCorpusBefore = buildDiffCorpus(keyFromCells,
				true, before, dims, ignoreEmptyCells, evaluateForumlas);
		List<String> originalDiffCorpusAfter = buildDiffCorpus(keyToCells, true,
				after, dims, ignoreEmptyCells, evaluateForumlas);

		List<Diff> diffsContext = null;
		String diffKey = null;
		if (StringUtils.isNotEmpty(keyFromCells)
				&& StringUtils.isNotEmpty(keyToCells)) {
			// The key includes the formula and empty-cell flags because both change the diffs;
			// when either sheet key is empty the diff caches are skipped.
			diffKey = keyFromCells + ";" + keyToCells + ";" + evaluateForumlas + ";" + ignoreEmptyCells;
		}
		diffsContext = getDiffsFromCache(diffKey,
				CacheService.CELLS_DIFF_BY_ROWS_CACHE.asMap());
		if (diffsContext == null) {
			diffsContext = Lists.newArrayList(new ContextualDifferencer()
					.computeDifferences(originalDiffCorpusBefore,
							originalDiffCorpusAfter));
			setDiffsToCache(diffKey,
					CacheService.CELLS_DIFF_BY_ROWS_CACHE.asMap(), diffsContext);
		}

		// A row diff that inserts or deletes whole rows is reported as-is. So is an empty diff,
		// which means the row corpora are identical.
		boolean wholeRowAction = isWholeLineAction(diffsContext,
				dims.numCols);
		if (wholeRowAction || diffsContext.isEmpty()) {
			diffsMap.put(Diff.CONTEXTUAL_DIFF, diffsContext);
			return diffsMap;
		}
		List<Diff> diffs;
		// Otherwise the column-major corpora are compared the same way; they reuse diffKey but in
		// a separate cache.
		List<Diff> diffsContextColumn = getDiffsFromCache(diffKey,
				CacheService.CELLS_DIFF_BY_COLUMNS_CACHE.asMap());
		if (diffsContextColumn == null) {
			diffsContextColumn = Lists
					.newArrayList(new ContextualDifferencer()
							.computeDifferences(buildDiffCorpus(keyFromCells,
									false, before, dims, ignoreEmptyCells, evaluateForumlas),
									buildDiffCorpus(keyToCells, false, after,
											dims, ignoreEmptyCells, evaluateForumlas)));
			setDiffsToCache(diffKey,
					CacheService.CELLS_DIFF_BY_COLUMNS_CACHE.asMap(),
					diffsContextColumn);
		}
		boolean wholeColumnAction = isWholeLineAction(diffsContextColumn,
				dims.numRows);
		// Whole-column changes are rewritten as row-major contextual diffs only if every column
		// diff is one; if not, control falls through to the cell-by-cell path.
		if (wholeColumnAction || diffsContextColumn.isEmpty()) {
			boolean isFinish = noDiffOrFullColumn(diffsContextColumn, dims,
					diffsMap);
			if (isFinish)
				return diffsMap;
		}

		// On a cache hit the cell list is reused, and processContentDiff restores or recomputes
		// the word-level diffs, because modifiedCells is a fresh map passed in by the caller.
		diffs = getDiffsFromCache(diffKey,
				CacheService.CELLS_DIFF_MODIFIED_CACHE.asMap());
		if (diffs != null) {
			diffsMap.put(Diff.CELL_BY_CELL_DIFF, diffs);
			if (SpreadSheetDiffCellMethod.EXCEL_BY_WHOLE_CELL != diffCellMethod) {
				processContentDiff(diffKey, diffs, evaluateForumlas, modifiedCells, before,
						after);
			}
			return diffsMap;
		}

		diffs = new ArrayList<Diff>();

		processCellByCellDiff(dims, diffs, evaluateForumlas, modifiedCells,
				before, after, ignoreEmptyCells, diffCellMethod);

		// cache diffs for reuse
		setDiffsToCache(diffKey, CacheService.CELLS_DIFF_MODIFIED_CACHE.asMap(),
				diffs);
		diffsMap.put(Diff.CELL_BY_CELL_DIFF, diffs);
		// Stores the word-level map so that later cache hits in processContentDiff can restore it
		// instead of recomputing.
		setModifiedCellsToCache(diffKey, modifiedCells);
		return diffsMap;
	}

	// All column is selected/deleted
	private boolean isWholeLineAction(List<Diff> diffsContext,
			Integer dimsNum) {
		// True when any single diff removes or adds a whole number of lines, counting dimsNum
		// entries per line, and starts on a line boundary. Example with dimsNum 4: prevStartIdx 8,
		// prevCount 4, currCount 0 is the deletion of the third row. A diff that both removes and
		// adds entries never qualifies.
		for (Diff diffContext : diffsContext) {
			// cells were removed
			if ((diffContext.prevCount > 0)
					&& ((diffContext.prevCount % dimsNum) == 0)
					&& (diffContext.currCount == 0)
					&& (diffContext.prevStartIdx % dimsNum == 0)) {
				return true;
			}
			// cells were added
			if ((diffContext.currCount > 0)
					&& ((diffContext.currCount % dimsNum) == 0)
					&& (diffContext.prevCount == 0)
					&& (diffContext.currStartIdx % dimsNum) == 0) {
				return true;
			}
		}
		return false;
	}

	// All column is selected
	private boolean noDiffOrFullColumn(List<Diff> diffsContextColumn,
			SheetDiffDimensions dims, Map<String, List<Diff>> diffsMap) {
		// Succeeds only when every column diff is a pure deletion or a pure insertion whose count
		// is a multiple of numRows. Each affected column then becomes one single-entry diff per
		// row at the row-major index row * numCols + col, matching the row corpus layout. An empty
		// list also succeeds and stores an empty contextual list. Here the start index is not
		// checked for line alignment.
		ArrayList<Diff> diffsContex = new ArrayList<Diff>();
		boolean onlyColumnAction = true;
		ArrayList<Stack<Diff>> transRowStacks = new ArrayList<Stack<Diff>>();
		for (Diff diffContext : diffsContextColumn) {
			if ((diffContext.prevCount != 0) && (diffContext.currCount == 0)
					&& (diffContext.prevCount % dims.numRows == 0)) {
				getDiffsContex(transRowStacks, diffContext.prevStartIdx,
						diffContext.prevCount, dims, 1, 0);
			} else if ((diffContext.prevCount == 0)
					&& (diffContext.currCount != 0)
					&& (diffContext.currCount % dims.numRows == 0)) {
				getDiffsContex(transRowStacks, diffContext.currStartIdx,
						diffContext.currCount, dims, 0, 1);
			} else {
				onlyColumnAction = false;
			}
		}
		if (onlyColumnAction) {
			// Each pass pops one entry from every column stack; each stack holds numRows entries,
			// so all stacks are emptied by the last row.
			for (int row = 0; row < dims.numRows; row++) {
				for (Stack<Diff> transRowStack : transRowStacks) {
					Diff popPush = transRowStack.pop();
					int col = popPush.rowColumn;
					int startIdx = row * dims.numCols + col;
					Diff diff = new Diff(startIdx, popPush.prevCount, startIdx,
							popPush.currCount);
					diffsContex.add(diff);
				}
			}
			diffsMap.put(Diff.CONTEXTUAL_DIFF, diffsContex);
			return true;
		}
		return false;
	}

	/**
	 * Restores the cached per-cell word diffs when there are any. Otherwise it recomputes them for
	 * modified cells only (both counts positive), splitting each cell's content on single spaces,
	 * and then caches the filled map.
	 */
	private void processContentDiff(String diffKey,
			List<Diff> diffs, boolean evaluateForumlas, Map<String, List<Diff>> modifiedCells,
			ICells before, ICells after) {
		Map<String, List<Diff>> modifiedCellsFromCache = getModifiedCellsFromCache(diffKey);
		if ((modifiedCellsFromCache != null)
				&& (!modifiedCellsFromCache.isEmpty())) {
			modifiedCells.putAll(modifiedCellsFromCache);
		} else {
			for (Diff diff : diffs) {
				if ((diff.prevCount > 0) && (diff.currCount > 0)) {
					String beforeContent = getCellContent(before, diff.rowColumn,
							diff.colColumn, evaluateForumlas);
					String afterContent = getCellContent(after, diff.rowColumn,
							diff.colColumn, evaluateForumlas);
					Diff[] differences = VersionDiffUtils.computeDifferences(
							beforeContent.split(" "), afterContent.split(" "),
							false, false, false);

					modifiedCells.put(diff.rowColumn + "," + diff.colColumn,
							Arrays.asList(differences));
				}
			}
			setModifiedCellsToCache(diffKey, modifiedCells);
		}
	}

	/**
	 * Compares every grid position directly. Two empty cells are skipped. Content on one side only
	 * is an insertion (0,1) or a deletion (1,0), recorded only when empty cells are not ignored.
	 * Differing content on both sides is a modification (1,1). Null and empty content count alike.
	 */
	private void processCellByCellDiff(SheetDiffDimensions dims,
			List<Diff> diffs, boolean evaluateForumlas, Map<String, List<Diff>> modifiedCells,
			ICells before, ICells after, boolean ignoreEmptyCells, SpreadSheetDiffCellMethod diffCellMethod) {
		for (int row = 0; row < dims.numRows; row++) {
			for (int col = 0; col < dims.numCols; col++) {
				String beforeContent = getCellContent(before, row, col, evaluateForumlas);
				String afterContent = getCellContent(after, row, col, evaluateForumlas);
				Diff cellDiff = new Diff(row, col);
				if (Strings.isNullOrEmpty(beforeContent)
						&& Strings.isNullOrEmpty(afterContent)) {
					continue;
				}
				if (Strings.isNullOrEmpty(beforeContent)
						&& !Strings.isNullOrEmpty(afterContent)) {
					if (!ignoreEmptyCells) {
						cellDiff.prevCount = 0;
						cellDiff.currCount = 1;
						diffs.add(cellDiff);
					}
				} else if (!Strings.isNullOrEmpty(beforeContent)
						&& Strings.isNullOrEmpty(afterContent)) {
					if (!ignoreEmptyCells) {
						cellDiff.prevCount = 1;
						cellDiff.currCount = 0;
						diffs.add(cellDiff);
					}
				} else if (beforeContent.compareTo(afterContent) != 0) {
					cellDiff.prevCount = 1;
					cellDiff.currCount = 1;
					diffs.add(cellDiff);
					// Word-level diffs are needed only when the method shows changes inside a cell
					// rather than marking the whole cell.
					if (SpreadSheetDiffCellMethod.EXCEL_BY_WHOLE_CELL != diffCellMethod) {
						Diff[] differences = VersionDiffUtils
								.computeDifferences(beforeContent.split(" "),
										afterContent.split(" "), false, false,
										false);
						modifiedCells.put(row + "," + col,
								Arrays.asList(differences));
					}
				}
			}
		}
	}

	/**
	 * A null cells object or an absent cell reads as an empty string; this is what lets one-sided
	 * or missing sheets be diffed without null checks.
	 */
	private String getCellContent(ICells cells, int row, int col, boolean evaluateForumlas) {
		ICell cell = cells == null ? null : cells.checkCell(row, col);
		return cell == null ? "" : AbstractWorksheetPresenter.getContent(cell, evaluateForumlas);
	}

	/**
	 * Returns the first changed-cell locator past relativeTo in the scan direction that does not
	 * go beyond bound, or null when there is none. Either relativeTo or bound may be null.
	 */
	public QualifiedLocator findNextDiff(int afterVersionId,
			IWorkbook afterWorkbook, int beforeVersionId, IWorkbook beforeWorkbook,
			boolean ignoreEmptyCells, boolean evaluateForumlas, SpreadSheetDiffCellMethod diffCellMethod, QualifiedLocator relativeTo,
			QualifiedLocator bound, boolean forward) {
		
		List<Triplet<IWorksheet, IWorksheet, QualifiedLocator>> sheets = Lists.newArrayListWithExpectedSize(afterWorkbook.size());
		
		// Sheets are matched by name, and a null before sheet marks an added sheet. Each sheet's
		// locator points at its top-left cell.
		for (IWorksheet afterSheet : afterWorkbook.getSheets()) {
			IWorksheet beforeSheet = beforeWorkbook.get(afterSheet.getName());
			
			CellLocator afterLocator = new CellLocator(afterSheet.getName(), 0, 0);
			QualifiedLocator locator = new QualifiedLocator(afterLocator, afterLocator, afterVersionId);
			sheets.add(Triplet.of(afterSheet, beforeSheet, locator));
		}
		
		for (IWorksheet beforeSheet : beforeWorkbook.getSheets()) {
			if (afterWorkbook.get(beforeSheet.getName()) == null) { // a sheet that exists only in beforeWorkbook
				// A deleted sheet gets DeletedLocator as its locator, with its origin at the
				// before sheet's top-left cell in the before version.
				QualifiedLocator locator =
						new QualifiedLocator(DeletedLocator.INSTANCE, new CellLocator(beforeSheet.getName(), 0, 0), beforeVersionId);
				sheets.add(Triplet.of((IWorksheet)null, beforeSheet, locator));
			}
		}
		
		// Sheets are sorted by their locators, reversed when scanning backward, so the loop below
		// visits them in scan order.
		Ordering<Triplet<IWorksheet, IWorksheet, QualifiedLocator>> sheetOrdering = Ordering.natural().onResultOf(
				new Function<Triplet<IWorksheet, IWorksheet, QualifiedLocator>, QualifiedLocator>() {
					@Override
					public QualifiedLocator apply(Triplet<IWorksheet, IWorksheet, QualifiedLocator> sheetTriplet) {
						return sheetTriplet.getC();
					}
				});
		if (!forward) {
			sheetOrdering = sheetOrdering.reverse();
		}
		
		sheets.sort(sheetOrdering);
		
		// A cell reference is widened to its sheet's top-left cell so that sheets are compared at
		// sheet level; the exact cell position is applied later by QualifiedLocator.getNext.
		if (relativeTo != null) {
			QualifiedLocator relativeToSheet = relativeTo;
			if (relativeToSheet.getOriginLocator().getType() == LocatorType.CELL) {
				ILocator locator = relativeToSheet.getLocator();
				if (locator.getType() == LocatorType.CELL) {
					locator = new CellLocator(((CellLocator)locator).getSheet(), 0, 0);
					relativeToSheet = new QualifiedLocator(locator, locator, afterVersionId);
				} else {
					CellLocator originLocator = (CellLocator)relativeToSheet.getOriginLocator();
					originLocator = new CellLocator(originLocator.getSheet(), 0, 0);
					relativeToSheet = new QualifiedLocator(locator, originLocator, relativeToSheet.getOriginVersionId());
				}
			}
			
			// The probe triplet carries only a locator, which is all the ordering reads.
			sheets = SortedLists.subListGreaterThan(sheets, Triplet.of((IWorksheet)null, (IWorksheet)null, relativeToSheet), sheetOrdering);
		}
		
		for (Triplet<IWorksheet, IWorksheet, QualifiedLocator> sheetsTriplet : sheets) {
			IWorksheet afterSheet = sheetsTriplet.getA();
			IWorksheet beforeSheet = sheetsTriplet.getB();
			QualifiedLocator sheetLocator = sheetsTriplet.getC();
			
			ICells afterCells = afterSheet == null ? null : afterSheet.getCells();
			ICells beforeCells = beforeSheet == null ? null : beforeSheet.getCells();
			
			SheetDiffDimensions dims = getDiffDimensions(beforeCells, afterCells);

			// Scanning forward, a sheet is first reached at its top-left cell; scanning backward,
			// at its bottom-right cell. That corner is compared against bound, and once it lies
			// past bound in the scan direction the search ends with null.
			if (bound != null) {
				QualifiedLocator sheetLocatorForBound;
				if (forward) {
					sheetLocatorForBound = sheetLocator;
				} else {
					// For a sheet with no data, both of these are -1.
					int lastRow = dims.numRows - 1;
					int lastCol = dims.numCols - 1;

					ILocator locator = sheetLocator.getLocator();
					if (locator instanceof CellLocator) {
						locator = new CellLocator(((CellLocator)locator).getSheet(), lastRow, lastCol);
					}
					CellLocator originLocator = (CellLocator)sheetLocator.getOriginLocator();
					originLocator = new CellLocator(originLocator.getSheet(), lastRow, lastCol);
					sheetLocatorForBound = new QualifiedLocator(locator, originLocator, sheetLocator.getOriginVersionId());
				}
				
				Ordering<QualifiedLocator> ordering = Ordering.natural();
				if (!forward) {
					ordering = ordering.reverse();
				}
				
				if (ordering.compare(sheetLocatorForBound, bound) > 0) {
					return null;
				}
			}
			
			List<QualifiedLocator> diffLocators;
			// When a sheet exists on one side only, the whole sheet is reported as a single
			// locator.
			if (afterSheet == null || beforeSheet == null) {
				diffLocators = Collections.singletonList(sheetLocator);
			} else {
				// These "version,sheetName" keys feed the corpus and diff caches, so the same
				// sheet pair across calls reuses earlier results.
				String keyFromCells = beforeVersionId + "," + beforeSheet.getName();
				String keyToCells = afterVersionId + "," + afterSheet.getName();
				
				Map<String, List<Diff>> diffsMap = 
						getDiffs(keyToCells, afterCells, keyFromCells, beforeCells, dims, ignoreEmptyCells, evaluateForumlas, diffCellMethod, new HashMap<String, List<Diff>>());
				List<Diff> diffsContext = diffsMap.get(Diff.CONTEXTUAL_DIFF);
				List<Diff> diffsCells = diffsMap.get(Diff.CELL_BY_CELL_DIFF);
	
				// Contextual diffs take precedence; the cell list is used only when the whole-row
				// and whole-column paths did not apply.
				List<Diff> diffs = diffsContext != null ? diffsContext : diffsCells;
				
				diffLocators = Lists.newArrayListWithExpectedSize(diffs.size());
				
				Iterator<Diff> afterDiffItr = null;
				Iterator<Diff> beforeDiffItr = null;
				// Contextual diffs are walked as sequences over corpus positions: the diffs
				// themselves for the after side, and their reverses for the before side.
				if (diffsContext != null) {
					afterDiffItr = Diff.iterator(diffs);
					beforeDiffItr = Diff.iterator(Iterables.transform(diffs, new Function<Diff, Diff>() {
						@Override
						public Diff apply(Diff forwardDiff) {
							return forwardDiff.getReverse();
						}
					}));
				}
				
				for (int row = 0; row < dims.numRows; row++) {
					for (int col = 0; col < dims.numCols; col++) {
						Diff afterDiff = null;
						Diff beforeDiff = null;
						
						// Each cell is looked up by a linear search, so a sheet costs cells times
						// diffs.
						if (diffsContext == null) {
							for (Diff diff : diffs) {
								if (row == diff.rowColumn && col == diff.colColumn) {
									afterDiff = diff;
									beforeDiff = diff;
									break;
								}
							}
						} else {
							// The iterators advance only for cells that buildDiffCorpus also
							// included, which keeps them in step with corpus positions when empty
							// cells are ignored.
							if (!ignoreEmptyCells || !getCellContent(afterCells, row, col, evaluateForumlas).isEmpty()) {
								afterDiff = afterDiffItr.next();
							}
							
							if (!ignoreEmptyCells || !getCellContent(beforeCells, row, col, evaluateForumlas).isEmpty()) {
								beforeDiff = beforeDiffItr.next();
							}
						}
						
						QualifiedLocator locator;
						// A cell marked on the after side is located in the after version. A cell
						// marked only on the before side is shown at the same position in the
						// after sheet, with its origin in the before version.
						if (afterDiff != null) {
							CellLocator afterLocator = new CellLocator(afterSheet.getName(), row, col);
							locator = new QualifiedLocator(afterLocator, afterLocator, afterVersionId);
						} else if (beforeDiff != null) {
							CellLocator beforeLocator = new CellLocator(beforeSheet.getName(), row, col);
							CellLocator afterLocator = new CellLocator(afterSheet.getName(), row, col);
							locator = new QualifiedLocator(afterLocator, beforeLocator, beforeVersionId);
						} else {
							continue;
						}
						
						diffLocators.add(locator);
					}
				}
			}
			

			// If this sheet has no qualifying diff, the loop moves on to the next sheet in scan
			// order.
			QualifiedLocator diffLocator = QualifiedLocator.getNext(diffLocators, relativeTo, bound, forward);
			if (diffLocator != null ) {
				return diffLocator;
			}
		}
		
		return null;
	}
}
