/*
 * Builds a review's changelist table with GWT DOM builders: one TBODY per path-tree node, holding
 * an overall row followed by one row per conversation, while measuring how wide each column must
 * be. buildTable puts the files into a PathTree and, in the consolidated read-only view, drops
 * folders with no visible files. It then calls appendDescendantTbody for each node, which writes
 * the overall row through appendOverallRow and each other conversation through appendRow and
 * buildRow. Every row emits cells in the same order: hide-files, version operations, file, one per
 * participant, location, added, changed, deleted, status, notes. A single ColWidths passed through
 * all calls records the widest content per column, and the ids from getTbodyId,
 * getOverallConvoTrId and getConvoTrId let other code find the rows again.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.gwt.dom.builder.shared.AnchorBuilder;
import com.google.gwt.dom.builder.shared.DivBuilder;
import com.google.gwt.dom.builder.shared.ElementBuilderBase;
import com.google.gwt.dom.builder.shared.ImageBuilder;
import com.google.gwt.dom.builder.shared.InputBuilder;
import com.google.gwt.dom.builder.shared.SpanBuilder;
import com.google.gwt.dom.builder.shared.TableBuilder;
import com.google.gwt.dom.builder.shared.TableCellBuilder;
import com.google.gwt.dom.builder.shared.TableRowBuilder;
import com.google.gwt.dom.builder.shared.TableSectionBuilder;
import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.impl.LocatorParamCodec;
import com.welvitro.ccollab.datamodel.client.unversioned.ImageSprite;
import com.welvitro.collections.Pair;
import com.welvitro.collections.PathTree;
import com.welvitro.util.ToStringBuilder;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The presenter class for a code review change list. This class provides helpful methods to translate the data model into
 * DOM elements.
 *
 */
public class AbstractChangelistPresenter {
    /**
     * Set as the id of the location cell of each unread conversation, so the same id is written
     * once per unread conversation in the table.
     */
    public static final String UNREAD_CONVO_ID = "unreadConvoId";
    public static final String STYLE_UNREAD = "unread";
    public static final String STYLE_HIDE_FILES_CELL = "hide-files";
    private static final String STYLE_VERSION_OPERATIONS = "version-operations";
    public static final String STYLE_EVEN = "even";
    public static final String STYLE_ODD = "odd";
    public static final String STYLE_FILES_CELL = "files";
    public static final String STYLE_PARTICIPANT_CELL = "participant";
    public static final String STYLE_LOCATION_CELL = "location";
    public static final String STYLE_METRICS_ADDED_CELL = "added";
    public static final String STYLE_METRICS_CHANGED_CELL = "changed";
    public static final String STYLE_METRICS_DELETED_CELL = "deleted";
    public static final String STYLE_STATUS_CELL = "status";
    public static final String STYLE_NOTES_CELL = "notes";

    /**
     * In edit mode every hide checkbox uses this name and carries the file's latest version id as
     * its value, so reading all inputs of this name yields the ids of the checked files.
     */
    public static final String HIDE_FILES_CHECKBOX_NAME = "hidecheck";

    /**
     * Pixel gap between an icon and its text; it is added to a column width whenever an icon
     * precedes or follows text.
     */
    protected static final int ICON_TEXT_SPACE_WIDTH = 6;
    /**
     * Starting pixel width of the hide-files column in a new ColWidths.
     */
    protected static final int HIDE_FILES_CELL_WIDTH = 75;
    /**
     * Starting pixel width of the version-operations column in a new ColWidths.
     */
    private static final int VERSION_OPERATIONS_CELL_WIDTH = 30;

    /**
     * Tracks the widths the columns of the changelist table need.
     */
    public static class ColWidths implements IsSerializable {
        /**
         * Pixels per character, multiplied by text lengths to estimate widths. It is left out of
         * GWT serialization, so an instance rebuilt by GWT RPC holds the -1 set by the private
         * constructor.
         */
        @GwtTransient
        final float charWidth;
        private float file;
        private float location;
        private float linesAdded;
        private float linesModified;
        private float linesDeleted;
        private float hideFiles;
        private float versionOperations;

        /**
         * Floors come from the header labels and fixed sizes: with a char width of 7, file starts
         * at 5 × 7 = 35 and location at 8 × 7 = 56, while the three line-count columns start at
         * the 16 px icon width.
         */
        public ColWidths(float changelistTableCharWidth) {
            charWidth = changelistTableCharWidth;

            file = "Files".length() * changelistTableCharWidth;
            location = "Location".length() * changelistTableCharWidth;

            linesAdded = AbstractChangelistPresenter.ICON_WIDTH;
            linesModified = AbstractChangelistPresenter.ICON_WIDTH;
            linesDeleted = AbstractChangelistPresenter.ICON_WIDTH;
            hideFiles = AbstractChangelistPresenter.HIDE_FILES_CELL_WIDTH;
            versionOperations = AbstractChangelistPresenter.VERSION_OPERATIONS_CELL_WIDTH;
        }

        @SuppressWarnings("unused")
        // GWT serialization needs this
        private ColWidths() {
            charWidth = -1;
        }

        /**
         * Keeps the maximum: with file at 35, addFile(20) leaves 35 and addFile(120) raises it to
         * 120.
         */
        public void addFile(float width) {
            if (file < width) {
                file = width;
            }
        }

        public float getFile() {
            return file;
        }

        /**
         * Keeps the larger of the current and the given location width.
         */
        public void addLocation(float width) {
            if (location < width) {
                location = width;
            }
        }

        public float getHideFiles() {
            return hideFiles;
        }

        /**
         * Replaces the value outright rather than keeping the maximum, so a smaller argument
         * lowers it; updateFrom, by contrast, only grows it.
         */
        public void addHideFiles(float width) {
            hideFiles = width;
        }

        public float getVersionOperations() {
            return versionOperations;
        }

        /**
         * Replaces the value outright, like addHideFiles, instead of keeping the maximum.
         */
        public void addVersionOperations(float width) {
            versionOperations = width;
        }

        public float getLocation() {
            return location;
        }

        /**
         * Keeps the larger of the current and the given width for the added-lines column.
         */
        public void addLinesAdded(float width) {
            if (linesAdded < width) {
                linesAdded = width;
            }
        }

