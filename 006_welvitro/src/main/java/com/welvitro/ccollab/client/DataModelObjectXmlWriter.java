/*
 * Serializes a code-review data model into XML through the element and attribute primitives
 * inherited from XmlWriter. printReviewDeep is the main entry point: it writes one review element
 * with general info, custom fields, checklists, metrics, participants, artifacts, defects and
 * conversations, in that order, by calling the other print methods. Each print method opens its
 * element with printElementStart and closes it with printElementEnd, so nested calls land inside
 * whatever element is currently open. Private counting helpers supply the comment and defect
 * totals for the metrics. Visitors used for locators and publish states return an IOException
 * rather than throwing it, and the caller rethrows it once the visit is done.
 */
package com.welvitro.ccollab.client;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.FileMetrics;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewChecklistItem;
import com.welvitro.ccollab.datamodel.ReviewEvent;
import com.welvitro.ccollab.datamodel.ReviewSummary;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSet;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.io.XmlWriter;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.util.DateFormats;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds typed print methods on top of XmlWriter. Each public method closes every element it opens,
 * so the writer's nesting is the same after the call as before it. That lets callers combine the
 * methods freely inside any open element.
 */
public class DataModelObjectXmlWriter extends XmlWriter
{
    /**
     * Used only when a redacted comment has no matching redact event, to record that case at info
     * level.
     */
    public static final Log LOG = LogFactory.getLog( DataModelObjectXmlWriter.class );

    public DataModelObjectXmlWriter(Writer writer)
    {
        super(writer);
    }

    public DataModelObjectXmlWriter(OutputStream outputStream)
    {
        super(outputStream);
    }

    /**
     * Writes the numeric id as element content. There is no null check here, unlike printUser, so
     * obj must be non-null.
     */
    public void printObjectId(String name, IEngineObject<?> obj) throws IOException
    {
        printElementWhole(name, obj.getId().intValue());
    }

    /**
     * Puts id, login and email in attributes and the display name in the text. For a null user the
     * element is still written, but empty, so it is present in the output either way.
     */
    public void printUser(String name, User user) throws IOException
    {
        printElementStart(name);

        if (user != null)
        {
            printAttribute("userId", user.getId().toString());
            printAttribute("userLogin", user.getLogin());
            printAttribute("userEmail", user.getEmail());
            printContent(user.getDisplayName());
        }

        printElementEnd();
    }

