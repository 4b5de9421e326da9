/*
 * Uploads local files to a review as new content with no previous version. executeJson
 * canonicalizes the file list and looks up which SCM client configuration manages each file,
 * falling back to the no-SCM system when detection fails or yields no checkout. It then groups the
 * checkouts by configuration, builds changesets for each group and packs each changeset into a
 * temporary zip. All changelist descriptors go into one AddFilesRequest, which is sent with the
 * zips. The relativeTo and separateChangelists options only change how files under the no-SCM
 * system are grouped and named.
 */
package com.welvitro.ccollab.client.commands;

import com.google.common.base.Function;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.SetMultimap;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.IFileListRef;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.progress.IteratorWithProgress;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.common.ScmLocalCheckoutWrapper;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.FileMath;
import com.welvitro.util.PathUtils;
import com.welvitro.util.Strings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Command line command that uploads files to review.
 */
@SuppressWarnings("unused")
public final class CommandAddFiles extends AbstractCreateReviewCommand {

	/**
	 * Command descriptor for command line parser.
	 */
	public final static ICommandDescriptor DESCRIPTOR = initCommandDescriptor();

	/**
	 * Built once: every system in ScmUtils.SCMS plus NoneSystem, in that order.
	 * groupCheckoutsByScmSystem hands it to requireScm for each file.
	 */
	private final static List<IScmSystem> ERROR_SYSTEMS = initScmSystems();

	private final static String DEFAULT_UPLOAD_COMMENT = "Local changes";

	private final static Log LOG = LogFactory.getLog( CommandAddFiles.class );

	/**
	 * Becomes the comment of every changeset built in processChangesets unless the option
	 * overrides it.
	 */
	private String uploadComment = DEFAULT_UPLOAD_COMMENT;
	/**
	 * When null, getRelativePathCheckouts returns the checkouts unchanged, so unmanaged files keep
	 * their own depot paths.
	 */
	private File relativeTo = null;

	private IFileListRef[] fileRefs;
	/**
	 * Read only in getChangesets, and only for NoneSystem groups; when true, each unmanaged file
	 * gets its own changeset and therefore its own zip and changelist.
	 */
	private Boolean separateChangelists = false;

	/**
	 * Passes a null SCM descriptor collection, so the command is not tied to one SCM system; the
	 * help text is the user-facing description of the options.
	 */
	private static ICommandDescriptor initCommandDescriptor() {
		ICommandDescriptor result = new SimpleCommandDescriptor(
			CommandAddFiles.class,
			"addfiles",
			"attaches local files to a review without diffs",
			"Uploads local files to the " + Product.current.getProductName() + " server.  " +
				"Files are uploaded without a \"previous version\" so the entire file will " +
				"be shown without differences.\n\n" +
				"If you upload the same file path on more than one occasion, the server will " +
				"start making diffs of each version against the previous.\n\n" +
				"The server displays the full file system path of the files, unless you specify " +
				"the --relative-to option.\n\n" +
				"It is an error to specify a directory or a file that does not exist.\n\n" +
				"For example, to upload files foo.txt and c:\\dev\\bar.txt into a brand new review:" +
				"\n\n\tccollab addfiles new foo.txt c:\\dev\\bar.txt" +
                "\n\nTo upload file c:\\dev\\bar.txt into review #62:" +
                "\n\n\tccollab addfiles 62 c:\\dev\\bar.txt",
            //--------------------------------- 80 COLUMNS WIDE ---------------------------------------
            (Collection<ScmSystemDescriptor>) null
        );
        return result;
    }

	private static List<IScmSystem> initScmSystems() {
		ImmutableList.Builder<IScmSystem> result = new ImmutableList.Builder<IScmSystem>();
		result.addAll( ScmUtils.SCMS );
		result.add( NoneSystem.INSTANCE );
		return result.build();
	}

	/**
	 * Runs the base checks first, then checks the canonical file list and stops at the first null,
	 * missing or directory entry.
	 */
	@Override
	public void validate() throws ValidateBean.ValidationException {
		super.validate();

		for ( File file : getFiles() ) {
			if ( file == null )
				throw new ValidateBean.ValidationException( "NULL file given." );
			if ( !file.exists() )
				throw new ValidateBean.ValidationException( "File does not exist: " + file );
			if ( file.isDirectory() )
				throw new ValidateBean.ValidationException( "Expected file but found directory: " + file );
		}
	}

