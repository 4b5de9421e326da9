package com.welvitro.ccollab.binary;

import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorkbook;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.PoiWorkbook;

import java.io.File;
import java.io.IOException;

/**
 * The spreadsheet provider that reads workbooks with Apache POI: Excel's binary .xls and the
 * Office Open XML workbooks (.xlsx, .xlsm, .xltx, .xltm). The other supported extensions (.ods,
 * .xlsb) are formats POI does not read; loading them fails with a conversion error.
 */
public class PoiSpreadsheetProvider extends SpreadsheetProvider {

    @Override
    public IWorkbook loadWorkbook(Version version) throws IOException, BinaryFileConversionException {
        File file = version.getFile();
        // Content that is not in the store is a conversion error, not an IOException.
        if (file == null || !file.exists()) {
            throw new BinaryFileConversionException("The content of " + version.getFilePath() + " is not in the content store");
        }
        try {
            return PoiWorkbook.read(file);
        } catch (IOException | RuntimeException e) {
            throw new BinaryFileConversionException("Cannot read the workbook " + version.getFilePath() + ": " + e.getMessage(), e);
        }
    }
}
