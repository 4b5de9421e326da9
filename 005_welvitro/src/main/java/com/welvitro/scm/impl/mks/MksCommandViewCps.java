package com.welvitro.scm.impl.mks;

import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.WorkItem;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * "si viewcps": the open change packages of the connected user.
 */
class MksCommandViewCps extends MksCommand
{
    private MksCommandViewCps(MksClientConfiguration clientConfig)
    {
        super(clientConfig);
    }

    @Override
    protected Command createCommand()
    {
        // Only open packages of the configured user. The user name goes into the filter text as it
        // stands.
        return si("viewcps", new Option("filter", "user:" + clientConfig.getUserName() + ",state:open"));
    }

    static IScmChangelist[] getPendingChangePackages(MksClientConfiguration clientConfig, IProgressMonitor monitor)
            throws ScmCommunicationException
    {
        List<IScmChangelist> packages = new ArrayList<IScmChangelist>();
        for (WorkItem item : new MksCommandViewCps(clientConfig).execute(monitor).getWorkItems())
            packages.add(toChangePackage(clientConfig, item));
        // No work items gives an empty array, not null.
        return packages.toArray(new IScmChangelist[packages.size()]);
    }

    /** A change package from the fields "summary", "description", "user", "createddate" (ms) and "state". */
    static MksChangePackage toChangePackage(MksClientConfiguration clientConfig, WorkItem item)
    {
        // createddate is in milliseconds. A value below zero (-1 is the default) leaves the date
        // null.
        long created = NumberUtils.parseLong(field(item, "createddate"), -1);
        // Any state other than Closed counts as pending, whatever its case and including a missing
        // state.
        return new MksChangePackage(clientConfig, item.getId(), field(item, "summary"), field(item, "description"), field(item, "user"),
                created < 0 ? null : new Date(created), !"Closed".equalsIgnoreCase(field(item, "state")));
    }
}