	/**
	 * Progress is split 25 ticks for SCM lookup, 25 for building the request and the rest for the
	 * upload. The id returned is the one the server reports from addFiles, not necessarily the
	 * reviewId passed in.
	 */
	@Override
	protected int executeJson( Integer reviewId, IProgressMonitor monitor ) throws CollabClientException {
		monitor.subTask( "Attaching files to review" );
		monitor.beginTask( "Attaching files to Review", 100 );

		List<File> files = getFiles();
		if ( files.isEmpty() )
			throw new CollabClientException( "No files given" );

		// Progress - 25
		monitor.subTask( "Getting SCM information for files" );
		SetMultimap<IScmClientConfiguration, IScmLocalCheckout> checkoutsBySCMSystem = groupCheckoutsByScmSystem(
			files, new SubProgressMonitor( monitor, 25 ) );
		// Checks the monitor after the SCM lookup and before any temporary zips are created.
		checkAbort( monitor );

		AddFilesRequest request = JsonUtils.create( AddFilesRequest.class );
		request.setReviewId( reviewId );
		// Filled alongside request's changelists, so the zip at index i belongs to the descriptor
		// at index i across all configurations.
		List<File> attachedFiles = new ArrayList<File>();

		// Progress - 25
		fillRequest( request, attachedFiles, checkoutsBySCMSystem, new SubProgressMonitor( monitor, 25 ) );
		// Progress - 50
		monitor.subTask( "Sending file contents to " + Product.current.getProductName() + " server" );
		CollaboratorJsonApi jsonApi = createJsonApi();
		// Sends the request and every temporary zip in one call.
		int resultReviewId = jsonApi.reviewApi().reviewMaterialsApi().addFiles( request, attachedFiles );
		// Progress - 100
		monitor.subTask( "Local changes successfully attached to review with id " + resultReviewId );
		monitor.done();

		return resultReviewId;
	}

	/**
	 * Handles one configuration per pass. For each, it takes the server parameters from the first
	 * checkout the set's iterator yields and gets the changesets for that group. It turns each
	 * changeset into a descriptor and a zip, then adds them to the request's list. Each
	 * configuration asks for 10 plus 15 ticks of the 25-tick task.
	 */
	private void fillRequest( AddFilesRequest request, List<File> attachedFiles,
	                          SetMultimap<IScmClientConfiguration, IScmLocalCheckout> checkoutsBySCMSystem,
	                          IProgressMonitor monitor ) throws CollabClientException {
		monitor.beginTask( "Preparing request", 25 );
		List<ChangelistDescriptor> changelists = new ArrayList<ChangelistDescriptor>();
		request.setChangelists( changelists );

		// Progress - 25
		for ( IScmClientConfiguration config : checkoutsBySCMSystem.keySet() ) {
			IScmSystem system = config.getScmSystem();
			IScmConnectionParameters params = null;
			Set<IScmLocalCheckout> checkouts = checkoutsBySCMSystem.get( config );
			// groupCheckoutsByScmSystem puts at least one checkout under every key, and
			// HashMultimap keeps no empty keys, so this branch runs for each key; the chosen
			// checkout is whichever the hash set returns first.
			if ( !checkouts.isEmpty() )
				params = config.getServerConfiguration( checkouts.iterator().next(), null, null );
			Set<ScmChangeset> changesets = getChangesets( checkoutsBySCMSystem, config, system,
				new SubProgressMonitor( monitor, 10 ) );
			// Progress - 25
			try {
				List<ChangelistDescriptor> descriptors = processChangesets( changesets, system, params,
					attachedFiles, new SubProgressMonitor( monitor, 15 ) );
				changelists.addAll( descriptors );
			} catch ( IOException e ) {
				// IOException can come from creating the temporary zip or from Scm.buildChangeset;
				// it is rethrown as the command's own exception type.
				throw new CollabClientException( e );
			}
		}
		monitor.done();
	}

	/**
	 * Creates one temporary file per changeset, named with a store- prefix and a .zip suffix, and
	 * has Scm.buildChangeset write the changeset into it under the restricted file pattern. Both
	 * the descriptor and the file are appended, keeping the two lists parallel.
	 */
	private List<ChangelistDescriptor> processChangesets( Set<ScmChangeset> changesets, IScmSystem system,
	                                                         IScmConnectionParameters params, List<File> attachedFiles,
	                                                         IProgressMonitor monitor )
			throws IOException, CollabClientException {
		monitor.subTask( "Processing changesets" );
		List<ChangelistDescriptor> descriptors = new ArrayList<ChangelistDescriptor>();
		for ( ScmChangeset changeset : changesets ) {
			File target = PathUtils.createTempFile( "store-", ".zip" );
			Scm.ChangesetParameters uploadParams = new Scm.ChangesetParameters( changeset, getUploadComment() )
				.setHostGuid( ConfigUtils.getClientGuid() );
			ChangelistDescriptor changelist = Scm.buildChangeset( getRestrictedFilePattern(), null, uploadParams,
				system, params, target, new SubProgressMonitor( monitor, 1 ) );
			descriptors.add( changelist );
			attachedFiles.add( target );
		}
		return descriptors;
	}

