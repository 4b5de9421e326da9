/*
 * Holds the stored fields of a page coordinate as public Integer fields that start at 0: two
 * version ids, a page, two coordinate pairs and a pin number. It registers a validator for each
 * column, keyed by field name, and fills the fields through a null-skipping initializer.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class PageCoordinateData extends DataObjectBase<PageCoordinate, PageCoordinateData> {
    private static final int INITIAL_DATABASE_VERSION = 516;
    private static final int PINNUMBER_DATABASE_VERSION = 825;
    public static final DataValidator VALIDATOR = new DataValidator(0, Integer.MAX_VALUE);
    private static final String FIELD_PAGE = "page";
    private static final String FIELD_X = "xPos";
    private static final String FIELD_Y = "yPos";
    public static final String FIELD_XX = "xxPos";
    public static final String FIELD_YY = "yyPos";
    private static final String FIELD_PIN_NUMBER = "pinNumber";
    private static final String VERSION_ID = "versionId";
    private static final String INITIAL_VERSION_ID = "initialVersionId";

    public Integer versionId = 0;
    public Integer page = 0;
    public Integer xPos = 0;
    public Integer yPos = 0;
    public Integer xxPos = 0;
    public Integer yyPos = 0;
    public Integer pinNumber = 0;
    public Integer initialVersionId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> out) {
        super.getValidators(out);

        // These entries are added after the superclass's, so Map.put replaces any superclass entry
        // that uses the same key.
        out.put(FIELD_PAGE, VALIDATOR.setSince(INITIAL_DATABASE_VERSION));
        out.put(FIELD_X, VALIDATOR.setSince(INITIAL_DATABASE_VERSION));
        out.put(FIELD_Y, VALIDATOR.setSince(INITIAL_DATABASE_VERSION));
        out.put(FIELD_XX, VALIDATOR.setSince(919));
        out.put(FIELD_YY, VALIDATOR.setSince(919));
        out.put(FIELD_PIN_NUMBER, VALIDATOR.setSince(PINNUMBER_DATABASE_VERSION));
        // versionId gets the shared VALIDATOR directly, with no setSince call, unlike every other
        // field here.
        out.put(VERSION_ID, VALIDATOR);
        out.put(INITIAL_VERSION_ID, VALIDATOR.setSince(826));
    }

    /**
     * A null argument leaves its field unchanged, so a new object keeps 0 there; for example
     * initialize(4, null, 2, ...) sets versionId to 4 and page to 2 while initialVersionId stays
     * 0. The arguments x, y, xx and yy map to xPos, yPos, xxPos and yyPos.
     */
    public void initialize(Integer versionId, Integer initialVersionId, Integer page, Integer x, Integer y, Integer xx, Integer yy, Integer pinNumber) {
        if (versionId != null) {
            this.versionId = versionId;
        }

        if (initialVersionId != null) {
            this.initialVersionId = initialVersionId;
        }

        if (page != null) {
            this.page = page;
        }

        if (x != null) {
            this.xPos = x;
        }

        if (y != null) {
            this.yPos = y;
        }

        if (xx != null) {
            this.xxPos = xx;
        }

        if (yy != null) {
            this.yyPos = yy;
        }

        if (pinNumber != null) {
            this.pinNumber = pinNumber;
        }
    }
}
