package com.welvitro.scm.impl.mks;

import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.ScmUncontrolledFileException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * "si viewsandbox": the members of the sandbox holding a path, with their member revisions and
 * whether their working files changed ("wfdelta").
 */
class MksCommandViewSandbox extends MksCommand
{
    private final File path;
    private final boolean changedOnly;

    private MksCommandViewSandbox(MksClientConfiguration clientConfig, File path, boolean changedOnly)
    {
        super(clientConfig);
        this.path = path;
        this.changedOnly = changedOnly;
    }

    @Override
    protected Command createCommand()
    {
        // si runs in the directory itself, or in the parent of a file. getAbsoluteFile gives a
        // bare file name a parent.
        File dir = path.isDirectory() ? path : path.getAbsoluteFile().getParentFile();
        // recurse lists members in subdirectories too.
        Command command = si("viewsandbox", new Option("cwd", dir.getAbsolutePath()), new Option("recurse"));
        if (changedOnly)
            command.addOption(new Option("filter", "changed:working"));
        // A file is selected by its name, relative to cwd. For a directory nothing is selected.
        if (!path.isDirectory())
            command.addSelection(path.getName());
        return command;
    }

    /**
     * The members at or below the path; only the changed ones when modifiedOnly.
     *
     * @throws ScmUncontrolledFileException when the path is in no sandbox
     */
    static List<IScmLocalCheckout> getMembers(MksClientConfiguration clientConfig, File path, boolean modifiedOnly,
            IProgressMonitor monitor) throws ScmCommunicationException
    {
        Response response;
        try
        {
            response = new MksCommandViewSandbox(clientConfig, path, modifiedOnly).execute(monitor);
        }
        catch (ScmCommunicationException e)
        {
            // Any failure of the command, not only a path outside a sandbox, is reported as an
            // uncontrolled path.
            throw new ScmUncontrolledFileException(MksSystem.INSTANCE, path);
        }
        // Must match the cwd of createCommand, so that relative member names resolve against the
        // directory si ran in.
        File dir = path.isDirectory() ? path : path.getAbsoluteFile().getParentFile();
        List<IScmLocalCheckout> members = new ArrayList<IScmLocalCheckout>();
        for (WorkItem item : response.getWorkItems())
        {
            // Items of any other type are skipped.
            if (!"member".equals(field(item, "type")))
                continue;
            File file = new File(field(item, "name"));
            if (!file.isAbsolute())
                file = new File(dir, field(item, "name"));
            // Only the exact value yes marks the working file as modified.
            members.add(new MksLocalCheckout(clientConfig, file, field(item, "memberrev"), "yes".equals(field(item, "wfdelta"))));
        }
        return members;
    }
}
