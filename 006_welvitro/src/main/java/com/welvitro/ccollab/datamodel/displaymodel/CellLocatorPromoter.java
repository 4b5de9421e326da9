/*
 * Maps a cell locator from one spreadsheet version to the cell at the same place in another
 * version. promote loads both workbooks, then the locator's worksheet and its cells on each side,
 * gets the sheet diff dimensions and a list of cell diffs, and passes them to
 * AbstractWorksheetPresenter.promote. Each step's result is stored in static caches in
 * CacheService, keyed by version ids and sheet name, so repeated calls across many locators and
 * versions reuse parsed data. When a step cannot go on, the original locator comes back unchanged.
 * If the sheet is missing only in the target version, the result is DeletedLocator.INSTANCE.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider.SheetDiffDimensions;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.AbstractWorksheetPresenter;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.ICells;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorkbook;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorksheet;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.diffs.Diff;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Helper class for promoting locators. Takes advantage of a excel workbook cache in CacheService so that it can
 * be used on multiple locators and versions.
 */
class CellLocatorPromoter {

    private static final Log LOG = LogFactory.getLog(CellLocatorPromoter.class);
    /**
     * Read only in promote, and only when the diff cache has no entry for the version pair and
     * sheet; it defaults to false, so until it is set no new diffs are computed.
     */
    private boolean checkPromoteOtherSide;

    /**
     * Looks up the parsed workbook by version id and parses it through the provider only on a
     * miss; a null load is not cached, so it is tried again on every call.
     */
    private IWorkbook getWorkbook(final Version version,
                                  final SpreadsheetProvider spreadsheetProvider) throws IOException {

        IWorkbook result = CacheService.PROMOTER_WORKBOOK_CACHE.asMap().get(version.getId());

        if (result != null) {
            return result;
        }

        result = spreadsheetProvider.loadWorkbook(version);

        if (result != null) {
            CacheService.PROMOTER_WORKBOOK_CACHE.asMap().put(version.getId(), result);
        }

        return result;
    }

    private IWorksheet getWorksheet(final Version version,
                                    final IWorkbook workbook,
                                    final String sheetName) {

        // The key is the version id followed directly by the sheet name with no comma, so its
        // format differs from the comma-separated cell keys built in promote.
        final String key = version.getId() + sheetName;
        IWorksheet result = CacheService.PROMOTER_WORKSHEET_CACHE.asMap().get(key);

        if (result != null) {
            return result;
        }

        result = workbook.get(sheetName);

        if (result != null) {
            CacheService.PROMOTER_WORKSHEET_CACHE.asMap().put(key, result);
        }

        return result;
    }

    /**
     * The caller builds the key as "versionId,sheetName"; as with the other getters, only non-null
     * results are cached.
     */
    private ICells getCells(final String key, final IWorksheet worksheet) {

        ICells result = CacheService.PROMOTER_CELLS_CACHE.asMap().get(key);

        if (result != null) {
            return result;
        }

        result = worksheet.getCells();

        if (result != null) {
            CacheService.PROMOTER_CELLS_CACHE.asMap().put(key, result);
        }

        return result;
    }

    /**
     * The key holds both version ids in order, so from-to and to-from dimensions are cached under
     * different entries.
     */
    private SheetDiffDimensions getSheetDiffDimensions(SpreadsheetProvider spreadsheetProvider, final String key, final ICells fromCells, final ICells toCells) {

        SheetDiffDimensions result = CacheService.PROMOTER_SHEET_DIMENSIONS_CACHE.asMap().get(key);
        if (result != null) {
            return result;
        }
        // The provider receives the target cells first and the source cells second, the same order
        // used for getDiffs in promote.
        result = spreadsheetProvider.getDiffDimensions(toCells, fromCells);
        if (result != null) {
            CacheService.PROMOTER_SHEET_DIMENSIONS_CACHE.asMap().put(key, result);
        }

        return result;
    }

    public void setCheckPromoteOtherSide(final boolean checkPromoteOtherSide) {

        this.checkPromoteOtherSide = checkPromoteOtherSide;
    }

