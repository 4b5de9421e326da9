package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.client.Phase;

/**
 * The choices of a custom field's "Visible Phase" setting: the phase from which the field is
 * shown, stored as phase bit flags.
 */
public enum VisiblePhaseItem {
  PLANNING(Phase.PLANNING, "Planning"),
  ANNOTATING(Phase.ANNOTATING, "Annotating"),
  INSPECTION(Phase.INSPECTING, "Inspection"),
  REWORK(Phase.REWORK, "Rework"),
  COMPLETED(Phase.COMPLETED, "Completed"),
  REJECTED(Phase.REJECTED, "Rejected"),
  CANCELLED(Phase.CANCELLED, "Cancelled");

  private final Phase phase;
  private final String htmlName;

  VisiblePhaseItem(Phase phase, String htmlName) {
    this.phase = phase;
    this.htmlName = htmlName;
  }

  /**
   * The bit comes from AbstractPhasesManager for the phase this choice stands for.
   */
  public int getBitValue() {
    return AbstractPhasesManager.getPhaseBit(phase);
  }

  public String getHtmlName() {
    return htmlName;
  }

  /**
   * @return the choice for the first phase among the bits (with sub-phases applied, the phases
   *         after it are set too); PLANNING when no bit is set
   */
  public static VisiblePhaseItem fromBitValue(int bitValue) {
    // values() runs in declaration order, so the earliest phase whose bit is set wins. Reordering
    // the constants changes the result.
    for (VisiblePhaseItem item : values()) {
      if ((bitValue & item.getBitValue()) != 0) {
        return item;
      }
    }
    // Reached only when none of the phase bits is set, for example when bitValue is 0.
    return PLANNING;
  }
}
