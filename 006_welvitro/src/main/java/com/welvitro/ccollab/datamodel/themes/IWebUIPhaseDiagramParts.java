package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of the review phase diagram.
 */
public interface IWebUIPhaseDiagramParts extends IWebUIBaseParts {

    /** Part {@code Phase_AnnotationActiveBackgroundColor}. */
    String getAnnotationActiveBackgroundColor();
    /** Part {@code Phase_AnnotationActiveTextColor}. */
    String getAnnotationActiveTextColor();
    /** Part {@code Phase_AnnotationNextBackgroundColor}. */
    String getAnnotationNextBackgroundColor();
    /** Part {@code Phase_AnnotationNextTextColor}. */
    String getAnnotationNextTextColor();
    /** Part {@code Phase_AnnotationPassedBackgroundColor}. */
    String getAnnotationPassedBackgroundColor();
    /** Part {@code Phase_AnnotationPassedTextColor}. */
    String getAnnotationPassedTextColor();
    /** Part {@code Phase_ArrowSpikeWidth}. */
    String getArrowSpikeWidth();
    /** Part {@code Phase_ChiselSpikeWidth}. */
    String getChiselSpikeWidth();
    /** Part {@code Phase_CompletedActiveBackgroundColor}. */
    String getCompletedActiveBackgroundColor();
    /** Part {@code Phase_CompletedActiveTextColor}. */
    String getCompletedActiveTextColor();
    /** Part {@code Phase_CompletedAheadBackgroundColor}. */
    String getCompletedAheadBackgroundColor();
    /** Part {@code Phase_CompletedAheadTextColor}. */
    String getCompletedAheadTextColor();
    /** Part {@code Phase_CompletedNextBackgroundColor}. */
    String getCompletedNextBackgroundColor();
    /** Part {@code Phase_CompletedNextTextColor}. */
    String getCompletedNextTextColor();
    /** Part {@code Phase_CompletedPassedBackgroundColor}. */
    String getCompletedPassedBackgroundColor();
    /** Part {@code Phase_CompletedPassedTextColor}. */
    String getCompletedPassedTextColor();
    /** Part {@code Phase_InspectionActiveBackgroundColor}. */
    String getInspectionActiveBackgroundColor();
    /** Part {@code Phase_InspectionActiveTextColor}. */
    String getInspectionActiveTextColor();
    /** Part {@code Phase_InspectionNextBackgroundColor}. */
    String getInspectionNextBackgroundColor();
    /** Part {@code Phase_InspectionNextTextColor}. */
    String getInspectionNextTextColor();
    /** Part {@code Phase_InspectionPassedBackgroundColor}. */
    String getInspectionPassedBackgroundColor();
    /** Part {@code Phase_InspectionPassedTextColor}. */
    String getInspectionPassedTextColor();
    /** Part {@code Phase_ItemGap}. */
    String getItemGap();
    /** Part {@code Phase_ItemHeight}. */
    String getItemHeight();
    /** Part {@code Phase_ItemWidth}. */
    String getItemWidth();
    /** Part {@code Phase_PlanningActiveBackgroundColor}. */
    String getPlanningActiveBackgroundColor();
    /** Part {@code Phase_PlanningActiveTextColor}. */
    String getPlanningActiveTextColor();
    /** Part {@code Phase_PlanningPassedBackgroundColor}. */
    String getPlanningPassedBackgroundColor();
    /** Part {@code Phase_PlanningPassedTextColor}. */
    String getPlanningPassedTextColor();
    /** Part {@code Phase_ReworkActiveBackgroundColor}. */
    String getReworkActiveBackgroundColor();
    /** Part {@code Phase_ReworkActiveTextColor}. */
    String getReworkActiveTextColor();
    /** Part {@code Phase_ReworkAheadBackgroundColor}. */
    String getReworkAheadBackgroundColor();
    /** Part {@code Phase_ReworkAheadTextColor}. */
    String getReworkAheadTextColor();
    /** Part {@code Phase_ReworkNextBackgroundColor}. */
    String getReworkNextBackgroundColor();
    /** Part {@code Phase_ReworkNextTextColor}. */
    String getReworkNextTextColor();
    /** Part {@code Phase_ReworkPassedBackgroundColor}. */
    String getReworkPassedBackgroundColor();
    /** Part {@code Phase_ReworkPassedTextColor}. */
    String getReworkPassedTextColor();
    /** Part {@code Phase_SignatureActiveBackgroundColor}. */
    String getSignatureActiveBackgroundColor();
    /** Part {@code Phase_SignatureActiveTextColor}. */
    String getSignatureActiveTextColor();
    /** Part {@code Phase_SignatureAheadBackgroundColor}. */
    String getSignatureAheadBackgroundColor();
    /** Part {@code Phase_SignatureAheadTextColor}. */
    String getSignatureAheadTextColor();
    /** Part {@code Phase_SignaturePassedBackgroundColor}. */
    String getSignaturePassedBackgroundColor();
    /** Part {@code Phase_SignaturePassedTextColor}. */
    String getSignaturePassedTextColor();
    /** Part {@code Phase_TerminalActiveBackgroundColor}. */
    String getTerminalActiveBackgroundColor();
    /** Part {@code Phase_TerminalActiveTextColor}. */
    String getTerminalActiveTextColor();
    /** Part {@code Phase_WaitTextColor}. */
    String getWaitTextColor();
}