    public void printReviewDeep(String name, Review review, boolean canAccessMetrics) throws IOException
    {
        // The element is opened before the null check, so a null review still produces an empty
        // element with this name.
        printElementStart(name);

        if (review != null)
        {
            printAttribute("reviewId", review.getId().toString());
            // The summary and the conversation set are fetched once and reused by the metrics,
            // participant, artifact and defect sections below. This avoids asking the engine again
            // for each section.
            ReviewSummary summary = review.getEngine().reviewGetSummary(review);
            ChatThreadSet conversations = review.getConversations();

            //
            // general info
            //
            printElementStart("general");
            {
                printElementWhole("reviewId", review.getId().intValue());
                printElementWhole("title", review.getTitle());
                printUser("creator", review.getCreator());
                printElementWhole("creationDate", review.getCreationDate());
                printElementWhole("lastActivityDate", review.getLastActivity());
                printPhase("phase", review.getPhase());
                // Neither the template nor the review-access value is null-checked, so a review
                // must have both.
                printElementWhole("template", review.getTemplate().getName());
                printElementWhole("restrictAccess", review.getReviewAccess().getDisplayName());
                Date deadlineDate = review.getDeadline();
                // The deadline element is left out entirely when there is no deadline. It is
                // formatted with DateFormats.DATE, while creationDate and lastActivityDate pass
                // the Date straight to printElementWhole.
                if (deadlineDate != null)
                    printElementWhole("deadlineDate", DateFormats.DATE.format(deadlineDate));
                // printGroup writes nothing at all for a null group, so the group element is
                // optional in the output.
                printGroup("group", review.getGroup());
            }
            printElementEnd();

            //
            // custom fields
            //
            printMetaData("custom-review-fields", review.getUserDefinedFields());
            // Participant custom fields are written only when the product supports them. The users
            // are derived lazily from the assignments through Iterables.transform, so each
            // assignment's user is read while printPerUserMetaData iterates.
            if (Product.getFeatures().supportsParticipantCustomFields())
                printPerUserMetaData("participant-custom-fields", review.getParticipantFields(),
                        Iterables.transform(review.getUserAssignments(), new Function<Assignment, User>()
                        {
                            @Override
                            public User apply(Assignment from)
                            {
                                return from.getUser();
                            }
                        }));
            
            // The checklists section comes right after the custom fields. It is omitted completely
            // when the checklist feature is off.
            printChecklistElement(review);

            //
            // metrics
            //
            boolean showDocumentMetrics = Product.getFeatures().supportsDocumentReview();
            // These two flags decide whether the document and URL elements appear. Both metric
            // branches below test the same flags, so the set of element names is identical whether
            // or not the caller may see the values.
            boolean showUrlMetrics = Product.getFeatures().supportsAttachUrl();

            printElementStart("metrics");
            {
                // With access, real values are written. Without it, the else branch writes the
                // same element names empty, so consumers see a stable structure.
                if (canAccessMetrics)
                {
                    // Durations go through printElementDuration, which writes the raw milliseconds
                    // as an attribute and an hh:mm:ss string as the text.
                    printElementDuration("wall-clock-time", summary.getWallClockDurationMs());
                    printElementDuration("total-person-time", summary.getTotalActivityMs());
                    printElementWhole("num-files", summary.getNumCurrentVersions());
                    printElementWhole("num-code-files", summary.getNumCurrentCodeVersions());
                    printElementWhole("num-binary-files", summary.getNumBinaryVersions());
                    printElementWhole("num-images", summary.getNumCurrentImageVersions());
                    if (showDocumentMetrics)
                        printElementWhole("num-documents", summary.getNumCurrentDocumentVersions());
                    if ( showUrlMetrics)
                        printElementWhole("num-urls", summary.getNumCurrentUrlVersions());
                    printElementWhole("num-changelists", summary.getNumCurrentChangelists());

                    // The comment count includes only comment types marked as counted in the
                    // metrics summary. The defect count on the next line is the size of
                    // review.getDefects(), with no filtering.
                    printElementWhole("num-comments", getNumComments(review.getComments()));

                    printElementWhole("num-defects", review.getDefects().size());
                    printElementWhole("num-code-defects", summary.getNumCodeDefects());
                    printElementWhole("num-document-defects", summary.getNumDocumentDefects());
                    printElementWhole("num-image-defects", summary.getNumImageDefects());
                    if (showUrlMetrics)
                        printElementWhole("num-url-defects", summary.getNumUrlDefects());
                    printElementWhole("num-binary-defects", summary.getNumBinaryDefects());

                    printElementWhole("kloc-total", summary.getLocTotal(false));
                    printElementWhole("kloc-changed", summary.getLocChanged(false));
                    if (showDocumentMetrics)
                        printElementWhole("document-pages", summary.getPages(false));

                    printElementWhole("defects-per-kloc-total", summary.getDefectsPerKLocTotal(false));
                    printElementWhole("defects-per-kloc-changed", summary.getDefectsPerKLocChanged(false));
                    if (showDocumentMetrics)
                        printElementWhole("document-defects-per-page", summary.getDefectsPerDocumentPage(false));
                    if (showUrlMetrics)
                        printElementWhole("url-defects-per-url", summary.getDefectsPerURL(false));
                    printElementWhole("image-defects-per-image", summary.getDefectsPerImage( false ));
                    printElementWhole("binary-defects-per-file", summary.getDefectsPerBinaryFile( false ));

                    printElementWhole("defects-per-man-hour", summary.getDefectsPerManHour());
                    printElementWhole("kloc-per-man-hour", summary.getKLocChangedPerManHour(false));
                    if (showDocumentMetrics)
                        printElementWhole("pages-per-man-hour", summary.getPagesPerManHour(false));
                    if (showUrlMetrics)
                        printElementWhole("urls-per-man-hour", summary.getUrlsPerManHour(false));
                    printElementWhole("images-per-man-hour", summary.getImagesPerManHour(false));
                    printElementWhole("binaries-per-man-hour", summary.getBinariesPerManHour(false));
                }
                else
                {
                    // This branch mirrors the one above element for element. Any metric added to
                    // or removed from one branch must be changed in the other to keep the two
                    // structures alike.
                    printElementEmpty("wall-clock-time");
                    printElementEmpty("total-person-time");
                    printElementEmpty("num-files");
                    printElementEmpty("num-code-files");
                    printElementEmpty("num-binary-files");
                    printElementEmpty("num-images");
                    if (showDocumentMetrics)
                        printElementEmpty("num-documents");
                    if (showUrlMetrics)
                        printElementEmpty("num-urls");
                    printElementEmpty("num-changelists");

                    printElementEmpty("num-comments");

                    printElementEmpty("num-defects");
                    printElementEmpty("num-code-defects");
                    printElementEmpty("num-document-defects");
                    printElementEmpty("num-image-defects");
                    if (showUrlMetrics)
                        printElementEmpty("num-url-defects");
                    printElementEmpty("num-binary-defects");

                    printElementEmpty("kloc-total");
                    printElementEmpty("kloc-changed");
                    if (showDocumentMetrics)
                        printElementEmpty("document-pages");

                    printElementEmpty("defects-per-kloc-total");
                    printElementEmpty("defects-per-kloc-changed");
                    if (showDocumentMetrics)
                        printElementEmpty("document-defects-per-page");
                    if (showUrlMetrics)
                        printElementEmpty("url-defects-per-url");
                    printElementEmpty("image-defects-per-image");
                    printElementEmpty("binary-defects-per-file");

                    printElementEmpty("defects-per-man-hour");
                    printElementEmpty("kloc-per-man-hour");
                    if (showDocumentMetrics)
                        printElementEmpty("pages-per-man-hour");
                    if (showUrlMetrics)
                        printElementEmpty("urls-per-man-hour");
                    printElementEmpty("images-per-man-hour");
                    printElementEmpty("binaries-per-man-hour");
                }
            }
            printElementEnd();

            //
            // participants
            //
            printElementStart("participants");
            {
                // Builds the participant list from the summary's assignments followed by the
                // unassigned review-pool assignments. Because the summary assignments come first,
                // the loop index matches their position in the summary's per-assignment man-time
                // array.
                Assignment[] asses = ArrayUtils.addAll(summary.getAssignments(), review.getUnassignedReviewPoolAssignments().toArray(Assignment.EMPTY_ARRAY ));
                for (int index = 0; index < asses.length; index++)
                {
                    Assignment ass = asses[index];
                    User user = ass.getUser();
                    // An assignment may have no user or no pool group. Each field below
                    // substitutes empty text or zero for the missing part instead of failing.
                    GroupDescription group = ass.getPoolGroup();
                    printElementStart("participant");
                    {
                        printAttribute("userId", (user == null) ? "" : user.getId().toString());
                        printElementWhole("name", (user == null) ? "" : user.getDisplayName());
                        printElementWhole("login", (user == null) ? "" : user.getLogin());
                        printElementWhole("email", (user == null) ? "" : user.getEmail());
                        printElementWhole("role", ass.getRole().getDisplayName());
                        printElementWhole("state", ass.getStateDescription());
                        // The reviewPoolGroup element is written for every participant. Its guid
                        // and title are empty when the assignment has no pool group.
                        printElementStart("reviewPoolGroup");
                        printAttribute("guid", (group == null) ? "" : group.getGuid());
                        printContent((group == null) ? "" : group.getTitle());
                        printElementEnd();

                        // Man time is read from the summary's per-assignment array using the same
                        // index as the combined list. When the assignment has no user, zero is
                        // written and the array is not read.
                        printElementDuration("man-hours", (user == null) ? 0L : summary.getManMsByAssignment()[index]);

                        // The per-user counts scan the whole review comment and defect lists for
                        // each participant. The comment count applies the same metrics-summary
                        // type filter as the review total.
                        printElementWhole("num-comments", (user == null) ? 0 : getNumCommentsByUser(review.getComments(), user));
                        printElementWhole("num-defects", (user == null) ? 0 : getNumDefectsByUser(review.getDefects(), user));

                        // Signature details appear only when the review is completed and
                        // electronic signatures are enabled globally. When the role is not
                        // required to sign, the status is written as "N/A".
                        if (review.getPhase() == Phase.COMPLETED && review.getEngine().getSystemGlobals().getEnableESigs())
                        {
                            boolean requiredToSign = SystemGlobals.isRequiredToSign(review.getEngine(), ass.getRole());
                            printElementWhole("signature-required", Boolean.toString(requiredToSign));
                            printElementWhole("signature-status", requiredToSign ? ass.getSignatureStatus().getDisplayName() : "N/A");
                        }
                    }
                    printElementEnd();
                }
            }
            printElementEnd();

            //
            // artifacts (file versions)
            //
            printElementStart("artifacts");
            {
                // Writes one artifact for each logical file history in each canonical logical
                // changelist. Each artifact describes the real version behind the history's
                // current entry.
                for(LogicalChangelist logicalChangelist : review.getCanonicalLogicalChangelists())
                {
                    for(LogicalFileHistory logicalHistory : logicalChangelist.getFileHistories())
                    {
                        Version curr = logicalHistory.getCurrent().getRealVersion();
                        // prev may be null. In that case the prev-* elements further down are
                        // skipped.
                        Version prev = curr.getPreviousVersion();
                        Changelist changelist = curr.getChangelist();
                        printElementStart("artifact");
                        {
                            printAttribute("versionId", curr.getId().toString());
                            printAttribute("changelistId", changelist.getId().intValue());
                            printAttribute("changelistScmId", changelist.getScmIdentifier());
                            printAttribute("hidden", String.valueOf(curr.isHidden()));

                            // Which metric attributes are written depends on the file kind.
                            // Documents get pages; binaries, images and remote URLs get none;
                            // anything else is treated as source code and gets line counts. A null
                            // metrics object adds no attributes.
                            if (curr.isDocument())
                            {
                                FileMetrics metrics = curr.getMetrics();
                                if (metrics != null)
                                    printAttribute("pages", metrics.getPages());
                            }
                            else if (curr.isBinary()
                                     || curr.isImage()
                                     || curr.isRemoteUrl())
                            {
                            }
                            else    // is source code
                            {
                                FileMetrics metrics = curr.getMetrics();
                                if (metrics != null)
                                {
                                    printAttribute("lines", metrics.getLines());
                                    printAttribute("lines-added", metrics.getLinesAdded());
                                    printAttribute("lines-changed", metrics.getLinesModified());
                                    printAttribute("lines-deleted", metrics.getLinesRemoved());
                                }
                            }

                            printElementWhole("path", curr.getFilePath());
                            printElementWhole("md5sum", curr.getContentMD5());
                            printElementWhole("change-type", curr.getChangeType().getCharCode().toString());
                            // Local versions have no SCM version, so the element is left out for
                            // them. The same rule applies to the previous version.
                            if (!curr.isLocalVersion())
                                printElementWhole("scmVersion", curr.getScmVersion());

                            // The scm element describes the repository of the changelist that
                            // holds the current version.
                            printScm("scm", changelist.getScm());

                            if (prev != null)
                            {
                                printElementWhole("prev-path", prev.getFilePath());
                                printElementWhole("prev-md5sum", prev.getContentMD5());
                                printElementWhole("prev-change-type", prev.getChangeType().getCharCode().toString());
                                if (!prev.isLocalVersion())
                                    printElementWhole("prev-scmVersion", prev.getScmVersion());
                            }

                            // Both counts come from the conversation threads attached to this
                            // version. Comments are filtered by the metrics-summary type flag,
                            // while every defect in those threads is counted.
                            printElementWhole("num-comments", getNumCommentsByVersion(conversations, curr));
                            printElementWhole("num-defects", getNumDefectsByVersion(conversations, curr));
                        }
                        printElementEnd();
                    }
                }
            }
            printElementEnd();

            //
            // defects
            //
            printDefects("defects", summary.getDefects());

            //
            // conversations
            //
            printConversations("conversations", review.getConversations(), review.getMostRecentVersions());
        }

        // Closes the review element. This line is reached for a null review too, which keeps the
        // element balanced.
        printElementEnd();
    }

