package com.welvitro.collaborator.json.interfaces.review.conversation.request;

/**
 * Arguments of a JSON API command.
 */
public interface CoordinateDefectRequest extends VersionDefectRequest {

    /**
     * Page and x/y are added to the inherited review, version or path and comment fields.
     */
    Integer getPage();

    void setPage(Integer page);

    Integer getX();

    void setX(Integer x);

    Integer getY();

    void setY(Integer y);
}
