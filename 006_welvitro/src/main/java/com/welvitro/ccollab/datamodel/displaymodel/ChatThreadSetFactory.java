/*
 * Collects a review's comments and defects into a ChatThreadSet, whose threads map goes from a
 * version id to a map from locator to the chat threads at that spot. The id 0 holds review-level
 * items. For a file history, each item is matched to an existing thread or gets a new one. Each
 * new thread is then promoted: copied into the other logical versions' buckets, with its locator
 * mapped through a line, coordinate or cell promoter. After an item joins a thread, the thread is
 * tied to a Conversation. Items that have no conversation id are given one and saved. The
 * promoters and the diff viewer options are fields kept across calls, so one factory carries their
 * state from one build to the next.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The ChatThreadSetFactory is the top level factory for creating
 * a ChatThreadSet. The ChatThreadSet is a hierarchical structure
 * containing all the Threads for a given {@link LogicalFileHistory}.
 */
public class ChatThreadSetFactory {
	private static final Log LOG = LogFactory.getLog(ChatThreadSetFactory.class);

	private Review review;
	/**
	 * The three promoters are created lazily on first need and then reused by every later build on
	 * this factory, so any cached data stays with them until clearCache.
	 */
	private LineLocatorPromoter lineLocatorPromoter;
	private CoordinateLocatorPromoter coordinateLocatorPromoter;
	private CellLocatorPromoter cellLocatorPromoter;
	/**
	 * Set by each public getThreadSet variant and read when line locators are promoted;
	 * getAllThreads and getReviewThread do not set it, so they use whatever the last call left,
	 * which is null on a fresh factory.
	 */
	private IDiffViewerOptions diffViewerOptions;
	private Map<Integer, Version> versionsMap = new HashMap<>();

	public ChatThreadSetFactory(final Review review) {
		this.review = review;
	}

	/**
	 * Builds one set with no history that spans every file history of every canonical changelist
	 * plus the review-level bucket, with promotion to the other side enabled.
	 */
	ChatThreadSet getAllThreads() {
		ChatThreadSet result = new ChatThreadSet(review, null);

		for (final LogicalChangelist changelist : review.getCanonicalLogicalChangelists()) {
			for (final LogicalFileHistory history : changelist.getFileHistories()) {
				// Every history writes into the same threads map, keyed only by version id, so the
				// histories share one flat structure.
				addThreadsForHistory(result, history, true);
			}
		}

		// add review threads
		addReviewThread(result);

		return result;
	}

	/**
	 * Holds only the review-level bucket under key 0; no file history is walked.
	 */
	ChatThreadSet getReviewThread() {
		ChatThreadSet result = new ChatThreadSet(review, null);

		addReviewThread(result);

		return result;
	}

	public ChatThreadSet getThreadSet(LogicalFileHistory canonicalHistory, final IDiffViewerOptions diffViewerOptions) {
		this.diffViewerOptions = diffViewerOptions;
		ChatThreadSet result = new ChatThreadSet(review, canonicalHistory);

		addThreadsForHistory(result, canonicalHistory, true);

		return result;
	}

	/**
	 * Uses the caller's comments and defects instead of querying the review, so only those items
	 * become threads, though an empty bucket is still made for every version of the history.
	 */
	public ChatThreadSet getThreadSet(LogicalFileHistory canonicalHistory, final IDiffViewerOptions diffViewerOptions, List<Comment> comments, List<Defect> defects) {
		this.diffViewerOptions = diffViewerOptions;
		ChatThreadSet result = new ChatThreadSet(review, canonicalHistory);

		addSelectedThreadsForHistory(result, canonicalHistory, true, comments, defects);

		return result;
	}

	public ChatThreadSet getThreadSet(LogicalFileHistory canonicalHistory) {
		return getThreadSet(canonicalHistory, null);
	}