    /**
     * Writes the defect id both as an attribute and as a child element. A null defect yields an
     * empty element.
     */
    public void printDefect(String name, Defect defect) throws IOException
    {
        printElementStart(name);
        if (defect != null)
        {
            printAttribute("defectId", defect.getId().toString());
            {
                printElementWhole("defectId", defect.getId().intValue());
                printUser("creator", defect.getCreator());
                printElementWhole("creationDate", defect.getCreationDate());
                // The status text is derived only from the fixed flag, so any defect not marked
                // fixed is written as "open".
                printElementWhole("status", defect.isMarkedFixed() ? "fixed" : "open");
                printVersion("file", defect.getVersion());
                // A line number is written only for line locators; the cast depends on the locator
                // type reported by the defect. Any other locator type produces an empty line
                // element.
                printElementWhole("line",
                        (defect.getLocatorType() == LocatorType.LINE)
                      ? Integer.toString(((LineLocator) defect.getLocator()).getLineNumber())
                      : "");
                printElementWhole("text", defect.getText());
                printMetaData("custom-defect-fields", defect.getUserDefinedFields());
            }
        }
        printElementEnd();
    }

    /**
     * The list itself must be non-null. A null entry in it becomes an empty defect element,
     * because printDefect checks for null.
     */
    public void printDefects(String name, List<Defect> defects) throws IOException
    {
        printElementStart(name);
        {
            for (Defect defect : defects)
                printDefect("defect", defect);
        }
        printElementEnd();
    }

