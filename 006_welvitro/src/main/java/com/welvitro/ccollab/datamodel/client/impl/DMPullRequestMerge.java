/*
 * Holds the merge settings of a pull or merge request: merge type, squash and delete-branch flags,
 * titles, messages and related metadata. It is serialized for the client like the other data model
 * objects. updateFrom copies a fixed set of fields from a newer instance. For each field that
 * differs, it adds one IUpdate that calls the matching IPullRequestInfoListener method on every
 * registered listener when the caller runs it. Fields that updateFrom does not compare change only
 * through the constructors and setters.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IPullRequestMerge;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.listener.IPullRequestInfoListener;
import com.welvitro.ccollab.datamodel.client.unversioned.GitLabProjectMergeInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;

import java.util.ArrayList;
import java.util.List;

/**
 * pull request merge info
 */
@Convertible
public class DMPullRequestMerge implements IPullRequestMerge, IsSerializable {
	/**
	 * GWT RPC does not serialize this field, so a deserialized instance starts with no listeners.
	 */
	@GwtTransient
	private final ListenerList<IPullRequestInfoListener> listeners = new ListenerList<>();
	/**
	 * These initial values remain for the no-arg constructor and the movingOn-only constructor.
	 * The full constructor overwrites every field except gitLabProjectMergeInfo and prName.
	 */
	@Convert
	List<MergeType> mergeTypes = new ArrayList<>();
	@Convert
	private MergeType mergeType = MergeType.EMPTY;
	@Convert
	private Boolean deleteBranch = false;
	@Convert
	private Boolean squashCommits = false;
	@Convert
	private String mergeTitle = "";
	@Convert
	private String mergeMessage = "";
	@Convert
	private String squashTitle = "";
	@Convert
	private String squashMessage = "";
	@Convert
	private GitLabProjectMergeInfo gitLabProjectMergeInfo = new GitLabProjectMergeInfo();
	@Convert
	private Boolean editedByUser = false;
	@Convert
	private Boolean canChangeMergeType = false;
	@Convert
	private String whyNotAllowedToModify;
	@Convert
	private Boolean hasConflictsCannotMerge = false;
	/**
	 * Starts as "Pull Request"; within this class, setPrNameForGitLab is the only code that
	 * changes it.
	 */
	@Convert
	private String prName = "Pull Request";
	@Convert
	private String prTitle = "";
	@Convert
	private String remoteSystemTitle = "";
	@Convert
	private Integer relationId = 0;
	@Convert
	private int id = 0;
	@Convert
	private Boolean useAsDefault = false;
	@Convert
	private IReviewMovingOn movingOn;

	@SuppressWarnings("unused")
	protected DMPullRequestMerge() {
		super();
	}

	public DMPullRequestMerge(IReviewMovingOn movingOn) {
		this.movingOn = movingOn;
	}

	/**
	 * Stores every argument as given, including nulls, so the initial values above are lost for
	 * all but two fields. relationId is boxed into its Integer field.
	 */
	public DMPullRequestMerge(List<MergeType> mergeTypes, MergeType mergeType, Boolean deleteBranch, Boolean squashCommits, String mergeTitle,
														String mergeMessage, String squashTitle, String squashMessage, Boolean editedByUser,
														Boolean canChangeMergeType, String whyNotAllowedToModify, Boolean hasConflictsCannotMerge,
														IReviewMovingOn movingOn, int relationId, int id, String prTitle,
														String remoteSystemTitle, Boolean useAsDefault) {
		this.mergeTypes = mergeTypes;
		this.mergeType = mergeType;
		this.deleteBranch = deleteBranch;
		this.squashCommits = squashCommits;
		this.mergeTitle = mergeTitle;
		this.mergeMessage = mergeMessage;
		this.squashTitle = squashTitle;
		this.squashMessage = squashMessage;
		this.editedByUser = editedByUser;
		this.canChangeMergeType = canChangeMergeType;
		this.whyNotAllowedToModify = whyNotAllowedToModify;
		this.hasConflictsCannotMerge = hasConflictsCannotMerge;
		this.movingOn = movingOn;
		this.relationId = relationId;
		this.id = id;
		this.prTitle = prTitle;
		this.remoteSystemTitle = remoteSystemTitle;
		this.useAsDefault = useAsDefault;
	}

	@Override
	public List<MergeType> getMergeTypes() {
		return mergeTypes;
	}

	@Override
	public MergeType getMergeType() {
		return mergeType;
	}

	@Override
	public Boolean isDeleteBranch() {
		return deleteBranch;
	}

	@Override
	public Boolean isSquashCommits() {
		return squashCommits;
	}

	@Override
	public String getMergeTitle() {
		return mergeTitle;
	}

	@Override
	public String getMergeMessage() {
		return mergeMessage;
	}

	@Override
	public String getSquashTitle() {
		return squashTitle;
	}

	@Override
	public String getSquashMessage() {
		return squashMessage;
	}

	@Override
	public GitLabProjectMergeInfo getGitLabProjectMergeInfo() {
		return gitLabProjectMergeInfo;
	}

	public void setGitLabProjectMergeInfo(GitLabProjectMergeInfo gitLabProjectMergeInfo) {
		this.gitLabProjectMergeInfo = gitLabProjectMergeInfo;
	}

