package com.welvitro.scm.impl.mks;

import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.common.AbstractScmVersion;
import com.welvitro.util.NumberUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A revision of an Integrity member.
 */
class MksScmVersion extends AbstractScmVersion
{
    MksScmVersion(MksClientConfiguration clientConfig, String member, String revision)
    {
        super(clientConfig, member, revision);
    }

    /** The revision of the member, or null when the member does not have it. */
    static MksScmVersion getVersion(MksClientConfiguration clientConfig, String member, String revision, IProgressMonitor monitor)
    {
        // Loading the commit info shows the revision exists. Any ScmCommunicationException while
        // loading gives null.
        MksScmVersion version = new MksScmVersion(clientConfig, member, revision);
        try
        {
            version.getCommitInfo(monitor);
            return version;
        }
        catch (ScmCommunicationException e)
        {
            return null;
        }
    }

    private MksClientConfiguration getMksConfig()
    {
        return (MksClientConfiguration) getClientConfiguration();
    }

    /**
     * Runs si with the revision option and the member as the selection, then returns the first
     * work item. An empty answer throws, naming the member and revision.
     */
    private WorkItem run(final String command, IProgressMonitor monitor) throws ScmCommunicationException
    {
        Response response = new MksCommand(getMksConfig())
        {
            @Override
            protected Command createCommand()
            {
                Command c = si(command, new Option("revision", getVersion()));
                c.addSelection(getDepotPath());
                return c;
            }
        }.execute(monitor);
        if (response.getWorkItems().isEmpty())
            throw new ScmCommunicationException("si " + command + " returned nothing for " + getDepotPath() + " " + getVersion());
        return response.getWorkItems().get(0);
    }

    @Override
    public String getFullyQualifiedVersion()
    {
        // The member and the revision, separated by a space, e.g. "/work/a.c 1.2".
        return getDepotPath() + " " + getVersion();
    }

    /** Author, date (milliseconds since 1970), description and state from "si revisioninfo". */
    @Override
    protected IScmCommitInfo loadVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException
    {
        WorkItem item = run("revisioninfo", monitor);
        ScmCommitInfoSimple info = new ScmCommitInfoSimple();
        info.setAuthor(MksCommand.field(item, "author"));
        // date is milliseconds since 1970. A value below zero (-1 is the default) leaves the date
        // null.
        long date = NumberUtils.parseLong(MksCommand.field(item, "date"), -1);
        info.setDate(date < 0 ? null : new Date(date));
        info.setComment(MksCommand.field(item, "description"));
        info.setAtomicTransactionId(getVersion());
        // Only revision 1.1 counts as the adding revision. Every other revision is CONTROLLED.
        info.setState("1.1".equals(getVersion()) ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
        return info;
    }

    /** The revision's content from "si viewrevision". */
    @Override
    public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
    {
        String text = MksCommand.field(run("viewrevision", monitor), "content");
        // A missing content field gives an empty array. Otherwise the text is encoded as UTF-8.
        byte[] content = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        // A maxContentSize of zero or less means no limit. Longer content is cut to that many
        // bytes.
        return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
    }

    /** This revision and its predecessors on its branch: 1.3, 1.2, 1.1. */
    @Override
    public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
    {
        List<IScmVersion> history = new ArrayList<IScmVersion>();
        history.add(this);
        String[] parts = getVersion().split("\\.");
        int last = NumberUtils.parseInteger(parts[parts.length - 1], 0);
        // This version is always first, even when numVersions is zero or less. A last part of 1 or
        // less adds nothing (0 is the parse default).
        for (int r = last - 1; r >= 1 && history.size() < numVersions; r--)
        {
            parts[parts.length - 1] = Integer.toString(r);
            history.add(new MksScmVersion(getMksConfig(), getDepotPath(), String.join(".", parts)));
        }
        return history;
    }
}
