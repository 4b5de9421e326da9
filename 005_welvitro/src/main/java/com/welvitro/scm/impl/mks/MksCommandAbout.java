package com.welvitro.scm.impl.mks;

import com.mks.api.Command;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.NumberUtils;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * "si about": the product and version of the Integrity client.
 */
class MksCommandAbout extends MksCommand
{
    /**
     * The product title, its version text, and the year-style product version (such as 2009), or
     * -1 where the client does not tell.
     */
    static final class MksAbout
    {
        final String title;
        final String version;
        final int productVersion;

        MksAbout(String title, String version, int productVersion)
        {
            this.title = title;
            this.version = version;
            this.productVersion = productVersion;
        }
    }

    /**
     * Private, so callers go through getMksAbout.
     */
    private MksCommandAbout(MksClientConfiguration clientConfig)
    {
        super(clientConfig);
    }

    @Override
    protected Command createCommand()
    {
        return si("about");
    }

    /** What the client tells about itself, or null when it tells nothing. */
    static MksAbout getMksAbout(MksClientConfiguration clientConfig, IProgressMonitor monitor) throws ScmCommunicationException
    {
        Response response = new MksCommandAbout(clientConfig).execute(monitor);
        // Only the first work item is read. An empty response gives null rather than an MksAbout
        // full of nulls.
        if (response.getWorkItems().isEmpty())
            return null;
        WorkItem item = response.getWorkItems().get(0);
        // A missing title or version stays null. productVersion is parsed with -1 as the default,
        // which matches the -1 that MksAbout uses.
        return new MksAbout(field(item, "title"), field(item, "version"), NumberUtils.parseInteger(field(item, "productVersion"), -1));
    }
}
