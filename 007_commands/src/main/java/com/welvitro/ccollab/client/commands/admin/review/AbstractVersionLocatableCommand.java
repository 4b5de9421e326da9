/*
 * Turns command-line location options (a conversation ID, a file path or version ID, plus line,
 * page/x/y, cell, label or annotation switches) into a single location and progress text for
 * review commands. validate() and executeJson() both call getLocatorType(), which decides from the
 * set fields which one locator kind applies, or none when only a conversation ID is given.
 * internalSetLocator() lets calling code inject a ready ILocator and copies its values into the
 * same fields, so later validation and JSON building read the same getters. executeJson() builds a
 * JSON Location from those fields and passes it to the overload that subclasses override.
 */
package com.welvitro.ccollab.client.commands.admin.review;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.welvitro.beans.ValidateBean;
import com.welvitro.beans.ValidateBean.Description;
import com.welvitro.beans.ValidateBean.Optional;
import com.welvitro.beans.ValidateBean.ValidationException;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator.CellReferenceSyntaxException;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.LocatorType.ILocatorTypeVisitor;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.interfaces.review.conversation.ConversationLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.Location;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.AnnotationLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.CellLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.CoordinateLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.LabelLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.LineLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ReviewLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.VersionLocation;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ObjectUtils;

import java.util.EnumSet;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Common configuration properties for anything that operates on a version
 * location.
 */
public abstract class AbstractVersionLocatableCommand extends AbstractExistingReviewCommand
{
	/**
	 * Used only to record, at debug level, a ValidationException swallowed while executeJson()
	 * works out the locator type.
	 */
	private static final Log LOG = LogFactory.getLog(AbstractVersionLocatableCommand.class);
	/**
	 * Formats the review's display text and the quoted bare file name of the version (or null when
	 * there is no version) and hands off to the string-based overload; for "/src/Foo.java" the
	 * file text becomes 'Foo.java'.
	 */
	protected static String getProgressMessage(String action, String object, Review review, Version version, ILocator locator)
	{
		return getProgressMessage(action, object, review.getDisplayText(true), null == version ? null : "'" + FilenameUtils.getName(version.getFilePath()) + "'", locator);
	}

	static String getProgressMessage(final String action, final String object, final String reviewText, final String fileText, final ILocator locator)
	{
		// Capitalises only the first character, so action must be non-empty; "add" becomes "Add".
		final String actionText = Character.toUpperCase(action.charAt(0)) + action.substring(1);
		final String inReviewText = " in " + reviewText;
		// One phrasing per locator kind; with action "add", object "comment" and a line locator
		// the result reads "Add comment on <locator text> of file 'Foo.java' in <review text>".
		return locator.getType().accept(new LocatorType.ILocatorTypeVisitor<String>()
		{
			@Override
			public String visitOverall()
			{
				// With no file, the overall message refers to the whole review rather than to a
				// file.
				if (StringUtils.isBlank(fileText))
				{
					return actionText + " Overall " + object + inReviewText;
				}
				else
				{
					return actionText + " Overall " + object + " on file " + fileText + inReviewText;
				}
			}

			@Override
			public String visitLine()
			{
				return actionText + " " + object + " on " + locator.toString() + " of file " + fileText + inReviewText;
			}

			@Override
			public String visitDeleted()
			{
				throw new RuntimeException();
			}

			@Override
			public String visitCoordinate()
			{
				return actionText + " " + object + " on " + locator.toString() + " of file " + fileText + inReviewText;
			}

			@Override
			public String visitCell()
			{
				return actionText + " " + object + " on " + locator.toString() + " of file " + fileText + inReviewText;
			}

			@Override
			public String visitAnnotation()
			{
				// Annotation messages ignore action and object and always use the fixed "Set
				// Annotation" wording.
				return "Set Annotation of file " + fileText + inReviewText;
			}

			@Override
			public String visitLabel()
			{
				return actionText + " " + object + " on " + locator.toString() + " of file " + fileText + inReviewText;
			}
		});
	}