	/**
	 * Same as the two-argument getThreadSet except that false is passed down as
	 * checkPromoteOtherSide, which only the cell promoter reads.
	 */
	public ChatThreadSet getThreadSetForReviewSummary(LogicalFileHistory canonicalHistory, final IDiffViewerOptions diffViewerOptions) {
		this.diffViewerOptions = diffViewerOptions;
		ChatThreadSet result = new ChatThreadSet(review, canonicalHistory);

		addThreadsForHistory(result, canonicalHistory, false);

		return result;
	}

	private void addThreadsForHistory(ChatThreadSet threadSet, LogicalFileHistory canonicalHistory, boolean checkPromoteOtherSide) {
		// Get all the comments for the file
		// We will eventually need to filter these to exclude raw and generated versions...
		Collection<Version> realVersions = canonicalHistory.getRealVersions();
		// Takes the union of real and upstream version ids, so comments and defects attached to
		// upstream versions are loaded along with the rest.
		Set<Integer> versionIds = new HashSet<>(getIds(realVersions));
		Collection<Version> realUpstreamVersions = canonicalHistory.getRealUpstreamVersions();
		versionIds.addAll(getIds(realUpstreamVersions));
		List<? extends Comment> comments = review.getCommentsForVersions(versionIds);
		List<? extends Defect> defects = review.getDefectsForVersions(versionIds);

		// Pre-creates an empty bucket for each logical version from the base forward and for each
		// upstream version, so the set has an entry even for versions without threads.
		for (LogicalVersion lv : canonicalHistory.forwardOrder(canonicalHistory.getBase())) {
			threadSet.threads.put(lv.getId(), new HashMap<>());
		}

		for (LogicalVersion lv : canonicalHistory.getUpstreamLogicalVersions()) {
			threadSet.threads.put(lv.getId(), new HashMap<>());
		}

		// The flag passed in here reaches mapLocator through every promotion of this history.
		promoteCommentsAndDefects(threadSet, canonicalHistory, comments, defects, checkPromoteOtherSide);
	}

	private void addSelectedThreadsForHistory(
		ChatThreadSet threadSet, LogicalFileHistory canonicalHistory, boolean checkPromoteOtherSide,
		List<? extends Comment> comments, List<? extends Defect> defects
	) {
		for (LogicalVersion lv : canonicalHistory.forwardOrder(canonicalHistory.getBase())) {
			threadSet.threads.put(lv.getId(), new HashMap<>());
		}

		for (LogicalVersion lv : canonicalHistory.getUpstreamLogicalVersions()) {
			threadSet.threads.put(lv.getId(), new HashMap<>());
		}

		promoteCommentsAndDefects(threadSet, canonicalHistory, comments, defects, checkPromoteOtherSide);
	}

	/**
	 * Review-level comments and defects are stored under version id 0, and the same key names
	 * their bucket in the threads map.
	 */
	private static final Set<Integer> SET_OF_INTEGER_ZERO = Collections.singleton(0);

	private void addReviewThread(ChatThreadSet threadSet) {
		// Add any review level comments
		List<? extends Comment> comments = review.getCommentsForVersions(SET_OF_INTEGER_ZERO);
		List<? extends Defect> defects = review.getDefectsForVersions(SET_OF_INTEGER_ZERO);
		threadSet.threads.put(0, new HashMap<>());
		// A null history gives the new threads a null logical version, so promoteToOtherVersions
		// returns at once and review-level threads are never copied elsewhere.
		promoteCommentsAndDefects(threadSet, null, comments, defects, true);
	}


