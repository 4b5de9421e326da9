package com.welvitro.collaborator.json.interfaces.review.conversation.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface CellLocation extends VersionLocation {

    /**
     * Same three cell fields as CellDefectRequest, so the two shapes should change together.
     */
    String getSheet();

    void setSheet(String sheet);

    Integer getRow();

    void setRow(Integer row);

    Integer getColumn();

    void setColumn(Integer column);
}
