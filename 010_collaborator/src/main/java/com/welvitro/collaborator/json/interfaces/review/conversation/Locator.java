package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface Locator {

    /**
     * One shape covers line, label, page coordinate and pin positions; boxed Integers let each
     * field be null.
     */
    String getType();

    void setType(String type);

    String getLabel();

    void setLabel(String label);

    Integer getLineNumber();

    void setLineNumber(Integer lineNumber);

    Integer getPage();

    void setPage(Integer page);

    Integer getX();

    void setX(Integer x);

    Integer getY();

    void setY(Integer y);

    Integer getPinNumber();

    void setPinNumber(Integer pinNumber);
}
