package com.welvitro.ccollab.datamodel.systemupdate;

import com.welvitro.ccollab.datamodel.Engine;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides system updates. In order to apply the new update, it is need to create new class which extending
 * SystemUpdate class, pass correct version and release. And implement the update() method in it.
 * The system version becomes the actual system update version.
 *
 * When a user enters an old system version, SystemUpdates.update()  method selects the required updates from all
 * possible updates which has a version bigger than the current system version. After that  all updates, update() methods
 * are called.
 *
 * The current implemented update changes webhooks list for remote systems. Only events which have been created
 * or changed between update versions will be updated.
 *
 */
public abstract class SystemUpdate {

    /**
     * Shared by subclasses, but logs under the SystemUpdate category.
     */
    protected static final Log log = LogFactory.getLog(SystemUpdate.class);

    private int version;
    private String release;

    /**
     * Implements system update logic
     */
    public abstract void update(Engine engine);

    /**
     * The version must be unique and larger than that of every earlier update, because
     * SystemUpdates compares it against the stored system version.
     */
    public SystemUpdate(final int version, final String release) {

        this.version = version;
        this.release = release;
    }

    public int getVersion() {
        return version;
    }

    public String getRelease() {
        return release;
    }
}
