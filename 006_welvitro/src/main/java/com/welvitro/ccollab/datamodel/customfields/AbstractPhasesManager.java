package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.client.Phase;

/**
 * A set of phases stored as bit flags: the phase at position i of {@link Phase#SORTED_PHASES} is
 * bit 1 &lt;&lt; i, so all seven phases are 0x7F.
 */
public abstract class AbstractPhasesManager {
  /**
   * The checked phases as bit flags.
   */
  private final int checkedPhases;

  protected AbstractPhasesManager(int checkedPhases) {
    this.checkedPhases = checkedPhases;
  }

  /**
   * @return the bit flag of the phase
   */
  public static int getPhaseBit(Phase phase) {
    // Example: the phase at index 2 is bit 4. A phase not in the list has index -1, and in Java 1
    // << -1 shifts by 31.
    return 1 << Phase.SORTED_PHASES.indexOf(phase);
  }

  /**
   * @return the phase whose single bit is given, or null when the bits name no single phase
   */
  public static Phase getExistingPhase(int phaseBits) {
    for (Phase phase : Phase.SORTED_PHASES) {
      // Zero or combined bits, such as 0x3, match no single phase bit and give null.
      if (getPhaseBit(phase) == phaseBits) {
        return phase;
      }
    }
    return null;
  }

  public int getCheckedPhases() {
    return checkedPhases;
  }

  public boolean isPhaseIncluded(Phase phase) {
    return (checkedPhases & getPhaseBit(phase)) != 0;
  }
}
