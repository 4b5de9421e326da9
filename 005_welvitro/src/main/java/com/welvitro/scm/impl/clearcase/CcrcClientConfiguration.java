/*
 * Adapts a ClearCase remote client (CCRC) session to the client configuration inherited from
 * ClearCaseClientConfiguration. Version lookup, local checkouts and the modified-file listing are
 * answered through the CcProvider held by the CcrcConnection, while activity reads and commits
 * throw ScmCommunicationException. The connection's validate must have run before any
 * provider-backed method, because getProvider rejects a null provider. The longer methods split
 * one progress monitor into sub-monitors of one unit each, and every failure they hit is rethrown
 * as ScmCommunicationException.
 */
package com.welvitro.scm.impl.clearcase;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.cc.CcDirectory;
import com.ibm.rational.wvcm.stp.cc.CcFile;
import com.ibm.rational.wvcm.stp.cc.CcProvider;
import com.ibm.rational.wvcm.stp.cc.CcVersion;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * IScmClientConfiguration implementation for CCRC. It is the ClearCase client configuration of
 * the jobs that ask for one, but reads no activities and checks nothing in: those go through
 * cleartool in a view.
 */
public class CcrcClientConfiguration extends ClearCaseClientConfiguration {
    private static final Log LOG = LogFactory.getLog(CcrcClientConfiguration.class);

    /**
     * Shared message for the three operations this configuration rejects: getAllActivities,
     * getActivities and commit.
     */
    private static final String NOT_THROUGH_CCRC = "ClearCase activities and check-ins go through cleartool in a view, "
            + "not through the ClearCase remote client: leave out the CCRC server URL and work in the view";

    private final CcrcConnection connection;

    /**
     * The five CcVersion properties fetched for a resolved version before it is wrapped in a
     * CcrcVersion.
     */
    private PropertyRequestItem.PropertyRequest getPropertyRequestForVersionName() {
        return new PropertyRequestItem.PropertyRequest(new PropertyRequestItem[] {CcVersion.VERSION_NAME,
                CcVersion.COMMENT, CcVersion.CREATOR_LOGIN_NAME, CcVersion.PREDECESSOR,
                CcVersion.CONTENT_IDENTIFIER});
    }


    public CcrcClientConfiguration(CcrcConnection connection) {
        // All three superclass arguments are null, so the overrides here read the server, the user
        // and the provider from connection instead.
        super(null, null, null);
        this.connection = connection;
    }

    @Override
    public List<ClearCaseActivity> getAllActivities(IProgressMonitor monitor) throws ScmCommunicationException {
        throw new ScmCommunicationException(NOT_THROUGH_CCRC);
    }

    @Override
    public List<ClearCaseActivity> getActivities(List<String> names, IProgressMonitor monitor) throws ScmCommunicationException {
        throw new ScmCommunicationException(NOT_THROUGH_CCRC);
    }

    @Override
    public void commit(List<File> files, String comment, IProgressMonitor monitor) throws ScmCommunicationException {
        throw new ScmCommunicationException(NOT_THROUGH_CCRC);
    }

    @Override
    public String getDisplayableConfiguration() {
        // Built only from the stored URL and username, so it makes no server round trip and works
        // even before validate.
        return "Connected to " + connection.getServerUrl() + " as " + connection.getUsername();
    }

