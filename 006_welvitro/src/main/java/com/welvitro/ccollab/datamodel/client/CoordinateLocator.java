/*
 * Locates a point or rectangle on a numbered page, with a pin number and an id, and plugs into
 * AbstractLocator through compareToSame and equalsSame. Ordering is by page, then y, then x, then
 * the second corner, and finally pin and id, so y outranks x within a page. hashCode mixes the
 * same fields as equalsSame together with the locator type.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.welvitro.annotations.Immutable;

@Immutable
public class CoordinateLocator extends AbstractLocator<CoordinateLocator> {

    @SuppressWarnings( { "UnusedDeclaration" } )
    private CoordinateLocator() {
    }

    /**
     * Builds a single point: xx and yy start at 0, which toString treats as no second corner, and
     * the id stays 0 until setId is called.
     */
    public CoordinateLocator(final int pageNo, final int x, final int y, final int pinNumber) {
        this.page = pageNo;
        this.x = x;
        this.y = y;
        this.xx = 0;
        this.yy = 0;
        this.pinNumber = pinNumber;
    }

    /**
     * Takes the second corner as xx and yy; passing 0 for both gives the same result as the point
     * constructor.
     */
    public CoordinateLocator(final int pageNo, final int x, final int y, final int xx, final int yy, final int pinNumber) {
        this.page = pageNo;
        this.x = x;
        this.y = y;
        this.xx = xx;
        this.yy = yy;
        this.pinNumber = pinNumber;
    }

    private int page;
    private int x;
    private int y;
    private int xx;
    private int yy;
    /**
     * Not set by any constructor, yet part of ordering, equality and the hash, so two locators
     * with equal coordinates differ once their ids differ.
     */
    private int id;
    private int pinNumber;

    public int getPage() {
        return page;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getXx() {
        return xx;
    }

    public int getYy() {
        return yy;
    }

     public void setXx(int value) {
        xx = value;
     }

    public void setYy(int value) {
        yy = value;
    }

    public int getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(int pinNumber) {
        this.pinNumber = pinNumber;
    }

    public LocatorType getType() {
        return LocatorType.COORDINATE;
    }

    public <T> T accept(final ILocatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }

    @Override
    protected int compareToSame( final CoordinateLocator that) {
        return ComparisonChain.start().
                compare(this.page, that.page).
                compare(this.y, that.y).
                compare(this.x, that.x).
                compare(this.yy, that.yy).
                compare(this.xx, that.xx).
                compare(this.pinNumber, that.pinNumber).
                compare(this.id, that.id).
                result();
    }

    @Override
    protected boolean equalsSame( final CoordinateLocator that) {
        return this.page == that.page &&
            this.y == that.y &&
            this.x == that.x &&
            this.yy == that.yy &&
            this.xx == that.xx &&
            this.pinNumber == that.pinNumber &&
            this.id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(
                LocatorType.COORDINATE,
                page,
                x,
                y,
                xx,
                yy,
                id,
                pinNumber
        );
    }

    @Override
    public String toString() {
        // For page 2, pin 0 and point 10,20 the result is "Page 2 - Pin  [10,20]", with the pin
        // left blank; pin 3 with corner 30,40 gives "Page 2 - Pin 3 [10,20;30,40]".
        String xxyy = xx == 0 && yy == 0 ? "" : ";" + xx + "," + yy;
        return "Page " + page + " - Pin " + (pinNumber == 0 ? "" : pinNumber ) + " [" + x + "," + y + xxyy + "]";
    }
}
