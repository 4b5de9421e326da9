package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Locators written as a text parameter and read back. The first character is the locator type's
 * code.
 */
class LocatorParamCodecTest {

    @Test
    void everyKindOfLocatorSurvivesEncodingAndDecoding() {
        // One locator of each type, with both forms of line and coordinate locators. The label
        // holds a space and '&', and the sheet name holds a space.
        List<ILocator> locators = Arrays.asList(
                OverallLocator.INSTANCE,
                AnnotationLocator.INSTANCE,
                DeletedLocator.INSTANCE,
                new LineLocator(7),
                new LineLocator(7, 9),
                new CoordinateLocator(1, 10, 20, 2),
                new CoordinateLocator(3, 10, 20, 30, 40, 5),
                new LabelLocator("Section 2.1 & notes"),
                new CellLocator("Q1 Data", 2, 27));
        for (ILocator locator : locators) {
            String param = LocatorParamCodec.encodeParam(locator);
            // The first character of every parameter names the type.
            assertEquals(locator.getType(), LocatorType.getFromCode(param.charAt(0)), param);
            assertEquals(locator, LocatorParamCodec.decodeParam(param), param);
        }
    }

    @Test
    void plusSignsInLabelsAndSheetNamesSurvive() {
        // A '+' must come back as '+', not as the space it means in form encoding.
        for (ILocator locator : Arrays.asList(new LabelLocator("C++ notes"), new CellLocator("Q1+Q2", 0, 0))) {
            assertEquals(locator, LocatorParamCodec.decodeParam(LocatorParamCodec.encodeParam(locator)));
        }
    }

    @Test
    void cellReferencesReadAsSpreadsheetsWriteThem() {
        // Row and column are zero-based. In "AB3", row 3 gives 2, and AB gives 27 (A = 0 … Z = 25,
        // AA = 26).
        CellLocator cell = (CellLocator) LocatorParamCodec.decodeParam(LocatorType.CELL.getCode() + "Data!AB3");
        assertEquals("Data", cell.getSheet());
        assertEquals(2, cell.getRow());
        assertEquals(27, cell.getColumn());
        assertEquals("Data!AB3", cell.toReference());
        // Column letters count in base 26 with no zero digit: 25 is Z and 26 is AA.
        assertEquals("Z", CellLocator.toColumn(25));
        assertEquals("AA", CellLocator.toColumn(26));
    }

    @Test
    void rejectsParametersThatNameNoLocator() {
        // Rejected: an empty parameter, an unknown type code, a line that is not a number, and an
        // overall locator with trailing text.
        assertThrows(IllegalArgumentException.class, () -> LocatorParamCodec.decodeParam(""));
        assertThrows(IllegalArgumentException.class, () -> LocatorParamCodec.decodeParam("?"));
        assertThrows(IllegalArgumentException.class, () -> LocatorParamCodec.decodeParam(LocatorType.LINE.getCode() + "x"));
        assertThrows(IllegalArgumentException.class, () -> LocatorParamCodec.decodeParam(LocatorType.OVERALL.getCode() + "1"));
        // A cell reference without "!" before the cell, or with row 0, fails with the cell's own
        // syntax exception.
        assertThrows(CellLocator.CellReferenceSyntaxException.class,
                () -> LocatorParamCodec.decodeParam(LocatorType.CELL.getCode() + "NoSheetA1"));
        assertThrows(CellLocator.CellReferenceSyntaxException.class,
                () -> LocatorParamCodec.decodeParam(LocatorType.CELL.getCode() + "Data!A0"));
    }
}
