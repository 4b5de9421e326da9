/*
 * Shared stored fields for records placed on a review and a spot in a file version: review,
 * version, user and conversation ids, a locator type code, a start and an end number, creation
 * time, text and an outdated flag. getValidators adds bounds and foreign-key rules for these
 * fields. initializeBase turns an ILocator into this stored form: the type code plus lineNumber
 * and lineNumberEnd. What those numbers mean depends on the type: a real line for line locators,
 * the id of a page coordinate, spreadsheet cell or labeled location for those types, and fixed
 * markers for the rest.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

public abstract class VersionLocatableDataObjectBase<E extends VersionLocatableEngineObjectBase<E, D>, D extends VersionLocatableDataObjectBase<E, D>>
        extends DataObjectBase<E, D> {
    /**
     * Equals 2147483644, and serves as the upper bound of LINE_NUMBER_VALIDATOR.
     */
    public static final int MAX_LINE_NUMBER = Integer.MAX_VALUE - 3;

    public Integer versionId = 0;
    /**
     * Not always a line number: for coordinate, cell and label locators initializeBase stores the
     * id of the matching engine object here. Overall stores 0 and annotation stores -1.
     */
    public Integer lineNumber = 0;
    /**
     * Stores -1 for every locator type except line, which stores the end line, and overall, which
     * stores 0.
     */
    public Integer lineNumberEnd = 0;
    public Integer reviewId = 0;
    /**
     * The '?' default lies outside the 'A' to 'Z' bounds registered below until initializeBase
     * writes a real type code.
     */
    public Character locatorType = '?';
    public Date createdOn = Engine.MIN_DATABASE_DATE;
    public Integer userId = 0;
    public String text = "";

    public Integer conversationId = 0;

    /**
     * Holds Engine.CHAR_N or CHAR_Y; the engine class reads only CHAR_Y as outdated.
     */
    public Character outdated = Engine.CHAR_N;

    private static final String FIELD_USER_ID = "userId";
    public static final String FIELD_LINE_NUMBER_END = "lineNumberEnd";

    public static final DataValidator CONVERSATION_ID_DATA_VALIDATOR = DataValidator.getIndexedId().setForeignKey(ConversationData.class, true).setSince(817);
    /**
     * Used by both line fields. The lower bound of -256 admits the -1 marker stored for
     * annotation, coordinate, cell and label end numbers.
     */
    public static final DataValidator LINE_NUMBER_VALIDATOR = new DataValidator(-256, MAX_LINE_NUMBER);

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        validators.put("versionId", DataValidator.getObjectId().setForeignKey(VersionData.class, true));
        validators.put("lineNumber", LINE_NUMBER_VALIDATOR);
        validators.put(FIELD_LINE_NUMBER_END, LINE_NUMBER_VALIDATOR);
        validators.put("locatorType", new DataValidator('A', 'Z').setSince(514));
        validators.put(FIELD_USER_ID, DataValidator.getIndexedId().setForeignKey(UserData.class, false));
        validators.put("conversationId", CONVERSATION_ID_DATA_VALIDATOR);
    }

    /**
     * review and locator are dereferenced without checks, so both must be non-null. A null
     * version, conversation or user leaves that id at its current value, 0 on a fresh record.
     */
    protected void initializeBase(final Engine engine, User user, Review review, Version version, ILocator locator, Conversation conversation) {
        // reviewId and versionId are set before the visitors run because the coordinate, cell and
        // label branches reload Review and Version by these ids.
        this.reviewId = review.getId();
        if (version != null) {
            versionId = version.getId();
        }
        if (conversation != null) {
            conversationId = conversation.getId();
        }
        locatorType = locator.getType().getCode();
        lineNumber = locator.accept(new ILocator.ILocatorVisitor<Integer>() {
            @Override
            public Integer visit(CoordinateLocator locator) {
                final Review review = engine.loadEngineObjectById(Review.class, reviewId);
                final Version version = engine.loadEngineObjectById(Version.class, versionId);

                int lineNumb;
                PageCoordinate pageCoordinate;
                // A pin number of 0 is passed to the lookup as null.
                Integer pinNumber = locator.getPinNumber() == 0 ? null : locator.getPinNumber();
                // When the locator carries a positive id, a new coordinate is always created, and
                // the comment with that id is pointed at it and saved. Otherwise a coordinate
                // matching page, position and pin is reused, and one is created only if none
                // exists.
                if (locator.getId() > 0) {
                    pageCoordinate = engine.pageCoordinateCreate(review, version, locator.getPage(),
                            locator.getX(), locator.getY(), locator.getXx(), locator.getYy());
                    Comment comment = engine.loadCommentById(locator.getId());
                    if (comment != null) {
                        comment.getRawData().lineNumber = pageCoordinate.getId();
                        comment.save();
                    }
                } else {
                    pageCoordinate = engine.pageCoordinateSingleFind(review, version, locator.getPage(),
                            locator.getX(), locator.getY(), pinNumber);
                    if (pageCoordinate == null) {
                        pageCoordinate = engine.pageCoordinateCreate(review, version, locator.getPage(),
                                locator.getX(), locator.getY(), locator.getXx(), locator.getYy());
                    }
                }
                lineNumb = pageCoordinate.getId();
                return lineNumb;
            }

            @Override
            public Integer visit(CellLocator locator) {
                final Version version = engine.loadEngineObjectById(Version.class, versionId);
                // Find or create the cell by sheet, row and column; its id is what gets stored in
                // lineNumber.
                SpreadsheetCell spreadsheetCell = engine.spreadsheetCellFind(version, locator.getSheet(), locator.getRow(), locator.getColumn());
                if (spreadsheetCell == null) {
                    spreadsheetCell = engine.spreadsheetCellCreate(version, locator.getSheet(), locator.getRow(), locator.getColumn());
                }

                return spreadsheetCell.getId();
            }

            @Override
            public Integer visit(LineLocator locator) {
                return locator.getLineNumber();
            }

            @Override
            public Integer visit(DeletedLocator locator) {
                // A DeletedLocator makes initializeBase throw here, after reviewId, versionId,
                // conversationId and locatorType have already been written.
                throw new UnsupportedOperationException("Objects may not have their location set to deleted directly.");
            }

            @Override
            public Integer visit(OverallLocator locator) {
                // These markers, 0 for overall and -1 for annotation, are the same ones
                // convertLineNumberCompatiblyToLocator reads back.
                return 0;
            }

            @Override
            public Integer visit(AnnotationLocator locator) {
                return -1;
            }

            @Override
            public Integer visit(LabelLocator locator) {
                final Version version = engine.loadEngineObjectById(Version.class, versionId);
                // Find or create the labeled location by label text; its id goes into lineNumber.
                LabeledLocation labeledLocation = engine.labeledLocationFind(version, locator.getLabel());
                if (labeledLocation == null) {
                    labeledLocation = engine.labeledLocationCreate(version, locator.getLabel());
                }

                return labeledLocation.getId();
            }
        });
        lineNumberEnd = locator.accept(new ILocator.ILocatorVisitor<Integer>() {
            @Override
            public Integer visit(CoordinateLocator locator) {
                return -1;
            }

            @Override
            public Integer visit(CellLocator locator) {
                return -1;
            }

            @Override
            public Integer visit(LineLocator locator) {
                return locator.getLineNumberEnd();
            }

            @Override
            public Integer visit(DeletedLocator locator) {
                throw new UnsupportedOperationException("Objects may not have their location set to deleted directly.");
            }

            @Override
            public Integer visit(OverallLocator locator) {
                return 0;
            }

            @Override
            public Integer visit(AnnotationLocator locator) {
                return -1;
            }

            @Override
            public Integer visit(LabelLocator locator) {
                return -1;
            }
        });

        // The creation time is the UTC time at which initializeBase runs.
        this.createdOn = UtcDateUtils.UTC();
        if (user != null) {
            this.userId = user.getId();
        }
    }
}