	/**
	 * For NoneSystem groups the checkouts first get relative depot paths. For example, with
	 * separateChangelists set and three unmanaged files, createNew is true and three changesets
	 * come back, giving three zips. Otherwise every checkout is added to the single changeset made
	 * before the loop. An empty group yields an empty set and so no upload for that key.
	 */
	private <K> Set<ScmChangeset> getChangesets( SetMultimap<K, IScmLocalCheckout> groupings, K key,
	                                             IScmSystem system, IProgressMonitor monitor )
			throws CollabClientException {

		Set<IScmLocalCheckout> revisions;
		if ( NoneSystem.INSTANCE.equals( system ) ) {
			revisions = getRelativePathCheckouts( groupings.get( key ) );
		} else {
			revisions = groupings.get( key );
		}

		IteratorWithProgress<IScmLocalCheckout> revisionsItr = IteratorWithProgress.getIterator( revisions,
			"Attaching revisions to changeset", monitor );
		Set<ScmChangeset> changesets = new HashSet<ScmChangeset>();
		// separateChangelists is ignored for real SCM systems, whose checkouts always share one
		// changeset.
		boolean createNew = NoneSystem.INSTANCE.equals( system ) && separateChangelists;
		ScmChangeset changeset = new ScmChangeset();
		for ( IScmLocalCheckout checkout : revisionsItr ) {
			IProgressMonitor checkoutMonitor = revisionsItr.getIterationProgressMonitor();
			checkoutMonitor.beginTask( "Adding local checkout to changeset", 1 );
			if ( createNew )
				changeset = new ScmChangeset();
			// The null second argument is passed straight to addLocalCheckout for every checkout.
			changeset.addLocalCheckout( checkout, null );
			changesets.add( changeset );
		}

		return changesets;
	}

	/**
	 * Gives each file 100 ticks: 20 for requireScm and 80 for reading its local checkout. Results
	 * are collected under IScmClientConfigurationWrapper keys and then unwrapped into a map keyed
	 * by the configurations themselves.
	 */
	private SetMultimap<IScmClientConfiguration, IScmLocalCheckout> groupCheckoutsByScmSystem( List<File> files,
	                                                                                           IProgressMonitor monitor )
			throws CollabClientException {
		SetMultimap<IScmClientConfigurationWrapper, IScmLocalCheckout> checkoutsByWrappedConfig =
			HashMultimap.create();

		IteratorWithProgress<File> itr = IteratorWithProgress.getIterator( files,
			"Getting SCM information for files", monitor );
		for ( File file : itr ) {
			IProgressMonitor fileMonitor = itr.getIterationProgressMonitor();
			fileMonitor.beginTask( "Getting local version of file", 100 );
			IScmClientConfiguration clientConfig;
			try {
				clientConfig = requireScm( file, new SubProgressMonitor( fileMonitor, 20 ), ERROR_SYSTEMS );
			} catch ( ScmConfigurationException e ) {
				// The message names the system from the scm option only when that option is
				// non-blank and ScmUtils recognises its token; otherwise it gives a generic
				// notice. Either way the file is uploaded unmanaged.
				String scmOption = getScmOptions().getScm();
				String message;
				if ( StringUtils.isNotBlank( scmOption ) && ScmUtils.getScmSystemFromToken( scmOption ) != null ) {
					message = Strings.substitute(
						"File ''{0}'' does not appear to be managed by ''{1}'' - uploading as unmanaged file",
						new String[] { file.toString(), ScmUtils.getScmSystemFromToken( scmOption ).getName() } );
				} else {
					message = "Could not determine SCM system for file '" + file + "' - uploading as unmanaged file";
				}
				LOG.debug( message, e );
				monitor.subTask( message );
				// NoneSystem.INSTANCE serves as the client configuration for unmanaged files, so
				// they end up grouped under one key.
				clientConfig = NoneSystem.INSTANCE;
			}
			IScmLocalCheckout checkout = clientConfig.getLocalCheckout( file,
				new SubProgressMonitor( fileMonitor, 80 ) );
			// A detected system may still not manage this file. The checkout is then taken from
			// NoneSystem with a NullProgressMonitor, because the 80 ticks were already given to
			// the failed lookup.
			if ( checkout == null ) {
				String message = Strings.substitute(
					"File ''{0}'' does not appear to be managed by ''{1}'' - uploading as unmanaged file",
					new String[] { file.toString(), clientConfig.getScmSystem().getName() } );
				LOG.debug( message, null );
				monitor.subTask( message );
				clientConfig = NoneSystem.INSTANCE;
				checkout = clientConfig.getLocalCheckout( file, new NullProgressMonitor() );
			}
			// A set multimap, so a checkout already present under the same wrapped configuration
			// is kept once.
			checkoutsByWrappedConfig.put( new IScmClientConfigurationWrapper( clientConfig ), checkout );
			fileMonitor.done();
		}
		SetMultimap<IScmClientConfiguration, IScmLocalCheckout> checkoutsBySCMSystem = HashMultimap.create();
		Set<Map.Entry<IScmClientConfigurationWrapper, Collection<IScmLocalCheckout>>> scmSystemCheckoutsEntrySet =
			checkoutsByWrappedConfig.asMap().entrySet();
		// putAll merges the sets if two wrapper keys unwrap to the same configuration.
		for ( Map.Entry<IScmClientConfigurationWrapper, Collection<IScmLocalCheckout>> e : scmSystemCheckoutsEntrySet ) {
			checkoutsBySCMSystem.putAll( e.getKey().getiScmClientConfiguration(), e.getValue() );
		}
		return checkoutsBySCMSystem;
	}