        public float getLinesAdded() {
            return linesAdded;
        }

        /**
         * Keeps the larger of the current and the given width for the changed-lines column.
         */
        public void addLinesModified(float width) {
            if (linesModified < width) {
                linesModified = width;
            }
        }

        public float getLinesModified() {
            return linesModified;
        }

        /**
         * Keeps the larger of the current and the given width for the deleted-lines column.
         */
        public void addLinesDeleted(float width) {
            if (linesDeleted < width) {
                linesDeleted = width;
            }
        }

        public float getLinesDeleted() {
            return linesDeleted;
        }

        /**
         * Grows this instance according to the values found in that. If that's larger in a category then this instance
         * grows it there.
         *
         * @param that other instance
         * @return true if any changes occurred, else false.
         */
        public boolean updateFrom(ColWidths that) {
            // Each of the seven columns is compared on its own, so changed ends up true if even
            // one grows; for example file 35 against 120 and location 56 against 40 grows only
            // file and returns true. charWidth is not merged.
            boolean changed = false;
            if (file < that.file) {
                file = that.file;
                changed = true;
            }
            if (location < that.location) {
                location = that.location;
                changed = true;
            }

            if (linesAdded < that.linesAdded) {
                linesAdded = that.linesAdded;
                changed = true;
            }

            if (linesModified < that.linesModified) {
                linesModified = that.linesModified;
                changed = true;
            }

            if (linesDeleted < that.linesDeleted) {
                linesDeleted = that.linesDeleted;
                changed = true;
            }

            if (hideFiles < that.hideFiles) {
                hideFiles = that.hideFiles;
                changed = true;
            }

            if (versionOperations < that.versionOperations) {
                versionOperations = that.versionOperations;
                changed = true;
            }
            return changed;
        }

        @Override
        public String toString() {
            // Lists the seven widths; charWidth is left out.
            ToStringBuilder builder = new ToStringBuilder(this);
            builder.append("file", file);
            builder.append("location", location);
            builder.append("linesAdded", linesAdded);
            builder.append("linesModified", linesModified);
            builder.append("linesDeleted", linesDeleted);
            builder.append("hideFiles", hideFiles);
            builder.append("versionOperations", versionOperations);
            return builder.toString();
        }
    }


    /**
     * @param latestFileVersionId The latest file version id.
     * @return The id of the file's &lt;TBODY&gt;
     */
    public static String getTbodyId(int latestFileVersionId) {
        // For example version 42 gives "file-42"; getLatestFileVersionId reverses this.
        return FILE_TBODY_ID_PREFIX + latestFileVersionId;
    }

    /**
     * Translates the &lt;TBODY&gt; id as created via {@link #getTbodyId(int)}, into the {@link IReviewSummaryFile#getLatestVersionId()}
     *
     * @param tbodyId The id of a &lt;TBODY&gt; as previously created via {@link #getTbodyId(int)}.
     * @return The {@link IReviewSummaryFile#getLatestVersionId()}.
     */
    public static int getLatestFileVersionId(String tbodyId) {
        // The assert runs only when assertions are enabled; without them a non-numeric suffix
        // makes parseInt throw NumberFormatException. "file-42" yields 42.
        assert tbodyId.startsWith(FILE_TBODY_ID_PREFIX);
        return Integer.parseInt(tbodyId.substring(FILE_TBODY_ID_PREFIX.length()));
    }

    /**
     * @return The id of the file's overall location &lt;TR&gt;
     */
    public static String getOverallConvoTrId(int latestVersionId) {
        // For example version 42 gives "convo-42". The other conversation ids add more
        // dash-separated parts after it, so they never equal this one.
        return "convo-" + latestVersionId;
    }

    /**
     * @param latestVersionId   The latest version id of the file.
     * @param originVersionId   Disambiguates the case where comments on the same location are uploaded at different times
     * @param originLocator     The identifier of the conversation.
     * @param firstEntryId      Identifies the conversation for coordinate locators.
     * @return The id of a comment line &lt;TR&gt;
     */
    public static String getConvoTrId(int latestVersionId, int originVersionId, ILocator originLocator, int firstEntryId) {
        // The overall conversation reuses the overall row id, so its data lands on the file's
        // first row.
        if (OverallLocator.INSTANCE.equals(originLocator)) {
            return getOverallConvoTrId(latestVersionId);
        }
        // Coordinate locators are identified by the first entry id instead of the encoded locator.
        // Latest 42, origin 7 and first entry 300 give "convo-coordinate-42-7-300".
        if (LocatorType.COORDINATE.equals(originLocator.getType())) {
            return "convo-coordinate-" +
                    latestVersionId + "-" +
                    originVersionId + "-" +
                    firstEntryId;
        }
        // Other locators are encoded with LocatorParamCodec, giving "convo-42-7-" followed by the
        // encoded locator.
        return "convo-" +
                latestVersionId + "-" +
                originVersionId + "-" +
                LocatorParamCodec.encodeParam(originLocator);
    }


    /**
     * A comparator to designate how to order comments.
     */
    private static final Comparator<IConversationSummary> CONVO_COMPARATOR = new Comparator<IConversationSummary>() {
        // Sorts conversations by delegating to compareDisplayOrder with each conversation's
        // locator, origin version id and origin locator.
        @Override
        public int compare(IConversationSummary convo1, IConversationSummary convo2) {
            return compareDisplayOrder(convo1.getLocator(), convo1.getOriginVersionId(), convo1.getOriginLocator(),
                    convo2.getLocator(), convo2.getOriginVersionId(), convo2.getOriginLocator());
        }
    };

    /**
     * Compares order to display the comments in the file content table.
     */
    static int compareDisplayOrder(ILocator convo1Locator, Integer convo1OriginVersionId, ILocator convo1OriginLocator,
                                   ILocator convo2Locator, Integer convo2OriginVersionId, ILocator convo2OriginLocator) {
        // Orders by display locator, then origin version id, then origin locator; a later key is
        // consulted only when all earlier ones are equal. appendDescendantTbody treats only the
        // first conversation in this order as the overall one, so this ordering decides whether
        // the overall row gets its conversation data.
        return ComparisonChain.start()
                .compare(convo1Locator, convo2Locator)
                .compare(convo1OriginVersionId, convo2OriginVersionId)
                .compare(convo1OriginLocator, convo2OriginLocator)
                .result();
    }

