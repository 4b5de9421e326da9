package com.welvitro.scm.impl.mks;

import com.mks.api.Command;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.welvitro.cmdline.ScmCommunicationException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * "si viewcp ID": a change package; its first work item is the package, each further one an entry
 * with the fields "member" and "revision".
 */
class MksCommandViewCp extends MksCommand
{
    private final String id;

    private MksCommandViewCp(MksClientConfiguration clientConfig, String id)
    {
        super(clientConfig);
        this.id = id;
    }

    @Override
    protected Command createCommand()
    {
        Command command = si("viewcp");
        // The change package ID is the selection, not an option.
        command.addSelection(id);
        return command;
    }

    static MksChangePackage getChangePackage(MksClientConfiguration clientConfig, String id, IProgressMonitor monitor)
            throws ScmCommunicationException
    {
        Response response = new MksCommandViewCp(clientConfig, id).execute(monitor);
        List<WorkItem> items = response.getWorkItems();
        // No work items gives null, not an empty package.
        if (items.isEmpty())
            return null;
        MksChangePackage changePackage = MksCommandViewCps.toChangePackage(clientConfig, items.get(0));
        // Skips the first item, which is the package itself. Each later item becomes a {member,
        // revision} pair, with null for a missing field.
        for (WorkItem entry : items.subList(1, items.size()))
            changePackage.entries.add(new String[] {field(entry, "member"), field(entry, "revision")});
        return changePackage;
    }
}
