package com.welvitro.scm.impl.mks;

import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An Integrity change package: a summary, a description and member revisions.
 */
public class MksChangePackage implements IScmChangelist
{
    private final MksClientConfiguration clientConfig;
    private final String id;
    private final String summary;
    private final String description;
    private final String user;
    private final Date created;
    private final boolean open;
    /** Member and revision of each entry. */
    final List<String[]> entries = new ArrayList<String[]>();

    MksChangePackage(MksClientConfiguration clientConfig, String id, String summary, String description, String user, Date created,
            boolean open)
    {
        this.clientConfig = clientConfig;
        this.id = id;
        this.summary = summary;
        this.description = description;
        this.user = user;
        this.created = created;
        this.open = open;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public int compareTo(Object o)
    {
        // Ids are compared as strings, so "10:1" sorts before "9:1". A different class of argument
        // throws ClassCastException.
        return id.compareTo(((MksChangePackage) o).id);
    }

    @Override
    public IScmClientConfiguration getClientConfiguration()
    {
        return clientConfig;
    }

    /** Such as "1234:5". */
    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public IScmCommitInfo getCommitInfo()
    {
        ScmCommitInfoSimple info = new ScmCommitInfoSimple();
        info.setAuthor(user);
        info.setDate(created);
        // The summary is used as the comment; the description is available only through
        // getDescription.
        info.setComment(summary);
        info.setAtomicTransactionId(id);
        info.setState(IScmCommitInfo.State.CONTROLLED);
        return info;
    }

    @Override
    public boolean isAtomic()
    {
        return true;
    }

    @Override
    public boolean isPending()
    {
        // A change package counts as pending while it is open.
        return open;
    }

    @Override
    public void checkAccessPermission(String user, IProgressMonitor monitor)
    {
        // Integrity does not support checking access permission
    }

    @Override
    public List<IScmVersion> getVersions(IProgressMonitor monitor)
    {
        List<IScmVersion> versions = new ArrayList<IScmVersion>(entries.size());
        for (String[] entry : entries)
            versions.add(new MksScmVersion(clientConfig, entry[0], entry[1]));
        return versions;
    }

    @Override
    public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor)
    {
        return null;
    }

    @Override
    public List<String> getChangelistLog()
    {
        return Collections.emptyList();
    }
}
