package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.client.Phase;

/**
 * The choices of a custom field's "Due By Phase" setting, stored as phase bit flags.
 */
public enum MandatoryPhaseItem {
  /**
   * NONE is 0 and comes first, so fromBitValue(0) finds it.
   */
  NONE(0, "None"),
  PLANNING(AbstractPhasesManager.getPhaseBit(Phase.PLANNING), "Planning"),
  ANNOTATING(AbstractPhasesManager.getPhaseBit(Phase.ANNOTATING), "Annotating"),
  INSPECTION(AbstractPhasesManager.getPhaseBit(Phase.INSPECTING), "Inspection"),
  REWORK(AbstractPhasesManager.getPhaseBit(Phase.REWORK), "Rework"),
  COMPLETED(AbstractPhasesManager.getPhaseBit(Phase.COMPLETED), "Completed"),
  /**
   * ANY is every phase bit, 0x7F, the value MandatoryPhasesManager treats as any phase.
   */
  ANY(MandatoryPhasesManager.ALL_PHASES, "Any Phase");

  private final int bitValue;
  private final String htmlName;

  MandatoryPhaseItem(int bitValue, String htmlName) {
    this.bitValue = bitValue;
    this.htmlName = htmlName;
  }

  public int getBitValue() {
    return bitValue;
  }

  public String getHtmlName() {
    return htmlName;
  }

  /**
   * @return the choice stored as the bits; NONE for bits that name no choice
   */
  public static MandatoryPhaseItem fromBitValue(int bitValue) {
    for (MandatoryPhaseItem item : values()) {
      // Only exact values match. Combined bits such as PLANNING plus REWORK, or any unknown value,
      // are read as NONE.
      if (item.bitValue == bitValue) {
        return item;
      }
    }
    return NONE;
  }
}