    /**
     * Left padding in pixels per tree generation; generation 2 is indented 60 px.
     */
    private static final int INDENT_PX = 30;
    /**
     * Base cell count of the placeholder row drawn when no file is visible; the participant count
     * is added to it.
     */
    private static final int ROWS_COUNT_WITHOUT_PARTICIPANTS = 8;
    /**
     * Prefix shared by getTbodyId and getLatestFileVersionId; changing it affects both directions.
     */
    private static final String FILE_TBODY_ID_PREFIX = "file-";
    /**
     * Pixel width of every sprite icon, added to column widths wherever an icon is drawn.
     */
    private static final int ICON_WIDTH = 16;

    /**
     * Builds the changelist table, not including the header rows.
     */
    static void buildTable(final TableBuilder builder, int reviewId, List<Pair<String, Integer>> participants, Set<Integer> id,
                           Collection<? extends IReviewSummaryFile> files, PathTree.ChildrenStyle childrenStyle, ColWidths colWidths,
                           boolean editMode, boolean consolidated, Map<Integer, ChangeType> changeTypeHashMap,
                           String fileUploadRestrictedReason, String fileDeleteRestrictedReason, Integer scmId, boolean userIsAdmin,
                           String userLogin, boolean notReviewedOnly) {

        // Removes default cell padding and spacing so the table layout depends only on the cell
        // styles.
        builder.cellPadding(0);
        builder.cellSpacing(0);

        // The root has a null value. Files whose path is null or empty are left out of the tree
        // and are never drawn.
        final PathTree<IReviewSummaryFile> pathTree = new PathTree<IReviewSummaryFile>(null);
        for (IReviewSummaryFile file : files) {
            if (Strings.isNullOrEmpty(file.getPath())) {
            } else if (file.getFileSource() == FileSource.URL) {
                // URL-sourced files go in through addUri; every other source goes through addPath.
                pathTree.addUri(file.getPath(), file);
            } else {
                pathTree.addPath(file.getPath(), file);
            }
        }
        // Flattens the tree into an alphabetical list split on '/', each entry carrying its node
        // and generation depth.
        final List<PathTree.Descendant<IReviewSummaryFile>> descendants = pathTree.getDescendants(childrenStyle, '/',
                PathTree.getPathAlphabeticallyAscendingComparator());
        // Pruning happens only in the consolidated read-only view. File nodes stay in the list for
        // appendDescendantTbody to filter, and entries whose node or tree is null are kept.
        if (!editMode && consolidated) {
            Iterator<PathTree.Descendant<IReviewSummaryFile>> iterator = descendants.iterator();
            while (iterator.hasNext()) {
                PathTree.Descendant<IReviewSummaryFile> descendant = iterator.next();
                Map.Entry<String, PathTree<IReviewSummaryFile>> node = descendant.node;
                if (node == null || node.getValue() == null) {
                } else {
                    IReviewSummaryFile file = node.getValue().getValue();
                    if (file != null) { //file is not null so its visible
                    } else {
                        Map<String, PathTree<IReviewSummaryFile>> child = node.getValue().getChildren(childrenStyle, '/');
                        // A folder stays when any descendant file is not hidden; iterator.remove
                        // drops it in place without disturbing the iteration.
                        if (!containsNonHiddenFiles(child, childrenStyle, '/')) {
                            //folder contains only hidden files. Skip it
                            iterator.remove();
                        }
                    }
                }
            }
        }

        // Records whether at least one TBODY was written; a skipped file returns false.
        boolean containsVisibleFiles = false;
        for (int i = 0; i < descendants.size(); i++) {
            PathTree.Descendant<IReviewSummaryFile> descendant = descendants.get(i);
            // Even or odd comes from the entry's position in the pruned list, which still counts
            // entries that appendDescendantTbody then declines to draw.
            final boolean visible = appendDescendantTbody(builder, reviewId, participants, descendant, i % 2 == 0 /*even*/, colWidths,
                    editMode, consolidated, changeTypeHashMap, fileUploadRestrictedReason, fileDeleteRestrictedReason, scmId, userIsAdmin, userLogin, notReviewedOnly);
            if (visible) {
                containsVisibleFiles = true;
            }
        }
        // If every entry was skipped, or there were none, a single empty row keeps the table's
        // column structure.
        if (!containsVisibleFiles) {
            buildEmptyContentTable(builder, ROWS_COUNT_WITHOUT_PARTICIPANTS + participants.size());
        }
    }

    /**
     * Writes one TBODY with one row of rowsCount empty cells; a count of zero gives a row with no
     * cells.
     */
    static void buildEmptyContentTable(TableBuilder tableBuilder, int rowsCount) {
        final TableSectionBuilder builder = tableBuilder.startTBody();
        builder.startTR();
        for (int i = 0; i < rowsCount; i++) {
            builder.startTD().endTD();
        }
        builder.endTR();
        builder.endTBody();
    }

    /**
     * Depth-first search that returns true at the first file that is not hidden. A null map or a
     * null subtree counts as having no visible files.
     */
    private static boolean containsNonHiddenFiles(Map<String, PathTree<IReviewSummaryFile>> child, PathTree.ChildrenStyle childrenStyle, char separator) {
        if (child == null) {
            return false;
        }
        for (Map.Entry<String, PathTree<IReviewSummaryFile>> entry : child.entrySet()) {
            PathTree<IReviewSummaryFile> path = entry.getValue();
            if (path == null) continue;

            if (path.getValue() != null) {
                //file
                IReviewSummaryFile file = path.getValue();
                if (!file.isHidden()) {
                    return true;
                }
            }
            // Children are searched even when the node itself holds a file, so nested entries
            // under a file node are also considered.
            if (containsNonHiddenFiles(path.getChildren(childrenStyle, separator), childrenStyle, separator)) {
                return true;
            }
        }

        return false;
    }

