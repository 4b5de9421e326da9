package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.EnumSet;
import java.util.Set;

/**
 * Tracks visible phases as bit flags and can optionally extend a selection to every later phase.
 */
public class VisiblePhasesManager extends AbstractPhasesManager {
  /**
   * Caption text of the Visible phases UI block
   */
  public static final String VISIBLE_PHASE_CAPTION = "Visible Phase";
  /**
   * Visible on Phase item caption
   */
  public static final String VISIBLE_PHASE = "Visible on Phases";
  /**
   * Apply to sub-stages item caption
   */
  public static final String APPLY_TO_SUBITEMS = "Apply to Subitems";
  /**
   * Apply to all sub-Phases checkbox label
   */
  public static final String APPLY_TO_SUBITEMS_CAPTION = "Apply to All Subphases";

  /**
   * Boolean True value in int representation
   */
  public static final int APPLY_TO_SUBITEMS_TRUE_VALUE = 1;
  /**
   * Boolean False value in int representation
   */
  public static final int APPLY_TO_SUBITEMS_FALSE_VALUE = 0;

  /**
   * Boolean flag: apply selected phases and all its sub phases
   */
  private boolean applyForSubPhases = false;

  /**
   * Constructs the manager
   *
   * @param checkedPhases     Checked phases via binary values (bit flags)
   * @param applyForSubPhases Boolean trigger to check sub-phases (true)
   */
  public VisiblePhasesManager(int checkedPhases, boolean applyForSubPhases) {
    super(checkedPhases);
    this.applyForSubPhases = applyForSubPhases;
  }

  /**
   * Constructs the manager with default settings
   *
   * @see VisiblePhasesManager#VisiblePhasesManager(int, boolean)
   */
  public VisiblePhasesManager() {
    // Defaults to all seven phase bits (0x7F) with sub-phases applied.
    this(0x7F, true);
  }

  /**
   * Gets real (logical) visible Phases for current state
   *
   * @return a set of Phase that corresponds to current checked Phases settings
   */
  public Set<Phase> getLogicalWorkingPhases() {
    EnumSet<Phase> phasesEnumSet = EnumSet.noneOf(Phase.class);
    boolean mustBeFilled = false;
    for (Phase phase : Phase.SORTED_PHASES) { // phases from sorted Phase list
      if (mustBeFilled) {
        phasesEnumSet.add(phase);
      } else if (isPhaseIncluded(phase)) {
        phasesEnumSet.add(phase);
        if (isApplyForSubPhases()) {
          mustBeFilled = true;
        }
      }
    }
    return phasesEnumSet;
  }

  /**
   * @return boolean apply to all sub-phases
   */
  public boolean isApplyForSubPhases() {
    return applyForSubPhases;
  }
}
