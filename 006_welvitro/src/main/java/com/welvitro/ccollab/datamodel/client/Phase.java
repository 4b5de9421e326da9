package com.welvitro.ccollab.datamodel.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Phase of a review. Each phase is stored by its database code.
 */
public enum Phase implements IHasId {
    /**
     * Declaration order is the review order and feeds SORTED_PHASES through values(). The database
     * codes do not follow it (ANNOTATING is 7 but comes second), so keep the constants in review
     * order, not code order.
     */
    PLANNING(1, "Planning") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitPlanning();
        }
    },
    ANNOTATING(7, "Annotating") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitAnnotating();
        }
    },
    INSPECTING(2, "Inspection") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitInspecting();
        }
    },
    REWORK(3, "Rework") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitRework();
        }

        @Override
        public String getCustomName(String defectsLabelPlural) {
            // For example, defectsLabelPlural "Issues" gives "Fixing Issues".
            return "Fixing " + defectsLabelPlural;
        }
    },
    COMPLETED(4, "Completed") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitCompleted();
        }
    },
    REJECTED(6, "Rejected") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitRejected();
        }
    },
    CANCELLED(5, "Cancelled") {
        @Override
        public <T> T accept(IPhaseVisitor<T> visitor) {
            return visitor.visitCancelled();
        }
    };

    public interface IPhaseVisitor<T> {
        T visitPlanning();

        T visitAnnotating();

        T visitInspecting();

        T visitRework();

        T visitCompleted();

        T visitRejected();

        T visitCancelled();
    }

    /** the phases in the order a review goes through them */
    public static final List<Phase> SORTED_PHASES = Collections.unmodifiableList(Arrays.asList(values()));

    /** the phases before inspection starts */
    public static final List<Phase> PRE_INSPECTION_PHASES = Collections.unmodifiableList(Arrays.asList(PLANNING, ANNOTATING));

    /** every database code the phase view has a row for */
    public static final int[] PHASE_IDS_FOR_VIEW = { 1, 2, 3, 4, 5, 6, 7 };

    private final int dbCode;
    private final String name;

    /**
     * The codes are stored, so an existing constant must keep its code. The names are only display
     * text.
     */
    Phase(int dbCode, String name) {
        this.dbCode = dbCode;
        this.name = name;
    }

    public abstract <T> T accept(IPhaseVisitor<T> visitor);

    public int getDbCode() {
        return dbCode;
    }

    /** The database code, so a phase can be referenced by review events. */
    @Override
    public Integer getId() {
        return dbCode;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the name shown where the system names defects differently
     */
    public String getCustomName(String defectsLabelPlural) {
        // Only REWORK uses the defects label. Every other phase keeps its fixed name.
        return name;
    }

    /** completed, rejected or cancelled: the review is over */
    public boolean isTerminal() {
        return this == COMPLETED || this == REJECTED || this == CANCELLED;
    }

    /** the review ended without being completed */
    public boolean isFail() {
        return this == REJECTED || this == CANCELLED;
    }

    public boolean isPreInspection() {
        // True only for PLANNING and ANNOTATING.
        return PRE_INSPECTION_PHASES.contains(this);
    }

    /** participants work on the review: inspection or rework */
    public boolean inProgress() {
        return this == INSPECTING || this == REWORK;
    }

    /** whether time spent on the review is recorded in this phase */
    public boolean isActivityLogged() {
        // ANNOTATING counts here even though inProgress() is false for it.
        return this == ANNOTATING || inProgress();
    }

    /**
     * Returns null for an unknown code or for null.
     */
    public static Phase fromDbCode(Integer dbCode) {
        for (Phase phase : values()) {
            // Checked first because the comparison unboxes dbCode, which would throw on null.
            if (dbCode != null && phase.dbCode == dbCode) {
                return phase;
            }
        }
        return null;
    }
}