    /**
     * Writes one chat thread: header attributes, a location element, the comments, and references
     * to the thread's defects. A null thread gives an empty element.
     */
    public void printConversation(final String name, final ChatThread c) throws IOException
    {
        printElementStart(name);
        {
            if (c!=null)
            {
                // When the thread has no logical version, the file-version and file-path
                // attributes are written as empty strings.
                String versionIdString = (c.getLogicalVersion() == null) ? "" : c.getLogicalVersion().getId().toString();
                String versionPathString = (c.getLogicalVersion() == null) ? "" : c.getLogicalVersion().getHistory().getFilePath();
                final ILocator locator = c.getLocator();
                final List<Comment> comments = c.getComments();
                final List<Defect> defects = c.getDefects();

                printAttribute("file-version", versionIdString);
                printAttribute("file-path", versionPathString);
                // These attributes are raw list sizes. Unlike the metrics counts, they do not
                // filter comment types.
                printAttribute("num-comments", comments.size());
                printAttribute("num-defects", defects.size());

                printElementStart("location");
                {
                    // The type attribute is written for every locator. Only some locator kinds add
                    // child elements; deleted, overall and annotation locators add none.
                    printAttribute("type", locator.getType().getDisplayName());
                    // Each visit method catches the IOException from printing and returns it, with
                    // null meaning success. The exception is rethrown once accept returns, so
                    // write failures are not lost.
                    final IOException ioe = locator.accept(new ILocator.ILocatorVisitor<IOException>()
                    {
                        @Override
                        public IOException visit( CoordinateLocator locator )
                        {
                            try
                            {
                                printElementWhole("page", locator.getPage());
                                printElementWhole("pinNumber", locator.getPinNumber());
                                printElementWhole("x", locator.getX());
                                printElementWhole("y", locator.getY());
                                printElementWhole("xx", locator.getXx());
                                printElementWhole("yy", locator.getYy());
                                return null;
                            }
                            catch (IOException e)
                            {
                                return e;
                            }
                        }

                        @Override
                        public IOException visit( CellLocator locator )
                        {
                            try
                            {
                                printElementWhole("sheet", locator.getSheet());
                                printElementWhole("row", locator.getRow());
                                printElementWhole("column", locator.getColumn());
                                printElementWhole("column-name", locator.getColumnName());
                                return null;
                            }
                            catch (IOException e)
                            {
                                return e;
                            }
                        }

                        @Override
                        public IOException visit( LineLocator locator )
                        {
                            try
                            {
                                printElementWhole("line-number", locator.getLineNumber());
                                return null;
                            }
                            catch (IOException e)
                            {
                                return e;
                            }
                        }

                        @Override
                        public IOException visit( DeletedLocator locator )
                        {
                            return null;
                        }

                        @Override
                        public IOException visit( OverallLocator locator )
                        {
                            return null;
                        }

                        @Override
                        public IOException visit( AnnotationLocator locator )
                        {
                            return null;
                        }

                        @Override
                        public IOException visit( LabelLocator locator )
                        {
                            try
                            {
                                printElementWhole("label", locator.getLabel());
                                return null;
                            }
                            catch( IOException e )
                            {
                                return e;
                            }
                        }
                    });
                    // Rethrows any write failure captured inside the visitor.
                    if (ioe!=null)
                        throw ioe;
                }
                printElementEnd();

                printElementStart("comments");
                {
                    for(Comment comment : comments)
                    {
                        printElementStart("comment");
                        {
                            // All attributes, including the redaction ones added by
                            // printRedactAuditInfo, are written before printContent. This follows
                            // the attributes-then-content order used throughout this class.
                            printAttribute("id", comment.getId().intValue());
                            printAttribute("created-on", comment.getCreationDate());
                            // The comment creator is not null-checked, so every comment must have
                            // one.
                            printAttribute("creator", comment.getCreator().getLogin());
                            printAttribute("type", comment.getType().getCode());
                            printAttribute("auto", Boolean.valueOf(comment.getType().isAuditMessage()).toString());
                            printRedactAuditInfo(comment);

                            printContent(comment.getText());
                        }
                        printElementEnd();
                    }
                }
                printElementEnd();

                // Defects here are listed by id only. Full defect details are written separately
                // by printDefects.
                printElementStart("defects");
                {
                    for(Defect defect : defects)
                    {
                        printElementStart("conversation-defect");
                        {
                            printAttribute("defect-id", defect.getId().intValue());
                        }
                        printElementEnd();
                    }
                }
                printElementEnd();
            }
        }
        printElementEnd();
    }