    private static boolean appendDescendantTbody(TableBuilder tableBuilder, int reviewId, List<Pair<String, Integer>> participants,
                                                 PathTree.Descendant<IReviewSummaryFile> descendant, boolean even, ColWidths colWidths,
                                                 boolean editMode, boolean consolidated, Map<Integer, ChangeType> changeTypeHashMap,
                                                 String fileUploadRestrictedReason, String fileDeleteRestrictedReason, Integer scmId,
                                                 boolean userIsAdmin, String userLogin, boolean notReviewedOnly) {
        // file stays null for folder nodes and for DOORS_ROOT_FOLDER entries, so both are drawn as
        // folders without an id, conversations or metrics.
        IReviewSummaryFile file = null;
        final Map.Entry<String, PathTree<IReviewSummaryFile>> node = descendant.node;
        final String name = node.getKey();
        if (node.getValue().getValue() != null && node.getValue().getValue().getFileSource() != FileSource.DOORS_ROOT_FOLDER) {
            file = node.getValue().getValue();
        }
        // Sorting works on a copy, so the file's own conversation list keeps its order.
        List<? extends IConversationSummary> convos = file == null ? null : file.getConversations();
        if (convos != null) {
            convos = Ordering.from(CONVO_COMPARATOR).sortedCopy(convos);
        }

        // The current user's version state, or null for folders and for users with no recorded
        // state.
        VersionState versionState = file != null ? file.getUserVersionStates().get(userLogin) : null;

        // With notReviewedOnly in the consolidated read-only view, files this user has reviewed
        // are left out. Returning false keeps them from counting as visible.
        if (notReviewedOnly && !editMode && consolidated && versionState == VersionState.REVIEWED) {
            //user have reviewed this file, hide it
            return false;
        }

        // Hidden files are dropped only in the consolidated read-only view. Edit mode shows them
        // with a checked box, and the non-consolidated view marks them "Hidden".
        if (file != null && !editMode && file.isHidden() && consolidated) {
            //hidden file, skip it
            return false;
        }
        // Only file bodies get an id, from getTbodyId; folder bodies have none.
        final TableSectionBuilder builder = tableBuilder.startTBody();
        if (file != null) {
            String id = getTbodyId(file.getLatestVersionId());
            builder.id(id);
        } // else leave it without an ID

        builder.className(even ? STYLE_EVEN : STYLE_ODD);

        // Only the first sorted conversation is checked. If it is not on the overall locator, the
        // overall row gets null and shows no participant states, even if an overall conversation
        // sorts later.
        final IConversationSummary overallConvo = convos == null || convos.isEmpty() ? null : convos.get(0);
        final IConversationSummary checkedOverallConvo =
                overallConvo == null || !OverallLocator.INSTANCE.equals(overallConvo.getLocator()) ? null : overallConvo;
        appendOverallRow(builder, reviewId, participants, name, descendant.generation, checkedOverallConvo, file, colWidths,
                editMode, consolidated, changeTypeHashMap, fileUploadRestrictedReason, fileDeleteRestrictedReason, scmId, userIsAdmin, versionState);

        // Every conversation on the overall locator is skipped here, so each one gets a row only
        // through the overall row, and only when it sorts first.
        if (convos != null) {
            for (final IConversationSummary convo : convos) {
                if (OverallLocator.INSTANCE.equals(convo.getLocator())) {
                    // overall was peeled off
                    continue;
                }
                appendRow(builder, reviewId, participants, convo, file, colWidths);
            }
        }
        builder.endTBody();
        // True tells buildTable that a TBODY was written.
        return true;
    }

