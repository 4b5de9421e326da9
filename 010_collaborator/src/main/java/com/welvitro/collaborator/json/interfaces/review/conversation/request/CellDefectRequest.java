package com.welvitro.collaborator.json.interfaces.review.conversation.request;

/**
 * Arguments of a JSON API command.
 */
public interface CellDefectRequest extends VersionDefectRequest {

    /**
     * Adds the cell position to the inherited review id, version id or path, comment and custom
     * fields.
     */
    String getSheet();

    void setSheet(String sheet);

    Integer getRow();

    void setRow(Integer row);

    Integer getColumn();

    void setColumn(Integer column);
}