	protected String getProgressMessage(String action, String type, int reviewId, Location location)
	{
		String actionText = Character.toUpperCase(action.charAt(0)) + action.substring(1);
		String inReview = " in review " + reviewId;
		String ofVersionOrFile = "";

		if (location instanceof VersionLocation)
		{
			// A version ID takes precedence; only without one does the text name the file path.
			ofVersionOrFile = null != ((VersionLocation) location).getVersionId() ? " of version " + ((VersionLocation) location).getVersionId() :
					" of file " + ((VersionLocation) location).getPath();
		}
		String message = actionText + " " + type + " ";

		// The specific location kinds are tested before VersionLocation and ReviewLocation, so
		// when a location matches several of these types the first branch listed wins.
		if (location instanceof LineLocation)
		{
			message += "on line " + ((LineLocation) location).getLineNumber() + ofVersionOrFile + inReview;
		}
		else if (location instanceof CoordinateLocation)
		{
			message += "on Page " + ((CoordinateLocation) location).getPage() + " at (" + ((CoordinateLocation) location).getX() + ", " + ((CoordinateLocation) location).getY() + ") " + ofVersionOrFile + inReview;
		}
		else if (location instanceof CellLocation)
		{
			// A CellLocator is built only to render sheet, row and column in its reference text
			// form.
			CellLocator locator = new CellLocator(((CellLocation) location).getSheet(), ((CellLocation) location).getRow(), ((CellLocation) location).getColumn());
			message += "on " + locator.toReference() + ofVersionOrFile + inReview;
		}
		else if (location instanceof LabelLocation)
		{
			message += "on " + ((LabelLocation) location).getLabel() + ofVersionOrFile + inReview;
		}
		else if (location instanceof AnnotationLocation)
		{
			message += ofVersionOrFile + inReview;
		}
		else if (location instanceof VersionLocation)
		{
			message += ofVersionOrFile + inReview;
		}
		else if (location instanceof ReviewLocation)
		{
			message += inReview;
		}
		else if (location instanceof ConversationLocation)
		{
			// Conversation locations name only the conversation ID, without the review suffix.
			message += "on conversation " + ((ConversationLocation) location).getConversationId();
			
		}
		return message;
	}

	/**
	 * Builds help text with one "DisplayName: options" line per locator kind, skipping DELETED
	 * always and ANNOTATION unless requested, followed by fixed notes on conversations and file
	 * versus version.
	 */
	protected static String getLocationDescription(boolean includeAnnotation)
	{
		// only a single locator is valid, and will be determined from the given switch, if any

		StringBuilder desc = new StringBuilder();
		for (final LocatorType locatorType : LocatorType.values())
		{
			// Because DELETED is skipped here, the visitor below is never asked for it.
			if (locatorType == LocatorType.ANNOTATION && !includeAnnotation)
			{
				continue;
			}
			else if (locatorType == LocatorType.DELETED)
			{
				continue;
			}
			desc.append(locatorType.getDisplayName()).append(": ");
			desc.append(locatorType.accept(new LocatorType.ILocatorTypeVisitor<String>()
			{

				@Override
				public String visitOverall()
				{
					return "(default - no extra options necessary)";
				}

				@Override
				public String visitLine()
				{
					return "--line-number <number>";
				}

				@Override
				public String visitDeleted()
				{
					throw new RuntimeException();
				}

				@Override
				public String visitCoordinate()
				{
					return "--page <number> --x <number> --y <number>";
				}

				@Override
				public String visitCell()
				{
					return "--cell <cell reference>";
				}

				@Override
				public String visitAnnotation()
				{
					return "--annotation";
				}

				@Override
				public String visitLabel()
				{
					return "--label <label>";
				}
			}));
			desc.append('\n');
		}
		desc.append('\n');
		desc.append("To specify an existing Conversation in a file, it's best to specify --conversation-id <id> to ");
		desc.append("disambiguate situations where there's more than one Conversation at a particular location.\n");
		desc.append('\n');
		desc.append("Only one of 'file' or 'version' may be specified.\n");
		return desc.toString();
	}

	/**
	 * One of the three mutually exclusive location sources checked in validate(); it names the
	 * first Comment of a conversation whose locator is reused.
	 */
	@ValidateBean.Optional
	@ValidateBean.Description("ID of the first Comment in an existing Conversation")
	public void setConversationId(Integer conversationId)
	{
		this.conversationId = conversationId;
	}

	public Integer getConversationId()
	{
		return conversationId;
	}

	/**
	 * Null means no conversation was chosen; getLocatorType() and resolveLocator() rely on that to
	 * pick between locator options and a conversation.
	 */
	private Integer conversationId = null;

