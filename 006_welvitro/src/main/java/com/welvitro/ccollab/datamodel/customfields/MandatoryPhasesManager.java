package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.EnumSet;
import java.util.Set;

/**
 * Tracks the phases ("due by") in which a custom field must have a value, as bit flags; all bits
 * set means the field must be filled in before the review completes, whatever the phase.
 */
public class MandatoryPhasesManager extends AbstractPhasesManager {
  /**
   * All phase bits: a value is needed by any phase.
   */
  public static final int ALL_PHASES = 0x7F;

  /**
   * Whether a review may go to rework while the field is empty.
   */
  private final boolean reworkAllowed;

  public MandatoryPhasesManager(int mandatoryPhases, boolean reworkAllowed) {
    // The bits are stored as given. Bits above 0x7F are kept but belong to no phase.
    super(mandatoryPhases);
    this.reworkAllowed = reworkAllowed;
  }

  /**
   * @return the phases in which the field must have a value
   */
  public Set<Phase> getMandatoryPhases() {
    // A new set is built on each call, holding only the phases whose bit is set.
    EnumSet<Phase> phases = EnumSet.noneOf(Phase.class);
    for (Phase phase : Phase.SORTED_PHASES) {
      if (isPhaseIncluded(phase)) {
        phases.add(phase);
      }
    }
    return phases;
  }

  /**
   * @return whether the field is due by any phase (all phase bits set)
   */
  public boolean isAnyPhaseIncluded() {
    // This is an exact comparison: every phase bit set and no other bit. So 0xFF does not count as
    // any phase.
    return getCheckedPhases() == ALL_PHASES;
  }

  public boolean isReworkAllowed() {
    return reworkAllowed;
  }
}