    @Override
    public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout checkout, IScmVersion version, IScmChangelist atomicChange)
            throws ScmConfigurationException, ScmCommunicationException {
        // Only the host part of the server URL is used; the checkout, version and changelist
        // arguments are ignored, and a malformed URL surfaces as ScmConfigurationException from
        // getHost.
        return new ScmConnectionParameters(connection.getHost());

    }

    @Override
    public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException {
        // Status is only the displayable string logged at debug level; the monitor is not used and
        // the server is not contacted.
        LOG.debug(getDisplayableConfiguration());
    }

    @Override
    public String getUserName() {
        return connection.getUsername();
    }

    @Override
    public IScmLocalCheckout getLocalCheckout(File path, IProgressMonitor monitor) throws ScmCommunicationException {
        try {
            // Configuration errors while resolving the path are rethrown with their message only,
            // so the original cause is not chained.
            CcrcFile ccrcFile = CcrcFile.fromFile(connection.getProvider(), path, monitor);
            return new CcrcLocalCheckout(this, path, ccrcFile);
        } catch (ScmConfigurationException e) {
            throw new ScmCommunicationException(e.getMessage());

        }
    }

    @Override
    public IScmVersion getVersion(Tuple<String> versionSpec, IProgressMonitor monitor) throws ScmCommunicationException {
        CcrcScmVersion scmVersion = null;
        try {
            // Three units, one each for resolving the local file, reading its depot path and
            // building the version; the version resolution before them reports no progress.
            monitor.beginTask("get Specific Version", 3);

            // Element 0 is the file path and element 1 the version name; both are required and are
            // checked for null before any server call.
            String versionedFilePath = versionSpec.get(0);
            String specificVersionName = versionSpec.get(1);

            if (versionedFilePath == null) {
                throw new ScmCommunicationException("Invalid file input!");
            }

            if (specificVersionName == null) {
                throw new ScmCommunicationException("Invalid version input!");
            }

            CcProvider provider = connection.getProvider();
            // The path and version name are joined into one decorated ClearCase name, and
            // doResolve on that location returns the version resource, which is cast to CcVersion.
            StpLocation stpLocation = provider.filePathLocation(StpProvider.Domain.CLEAR_CASE,
                    new File(ClearCaseDecoratedName.joinParts(versionedFilePath, specificVersionName)));

            CcVersion specificVersion =
                    (CcVersion) provider.ccFile(stpLocation).doResolve();

            specificVersion =
                    (CcVersion) specificVersion.doReadProperties(getPropertyRequestForVersionName());

            CcrcVersion ccrcVersion = new CcrcVersion(specificVersion);

            File file = new File(versionedFilePath);
            CcrcFile ccrcFile = CcrcFile.fromFile(connection.getProvider(), file,
                    new SubProgressMonitor(monitor, 1));
            String depotPath = ccrcFile.getDepotPath(new SubProgressMonitor(monitor, 1));
            scmVersion = CcrcScmVersion.create(this, file,
                    depotPath, ccrcVersion, new SubProgressMonitor(monitor, 1));

        } catch (ScmConfigurationException e) {
            throw new ScmCommunicationException(e.getMessage());
        } catch (WvcmException e) {
            throw new ScmCommunicationException(e);
        } finally {
            // Runs on success and on every thrown exception, so callers always see the monitor
            // finished.
            monitor.done();
        }

        return scmVersion;
    }

    @Override
    public List<IScmLocalCheckout> getModifiedFiles(File directory, IProgressMonitor monitor) throws ScmCommunicationException {
        // Three units: resolving the directory, fetching the aggregated checkout list, and the
        // per-checkout loop.
        monitor.beginTask("Enumerating local checkouts", 3);
        CcDirectory ccDir = null;
        try {
            // The anonymous resolver supplies only the provider lookup for a directory; both catch
            // arms wrap whatever the resolution throws as ScmCommunicationException.
            ccDir = new CcrcLocationResolver<CcDirectory>() {
                @Override
                protected CcDirectory getLocationResource(CcProvider provider, StpLocation location) {
                    return provider.ccDirectory(location);
                }
            }.resolve(connection.getProvider(), directory, new SubProgressMonitor(monitor, 1));
        } catch (WvcmException e) {
            throw new ScmCommunicationException(e);
        } catch (Exception e) {
            throw new ScmCommunicationException(e);
        }
        CcrcDirectory ccrcDir = new CcrcDirectory(ccDir);
        ResourceList<CcFile> list = ccrcDir.getAggregatedCheckoutList(new SubProgressMonitor(monitor, 1));
        List<CcrcFile> checkouts = new ArrayList<CcrcFile>(list.size());
        for (CcFile ccFile : list) {
            checkouts.add(new CcrcFile(ccFile));
        }
        List<IScmLocalCheckout> modifiedFiles = new ArrayList<IScmLocalCheckout>(checkouts.size());
        SubProgressMonitor loopMonitor = new SubProgressMonitor(monitor, 1);
        // One unit per checkout, each consumed by the getClientPath call for that checkout.
        loopMonitor.beginTask("Finding modified files in local checkouts", checkouts.size());
        for (CcrcFile checkout : checkouts) {
            File localPath = checkout.getClientPath(new SubProgressMonitor(loopMonitor, 1));
            // filter out directories
            if (localPath.isFile()) {
                // isFile is also false for a path that does not exist on disk, so such checkouts
                // are dropped along with directories.
                modifiedFiles.add(new CcrcLocalCheckout(this, localPath, checkout));
            }
        }

        loopMonitor.done();
        monitor.done();
        return modifiedFiles;
    }

    @Override
    public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) throws ScmCommunicationException {
        return null;
    }

    @Override
    public IScmChangelist getChangelist(String id, IProgressMonitor monitor) throws ScmCommunicationException {
        return null;
    }

    @Override
    public IScmSystem getScmSystem() {
        // Every instance reports the same shared ClearCaseSystem singleton.
        return ClearCaseSystem.INSTANCE;
    }
}