	@ValidateBean.Optional
	@ValidateBean.Token("file")
	@ValidateBean.Description("Path of file in Review")
	public void setPath(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	/**
	 * Path of the file in the review; addVersionParameters() sends it only when no version ID is
	 * set.
	 */
	private String path = null;

	@ValidateBean.Optional
	@ValidateBean.Token("version")
	@ValidateBean.Description(" Version ID of file in Review")
	public void setVersionId(Integer versionId)
	{
		this.versionId = versionId;
	}

	public Integer getVersionId()
	{
		return versionId;
	}

	/**
	 * Version ID of the file; it takes priority over the path when building a JSON location.
	 */
	private Integer versionId = null;

	@ValidateBean.Optional
	@ValidateBean.Description("Line number in file")
	public void setLineNumber(Integer lineNumber)
	{
		this.lineNumber = lineNumber;
	}

	public Integer getLineNumber()
	{
		return lineNumber;
	}

	/**
	 * A non-null value alone makes getLocatorType() pick the line locator.
	 */
	private Integer lineNumber = null;

	/**
	 * No setter is shown here; isAnnotation() reads null as false.
	 */
	protected Boolean annotation;
	private Integer page;
	private Integer x;
	private Integer y;
	/**
	 * Sent with coordinate locations but, unlike page, x and y, never makes the coordinate locator
	 * be chosen.
	 */
	private Integer pinNumber;
	private String cell;
	private String label;

	/**
	 * Locator injected by internalSetLocator(); once set, resolveLocator() returns it directly and
	 * executeJson() takes its type instead of deriving one.
	 */
	private ILocator locator;

	public Boolean isAnnotation()
	{
		// Treats an unset annotation flag as false, so getLocatorType() never receives null from
		// the annotation branch.
		return ObjectUtils.defaultIfNull(this.annotation,false);
	}

	@Optional
	@Description("Page number")
	public void setPage(Integer page)
	{
		this.page = page;
	}

	public Integer getPage()
	{
		return page;
	}

	@Optional
	@Description("X coordinate")
	public void setX(Integer x)
	{
		this.x = x;
	}

	public Integer getX()
	{
		return x;
	}

	@Optional
	@Description("Y coordinate")
	public void setY(Integer y)
	{
		this.y = y;
	}

	public Integer getY()
	{
		return y;
	}

	@Optional
	@Description("Pin Number for push pin")
	public void setPinNumber(Integer pinNumber)
	{
		this.pinNumber = pinNumber;
	}

	public Integer getPinNumber()
	{
		return pinNumber;
	}

	@Optional
	@Description("Cell reference in A1 format")
	public void setCell(String cell)
	{
		this.cell = cell;
	}

	public String getCell()
	{
		return cell;
	}

	@Optional
	@Description("Label")
	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}


