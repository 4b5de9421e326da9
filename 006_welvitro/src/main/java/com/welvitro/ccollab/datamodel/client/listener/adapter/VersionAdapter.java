/*
 * Supplies an empty listener for IVersion and a static init that pushes a version's current title
 * and type into a listener.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionType;
import com.welvitro.ccollab.datamodel.client.listener.IVersionListener;

public class VersionAdapter implements IVersionListener
{

    public void titleChanged(IVersion version, String newTitle)
    {

    }

    public void versionTypeChanged(IVersion version, VersionType newVersionType)
    {

    }

    public void errorContentChanged(IVersion version, boolean isErrorContent)
    {

    }

    /**
     * Replays only the title and the version type; errorContentChanged is never called here.
     */
    public static void init(IVersion version, IVersionListener aListener)
    {
        aListener.titleChanged(version, version.getTitle());
        aListener.versionTypeChanged(version, version.getVersionType());
    }

}
