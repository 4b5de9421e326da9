/*
 * A project participant built as a DMUser from an id and a display name, which also keeps its own
 * id, email and display name. updateFrom compares only the user id, and the user is resolved
 * through the DMProjectSummary given to initBackReferences. Changes come back as IUpdate objects
 * that notify listeners only when run.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IContributor;
import com.welvitro.ccollab.datamodel.client.IProjectParticipant;
import com.welvitro.ccollab.datamodel.client.listener.IProjectParticipantListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings("serial")
@Convertible
public class DMProjectParticipant extends DMUser implements IContributor, IProjectParticipant, IUpdateable<DMProjectParticipant>, IsSerializable {

	@GwtTransient    
	private final ListenerList<IProjectParticipantListener> listeners = new ListenerList<IProjectParticipantListener>();
	
	/**
	 * Null until initBackReferences runs; getUser dereferences it whenever userId is non-null.
	 */
	@GwtTransient
	private DMProjectSummary projectSummary;

	@Convert private Integer userId;
	@Convert private String email;
	@Convert private String displayName;

	private DMProjectParticipant() {
		// GWT serialization
	}
	
	public DMProjectParticipant(Integer userId, String email, String displayName) {
		// The superclass gets the same id and display name; updateFrom later changes only this
		// class's userId and passes nothing to the superclass.
		super(new DMUser.InitData(userId,  displayName));
		
		this.userId = userId;
		this.email = email;
		this.displayName = displayName;
	}

	protected void initBackReferences (DMProjectSummary projectSummary) {
		this.projectSummary = projectSummary;
	}

	/**
	 * Throws IllegalArgumentException for null. Only userId is compared; a different email or
	 * display name is neither copied nor reported.
	 */
	public ArrayList<IUpdate> updateFrom(final DMProjectParticipant newDMProjectParticipant) {
		if (newDMProjectParticipant == null) {
			throw new IllegalArgumentException("updateFrom(null) not valid.");
		}
		
		ArrayList<IUpdate> updates = Lists.newArrayList();
		
		if (!Objects.equals(userId, newDMProjectParticipant.userId)){
			userId = newDMProjectParticipant.userId;
			updates.add(new IUpdate() {public void run() {
				for (IProjectParticipantListener listener : listeners.getListeners()) {
					// getUser runs when the update runs, so it looks up the new id, and
					// projectSummary must be set by then.
					listener.userChanged(DMProjectParticipant.this, getUser());
				}
			}});
		}
		
		//TODO: we need listeners for email and name
		
		return updates;
	}

    /**
     * The copy shares the same projectSummary and starts with an empty listener list.
     */
    public DMProjectParticipant copy() {
    	DMProjectParticipant newProjectParticipant = new DMProjectParticipant(userId, email, displayName);
    	newProjectParticipant.initBackReferences(projectSummary);
    	return newProjectParticipant;
    }	
	
	public DMProjectSummary getProjectSummary() {
		return projectSummary;
	}
	
	public Integer getUserId() {
		return userId;
	}
	
	/**
	 * A null id returns null without touching projectSummary; otherwise the user is looked up
	 * again on each call.
	 */
	public DMProjectParticipant getUser() {
		if (userId == null) {
			return null;
		}
		
		return projectSummary.getUser(userId);
	}
	
	
	public String getEmail() {
		return email;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Gives a leading space before the resolved user's display name, so "X" yields " X", and an
	 * empty string when no user resolves.
	 */
	public String getDebugName() {
		StringBuilder sb = new StringBuilder();
		if (getUser() != null) {
			sb.append(' ').append(getUser().getDisplayName());
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("userId", userId);
		builder.append("email", email);
		builder.append("displayName", displayName);
		return builder.toString();
	}

	public void addParticipantListener(IProjectParticipantListener listener) {
		listeners.add(listener);
	}

	public void removeParticipantListener(IProjectParticipantListener listener) {
		listeners.remove(listener);
	}
	
	public String getInitials() {
		return displayName;
	}

}