    /**
     * Adds redaction attributes to the currently open comment element according to its publish
     * state. A sent comment gets nothing. A redacted comment gets the time and the redacting user,
     * taken from its first REDACT review event.
     */
    private void printRedactAuditInfo( final Comment comment ) throws IOException
    {
        IOException e = comment.getPublishState().accept( new PublishState.IPublishStateVisitor<IOException>()
        {
            @Override
            public IOException visitSent()
            {
                // Do not print anything.
                return null;
            }

            @Override
            public IOException visitRedacted()
            {
                // A redacted comment may or may not have an audit event
                final Iterator<ReviewEvent> events = comment.getEngine().reviewEventFind(comment.getReview(), EventType.REDACT, comment, null, null);
                final ReviewEvent event = SmartBearUtils.getFirstObject( events );
                // A redacted comment without an audit event is logged and simply gets no redaction
                // attributes; it is not treated as an error.
                if (event == null)
                {
                    LOG.info( "Comment is redacted but has no audit event. Id = " + comment.getId());
                    return null;
                }

                try
                {
                    // redacted-on is written before the event-type visit, so it precedes
                    // redacted-by on the element.
                    printAttribute( "redacted-on", event.getTimestamp() );
                }
                catch( IOException e )
                {
                    return e;
                }

                // Only the redact case is overridden. It writes the login of the user the event
                // supplies, returning any IOException rather than throwing it.
                return event.getEventType().accept( event, new EventType.AbstractEventVisitor<IOException>()
                {
                    @Override
                    public IOException visitRedact( Comment comment, User user )
                    {
                        try
                        {
                            printAttribute("redacted-by", user.getLogin());
                            return null;
                        }
                        catch( IOException e )
                        {
                            return e;
                        }
                    }
                });
            }
        } );

        // Rethrows a write failure captured by either visitor.
        if( e!=null )
            throw e;
    }

