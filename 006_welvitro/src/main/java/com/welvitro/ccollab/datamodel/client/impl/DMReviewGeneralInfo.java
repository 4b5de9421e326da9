/*
 * Holds the general information of one review as a serializable data object: title, overview,
 * template, group, deadline, creation and completion times, a reason text for each action that is
 * not allowed, access settings, project and custom field values. Its fields are marked for both
 * the Convert mechanism and GWT RPC, and the fields marked GwtTransient (the listener list, the
 * owning summary and the custom field helper) are left out of GWT serialization. After an instance
 * is constructed or transferred, its owner must call initBackReferences before getDebugName or
 * getCreator can reach the summary. updateFrom merges a newer copy into this one: it changes
 * fields at once and returns deferred IUpdate actions that notify the registered listeners later.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.IReviewGeneralInfo;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewGeneralInfoListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

@Convertible
public class DMReviewGeneralInfo implements IReviewGeneralInfo, IsSerializable
{
	/**
	 * Listeners on general-info changes. They are called only from the IUpdate actions that
	 * updateFrom returns, never at the moment updateFrom assigns a field.
	 */
	@GwtTransient private final ListenerList<IReviewGeneralInfoListener> listeners = new ListenerList<IReviewGeneralInfoListener>();

	/**
	 * Owning summary. It is set by initBackReferences rather than transferred, and both
	 * getDebugName and getCreator read it.
	 */
	@GwtTransient private DMReviewSummary reviewSummary;
	@Convert private String title;
	@Convert private String overview;
	@Convert private DMReviewTemplate reviewTemplate;
	@Convert private DMGroup group;
	@Convert private String deadline;
	@Convert(since = 7000) private String deadlineText;
	@Convert private Date creationDate;
	@Convert private String creationDateString;
	@Convert private String creationTimeString;
	@Convert private Date completionDate;
	@Convert private String completionDateString;
	@Convert private String completionTimeString;

	/**
	 * Each whyNotAllowedTo field holds a reason text for one action. updateFrom replaces any of
	 * them whenever it differs from the incoming copy, even when the new value is null.
	 */
	@Convert private String whyNotAllowedToCancel;
	@Convert(since = 7000) private String whyNotAllowedToUnCancel;
	@Convert private String whyNotAllowedToModifyGeneralInfo;
	@Convert(since = 7000) private String whyNotAllowedToModifyReview;
	@Convert(since = 12300) private String whyNotAllowedToModifyChecklistIgnoreCompleted;
	@Convert(since = 13000) private String whyNotAllowedToModifyChecklist;
	@Convert private String whyNotAllowedToModifyParticipants;
	@Convert private String whyNotAllowedToModifyRemoteSystemLinks;
	@Convert(since = 8000) private String whyNotAllowedToAddReviewPoolParticipant;
	@Convert private String whyNotAllowedToReopen;
	@Convert(since = 7000) private String whyNotAllowedToReject;
	@Convert(since = 9300) private String whyNotAllowedToArchive;
	
	@Convert(since = 7000) private String rejectReason;
	/**
	 * Unlike the reason strings, updateFrom keeps the current value when the incoming copy has
	 * null here.
	 */
	@Convert private ReviewAccess reviewAccess;
	@Convert(since = 7237) private boolean isAllowedToAccessDetailedReportPage;
	@Convert(since = 11100) private boolean isAllowedArchiveReviewInAnyPhase;
	/**
	 * Boxed, so a null in an incoming copy can mean no value, in which case updateFrom keeps the
	 * current setting. The public constructor stores a non-null value because its argument is a
	 * primitive.
	 */
	@Convert(since = 8000) private Boolean uploadRestricted;
	@Deprecated @GwtTransient @Convert(deprecated = 7028) private boolean consolidated = false;


	@Convert private DMProjectActionItem project;
	/**
	 * Custom field values, each a set of strings keyed by custom field title. The getters and
	 * setters use ICustomField.getTitle as the key, so two fields with the same title share one
	 * entry.
	 */
	@Convert private HashMap<String, HashSet<String>> customFieldValues;
	/**
	 * Built around this object. It keeps the per-field listeners and produces the updates for
	 * changed custom field values in updateFrom.
	 */
	@GwtTransient private final CustomFieldTargetHelper customFieldsHelper = new CustomFieldTargetHelper(this); 
	/**
	 * Turned into a user through the owning summary in getCreator.
	 */
	@Convert(since = 7018) private int creatorID;

	/**
	 * No-argument constructor, which GWT RPC requires. Every field keeps its default value, so
	 * reviewSummary stays null until initBackReferences runs.
	 */
	private DMReviewGeneralInfo()
	{}

	/**
	 * Stores each argument as given, without copying the custom field map and without null checks.
	 * It does not set reviewSummary; initBackReferences must do that afterwards.
	 */
	public DMReviewGeneralInfo(String title, String overview, DMReviewTemplate reviewTemplate, DMGroup group,
			String deadline, String deadlineText, Date creationDate,
			String creationDateString, String creationTimeString,
			Date completionDate, String completionDateString, String completionTimeString,
			String whyNotAllowedToCancel, String whyNotAllowedToUnCancel,  
			String whyNotAllowedToModifyGeneralInfo, String whyNotAllowedToModifyReview,
			String whyNotAllowedToModifyChecklist, String whyNotAllowedToModifyChecklistItem,
			String whyNotAllowedToModifyParticipants, String whyNotAllowedToModifyRemoteSystemLinks,
			String whyNotAllowedToAddReviewPoolParticipant, 
			String whyNotAllowedToReopen, String whyNotAllowedToReject,
			String whyNotAllowedToArchive, String rejectReason,
			boolean isAllowedToAccessDetailedReportPage, boolean isAllowedArchiveReviewInAnyPhase,
			ReviewAccess reviewAccess, HashMap<String, HashSet<String>> customFieldValues, 
			int creatorID, boolean uploadRestricted, DMProjectActionItem project)
	{
		this.title = title;
		this.overview = overview;
		this.reviewTemplate = reviewTemplate;
		this.group = group;
		this.deadline = deadline;
		this.deadlineText = deadlineText;
		this.creationDate = creationDate;
		this.creationDateString = creationDateString;
		this.creationTimeString = creationTimeString;
		this.completionDate = completionDate;
		this.completionDateString = completionDateString;
		this.completionTimeString = completionTimeString;
		this.whyNotAllowedToCancel = whyNotAllowedToCancel;
		this.whyNotAllowedToUnCancel = whyNotAllowedToUnCancel;
		this.whyNotAllowedToModifyGeneralInfo = whyNotAllowedToModifyGeneralInfo;
		this.whyNotAllowedToModifyReview = whyNotAllowedToModifyReview;
		this.whyNotAllowedToModifyChecklistIgnoreCompleted = whyNotAllowedToModifyChecklist;
		this.whyNotAllowedToModifyChecklist = whyNotAllowedToModifyChecklistItem;
		this.whyNotAllowedToModifyParticipants = whyNotAllowedToModifyParticipants;
		this.whyNotAllowedToModifyRemoteSystemLinks = whyNotAllowedToModifyRemoteSystemLinks;
		this.whyNotAllowedToAddReviewPoolParticipant = whyNotAllowedToAddReviewPoolParticipant;
		this.whyNotAllowedToReopen = whyNotAllowedToReopen;
		this.whyNotAllowedToReject = whyNotAllowedToReject;
		this.whyNotAllowedToArchive = whyNotAllowedToArchive;
		this.rejectReason = rejectReason;
		this.isAllowedToAccessDetailedReportPage = isAllowedToAccessDetailedReportPage;
		this.isAllowedArchiveReviewInAnyPhase = isAllowedArchiveReviewInAnyPhase;
		this.reviewAccess = reviewAccess;
		this.customFieldValues = customFieldValues;
		this.creatorID = creatorID;
		this.uploadRestricted = uploadRestricted;
		this.project = project;
	}

	/**
	 * Links this info to its owning summary. This must run before getDebugName, getCreator or
	 * getReviewSummary can give a usable result.
	 */
	protected void initBackReferences(DMReviewSummary reviewSummary)
	{
		this.reviewSummary = reviewSummary;
	}

	/**
	 * Merges a newer copy into this object field by field and returns one IUpdate per changed
	 * field, in field order, with custom field updates last. Fields are assigned immediately, but
	 * listeners hear of a change only when the caller runs the returned updates. Each update reads
	 * the field at run time, so an update run after a later merge reports the later value. Group,
	 * the creation date and its strings, and creatorID are never merged.
	 */
	ArrayList<IUpdate> updateFrom(final DMReviewGeneralInfo other)
	{
		// A null source is rejected before any field is touched.
		if (other == null)
			throw new IllegalArgumentException("updateFrom(null) not valid.");

		// Stays empty when nothing differs, for example when merging an identical copy.
		final ArrayList<IUpdate> updates = Lists.newArrayList();

		// For title, overview and deadline, a null in the incoming copy means no value and keeps
		// the current one. For example, title "A" merged with null stays "A"; merged with "B" it
		// becomes "B" and one titleChanged update is queued.
		if (other.title != null && !other.title.equals(title))
		{
			title = other.title;
			// The anonymous update reads title through the outer instance when it runs; it does
			// not capture the value at this point.
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					// getListeners is called at run time, so a listener added after updateFrom
					// returns but before the update runs is still notified.
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.titleChanged(DMReviewGeneralInfo.this, title);
					}
				}
			});
		}
		if (other.overview != null && !other.overview.equals(overview))
		{
			overview = other.overview;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.overviewChanged(DMReviewGeneralInfo.this, overview);
					}
				}
			});
		}
		if (other.deadline != null && !other.deadline.equals(deadline))
		{
			deadline = other.deadline;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.deadlineChanged(DMReviewGeneralInfo.this, deadline);
					}
				}
			});
		}
		// Compared with Objects.equal, so a null here counts as a value: a deadlineText of "x"
		// merged with a null one is cleared, and the change is reported.
		if (!Objects.equal(other.deadlineText, deadlineText))
		{
			deadlineText = other.deadlineText;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.deadlineTextChanged(DMReviewGeneralInfo.this, deadlineText);
					}
				}
			});
		}
		// The same null-aware rule applies, so when the incoming copy has no completion date the
		// stored date is cleared.
		if (!Objects.equal(other.completionDate, completionDate))
		{
			completionDate = other.completionDate;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.completionDateChanged(DMReviewGeneralInfo.this, completionDate);
					}
				}
			});
		}
		if (!Objects.equal(other.completionDateString, completionDateString))
		{
			completionDateString = other.completionDateString;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.completionDateStringChanged(DMReviewGeneralInfo.this, completionDateString);
					}
				}
			});
		}
		if (!Objects.equal(other.completionTimeString, completionTimeString))
		{
			completionTimeString = other.completionTimeString;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.completionTimeStringChanged(DMReviewGeneralInfo.this, completionTimeString);
					}
				}
			});
		}

		if (!Objects.equal(other.rejectReason, rejectReason))
		{
			rejectReason = other.rejectReason;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.rejectReasonTextChanged(DMReviewGeneralInfo.this, rejectReason);
					}
				}
			});
		}
		
		// A null in the incoming copy keeps the current access; otherwise any difference by equals
		// replaces it.
		if (other.reviewAccess != null && !reviewAccess.equals(other.reviewAccess))
		{
			reviewAccess = other.reviewAccess;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.reviewAccessChanged(DMReviewGeneralInfo.this, reviewAccess);
					}
				}
			});
		}

		// A template counts as changed when it differs by equals or when its isActive flag
		// differs. An equal template whose active state flipped therefore still replaces the
		// stored one and notifies listeners.
		if (other.reviewTemplate != null && (!reviewTemplate.equals(other.reviewTemplate) || other.reviewTemplate.isActive() != reviewTemplate.isActive()))
		{
			reviewTemplate = other.reviewTemplate;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.reviewTemplateChanged(DMReviewGeneralInfo.this, reviewTemplate);
					}
				}
			});
		}
		
		// A null incoming flag keeps the current one; otherwise a different value, such as false
		// becoming true, replaces it and queues restrictUploadChanged.
		if (other.uploadRestricted != null && !uploadRestricted.equals(other.uploadRestricted))
		{
			uploadRestricted = other.uploadRestricted;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.restrictUploadChanged(DMReviewGeneralInfo.this, uploadRestricted);
					}
				}
			});
		}
		

		// From here on, the reason strings follow the null-aware rule: a reason that becomes null
		// is cleared and reported like any other change.
		if (!Objects.equal(other.whyNotAllowedToCancel, whyNotAllowedToCancel))
		{
			whyNotAllowedToCancel = other.whyNotAllowedToCancel;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToCancelChanged(DMReviewGeneralInfo.this, whyNotAllowedToCancel);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToUnCancel, whyNotAllowedToUnCancel))
		{
			whyNotAllowedToUnCancel = other.whyNotAllowedToUnCancel;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToUnCancelChanged(DMReviewGeneralInfo.this, whyNotAllowedToUnCancel);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToModifyGeneralInfo, whyNotAllowedToModifyGeneralInfo))
		{
			whyNotAllowedToModifyGeneralInfo = other.whyNotAllowedToModifyGeneralInfo;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToModifyGeneralInfoChanged(DMReviewGeneralInfo.this, whyNotAllowedToModifyGeneralInfo);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToModifyReview, whyNotAllowedToModifyReview))
		{
			whyNotAllowedToModifyReview = other.whyNotAllowedToModifyReview;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToModifyReviewChanged(DMReviewGeneralInfo.this, whyNotAllowedToModifyReview);
					}
				}
			});
		}		
		// The checklist-ignore-completed reason and the checklist reason are compared, stored and
		// reported separately, each with its own listener method.
		if (!Objects.equal(other.whyNotAllowedToModifyChecklistIgnoreCompleted, whyNotAllowedToModifyChecklistIgnoreCompleted))
		{
			whyNotAllowedToModifyChecklistIgnoreCompleted = other.whyNotAllowedToModifyChecklistIgnoreCompleted;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToModifyChecklistIgnoreCompletedChanged(DMReviewGeneralInfo.this, whyNotAllowedToModifyChecklistIgnoreCompleted);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToModifyChecklist, whyNotAllowedToModifyChecklist))
		{
			whyNotAllowedToModifyChecklist = other.whyNotAllowedToModifyChecklist;
			// Lambda form of the same kind of IUpdate. Inside a lambda, this is the enclosing
			// DMReviewGeneralInfo, so listeners get the same source object as in the anonymous
			// classes.
			updates.add(() -> listeners.getListeners().stream()
				.forEach(listener -> listener.whyNotAllowedToModifyChecklistChanged(this, whyNotAllowedToModifyChecklist))
				);
		}
		if (!Objects.equal(other.whyNotAllowedToModifyParticipants, whyNotAllowedToModifyParticipants))
		{
			whyNotAllowedToModifyParticipants = other.whyNotAllowedToModifyParticipants;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToModifyParticipantsChanged(DMReviewGeneralInfo.this, whyNotAllowedToModifyParticipants);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToModifyRemoteSystemLinks, whyNotAllowedToModifyRemoteSystemLinks))
		{
			whyNotAllowedToModifyRemoteSystemLinks = other.whyNotAllowedToModifyRemoteSystemLinks;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToModifyRemoteSystemLinksChanged(DMReviewGeneralInfo.this, whyNotAllowedToModifyRemoteSystemLinks);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToAddReviewPoolParticipant, whyNotAllowedToAddReviewPoolParticipant))
		{
			whyNotAllowedToAddReviewPoolParticipant = other.whyNotAllowedToAddReviewPoolParticipant;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToAddReviewPoolParticipantChanged(DMReviewGeneralInfo.this, whyNotAllowedToAddReviewPoolParticipant);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToReopen, whyNotAllowedToReopen))
		{
			whyNotAllowedToReopen = other.whyNotAllowedToReopen;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToReopenChanged(DMReviewGeneralInfo.this, whyNotAllowedToReopen);
					}
				}
			});
		}
		if (!Objects.equal(other.whyNotAllowedToReject, whyNotAllowedToReject))
		{
			whyNotAllowedToReject = other.whyNotAllowedToReject;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToRejectChanged(DMReviewGeneralInfo.this, whyNotAllowedToReject);
					}
				}
			});
		}
		
		if (!Objects.equal(other.whyNotAllowedToArchive, whyNotAllowedToArchive))
		{
			whyNotAllowedToArchive = other.whyNotAllowedToArchive;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToArchiveChanged(DMReviewGeneralInfo.this, whyNotAllowedToArchive);
					}
				}
			});
		}				
		// The primitive flags are autoboxed for Objects.equal, which then compares their values;
		// true against false queues one update.
		if (!Objects.equal(other.isAllowedToAccessDetailedReportPage, isAllowedToAccessDetailedReportPage))
		{
			isAllowedToAccessDetailedReportPage = other.isAllowedToAccessDetailedReportPage;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.isAllowedToAccessDetailedReportPage(DMReviewGeneralInfo.this, isAllowedToAccessDetailedReportPage);
					}
				}
			});
		}		
		if (!Objects.equal(other.isAllowedArchiveReviewInAnyPhase, isAllowedArchiveReviewInAnyPhase))
		{
			isAllowedArchiveReviewInAnyPhase = other.isAllowedArchiveReviewInAnyPhase;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.isAllowedToArchiveReviewInAnyPhase(DMReviewGeneralInfo.this, isAllowedArchiveReviewInAnyPhase);
					}
				}
			});
		}		

		// Project changes are detected in both directions, so unlike title a null incoming project
		// clears a set one. For example, project P merged with null becomes null, and
		// projectChanged reports null.
		if ((other.project != null && !other.project.equals(project)) || 
				(project != null && !project.equals(other.project)))
		{
			project = other.project;
			updates.add(new IUpdate()
			{
				@Override
				public void run()
				{
					for (IReviewGeneralInfoListener listener : listeners.getListeners())
					{
						listener.projectChanged(DMReviewGeneralInfo.this, project);
					}
				}
			});
		}


		// Custom field values are merged only when the incoming copy carries a map. The helper
		// receives both the current and the incoming map, and its updates are appended after all
		// field updates.
		if (other.customFieldValues != null)
			updates.addAll(customFieldsHelper.update(customFieldValues, other.customFieldValues));

		// The fields already hold the new values at this point, and the caller decides when the
		// returned updates run.
		return updates;
	}

	/**
	 * Null until initBackReferences has run.
	 */
	@Override
	public DMReviewSummary getReviewSummary()
	{
		return reviewSummary;
	}

	@Override
	public String getTitle()
	{
		return title;
	}
	@Override
	public String getOverview()
	{
		return overview;
	}
	/**
	 * Returns the same object as getReviewTemplate, typed as the concrete class.
	 */
	@Override
	public DMReviewTemplate getTemplate()
	{
		return reviewTemplate;
	}
	@Override
	public DMGroup getGroup()
	{
		return group;
	}
	@Override
	public String getDeadline()
	{
		return deadline;
	}
	@Override
	public String getDeadlineText()
	{
		return deadlineText;
	}
	@Override
	public Date getCreationDate()
	{
		return creationDate;
	}
	@Override
	public String getCreationDateString()
	{
		return creationDateString;
	}
	@Override
	public String getCreationTimeString()
	{
		return creationTimeString;
	}
	@Override
	public Date getCompletionDate()
	{
		return completionDate;
	}
	@Override
	public String getCompletionDateString()
	{
		return completionDateString;
	}
	@Override
	public String getCompletionTimeString()
	{
		return completionTimeString;
	}

	@Override
	public String getRejectReason()
	{
		return rejectReason;
	}
	
	@Override
	public ReviewAccess getReviewAccess()
	{
		return reviewAccess;
	}

	@Override
	public DMProjectActionItem getProject()
	{
		return project;
	}

	@Override
	public String getWhyNotAllowedToCancel()
	{
		return whyNotAllowedToCancel;
	}

	@Override
	public String getWhyNotAllowedToUnCancel()
	{
		return whyNotAllowedToUnCancel;
	}	

	@Override
	public String getWhyNotAllowedToModifyGeneralInfo()
	{
		return whyNotAllowedToModifyGeneralInfo;
	}

	@Override
	public String getWhyNotAllowedToModifyReview()
	{
		return whyNotAllowedToModifyReview;
	}
	
	@Override
	public String getWhyNotAllowedToModifyChecklistIgnoreCompleted()
	{
		return whyNotAllowedToModifyChecklistIgnoreCompleted;
	}
	
	@Override
	public String getWhyNotAllowedToModifyChecklist()
	{
		return whyNotAllowedToModifyChecklist;
	}

	@Override
	public String getWhyNotAllowedToModifyParticipants()
	{
		return whyNotAllowedToModifyParticipants;
	}

	@Override
	public String getWhyNotAllowedToModifyRemoteSystemLinks()
	{
		return whyNotAllowedToModifyRemoteSystemLinks;
	}

	@Override
	public String getWhyNotAllowedToAddReviewPoolParticipant()
	{
		return whyNotAllowedToAddReviewPoolParticipant;
	}

	@Override
	public String getWhyNotAllowedToReopen()
	{
		return whyNotAllowedToReopen;
	}
	
	@Override
	public String getWhyNotAllowedToReject()
	{
		return whyNotAllowedToReject;
	}	
	
	@Override
	public String getWhyNotAllowedToArchive()
	{
		return whyNotAllowedToArchive;
	}	
	
		
	/**
	 * Interface-typed view of the same template that getTemplate returns.
	 */
	@Override
	public IReviewTemplate getReviewTemplate()
	{
		return reviewTemplate;
	}

	@Override
	public boolean getIsAllowedToAccessDetailedReportPage()
	{
		return isAllowedToAccessDetailedReportPage;
	}
	@Override
	public boolean getIsAllowedArchiveReviewInAnyPhase()
	{
		return isAllowedArchiveReviewInAnyPhase;
	}

	/**
	 * Listeners added here are called only when the updates returned by updateFrom are run.
	 */
	@Override
	public void addReviewGeneralInfoListener(IReviewGeneralInfoListener listener)
	{
		listeners.add(listener);
	}
	@Override
	public void removeReviewGeneralInfoListener(IReviewGeneralInfoListener listener)
	{
		listeners.remove(listener);
	}
	/**
	 * Uses the owning summary's name, so initBackReferences must have run first.
	 */
	@Override
	public String getDebugName()
	{
		return reviewSummary.getName();
	}

	/**
	 * Looks the value up by the field's title and returns null when nothing is stored for that
	 * title. The returned set is the stored one, so changes to it change this object.
	 */
	@Override
	public HashSet<String> getCustomFieldValue(ICustomField customField)
	{
		return customFieldValues.get(customField.getTitle());
	}

	/**
	 * Returns the stored map itself, which updateFrom also passes to the helper as the current
	 * values.
	 */
	@Override
	public HashMap<String, HashSet<String>> getCustomFieldValues()
	{
		return customFieldValues;
	}

	/**
	 * Replaces any set stored under the field's title. Unlike updateFrom, it queues no update and
	 * notifies no listener.
	 */
	@Override
	public void setCustomFieldValue(ICustomField customField, HashSet<String> values) {
		customFieldValues.put(customField.getTitle(), values);
	}

	/**
	 * The helper keeps these listeners per custom field, separately from the general-info
	 * listeners.
	 */
	@Override
	public void addCustomFieldListener(ICustomField customField, ICustomFieldListener listener)
	{
		customFieldsHelper.addCustomFieldListener(customField, listener);
	}
	@Override
	public void removeCustomFieldListener(ICustomField customField, ICustomFieldListener listener)
	{
		customFieldsHelper.removeCustomFieldListener(customField, listener);
	}

	/**
	 * Resolves creatorID through the owning summary on every call, so initBackReferences must have
	 * run first.
	 */
	@Override
	public IUser getCreator() {
		return reviewSummary.getUser(creatorID);
	}
	
	@Override
	public boolean isUploadRestricted() {
		return uploadRestricted;
	}

	/**
	 * Lists most fields by name, but leaves out the creation and completion date and time strings,
	 * the project and the deprecated consolidated flag.
	 */
	@Override public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("title", title);
		builder.append("overview", overview);
		builder.append("reviewTemplate", reviewTemplate);
		builder.append("group", group);
		builder.append("deadline", deadline);
		builder.append("deadlineText", deadlineText);
		builder.append("creationDate", creationDate);
		builder.append("completionDate", completionDate);
		builder.append("whyNotAllowedToCancel", whyNotAllowedToCancel);
		builder.append("whyNotAllowedToUnCancel", whyNotAllowedToUnCancel);
		builder.append("whyNotAllowedToModifyGeneralInfo", whyNotAllowedToModifyGeneralInfo);
		builder.append("whyNotAllowedToModifyReview", whyNotAllowedToModifyReview);
		builder.append("whyNotAllowedToModifyChecklistIgnoreCompleted", whyNotAllowedToModifyChecklistIgnoreCompleted);
		builder.append("whyNotAllowedToModifyChecklist", whyNotAllowedToModifyChecklist);
		builder.append("whyNotAllowedToModifyParticipants", whyNotAllowedToModifyParticipants);
		builder.append("whyNotAllowedToModifyRemoteSystemLinks", whyNotAllowedToModifyRemoteSystemLinks);
		builder.append("whyNotAllowedToAddReviewPoolParticipant", whyNotAllowedToAddReviewPoolParticipant);
		builder.append("whyNotAllowedToReopen", whyNotAllowedToReopen);
		builder.append("whyNotAllowedToReject", whyNotAllowedToReject);
		builder.append("whyNotAllowedToArchive", whyNotAllowedToArchive);
		builder.append("rejectReason", rejectReason);
		builder.append("isAllowedToAccessDetailedReportPage", isAllowedToAccessDetailedReportPage);
		builder.append("\u200bisAllowedArchiveReviewInAnyPhase", isAllowedArchiveReviewInAnyPhase);
		builder.append("reviewAccess", reviewAccess);
		builder.append("customFieldValues", customFieldValues);
		builder.append("creatorID", creatorID);
		builder.append("uploadRestricted", uploadRestricted);

		return builder.toString();
	}
}
