package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An element in a view: the version the view selects, or a checked-out version compared against
 * its predecessor.
 */
public class ClearCaseLocalCheckout extends AbstractScmLocalCheckout {
    private final String version;
    private final String predecessor;

    ClearCaseLocalCheckout(ClearCaseClientConfiguration clientConfig, File file, String version, String predecessor) {
        super(clientConfig, file);
        this.version = version;
        this.predecessor = predecessor;
    }

    private boolean isCheckedOut() {
        // Checked-out version names end with CHECKEDOUT.
        return version.endsWith(ClearCaseVersion.CHECKEDOUT);
    }

    /**
     * The latest version of the element on another branch, such as "main" or "/main/dev", to
     * compare the checkout against instead of its predecessor.
     */
    public IScmVersion getBranchPredecessor(String branchName, IProgressMonitor monitor) throws ScmCommunicationException {
        // "dev" becomes "/main/dev", and a name starting with "/" is kept as is.
        String branch = branchName.startsWith("/") ? branchName : "/main/" + branchName;
        // "main" itself is the /main branch, not /main/main.
        if ("main".equals(branchName))
            branch = "/main";
        // BRANCH/LATEST is resolved by %Vn to a concrete version name.
        String latest = ((ClearCaseClientConfiguration) getClientConfiguration()).cleartool(monitor, "describe", "-fmt", "%Vn",
                ClearCaseDecoratedName.joinParts(getLocalPath().getPath(), branch + "/LATEST")).trim();
        return new ClearCaseScmVersion((ClearCaseClientConfiguration) getClientConfiguration(), getLocalPath().getPath(), latest);
    }

    @Override
    protected String loadDepotPath(IProgressMonitor monitor) {
        return getLocalPath().getPath();
    }

    @Override
    protected String loadLocalVersionName(IProgressMonitor monitor) {
        return version;
    }

    @Override
    protected IScmVersion loadBaseVersion(IProgressMonitor monitor) {
        // A checkout is based on its predecessor; otherwise the selected version is its own base.
        // An empty name gives no base.
        String base = isCheckedOut() ? predecessor : version;
        return base.isEmpty() ? null : new ClearCaseScmVersion((ClearCaseClientConfiguration) getClientConfiguration(), getLocalPath().getPath(), base);
    }

    @Override
    protected boolean loadModified(IProgressMonitor monitor) {
        return isCheckedOut();
    }

    @Override
    protected IScmCommitInfo.State loadState(IProgressMonitor monitor) {
        return IScmCommitInfo.State.CONTROLLED;
    }
}