    /**
     * Writes the review-wide conversation first, if there is one. It then writes the threads
     * attached to each version, in the order of the given list.
     */
    public void printConversations(String name, ChatThreadSet conversationSet, List<Version> versions) throws IOException
    {
        printElementStart(name);
        {
            {
                ChatThread overall = conversationSet.getReviewOverallConversation();
                if (overall!=null)
                    printConversation("conversation", overall);
            }
            // Only threads reachable from the passed versions are written. printReviewDeep passes
            // the review's most recent versions.
            for(Version version : versions)
            {
                List<ChatThread> conversations = conversationSet.getThreadsForVersion(version);
                for(ChatThread thread : conversations)
                    printConversation("conversation", thread);
            }
        }
        printElementEnd();
    }

    /**
     * Writes the version id as an attribute and the file path as text. The SCM version is added
     * only when the version's changelist is not local.
     */
    public void printVersion(String name, Version version) throws IOException
    {
        printElementStart(name);
        if (version != null)
        {
            printAttribute("versionId", version.getId().toString());
            // Locality is taken from the changelist here, whereas the artifact section checks
            // isLocalVersion on the version itself.
            if (!version.getChangelist().isLocal())
                printAttribute("versionScm", version.getScmVersion());
            printContent(version.getFilePath());
        }
        printElementEnd();
    }

