/*
 * No-op defect listener plus a static init that replays a defect's text, state, assignee, external
 * name and four why-not-allowed reasons into a listener, in that fixed order. Subclasses override
 * only the callbacks they use, and init brings a newly attached listener up to date.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.listener.IDefectListener;

public class DefectAdapter implements IDefectListener {
  public void textChanged(IDefect defect, String newText) {}

  public void stateChanged(IDefect defect, DefectState newState) {}

  public void assigneeChanged(IDefect defect, DMUser assignee) {}

  public void externalNameChanged(IDefect defect, String externalName) {}

  public void whyNotAllowedToFixChanged(IDefect defect, String whyNotAllowedToFix) {}

  public void whyNotAllowedToRejectChanged(IDefect defect, String whyNotAllowedToReject) {}

  public void whyNotAllowedToModifyChanged(IDefect defect, String whyNotAllowedToModify) {}

  public void whyNotAllowedToDeleteChanged(IDefect defect, String whyNotAllowedToDelete) {}

  /**
   * Sends each current value as a change event.
   */
  public static void init(IDefect defect, IDefectListener defectListener) {
    // No value is skipped: every callback fires exactly once, with whatever the getter returns,
    // including null.
    defectListener.textChanged(defect, defect.getText());
    defectListener.stateChanged(defect, defect.getState());
    defectListener.assigneeChanged(defect, defect.getAssignee());
    defectListener.externalNameChanged(defect, defect.getExternalName());
    defectListener.whyNotAllowedToFixChanged(defect, defect.getWhyNotAllowedToFix());
    defectListener.whyNotAllowedToRejectChanged(defect, defect.getWhyNotAllowedToReject());
    defectListener.whyNotAllowedToModifyChanged(defect, defect.getWhyNotAllowedToModify());
    defectListener.whyNotAllowedToDeleteChanged(defect, defect.getWhyNotAllowedToDelete());
  }
}