	private void promoteCommentsAndDefects(ChatThreadSet threadSet, LogicalFileHistory canonicalHistory, List<? extends Comment> comments, List<? extends Defect> defects, boolean checkPromoteOtherSide) {
		try {
			// Fills the shared CHAT_THREAD_VERSIONS_CACHE with every version of the review, keyed
			// by id, so that processChatThread can find each item's version without loading it one
			// by one.
			List<Version> versionsForReview = review.getAllVersions(true);
			for (Version version : versionsForReview) {
				if (version != null) {
					CacheService.CHAT_THREAD_VERSIONS_CACHE.asMap().put(version.getId(), version);
				}
			}

			//based on that we try to migrate old comments and defects in order to have conversationId for them
			boolean commentsWithoutConversationId = comments.stream()
					.filter(comment -> comment.getConversationId() == 0)
					.findAny().isPresent();

			// The flag is computed once per list: if even one comment has conversation id 0, every
			// comment in the list takes the older matching path in
			// getThreadForVersionLocatableObject.
			for (Comment comment : comments) {
				processChatThread(comment, threadSet, canonicalHistory, commentsWithoutConversationId, true, checkPromoteOtherSide);
			}

			// Defects are checked separately from comments, so each list can take a different
			// path.
			boolean defectsWithoutConversationId = defects.stream()
					.filter(defect -> defect.getConversationId() == 0)
					.findAny().isPresent();

			for (Defect defect : defects) {
				processChatThread(defect, threadSet, canonicalHistory, defectsWithoutConversationId, false, checkPromoteOtherSide);
			}

		} finally {
			// Runs even when processing throws and only clears the coordinate promoter's cache;
			// the versions cache filled above is left as it is.
			clearCache();
		}
	}

	private void processChatThread(
		VersionLocatableEngineObjectBase objectBase, ChatThreadSet threadSet, LogicalFileHistory canonicalHistory, boolean objectsWithoutConversationId, boolean isComment, boolean checkPromoteOtherSide
	) {
		// A cache miss falls back to asking the object for its version.
		Version version = CacheService.CHAT_THREAD_VERSIONS_CACHE.asMap().get(objectBase.getVersionId());
		if (version == null) {
			version = objectBase.getVersion();
		}

		ChatThread thread = objectsWithoutConversationId ?
				getThreadForVersionLocatableObject(threadSet, canonicalHistory, objectBase, version, checkPromoteOtherSide)
				: getThreadForVersionLocatableObjectNew(threadSet, canonicalHistory, objectBase, version, checkPromoteOtherSide);

		// A null thread means promotion failed on IO, so the item is dropped from the set and gets
		// no conversation.
		if (thread != null) {
			if (isComment) {
				thread.addComment((Comment) objectBase);
				setConversationIfNotSet(thread, (Comment) objectBase);
			} else {
				thread.addDefect((Defect) objectBase);
				setConversationIfNotSet(thread, (Defect) objectBase);
			}
		}
	}

	/**
	 * Method which save or created in case of need conversation object which hold information about origin location
	 * of conversation thread and origin versions for that. Also propagate conversation object to all related threads
	 */
	private void setConversationIfNotSet(ChatThread thread, VersionLocatableEngineObjectBase<?, ?> obj) {
		//synchronized in order to prevent creating two conversation objects:
		//maybe most of the time we work with different comment or defect (obj) and we should look for only one conversation
		//synchronization in low performance sensitive part
		synchronized (review) {
			// A positive id loads the stored conversation only when the thread has none yet, so
			// the first item seen decides the thread's conversation.
			if (obj.getConversationId() > 0) {
				if (thread.getConversation() == null) {
					Conversation c = obj.getEngine().loadEngineObjectById(Conversation.class, obj.getConversationId());
					thread.setConversation(c);
					setConversationToRelatedThreads(thread);
				}
			} else {
				Conversation c = thread.getConversation();
				if (c == null) {
					c = obj.getEngine().conversationFindOrCreate(review, thread.getOriginVersion(), thread.getOriginLocation());
					thread.setConversation(c);
					setConversationToRelatedThreads(thread);
				}
				obj.setConversationId(c.getId());
				// Saves on every call in this branch, including when the thread already had a
				// conversation.
				obj.save(true);
			}
		}
	}

	private void setConversationToRelatedThreads(ChatThread thread) {
		Conversation conversation = thread.getConversation();
		// Each thread in this map gets the same Conversation object, so they all report the same
		// conversation.
		Collection<ChatThread> relatedThreads = thread.relatedThreads.values();
		for (ChatThread relatedThread : relatedThreads) {
			relatedThread.setConversation(conversation);
		}
	}

