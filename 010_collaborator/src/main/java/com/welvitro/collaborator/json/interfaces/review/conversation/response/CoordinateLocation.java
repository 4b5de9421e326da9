/*
 * Places a location in a version by coordinates: a page number, two coordinate pairs (x/y and
 * xx/yy) and a pin number, on top of VersionLocation.
 */
package com.welvitro.collaborator.json.interfaces.review.conversation.response;

public interface CoordinateLocation extends VersionLocation {
    Integer getPage();

    void setPage(Integer aValue);

    Integer getX();

    void setX(Integer aValue);

    Integer getY();

    void setY(Integer aValue);

    Integer getXx();

    void setXx(Integer aValue);

    Integer getYy();

    void setYy(Integer aValue);

    Integer getPinNumber();

    void setPinNumber(Integer aValue);
}