    private static void appendOverallRow(ElementBuilderBase<?> parentBuilder, int reviewId,
                                         List<Pair<String, Integer>> participants, String name, int generation,
                                         IConversationSummary overallConvo, IReviewSummaryFile file, ColWidths colWidths,
                                         boolean editMode, boolean consolidated, Map<Integer, ChangeType> changeTypeHashMap,
                                         String fileUploadRestrictedReason, String fileDeleteRestrictedReason, Integer scmId,
                                         boolean userIsAdmin, VersionState versionState) {

        // Only file rows get an id and the unread class; folder rows have neither.
        final TableRowBuilder rowBuilder = parentBuilder.startTR();
        if (file != null) {
            rowBuilder.id(AbstractChangelistPresenter.getOverallConvoTrId(file.getLatestVersionId()));
            if (overallConvo != null && overallConvo.isUnread()) {
                rowBuilder.className(STYLE_UNREAD);
            }
        }
        // Hide-files cell: a checkbox plus " Hide" in edit mode, the word "Hidden" for hidden
        // files in the non-consolidated view, and empty otherwise, including for folders.
        final TableCellBuilder builder = rowBuilder.startTD();
        builder.className(STYLE_HIDE_FILES_CELL);

        if (file != null && editMode) {
            builder.align("center");
            final InputBuilder hideCheckbox = builder.startCheckboxInput();
            hideCheckbox.name(HIDE_FILES_CHECKBOX_NAME);
            hideCheckbox.value("" + file.getLatestVersionId());
            if (file.isHidden()) {
                hideCheckbox.checked();
            }
            hideCheckbox.end();
            builder.startSpan().text(" Hide").endSpan();
        } else if (file != null && !consolidated && file.isHidden()) {
            builder.startSpan().text("Hidden").endSpan();
        }
        builder.endTD();

        // Upload and delete links appear only for LOCAL files when scmId equals 1 and the view is
        // consolidated; otherwise an empty cell keeps the column aligned.
        if (Objects.nonNull(file) && Objects.equals(file.getFileSource(), FileSource.LOCAL) && Objects.equals(scmId, 1) && consolidated) {
            final TableCellBuilder builder1 = rowBuilder.startTD();
            builder1.className(STYLE_VERSION_OPERATIONS);
            builder1.align("center");
            String fileUploadHrefAddress = "javascript:uploadVersion;";
            String fileUploadHrefText = "Upload new version";
            String fileDeleteStyle = "";

            // A restricted upload swaps in the disabled handler, shows the reason as the title,
            // and applies the grey style string to the upload icon.
            if (fileUploadRestrictedReason != null) {
                fileUploadHrefAddress = "javascript:uploadVersionDisabled;";
                fileUploadHrefText = fileUploadRestrictedReason;
                fileDeleteStyle += " style=\"color: #696969;cursor: default;\"";
            }
            // The icon markup is built by concatenation and passed through fromTrustedString, so
            // it is inserted as-is with no escaping.
            builder1.startAnchor()
                    .href(fileUploadHrefAddress)
                    .title(fileUploadHrefText)
                    .html(SafeHtmlUtils.fromTrustedString("<i class=\"fas fa-file-upload\"" + fileDeleteStyle + "></i>"))
                    .endAnchor();

            String fileUploadViewAddress = "javascript:deleteVersion;";
            String fileUploadViewText = "Delete latest upload version";
            String fileUploadViewStyle = "padding-left: 3px;";

            // Takes the highest latestCommentVersion over all conversations, starting from 0. With
            // conversations at versions 5 and 8 it is 8, and a latest version id of 8 then counts
            // as commented.
            int latestCommentVersion = 0;
            if (file.getConversations() != null) {
                for (IConversationSummary conversation : file.getConversations()) {
                    int conversationVersionId = conversation.latestCommentVersion();
                    if (latestCommentVersion < conversationVersionId) {
                        latestCommentVersion = conversationVersionId;
                    }
                }
            }

            // Admins are never blocked: a commented latest version only switches the handler to
            // deleteVersionComments.
            if (userIsAdmin) {
                if (file.getLatestVersionId() <= latestCommentVersion) {
                    fileUploadViewAddress = "javascript:deleteVersionComments;";
                }
            } else {
                // Non-admins are blocked when the latest version has comments or deletion is
                // restricted. The title shows the restriction reason when one is given, otherwise
                // a fixed message, and the icon turns grey.
                if (file.getLatestVersionId() <= latestCommentVersion || fileDeleteRestrictedReason != null) {
                    fileUploadViewAddress = "javascript:deleteVersionDisabled;";
                    if (fileDeleteRestrictedReason != null) {
                        fileUploadViewText = fileDeleteRestrictedReason;
                    } else {
                        fileUploadViewText = "File has comments and/or defects associated with it. Only admin can delete it";
                    }
                    fileUploadViewStyle += "color: #696969;cursor: default;";
                }
            }

            builder1.startAnchor()
                    .href(fileUploadViewAddress)
                    .title(fileUploadViewText)
                    .html(SafeHtmlUtils.fromTrustedString("<i class=\"fas fa-trash-alt\" style=\"" + fileUploadViewStyle + "\"></i>"))
                    .endAnchor();
            builder1.endTD();
        } else {
            rowBuilder.startTD()
                    .className(STYLE_VERSION_OPERATIONS)
                    .endTD();
        }


        String whyIsNotAllowedToAccessContent = null;
        final TableCellBuilder builder1 = rowBuilder.startTD();
        builder1.className("files");

        // Accumulates indent, icon, gap and name width. Generation 2, a 16 px icon, a 6 px gap and
        // "Foo.java" at 7 px per character give 60 + 16 + 6 + 56 = 138.
        float colWidth = 0;
        final int indentPx = INDENT_PX * generation;
        builder1.style().paddingLeft(indentPx, Style.Unit.PX).endStyle();
        colWidth += indentPx;

        ChangeType changeType = null;
        String alt;
        ImageSprite image;

        // A folder's icon and name sit in a plain div with no link.
        if (file == null) {
            alt = "Folder";
            image = ImageSprite.FOLDER;
            // folder name
            builder1.startDiv();
        } else {
            // A reviewed state overrides the change type. The non-consolidated view looks the type
            // up in the map by latest version id, while the consolidated view uses the file's own
            // type.
            if (versionState == VersionState.REVIEWED) {
                changeType = ChangeType.REVIEWED;
            } else if (!consolidated) {
                changeType = changeTypeHashMap.get(file.getLatestVersionId());
            } else {
                changeType = file.getChangeType();
            }

            // Blocked content gets an anchor whose title shows the reason. Otherwise a file link
            // opens unless the change type is one of the directory types, which get no anchor.
            whyIsNotAllowedToAccessContent = file.whyIsNotAllowedToAccessContent();
            if (whyIsNotAllowedToAccessContent != null) {
                AbstractChangelistPresenter.startFileNotAllowedToOpenAnchor(builder1, whyIsNotAllowedToAccessContent);
            } else if (!isFolder(changeType)) {
                AbstractChangelistPresenter.startFileAnchor(builder1, reviewId, file.getLatestVersionId(), overallConvo, consolidated);
            }

            // Maps each change type to the image's alt text; several types share plain "File".
            alt = changeType.accept(new ChangeType.IChangeTypeVisitor<String>() {
                @Override
                public String visitUnknown() {
                    return "File";
                }

                @Override
                public String visitModified() {
                    return "File";
                }

                @Override
                public String visitAdded() {
                    return "Added File";
                }

                @Override
                public String visitIncluded() {
                    return "Included File";
                }

                @Override
                public String visitDeleted() {
                    return "Deleted File";
                }

                @Override
                public String visitExcluded() {
                    return "Excluded File";
                }

                @Override
                public String visitBranched() {
                    return "File";
                }

                @Override
                public String visitIntegrated() {
                    return "File";
                }

                @Override
                public String visitUploaded() {
                    return "File";
                }

                @Override
                public String visitReverted() {
                    return "Reverted File";
                }

                @Override
                public String visitReviewed() {
                    return "Reviewed File";
                }

                @Override
                public String visitAddedDirectory() {
                    return "Added Folder";
                }

                @Override
                public String visitIncludedDirectoryOnly() {
                    return "Included Directory";
                }

                @Override
                public String visitIncludedDirectory() {
                    return "Included Directory and Descendants";
                }

                @Override
                public String visitExcludedDirectory() {
                    return "Excluded Directory and Descendants";
                }
            });

            // Maps each change type to the icon sprite; this must stay in step with the alt-text
            // visitor above.
            image = changeType.accept(new ChangeType.IChangeTypeVisitor<ImageSprite>() {
                @Override
                public ImageSprite visitUnknown() {
                    return ImageSprite.FILE;
                }

                @Override
                public ImageSprite visitModified() {
                    return ImageSprite.FILE;
                }

                @Override
                public ImageSprite visitAdded() {
                    return ImageSprite.FILE_ADDED;
                }

                @Override
                public ImageSprite visitIncluded() {
                    return ImageSprite.FILE_INCLUDED;
                }

                @Override
                public ImageSprite visitDeleted() {
                    return ImageSprite.FILE_DELETED;
                }

                @Override
                public ImageSprite visitExcluded() {
                    return ImageSprite.FILE_EXCLUDED;
                }

                @Override
                public ImageSprite visitBranched() {
                    return ImageSprite.FILE;
                }

                @Override
                public ImageSprite visitIntegrated() {
                    return ImageSprite.FILE;
                }

                @Override
                public ImageSprite visitUploaded() {
                    return ImageSprite.FILE;
                }

                @Override
                public ImageSprite visitReverted() {
                    return ImageSprite.FILE_REVERTED;
                }

                @Override
                public ImageSprite visitReviewed() {
                    return ImageSprite.FILE_REVIEWED;
                }

                @Override
                public ImageSprite visitAddedDirectory() {
                    return ImageSprite.FOLDER_ADDED;
                }

                @Override
                public ImageSprite visitIncludedDirectoryOnly() {
                    return ImageSprite.FOLDER_INCLUDED_ONLY;
                }

                @Override
                public ImageSprite visitIncludedDirectory() {
                    return ImageSprite.FOLDER_INCLUDED;
                }

                @Override
                public ImageSprite visitExcludedDirectory() {
                    return ImageSprite.FOLDER_EXCLUDED;
                }
            });
        }
        // Folders pass alt "Folder" and no title.
        appendImage(builder1, image, alt, null);
        colWidth += ICON_WIDTH;

        colWidth += ICON_TEXT_SPACE_WIDTH;
        SafeHtml nameHTML;
        // The name is HTML-escaped and wrapped in a span with pre white-space, so repeated or
        // leading spaces in path segments are kept.
        nameHTML = SafeHtmlUtils.fromTrustedString("<span style=\"white-space:pre\">" + SafeHtmlUtils.htmlEscape(name) + "</span>");
        builder1.
                startSpan()
                .html(nameHTML)
                .endSpan();
        colWidth += name.length() * colWidths.charWidth;
        // Closes whatever was opened at 575–578: a div for folders, or an anchor under the same
        // condition that started one. The two conditions must stay identical or the builder
        // nesting breaks.
        if (file == null) {
            builder1.endDiv();
        } else if (whyIsNotAllowedToAccessContent != null || !isFolder(changeType)) {
            builder1.endAnchor();
        }
        builder1.endTD();

        // The file column keeps the widest name cell seen across all rows.
        colWidths.addFile(colWidth);
        if (file != null) {
            // File rows pass the overall conversation, which may be null; the location cell then
            // shows the progress image instead of a locator.
            AbstractChangelistPresenter.appendParticipantAndLocationCells(rowBuilder, reviewId, file.getLatestVersionId(), participants, overallConvo, colWidths, file.getProgress(), whyIsNotAllowedToAccessContent);
            //added, changed and deleted line counts
            String text = file.getLinesAdded() == null ? "" : file.getLinesAdded().toString();
            rowBuilder.startTD().className(STYLE_METRICS_ADDED_CELL).align("center").text(text).endTD();
            colWidths.addLinesAdded(text.length() * colWidths.charWidth);

            text = file.getLinesModified() == null ? "" : file.getLinesModified().toString();
            rowBuilder.startTD().className(STYLE_METRICS_CHANGED_CELL).align("center").text(text).endTD();
            colWidths.addLinesModified(text.length() * colWidths.charWidth);

            text = file.getLinesDeleted() == null ? "" : file.getLinesDeleted().toString();
            rowBuilder.startTD().className(STYLE_METRICS_DELETED_CELL).align("center").text(text).endTD();
            colWidths.addLinesDeleted(text.length() * colWidths.charWidth);

            final TableCellBuilder builder2 = rowBuilder.startTD();
            builder2.className(STYLE_STATUS_CELL);
            builder2.align("center");
            // Counts 0 to 9 index the exact icons, and 10 or more use REWORK_9_PLUS.
            int numReworks = file.getNumReworks();
            final ImageSprite image1;
            if (numReworks < EXACT_REWORK_IMAGES.length) {
                image1 = EXACT_REWORK_IMAGES[numReworks];
            } else {
                image1 = ImageSprite.REWORK_9_PLUS;
            }
            // The status text serves as both alt and title.
            appendReworkStatusIcon(builder2, image1, file.getStatusText(), file.getStatusText());
            builder2.endTD();

            final TableCellBuilder builder4 = rowBuilder.startTD();
            builder4.className(STYLE_NOTES_CELL);
            builder4.align("center");
            appendAnnotation(builder4, file.getAnnotation());
            builder4.endTD();
        } else {
            // folder
            AbstractChangelistPresenter.appendParticipantAndLocationCells(rowBuilder, reviewId, null, participants, null, colWidths, null, null);
            rowBuilder.startTD().className(STYLE_METRICS_ADDED_CELL).endTD();
            rowBuilder.startTD().className(STYLE_METRICS_CHANGED_CELL).endTD();
            rowBuilder.startTD().className(STYLE_METRICS_DELETED_CELL).endTD();
            rowBuilder.startTD().className(STYLE_STATUS_CELL).endTD();
            rowBuilder.startTD().className(STYLE_NOTES_CELL).endTD();
        }

        parentBuilder.endTR();
    }

