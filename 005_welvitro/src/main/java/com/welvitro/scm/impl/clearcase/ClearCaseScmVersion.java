package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.common.AbstractScmVersion;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A version of an element, read through its version-extended path name FILE@@VERSION.
 */
public class ClearCaseScmVersion extends AbstractScmVersion {
    /** The version to compare against instead of the predecessor, or null. */
    private final String comparedVersion;

    ClearCaseScmVersion(ClearCaseClientConfiguration clientConfig, String path, String version) {
        this(clientConfig, path, version, null);
    }

    ClearCaseScmVersion(ClearCaseClientConfiguration clientConfig, String path, String version, String comparedVersion) {
        super(clientConfig, path, version);
        this.comparedVersion = comparedVersion;
    }

    /**
     * A version of an element whose file is no longer in the view; it is still read through its
     * version-extended path name.
     */
    public static IScmVersion getScmVersionFromDeletedFile(ClearCaseClientConfiguration clientConfig, File file, String version,
            IProgressMonitor monitor) {
        // Nothing is run here, so the monitor is closed at once.
        monitor.done();
        return new ClearCaseScmVersion(clientConfig, file.getAbsolutePath(), version);
    }

    private ClearCaseClientConfiguration getCcConfig() {
        return (ClearCaseClientConfiguration) getClientConfiguration();
    }

    private String getExtendedName() {
        // For example, "/vobs/p/a.c@@/main/3".
        return getDepotPath() + ClearCaseDecoratedName.SEPARATOR + getVersion();
    }

    @Override
    public String getFullyQualifiedVersion() {
        return getExtendedName();
    }

    @Override
    protected IScmCommitInfo loadVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException {
        // The limit of 4 keeps a multi-line comment whole in the last element.
        String[] lines = getCcConfig().cleartool(monitor, "describe", "-fmt", "%u\\n%Nd\\n%o\\n%Nc", getExtendedName()).split("\r?\n", 4);
        ScmCommitInfoSimple info = new ScmCommitInfoSimple();
        info.setAuthor(lines[0]);
        info.setDate(lines.length > 1 ? ClearCaseUtils.parseDate(lines[1]) : null);
        info.setAtomicTransactionId(getVersion());
        // An mkelem operation, or a version ending in "/1" such as /main/1 or /main/dev/1, counts
        // as adding.
        info.setState(lines.length > 2 && lines[2].startsWith("mkelem") || getVersion().endsWith("/1")
                ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
        info.setComment(lines.length > 3 ? lines[3].trim() : "");
        return info;
    }

    /**
     * Copies the version out with "cleartool get" and reads the copy.
     */
    @Override
    public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
        File copy = null;
        try {
            copy = PathUtils.createTempFile("ccollab-cc", ".tmp");
            // Only the unique name is kept; cleartool get creates the file itself.
            Files.delete(copy.toPath());
            getCcConfig().cleartool(monitor, "get", "-to", copy.getPath(), getExtendedName());
            byte[] content = Files.readAllBytes(copy.toPath());
            // A maxContentSize of zero or less means no limit. With a limit of 4, 10 bytes are cut
            // to the first 4.
            return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
        } catch (IOException e) {
            throw new ScmCommunicationException(e);
        } finally {
            // The copy is removed on every path, including failures.
            if (copy != null)
                copy.delete();
        }
    }

    /**
     * This version and its predecessors, as "cleartool describe" names them; the version to
     * compare against comes first where one is given.
     */
    @Override
    public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException {
        List<IScmVersion> history = new ArrayList<IScmVersion>();
        // The compared version goes right after this one, so get(1) is the comparison target.
        // Passing numVersions - 1 keeps the total at numVersions. With numVersions 1, it is
        // ignored.
        if (comparedVersion != null && numVersions > 1) {
            history.add(this);
            history.addAll(new ClearCaseScmVersion(getCcConfig(), getDepotPath(), comparedVersion).getHistory(numVersions - 1, monitor));
            return history;
        }
        ClearCaseScmVersion version = this;
        while (version != null && history.size() < numVersions) {
            history.add(version);
            // One describe per step; an empty %PVn ends the chain at the element's first version.
            String predecessor = getCcConfig().cleartool(monitor, "describe", "-fmt", "%PVn", version.getExtendedName()).trim();
            version = predecessor.isEmpty() ? null : new ClearCaseScmVersion(getCcConfig(), getDepotPath(), predecessor);
        }
        return history;
    }
}
