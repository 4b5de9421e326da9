/*
 * Builds the server-side display model for a review summary of unversioned changelists, rendering
 * each changelist's file table and conversation rows as SafeHtml. newReviewSummaryChangelist
 * chooses between two paths. The full path rebuilds the whole table, file modifications and hidden
 * paths. The partial path renders only rows for comments that are new or updated since the update
 * memento, sorted into new, new file-overall, existing and annotation groups. build,
 * buildEverythingButFiles and buildMaterials first set the shared colWidths and returnFiles
 * fields, which steer the changelist and defect log work done after them. The static helpers order
 * files by their place in a path tree and collect current version ids per SCM.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Sets;
import com.google.gwt.dom.builder.shared.HtmlBuilderFactory;
import com.google.gwt.dom.builder.shared.HtmlTableBuilder;
import com.google.gwt.dom.builder.shared.HtmlTableRowBuilder;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.ReviewFileAction;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogAccumulator;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewConversationSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.impl.DMScmMaterials;
import com.welvitro.ccollab.datamodel.client.impl.ReviewSummaryServerDMFactory;
import com.welvitro.ccollab.datamodel.client.impl.ServerDMFactory;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSet;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelistFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.collections.Pair;
import com.welvitro.collections.PathTree;
import com.welvitro.util.DeepObject;
import com.welvitro.util.SmartBearUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

/**
 * Creates a {@link DMUnversionedReviewSummary}.
 */
public class UnversionedReviewSummaryServerDMFactory extends ReviewSummaryServerDMFactory {
  /**
   * Orders threads by locator, origin version id and origin location through the presenter's
   * display-order rule. The same ordering both sorts and binary-searches thread lists, so a search
   * only finds the right insertion point in a list sorted with this exact instance.
   */
  private static final Ordering<ChatThread> DISPLAY_ORDER = new Ordering<ChatThread>() {
    @Override
    public int compare(@Nonnull ChatThread left, @Nonnull ChatThread right) {
      // sort by the locator, then try to use the version
      return AbstractChangelistPresenter.compareDisplayOrder(
          left.getLocator(), left.getOriginVersion().getId(), left.getOriginLocation(),
          right.getLocator(), right.getOriginVersion().getId(), right.getOriginLocation());
    }
  };

  /**
   * Character width handed to each new ColWidths, which build and buildMaterials create before any
   * rows are rendered.
   */
  private final float changelistTableCharWidth;
  /**
   * Lazily filled by getParticipants(); once set it is returned as is, so changes to the list,
   * including the reordering done by getParticipants(true), carry over to every later call.
   */
  List<Pair<String, Integer>> participantsCache;
  /**
   * Set by build or buildMaterials and passed to every table and row builder, so it must be
   * assigned before any changelist is built.
   */
  private AbstractChangelistPresenter.ColWidths colWidths;
  /**
   * Three states: null during normal operation, false after buildEverythingButFiles (empty defect
   * log), true after buildMaterials (partial updates disabled). It is not reset afterwards, so the
   * mode sticks for later calls on this factory.
   */
  private Boolean returnFiles; // is null during normal operation
  private boolean editMode;
  private boolean allowHideFiles;
  private boolean isRemoveHeaderFooter;
  /**
   * Computed once in the constructor, so it reflects the review's hidden versions at construction
   * time, not at build time.
   */
  private int hidedFilesCount;

  public UnversionedReviewSummaryServerDMFactory(Review review,
      Map<String, ScmConsolidationMethod> consolidationMethods,
      Map<String, ScmDisplayFileMode> displayFileModes, float changelistTableCharWidth,
      User currentUser, String clientGuid, String updateToken) {
    super(review, consolidationMethods, displayFileModes, currentUser, clientGuid,
        review.getEngine().getServerBuild(), updateToken);
    this.changelistTableCharWidth = changelistTableCharWidth;
    // The permission check and the header/footer flag are read once here and copied onto every
    // summary or materials object this factory builds.
    this.allowHideFiles = review.getEngine().checkIfAllowedToHideFiles(review, currentUser);
    this.isRemoveHeaderFooter = review.getRemoveHeadersAndFooters();
    this.hidedFilesCount = getHidedFilesCount();
  }

  @Override
  protected DMUnversionedContributor newContributor(User user) {
    // An empty email becomes null, so the contributor never holds an empty string.
    return new DMUnversionedContributor(getContributorInitData(user),
        Strings.emptyToNull(user.getEmail()));
  }

