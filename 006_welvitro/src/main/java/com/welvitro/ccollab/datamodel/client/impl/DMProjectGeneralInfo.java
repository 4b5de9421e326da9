/*
 * Holds a project's title, description, creation data and the reason archiving is refused.
 * updateFrom merges a newer copy of these values and returns IUpdate objects that notify listeners
 * when run. The creator and the debug name are looked up through the DMProjectSummary given to
 * initBackReferences, so that call must come before getCreator or getDebugName.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IProjectGeneralInfo;
import com.welvitro.ccollab.datamodel.client.listener.IProjectGeneralInfoListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

@SuppressWarnings("serial")
@Convertible
public class DMProjectGeneralInfo implements IProjectGeneralInfo, IsSerializable {

	@GwtTransient
	private final ListenerList<IProjectGeneralInfoListener> listeners = new ListenerList<IProjectGeneralInfoListener>();
	/**
	 * Null until initBackReferences runs; getDebugName and getCreator dereference it.
	 */
	@GwtTransient
	private DMProjectSummary projectSummary;
	
	@Convert private String title;
	@Convert private String description;
	@Convert private Date creationDate;
	/**
	 * Preformatted forms of the creation date; updateFrom never changes these, creationDate or
	 * creatorID.
	 */
	@Convert private String creationDateString;
	@Convert private String creationTimeString;
	/**
	 * Resolved to a participant through projectSummary.getUser each time getCreator is called.
	 */
	@Convert private int creatorID;
	@Convert private String whyNotAllowedToArchive;

	private DMProjectGeneralInfo() {
		// GWT serialization
	}
	
	public DMProjectGeneralInfo(
			String title, 
			String description, 
			Date creationDate,
			String creationDateString, 
			String creationTimeString, 
			int creatorID, 
			String whyNotAllowedToArchive) {
		
		this.title = title;
		this.description = description;
		this.creationDate = creationDate;
		this.creationDateString = creationDateString;
		this.creationTimeString = creationTimeString;
		this.creatorID = creatorID;
		this.whyNotAllowedToArchive = whyNotAllowedToArchive;
	}
	
	protected void initBackReferences (DMProjectSummary projectSummary) {
		this.projectSummary = projectSummary;
	}
	
    /**
     * Merges only the title, the description and whyNotAllowedToArchive, queuing the updates in
     * that order. Throws IllegalArgumentException for null.
     */
    ArrayList<IUpdate> updateFrom(final DMProjectGeneralInfo newDMProjectGeneralInfo) {
    	if (newDMProjectGeneralInfo == null) {
    		throw new IllegalArgumentException("updateFrom(null) not valid.");
    	}

    	ArrayList<IUpdate> updates = Lists.newArrayList();

    	// A null incoming title means no value was sent and never clears the current one. Example:
    	// current "A", incoming null gives no change and no update.
    	if (newDMProjectGeneralInfo.title != null && !Objects.equals(title, newDMProjectGeneralInfo.title)) {
    		title = newDMProjectGeneralInfo.title;
    		updates.add(new IUpdate() { public void run() {
    			for (IProjectGeneralInfoListener listener : listeners.getListeners()) {
					// The listener gets the field as it is when the update runs.
					listener.titleChanged(DMProjectGeneralInfo.this, title);
    			}
    		}});
    	}

    	if (newDMProjectGeneralInfo.description != null && !Objects.equals(description, newDMProjectGeneralInfo.description)) {
    		description = newDMProjectGeneralInfo.description;
    		updates.add(new IUpdate() { public void run() {
    			for (IProjectGeneralInfoListener listener : listeners.getListeners()) {
    				listener.descriptionChanged(DMProjectGeneralInfo.this, description);
    			}
    		}});
    	}

    	// Unlike the title and the description, a null here replaces the current value, so a
    	// reason can be cleared.
    	if (!com.google.common.base.Objects.equal(newDMProjectGeneralInfo.whyNotAllowedToArchive, whyNotAllowedToArchive)) {
			whyNotAllowedToArchive = newDMProjectGeneralInfo.whyNotAllowedToArchive;

			updates.add(new IUpdate() {
				public void run() {
					for (IProjectGeneralInfoListener listener : listeners.getListeners()) {
						listener.whyNotAllowedToArchiveChanged(DMProjectGeneralInfo.this, whyNotAllowedToArchive);
					}
				}
			});
		}

    	return updates;
    }
	
	public DMProjectSummary getProjectSummary() {
		return projectSummary;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public String getCreationDateString() {
		return creationDateString;
	}

	public String getCreationTimeString() {
		return creationTimeString;
	}

	public void addProjectGeneralInfoListener(IProjectGeneralInfoListener listener) {
		listeners.add(listener);
	}

	public void removeProjectGeneralInfoListener(IProjectGeneralInfoListener listener) {
		listeners.remove(listener);
		
	}

	public String getDebugName() {
		return projectSummary.getName();
	}

	public String getWhyNotAllowedToArchive() {
		return whyNotAllowedToArchive;
	}
	
	public DMProjectParticipant getCreator() {
		return projectSummary.getUser(creatorID);
	}
	
	@Override
	public String toString() {
		// Lists only the title, the description, the creation date and the creator id.
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("title", title);
		builder.append("description", description);
		builder.append("creationDate", creationDate);
		builder.append("creatorID", creatorID);
		return builder.toString();
	}

}
