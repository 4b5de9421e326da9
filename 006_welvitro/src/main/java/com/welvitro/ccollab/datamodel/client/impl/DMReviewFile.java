/*
 * Holds the client-side model of one file in a review: its versions keyed by id, upstream
 * versions, conversations and the overall conversation, a path-to-version-id map, file change
 * information and per-user version states. A newer copy is merged in through updateFrom. That call
 * changes the fields at once but returns IUpdate callbacks, and the file and conversation-provider
 * listeners are notified only when the caller runs them. initAfterDeserialize must run after
 * deserialization so versions and conversations point back to this file. Version history views
 * come from a lazily built, cached list of buckets that group versions by content MD5, and merging
 * an incoming version or upstream-version map drops that cache.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.IFileChangeData;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.IScm;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewFileListener;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Convertible
public class DMReviewFile extends AbstractDMReviewConversationProvider implements IReviewFile, IsSerializable, InitAfterDeserialize
{
	/**
	 * Excluded from GWT RPC serialization, so registrations stay with the local instance and are
	 * never carried over by updateFrom.
	 */
	@GwtTransient
	private final ListenerList<IReviewFileListener> listeners = new ListenerList<IReviewFileListener>();

	/**
	 * Id of the version this file is being viewed at. getVersion() resolves it, and conversation
	 * matching in updateConversations uses it. updateFrom overwrites it only after every merge
	 * step, so those steps still see the previous id.
	 */
	@Convert
	private Integer versionId;

	@Convert
	private String updateToken;

	@Convert
	private com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation overallConversation;

	@Convert
	private ArrayList<com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation> conversations;

	@Convert
	private Map<Integer, DMVersion> versions;

	@Convert
	private Map<Integer, DMVersion> upstreamVersions;

	@Convert
	private HashMap<String, Integer> reviewPathVersionIds;

	/**
	 * The protected constructor gives this field an empty list; the InitData constructor takes
	 * whatever list the caller passes.
	 */
	@Convert(since = 6012)
	private ArrayList<DMAutomaticLink> automaticLinks;

	@Convert
	private ArrayList<DMCustomField> defectCustomFields;

	@Convert(since = 6003)
	private DMScm scm;

	@Convert(since = 8404)
	private ChangeType changeType;

	@Convert(since = 11300)
	private String reviewOverview;

	@Convert(since = 11301)
	private DMDiffViewerOptions diffViewerOptions;

	@Convert(since = 14300)
	private Map<String, VersionState> userVersionStates;

	/**
	 * Derived cache, rebuilt by getOrCreateHistoryBuckets when null. Each set holds the ids of a
	 * run of consecutive versions sharing one content MD5, in iteration order.
	 */
	@GwtTransient
	private ArrayList<LinkedHashSet<Integer>> historyBuckets = null;

	@Convert
	private DMFileChangeInformation fileChangeInformation;

	/**
	 * Copied from the incoming instance at the start of updateFrom and passed on to
	 * DMReviewConversation.updateMoved during the conversation merge.
	 */
	@Convert
	private boolean deletedComment = false;

	@Convert
	private boolean deletedOverallComment = false;

	/**
	 * Only the incoming instance's value is read in updateConversations: an empty incoming list
	 * with this flag set removes every local conversation. updateFrom never copies it into this
	 * instance.
	 */
	@Convert
	private boolean hideComments = false;

	/**
	 * Only automaticLinks and the boolean flags get values here; the maps, conversations and the
	 * rest stay null until assigned some other way.
	 */
	protected DMReviewFile()
	{
		automaticLinks = Lists.newArrayList();
	}

	/**
	 * Stores the references held by InitData rather than copies, so the caller's maps and lists
	 * become this file's live state and are mutated by later merges.
	 */
	public DMReviewFile(DMReviewFile.InitData initData)
	{
		super(initData.superInitData);

		this.versionId = initData.versionId;
		this.updateToken = initData.updateToken;
		this.overallConversation = initData.overallConversation;
		this.conversations = initData.conversations;
		this.versions = initData.versions;
		this.reviewPathVersionIds = initData.reviewPathVersionIds;
		this.automaticLinks = initData.automaticLinks;
		this.defectCustomFields = initData.defectCustomFields;
		this.scm = initData.scm;
		this.changeType = initData.changeType;
		this.fileChangeInformation = initData.fileChangeInformation;
		this.reviewOverview = initData.reviewOverview;
		this.diffViewerOptions = initData.diffViewerOptions;
		this.upstreamVersions = initData.upstreamVersions;
		this.deletedComment = initData.deletedComment;
		this.deletedOverallComment = initData.deletedOverallComment;
		this.hideComments = initData.hideComments;
		this.userVersionStates = initData.userVersionStates;
	}

	@Override
	public void initAfterDeserialize()
	{
		if (overallConversation != null)
		{
			overallConversation.initBackReferences(this);
		}

		if (versions != null)
		{
			for (DMVersion version : versions.values())
			{
				version.initBackReferences(this);
			}
		}

		if (conversations != null)
		{
			for (DMReviewConversation conversation : conversations)
			{
				conversation.initBackReferences(this);
			}
		}
	}

	private void updateUserVersionState(final DMReviewFile other, ArrayList<IUpdate> updates)
	{
		// A null map from the other side means there was no change. Otherwise the field takes the
		// new map and listeners are told about it.
		if (other.userVersionStates == null)
		{
			return;
		}
		// An equal map produces no update, so pushing the same states again does not notify
		// anyone. On change, listeners receive the incoming map, which is also the instance now
		// stored.
		if (!other.userVersionStates.equals(userVersionStates))
		{
			userVersionStates = other.userVersionStates;
			updates.add((IUpdate) () -> {
				for (IReviewFileListener listener : listeners.getListeners())
				{
					listener.userVersionStatesChanged(DMReviewFile.this, other.userVersionStates);
				}
			});
		}
	}

	/**
	 * DmUtils.update reconciles the local map against the incoming one and builds one IUpdate per
	 * batch of added or removed versions through the two handlers below.
	 */
	private void updateVersions(final DMReviewFile other, ArrayList<IUpdate> updates)
	{
		if (other.versions == null)
		{
			return;
		}
		updates.addAll(DmUtils.update(versions, other.versions, new Function<ArrayList<DMVersion>, IUpdate>()
		{
			@Override
			public IUpdate apply(final ArrayList<DMVersion> addedVersions)
			{
				// Back references are set at merge time rather than when the IUpdate runs, so new
				// versions are usable as soon as updateFrom returns.
				for (DMVersion version : addedVersions)
				{
					version.initBackReferences(DMReviewFile.this);
				}

				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IReviewFileListener listener : listeners.getListeners())
						{
							listener.versionsAdded(DMReviewFile.this, addedVersions);
						}
					}
				};
			}
		}, new Function<ArrayList<DMVersion>, IUpdate>()
		{
			@Override
			public IUpdate apply(final ArrayList<DMVersion> removedVersions)
			{
				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IReviewFileListener listener : listeners.getListeners())
						{
							listener.versionsRemoved(DMReviewFile.this, removedVersions);
						}
					}
				};
			}
		}
		));

		// The buckets were built from the old version map, so they are discarded and rebuilt on
		// next use.
		historyBuckets = null;
	}

	/**
	 * Same reconciliation as updateVersions but for the upstream map. Listeners get the same
	 * versionsAdded and versionsRemoved callbacks and cannot tell which map changed.
	 */
	private void updateUpstreamVersions(final DMReviewFile other, ArrayList<IUpdate> updates)
	{
		if (other.upstreamVersions == null)
		{
			return;
		}

		updates.addAll(DmUtils.update(upstreamVersions, other.upstreamVersions, new Function<ArrayList<DMVersion>, IUpdate>()
		{
			@Override
			public IUpdate apply(final ArrayList<DMVersion> addedVersions)
			{
				for (DMVersion version : addedVersions)
				{
					version.initBackReferences(DMReviewFile.this);
				}

				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IReviewFileListener listener : listeners.getListeners())
						{
							listener.versionsAdded(DMReviewFile.this, addedVersions);
						}
					}
				};
			}
		}, new Function<ArrayList<DMVersion>, IUpdate>()
		{
			@Override
			public IUpdate apply(final ArrayList<DMVersion> removedVersions)
			{
				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IReviewFileListener listener : listeners.getListeners())
						{
							listener.versionsRemoved(DMReviewFile.this, removedVersions);
						}
					}
				};
			}
		}
		));

		historyBuckets = null;
	}

	/**
	 * Delegates to the conversation's own merge. When the incoming overall conversation is
	 * non-null, this file must already have one.
	 */
	private void updateOverallConversation(DMReviewFile other, ArrayList<IUpdate> updates)
	{
		if (other.overallConversation != null)
		{
			updates.addAll(overallConversation.updateFrom(other.overallConversation));
		}
	}

	/**
	 * Replaces the whole object only when the incoming list has an entry not equal to any current
	 * one. With current [a, b] and incoming [a, b, c], [c] is left over, so it is replaced. With
	 * incoming [a], nothing is left, so the current information stays.
	 */
	private void updateFileChangeInformation(final DMReviewFile other, ArrayList<IUpdate> updates)
	{
		if (other.getFileChangeInformation() == null)
		{
			return;
		}

		// Copied so removeAll does not alter the incoming instance's list.
		List<IFileChangeData> otherFileChangeDataList = new ArrayList<>(other.getFileChangeInformation().getFileChangeDataList());
		List<IFileChangeData> currentFileChangeDataList = getFileChangeInformation().getFileChangeDataList();

		otherFileChangeDataList.removeAll(currentFileChangeDataList);

		if (!otherFileChangeDataList.isEmpty())
		{
			fileChangeInformation = other.fileChangeInformation;

			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewFileListener listener : listeners.getListeners())
					{
						listener.fileChangeInformationChanged(DMReviewFile.this, fileChangeInformation);
					}
				}
			});
		}
	}

	private void updateConversations(final DMReviewFile other, ArrayList<IUpdate> updates)
	{
		if (other.conversations == null)
		{
			return;
		}

		// Shortcut for a single incoming conversation that already exists locally with fewer
		// comments: it is merged in place and the method returns. Local conversations missing from
		// the one-element list are then left alone. For example, local id 7 with 2 comments and
		// incoming id 7 with 3 comments is merged. With 2 or fewer incoming comments, or no
		// locator match, the full merge below runs.
		if (other.conversations.size() == 1)
		{
			final DMReviewConversation otherConversation = other.conversations.get(0);

			DMReviewConversation oldConversation = conversations.stream().filter(convo -> {
				return convo.getId().equals(otherConversation.getId());
			}).findFirst().orElse(null);

			if (oldConversation != null && oldConversation.comments.size() < otherConversation.comments.size())
			{
				for (final DMReviewConversation conversation : conversations)
				{
					// Locators are compared at the pre-merge versionId, because updateFrom assigns
					// the new id only after this method.
					if (Objects.equals(conversation.getId(), otherConversation.getId()) &&
							conversation.getLocator(versionId).equals(otherConversation.getLocator(versionId)))
					{
						updates.addAll(conversation.updateFrom(otherConversation));
						return;
					}
				}
			}
		}

		Function<ArrayList<com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation>, IUpdate> addHandler = new Function<ArrayList<DMReviewConversation>, IUpdate>()
		{
			public IUpdate apply(final ArrayList<DMReviewConversation> newConvos)
			{
				for (DMReviewConversation convo : newConvos)
				{
					convo.initBackReferences(DMReviewFile.this);
				}

				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IConversationProviderListener listener : getConversationProviderListeners())
						{
							listener.conversationsAdded(DMReviewFile.this, newConvos);
						}
					}
				};
			}
		};

		// Removed conversations also get their back references set to this file before the
		// deferred removal notice is built.
		Function<ArrayList<DMReviewConversation>, IUpdate> removeHandler = new Function<ArrayList<DMReviewConversation>, IUpdate>()
		{
			public IUpdate apply(final ArrayList<com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation> removedConvos)
			{
				for (DMReviewConversation convo : removedConvos)
				{
					convo.initBackReferences(DMReviewFile.this);
				}

				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IConversationProviderListener listener : getConversationProviderListeners())
						{
							listener.conversationsRemoved(DMReviewFile.this, removedConvos);
						}
					}
				};
			}
		};

		// The other steps of the full merge are skipped here, so updateMoved and the per-version
		// update do not run.
		if (other.conversations.isEmpty() && other.hideComments && conversations.size() > 0)
		{
			// copy, since the list is cleared before the update runs
			updates.add(removeHandler.apply(new ArrayList<>(conversations)));
			conversations.clear();
			return;
		}

		// deletedComment and deletedOverallComment were already taken from the incoming instance
		// in updateFrom, which is why that copy happens before this step.
		updates.addAll(DMReviewConversation.updateMoved(conversations, other.conversations, deletedComment, deletedOverallComment, addHandler, removeHandler));

		// getVersion() returns null when the current id is in neither version map, and then the
		// per-version pass is skipped. It looks in the map already merged by updateVersions.
		DMVersion version = getVersion();
		if (Objects.nonNull(version))
		{
			updates.addAll(DMReviewConversation.update(version, conversations, other.conversations, addHandler));
		}
	}

	private void updateReviewPathVersionIds(final DMReviewFile other, ArrayList<IUpdate> updates)
	{
		if (other.reviewPathVersionIds == null)
		{
			return;
		}

		// Snapshot taken before DmUtils.updateImmutable runs. The removal handler reads its
		// entries from here, and the addition handler reads the live map when it is applied.
		final Map<String, Integer> oldReviewPathVersionIds = Maps.newHashMap(reviewPathVersionIds);
		updates.addAll(DmUtils.updateImmutable(reviewPathVersionIds, other.reviewPathVersionIds, new Function<ArrayList<Integer>, IUpdate>()
		{
			@Override
			public IUpdate apply(final ArrayList<Integer> addedVersionIds)
			{
				final Map<String, Integer> addedReviewPathVersionIds = Maps.newHashMap(reviewPathVersionIds);
				// values().retainAll drops whole entries whose id is not in the list. For example,
				// {a:1, b:2, c:3} with ids [3] leaves {c:3}, and two paths sharing an added id
				// both remain.
				addedReviewPathVersionIds.values().retainAll(addedVersionIds);

				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IReviewFileListener listener : listeners.getListeners())
						{
							listener.reviewPathVersionIdsAdded(DMReviewFile.this, addedReviewPathVersionIds);
						}
					}
				};
			}
		}, new Function<ArrayList<Integer>, IUpdate>()
		{
			@Override
			public IUpdate apply(final ArrayList<Integer> removedVersionIds)
			{
				final Map<String, Integer> removedReviewPathVersionIds = Maps.newHashMap(oldReviewPathVersionIds);
				// For example, a snapshot {a:1, b:2} with removed ids [2] gives {b:2}, the
				// path-to-id pairs that existed before the merge.
				removedReviewPathVersionIds.values().retainAll(removedVersionIds);

				return new IUpdate()
				{
					@Override
					public void run()
					{
						for (IReviewFileListener listener : listeners.getListeners())
						{
							listener.reviewPathVersionIdsRemoved(DMReviewFile.this, removedReviewPathVersionIds);
						}
					}
				};
			}
		}
		));

	}

	/**
	 * Order matters. The flags are copied before conversations are merged, because updateMoved
	 * reads them. Versions are merged before conversations, so getVersion() sees new versions.
	 * versionId and updateToken are assigned last, so every step still sees the old id. Nothing is
	 * notified until the caller runs the returned updates.
	 */
	public ArrayList<IUpdate> updateFrom(DMReviewFile other) throws IllegalArgumentException
	{
		ArrayList<IUpdate> updates = Lists.newArrayList();
		updates.addAll(super.updateFrom(other));
		deletedComment = other.deletedComment;
		deletedOverallComment = other.deletedOverallComment;

		updateUserVersionState(other, updates);
		updateVersions(other, updates);
		updateUpstreamVersions(other, updates);
		updateOverallConversation(other, updates);
		updateConversations(other, updates);
		updateReviewPathVersionIds(other, updates);
		updateFileChangeInformation(other, updates);

		this.versionId = other.versionId;

		this.updateToken = other.updateToken;

		return updates;
	}

	public String getUpdateToken()
	{
		return updateToken;
	}

	@Override
	public ArrayList<DMCustomField> getDefectCustomFields()
	{
		return defectCustomFields;
	}

	@Override
	public HashMap<String, Integer> getReviewPathVersionIds()
	{
		return reviewPathVersionIds;
	}

	@Override
	public ArrayList<DMAutomaticLink> getAutomaticLinks()
	{
		return automaticLinks;
	}

	/**
	 * Looks only in the main version map, unlike getVersion(int), and returns null when the id is
	 * absent there. Requires fileChangeInformation to be non-null.
	 */
	@Override
	public DMVersion getDefaultVersion()
	{
		int defaultVersionId = fileChangeInformation.getDefaultChangedData().getCurrentVersionId();
		return versions.get(defaultVersionId);
	}

	/**
	 * Walks the versions in map iteration order, or by date then id for a ClearCase SCM. A version
	 * starts a new bucket when its MD5 differs from the previous one. Every version needs a
	 * non-null MD5. For Perforce, a version whose differing MD5 was seen earlier is dropped
	 * entirely. For example, MD5s A, B, A, B give buckets {1},{2},{3},{4} normally, but {1},{2,4}
	 * for Perforce: version 3 is skipped and version 4 matches the still-current B. An empty map
	 * caches an empty list.
	 */
	private ArrayList<LinkedHashSet<Integer>> getOrCreateHistoryBuckets()
	{
		if (this.historyBuckets == null)
		{
			ArrayList<DMVersion> versions = Lists.newArrayList(this.versions.values());
			ArrayList<LinkedHashSet<Integer>> historyBuckets = new ArrayList<LinkedHashSet<Integer>>();

			String currentMD5 = null;
			LinkedHashSet<Integer> currentBucket = null;

			Set<String> md5Set = new HashSet<>();

			if (scm != null && "clearcase".equalsIgnoreCase(scm.getToken()))
			{
				// The cast selects the key-extractor overload of thenComparing for the method
				// reference.
				Collections.sort(versions, Comparator.comparing(DMVersion::getDate).thenComparing((java.util.function.Function<DMVersion, Integer>) DMVersion::getId));
			}

			for (com.welvitro.ccollab.datamodel.client.impl.DMVersion v : versions)
			{
				int versionId = v.getId();
				String md5 = v.getContentMd5();

				if (!md5.equals(currentMD5))
				{
					if (scm != null && "perforce".equalsIgnoreCase(scm.getToken()) && md5Set.contains(md5))
					{
						continue;
					}
					currentMD5 = md5;
					if (currentBucket != null)
					{
						historyBuckets.add(currentBucket);
					}
					currentBucket = new LinkedHashSet<Integer>();
				}
				currentBucket.add(versionId);
				md5Set.add(md5);
			}

			if (currentBucket != null)
			{
				historyBuckets.add(currentBucket);
			}

			this.historyBuckets = historyBuckets;
		}

		return this.historyBuckets;
	}

	/**
	 * Picks one or two representatives per bucket: the default previous version and/or the default
	 * current version when the bucket holds them, else the bucket's first id. addFirst reverses
	 * bucket order. For example, buckets {1,2},{3},{4,5} with previous 3 and current 5 give [5, 3,
	 * 1].
	 */
	@Override
	public ArrayList<? extends IVersion> getChangedVersions()
	{
		int defaultPrevVersionId = fileChangeInformation.getDefaultChangedData().getPreviousVersionId();
		int defaultVersionId = fileChangeInformation.getDefaultChangedData().getCurrentVersionId();

		LinkedList<DMVersion> versions = new LinkedList<DMVersion>();

		for (HashSet<Integer> bucket : this.getOrCreateHistoryBuckets())
		{
			boolean addedFromBucket = false;

			if (bucket.contains(defaultPrevVersionId))
			{
				versions.addFirst(getDefaultPrevVersion());
				addedFromBucket = true;
			}
			// A non-positive current id never matches, and a current id equal to the previous one
			// is not added twice.
			if (defaultVersionId > 0 && bucket.contains(defaultVersionId) && defaultVersionId != defaultPrevVersionId)
			{
				versions.addFirst(getVersion(defaultVersionId));
				addedFromBucket = true;
			}
			if (!addedFromBucket)
			{
				versions.addFirst(getVersion(bucket.iterator().next()));
			}
		}

		return Lists.newArrayList(versions);
	}

	/**
	 * Goes through getVersion(int), so it also finds an upstream version and returns null when
	 * neither map has the id.
	 */
	@Override
	public DMVersion getDefaultPrevVersion()
	{
		int defaultPreviousVersionId = fileChangeInformation.getDefaultChangedData().getPreviousVersionId();
		return getVersion(defaultPreviousVersionId);
	}

	/**
	 * Returns a fresh list in map iteration order; changing it does not touch the map.
	 */
	@Override
	public List<DMVersion> getUpstreamVersions()
	{
		return new ArrayList<DMVersion>(upstreamVersions.values());
	}

	/**
	 * A fresh list sorted by id, highest first, so index 0 is the newest-numbered version.
	 */
	@Override
	public ArrayList<DMVersion> getVersions()
	{
		ArrayList<DMVersion> vers = new ArrayList<DMVersion>(versions.values());
		Collections.sort(vers, new Comparator<DMVersion>()
		{
			@Override
			public int compare(DMVersion o1, DMVersion o2)
			{
				Integer id1 = o1.getId();
				Integer id2 = o2.getId();

				return -1 * id1.compareTo(id2);
			}
		});
		return vers;
	}

	public DMVersion getVersion()
	{
		return getVersion(this.versionId);
	}

	/**
	 * The main map wins over the upstream map for a shared id. upstreamVersions must be non-null
	 * whenever the id is not in the main map.
	 */
	@Override
	public DMVersion getVersion(int versionId)
	{
		if (versions.containsKey(versionId))
		{
			return versions.get(versionId);
		}
		else if (upstreamVersions.containsKey(versionId))
		{
			return upstreamVersions.get(versionId);
		}
		else
		{
			return null;
		}
	}

	@Override
	public IScm getScm()
	{
		return scm;
	}

	public DMScm getDMScm()
	{
		return scm;
	}

	@Override
	public IReviewConversation getOverallConversation()
	{
		return overallConversation;
	}

	public DMReviewConversation getDMOverallConversation()
	{
		return overallConversation;
	}

	@Override
	public ArrayList<com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation> getConversations()
	{
		return conversations;
	}

	/**
	 * Returns the first conversation whose locator at the given version compares equal.
	 * Conversations with no locator at that version are skipped.
	 */
	@Override
	public DMReviewConversation getConversation(IVersion version, com.welvitro.ccollab.datamodel.client.ILocator locator)
	{
		for (DMReviewConversation conversation : conversations)
		{
			com.welvitro.ccollab.datamodel.client.ILocator versionLocator = conversation.getLocator(version);
			if (versionLocator != null && versionLocator.compareTo(locator) == 0)
			{
				return conversation;
			}
		}

		return null;
	}

	/**
	 * An exact origin-version and origin-locator match returns at once. Otherwise the first
	 * conversation whose locator at the origin version equals the origin locator is remembered. It
	 * is returned only after the scan finds no exact match.
	 */
	@Override
	public DMReviewConversation getConversation(QualifiedLocator locator)
	{
		DMReviewConversation locatedConversation = null;

		for (DMReviewConversation conversation : conversations)
		{
			if (conversation.getOriginVersionId().equals(locator.getOriginVersionId()) && conversation.getOriginLocator().compareTo(
					locator.getOriginLocator()) == 0)
			{
				return conversation;
			}

			if (locatedConversation == null)
			{

				com.welvitro.ccollab.datamodel.client.ILocator originVersionLocator = conversation.getLocator(locator.getOriginVersionId());

				if (originVersionLocator != null && originVersionLocator.compareTo(locator.getOriginLocator()) == 0)
				{
					locatedConversation = conversation;
				}
			}
		}

		return locatedConversation;
	}

	/**
	 * Takes the path of the highest-id version, so at least one version must exist, or get(0)
	 * throws.
	 */
	@Override
	public String getName()
	{
		return "Review ID " + getId() + " - " + getName(getVersions().get(0).getPath());
	}

	@Override
	public boolean allowsNewConversations()
	{
		return true;
	}

	@Override
	public ChangeType getChangeType()
	{
		return changeType;
	}

	@Override
	public void addReviewFileListener(IReviewFileListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeReviewFileListener(IReviewFileListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public DMFileChangeInformation getFileChangeInformation()
	{
		return fileChangeInformation;
	}

	@Override
	public String getReviewOverview()
	{
		return reviewOverview;
	}

	public DMDiffViewerOptions getDiffViewerOptions()
	{
		return diffViewerOptions;
	}

	@Override
	public Map<String, VersionState> getUserVersionStates()
	{
		return userVersionStates;
	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("toString()", super.toString());
		builder.append("updateToken", updateToken);
		builder.append("overallConversation", overallConversation);
		builder.append("conversations", conversations);
		builder.append("versions", versions);
		builder.append("upstreamVersions", upstreamVersions);
		builder.append("reviewPathVersionIds", reviewPathVersionIds);
		builder.append("automaticLinks", automaticLinks);
		builder.append("defectCustomFields", defectCustomFields);
		builder.append("scm", scm);
		builder.append("reviewOverview", reviewOverview);
		return builder.toString();
	}

	/**
	 * Returns the later of the two character positions, or -1 when the name is null or contains
	 * neither character.
	 */
	private static int indexOfLastSeparator(String filename)
	{
		if (filename == null)
		{
			return -1;
		}
		else
		{
			int lastUnixPos = filename.lastIndexOf(47);
			int lastWindowsPos = filename.lastIndexOf(92);
			return Math.max(lastUnixPos, lastWindowsPos);
		}
	}

	/**
	 * With index -1, substring(0) returns the whole name, so a name without separators comes back
	 * unchanged.
	 */
	private static String getName(String filename)
	{
		if (filename == null)
		{
			return null;
		}
		else
		{
			int index = indexOfLastSeparator(filename);
			return filename.substring(index + 1);
		}
	}

	/**
	 * Carries constructor arguments for DMReviewFile. In the constructor, userVersionStates comes
	 * before the three boolean flags, unlike the field order. fileChangeInformation is the only
	 * non-final field.
	 */
	public static class InitData
	{
		private final AbstractDMReviewConversationProvider.InitData superInitData;
		private final Integer versionId;
		private final String updateToken;
		private final DMReviewConversation overallConversation;
		private final ArrayList<DMReviewConversation> conversations;
		private final Map<Integer, DMVersion> versions;
		private final Map<Integer, DMVersion> upstreamVersions;
		private final HashMap<String, Integer> reviewPathVersionIds;
		private final ArrayList<DMAutomaticLink> automaticLinks;
		private final ArrayList<DMCustomField> defectCustomFields;
		private final DMScm scm;
		private final ChangeType changeType;
		private DMFileChangeInformation fileChangeInformation;
		private final String reviewOverview;
		private final DMDiffViewerOptions diffViewerOptions;
		private final boolean deletedComment;
		private final boolean deletedOverallComment;
		private final boolean hideComments;
		private final Map<String, VersionState> userVersionStates;

		public InitData(AbstractDMReviewConversationProvider.InitData superInitData, Integer versionId, String updateToken, DMReviewConversation overallConversation, ArrayList<DMReviewConversation> conversations, Map<Integer, DMVersion> versions, Map<Integer, DMVersion> upstreamVersions, HashMap<String, Integer> reviewPathVersionIds, ArrayList<DMAutomaticLink> automaticLinks, ArrayList<DMCustomField> defectCustomFields, DMScm scm, ChangeType changeType, DMFileChangeInformation fileChangeInformation, String reviewOverview, DMDiffViewerOptions diffViewerOptions, Map<String, VersionState> userVersionStates, boolean deletedComment, boolean deletedOverallComment, boolean hideComments)
		{
			this.superInitData = superInitData;
			this.versionId = versionId;
			this.updateToken = updateToken;
			this.overallConversation = overallConversation;
			this.conversations = conversations;
			this.versions = versions;
			this.upstreamVersions = upstreamVersions;
			this.reviewPathVersionIds = reviewPathVersionIds;
			this.automaticLinks = automaticLinks;
			this.defectCustomFields = defectCustomFields;
			this.scm = scm;
			this.changeType = changeType;
			this.fileChangeInformation = fileChangeInformation;
			this.reviewOverview = reviewOverview;
			this.diffViewerOptions = diffViewerOptions;
			this.userVersionStates = userVersionStates;
			this.deletedComment = deletedComment;
			this.deletedOverallComment = deletedOverallComment;
			this.hideComments = hideComments;
		}
	}
}