	private ChatThread getThreadForVersionLocatableObject(
		final ChatThreadSet threadSet,
		final LogicalFileHistory canonicalHistory,
		final VersionLocatableEngineObjectBase<?, ?> obj,
		final Version version,
		boolean checkPromoteOtherSide
	) {
		ChatThread thread;

		// get the base version for the comment
		ILocator locator = obj.getLocator();
		final Version locatorVersion = version;
		// A null version puts the item in bucket 0, the same key that review-level items use.
		final Integer versionId = ((locatorVersion == null) ? Integer.valueOf(0) : locatorVersion.getId());
		// The returned list is the live one stored in threadSet, so adding to it records the
		// thread in the set.
		List<ChatThread> threadListForLine = findOrCreateThreadList(threadSet.threads, versionId, locator);
		// Nothing at this version and locator yet, so a new thread is made and then promoted.
		if (threadListForLine.isEmpty()) {
			LogicalVersion logicalVersion;
			if (canonicalHistory == null) {
				logicalVersion = null;
			} else {
				logicalVersion = canonicalHistory.getLogicalVersion(locatorVersion);
			}
			thread = ChatThread.create(review, logicalVersion, locator);
			thread.setDMDiffViewerOptions(diffViewerOptions);
			threadListForLine.add(thread);

			// promote this comment thread to the other versions
			try {
				promoteToOtherVersions(thread, logicalVersion, obj.getId(), locator, threadSet, checkPromoteOtherSide);
			} catch (IOException ioe) {
				LOG.error("Could not access content for comment promotion: ", ioe);
				// The new thread stays in the list even though null is returned and the item is
				// not added to it.
				return null;
			}
		} else if (threadListForLine.size() == 1) {
			// With exactly one thread at this spot, it is reused without comparing conversations.
			thread = threadListForLine.get(0);
		} else {
			LogicalVersion logicalVersion = canonicalHistory.getLogicalVersion(locatorVersion);
			int versionLocatableConversationId = obj.getConversationId();
			for (ChatThread chatThread : threadListForLine) {
				//TODO find out how to cache conversation if needed
				Conversation conversation = chatThread.getConversation();
				// The conversation id is an Integer compared with equals against the boxed int, so
				// the values are compared and not the references.
				if (conversation != null && conversation.getId().equals(versionLocatableConversationId)) {
					//In case when thread has conversation we should use the same or create new one
					return chatThread;
				}
			}

			//For backward compatible with older read only commentDefects
			for (ChatThread chatThread : threadListForLine) {
				Version originVersion = chatThread.getOriginVersion();
				ILocator originLocator = chatThread.getOriginLocation();
				// Matches a thread that was started here rather than one promoted to this spot
				// from another version.
				if (originVersion.equals(locatorVersion) && originLocator.equals(locator)) {
					return chatThread;
				}
			}

			thread = ChatThread.create(review, logicalVersion, locator);
			thread.setDMDiffViewerOptions(diffViewerOptions);
			threadListForLine.add(thread);

			// promote this comment thread to the other versions
			try {
				promoteToOtherVersions(thread, logicalVersion, obj.getId(), locator, threadSet, checkPromoteOtherSide);
			} catch (IOException ioe) {
				LOG.error("Could not access content for comment promotion: ", ioe);
				return null;
			}
		}
		return thread;
	}

