/*
 * Callback contract for observers of a defect: every method takes the IDefect that changed first,
 * then the value involved, from text, state, assignee and external name to the four
 * why-not-allowed strings for fix, reject, modify and delete.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;

public interface IDefectListener {

	public void textChanged(IDefect defect, String text);

	public void stateChanged(IDefect defect, DefectState state);

	public void assigneeChanged(IDefect defect, DMUser assignee);

    public void externalNameChanged(IDefect defect, String externalName);

	void whyNotAllowedToFixChanged(IDefect defect, String whyNotAllowedToFix);

	void whyNotAllowedToRejectChanged(IDefect defect,
			String whyNotAllowedToReject);

	void whyNotAllowedToModifyChanged(IDefect defect,
			String whyNotAllowedToModify);

	void whyNotAllowedToDeleteChanged(IDefect defect,
			String whyNotAllowedToDelete);

}