    /*
     * Promotes a given cell-locator to a locator that will point to the same cell in toVersion
     */
    public ILocator promote(final Version fromVersion, final Version toVersion, final CellLocator fromLocator) throws IOException {

        // The provider comes from the source version's engine and is used for both versions,
        // including loading the target workbook.
        SpreadsheetProvider spreadsheetProvider = fromVersion.getEngine().getSpreadsheetProvider();

        if (!fromVersion.isSpreadsheet()) {

            LOG.debug("Cannot promote cell locator " + fromLocator + " because 'from' version " + fromVersion + " is not a spreadsheet");

            return fromLocator;
        }

        if (!toVersion.isSpreadsheet()) {

            LOG.debug("Cannot promote cell locator " + fromLocator + " because 'to' version " + toVersion + " is not a spreadsheet");

            return fromLocator;
        }

        final IWorkbook fromWorkbook;

        try {

            fromWorkbook = getWorkbook(fromVersion, spreadsheetProvider);

            if (Objects.isNull(fromWorkbook)) {

                return fromLocator;
            }
        } catch (BinaryFileConversionException e) {

            LOG.warn("Unable to promote cell locator " + fromLocator + " because unable to parse 'from' version " + fromVersion + " as a spreadsheet", e);

            return fromLocator;
        }

        final String sheetName = fromLocator.getSheet();
        final IWorksheet fromSheet = getWorksheet(fromVersion, fromWorkbook, sheetName);

        if (fromSheet == null) {

            // debugSheetLog lives on the provider and is keyed only by sheet name, so the message
            // below is written once per sheet name for that provider, whatever the version.
            Boolean hasDebugLog = spreadsheetProvider.debugSheetLog.get(sheetName);
            // Avoid spam error logs.
            if (hasDebugLog == null || !hasDebugLog) {
                LOG.debug("Cannot promote cell locator " + fromLocator + " because there's no sheet named '" + sheetName + "' in version " + fromVersion);
                spreadsheetProvider.debugSheetLog.put(sheetName, true);
            }

            return fromLocator;
        }

        final IWorkbook toWorkbook;

        try {

            toWorkbook = getWorkbook(toVersion, spreadsheetProvider);

            if (Objects.isNull(toWorkbook)) {

                return fromLocator;
            }

        } catch (BinaryFileConversionException e) {

            LOG.warn("Unable to promote cell locator " + fromLocator + " because unable to parse 'to' version " + toVersion + " as a spreadsheet", e);

            return fromLocator;
        }

        // The sheet is found in the target version by the same name taken from the locator, so a
        // renamed sheet counts as deleted.
        final IWorksheet toSheet = getWorksheet(toVersion, toWorkbook, sheetName);

        if (toSheet == null) {

            // The sheet existed in the fromVersion but no longer in the toVersion.
            return DeletedLocator.INSTANCE;
        }

        // For example, version id 12 and sheet "Data" give the cell key "12,Data", and a target id
        // of 15 gives the pair key "12,15,Data" built below.
        final String keyFromCells = fromVersion.getId() + "," + sheetName;
        final ICells fromCells = getCells(keyFromCells, fromSheet);
        final String keyToCells = toVersion.getId() + "," + sheetName;
        final ICells toCells = getCells(keyToCells, toSheet);

        final String key = fromVersion.getId() + "," + toVersion.getId() + "," + sheetName;
        final SheetDiffDimensions dims = getSheetDiffDimensions(spreadsheetProvider, key, fromCells, toCells);

        // Diffs share the pair key with the dimensions, but they sit in a separate cache.
        List<Diff> diffs = CacheService.DIFF_CELLS_CACHE.asMap().get(key);

        if (diffs == null) {

            if (checkPromoteOtherSide) {

                // The contextual list is preferred, and the cell-by-cell list is used when the map
                // has no contextual entry.
                final Map<String, List<Diff>> diffsMap = spreadsheetProvider.getDiffs(keyToCells, toCells, keyFromCells, fromCells, dims, false, false, SpreadSheetDiffCellMethod.DEFAULT_DIFF_CELL_METHOD, new HashMap<>());
                diffs = diffsMap.get(Diff.CONTEXTUAL_DIFF);
                if (Objects.isNull(diffs)) {
                    // Fall back on the per-cell diff
                    diffs = diffsMap.get(Diff.CELL_BY_CELL_DIFF);
                }

                CacheService.DIFF_CELLS_CACHE.asMap().put(key, diffs);
            } else {
                // An empty list is not null, so the three-argument promote below runs with no
                // changes to apply.
                diffs = Collections.emptyList();
                // Do not cache this so that this check can be repeated later with the flag turned on.
            }
        }

        // diffs is null here only if the computed map held neither list; the locator is then
        // promoted without any diff information.
        if (diffs == null) {

            return AbstractWorksheetPresenter.promote(fromLocator);

        } else {

            return AbstractWorksheetPresenter.promote(fromLocator, dims.numCols, diffs);
        }
    }

}