	/**
	 * In case if we migrated threads (conversations) it has conversationId set, otherwise we should make decision when we have two different threads
	 * for the same line or thread has different line. Also we try to migrate comments without conversation.
	 * At current time we determine ChatThread with list of criteria matching:
	 * 1. The same version and conversationId
	 * 2. The same version and locator
	 *
	 * In case when we didn't find it we create new thread
	 */
	private ChatThread getThreadForVersionLocatableObjectNew(
		final ChatThreadSet threadSet,
		final LogicalFileHistory canonicalHistory,
		final VersionLocatableEngineObjectBase<?, ?> obj,
		final Version version,
		boolean checkPromoteOtherSide
	) {
		final ILocator locator = obj.getLocator();

		final Version locatorVersion = version;
		final Integer versionId = locatorVersion == null ? Integer.valueOf(0) : locatorVersion.getId();

		final Integer conversationId = obj.getConversationId();

		// May be null when no bucket exists for this version; both finders then return empty, and
		// a new thread is made.
		Map<ILocator, List<ChatThread>> threadsForVersion = threadSet.threads.get(versionId);

		// Searches every locator list of the version, not only the item's locator, so a thread
		// whose locator has moved is still found by conversation. An item with conversation id 0
		// matches only a thread whose conversation id is 0.
		Optional<ChatThread> threadByConversationId = findThreadByConversationId(threadsForVersion, conversationId);
		if (threadByConversationId.isPresent()) {
			logDebug(obj, threadByConversationId.get(), "thread using conversationId");
			return threadByConversationId.get();
		}

		// Compares each thread's own locator, so a promoted copy that was mapped onto this locator
		// also counts as a match.
		Optional<ChatThread> threadByLocator = findThreadByLocator(threadsForVersion, locator);
		if (threadByLocator.isPresent()) {
			logDebug(obj, threadByLocator.get(), "thread using locator");
			return threadByLocator.get();
		}

		LogicalVersion logicalVersion = Objects.nonNull(canonicalHistory) ?
				canonicalHistory.getLogicalVersion(locatorVersion) : null;

		ChatThread thread = ChatThread.create(review, logicalVersion, locator);
		thread.setDMDiffViewerOptions(diffViewerOptions);
		logDebug(obj, thread, "new thread");

		// The thread is stored only after both lookups miss, so one item never creates two threads
		// here.
		List<ChatThread> threads = findOrCreateThreadList(threadSet.threads, versionId, locator);
		threads.add(thread);

		// promote this comment thread to the other versions
		try {
			promoteToOtherVersions(thread, logicalVersion, obj.getId(), locator, threadSet, checkPromoteOtherSide);
		} catch (IOException ioe) {
			LOG.error("Could not access content for comment promotion: ", ioe);
			return null;
		}

		return thread;
	}

	private void logDebug(VersionLocatableEngineObjectBase<?, ?> obj, ChatThread thread, String threadCreated) {
		if (LOG.isDebugEnabled()) {
			LOG.debug((obj instanceof Comment ? "Comment" : "Defect") + " with id = " + obj.getId() +
					", conversationId " + obj.getConversationId() +
					", locator " + obj.getLocator() + ". Was added to " + threadCreated +
					" " + thread);
		}
	}

	/**
	 * findAny over HashMap values means that when several threads share the conversation id, the
	 * one returned is not fixed.
	 */
	private Optional<ChatThread> findThreadByConversationId(Map<ILocator, List<ChatThread>> threadsForVersion, Integer conversationId) {
		if (threadsForVersion == null) {
			return Optional.empty();
		}
		return threadsForVersion.values().stream()
				.flatMap(Collection::stream)
				.filter(Objects::nonNull)
				.filter(chatThread -> Objects.nonNull(chatThread.getConversation()))
				.filter(chatThread -> Objects.equals(chatThread.getConversation().getId(), conversationId))
				.findAny();
	}

	private Optional<ChatThread> findThreadByLocator(Map<ILocator, List<ChatThread>> threadsForVersion, ILocator locator) {
		if (threadsForVersion == null) {
			return Optional.empty();
		}
		return threadsForVersion.values().stream()
				.flatMap(Collection::stream)
				.filter(Objects::nonNull)
				.filter(chatThread -> Objects.nonNull(chatThread.getLocator()))
				.filter(chatThread -> Objects.equals(chatThread.getLocator(), locator))
				.findAny();
	}

	/**
	 * Created lazily and shared by preloadDiffs and the line visitor in mapLocator, so the
	 * preloaded diffs are there when promote runs.
	 */
	private LineLocatorPromoter getLineLocatorPromoter() {
		if (lineLocatorPromoter == null) {
			lineLocatorPromoter = new LineLocatorPromoter();
		}

		return lineLocatorPromoter;
	}