    /**
     * Writes the SCM id and provider. Each config-a to config-e attribute is added only when its
     * value is non-null and non-empty under StringUtils.isNotEmpty. The connection parameters
     * object itself is not null-checked.
     */
    public void printScm(String name, Scm scm) throws IOException
    {
        printElementStart(name);
        if (scm != null)
        {
            printAttribute("id", scm.getId().intValue());
            printAttribute("type", scm.getProvider());
            IScmConnectionParameters connectionParams = scm.getConnectionParams();
            if (StringUtils.isNotEmpty(connectionParams.getConfigA()))
                printAttribute("config-a", connectionParams.getConfigA());
            if (StringUtils.isNotEmpty(connectionParams.getConfigB()))
                printAttribute("config-b", connectionParams.getConfigB());
            if (StringUtils.isNotEmpty(connectionParams.getConfigC()))
                printAttribute("config-c", connectionParams.getConfigC());
            if (StringUtils.isNotEmpty(connectionParams.getConfigD()))
                printAttribute("config-d", connectionParams.getConfigD());
            if (StringUtils.isNotEmpty(connectionParams.getConfigE()))
                printAttribute("config-e", connectionParams.getConfigE());
        }
        printElementEnd();
    }

    /**
     * Writes the phase's database code as a phaseId attribute and its name as text. A null phase
     * gives an empty element.
     */
    public void printPhase(String name, Phase phase) throws IOException
    {
        printElementStart(name);
        if (phase != null)
        {
            printAttribute("phaseId", Integer.toString(phase.getDbCode()));
            printContent(phase.getName());
        }
        printElementEnd();
    }

    /**
     * Writes one child per metadata key, named by converting the key with getXmlIdentifier.
     * Different keys can map to the same name, for example "Due Date" and "due date" both become
     * "due-date"; the sibling elements are then told apart only by their metaDataId and title
     * attributes.
     */
    public void printMetaData(String name, MetaDataObject metaData) throws IOException
    {
        printElementStart(name);
        {
            for(String key : metaData.getKeys())
            {
                MetaDataDescription field = metaData.getField(key);
                printElementStart(getXmlIdentifier(key));
                {
                    printAttribute("metaDataId", field.getId().intValue());
                    printAttribute("title", field.getTitle());

                    // The display string is requested with "N/A" and a newline as arguments. The
                    // per-user variant below uses the same pair, so both renderings match.
                    String value = metaData.getDisplayString(key, "N/A", "\n");
                    printContent(value);
                }
                printElementEnd();
            }
        }
        printElementEnd();
    }

    /**
     * Writes one user element per user, carrying a userId attribute. Every metadata key is written
     * under it with that user's value. A null user in the iterable would fail at getId.
     */
    public void printPerUserMetaData(String name, MetaDataObject metaData, Iterable<User> users ) throws IOException
    {
        printElementStart(name);
        {
            for(User user : users)
            {
                printElementStart("user");
                {
                    printAttribute("userId", user.getId().intValue());
                    for(String key : metaData.getKeys())
                    {
                        MetaDataDescription field = metaData.getField(key);
                        printElementStart(getXmlIdentifier(key));
                        {
                            printAttribute("metaDataId", field.getId().intValue());
                            printAttribute("title", field.getTitle());

                            String value = metaData.getPerUserDisplayString(key, "N/A", "\n", user);
                            printContent(value);
                        }
                        printElementEnd();
                    }
                }
                printElementEnd();
            }
        }
        printElementEnd();
    }

    /**
     * Writes a start tag immediately followed by its end. The exact output form is left to
     * XmlWriter.
     */
    public void printElementEmpty(String elementName) throws IOException
    {
        printElementStart(elementName);
        printElementEnd();
    }

    /**
     * Writes the raw milliseconds as an attribute and hours:minutes:seconds as text. Hours are not
     * wrapped at 24 and use at least two digits. For example, 3723000 ms becomes 3723 s, giving 3
     * s, 62 min, 2 min and 1 h, written as "01:02:03". 90000000 ms becomes "25:00:00".
     */
    public void printElementDuration(String elementName, long ms) throws IOException
    {
        printElementStart(elementName);
        {
            printAttribute("ms", String.valueOf(ms));

            ms /= 1000L;
            // Integer division drops any leftover milliseconds before the split, so 1999 ms prints
            // as "00:00:01".
            final Long seconds = ms % 60;
            ms /= 60;
            final Long minutes = ms % 60;
            ms /= 60;
            final Long hours = ms;
            printContent(MessageFormat.format("{0,number,00}:{1,number,00}:{2,number,00}", hours, minutes, seconds));
        }
        printElementEnd();
    }

    /**
     * Unlike the other printers, a null group produces no element at all, not an empty one.
     */
    public void printGroup( String name, GroupDescription group ) throws IOException
    {
        if( group!=null )
        {
            printElementStart(name);
            {
                printAttribute("guid", group.getGuid());
                printElementWhole("name", group.getDisplayName());
                printElementWhole("description", group.getDescription());
            }
            printElementEnd();
        }
    }

