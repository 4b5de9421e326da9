package com.welvitro.collaborator.json.interfaces.review.conversation.request;

import com.welvitro.collaborator.json.interfaces.review.conversation.HasDefectId;

/**
 * Arguments of a JSON API command.
 */
public interface MarkDefectRequest extends HasDefectId {

    /**
     * Only the defect id and this mark type travel in the request.
     */
    DefectMarkType getDefectMarkType();

    void setDefectMarkType(DefectMarkType defectMarkType);
}