	private void promoteToOtherVersions(ChatThread thread, LogicalVersion logicalVersion, final int locatorObjectId, final ILocator locator, ChatThreadSet threadSet, boolean checkPromoteOtherSide) throws IOException {
		// No logical version (review-level, or a version outside the history) means nothing to
		// promote.
		if (logicalVersion == null) {
			return;
		}

		// A document version that is not yet finished is not promoted anywhere, and the thread
		// stays only at its own version.
		if (logicalVersion.getRealVersion().isDocument() && !isCommentPromotionReady(logicalVersion)) {
			return;
		}

		LogicalFileHistory canonicalHistory = logicalVersion.getHistory();

		if (locator.getType() == LocatorType.LINE) {
			// Diffs are loaded once here, before the loops below call the line promoter for each
			// target version.
			getLineLocatorPromoter().preloadDiffs(logicalVersion, diffViewerOptions);
		}

		// An upstream version is promoted to every version from the base forward. Any other
		// version goes to older ones nearest first, then to newer ones. For a history v1, v2, v3
		// with a thread on v2, the order is v1, then v3, then the upstream versions.
		if (canonicalHistory.getUpstreamLogicalVersions().contains(logicalVersion)) {
			// This is an upstream version so we will promote all the way to the end
			for (LogicalVersion lv : canonicalHistory.forwardOrder(canonicalHistory.getBase())) {
				promote(logicalVersion, lv, threadSet, locator, thread, locatorObjectId, checkPromoteOtherSide);
			}
		} else {
			for (LogicalVersion older : canonicalHistory.reverseOrder(canonicalHistory.getPrevious(logicalVersion))) {
				promote(logicalVersion, older, threadSet, locator, thread, locatorObjectId, checkPromoteOtherSide);
			}

			for (LogicalVersion newer : canonicalHistory.forwardOrder(canonicalHistory.getNext(logicalVersion))) {
				promote(logicalVersion, newer, threadSet, locator, thread, locatorObjectId, checkPromoteOtherSide);
			}
		}

		// The upstream versions are visited whichever branch ran above.
		for (LogicalVersion upstreamVersion : canonicalHistory.getUpstreamLogicalVersions()) {
			promote(logicalVersion, upstreamVersion, threadSet, locator, thread, locatorObjectId, checkPromoteOtherSide);
		}
	}

	private void promote(LogicalVersion fromVersion, LogicalVersion toVersion, ChatThreadSet threadSet, ILocator locator, ChatThread thread, int locatorObjectId, boolean checkPromoteOtherSide) throws IOException {
		// Promotion goes ahead when the source is not a document or the target has finished
		// processing. A document source whose target is not ready is skipped for that target
		// alone.
		if (!fromVersion.getRealVersion().isDocument() || isCommentPromotionReady(toVersion)) {
			ILocator mappedLocator = mapLocator(locatorObjectId, locator, fromVersion, toVersion, checkPromoteOtherSide);
			List<ChatThread> threadListForLine = findOrCreateThreadList(threadSet.threads, toVersion.getId(), mappedLocator);
			// The copy is filed under the mapped locator in the target version's bucket, which is
			// where later findThreadByLocator calls for that version look.
			threadListForLine.add(ChatThread.createPromoted(thread, toVersion, mappedLocator));
		}
	}

	private boolean isCommentPromotionReady(LogicalVersion logicalVersion) {
		Version realVersion = logicalVersion.getRealVersion();
		DocumentProvider documentProvider = realVersion.getEngine().getDocumentProvider();
		// A non-document version is always ready; a document is ready only once the provider
		// reports it finished.
		return !documentProvider.isDocument(realVersion) || documentProvider.isFinished(realVersion);
	}

	public ILocator mapLocator(
		final Integer locatorObjectId,
		final ILocator locator,
		final LogicalVersion fromVersion,
		final LogicalVersion toVersion
	) throws IOException {
		// Public entry that always enables checking the other side.
		return mapLocator(locatorObjectId, locator, fromVersion, toVersion, true);
	}