    /**
     * The four directory change types; file rows with these types get no link to open.
     */
    private static boolean isFolder(ChangeType changeType) {
        return changeType == ChangeType.ADDEDDIRECTORY
                || changeType == ChangeType.INCLUDED_DIR
                || changeType == ChangeType.INCLUDED_DIR_ONLY
                || changeType == ChangeType.EXCLUDED_DIR;
    }

    /**
     * The whole notes cell is one link to the appendAnnotation handler: an add-note icon when the
     * note is null or empty, otherwise the note text, with a title that adds an edit hint.
     */
    static void appendAnnotation(ElementBuilderBase<?> builder, String annotation) {
        builder.startAnchor()
                .href("javascript:appendAnnotation;");
        if (Strings.isNullOrEmpty(annotation)) {
            appendImage(builder, ImageSprite.ADD_NOTE, "Add Note", "Click to add note");
        } else {
            final DivBuilder divBuilder = builder.startDiv();
            divBuilder.title(annotation + "\n\n(Click to Edit)");
            divBuilder.text(annotation);
            divBuilder.endDiv();
        }
        builder.endAnchor();
    }

    /**
     * Called only for files that have conversations, so file is not null here.
     */
    static void appendRow(final TableSectionBuilder tbodyBuilder, int reviewId, List<Pair<String, Integer>> participants,
                          IConversationSummary convo, IReviewSummaryFile file, ColWidths colWidths) {
        final TableRowBuilder builder = tbodyBuilder.startTR();

        buildRow(builder, reviewId, participants, convo, file.getLatestVersionId(), colWidths, file.getProgress(), file.whyIsNotAllowedToAccessContent());

        builder.endTR();
    }