	/**
	 * Returns the input untouched when relativeTo is unset or there is nothing to convert.
	 * Otherwise each checkout is wrapped so that only getDepotPath changes: it returns the path
	 * FileMath computes for the file relative to relativeTo. The result is a new set, not the
	 * original.
	 */
	private Set<IScmLocalCheckout> getRelativePathCheckouts( Set<IScmLocalCheckout> checkouts )
			throws CollabClientInvalidInputException {
		if ( relativeTo == null || checkouts == null || checkouts.isEmpty() )
			return checkouts;
		Set<IScmLocalCheckout> relativeCheckouts = new HashSet<IScmLocalCheckout>( checkouts.size() );
		for ( IScmLocalCheckout checkout : checkouts ) {
			File file = checkout.getLocalPath();
			final File relativeFile;
			try {
				relativeFile = FileMath.getRelativeFile( relativeTo, file );
			} catch ( IllegalArgumentException e ) {
				// FileMath signals an unusable base and file pair with IllegalArgumentException,
				// which is reported as bad --relative-to input.
				throw new CollabClientInvalidInputException( "Invalid --relative-to: " + e.getMessage(), e );
			}
			relativeCheckouts.add( new ScmLocalCheckoutWrapper( checkout ) {
				@Override
				public String getDepotPath( IProgressMonitor monitor ) throws ScmCommunicationException {
					return relativeFile.getPath();
				}
			} );
		}
		return relativeCheckouts;
	}

	/**
	 * Lists.transform returns a lazy view, so PathUtils.getCanonicalFile runs again on each read
	 * and on each call. validate and executeJson therefore each rebuild the list from fileRefs.
	 */
	private List<File> getFiles() {
		List<File> files = IFileListRef.Util.getFileList( getFilePaths() );
		List<File> canonicalFileList = Lists.transform( files, new Function<File, File>() {
			@Override
			public File apply( File from ) {
				return PathUtils.getCanonicalFile( from, true );
			}
		} );
		return canonicalFileList;
	}

	@Command.Argument
	@ValidateBean.Ordering( 2 )
	@ValidateBean.Token( "file-path" )
	@ValidateBean.Description( "Local files to upload" )
	public void setFilePaths( IFileListRef[] files ) {
		this.fileRefs = files;
	}

	@ValidateBean.Optional
	@ValidateBean.Description( "Comment used to upload files (default is \"" + DEFAULT_UPLOAD_COMMENT + "\")" )
	public void setUploadComment( String uploadComment ) {
		this.uploadComment = uploadComment;
	}

	@ValidateBean.Optional
	@ValidateBean.Description( "Absolute parent path to calculate file-paths relative to if no SCM system" )
	public void setRelativeTo( File relativeTo ) {
		this.relativeTo = relativeTo;
	}

	@ValidateBean.Optional
	@ValidateBean.Description( "Upload these changes in separate changelists if no SCM system is used. This will allow" +
		" to delete the files individually, but notifications will be sent for each and the upload" +
		" will take more time." )
	public void setSeparateChangelists( Boolean separateChangelists ) {
		// Accepts a boxed value, which getChangesets unboxes when the group uses NoneSystem.
		this.separateChangelists = separateChangelists;
	}

	public String getUploadComment() {
		return uploadComment;
	}

	public IFileListRef[] getFilePaths() {
		return this.fileRefs;
	}

	public File getRelativeTo() {
		return relativeTo;
	}

	public Boolean getSeparateChangelists() {
		return separateChangelists;
	}

}
