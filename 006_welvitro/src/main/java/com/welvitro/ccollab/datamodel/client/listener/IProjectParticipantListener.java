/*
 * Single callback for a participant's user change, where both arguments share the
 * IProjectParticipant type.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IProjectParticipant;

public interface IProjectParticipantListener {

	public void userChanged(IProjectParticipant participant, IProjectParticipant user);
}