    /**
     * Counts only comments whose type is counted in the metrics summary. An empty list gives zero.
     */
    private static int getNumComments(List<Comment> comments)
    {
        int count = 0;
        {
            for(Comment comment : comments)
            {
                if( comment.getType().isCountedInMetricsSummary() )
                    ++count;
            }
        }
        return count;
    }

    /**
     * Null entries in the list are skipped. Calling equals on the user means a comment with a null
     * creator is not counted, but the user itself must be non-null; the caller checks this first.
     */
    private static int getNumCommentsByUser(List<Comment> comments, User user)
    {
        int count = 0;
        {
            for(Comment comment : comments)
            {
                if( comment==null )
                {
                    // we have a null entry in the list - shouldn't happen but let's not crash because of it
                }
                else if( user.equals(comment.getCreator()) && comment.getType().isCountedInMetricsSummary() )
                    ++count;
            }
        }
        return count;
    }

    /**
     * Calls equals on each defect's creator, so every defect must have a non-null creator.
     */
    private static int getNumDefectsByUser(List<Defect> defects, User user)
    {
        int count = 0;
        {
            for(Defect defect:defects)
            {
                if (defect.getCreator().equals(user))
                    ++count;
            }
        }
        return count;
    }

    /**
     * Sums the metrics-counted comments over all threads attached to the version. A version with
     * no threads yields zero.
     */
    private static int getNumCommentsByVersion(ChatThreadSet conversations, Version version)
    {
        int count = 0;

        List<ChatThread> conv = conversations.getThreadsForVersion(version);
        for( ChatThread thread : conv )
        {
            List<Comment> comments = thread.getComments();
            for( Comment comment : comments)
            {
                if( comment.getType().isCountedInMetricsSummary() )
                    ++count;
            }
        }

        return count;
    }

    /**
     * Sums the sizes of the defect lists over all threads attached to the version, with no
     * filtering.
     */
    private static int getNumDefectsByVersion(ChatThreadSet conversations, Version version)
    {
        int count = 0;

        List<ChatThread> conv = conversations.getThreadsForVersion(version);
        for( ChatThread thread : conv )
        {
            count += thread.getDefects().size();
        }

        return count;
    }

    /**
     * Turns a free-form key into an XML element name. It lowercases the key, drops characters
     * until the first letter, keeps letters and digits, and maps everything else to '-'. For
     * example, "2nd Review Date!" becomes "nd-review-date-". Character.isLetter also accepts
     * non-ASCII letters.
     */
    static String getXmlIdentifier(String name)
    {
        StringBuilder result = new StringBuilder(name.length());
        for(int k = 0; k < name.length(); ++k)
        {
            char ch = Character.toLowerCase(name.charAt(k));
            // Until the first letter is kept, digits and punctuation are dropped too, because an
            // XML element name cannot start with a digit or a hyphen.
            if (result.length() == 0)
            {
                if (Character.isLetter(ch))
                    result.append(ch);
            }
            else if (Character.isLetterOrDigit(ch))
                result.append(ch);
            else
                result.append('-');
        }

        // A key with no letters at all, such as "123", would leave the name empty, so "unknown" is
        // used instead.
        if (result.length() == 0)
            return "unknown";

        return result.toString();
    }
    
    /**
     * Writes a checklists element only when the product supports checklists. Each checklist gets
     * its title, followed by its items with their checked state and custom fields.
     */
    private void printChecklistElement(Review review) throws IOException
    {
        if (Product.getFeatures().supportsChecklists())
        {
            printElementStart("checklists");
           
            List<Checklist> reviewChecklists = review.getChecklists();
            for (Checklist checklist : reviewChecklists)
            {
                printElementStart("checklist");
                printAttribute("title", checklist.getTitle());
                // Items are fetched per checklist id and may be null. In that case the checklist
                // element is written with only its title.
                List<ReviewChecklistItem> items = review.getChecklistItems(checklist.getId());
                if(items != null)
                {
                    for(ReviewChecklistItem item : items)
                    {
                        printElementStart("checklist-item");
                        {
                            printAttribute("title", item.getTitle());
                            printAttribute("value", Boolean.toString(item.isChecked()));
                            printMetaData("custom-checklist-item-fields", item.getChecklistItemCustomFields());
                        }
                        printElementEnd();
                    }
                }
                printElementEnd();
            }
            
            printElementEnd();
        }
    }
}
