/*
 * Wraps a VersionLocatableDataObjectBase record with access for objects placed on a review and a
 * file version. Its main job is turning the stored type code and numbers back into an ILocator.
 * getLocator rebuilds it once, loading the page coordinate, spreadsheet cell or labeled location
 * whose id sits in lineNumber, and caches the result. setLocator clears that cache before writing
 * a new location. getLocatorVersion and getWebLink build on getLocator, and two static helpers map
 * a bare line number to a locator and judge whether a list of comments holds anything worth
 * keeping.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;

import java.net.URI;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class VersionLocatableEngineObjectBase<E extends VersionLocatableEngineObjectBase<E, D>, D extends VersionLocatableDataObjectBase<E, D>>
		extends EngineObjectBase<E, D>
{
	/**
	 * Built lazily by getLocator and cleared only by setLocator, so raw-data changes made any
	 * other way leave it stale.
	 */
	private ILocator cachedLocator;

	VersionLocatableEngineObjectBase(Engine engine, D data)
	{
		super(engine, data);
	}

	public final Date getCreationDate()
	{
		return data.createdOn;
	}

	public final User getCreator()
	{
		// Loads by the stored userId, which stays 0 when initializeBase was given no user.
		return getEngine().loadEngineObjectById(User.class, data.userId);
	}

	public final Integer getCreatorId()
	{
		return data.userId;
	}

	public final String getText()
	{
		// Both getText and getHTMLText read data.text; this one passes it through
		// removeFormatWithSpecSymbols and getHTMLText through replaceAmpersand. Neither changes
		// the stored text.
		return ExtendedSafeHtmlUtils.removeFormatWithSpecSymbols(data.text);
	}

	public final String getHTMLText()
	{
		return ExtendedSafeHtmlUtils.replaceAmpersand(data.text);
	}

	public final Integer getVersionId() {
		return getRawData().versionId;
    }

	public final void setVersionId(Integer versionId) {
		// Writes only the field: nothing is saved and the cached locator is kept.
		this.data.versionId = versionId;
    }

    public final Version getVersion()
	{
		return getEngine().loadEngineObjectById(Version.class, getRawData().versionId);
	}

	public final boolean isOverallReview()
	{
		// A null or 0 version id means the object sits on the review as a whole. getWebLink
		// applies the same test.
		return getRawData().versionId == null || getRawData().versionId == 0;
	}

    public final boolean isAnnotation() {
        return getLocatorType() == LocatorType.ANNOTATION;
    }

    public final boolean isOverall() {
        return getLocatorType() == LocatorType.OVERALL;
    }

    public final LocatorType getLocatorType() {
        return LocatorType.getFromCode(data.locatorType);
    }

    public final boolean isOutdated() {
        // Only the stored CHAR_Y counts as outdated; any other code reads false.
        return data.outdated.equals(Engine.CHAR_Y);
    }

    public void setOutdated(boolean isOutdated) {
        data.outdated = isOutdated ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    /**
     * @return Locator for this object. Never <code>null</code>, unless the data for the locator is missing
     */
    public final ILocator getLocator()
	{
		if (cachedLocator == null) {
			cachedLocator = getLocatorType().accept(new LocatorType.ILocatorTypeVisitor<ILocator>() {

				@Override
				public CoordinateLocator visitCoordinate() {
					// For this type, lineNumber holds the PageCoordinate id. If no coordinate is
					// found, a placeholder at page 1 is returned, tagged with this object's id.
					// initializeBase treats a positive locator id as a request to create a fresh
					// coordinate and point the comment with that id at it.
					final PageCoordinate pc = findCoordinate();
					if (pc != null)
						return new CoordinateLocator(pc.getPage(), pc.getX(), pc.getY(), pc.getXx(), pc.getYy(), pc.getPinNumber());
					else {
						CoordinateLocator missingLocator = new CoordinateLocator(1, 0, 0, 0);
						missingLocator.setId(data.id);
						return missingLocator;
					}
				}

				@Override
				public CellLocator visitCell() {
					// lineNumber holds the SpreadsheetCell id stored by initializeBase.
					SpreadsheetCell cell = getEngine().loadEngineObjectById(SpreadsheetCell.class, data.lineNumber);
					return new CellLocator(cell.getSheet(), cell.getRow(), cell.getColumn());
				}

				@Override
				public LineLocator visitLine() {
					return new LineLocator(data.lineNumber, data.lineNumberEnd);
				}

				@Override
				public DeletedLocator visitDeleted() {
					return DeletedLocator.INSTANCE;
				}

				@Override
				public OverallLocator visitOverall() {
					return OverallLocator.INSTANCE;
				}

				@Override
				public AnnotationLocator visitAnnotation() {
					return AnnotationLocator.INSTANCE;
				}

				@Override
				public LabelLocator visitLabel() {
					// If the label is not found, a LabelLocator whose text names this object's id
					// is returned in place of a real label.
					final LabeledLocation labeledLocation = getEngine().loadEngineObjectById(LabeledLocation.class, data.lineNumber);
					if (labeledLocation != null) {
						return new LabelLocator(labeledLocation.getLabel());
					} else {
						return new LabelLocator("Missing Label for comment " + data.id);
					}
				}
			});
		}

		return cachedLocator;
	}

	public final Version getLocatorVersion()
	{
		// Coordinate objects take their version from the page coordinate, which setLocator can
		// move to a new version. The other types use versionId, and an overall object with no
		// version gives null.
		return getLocator().accept(new ILocator.ILocatorVisitor<Version>() {
            @Override
            public Version visit(CellLocator locator) {
                return getVersion();
            }

            @Override
            public Version visit(CoordinateLocator locator) {
                final PageCoordinate pageCoordinate = findCoordinate();
                if (pageCoordinate != null)
                    return pageCoordinate.getVersion();
                else
                    return getVersion();
            }

            @Override
            public Version visit(LineLocator locator) {
                return getVersion();
            }

            @Override
            public Version visit(DeletedLocator locator) {
                return getVersion();
            }

            @Override
            public Version visit(OverallLocator locator) {
                if (isOverallReview())
                    return null;
                else
                    return getVersion();
            }

            @Override
            public Version visit(AnnotationLocator locator) {
                return getVersion();
            }

            @Override
            public Version visit(LabelLocator locator) {
                return getVersion();
            }
        });
    }

    /**
     * Gives a real coordinate only when lineNumber holds a PageCoordinate id, as it does for
     * coordinate locators.
     */
    private PageCoordinate findCoordinate() {
        return getEngine().loadEngineObjectById(PageCoordinate.class, data.lineNumber);
    }

    public final void setLocator(final Version newVersion, final ILocator newLocator) {
        // The cache is cleared first so the next getLocator rebuilds from the new data.
        cachedLocator = null;

        // Only coordinate and line locators change anything. No branch writes locatorType, and
        // getLocator rebuilds the locator from the stored type.
        newLocator.accept(new ILocator.ILocatorVisitor<Void>() {
            @Override
            public Void visit(CellLocator locator) {
                return null;
            }

            @Override
            public Void visit(CoordinateLocator locator) {
                PageCoordinate pc = findCoordinate();
                // With no coordinate yet, one is created on the current review and version, not on
                // newVersion. Its pin number is copied back into the passed locator, its id is
                // stored, and this object is saved. With an existing coordinate, it is updated in
                // place and moved to newVersion, and only the coordinate is saved.
                if (pc == null) {
                    final Review review = getReview();
                    final Version version = getVersion();
                    pc = getEngine().pageCoordinateCreate(review, version, locator.getPage(), locator.getX(), locator.getY(), locator.getXx(), locator.getYy());

                    locator.setPinNumber(pc.getPinNumber());
                    data.lineNumber = pc.getId();
                    VersionLocatableEngineObjectBase.this.save();
                } else {
                    pc.data.page = locator.getPage();
                    pc.data.xPos = locator.getX();
                    pc.data.yPos = locator.getY();
					pc.data.xxPos = locator.getXx();
					pc.data.yyPos = locator.getYy();
					pc.data.pinNumber = locator.getPinNumber();
					// newVersion is dereferenced here, so it must be non-null when an existing
					// coordinate is moved.
					pc.data.versionId = newVersion.getId();
                    pc.save();
                }

                return null;
            }

            @Override
            public Void visit(LineLocator locator) {
                // The start and end lines are stored here; the object is not saved.
                data.lineNumber = locator.getLineNumber();
                data.lineNumberEnd = locator.getLineNumberEnd();
                return null;
            }

            @Override
            public Void visit(DeletedLocator locator) {
                return null;
            }

            @Override
            public Void visit(OverallLocator locator) {
                return null;
            }

            @Override
            public Void visit(AnnotationLocator locator) {
                return null;
            }

            @Override
            public Void visit(LabelLocator locator) {
                return null;
            }
        });

    }

    public final Review getReview()
	{
		return getEngine().loadEngineObjectById(Review.class, getReviewId());
	}

	public final int getReviewId() {
		return getRawData().reviewId;
	}
	
	public final int getConversationId() {
		return getRawData().conversationId;
	}
	public final void setConversationId(int conversationId) {
		getRawData().conversationId = conversationId;
	}

	public String getWebLink() {
		final URI uri;
		if (data.versionId == null || data.versionId == 0) {
			uri = WebUi.getReviewSummaryLink(data.reviewId);
		} else {
			// Calls getLocator, which may load a coordinate, cell or label on first use.
			uri = WebUi.getReviewFile(data.reviewId, data.versionId, getLocator(), true);
		}

		return "/" + uri;
	}

	/**
	 * Maps a bare number using the markers that initializeBase stores. Null or 0 gives overall, -1
	 * gives annotation, and any other value, such as 42, gives a LineLocator built with the
	 * one-argument constructor.
	 */
	public static ILocator convertLineNumberCompatiblyToLocator(Integer lineNumber) {
		if (lineNumber == null || lineNumber == 0)
			return OverallLocator.INSTANCE;
		else if (lineNumber == -1)
			return AnnotationLocator.INSTANCE;
		else
			return new LineLocator(lineNumber);
	}

	/**
	 * Returns true as soon as it finds a comment that is neither a document-conversion comment nor
	 * a file annotation. Otherwise it returns true only if the last file annotation seen has
	 * non-empty text. For example, annotations "x" then "" give false, because the later empty
	 * text overwrites notesText. A null list, an empty list or one holding only conversion
	 * comments gives false.
	 */
	public static boolean hasValuableComments(List<Comment> comments) {
		if (comments == null || comments.isEmpty())
			return false;

		String notesText = null;
		Iterator<Comment> iterator = comments.iterator();
		while (iterator.hasNext()) {
			Comment comment = iterator.next();
			if (comment.getType() == CommentType.DOCUMENT_CONVERSION)	//skip "technical" comment
				continue;

			if (comment.getType() != CommentType.FILE_ANNOTATION)
				return true;
			else
				notesText = comment.getText();
		}

		return !StringUtils.isEmpty(notesText);
	}

}
