/*
 * Logs each version change event at debug level, prefixing every message with the version's name.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionType;
import com.welvitro.ccollab.datamodel.client.listener.IVersionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TraceVersionListener implements IVersionListener
{
    private static final Log LOG = LogFactory.getLog(TraceVersionListener.class);

    /**
     * The name is used unchanged, so versions that share a name can't be told apart in the log.
     */
    private String getLogId(IVersion version)
    {
        return version.getName();
    }

    @Override
    public void titleChanged(IVersion version, String newTitle)
    {
        LOG.debug(getLogId(version) + " title changed to '" + newTitle + "'");
    }

    @Override
    public void versionTypeChanged(IVersion version, VersionType newVersionType)
    {
        LOG.debug(getLogId(version) + " version type changed to '" + newVersionType + "'");
    }

    @Override
    public void errorContentChanged(IVersion version, boolean isErrorContent)
    {
        LOG.debug(getLogId(version) + " error content changed to '" + isErrorContent + "'");
    }
}
