package com.welvitro.scm.impl.mks;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;

import java.io.File;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * PTC Integrity (MKS), through the Integrity API.
 */
public final class MksSystem extends AbstractScmSystem
{
    /**
     * The single instance, since the constructor is private.
     */
    public static final MksSystem INSTANCE = new MksSystem();

    private MksSystem()
    {
        super("PTC Integrity", "mks", Collections.singleton("integrity"), "PTC", "Server", "");
    }

    @Override
    public boolean supportsSubmittedAtomicChangelists()
    {
        return true;
    }

    @Override
    public String getSubmittedAtomicChangelistsText()
    {
        return "Change Packages";
    }

    @Override
    public boolean supportsLocalAtomicChangelists()
    {
        return true;
    }

    @Override
    public String getLocalAtomicChangelistsText()
    {
        return "Open Change Packages";
    }

    @Override
    public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
            throws ScmConfigurationException
    {
        try
        {
            return MksClientConfiguration.fromOptions(options, monitor);
        }
        catch (ScmCommunicationException e)
        {
            // Here a connection failure becomes a configuration error. The checkout variant
            // returns null instead.
            throw new ScmConfigurationException("Could not connect to Integrity: " + e.getMessage(), e);
        }
    }

    /**
     * A sandbox is recognised by the project.pj file at its root; null for other paths or when no
     * Integrity server can be reached.
     */
    @Override
    public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
            IProgressMonitor monitor)
    {
        File dir = checkout.getAbsoluteFile();
        // Walks up from the absolute path to the file system root until a directory holds
        // project.pj. The path itself is checked first.
        while (dir != null && !new File(dir, "project.pj").isFile())
            dir = dir.getParentFile();
        if (dir == null)
            return null;
        // If no server can be reached, the result is null, the same as for a path outside a
        // sandbox.
        try
        {
            return MksClientConfiguration.fromOptions(options, monitor);
        }
        catch (ScmCommunicationException e)
        {
            return null;
        }
    }

    @Override
    public Tuple<String> getNamedVersionDescription()
    {
        return Tuple.of("Member", "Revision");
    }
}