    /**
     * Mirrors appendOverallRow's column order: three empty leading cells, then participant and
     * location cells, then five empty trailing cells. The row id from getConvoTrId lets other code
     * find this conversation's row.
     */
    static void buildRow(TableRowBuilder builder, int reviewId, List<Pair<String, Integer>> participants,
                         IConversationSummary convo, int latestVersionId, ColWidths colWidths, Integer progress, String whyIsNotAllowedToAccessContent) {
        builder.id(AbstractChangelistPresenter.getConvoTrId(latestVersionId, convo.getOriginVersionId(), convo.getOriginLocator(), convo.getFirstEntryId()));
        if (convo.isUnread()) {
            builder.className(STYLE_UNREAD);
        }

        builder.startTD().className(STYLE_HIDE_FILES_CELL).endTD();
        builder.startTD().className(STYLE_VERSION_OPERATIONS).endTD();
        builder.startTD().className(STYLE_FILES_CELL).endTD();

        AbstractChangelistPresenter.appendParticipantAndLocationCells(builder, reviewId, latestVersionId, participants, convo, colWidths, progress, whyIsNotAllowedToAccessContent);

        builder.startTD().className(STYLE_METRICS_ADDED_CELL).endTD();
        builder.startTD().className(STYLE_METRICS_CHANGED_CELL).endTD();
        builder.startTD().className(STYLE_METRICS_DELETED_CELL).endTD();
        builder.startTD().className(STYLE_STATUS_CELL).endTD();
        builder.startTD().className(STYLE_NOTES_CELL).endTD();
    }

    static void appendParticipantAndLocationCells(final TableRowBuilder rowBuilder, int reviewId, final Integer latestVersionId,
                                                  List<Pair<String, Integer>> participants, final IConversationSummary convo,
                                                  ColWidths colWidths, Integer progress, String whyIsNotAllowedToAccessContent) {
        //one cell per participant
        for (final Pair<String, Integer> participant : participants) {
            // Each participant pair is a display name and a user id; the id selects that user's
            // thread state.
            final String participantDisplayName = participant.getA();
            final int participantId = participant.getB();

            final TableCellBuilder builder = rowBuilder.startTD();
            builder.className(STYLE_PARTICIPANT_CELL);
            builder.align("center");
            final UserThreadState state;
            // With no conversation every participant gets NO_COMMENT, which yields neither text
            // nor icon.
            if (convo == null) {
                state = UserThreadState.NO_COMMENT;
            } else {
                state = convo.getState(participantId);
            }
            // State label used for the alt text and the title suffix; NO_COMMENT gives null.
            final String text = state.accept(new UserThreadState.IUserThreadStateVisitor<String>() {
                @Override
                public String visitNoComment() {
                    return null;
                }

                @Override
                public String visitAccepted() {
                    return "Accepted";
                }

                @Override
                public String visitChatting() {
                    return "Chatting";
                }

                @Override
                public String visitDefectFixed() {
                    return "Fixed";
                }

                @Override
                public String visitDefectReject() {
                    return "Rejected";
                }

                @Override
                public String visitDefectExternalized() {
                    return "Externalized";
                }

                @Override
                public String visitDefectOpen() {
                    return "Open";
                }
            });
            // State icon; NO_COMMENT gives null, which leaves the cell empty.
            final ImageSprite image = state.accept(new UserThreadState.IUserThreadStateVisitor<ImageSprite>() {
                @Override
                public ImageSprite visitNoComment() {
                    return null;
                }

                @Override
                public ImageSprite visitAccepted() {
                    return ImageSprite.ACCEPTED;
                }

                @Override
                public ImageSprite visitChatting() {
                    return ImageSprite.CHATTING;
                }

                @Override
                public ImageSprite visitDefectFixed() {
                    return ImageSprite.DEFECT_FIXED;
                }

                @Override
                public ImageSprite visitDefectReject() {
                    return ImageSprite.DEFECT_REJECT;
                }

                @Override
                public ImageSprite visitDefectExternalized() {
                    return ImageSprite.DEFECT_EXTERNAL;
                }

                @Override
                public ImageSprite visitDefectOpen() {
                    return ImageSprite.DEFECT_OPEN;
                }
            });

            // Only states with an icon get a link. The link always omits the promote flag, and the
            // title reads like "name: Accepted". When convo is null the image is null, so
            // latestVersionId is never unboxed while null here.
            if (image != null) {
                startFileAnchor(builder, reviewId, latestVersionId, convo);
                appendImage(builder, image, text, participantDisplayName + ": " + text);
                builder.endAnchor();
            }
            builder.endTD();
        }


        //location
        final TableCellBuilder builder = rowBuilder.startTD();
        builder.className(STYLE_LOCATION_CELL);

        if (convo != null) {
            int colWidth = 0;
            if (convo.isUnread()) {
                builder.id(AbstractChangelistPresenter.UNREAD_CONVO_ID);
            }
            // Either branch starts an anchor, so the endAnchor below always has a match.
            if (whyIsNotAllowedToAccessContent != null) {
                AbstractChangelistPresenter.startFileNotAllowedToOpenAnchor(builder, whyIsNotAllowedToAccessContent);
            } else {
                AbstractChangelistPresenter.startFileAnchor(builder, reviewId, latestVersionId, convo);
            }
            final boolean image = convo.isUnread();
            if (image) {
                builder.startSpan();
            }
            final String text = convo.getLocator().toString();
            builder.text(text);
            colWidth += text.length() * colWidths.charWidth;
            if (image) {
                builder.endSpan();

                //add the word space and Unread..
                colWidth += AbstractChangelistPresenter.ICON_TEXT_SPACE_WIDTH;
                appendImage(builder, ImageSprite.UNREAD, "Unread Comments", "Unread Comments");
                colWidth += AbstractChangelistPresenter.ICON_WIDTH;
            }
            builder.endAnchor();
            colWidths.addLocation(colWidth);
        } else {
            // Without a conversation the cell gets an id like "versionId-42"; for folders the null
            // id makes it "versionId-null".
            builder.id("versionId" + "-" + latestVersionId);
            final String image = "<div style=\"float:left\">" + "<img style=\"-webkit-user-select: none;margin: auto;\" src=\"images/progress_image.jpg\"></div>";
            // Progress strictly between 0 and 100 shows the image plus a percentage; exactly 0 or
            // 100 shows only the image; null or any other value leaves the cell empty.
            if (progress != null && progress < 100 && progress > 0) {
                SafeHtml safeHtml = SafeHtmlUtils.fromTrustedString(image + "<div style=\"margin-bottom:3px;margin-left:3px;float:left\">" + progress + "%</div>");
                builder.html(safeHtml);
            }
            if (progress != null && (progress == 100 || progress == 0)) {
                SafeHtml safeHtml = SafeHtmlUtils.fromTrustedString(image);
                builder.html(safeHtml);
            }
        }
        builder.endTD();
    }