	/**
	 * Validation runs in three stages: the superclass checks, a rule that at most one location
	 * source is given, then per-locator field checks that depend on whether a source exists.
	 */
	@Override
	public void validate() throws ValidationException
	{
		super.validate();

		int locationSourceCount = 0;
		if (getConversationId() != null)
		{
			locationSourceCount++;
		}
		if (getPath() != null)
		{
			locationSourceCount++;
		}
		if (getVersionId() != null)
		{
			locationSourceCount++;
		}
		// For example, giving both a file and a version makes the count 2, so the command is
		// rejected before the locator type is looked at.
		if (locationSourceCount > 1)
		{
			throw new ValidationException("Only one of 'conversation-id', 'file' or 'version' may be specified");
		}

		// This call can itself throw when options of two locator kinds are mixed, or a
		// conversation ID is mixed with a locator option.
		final LocatorType locatorType = getLocatorType();
		if (getPath() != null || getVersionId() != null || getConversationId() != null)
		{
			ValidationException locatorException = null;

			// getLocatorType() returns null only when a conversation ID is set and no locator
			// option is, so conversationId is non-null here.
			if (locatorType == null)
			{
				// Conversation ID, need to validate.
				if (conversationId <= 0)
				{
					locatorException = new ValidationException("Conversation ID must be greater than 1");
				}
			}
			else
			{
				 locatorException = locatorType.accept(new LocatorType.ILocatorTypeVisitor<ValidationException>()
				{

					@Override
					public ValidationException visitOverall()
					{
						return null;
					}

					@Override
					public ValidationException visitLine()
					{
						// The line branch is chosen only when lineNumber is non-null, so the
						// unboxing here has a value.
						return getLineNumber() > 0 ? null : new ValidationException("line-number must be greater than zero");
					}

					@Override
					public ValidationException visitDeleted()
					{
						throw new RuntimeException();
					}

					@Override
					public ValidationException visitCoordinate()
					{
						// Missing values are reported in a fixed order (page, then x, then y)
						// before any range checks; page=2 with x=-1 and y set fails with the
						// negative 'x' message.
						if (getPage() == null)
						{
							return new ValidationException(LocatorType.COORDINATE.getDisplayName() + " locator must include 'page' number");
						}
						if (getX() == null)
						{
							return new ValidationException(LocatorType.COORDINATE.getDisplayName() + " locator must include 'x' coordinate");
						}
						if (getY() == null)
						{
							return new ValidationException(LocatorType.COORDINATE.getDisplayName() + " locator must include 'y' coordinate");
						}

						if (getPage() < 1)
						{
							return new ValidationException("'page' number must be greater than zero");
						}

						if (getX() < 0)
						{
							return new ValidationException("'x' coordinate can not be negative");
						}

						if (getY() < 0)
						{
							return new ValidationException("'y' coordinate can not be negative");
						}

						return null;
					}

					@Override
					public ValidationException visitCell()
					{
						try
						{
							// The parsed result is discarded; parsing only proves that the
							// reference text is well formed.
							CellLocator.parse(getCell());
							return null;
						}
						catch (CellReferenceSyntaxException e)
						{
							return new ValidationException("Could not parse cell reference", e);
						}
					}

					@Override
					public ValidationException visitAnnotation()
					{
						return null;
					}

					@Override
					public ValidationException visitLabel()
					{
						if (StringUtils.isBlank(getLabel()))
						{
							return new ValidationException("Label must not be empty.");
						}
						return null;
					}
				});
			}

			if (locatorException != null)
			{
				throw locatorException;
			}
		}
		else
		{
			// Without a file, version or conversation, only the overall locator is accepted; a
			// line number alone fails with "... locator requires a file to be specified".
			if (locatorType != LocatorType.OVERALL && locatorType != null)
			{
				throw new ValidationException(locatorType.getDisplayName() + " locator requires a file to be specified");
			}
		}
	}

	/**
	 * Derives the single locator kind from which option fields are set, collecting each kind whose
	 * fields are present in an EnumSet. For example, lineNumber=5 with cell="B2" collects LINE and
	 * CELL and fails. With nothing set it falls back to OVERALL; with only a conversation ID it
	 * returns null.
	 */
	private LocatorType getLocatorType() throws ValidationException
	{
		EnumSet<LocatorType> locatorTypes = EnumSet.noneOf(LocatorType.class);
		for (final LocatorType locatorType : LocatorType.values())
		{
			Boolean foundLocatorType = locatorType.accept(new LocatorType.ILocatorTypeVisitor<Boolean>()
			{

				@Override
				public Boolean visitOverall()
				{
					return false;
				}

				@Override
				public Boolean visitLine()
				{
					return getLineNumber() != null;
				}

				@Override
				public Boolean visitDeleted()
				{
					// OVERALL and DELETED are never detected from options; OVERALL is supplied as
					// the fallback below and DELETED is never returned.
					return false;
				}

				@Override
				public Boolean visitCoordinate()
				{
					// Setting any one of page, x or y selects the coordinate kind, so the
					// per-field checks in validate() can then report the missing others.
					return getPage() != null || getX() != null || getY() != null;
				}

				@Override
				public Boolean visitCell()
				{
					return getCell() != null;
				}

				@Override
				public Boolean visitAnnotation()
				{
					return isAnnotation();
				}

				@Override
				public Boolean visitLabel()
				{
					// A blank label is treated as not given rather than as an empty label, so it
					// falls back to another kind.
					return StringUtils.isNotBlank(getLabel());
				}

			});

			if (ObjectUtils.defaultIfNull(foundLocatorType,false))
			{
				locatorTypes.add(locatorType);
			}
		}

		// The error lists every conflicting kind by display name in human-readable form.
		if (locatorTypes.size() > 1)
		{
			throw new ValidationException("Only one locator type allowed - you specified " +
					Strings.joinHumanReadable(locatorTypes, new Function<LocatorType, String>()
					{
						@Override
						public String apply(LocatorType locatorType)
						{
							return locatorType.getDisplayName();
						}
					}, false));
		}
		LocatorType locatorType = SmartBearUtils.getFirstObject(locatorTypes);
		// A conversation ID already provides its own location, so pairing it with any explicit
		// locator option is rejected instead of silently picking one.
		if (conversationId != null)
		{
			if (locatorType != null)
			{
				throw new ValidationException("Only one locator type allowed - you specified conversation ID and " + locatorType.getDisplayName());
			}
		}
		else
		{
			if (locatorType == null)
			{
				locatorType = LocatorType.OVERALL;
			}
		}

		return locatorType;
	}

