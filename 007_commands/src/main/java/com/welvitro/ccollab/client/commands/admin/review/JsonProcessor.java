/*
 * Turns SCM changes into JSON changelist descriptors and uploads them, with a zip of file content,
 * to a review through the Collaborator JSON API. Callers build a changelist with createChangelist,
 * add versions with createVersion, link each current version to its base with setPrevious, and set
 * checksums with setMd5. Content arrives in one of two ways: processChangeset builds the
 * changelist and its zip in one step, while processContent followed by processChangelist share the
 * targetZip field. Both upload paths go through uploadChangelist and store the number the server
 * returns in the shared closureResponse.
 */
package com.welvitro.ccollab.client.commands.admin.review;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.Action;
import com.welvitro.collaborator.json.interfaces.review.materials.BaseVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.CommitInfo;
import com.welvitro.collaborator.json.interfaces.review.materials.PreviousVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.Source;
import com.welvitro.collaborator.json.interfaces.review.materials.VersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.io.ContentBlob;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class JsonProcessor implements IProcessor<BaseVersionDescriptor, ChangelistDescriptor>{

    /**
     * Review the uploaded changelist is attached to; copied into each AddFilesRequest.
     */
    final Integer         reviewId;

    final IScmConnectionParameters connectionParams;

    final AbstractReviewCommand command;

    /**
     * Receives the number returned by the upload, so callers can read it after processing ends.
     */
    final ClosureReturn<Integer> closureResponse;

    /**
     * Zip written by processContent and read by processChangelist; it stays null until
     * processContent runs.
     */
    private File          targetZip;
    final IScmSystem      system;

    public JsonProcessor( Integer reviewId,
                          IScmSystem system,
                          IScmConnectionParameters connectionParams,
                          ClosureReturn<Integer> closureResponse,
                          AbstractReviewCommand command) {
        this.reviewId = reviewId;
        this.connectionParams = connectionParams;
        this.closureResponse = closureResponse;
        this.command = command;
        this.system = system;
    }

    /**
     * Nothing to check before processing; all the work happens in the process methods.
     */
    @Override
    public void validate(IProgressMonitor progressMonitor) throws CollabClientException {
    }

    @Override
    public void processChangeset( String restrictedFilePattern,
                                  Scm.ChangesetParameters params,
                                  IProgressMonitor monitor)
                                                           throws CollabClientException {
        try {
            // The zip is created empty here so that Scm.buildChangeset can fill it with the
            // content of the changed files before the upload.
            File targetZipFile = PathUtils.createTempFile( "store-", ".zip" );
            ChangelistDescriptor changelist = Scm.buildChangeset( restrictedFilePattern, null, params,
                                                       this.system,
                                                       this.connectionParams,
                                                       targetZipFile,
                                                       monitor );
            closureResponse.set( uploadChangelist( changelist, targetZipFile, monitor ) );

        } catch( IOException e ) {
            // IOException from the temp file or from building the changeset is rethrown as
            // CollabClientException, keeping the original as the cause.
            throw new CollabClientException( e.getMessage(), e );
        }
        // Reported only after a successful upload, because any exception above leaves the method
        // first.
        monitor.subTask( "Changes successfully attached to review " + closureResponse.get() );
    }

    @Override
    public void processChangelist( ChangelistDescriptor changelist,
                                   IProgressMonitor monitor)
                                                            throws CollabClientException {
        // Needs processContent to have run first, since targetZip is only set there; the
        // descriptor then names the zip the server will receive alongside it.
        changelist.setZipName( targetZip.getName() );
        closureResponse.set( uploadChangelist( changelist, targetZip, monitor ) );
        monitor.subTask( "Changes successfully attached to review " + closureResponse.get() );
    }

    @Override
    public ChangelistDescriptor createChangelist( boolean isLocal,
                                                  Date date,
                                                  String author,
                                                  String comment) {
        ChangelistDescriptor changelist = JsonUtils.create( ChangelistDescriptor.class );
        changelist.setScmToken( ScmUtils.getScmTokenFromSystem( system ) );
        // Starts with an empty mutable list so createVersion can append current versions to it.
        changelist.setVersions( new ArrayList<>() );
        // A null connectionParams, as returned for the none SCM by getScmDiffConnectionParameters,
        // leaves the parameter list null.
        changelist.setScmConnectionParameters( connectionParams==null ? null : connectionParams.asList() );
        CommitInfo info = JsonUtils.create( CommitInfo.class );
        changelist.setCommitInfo( info );
        info.setLocal( isLocal );
        info.setDate( date );
        info.setAuthor( author );
        info.setComment( comment );
        // Records the client's GUID as the host the commit came from.
        info.setHostGuid( ConfigUtils.getClientGuid() );
        return changelist;
    }

    @Override
    public BaseVersionDescriptor createVersion( ChangelistDescriptor changelist,
                                                String scmPath,
                                                String scmName,
                                                ChangeType type,
                                                FileSource source,
                                                boolean isPrevious) {
        BaseVersionDescriptor version;
        // A previous (base) version gets its own copy of the changelist's commit info and is not
        // added to the changelist's versions list; it is reached only by linking it to a current
        // version through setPrevious.
        if( isPrevious ) {
            version = JsonUtils.create( PreviousVersionDescriptor.class );
            setVersionInfo( version, scmPath, scmName, type, source );
            CommitInfo info = JsonUtils.create( CommitInfo.class );
            ((PreviousVersionDescriptor) version).setCommitInfo( info );

            // Each field is copied one at a time, so later changes to the changelist's CommitInfo
            // do not reach this version's copy.
            CommitInfo commit = changelist.getCommitInfo();
            info.setAuthor( commit.getAuthor() );
            info.setComment( commit.getComment() );
            info.setDate( commit.getDate() );
            info.setHostGuid( commit.getHostGuid() );
            info.setScmId( commit.getScmId() );
            info.setLocal( commit.isLocal() );
        }else{
            version = JsonUtils.create( VersionDescriptor.class );
            setVersionInfo( version, scmPath, scmName, type, source );
            // Only current versions are listed directly on the changelist.
            changelist.getVersions().add( (VersionDescriptor) version );
        }
        return version;
    }

    private void setVersionInfo( BaseVersionDescriptor version,
                                 String scmPath,
                                 String scmName,
                                 ChangeType type,
                                 FileSource source) {
        version.setScmPath( scmPath );
        version.setScmVersionName( scmName );
        // Maps by constant name, so ChangeType and Action, and FileSource and Source, must share
        // constant names; Enum.valueOf throws IllegalArgumentException for a name with no match.
        version.setAction( Action.valueOf( type.name() ) );
        version.setSource( Source.valueOf( source.name() ) );
    }

    @Override
    public void setMd5( BaseVersionDescriptor version,
                        String md5) {
        version.setMd5( md5 );
    }

    @Override
    public void setPrevious( BaseVersionDescriptor version,
                             BaseVersionDescriptor previous) {
        // Only a current VersionDescriptor can take a base, and that base must be a
        // PreviousVersionDescriptor; any other pairing, including null, is rejected.
        if( version instanceof VersionDescriptor && previous instanceof PreviousVersionDescriptor ){
            ((VersionDescriptor) version).setBaseVersion( (PreviousVersionDescriptor) previous );
        }else{
            throw new IllegalArgumentException( "Invalid version type parameters detected" );
        }
    }

    @Override
    public void processContent( ContentBlob blob) throws IOException {
        // A fresh temp file each call, so a later call replaces the zip that processChangelist
        // will upload.
        targetZip = PathUtils.createTempFile( "store-", ".zip" );
        blob.toZipFile( targetZip );
    }

    /**
     * Nothing left to send here; content goes out with the changelist in uploadChangelist.
     */
    @Override
    public void submitContent() {
    }

    public static IScmConnectionParameters getScmDiffConnectionParameters( IScmSystem scmSystem,
                                                                           IScmClientConfiguration config)
                                                                                                     throws ScmCommunicationException,
                                                                                                     ScmConfigurationException {
        // The none SCM has no connection to describe, so no parameters are returned.
        if( NoneSystem.INSTANCE.equals( scmSystem ) ) {
            return null;
        }
        if( config == null ) {
            // Without a client configuration, parameters are built from the fixed name "diffs" and
            // the SCM system's token.
            return new ScmConnectionParameters( "diffs", scmSystem.getToken() );
        }else{
            return config.getServerConfiguration( null, null, null );
        }
    }

    /**
     * Sends a single changelist and a single zip in one addFiles request and returns the int that
     * addFiles gives back.
     */
    private Integer uploadChangelist( ChangelistDescriptor changelist,
                                      File targetZipFile,
                                      IProgressMonitor monitor) throws CollabClientException {
        AddFilesRequest request =  JsonUtils.create( AddFilesRequest.class );
        request.setReviewId( reviewId );
        request.setChangelists( new ArrayList<>());
        request.getChangelists().add( changelist );
        List<File> attachedFiles = new ArrayList<>( );
        attachedFiles.add( targetZipFile );
        // Asks the owning command for an API client so the upload uses that command's connection
        // settings.
        CollaboratorJsonApi jsonApi = command.createJsonApi();
        int reviewId = jsonApi.reviewApi().reviewMaterialsApi().addFiles( request, attachedFiles );
        return reviewId;
    }
}