    /**
     * Icons are CSS sprites: the src is a shared placeholder gif, and the class, the lowercased
     * enum name such as "file_added" for FILE_ADDED, selects the picture. The title is set only
     * when one is given.
     */
    static void appendImage(final ElementBuilderBase<?> parentBuilder, ImageSprite image, String alt, String title) {
        final ImageBuilder builder = parentBuilder.startImage();
        if(title != null) {
            builder.title(title);
        }
        builder.className(image.name().toLowerCase());
        builder.src("script/com.welvitro.ccollab.CcollabWebclient/clear.cache.gif");
        builder.alt(alt);
        builder.endImage();
    }

    /**
     * Index equals the rework count; counts past the last slot use REWORK_9_PLUS in
     * appendOverallRow.
     */
    private static final ImageSprite[] EXACT_REWORK_IMAGES = {
            ImageSprite.REWORK_0, ImageSprite.REWORK_1, ImageSprite.REWORK_2, ImageSprite.REWORK_3, ImageSprite.REWORK_4,
            ImageSprite.REWORK_5, ImageSprite.REWORK_6, ImageSprite.REWORK_7, ImageSprite.REWORK_8, ImageSprite.REWORK_9
    };

    /**
     * Draws a stacked circle with the sprite's display text inside, titled with the status. The
     * try/finally blocks end each span even if a call throws, keeping the builder nesting
     * balanced; alt is not used.
     */
    static void appendReworkStatusIcon(ElementBuilderBase<?> parentBuilder, ImageSprite image, String alt, String title) {
        final SpanBuilder spanBuilder = parentBuilder.startSpan();
        try {
            spanBuilder.className("fa-stack fa-lg");
            spanBuilder.title(title);
            final SpanBuilder innerSpanBuilder = spanBuilder.startSpan();
            try {
                innerSpanBuilder.className("far fa-circle fa-stack-1x reloadStatusIcon");
            } finally {
                innerSpanBuilder.end();
            }
            final SpanBuilder innerSpanBuilder2 = spanBuilder.startSpan();
            try {
                innerSpanBuilder2.className("reloadStatusText");
                innerSpanBuilder2.text(image.getDisplayText());
            } finally {
                innerSpanBuilder2.end();
            }
        } finally {
            spanBuilder.end();
        }
    }

    /**
     * Returns the anchor still open; the caller must end it after adding its content.
     */
    static AnchorBuilder startFileNotAllowedToOpenAnchor(ElementBuilderBase<?> builder, String whyIsNotAllowedToAccessContent) {
        AnchorBuilder anchorBuilder = builder.startAnchor();
        anchorBuilder.href("javascript:notAllowedToOpen;");
        anchorBuilder.title(whyIsNotAllowedToAccessContent);
        return anchorBuilder;
    }

    /**
     * @param builder  The builder to start an <code>&lt;A&gt;</code> tag on.
     * @param convo    If null assumes the locator is {@link OverallLocator#INSTANCE}
     * @param isConsolidated If true, the link carries the promote flag.
     * @return The <code>&lt;A&gt;</code> that was started.
     */
    static AnchorBuilder startFileAnchor(ElementBuilderBase<?> builder, int reviewId, int versionId, final IConversationSummary convo, boolean isConsolidated) {
        // A null convo or an overall locator drops the location part. Review 5, version 42,
        // consolidated, with a line locator gives
        // "#file:review=5/promote=true/version=42/location=" followed by the encoded locator. The
        // anchor is returned open for the caller to end.
        final AnchorBuilder anchorBuilder = builder.startAnchor();
        final ILocator locator = convo == null ? OverallLocator.INSTANCE : convo.getLocator();
        final String locatorParam =
                OverallLocator.INSTANCE.equals(locator) ? null : LocatorParamCodec.encodeParam(locator);
        anchorBuilder.href("#file:review=" + reviewId + (isConsolidated ? "/promote=true" : "") + "/version=" + versionId + (locatorParam == null ? "" : "/location=" + locatorParam));
        return anchorBuilder;
    }

    /**
     * Non-consolidated form: the link never carries the promote flag.
     */
    static AnchorBuilder startFileAnchor(ElementBuilderBase<?> builder, int reviewId, int versionId, final IConversationSummary convo) {
        return startFileAnchor(builder, reviewId, versionId, convo, false);
    }

}