  @Override
  protected DMUnversionedReviewSummaryChangelist newReviewSummaryChangelist(
      LogicalChangelist logicalChangelist, LogicalChangelist canonicalLogicalChangelist,
      Map<LogicalFileHistory, ChatThreadSet> fileConvosCache,
      DMDefectLogAccumulator defectLogAccumulator) {
    // The partial path is taken only when a memento exists and none of these events or setting
    // changes happened, since each of them can change table structure that row-level updates
    // cannot express. It is also skipped whenever returnFiles is true, so buildMaterials always
    // gets the full table.
    if (updateMemento != null
        && !getNewEventTypes().contains(EventType.DOCUMENT_CONVERSION_COMPLETED)
        && !getNewEventTypes().contains(EventType.PIN_MOVED)
        && (returnFiles == null || !returnFiles)
        && !getNewEventTypes().contains(EventType.PARTICIPANT_USER_ROLE_SET)
        && !getNewEventTypes().contains(EventType.REVIEW_POOL_TAKEN)
        && consolidationMethods.equals(updateMemento.getConsolidationMethods())
        && displayFileModes.equals(updateMemento.getDisplayFileModes())
        && !getNewEventTypes().contains(EventType.CHANGELIST_ADDED)
        && !getNewEventTypes().contains(EventType.CHANGELIST_REMOVED)
        && !getNewEventTypes().contains(EventType.VERSION_DELETE)
        && !getNewEventTypes().contains(EventType.VERSION_REVIEWED_CHANGED)) {
      // The memento is known to be non-null here, which the partial builder relies on when it
      // reads lastCommentCreationDate.
      DMUnversionedReviewSummaryChangelist dmUnversionedReviewSummaryChangelist =
          newPartialReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist,
              fileConvosCache, defectLogAccumulator, colWidths);
      // When a comment restore is pending, the partial result is dropped and a full table is
      // rebuilt instead. The flag is cleared first, so only the first changelist built after the
      // request pays for a full rebuild.
      if (getRestoreComment()) {
        setRestoreComment(false);
        dmUnversionedReviewSummaryChangelist =
            newFullReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist,
                fileConvosCache, defectLogAccumulator, colWidths);
      }
      return dmUnversionedReviewSummaryChangelist;
    } else {
      return newFullReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist,
          fileConvosCache, defectLogAccumulator, colWidths);
    }
  }

  private DMUnversionedReviewSummaryChangelist newFullReviewSummaryChangelist(
      LogicalChangelist logicalChangelist, LogicalChangelist canonicalLogicalChangelist,
      Map<LogicalFileHistory, ChatThreadSet> fileConvosCache,
      DMDefectLogAccumulator defectLogAccumulator, AbstractChangelistPresenter.ColWidths colWidths) {
    // Totals conversations over displayed files, skipping any file whose conversations all come
    // only from conversion.
    int numConvos = 0;
    // Linked map, so the modifications keep the path-tree display order of the files.
    Map<String, FileModifications> pathToFileModifications = Maps.newLinkedHashMap();
    Set<String> hiddenPathVersions = Sets.newHashSet();
    PathTree.ChildrenStyle childrenStyle = currentUser.getPreferredView();
    // The set of underlying changelist ids that the table builder receives for this logical
    // changelist.
    Set<Integer> changelistId = Sets.newHashSet(Engine.getIds(logicalChangelist.getChangelists()));

    Collection<DMReviewSummaryFile> files = newReviewSummaryChangelistFiles(logicalChangelist,
        canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator);

    // set the flag for showing/hiding the reverted files...these files will be hidden if they have no
    // conversations associated with them
    if (logicalChangelist.isConsolidated()) {
      // Reset before scanning so the flag reflects only this build: it becomes true when at least
      // one reverted file is dropped.
      logicalChangelist.setHiddenRevertedFiles(false);
      Iterator<DMReviewSummaryFile> fileIterator = files.iterator();
      while (fileIterator.hasNext()) {
        DMReviewSummaryFile file = fileIterator.next();
        // Only consolidated changelists drop reverted files, and only those with no conversations.
        // A reverted file with any conversation stays in the list and the table.
        if (file.getChangeType() == ChangeType.REVERTED) {
          // make sure to remove the file if it has no conversations
          if (file.getConversations().isEmpty()) {
            logicalChangelist.setHiddenRevertedFiles(true);
            fileIterator.remove();
          }
        }
      }
    }

    // build the SafeHtml for the changelist table
    HtmlTableBuilder builder = HtmlBuilderFactory.get().createTableBuilder();



    // Maps version id to change type, filled only for non-consolidated changelists. A consolidated
    // changelist passes an empty map to buildTable.
    Map<Integer, ChangeType> changeTypeHashMap = new HashMap<>();
    boolean consolidated = logicalChangelist.isConsolidated();
    if (!consolidated) {
      List<Changelist> changelists = logicalChangelist.getChangelists();
      for (Changelist changelist : changelists) {
        List<Version> versions = changelist.getVersions();
        for (Version version : versions) {
          changeTypeHashMap.put(version.getId(), version.getChangeType());
        }
      }
    }
    // The participant list puts the current user first when present. The upload and delete
    // permission messages and the admin and login values decide what buildTable renders for this
    // user.
    AbstractChangelistPresenter.buildTable(builder, review.getId(), getParticipants(true), changelistId,
        files, childrenStyle, colWidths, isEditMode(), consolidated, changeTypeHashMap,
        review.getChangelistPermissionMessage(currentUser, null, ReviewFileAction.UPLOAD),
        review.getChangelistPermissionMessage(currentUser, null, ReviewFileAction.DELETE),
        logicalChangelist.getScm().getId(), currentUser.isAdministrator(),
        currentUser.getLogin(), logicalChangelist.isNotReviewedOnly());
    // The table must be ended before asSafeHtml, or the builder output would be left unfinished.
    builder.endTable();
    SafeHtml tableHtml = builder.asSafeHtml();

    // Collect hidden paths from all files, since the ordered list below leaves hidden files out
    for (DMReviewSummaryFile file : files) {
      if (file.isHidden() && !Strings.isNullOrEmpty(file.getPath())) {
        hiddenPathVersions.add(file.getPath());
      }
    }
    // Collect conversation counts and file modifications for the displayed files
    List<DMReviewSummaryFile> displayFiles = getPathTreeOrderedFiles(files,
        new DMReviewSummaryPathTreeAdapter(), childrenStyle);
    // displayFiles is the leaf files in path-tree order with hidden files removed, so counts and
    // modifications cover only visible files.
    for (DMReviewSummaryFile file : displayFiles) {
      String path = file.getPath();
      // Files with a null or empty path are left out of both the hidden set and the modifications
      // map.
      if (Strings.isNullOrEmpty(path)) {
        // an empty path matches no files
        continue;
      }

      if (file.isHidden()) {
        hiddenPathVersions.add(path);
      }

      ArrayList<DMReviewConversationSummary> conversations = file.getConversations();
      // isConversionCommentsOnly returns true for an empty list, so a file with no conversations
      // adds nothing either way.
      if (!isConversionCommentsOnly(conversations)) {
        numConvos += conversations.size();
      }
      // If two displayed files share a path, the later one replaces the earlier value while the
      // key keeps its first position.
      FileModifications fileModifications = getFileModifications(file, path, logicalChangelist);
      pathToFileModifications.put(path, fileModifications);
    }

    // create the massive DM object
    DMUnversionedReviewSummaryChangelist reviewSummaryChangelist = new DMUnversionedReviewSummaryChangelist(
        newReviewSummaryChangelistInitData(logicalChangelist), tableHtml, numConvos,
        pathToFileModifications, logicalChangelist.getHiddenRevertedFiles(), files);
    // The hidden set is applied after construction because the constructor used here takes no such
    // argument.
    reviewSummaryChangelist.setHiddenPathVersions(hiddenPathVersions);
    return reviewSummaryChangelist;
  }

  private List<Pair<String, Integer>> getParticipants(boolean currentFirst) {
    List<Pair<String, Integer>> participants = getParticipants();
    // Moves the current user's (display name, id) pair to index 0 only when that exact pair is
    // already among the participants; otherwise the order is left alone. For example [A, Me, B]
    // becomes [Me, A, B].
    if (currentFirst) {
      Pair<String, Integer> currentParticipant =
          Pair.of(currentUser.getDisplayName(), currentUser.getId());
      if (participants.contains(currentParticipant)) {
        participants.remove(currentParticipant);
        participants.add(0, currentParticipant);
      }
    }
    return participants;
  }

  /**
   * Returns true for an empty list and false as soon as one conversation has comments beyond
   * conversion ones.
   */
  private boolean isConversionCommentsOnly(ArrayList<DMReviewConversationSummary> conversations) {
    for (DMReviewConversationSummary conversation : conversations) {
      if (!conversation.conversionCommentsOnly()) {
        return false;
      }
    }
    return true;
  }

  private FileModifications getFileModifications(DMReviewSummaryFile file, String filePath,
      LogicalChangelist logicalChangelist) {
    // Starts from the file's latest version id and then records, for each underlying changelist,
    // which version of this path it holds.
    FileModifications fileModifications =
        new FileModifications(filePath, file.getLatestVersionId());
    for (Changelist changelist : logicalChangelist.getChangelists()) {
      // Changelists without a version at this path are skipped, so a file touched by two of three
      // changelists gets two entries.
      Version version = changelist.getVersionByFilePath(filePath);
      if (Objects.isNull(version)) {
        continue;
      }
      Integer versionId = version.getId();

      if (StringUtils.isNotEmpty(changelist.getScmIdentifier())) {
        // If scmIdentifier is not null it's an SCM CL that utilises scm id rather than CL id as our version identifier
        fileModifications.addChangelistToVersionId(changelist.getScmIdentifier(), versionId);
      } else {
        fileModifications.addChangelistToVersionId(changelist.getId(), versionId);
      }
    }

    return fileModifications;
  }

  private DMUnversionedReviewSummaryChangelist newPartialReviewSummaryChangelist(
      LogicalChangelist logicalChangelist, LogicalChangelist canonicalLogicalChangelist,
      Map<LogicalFileHistory, ChatThreadSet> fileConvosCache,
      DMDefectLogAccumulator defectLogAccumulator, AbstractChangelistPresenter.ColWidths colWidths) {
    // Returns the comment threads touched since the memento. The file list is built as well so the
    // partial model still carries the current files.
    List<ChangedConvo> changedConvos = getChangedConvos(logicalChangelist, canonicalLogicalChangelist,
        fileConvosCache, defectLogAccumulator);

    Collection<DMReviewSummaryFile> files = newReviewSummaryChangelistFiles(logicalChangelist,
        canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator);

    // Computed over every changed thread, including annotations, before they are split into
    // groups.
    boolean onlyConversionComments = isConversionRelatedOnly(changedConvos);

    List<ChangedConvo> newConvos = Lists.newArrayListWithCapacity(changedConvos.size());
    List<ChangedConvo> newOverallConvos = Lists.newArrayListWithCapacity(changedConvos.size());
    List<ChangedConvo> existingConvos = Lists.newArrayListWithCapacity(changedConvos.size());
    List<ChangedConvo> annotations = Lists.newArrayListWithCapacity(changedConvos.size());
    LinkedHashMap<String, SafeHtml>
        newConvoRows = new LinkedHashMap<>();
    HashMap<Integer, SafeHtml>
            newOverallConvoRowUpdates = new HashMap<>();
    HashMap<String, SafeHtml>
            convoRowUpdates =
        new HashMap<>();
    HashMap<Integer, SafeHtml> changedAnnotations = new HashMap<>();
    // With no changed threads, the four maps stay empty and the update carries only the init data,
    // flags and files.
    if (!changedConvos.isEmpty()) {
      for (ChangedConvo changedConvo : changedConvos) {
        ChatThread convo = changedConvo.convo;
        // handle annotations
        List<ChangedConvo> convoType;
        // Annotations go to their own group whatever their dates.
        if (convo.isAnnotation()) {
          convoType = annotations;
        } else {
          // The thread's first comment gives its creation date. A thread created after the
          // memento's last comment date counts as new, and an earlier one counts as an existing
          // row to refresh. With no recorded date, every non-annotation thread counts as new.
          Date creationDate = convo.getComments().get(0).getCreationDate();
          // if there is no comment creation date or if the convo is more recent than we are adding it
          // as a new comment
          if (updateMemento.lastCommentCreationDate == null
              || creationDate.compareTo(updateMemento.lastCommentCreationDate) > 0) {
            // is this a non-code location?
            if (convo.isFileOverall()) {
              convoType = newOverallConvos;
            } else {
              convoType = newConvos;
            }
          } else {
            convoType = existingConvos;
          }
        }
        convoType.add(changedConvo);
      }

      newConvoRows = buildNewConvoRows(newConvos, colWidths);
      newOverallConvoRowUpdates = buildNewOverallConvoRowUpdates(newOverallConvos, colWidths);
      convoRowUpdates = buildConvoRowUpdates(existingConvos, colWidths);
      changedAnnotations = buildAnnotations(annotations);
    }

    return new DMUnversionedReviewSummaryChangelist(
        newReviewSummaryChangelistInitData(logicalChangelist), newConvoRows, newOverallConvoRowUpdates,
        convoRowUpdates, changedAnnotations, logicalChangelist.getHiddenRevertedFiles(),
        onlyConversionComments, files);
  }

  private boolean isConversionRelatedOnly(List<ChangedConvo> changedConvos) {
    for (ChangedConvo changedConvo : changedConvos) {
      ChatThread newOverallConvo = changedConvo.convo;
      LogicalVersion latestVersion = changedConvo.file.getCurrent();
      final DMReviewConversationSummary dmConvo =
          newConversationSummary(latestVersion, newOverallConvo);
      if (!dmConvo.conversionCommentsOnly()) {
        return false;
      }
    }
    return true;
  }

  private List<ChangedConvo> getChangedConvos(LogicalChangelist logicalChangelist,
      LogicalChangelist canonicalLogicalChangelist,
      Map<LogicalFileHistory, ChatThreadSet> fileConvosCache,
      DMDefectLogAccumulator defectLogAccumulator) {
    List<ChangedConvo> convos = Lists.newArrayList();
    // New and newly updated comments are handled in one pass, so a comment in both lists yields
    // two entries for the same thread.
    for (Comment comment : Iterables.concat(getNewComments(), getNewlyUpdatedComments())) {
      if (comment == null) {
        continue;
      }
      Version version = comment.getVersion();
      if (version == null) {
        continue;
      }
      // Versions are resolved through the canonical changelist first, then mapped to this
      // changelist's own file history. A comment is dropped silently when either lookup fails.
      LogicalFileHistory canonicalFileHistory =
          canonicalLogicalChangelist.getFileHistory(version);
      // if we can't find this version, then just skip it silently
      if (canonicalFileHistory == null) {
        continue;
      }
      LogicalFileHistory fileHistory = logicalChangelist.getFileHistory(canonicalFileHistory);
      // if we can't find this version, then just skip it silently
      if (fileHistory == null) {
        continue;
      }
      ChatThreadSet fileConvos =
          getFileConvos(canonicalFileHistory, fileConvosCache, defectLogAccumulator);
      ChatThread convo;
      // Consolidated changelists look the comment up among the latest conversations, while others
      // look it up on the current version of the file's history in this changelist.
      if (logicalChangelist.isConsolidated()) {
        convo = fileConvos.getLatestConversation(comment);
      } else {
        // For non-consolidated changelists, use the last version in the file's history.
        LogicalVersion changelistLogicalVersion = fileHistory.getCurrent();
        convo = fileConvos.getVersionConversation(changelistLogicalVersion, comment);
      }
      // Once both file histories resolved, a comment whose thread cannot be found is an error, so
      // this fails loudly instead of skipping.
      if (convo == null) {
        // this is a problem...
        throw new RuntimeException("Couldn't find convo that contained comment " + comment
            + " with reviewID " + comment.getReviewId());
      }
      // Records the display-side history for row ids and version lookup, along with the canonical
      // thread set used for ordering.
      convos.add(new ChangedConvo(fileHistory, fileConvos, convo));
    }
    return convos;
  }

  private List<Pair<String, Integer>> getParticipants() {
    if (participantsCache == null) {
      List<User> participantUsers = Lists.newArrayList(review.getParticipants());
      Comparator<User> participantComparator;
      // Compact view sorts by the review's user abbreviation; otherwise participants are sorted by
      // display name.
      if (currentUser.useCompactView()) {
        participantComparator = new Comparator<User>() {
          @Override
          public int compare(User o1, User o2) {
            return review.getUserAbbreviation(o1).compareTo(review.getUserAbbreviation(o2));
          }
        };
      } else {
        participantComparator = new Comparator<User>() {
          @Override
          public int compare(User o1, User o2) {
            return o1.getDisplayName().compareTo(o2.getDisplayName());
          }
        };
      }
      Collections.sort(participantUsers, participantComparator);
      // Each participant becomes a (display name, id) pair in sorted order. That is the form
      // compared in getParticipants(true) and passed to the presenter.
      participantsCache =
          Lists.newArrayList(Iterables.transform(participantUsers, new Function<User, Pair<String,
              Integer>>() {
            @Override
            public Pair<String, Integer> apply(User user) {
              return Pair.of(user.getDisplayName(), user.getId());
            }
          }));
    }
    return participantsCache;
  }

  /**
   * Groups the given new conversations by the {@link LogicalFileHistory} they appear on and builds
   * the html rows for each file's new conversations.
   *
   * @param newConvos
   * @param colWidths
   * @return a {@code Map} of new convos to the row of html they correspond to.
   */
  private LinkedHashMap<String, SafeHtml> buildNewConvoRows(List<ChangedConvo> newConvos,
      AbstractChangelistPresenter.ColWidths colWidths) {
    // Multimaps.index keeps keys in order of first appearance, so files are processed in the order
    // their first changed thread was seen.
    ListMultimap<LogicalFileHistory, ChangedConvo> newConvosByFile =
        Multimaps.index(newConvos, new Function<ChangedConvo, LogicalFileHistory>() {
          @Override
          public LogicalFileHistory apply(ChangedConvo newConvo) {
            return newConvo.file;
          }
        });

    LinkedHashMap<String, SafeHtml> newConvoRows = Maps.newLinkedHashMap();
    for (Map.Entry<LogicalFileHistory, Collection<ChangedConvo>> entry : newConvosByFile.asMap()
        .entrySet()) {
      LogicalFileHistory file = entry.getKey();
      Collection<ChangedConvo> changedConvos = entry.getValue();
      // The thread set from the first changed thread of each group is used for ordering the whole
      // group.
      ChatThreadSet fileConvos = SmartBearUtils.getFirstObject(changedConvos).convos;
      List<ChatThread> newFileConvos = Lists.newArrayListWithCapacity(changedConvos.size());
      for (ChangedConvo changedConvo : changedConvos) {
        newFileConvos.add(changedConvo.convo);
      }
      // Per-file maps are merged into one; an equal row id coming from a later file would replace
      // the earlier entry.
      newConvoRows.putAll(buildNewConvoRows(file, fileConvos, newFileConvos, colWidths));
    }
    return newConvoRows;
  }

  /**
   * Builds the html rows for {@code newFileConvos}, each keyed by the id of the row it is to be
   * inserted after, according to the display order of the conversations on {@code file}.
   *
   * @param file
   * @param fileConvos
   * @param newFileConvos
   * @param colWidths
   * @return an {@link LinkedHashMap} that maps TR ids to {@link SafeHtml} for this new
   * convo.
   */
  private LinkedHashMap<String, SafeHtml> buildNewConvoRows(LogicalFileHistory file,
      ChatThreadSet fileConvos, Collection<ChatThread> newFileConvos,
      AbstractChangelistPresenter.ColWidths colWidths) {
    // Row positions are taken against the threads on the file's current version, and new rows are
    // rendered against that version's id.
    LogicalVersion logicalVersion = file.getCurrent();
    // Existing conversations are taken from this file's current version and sorted so they can
    // be binary-searched.
    List<ChatThread> sortedFileConvos = DISPLAY_ORDER.sortedCopy(
        fileConvos.getThreadsForVersion(logicalVersion));
    // New threads are placed in display order, so the returned linked map lists insertions from
    // top to bottom.
    List<ChatThread> sortedNewFileConvos = DISPLAY_ORDER.sortedCopy(newFileConvos);
    // index newFileConvos based on the current state of conversations
    LinkedHashMap<String, SafeHtml> newFileConvoRows = Maps.newLinkedHashMap();
    for (ChatThread newFileConvo : sortedNewFileConvos) {
      // binarySearch returns the match index, or -(insertionPoint + 1) when absent. For example,
      // -3 becomes 3, then 2 after the decrement, so the new row goes after element 1. A miss at
      // insertion point 0 gives -1, which is handled as the start of the section.
      int index = DISPLAY_ORDER.binarySearch(sortedFileConvos, newFileConvo);
      String previousRowId;
      // An exact match at index 0 or a miss at insertion point 0 has no earlier row on this
      // version, so the row is keyed to the version's overall-conversation row.
      if (index == 0 || index == -1) {
        // insert the convo at the begging of the section
        previousRowId = AbstractChangelistPresenter.getOverallConvoTrId(logicalVersion.getId());
      } else {
        // place the convo after the indexed one.
        if (index < 0) {
          // Turns the encoded miss into a count of preceding elements, then the get below picks
          // the element just before the insertion point.
          index *= -1;
          // account for the additional element by adding another element at the beginning
          if (index > 1) {
            index--;
          }
        }

        // For an exact match at index k, with k above 0, the new row is keyed to element k - 1,
        // the thread just before the matching one.
        ChatThread previousFileConvo = sortedFileConvos.get(index - 1);
        previousRowId = buildConvoRowId(previousFileConvo, logicalVersion);
      }
      DMReviewConversationSummary dmConvo = newConversationSummary(logicalVersion, newFileConvo);

      HtmlTableRowBuilder builder = HtmlBuilderFactory.get().createTRBuilder();
      AbstractChangelistPresenter.buildRow(builder, review.getId(), getParticipants(true), dmConvo,
          logicalVersion.getId(), colWidths, null, null);
      SafeHtml html = builder.asSafeHtml();

      // The key is the row the new row follows, so two new threads that share a previous row keep
      // only the last one rendered.
      newFileConvoRows.put(previousRowId, html);
    }
    return newFileConvoRows;
  }

  /**
   * Builds the participant and location cells for each of {@code newOverallConvos}.
   *
   * @param newOverallConvos
   * @param colWidths
   * @return HashMap to be used for row updates to the HTML Table
   */
  private HashMap<Integer, SafeHtml> buildNewOverallConvoRowUpdates(
      Collection<ChangedConvo> newOverallConvos, AbstractChangelistPresenter.ColWidths colWidths) {
    // Keyed by the file's current version id, which identifies the overall row to update, so one
    // entry is kept per version.
    HashMap<Integer, SafeHtml> rows = Maps.newHashMapWithExpectedSize(newOverallConvos.size());
    for (ChangedConvo changedConvo : newOverallConvos) {
      ChatThread newOverallConvo = changedConvo.convo;
      LogicalVersion latestVersion = changedConvo.file.getCurrent();
      Integer latestVersionId = latestVersion.getId();
      final DMReviewConversationSummary dmConvo =
          newConversationSummary(latestVersion, newOverallConvo);
      HtmlTableRowBuilder builder = HtmlBuilderFactory.get().createTRBuilder();
      // Only the participant and location cells are built, because the overall row already exists
      // and just needs those cells replaced.
      AbstractChangelistPresenter.appendParticipantAndLocationCells(builder, review.getId(),
              latestVersionId, getParticipants(true), dmConvo,
              colWidths, null, null);
      SafeHtml html = builder.asSafeHtml();
      rows.put(latestVersionId, html);
    }
    return rows;
  }

  /**
   * Used to get conversations summaries for the changed {@link ChatThread}s contained in {@code
   * newFileConvosCollection}.
   *
   * @param newFileConvosCollection
   * @param colWidths
   * @return a {@link HashMap} of conversation to the row of html they correspond to.
   */
  private HashMap<String, SafeHtml> buildConvoRowUpdates(
      Collection<ChangedConvo> newFileConvosCollection, AbstractChangelistPresenter.ColWidths colWidths) {
    // Keyed by the existing row id from buildConvoRowId, so each changed thread replaces the cells
    // of its current row.
    HashMap<String, SafeHtml> rows = Maps.newHashMapWithExpectedSize(newFileConvosCollection.size());
    for (ChangedConvo changedConvo : newFileConvosCollection) {
      ChatThread existingConvo = changedConvo.convo;
      LogicalFileHistory file = changedConvo.file;
      LogicalVersion latestVersion = file.getCurrent();
      String id = buildConvoRowId(existingConvo, latestVersion);
      final DMReviewConversationSummary dmConvo =
          newConversationSummary(latestVersion, existingConvo);

      HtmlTableRowBuilder builder = HtmlBuilderFactory.get().createTRBuilder();
      AbstractChangelistPresenter.appendParticipantAndLocationCells(builder, review.getId(), latestVersion.getId(),
              getParticipants(true), dmConvo, colWidths, null, null);
      SafeHtml html = builder.asSafeHtml();

      rows.put(id, html);
    }
    return rows;
  }

  private String buildConvoRowId(ChatThread convo,
      LogicalVersion latestVersion) {
    // Row ids are always scoped to the display version, so the same thread gets different ids
    // under different current versions.
    int latestVersionId = latestVersion.getId();
    ILocator originLocator = convo.getOriginLocation();
    String id;
    // Overall-location threads share the version's single overall row. Other threads are told
    // apart by their origin version, locator and first entry id.
    if (OverallLocator.INSTANCE.equals(originLocator)) {
      id = AbstractChangelistPresenter.getOverallConvoTrId(latestVersionId);
    } else {
      id = AbstractChangelistPresenter.getConvoTrId(latestVersionId,
          convo.getOriginVersion().getId(), originLocator, convo.getFirstEntryId());
    }
    return id;
  }

  /**
   * Used to prepare a list of annotations to be returned on an update model.
   *
   * @param annotations
   * @return a {@link HashMap} of version ids to the annotation html
   */
  private HashMap<Integer, SafeHtml> buildAnnotations(Collection<ChangedConvo> annotations) {
    HashMap<Integer, SafeHtml> annotationUpdates = Maps.newHashMapWithExpectedSize(annotations.size());
    for (ChangedConvo changedConvo : annotations) {
      ChatThread annotationThread = changedConvo.convo;
      // One annotation per current version id; a later annotation thread for the same version
      // replaces the earlier one.
      Integer latestVersionId = changedConvo.file.getCurrent().getId();

      // Only the most recent comment's HTML is shown, and empty text is passed on as null.
      String annotation = Strings.emptyToNull(annotationThread.getMostRecentComment().getHTMLText());
      UnknownHtmlElementBuilder builder =
          UnknownHtmlElementBuilder.create(HtmlBuilderFactory.get());
      AbstractChangelistPresenter.appendAnnotation(builder, annotation);
      SafeHtml html = builder.asSafeHtml();
      annotationUpdates.put(latestVersionId, html);
    }
    return annotationUpdates;
  }

  private int getHidedFilesCount() {
    int result = 0;
    // Only paths that have been counted are recorded, so a path counts once, at its first hidden
    // version. For example, a path hidden in two changelists adds 1, and a path never hidden adds
    // 0.
    Set<String> processedFiles = new HashSet<>();
    for (Changelist changelist : review.getChangelists()) {
      for (Version version : changelist.getVersions()) {
        if (!processedFiles.contains(version.getFilePath()) && version.isHidden()) {
          processedFiles.add(version.getFilePath());
          ++result;
        }
      }
    }

    return result;
  }

  @Override
  public DMUnversionedReviewSummary build() {
    // The widths are created before the init data is gathered, since the changelist builders read
    // this field.
    colWidths = new AbstractChangelistPresenter.ColWidths(changelistTableCharWidth);
    DMReviewSummary.InitData initData = getReviewSummaryInitData();
    DMUnversionedReviewSummary unversionedReviewSummary =
            new DMUnversionedReviewSummary(initData, colWidths,
                    review.getChangelistPermissionMessage(currentUser, null, ReviewFileAction.UPLOAD),
                    review.getChangelistPermissionMessage(currentUser, null, ReviewFileAction.DELETE));
    unversionedReviewSummary.setAllowHideFiles(allowHideFiles);
    unversionedReviewSummary.setIsRemoveHeaderFooter(isRemoveHeaderFooter);
    unversionedReviewSummary.setHidedFilesCount(hidedFilesCount);

    // Building the summary records the review in the current user's recent reviews, so each build
    // has this side effect.
    currentUser.addRecentReviewId(review.getId());

    return unversionedReviewSummary;
  }

  public DMUnversionedReviewSummary buildEverythingButFiles() {
    // Switches the factory to empty defect logs for this and any later build, while still allowing
    // partial changelist updates.
    returnFiles = false;
    return build();
  }

  @Override
  protected DMDefectLogAccumulator newDefectLogAccumulator() {
    // if we're in "everything but files" mode, then return an empty defect log
    if (returnFiles != null && !returnFiles) {
      HashMap<Integer, DMDefectLogEntry> defectLogAccumulator = Maps.newHashMap();
      return new DMDefectLogAccumulator(defectLogAccumulator);
    } else {
      // otherwise, return the full defect log
      return super.newDefectLogAccumulator();
    }
  }

  @Override
  public DMUnversionedReviewMaterials buildMaterials() {
    // just create the list of files per change list
    returnFiles = true;
    colWidths = new AbstractChangelistPresenter.ColWidths(changelistTableCharWidth);
    // A fresh empty accumulator is filled by newMaterials and then passed to the materials object
    // along with the results.
    DMDefectLogAccumulator defectLogAccumulator =
        new DMDefectLogAccumulator(Maps.<Integer, DMDefectLogEntry>newHashMap());
    HashMap<String, DMScmMaterials> materials = newMaterials(defectLogAccumulator, true);

    DMUnversionedReviewMaterials reviewSummaryFiles = new DMUnversionedReviewMaterials(materials,
        defectLogAccumulator, colWidths);
    reviewSummaryFiles.setAllowHideFiles(allowHideFiles);
    reviewSummaryFiles.setIsRemoveHeaderFooter(isRemoveHeaderFooter);
    reviewSummaryFiles.setHidedFilesCount(hidedFilesCount);
    return reviewSummaryFiles;
  }

  public boolean isEditMode() {
    return editMode;
  }

  public void setEditMode(boolean mode) {
    this.editMode = mode;
  }

  public static ArrayList<Integer> getFileVersions(Review review) {
    ArrayList<Integer> fileVersions = Lists.newArrayList();
    LogicalChangelistFactory factory = new LogicalChangelistFactory();
    final Map<String, List<Changelist>>
        changelistsByScm = ServerDMFactory.groupChangelists(review.getChangelists());
    // SCM groups are ordered by the id of their first changelist, so output order does not depend
    // on the grouping map's iteration order.
    Collection<List<Changelist>> changelists = changelistsByScm.values().stream().sorted(
        Comparator.comparing(c -> c.get(0).getId())).collect(Collectors.toList());
    for (List<Changelist> scmChangelists : changelists) {
      // With CONSOLIDATE_ALL each SCM group is expected to give exactly one logical changelist;
      // getOnlyElement throws otherwise.
      final LogicalChangelist logicalChangelist = Iterables.getOnlyElement(
          factory.createLogicalChangelists(
              null,
              ScmConsolidationMethod.CONSOLIDATE_ALL,
              ScmDisplayFileMode.ALL,
              scmChangelists));

      // Get the list of all versions
      List<LogicalFileHistory> fileHistories = logicalChangelist.getFileHistories();
      // Files come back as visible leaves in tree order, so hidden files never add a version id.
      List<LogicalFileHistory> sortedFilesList = getPathTreeOrderedFiles(fileHistories,
          new LogicalFileHistoryPathTreeAdapter(), PathTree.ChildrenStyle.TREE);

      for (LogicalFileHistory fileHistory : sortedFilesList) {
        // Only consolidated changelists contribute, and reverted current versions are left out.
        if ((logicalChangelist.isConsolidated() &&
            (fileHistory.getCurrent().getRealVersion().getChangeType() != ChangeType.REVERTED))) {
          fileVersions.add(fileHistory.getCurrent().getId());
        }
      }
    }
    return fileVersions;
  }

  public static <T> List<T> getPathTreeOrderedFiles(Collection<T> files,
      PathTreeAdapter adapter, PathTree.ChildrenStyle childrenStyle) {
    List<T> sortedFilesList = new ArrayList<>();
    // The same adapter instance is re-initialized for each file and serves as a cursor. If a value
    // is not of its type, initialize leaves the previous file in place.
    PathTree<T> pathTree = new PathTree<>(null);
    for (T file : files) {
      adapter.initialize(file);
      // URL-sourced files go in as URIs and all others as slash-separated paths, so both kinds
      // share one tree.
      if (adapter.getFileSource() == FileSource.URL) {
        pathTree.addUri(adapter.getPath(), file);
      } else {
        pathTree.addPath(adapter.getPath(), file);
      }
    }
    // Descendants are listed in ascending path order using the caller's children style, which
    // decides tree or flat layout.
    List<PathTree.Descendant<T>> descendants = pathTree.getDescendants(childrenStyle, '/',
        PathTree.getPathAlphabeticallyAscendingComparator()
    );

    for (PathTree.Descendant<T> descendant : descendants) {
      if (descendant == null || descendant.node == null || descendant.node.getValue() == null) {
        continue;
      }
      Map<String, PathTree<T>> children = descendant.node.getValue()
          .getChildren(childrenStyle, '/');
      // Nodes with children are directories and are skipped, so only leaf entries holding a value
      // become output files.
      if (children != null && children.size() != 0) {
        continue;
      }
      T file = descendant.node.getValue().getValue();
      if (file == null) {
        continue;
      }
      adapter.initialize(file);
      // Hidden files are dropped here, so callers that need hidden entries must scan the input
      // collection themselves.
      if (!adapter.isHidden()) {
        sortedFilesList.add(file);
      }
    }
    return sortedFilesList;
  }

  /**
   * Gives the path-tree ordering one view of different file types: path, hidden flag and source,
   * read after initialize.
   */
  private interface PathTreeAdapter {
    String getPath();

    boolean isHidden();

    void initialize(Object file);

    FileSource getFileSource();
  }

  private static class LogicalFileHistoryPathTreeAdapter implements PathTreeAdapter {
    private LogicalFileHistory file;

    @Override
    public String getPath() {
      // Before any matching initialize, the adapter reports an empty path, hidden as true and an
      // unknown source.
      return file != null ? file.getFilePath() : "";
    }

    @Override
    public boolean isHidden() {
      return file != null ? file.getCurrent().getRealVersion().isHidden() : true;
    }

    @Override
    public void initialize(Object file) {
      if (file instanceof LogicalFileHistory) {
        this.file = (LogicalFileHistory) file;
      }
    }

    @Override
    public FileSource getFileSource() {
      return file != null ? file.getCurrent().getRealVersion().getFileSource() :
          FileSource.UNKNOWN;
    }
  }

  private static class DMReviewSummaryPathTreeAdapter implements PathTreeAdapter {
    private DMReviewSummaryFile file;

    @Override
    public String getPath() {
      return file != null ? file.getPath() : "";
    }

    @Override
    public boolean isHidden() {
      return file != null ? file.isHidden() : true;
    }

    @Override
    public void initialize(Object file) {
      if (file instanceof DMReviewSummaryFile) {
        this.file = (DMReviewSummaryFile) file;
      }
    }

    @Override
    public FileSource getFileSource() {
      return file != null ? file.getFileSource() : FileSource.UNKNOWN;
    }
  }

  /**
   * Ties a changed thread to the display-side file history whose current version locates its row
   * and to the canonical thread set used to order it.
   */
  private static class ChangedConvo extends DeepObject {
    private final LogicalFileHistory file;
    private final ChatThreadSet convos;
    private final ChatThread convo;

    private ChangedConvo(LogicalFileHistory file, ChatThreadSet convos,
        ChatThread convo) {
      this.file = file;
      this.convos = convos;
      this.convo = convo;
    }
  }
}