	private ILocator mapLocator(
			final Integer locatorObjectId, //we should change signature of those function if needed
			final ILocator locator,
			final LogicalVersion fromVersion,
			final LogicalVersion toVersion,
			final boolean checkPromoteOtherSide) throws IOException {

		// The visitor methods cannot throw IOException, so a failure is stored here and rethrown
		// after accept returns.
		final ClosureReturn<IOException> ioeReturn = ClosureReturn.create(null);
		ILocator promotedLocator = locator.accept(new ILocator.ILocatorVisitor<ILocator>() {
			@Override
			public ILocator visit(final CellLocator locator) {
				if (cellLocatorPromoter == null) {
					cellLocatorPromoter = new CellLocatorPromoter();
					// The flag is applied only when the cell promoter is first created, so later
					// calls on this factory keep the first value.
					cellLocatorPromoter.setCheckPromoteOtherSide(checkPromoteOtherSide);
				}
				try {
					// Cell promotion works on real versions, while the coordinate and line
					// promoters take the logical versions.
					return cellLocatorPromoter.promote(fromVersion.getRealVersion(), toVersion.getRealVersion(), locator);
				} catch (IOException e) {
					ioeReturn.set(e);
					return null;
				}
			}

			@Override
			public ILocator visit(final CoordinateLocator locator) {
				if (coordinateLocatorPromoter == null) {
					coordinateLocatorPromoter = new CoordinateLocatorPromoter();
				}
				try {
					return coordinateLocatorPromoter.promote(fromVersion, toVersion, locator);
				} catch (IOException e) {
					ioeReturn.set(e);
					return null;
				}
			}

			@Override
			public ILocator visit(LineLocator locator) {
				try {
					return getLineLocatorPromoter().promote(fromVersion, toVersion, locator, diffViewerOptions);
				} catch (IOException e) {
					ioeReturn.set(e);
					return null;
				}
			}

			@Override
			public ILocator visit(DeletedLocator locator) {
				// Deleted, overall, annotation and label locators have no position to map, so they
				// are returned unchanged.
				return locator;
			}


			@Override
			public ILocator visit(OverallLocator locator) {
				return locator;
			}

			@Override
			public ILocator visit(AnnotationLocator locator) {
				return locator;
			}

			@Override
			public ILocator visit(LabelLocator locator) {
				return locator;
			}

		});
		IOException exception = ioeReturn.get();
		if (exception != null) {
			throw exception;
		}
		return promotedLocator;
	}

	/**
	 * Only the coordinate promoter's cache is cleared; the line and cell promoters keep their
	 * state.
	 */
	public void clearCache() {
		if (coordinateLocatorPromoter != null) {
			coordinateLocatorPromoter.clearCache();
		}
	}

	/**
	 * Returns the live list for a version and locator, creating the version map, the list, or both
	 * when they are absent. The list returned is always non-null.
	 */
	private List<ChatThread> findOrCreateThreadList(Map<Integer, Map<ILocator, List<ChatThread>>> threads, Integer versionId, ILocator locator) {
		Map<ILocator, List<ChatThread>> chatThreadsForVersion = threads.get(versionId);
		List<ChatThread> result = Lists.newArrayList();
		if (chatThreadsForVersion == null) {
			Map<ILocator, List<ChatThread>> chat = new HashMap<>();
			chat.put(locator, result);
			threads.put(versionId, chat);
		} else {
			// When the version map exists but has no entry for this locator, this yields null, and
			// the check below adds a new list.
			result = chatThreadsForVersion.get(locator);
		}

		if (result == null) {
			result = Lists.newArrayList();
			chatThreadsForVersion.put(locator, result);
		}
		return result;
	}

	/**
	 * Null or empty input yields an empty immutable set, and one version yields a singleton. The
	 * caller copies the result into a HashSet before adding to it.
	 */
	private static Set<Integer> getIds(Collection<Version> versions) {
		if (versions == null) {
			return Collections.emptySet();
		}
		if (versions.size() == 0) {
			return Collections.emptySet();
		}

		if (versions.size() == 1) {
			return Collections.singleton(SmartBearUtils.getFirstObject(versions).getId());
		}

		// Sized at twice the count, so the set need not grow while it is filled.
		HashSet<Integer> result = new HashSet<>(versions.size() * 2);

		for (Version version : versions) {
			result.add(version.getId());
		}

		return result;
	}

}