	/**
	 * For internal use only, not part of the command-line interface.
	 */
	public void internalSetLocator(ILocator locator)
	{
		// Stores the locator and copies its values into the option fields, so getters used by
		// validate() and executeJson() agree with the injected locator; each cast matches the kind
		// reported by getType().
		this.locator = locator;
		locator.getType().accept(new ILocatorTypeVisitor<Boolean>()
		{
			@Override
			public Boolean visitOverall()
			{
				return true;
			}

			@Override
			public Boolean visitLine()
			{
				setLineNumber(((LineLocator) locator).getLineNumber());
				return true;
			}

			@Override
			public Boolean visitDeleted()
			{
				return true;
			}

			@Override
			public Boolean visitCoordinate()
			{
				CoordinateLocator coordinateLocator = (CoordinateLocator) locator;
				setPage(coordinateLocator.getPage());
				setX(coordinateLocator.getX());
				setY(coordinateLocator.getY());
				// The pin number is copied too, so JSON coordinate locations built later carry it.
				setPinNumber(coordinateLocator.getPinNumber());
				return true;
			}

			@Override
			public Boolean visitCell()
			{
				CellLocator cellLocator = (CellLocator) locator;
				// Cells are stored back as reference text, because the JSON path re-parses the
				// cell string.
				setCell(cellLocator.toReference());
				return true;
			}

			@Override
			public Boolean visitAnnotation()
			{
				return true;
			}

			@Override
			public Boolean visitLabel()
			{
				LabelLocator labelLocator = (LabelLocator) locator;
				setLabel(labelLocator.getLabel());
				return true;
			}
		});
	}

	private static Comment resolveComment(Review review, int commentId) throws CollabClientInvalidInputException
	{
		// Loads the comment through the review's engine, then insists it exists and belongs to
		// this review, so a conversation ID from another review is rejected.
		Comment comment = review.getEngine().loadEngineObjectById(Comment.class, commentId);
		if (comment == null)
		{
			throw new CollabClientInvalidInputException("No Comment with ID '" + commentId + "'");
		}
		if (!comment.getReview().equals(review))
		{
			throw new CollabClientInvalidInputException("Comment ID '" + commentId + "' is not in Review " + review.getDisplayText(false));
		}
		return comment;
	}

	/**
	 * Chooses the locator in priority order: an injected locator, then one built from the option
	 * fields, then the locator of the comment named by the conversation ID.
	 */
	private ILocator resolveLocator(Review review) throws CollabClientException
	{
		if (locator != null)
		{
			return locator;
		}

		LocatorType locatorType = getLocatorType();
		if (locatorType != null)
		{
			return locatorType.accept(new LocatorType.ILocatorTypeVisitor<ILocator>()
			{
				@Override
				public ILocator visitOverall()
				{
					return OverallLocator.INSTANCE;
				}

				@Override
				public ILocator visitLine()
				{
					return new LineLocator(getLineNumber());
				}

				@Override
				public ILocator visitCoordinate()
				{
					return new CoordinateLocator(getPage(), getX(), getY(), getPinNumber());
				}

				@Override
				public ILocator visitCell()
				{
					return CellLocator.parse(getCell());
				}

				@Override
				public ILocator visitAnnotation()
				{
					return AnnotationLocator.INSTANCE;
				}

				@Override
				public ILocator visitLabel()
				{
					return new LabelLocator(getLabel());
				}

				@Override
				public ILocator visitDeleted()
				{
					throw new RuntimeException();
				}
			});
		}
		else
		{
			// A null type happens only when a conversation ID is set, so the unboxing to int has a
			// value.
			return resolveComment(review, getConversationId()).getLocator();
		}

	}



