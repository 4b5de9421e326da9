/*
 * Wraps a PageCoordinateData record: getters read its page, position and pin fields, and the
 * version is kept only as an id that is resolved to a Version through the engine.
 */
package com.welvitro.ccollab.datamodel;

public class PageCoordinate extends EngineObjectBase<PageCoordinate, PageCoordinateData> {

    public PageCoordinate(Engine engine, PageCoordinateData data) {
        super(engine, data);
    }

    public Version getVersion() {
        // Looks the Version up by its stored id on each call; no Version object is cached here.
        return getEngine().loadEngineObjectById(Version.class, data.versionId);
    }

    public int getPage() {
        return data.page;
    }

    public int getX() {
        return data.xPos;
    }

    public int getY() {
        return data.yPos;
    }

    public int getXx() {
        return data.xxPos;
    }

    public int getYy() {
        return data.yyPos;
    }

    public int getPinNumber() {
        return data.pinNumber;
    }

    public void setVersion(Version version) {
        // Only the id is copied, so the version argument must be non-null and already have an id.
        this.data.versionId = version.getId();
    }

    public void setInitialVersion(Version initialVersion) {
        this.data.initialVersionId = initialVersion.getId();
    }
}
