package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasDefectId {

    /**
     * Shared by DefectInfo, EditDefectRequest and MarkDefectRequest, so a change here reaches all
     * three.
     */
    Integer getDefectId();

    void setDefectId(Integer defectId);
}