	@Override
	public Boolean isEditedByUser() {
		return editedByUser;
	}

	public void setEditedByUser(Boolean editedByUser) {
		this.editedByUser = editedByUser;
	}

	@Override
	public Boolean isCanChangeMergeType() {
		return canChangeMergeType;
	}

	@Override
	public String getWhyNotAllowedToModify() {
		return whyNotAllowedToModify;
	}

	@Override
	public Boolean getHasConflictsCannotMerge() {
		return hasConflictsCannotMerge;
	}

	@Override
	public String getPrName() {
		return prName;
	}

	public void setPrNameForGitLab() {
		this.prName = "Merge Request";
	}

	@Override
	public String getPrTitle() {
		return prTitle;
	}

	@Override
	public String getRemoteSystemTitle() {
		return remoteSystemTitle;
	}

	@Override
	public Integer getRelationId() {
		return relationId;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public Boolean isUseAsDefault() {
		return useAsDefault;
	}

	public void setUseAsDefault(Boolean useAsDefault) {
		this.useAsDefault = useAsDefault;
	}

	@Override
	public IReviewMovingOn getMovingOn() {
		return movingOn;
	}

	public void setMovingOn(IReviewMovingOn movingOn) {
		this.movingOn = movingOn;
	}

	@Override
	public void addPullRequestMergeListener(IPullRequestInfoListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removePullRequestMergeListener(IPullRequestInfoListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Ten fields take part: mergeType, deleteBranch, squashCommits, the two titles, the two
	 * messages, whyNotAllowedToModify, hasConflictsCannotMerge and useAsDefault. Other fields,
	 * such as editedByUser, prTitle and mergeTypes, keep their current values. The updates are
	 * returned in that field order.
	 */
	public ArrayList<IUpdate> updateFrom(final DMPullRequestMerge other) {
		if (other == null) {
			throw new IllegalArgumentException("updateFrom(null) not valid.");
		}

		final ArrayList<IUpdate> updates = Lists.newArrayList();

		// Guava's Objects.equal handles null. Unlike DMProjectSummary, a null in other is copied
		// over here, so a null other.mergeType clears mergeType.
		if (!Objects.equal(other.mergeType, mergeType)
		) {
			mergeType = other.mergeType;

			// The lambda reads mergeType when it runs, not when it is created, so it reports
			// whatever value the field holds at that moment.
			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.mergeTypeChanged(DMPullRequestMerge.this, mergeType);
				}
			});
		}
		if (!Objects.equal(other.deleteBranch, deleteBranch)
		) {
			deleteBranch = other.deleteBranch;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.deleteBranchChanged(DMPullRequestMerge.this, deleteBranch);
				}
			});
		}
		// Example: squashCommits false here and true in other sets the field to true and adds one
		// IUpdate, which calls squashCommitsChanged(this, true) on each listener.
		if (!Objects.equal(other.squashCommits, squashCommits)
		) {
			squashCommits = other.squashCommits;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.squashCommitsChanged(DMPullRequestMerge.this, squashCommits);
				}
			});
		}
		if (!Objects.equal(other.mergeTitle, mergeTitle)
		) {
			mergeTitle = other.mergeTitle;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.mergeTitleChanged(DMPullRequestMerge.this, mergeTitle);
				}
			});
		}
		if (!Objects.equal(other.mergeMessage, mergeMessage)
		) {
			mergeMessage = other.mergeMessage;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.mergeMessageChanged(DMPullRequestMerge.this, mergeMessage);
				}
			});
		}
		if (!Objects.equal(other.squashTitle, squashTitle)
		) {
			squashTitle = other.squashTitle;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.squashTitleChanged(DMPullRequestMerge.this, squashTitle);
				}
			});
		}
		if (!Objects.equal(other.squashMessage, squashMessage)
		) {
			squashMessage = other.squashMessage;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.squashMessageChanged(DMPullRequestMerge.this, squashMessage);
				}
			});
		}
		// A change to or from null counts as a change, so dropping a reason to null also notifies
		// listeners.
		if (!Objects.equal(other.whyNotAllowedToModify, whyNotAllowedToModify)
		) {
			whyNotAllowedToModify = other.whyNotAllowedToModify;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.whyNotAllowedToModifyChanged(DMPullRequestMerge.this, whyNotAllowedToModify);
				}
			});
		}
		if (!Objects.equal(other.hasConflictsCannotMerge, hasConflictsCannotMerge)
		) {
			hasConflictsCannotMerge = other.hasConflictsCannotMerge;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.hasConflictsCannotMergeChanged(DMPullRequestMerge.this, hasConflictsCannotMerge);
				}
			});
		}
		// Like every branch above, this adds at most one IUpdate per call, however many listeners
		// are registered.
		if (!Objects.equal(other.useAsDefault, useAsDefault)
		) {
			useAsDefault = other.useAsDefault;

			updates.add(() -> {
				for (IPullRequestInfoListener listener : listeners.getListeners()) {
					listener.useAsDefaultChanged(DMPullRequestMerge.this, useAsDefault);
				}
			});
		}

		// An empty list means that none of the compared fields changed.
		return updates;
	}


}