	/**
	 * Writes exactly one of version ID or path; when the version ID is null the path is written
	 * even if it is null too.
	 */
	private void addVersionParameters(VersionLocation location)
	{
		if (getVersionId() != null)
		{
			location.setVersionId(getVersionId());
		}
		else
		{
			location.setPath(getPath());
		}
	}

	/**
	 * Builds the JSON Location for the review and passes it to the three-argument overload. The
	 * locator type comes from the injected locator when there is one, otherwise from the option
	 * fields.
	 */
	@Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException
	{
		Location target;
		LocatorType type = null;
		if (null != this.locator)
		{
			type = this.locator.getType();
		}
		else
		{
			try
			{
				type = getLocatorType();
			}
			catch (ValidationException ve)
			{
				LOG.debug("Exception while getting locator type", ve);
			}
		}

		if (null == type && null != getConversationId())
		{
			target = JsonUtils.create(ConversationLocation.class);
			((ConversationLocation) target).setConversationId(getConversationId());
		}
		else
		{
			if (null == type)
			{
				throw new CollabClientException(
						"LocatorType is null and getConversationId() is null for review "
								+ reviewId);
			}
			target = type.accept(new LocatorType.ILocatorTypeVisitor<Location>()
			{

				@Override
				public Location visitOverall()
				{
					Location result;
					// An empty path counts as absent here, so the overall location then targets
					// the whole review instead of a file.
					if(null == getVersionId() && com.google.common.base.Strings.isNullOrEmpty(getPath()))
					{
						// No file or version Id specified, so this is for the entire Review
						result = JsonUtils.create(ReviewLocation.class);
					}
					else
					{
						VersionLocation versionLocation = JsonUtils.create(VersionLocation.class);
						addVersionParameters(versionLocation);
						result = versionLocation;
					}
					((ReviewLocation) result).setReviewId(reviewId);
					return result;
				}

				@Override
				public Location visitLine()
				{
					LineLocation location = JsonUtils.create(LineLocation.class);
					location.setReviewId(reviewId);
					addVersionParameters(location);
					location.setLineNumber(getLineNumber());
					return location;
				}

				@Override
				public Location visitDeleted()
				{
					// A deleted-type locator yields a null target, which is then passed to the
					// overload as it is.
					return null;
				}

				@Override
				public Location visitCoordinate()
				{
					CoordinateLocation location = JsonUtils.create(CoordinateLocation.class);
					location.setReviewId(reviewId);
					addVersionParameters(location);
					location.setPage(getPage());
					location.setX(getX());
					location.setY(getY());
					location.setPinNumber(getPinNumber());
					return location;
				}

				@Override
				public Location visitCell()
				{
					CellLocation location = JsonUtils.create(CellLocation.class);
					location.setReviewId(reviewId);
					addVersionParameters(location);
					// The cell text is parsed again to split it into sheet, row and column for the
					// JSON fields.
					CellLocator locator = CellLocator.parse(getCell());
					location.setSheet(locator.getSheet());
					location.setRow(locator.getRow());
					location.setColumn(locator.getColumn());
					return location;
				}

				@Override
				public Location visitAnnotation()
				{
					AnnotationLocation location = JsonUtils.create(AnnotationLocation.class);
					addVersionParameters(location);
					location.setReviewId(reviewId);
					return location;
				}

				@Override
				public Location visitLabel()
				{
					LabelLocation location = JsonUtils.create(LabelLocation.class);
					location.setReviewId(reviewId);
					addVersionParameters(location);
					location.setLabel(getLabel());
					return location;
				}
			});
		}

		return executeJson(reviewId, target, monitor);
	}

	/**
	 * Subclasses override this to send the built location; the default rejects the JSON protocol
	 * with UnsupportedOperationException.
	 */
	protected int executeJson(Integer reviewId, Location location, IProgressMonitor monitor) throws CollabClientException
	{
		throw new UnsupportedOperationException("The JSON communication protocol has not been implemented for this command");
	}

	/**
	 * Adapts a file-path test into a Predicate over Version, so subclasses only implement the
	 * string form.
	 */
	private static abstract class VersionFilePathPredicate implements Predicate<Version>
	{
		@Override
		public boolean apply(Version v)
		{
			return apply(v.getFilePath());
		}

		protected abstract boolean apply(final String s);
	}
}
