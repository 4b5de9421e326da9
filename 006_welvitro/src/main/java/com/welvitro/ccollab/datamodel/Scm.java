package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Maps;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.json.interfaces.review.materials.Action;
import com.welvitro.collaborator.json.interfaces.review.materials.BaseVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.CommitInfo;
import com.welvitro.collaborator.json.interfaces.review.materials.PreviousVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.Source;
import com.welvitro.collaborator.json.interfaces.review.materials.VersionDescriptor;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.io.ContentBlob;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.ScmEmptyChangelistException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.clearcase.ClearCaseChangelist;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.newp4.P4Version;
import com.welvitro.util.FilePatternList;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * A data model object representing a data source for changes and file versions to be uploaded to
 * Code Collaborator.
 */
public class Scm
		extends EngineObjectBase<Scm, ScmData>
{
	private final static Log log = LogFactory.getLog( Scm.class );

	/**
	 * The untruncated data to be uploaded should be at least this size before truncation
	 */
	static final int BYTES_NEVER_TRUNCATE_UPLOAD_SMALLER_THAN = 4;

	public Scm( Engine engine, ScmData data )
	{
		super( engine, data );
	}

	@Override
	public void deleteParts()
	{
		// Deleting an Scm clears the engine's whole Scm cache.
		getEngine().purgeScmCache();
	}

	/**
	 * Returns the title of this Scm data source, typically based on the SCM provider and the
	 * workspace configuration.
	 * @return The title of this Scm data source.
	 */
	public String getTitle()
	{
		return data.title;
	}

	/**
	 * Sets the title of this Scm data source.
	 * @param title The new Scm source title.
	 */
	public void setTitle( String title )
	{
		// Null or empty titles are ignored so the existing title is kept.
		if( title != null && title.length() > 0 )
			data.title = title;
	}

	/**
	 * Gets the SCM provider that was used to connect to the data source for this Scm.
	 * @return The SCM provider that was used to connect to the data, or {@code null} if
	 * {@link Scm#setProvider(String)} hasn't been called since the source was created.
	 */
	public String getProvider()
	{
		return data.provider;
	}

	/**
	 * Sets the SCM provider that was used to connect to the data source for this Scm.
	 * @param provider
	 *            The provider used to connect to the source data.
	 */
	public void setProvider( String provider )
	{
		if( provider != null && provider.length() > 0 )
			data.provider = provider;
	}

	public IScmSystem getScmSystem()
	{
		return ScmUtils.getScmSystemFromToken( getProvider() );
	}

	/**
	 * Gets the data used to connect to the data source for this Scm, if the connection was
	 * specified in the server configuration using a {@link ScmConfig}.
	 * @return The data used to connect to the source data, or {@code null} if no
	 * {@link ScmConfig} is associated.
	 */
	public ScmConfig getScmConfig()
	{
		return getEngine().loadEngineObjectById( ScmConfig.class, data.scmConfigId );
	}

	public void setScmConfig( ScmConfig config )
	{
		// Zero means no ScmConfig is associated.
		data.scmConfigId = ( config == null ? Integer.valueOf( 0 ) : config.getId() );
	}

	public boolean isAssociatedWith( ScmConfig config )
	{
		// Throws NullPointerException on a null config, because config.getId() is called on it.
		return data.scmConfigId.equals( config.getId() );
	}

	/**
	 * Returns the SCM command-line path for the tool specified by the SCM configuration, if any.
	 * Only applicable if {@link #getProvider()} returns the string used by the corresponding
	 * Java class by convention.
	 * @return The SCM command-line path.
	 */
	public String getCmdlinePath()
	{
		return data.cmdlinePath;
	}

	/**
	 * Sets the command-line path for the SCM provider. Only applicable if {@link #getProvider()} returns
	 * the string used by the corresponding Java class by convention.
	 * @param path The command-line path of the tools to connect to the data source.
	 */
	public void setCmdlinePath( String path )
	{
		data.cmdlinePath = path;
	}

	public IScmConnectionParameters getConnectionParams()
	{
		return new ScmConnectionParameters(
				data.configA, data.configB, data.configC, data.configD, data.configE );
	}

	public void setConnectionParams( IScmConnectionParameters configParams )
	{
		// Null parameters are stored as empty strings.
		data.configA = StringUtils.defaultString( configParams.getConfigA() );
		data.configB = StringUtils.defaultString( configParams.getConfigB() );
		data.configC = StringUtils.defaultString( configParams.getConfigC() );
		data.configD = StringUtils.defaultString( configParams.getConfigD() );
		data.configE = StringUtils.defaultString( configParams.getConfigE() );
	}

	/**
	 * Returns a human-readable representation of the SCM configuration (provider, workspace, etc)
	 * that was used to connect to the data source for this Scm.
	 * @return The SCM configuration, or an "&lt;unknown&gt; marker if the configuration is
	 * undefined.
	 */
	public String getConfigurationSummary()
	{
		IScmSystem sys = getScmSystem();
		if( sys == null )
			return "<unknown configuration>";
		String type = sys.getName();
		String config = getScmSystem().formatClientConfiguration( getConnectionParams() );
		return type + ": " + config;
	}

	/**
	 * Returns a description that can be appended to a review name to describe the source of the
	 * changes in the review. The description is not guaranteed to be unique. This is intended
	 * to be returned from a location where a review uses a changelist from source control.
	 * @return A descriptive string of the source of the changes for this review.
	 */
	public String getDescription()
	{
		Scm scmNone = getEngine().scmNone();

		// The engine's "none" Scm stands for files uploaded directly rather than taken from source
		// control.
		if( !equals( scmNone ) )
		{
			String scmTitle = getTitle();
			String title = "Changes from " + scmTitle;

			ScmConfig config = getScmConfig();
			if( config != null )
			{
				String configTitle = config.getTitle();
				// The config title is appended only when it is not already part of the Scm title.
				if( StringUtils.isNotBlank( configTitle ) && !StringUtils.contains( scmTitle, configTitle ) )
					title += " (" + configTitle + ")";
			}

			return title;
		}
		else
		{
			return "Uploaded Files";
		}
	}

	/**
	 * The common API to upload or store a change to or in this Scm. The {@code buildChangeset} and
	 * {uploadChangeset} methods both comprise portions of the implementation of this method with the
	 * exception of any difference in what the resulting changelist reference is.
	 *
	 * @param change changelist from SCM engine
	 * @param monitor progress monitor
	 * @return A {@link Changelist} object to be used in Code Collaborator.
	 * @throws ScmEmptyChangelistException No changes were detected for the specified parameters.
	 * @throws ScmCommunicationException The SCM connection failed.
	 * @throws DataModelException A data model error occurred.
	 * @throws IOException A local file IO error occurred.
	 */
	public Changelist uploadChangelist( IScmChangelist change, IProgressMonitor monitor )
		throws ScmEmptyChangelistException,
			ScmCommunicationException,
			DataModelException,
			IOException
	{
		// Progress is split 25 for collecting the changes and 75 for uploading them.
		ChangesetParameters params = buildChangeParams(
			null, null, change, getScmSystem(), "Uploading", new SubProgressMonitor( monitor, 25 ), null );

		Changelist changelist = uploadChangeset( params, new SubProgressMonitor( monitor, 75 ) );

		monitor.done();
		return changelist;
	}

	/**
	 * The common API to upload or store a change to or in this Scm. The {@code buildChangeset} and
	 * {uploadChangeset} methods both comprise portions of the implementation of this method with the
	 * exception of any difference in what the resulting changelist reference is.
	 *
	 * @param include include pattern
	 * @param exclude exclude pattern
	 * @param restrictedFilePattern pattern of restricted file
	 * @param binaryFilePatterns pattern of binary file
	 * @param change SCM engine changelist
	 * @param system SCM system
	 * @param connectionParameters SCM connection parameters
	 * @param targetZipFile a {@link File} to write a ZIP file containing trimmed affected files
	 * @param monitor progress monitor
	 * @return changelist for uploading
	 * @throws ScmEmptyChangelistException when empty changelist is uploaded
	 * @throws ScmCommunicationException when error occurs while communicating with SCM repository
	 * @throws DataModelException when error occurs during data model operation
	 * @throws IOException when error occurs with IO
	 */
	public static ChangelistDescriptor buildChangelist(
		String include, String exclude,
		String restrictedFilePattern, String binaryFilePatterns,
		IScmChangelist change, IScmSystem system, IScmConnectionParameters connectionParameters,
		File targetZipFile, IProgressMonitor monitor )
			throws ScmEmptyChangelistException,
				ScmCommunicationException,
				DataModelException,
				IOException
	{
		ChangesetParameters params = buildChangeParams(
			include, exclude, change, system, "Processing", new SubProgressMonitor( monitor, 50 ), binaryFilePatterns );

		ChangelistDescriptor changelist = buildChangeset(
			restrictedFilePattern, binaryFilePatterns, params, system, connectionParameters,
			targetZipFile, new SubProgressMonitor( monitor, 50 ) );

		monitor.done();
		return changelist;
	}

	/**
	 * Returns a new {@link FilePatternList} instance with the binaryFilePatterns parameter as argument
	 */
	private static FilePatternList getIgnoredFilePatternList( String binaryFilePatterns )
	{
		FilePatternList ignoreFilesList = new FilePatternList();

		if( IGNORE_BINARY_FILE && StringUtils.isNotBlank( binaryFilePatterns ) )
		{
			ignoreFilesList = FilePatternList.fromString( binaryFilePatterns );
		}
		return ignoreFilesList;
	}

	/**
	 * Builds the changelist for uploading or storing.
	 *
	 * @param includeFilter include filter
	 * @param excludeFilter exclude filter
	 * @param change changelist in SCM engine
	 * @param system SCM system of current activity
	 * @param action action of this activity, uploading/creating
	 * @param monitor progress monitor
	 * @param binaryFilePatterns pattern of binary file
	 * @return changeset parameter that generated from parameters
	 * @throws ScmEmptyChangelistException when empty changelist is uploaded
	 * @throws ScmCommunicationException when error occurs while communicating with SCM repository
	 * @throws DataModelException when error occurs during data model operation
	 * @throws IOException when error occurs with IO
	 */
	private static ChangesetParameters buildChangeParams(
		String includeFilter, String excludeFilter, IScmChangelist change, IScmSystem system, String action, IProgressMonitor monitor, String binaryFilePatterns )
			throws ScmEmptyChangelistException,
				ScmCommunicationException,
				DataModelException,
				IOException
	{
		monitor.beginTask( action
			+ " changelist " + system.formatChangelist( change.getId() )
			+ " by " + change.getCommitInfo().getAuthor()
			+ " to " + Product.current.getProductName()
			+ " server", 100 );

		ScmChangeset changeset = new ScmChangeset();
		// Patterns are set only when the caller passes them; uploadChangelist passes null, so its
		// changeset ignores nothing.
		if( binaryFilePatterns != null )
		{
			changeset.setIgnoreFilePatterns( getIgnoredFilePatternList( binaryFilePatterns ) );
		}

		changeset.addAtomicChange( includeFilter, excludeFilter, change, monitor );
		// An empty changelist from the SCM throws, while one that is emptied only by the
		// include/exclude filters goes on with a warning.
		if( changeset.versionsInChangelist() == 0 )
		{
			throw new ScmEmptyChangelistException( change );
		}

		if( changeset.getNumVersions() == 0 )
		{
			monitor.subTask( "Warning: Nothing (empty changelist) is uploaded" );
		}
		else
		{
			// The difference is the number of versions dropped by the include and exclude filters,
			// for example 10 in the changelist and 7 kept gives 3.
			int versionsFiltered = ( changeset.versionsInChangelist() - changeset.getNumVersions() );
			if( versionsFiltered > 0 )
			{
				String filterString =
					( includeFilter == null ? "" : "--include '" + includeFilter + "'  " ) +
						( excludeFilter == null ? "" : "--exclude '" + excludeFilter + "'" );
				monitor.subTask( "Warning: " + changeset.getNumVersions() + " of " + changeset.versionsInChangelist()
					+ " files are uploaded (" + filterString + " applied)" );
			}
		}

		// Only pending changes get a GUID; this overrides the random GUID the ChangesetParameters
		// constructor assigns.
		String guid = change.isPending() ? Hashing.getGuid() : null;

		ChangesetParameters params = new ChangesetParameters( changeset )
			.setAtomic( change.isAtomic() )
			.setGuid( guid )
			.setChangeId( change.getId() )
			.setDate( change.getCommitInfo().getDate() )
			.setAuthor( change.getCommitInfo().getAuthor() )
			.setComment( change.getCommitInfo().getComment() )
			.setHostGuid( ConfigUtils.getClientGuid() );

		if( change instanceof ClearCaseChangelist )
			params.setClearCaseChangelist( true );

		return params;
	}

	/**
	 * Builds the body of the file version changelist information that will be
	 * uploaded to the server so it can later retrieve this information.
	 *
	 * @param restrictedFilePattern pattern of restricted file
	 * @param binaryFilePatterns pattern of binary file
	 * @param params changeset parameters
	 * @param system SCM system of this changeset
	 * @param connectionParameters connection parameters the changeset associated with
	 * @param monitor progress monitor
	 * @param targetZipFile a zip file to write those trimmed affected files as {@link ContentBlob} on it
	 * @return built changeset
	 * @throws ScmCommunicationException when error occurs while communicating with SCM repository
	 * @throws DataModelException when error occurs during data model operation
	 * @throws IOException when error occurs with IO
	 */
	public static ChangelistDescriptor buildChangeset(
		String restrictedFilePattern, String binaryFilePatterns, ChangesetParameters params, IScmSystem system, IScmConnectionParameters connectionParameters, File targetZipFile, IProgressMonitor monitor )
			throws ScmCommunicationException,
			DataModelException,
			IOException
	{
		monitor.beginTask( "Collecting changelist information", 3 );
		JsonFactory factory = new JsonFactory();
		ScmChangeset changeset = params.getChangeset();

		Map<Object, String> objToMd5 = createZipFile( binaryFilePatterns, changeset, targetZipFile );
		ChangelistDescriptor result = buildChangeset( restrictedFilePattern, params, objToMd5, factory, monitor, system, connectionParameters );
		result.setZipName( targetZipFile.getName() );
		result.setChangelistLog( changeset.getChangelistLog() );

		monitor.done();
		return result;
	}

	/**
	 * Uploads the file version changelist information to the server so it can later retrieve this information.
	 *
	 * @param params Changeset parameters.
	 * @return A {@link Changelist} handle.
	 * @throws ScmCommunicationException when error occurs while communicating with SCM repository
	 * @throws DataModelException when error occurs during data model operation
	 * @throws IOException when error occurs with IO
	 */
	public Changelist uploadChangeset( ChangesetParameters params, IProgressMonitor monitor )
			throws ScmCommunicationException,
				DataModelException,
				IOException
	{
		monitor.beginTask( "Sending local data to " + Product.current.getProductName() + " server", 3 );
		EngineFactory factory = new EngineFactory( getEngine(), this );
		ScmChangeset changeset = params.getChangeset();
		Map<Object, String> objToMd5 = prepopulateContentCache( changeset );
		Changelist result = buildChangeset( getEngine().getSystemGlobals().getRestrictedFilePatterns(), params, objToMd5, factory, monitor, null, null );

		getEngine().saveAll();
		monitor.done();
		return result;
	}

	private static <V, C> C buildChangeset(
		String restrictedFilePatterns,
		ChangesetParameters params,
		Map<Object, String> objToMd5,
		Factory<V, C> factory,
		IProgressMonitor monitor,
		IScmSystem system,
		IScmConnectionParameters connectionParameters )
			throws ScmCommunicationException, DataModelException, IOException
	{
		Date date = params.getDate();
		// A non-empty GUID marks a pending changelist; its date is replaced by the current UTC
		// time even when the SCM supplied one.
		if( params.getGuid() != null && params.getGuid().length() > 0 )
			date = UtcDateUtils.UTC(); // Use the local UTC time if this is a pending changelist
		// Falls back to now when neither the parameters nor the changeset supply a date.
		if( date == null )
			date = UtcDateUtils.UTC();

		monitor.subTask( "Creating changelist" );
		log.info( "Creating changelist" );
		C change = factory.buildChange(
			params.getChangeId(), params.getGuid(), date, params.getAuthor(), params.getComment(), params.getHostGuid(), system, connectionParameters );

		monitor.worked( 1 );

		ScmChangeset changeset = params.getChangeset();
		boolean isAtomic = params.isAtomic();

		FilePatternList restrictedPatternList = FilePatternList.fromString( restrictedFilePatterns );

		List<IScmLocalCheckout> checkouts = changeset.getLocalCheckouts();
		List<IScmVersion> checkoutBases = changeset.getLocalCheckoutBases();
		IProgressMonitor versionsMonitor = new SubProgressMonitor( monitor, 1 );
		versionsMonitor.beginTask( "Upload all the local checkouts to the changelist online", 2 * checkouts.size() );
		// checkouts and checkoutBases are index-aligned lists of the same length; a base may be
		// null, and buildScmVersion then returns null, which leaves the version without a previous
		// version.
		for( int k = 0; k < checkouts.size(); k++ )
		{
			// Skip entries that have no content
			if( objToMd5.get( checkoutBases.get( k ) ) == null &&
				objToMd5.get( checkouts.get( k ) ) == null )
				continue;

			IScmLocalCheckout checkout = checkouts.get( k );
			String message;
			File localPath = checkout.getLocalPath();
			if( localPath != null )
			{
				// A restricted path only changes the progress message; its versions are still
				// built below.
				if( restrictedPatternList.matches( localPath.getName() ) )
					message = "Warn: " + localPath + " is restricted file and could not be uploaded!";
				else
					message = factory.getActionMessage() + localPath;
			}
			else
			{
				String depotPath = checkout.getDepotPath( new NullProgressMonitor() );
				if( restrictedPatternList.matches( depotPath ) )
					message = "Warn: " + depotPath + " is restricted file and could not be uploaded!";
				else
					message = factory.getActionMessage() + depotPath;
			}
			versionsMonitor.subTask( message );
			log.info( message );
			// The base is built with a null change and isNewerVersion false, so buildScmVersion
			// creates its own changelist from the base's commit info.
			V versionPrevious = buildScmVersion(
				isAtomic, null, checkoutBases.get( k ), null, false, objToMd5.get( checkoutBases.get( k ) ), factory, params.isClearCaseChangelist(), system, connectionParameters );
			buildLocalVersion(
				change, checkouts.get( k ), versionPrevious, objToMd5.get( checkouts.get( k ) ), factory );
		}
		versionsMonitor.done();

		List<IScmVersion> versionsOlder = changeset.getOlderVersions();
		List<IScmVersion> versionsNewer = changeset.getNewerVersions();
		versionsMonitor = new SubProgressMonitor( monitor, 1 );
		versionsMonitor
				.beginTask( "Upload all the previous and current versions to the changelist online", versionsNewer.size() * 2 );
		// versionsOlder and versionsNewer are index-aligned; an older entry may be null for added
		// files.
		for( int k = 0; k < versionsNewer.size(); k++ )
		{
			// Skip entries that have no content
			if( objToMd5.get( versionsOlder.get( k ) ) == null &&
				objToMd5.get( versionsNewer.get( k ) ) == null )
				continue;

			IScmVersion noNullVersion = versionsNewer.get( k );
			String message;
			if( noNullVersion != null && restrictedPatternList.matches( noNullVersion.getDepotPath() ) )
				message = "Warn: " + noNullVersion.getDepotPath()
						+ " is restricted file and could not be uploaded!";
			else
				message = factory.getActionMessage() + ( noNullVersion == null ? "" : noNullVersion.getDepotPath() );
			versionsMonitor.subTask( message );
			log.info( message );
			// The previous version is built before the newer one because the newer version is
			// linked to it through setPreviousVersion.
			V versionPrevious = buildScmVersion(
				isAtomic, null, versionsOlder.get( k ), null, false, objToMd5.get( versionsOlder.get( k ) ), factory, params.isClearCaseChangelist(), system, connectionParameters );
			buildScmVersion(
				isAtomic, change, versionsNewer.get( k ), versionPrevious, true, objToMd5.get( versionsNewer.get( k ) ), factory, params.isClearCaseChangelist(), system, connectionParameters );
		}
		versionsMonitor.done();

		return change;
	}

	/**
	 * Creates a file containing uploadable resources and return the resources content MD5 table
	 *
	 * @param binaryFilePatterns a string containing binary file patterns
	 * @param changeset a {@link ScmChangeset} containing resources for making content
	 * @param targetZipFile a {@link File} denoting the location of this zip file
	 * @return a content map indexed by content object and trimmed content md5
	 * @throws IOException when there are any problems when making content zip files
	 * @throws ScmCommunicationException when content providers don't provide correct content
	 */
	private static Map<Object, String> createZipFile( String binaryFilePatterns, ScmChangeset changeset, File targetZipFile)
		throws IOException, ScmCommunicationException
	{
		return prepopulateContentCache( changeset, binaryFilePatterns, null, targetZipFile );
	}

	/**
	 * Makes the content map for further implementation of that contents that fed by given {@link ScmChangeset}
	 *
	 * @param changeset a {@link ScmChangeset} containing file local checkouts or version depots
	 * @return a content map indexed by content object and trimmed content md5
	 */
	protected Map<Object, String> prepopulateContentCache( ScmChangeset changeset )
		throws IOException, ScmCommunicationException
	{
		return prepopulateContentCache( changeset, getEngine().getSystemGlobals().getBinaryFilePatterns(), getEngine(), null );
	}

	/**
	 * Makes content cache map indexed by content objects; the collected contents are saved through
	 * the upload engine and/or written to the target zip file, when given.
	 *
	 * @param changeset changelist for getting contents
	 * @param binaryFilePatterns a string containing binary file patterns
	 * @param uploadEngine engine object for uploading trimmed contents
	 * @param zipFileTarget a file to store trimmed contents (as {@link ContentBlob})
	 * @return a map from content object to content md5
	 */
	private static Map<Object, String> prepopulateContentCache(
			ScmChangeset changeset, String binaryFilePatterns,
			Engine uploadEngine, File zipFileTarget ) throws IOException, ScmCommunicationException
	{
		// Keys are the checkout and version objects themselves, so lookups in buildChangeset
		// depend on the same instances being in the changeset lists.
		Map<Object, String> tomd5 = Maps.newHashMap();

		ContentBlob.Builder builder = new ContentBlob.Builder();
		ContentBlob blob = null;
		try
		{
			for( IScmLocalCheckout checkout : changeset.getLocalCheckouts() )
			{
				if( checkout == null )
					continue;

				ContentSource<IScmLocalCheckout> localContentSource = getContentSource( checkout );
				addContentToBuilder( tomd5, builder, localContentSource, binaryFilePatterns  );
			}

			// Null entries are skipped here because the version lists keep nulls to stay
			// index-aligned.
			for( List<IScmVersion> versions : Arrays.asList(
					changeset.getLocalCheckoutBases(), changeset.getNewerVersions(), changeset.getOlderVersions() )
			)
			{
				for( IScmVersion base : versions )
				{
					if( base == null )
						continue;

					ContentSource<IScmVersion> remoteContentSource = getContentSource( base );
					addContentToBuilder( tomd5, builder, remoteContentSource, binaryFilePatterns );
				}
			}

			// All content goes into one blob, which is saved and/or zipped; it is closed in the
			// finally even if saving or zipping throws.
			blob = builder.build();

			if( uploadEngine != null )
				uploadEngine.saveMulti( blob );

			if( zipFileTarget != null )
				blob.toZipFile( zipFileTarget );
		}
		finally
		{
			if( blob != null )
				blob.close();
		}

		return tomd5;
	}

	/**
	 * Virtual Filesystem interface for reading resource content
	 */
	private static interface ContentSource<S>
	{
		/**
		 * Gets the logical path
		 * @return a string containing logical path to resource content
		 */
		public String getPath();

		/**
		 * Gets the binary content to be processed, uploaded or made zip file
		 *
		 * @param limitSize When {@code limitSize <= 0}, all content would be given back, or content read
		 *                  some limited contents
		 * @return whole content or a chunk depends on spec of parameter {@code limitSize}
		 * @throws ScmCommunicationException If the SCM repository cannot be reached.
		 */
		public byte[] getContent( int limitSize ) throws ScmCommunicationException;

		/**
		 * Gets the functionary object which'll provide or delegates to this content
		 *
		 * @return functionary object to provide content
		 */
		public S getSource();
	}

	/**
	 * Gets a {@link ContentSource} provider designated by given functionary which
	 * designates the truly data source
	 * @param checkout the checkout to be provided as a content source
	 * @return {@link ContentSource} provider
	 */
	private static ContentSource<IScmLocalCheckout> getContentSource( final IScmLocalCheckout checkout )
	{
		return new ContentSource<IScmLocalCheckout>()
		{
			@Override
			public IScmLocalCheckout getSource()
			{
				return checkout;
			}

			@Override
			public String getPath()
			{
				return checkout.getLocalPath().getPath();
			}

			@Override
			public byte[] getContent( int maxContentSize ) throws ScmCommunicationException
			{
				return checkout.getLocalContent( maxContentSize, new NullProgressMonitor() );
			}
		};
	}

	/**
	 * Gets a {@link ContentSource} provider designated by given functionary which
	 * designates the truly data source
	 * @param version the version to be provided as a content source
	 * @return {@link ContentSource} provider
	 */
	private static ContentSource<IScmVersion> getContentSource( final IScmVersion version )
	{
		return new ContentSource<IScmVersion>()
		{
			@Override
			public IScmVersion getSource()
			{
				return version;
			}

			@Override
			public String getPath()
			{
				return version.getDepotPath();
			}

			@Override
			public byte[] getContent( int maxContentSize ) throws ScmCommunicationException
			{
				return version.getContent( maxContentSize, new NullProgressMonitor() );
			}
		};
	}

	private static void addContentToBuilder(
			Map<Object, String> tomd5, ContentBlob.Builder builder, ContentSource<?> cs, String binaryFilePatterns )
			throws ScmCommunicationException, IOException
	{
		byte[] data = null;
		boolean ignore = false;

		// The pattern list is parsed again for every content source; an ignored path never reaches
		// the content read and so gets no md5 entry.
		if( IGNORE_BINARY_FILE && StringUtils.isNotBlank( binaryFilePatterns ) )
		{
			FilePatternList list = FilePatternList.fromString( binaryFilePatterns );
			ignore = list.matches( cs.getPath() );
		}

		if( !ignore )
		{
			// Asks for one byte more than the limit so an oversized file is detectable: with a
			// limit of 1000, the source returns up to 1001 bytes and a 1001-byte result triggers
			// the exception below. A limit of zero or less passes 0, which requests the whole
			// content.
			data = cs.getContent( MAX_FILE_SIZE_UPLOADED <= 0 ? 0 : MAX_FILE_SIZE_UPLOADED + 1 );

			// Oversized content fails the whole upload rather than being truncated here.
			if( data != null && MAX_FILE_SIZE_UPLOADED > 0 && data.length > MAX_FILE_SIZE_UPLOADED )
			{
				throw new ScmCommunicationException( cs.getPath()
						+ " could not be uploaded because they are larger than the size allowed" );
			}

			// A null result adds nothing to the map, so the build loops later skip a pair when
			// neither side has an md5.
			if( data != null )
			{
				String md5 = builder.add( new ByteArrayInputStream( data ) );
				tomd5.put( cs.getSource(), md5 );
			}
		}

	}

	private static <V, C> V buildLocalVersion(
			C change,
			IScmLocalCheckout localCheckout,
			V versionPrevious,
			String md5,
			Factory<V, C> factory
	) throws ScmCommunicationException, DataModelException, IOException
	{
		// In non-atomic mode each local checkout gets its own changelist, authored by the
		// checkout's client user, with no id or date.
		if( change == null )
		{	// when in atomic (non-null change) mode, both the previous local version
			// and the current local version should have the same change (passed as a parameter)
			change = factory.buildChange(
					null, null, null, localCheckout.getClientConfiguration().getUserName(), "", null, null, null );
		}

		ChangeType changeType = getChangeType( localCheckout.getState( new NullProgressMonitor() ),
		                                       ( versionPrevious == null ) );
		FileSource localLetter = getFileSource( localCheckout );
		String versionName = localCheckout.getLocalVersionName( new NullProgressMonitor() );
		String localPath = PathUtils.canonicalize( localCheckout.getLocalPath() );
		String serverPath = localCheckout.getDepotPath( new NullProgressMonitor() );

		if( md5 == null || "".equalsIgnoreCase( md5 ) )
			md5 = Hashing.MD5_EMPTY;

		V version = factory.buildVersion(
			change, null, serverPath, localPath, versionName, changeType, localLetter, true, false, null, null, md5 );

		if( versionPrevious != null )
		{
			factory.setPreviousVersion( version, versionPrevious );
		}
		log.debug( "Version built==" + version.toString() + "  ;  md5 ==" + md5 );
		factory.setMd5( version, md5 );
		return version;
	}

	private static <V, C> V buildScmVersion(
			boolean isAtomic,
			C change,
			IScmVersion scmVersion,
			V versionPrevious,
			boolean isNewerVersion,
			String md5,
			Factory<V, C> factory,
			boolean isClearCaseChangelist,
			IScmSystem system,
			IScmConnectionParameters connectionParameters
	) throws ScmCommunicationException, DataModelException, IOException
	{
		if( scmVersion == null )
			return null;

		IScmCommitInfo commitInfo = scmVersion.getCommitInfo(
				new NullProgressMonitor() );
		if( commitInfo == null )
		{
			commitInfo = new ScmCommitInfoSimple();
		}

		C changelistCommit = change;
		// With a null change, the new changelist becomes the owning change. In non-atomic mode the
		// caller's change stays the owner and the new one is passed as the commit changelist.
		if( change == null || !isAtomic )
		{
			// create a changelist for every non-atomic version object,
			// or if no changelist was provided for the current activity
			String scmId = commitInfo.getAtomicTransactionId();
			// Local versions get a fresh GUID, which JsonFactory records as a local commit.
			String localGuid = scmVersion.isLocalVersion() ? Hashing.getGuid() : null;
			C changelist = factory.buildChange(
					scmId, localGuid,
					commitInfo.getDate(),
					commitInfo.getAuthor(),
					commitInfo.getComment(),
					ConfigUtils.getClientGuid(),
					system,
					connectionParameters
			);
			if( change == null )
				change = changelist;
			else
				changelistCommit = changelist;    // not in atomic mode, a change exclusively have contents with a version
		}

		ChangeType changeType =
			getChangeType( commitInfo.getState(), ( isNewerVersion && versionPrevious == null ) );

		FileSource fileSource = getFileSource( scmVersion );
		String versionName = scmVersion.getVersion();

		// A missing or empty md5 is stored as the hash of empty content so every version has
		// content to refer to.
		if( md5 == null || "".equalsIgnoreCase( md5 ) )
			md5 = Hashing.MD5_EMPTY;

		String scmVersionPath = scmVersion.getDepotPath();
		// Perforce depot paths have their encoded ASCII symbols converted back to text before
		// being stored.
		if( scmVersion instanceof P4Version )
			scmVersionPath = ScmUtils.replaceASCIISymbolsToTextSymbols( scmVersion.getDepotPath() );
		V version =
			factory.buildVersion(
				change,
				changelistCommit,
				scmVersionPath,
				null,
				versionName,
				changeType,
				fileSource,
				isNewerVersion,
				isClearCaseChangelist,
				system,
				connectionParameters,
				md5 );

		if( versionPrevious != null )
		{
			factory.setPreviousVersion( version, versionPrevious );
		}
		log.debug( "Version built == " + version.toString() + "  ;  md5 ==" + md5 );
		factory.setMd5( version, md5 );
		return version;
	}

	/**
	 * Gets the change type from a given commit info state object, adjusting the change type for
	 * special cases where an earlier version of the file is not specified.
	 * @param state The commit info state.
	 * @param isNewerVersionWithoutPrevious Whether or not an earlier version of the file is
	 * specified.
	 * @return The suggested change type.
	 */
	public static ChangeType getChangeType( IScmCommitInfo.State state, boolean isNewerVersionWithoutPrevious )
	{
		// A modified file with no previous version is treated as added, and a deleted one as
		// reverted, since no base exists to diff against.
		if( isNewerVersionWithoutPrevious )
		{
			if( state == IScmCommitInfo.State.CONTROLLED )
			{
				state = IScmCommitInfo.State.ADDING;
				log.debug( "No previous version found for modified file, treating as added" );
			}
			else if( state == IScmCommitInfo.State.DELETING )
			{
				state = IScmCommitInfo.State.REVERTED;
				log.debug( "No previous version found for deleted file, treating as reverted" );
			}
		}
		ChangeType changeType;

		switch( state )
		{
			case UNKNOWN:
			case UNCONTROLLED:
				changeType = ChangeType.UNKNOWN;
				break;
			case ADDING:
			case BRANCHING:
				changeType = ChangeType.ADDED;
				break;
			case DELETING:
				changeType = ChangeType.DELETED;
				break;
			case REVERTED:
				changeType = ChangeType.REVERTED;
				break;
			case ADDEDDIRECTORY:
				changeType = ChangeType.ADDEDDIRECTORY;
				break;
			case ACCUREV_INCLUDE:
				changeType = ChangeType.INCLUDED;
				break;
			case ACCUREV_EXCLUDE:
				changeType = ChangeType.EXCLUDED;
				break;
			case ACCUREV_INCLUDE_DIR_ONLY:
				changeType = ChangeType.INCLUDED_DIR_ONLY;
				break;
			case ACCUREV_INCLUDE_DIR:
				changeType = ChangeType.INCLUDED_DIR;
				break;
			case ACCUREV_EXCLUDE_DIR:
				changeType = ChangeType.EXCLUDED_DIR;
				break;
			// Any state not listed, including CONTROLLED, maps to MODIFIED.
			default:
				changeType = ChangeType.MODIFIED;
		}
		return changeType;
	}

	public static FileSource getFileSource( Object obj )
	{
		boolean isLocal;
		if( obj instanceof IScmVersion )
		{
			isLocal = ( (IScmVersion) obj ).isLocalVersion();
		}
		else
		{
			if( obj instanceof IScmLocalCheckout )
				isLocal = true;
			else
				throw new IllegalArgumentException();
		}
		return isLocal ? FileSource.LOCAL : FileSource.CHECKEDIN;
	}

	/**
	 * Append a message at the end of a file, informing the user that the file was truncated.
	 * @param bytes A byte array containing the first NNNKB bytes of a file.
	 * @return The byte array, plus the file truncation warning message.
	 */
	static byte[] appendTruncationMessage( byte[] bytes )
	{
		return ArrayUtils.addAll( bytes, FILE_TOO_BIG_MESSAGE.getBytes( StandardCharsets.UTF_8 ) );
	}

	/**
	 * Returns true if the specified file content lines indicate that the file was truncated to
	 * fit in a TooBigContent instance
	 *
	 * @param lines An array of String objects containing the lines of a file.
	 * @return Whether the file was truncated.
	 */
	public static boolean wasFileTruncated( String[] lines )
	{
		// Matches only a whole line equal to the marker, so a file that merely contains the marker
		// text inside a longer line is not reported as truncated.
		return ArrayUtils.lastIndexOf( lines, FILE_TOO_BIG_MESSAGE_FIRST_LINE ) >= 0;
	}

	/**
	 * Returns true if the specified file content lines indicate that the file was truncated to
	 * fit in a TooBigContent instance
	 *
	 * @param lines The parse points of the lines of a file.
	 * @param content The content the parse points refer to.
	 * @return Whether the file was truncated.
	 */
	public static boolean wasFileTruncated( List<ParsePoint> lines, String content )
	{
		for( int i = lines.size() - 1; i >= 0; i-- )
		{
			if( FILE_TOO_BIG_MESSAGE_FIRST_LINE.equals( lines.get( i ).substring( content ) ) )
				return true;
		}
		return false;
	}

	/**
	 * Returns the real number (minus truncation message) of lines in a content string.
	 *
	 * @param lines The parse points of the lines of a file.
	 * @param content The content the parse points refer to.
	 * @return real number (minus truncation message) of lines in a content string.
	 */
	public static int getLinesCountForTruncatedContent( List<ParsePoint> lines, String content )
	{
		// Scans from the end because the truncation message is always appended after the file's
		// own lines.
		for( int i = lines.size() - 1; i >= 0; i-- )
		{
			if( FILE_TOO_BIG_MESSAGE_FIRST_LINE.equals( lines.get( i ).substring( content ) ) )
				return i - 1;
		}
		// Content without the marker reports 0, not its own line count; callers must check
		// wasFileTruncated first.
		return 0;
	}

	/**
	 * Reads system configuration for ignoring binary files when uploading
	 *
	 * @return if binary files should be ignored when uploading
	 */
	public static boolean getIgnoreBinaryFile()
	{
		boolean ignoreBinaryFile = BooleanUtils.toBoolean(
			System.getProperty( "smartbear.ccollab.upload.ignore.binary.file", "false" )
		);
		return ignoreBinaryFile;
	}

	/**
	 * Reads system configuration for the maximum size of files allowed when uploading
	 *
	 * @return max file size in bytes
	 */
	public static int getMaxFileSizeForUpload()
	{
		// A missing or unparsable property falls back to 0, which disables the size limit.
		long userPref = NumberUtils.parseLongSpecial(
			System.getProperty( "smartbear.ccollab.upload.truncate.size" ),
			0 );
		// Values above Integer.MAX_VALUE are clamped so the int cast below cannot wrap negative;
		// positive values below BYTES_NEVER_TRUNCATE_UPLOAD_SMALLER_THAN are raised to it, for
		// example 2 becomes 4. Zero or negative passes through and means no limit.
		if( userPref > Integer.MAX_VALUE )
			userPref = Integer.MAX_VALUE;
		else if( userPref > 0 ) // limit the truncate size to not being too little
			userPref = Math.max( (int) userPref, BYTES_NEVER_TRUNCATE_UPLOAD_SMALLER_THAN );
		return (int) userPref;
	}

	/**
	 * Static fields initialize in textual order, so this reads the system property before
	 * FILE_TOO_BIG_MESSAGE below is built from it; moving this line after that field would bake a
	 * zero limit into the message text.
	 */
	private static final int MAX_FILE_SIZE_UPLOADED = getMaxFileSizeForUpload();
	private static final String FILE_TOO_BIG_MESSAGE_FIRST_LINE = "******* WARNING: FILE TOO BIG! *******";
	private static final String FILE_TOO_BIG_MESSAGE =
		"\n" + FILE_TOO_BIG_MESSAGE_FIRST_LINE +
			"\n*******" +
			"\n******* Only the first " + MAX_FILE_SIZE_UPLOADED / 1024 + "KB will be displayed. *******" +
			"\n*******" +
			"\n\n";

	/**
	 * Contains the parameters used to create a new changelist on the server, particularly the
	 * files that will be uploaded.
	 */
	public static class ChangesetParameters
	{
		private final ScmChangeset changeset;
		private boolean isAtomic = false;
		private String guid;
		private String changeId;
		private String author;
		private Date date;
		private String comment;
		private String hostGuid;
		private boolean isClearCaseChangelist;

		/**
		 * @param changeset The changeset containing all the files to upload.
		 */
		public ChangesetParameters( ScmChangeset changeset )
		{
			this.changeset = changeset;
			// Every instance starts with a random GUID, which setGuid can replace or clear.
			guid = Hashing.getGuid();
		}

		/**
		 * @param changeset The changeset containing all the files to upload.
		 * @param comment The comment for the new changelist.
		 */
		public ChangesetParameters( ScmChangeset changeset, String comment )
		{
			this( changeset );
			setComment( comment );
		}

		public boolean isClearCaseChangelist()
		{
			return isClearCaseChangelist;
		}

		/**
		 * @param clearCaseChangelist true if it is ClearCaseChangelist
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setClearCaseChangelist( boolean clearCaseChangelist )
		{
			isClearCaseChangelist = clearCaseChangelist;
			return this;
		}

		public boolean isAtomic()
		{
			return isAtomic;
		}

		/**
		 * @param atomic true if the changelist will support atomic versions.
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setAtomic( boolean atomic )
		{
			isAtomic = atomic;
			return this;
		}

		/**
		 * @return The GUID of this changelist.
		 */
		public String getGuid()
		{
			return guid;
		}

		/**
		 * @param guid The GUID of this changelist.
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setGuid( String guid )
		{
			this.guid = guid;
			return this;
		}

		/**
		 * @return This changelist's unique SCM ID.
		 */
		public String getChangeId()
		{
			return changeId;
		}

		/**
		 * @param changeId The changelist's unique SCM ID.
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setChangeId( String changeId )
		{
			this.changeId = changeId;
			return this;
		}

		/**
		 * @return This changelist's author.
		 * @throws ScmCommunicationException If the changeset's author cannot be retrieved from an SCM system.
		 */
		public String getAuthor()
			throws ScmCommunicationException
		{
			// A null author falls back to a description of the changeset's authors, which may
			// query the SCM.
			return author == null ? changeset.describeAuthors() : author;
		}

		/**
		 * @param author The changelist's author.
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setAuthor( String author )
		{
			this.author = author;
			return this;
		}

		/**
		 * @return This changelist's commit date / time.
		 * @throws ScmCommunicationException If the changeset's commit date cannot be retrieved from an SCM system.
		 */
		public Date getDate()
			throws ScmCommunicationException
		{
			// A null date falls back to the most recent date in the changeset.
			return date == null ? changeset.getMostRecentDate() : date;
		}

		/**
		 * @param date The changelist's commit date / time.
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setDate( Date date )
		{
			this.date = date;
			return this;
		}

		/**
		 * The final comment that will be used to create the changelist on the server, as described by
		 * the changeset from the comment set on these parameters.
		 * @return This changelist's user-visible comment that will be used to create the new
		 *         changelist on the server.
		 * @throws ScmCommunicationException If the changeset's comments cannot be retrieved from an SCM system.
		 */
		public String getComment()
			throws ScmCommunicationException
		{
			// Always goes through the changeset, which combines the stored comment with the
			// changeset's own comments.
			return changeset.describeComents( comment );
		}

		/**
		 * @param comment The changelist's user-visible comment that will be used to create the new
		 *            changelist on the server.
		 * @return This ChangesetParameters instance.
		 */
		public ChangesetParameters setComment( String comment )
		{
			this.comment = comment;
			return this;
		}

		/**
		 * Gets the host guid that will be associated with the changelist.
		 *
		 * @return The host guid that will be associated with the changelist.
		 */
		public String getHostGuid()
		{
			return hostGuid;
		}

		/**
		 * Sets the host guid that will be associated with the changelist.
		 *
		 * @param hostGuid
		 *            The host guid that will be associated with the changelist.
		 * @return This {@link ChangesetParameters} instance.
		 */
		public ChangesetParameters setHostGuid( String hostGuid )
		{
			this.hostGuid = hostGuid;
			return this;
		}

		/**
		 * Gets the changeset that is associated with the uploading change-lists
		 *
		 * @return The {@link ScmChangeset} instance that contains the versions to
		 *         be uploaded as the versions of a changelist
		 */
		public ScmChangeset getChangeset()
		{
			return changeset;
		}
	}

	private static interface Factory<V, C>
	{
		public C buildChange(
				String id,
				String localGuid,
				Date date,
				String author,
				String comment,
				String hostGuid,
				IScmSystem system,
				IScmConnectionParameters connectionParameters) throws ScmCommunicationException;

		public V buildVersion(
				C change,
				C commitChange,
				String scmPath,
				String localPath,
				String name,
				ChangeType changeType,
				FileSource source,
				boolean isNewer,
				boolean isClearCaseChangelist,
				IScmSystem system,
				IScmConnectionParameters connectionParameters,
				String md5
		) throws ScmCommunicationException;

		public void setMd5( V version, String md5 );

		public void setPreviousVersion( V version, V prevVersion );

		public String getActionMessage();
	}

	private static class EngineFactory implements Factory<Version, Changelist>
	{
		private final Engine engine;
		private final Scm scm;

		public EngineFactory( Engine engine, Scm scm )
		{
			this.engine = engine;
			this.scm = scm;
		}

		@Override
		public Changelist buildChange(
				String id,
				String localGuid,
				Date date,
				String author,
				String comment,
				String hostGuid,
				IScmSystem system,
				IScmConnectionParameters connectionParameters)
				throws ScmCommunicationException
		{
			// The SCM system and connection parameters are not passed to the engine; only the JSON
			// form records them.
			return engine.changelistCreate( id, scm, localGuid, date, author, comment, hostGuid );
		}

		@Override
		public Version buildVersion(
				Changelist change,
				Changelist commitChange,
				String scmPath,
				String localPath,
				String name,
				ChangeType changeType,
				FileSource source,
				boolean isNewer,
				boolean isClearCaseChangelist,
				IScmSystem system,
				IScmConnectionParameters connectionParameters,
				String md5
		) throws ScmCommunicationException
		{
			return engine.versionCreate( change, commitChange, scmPath, localPath, name, changeType, source );
		}

		@Override
		public void setMd5( Version version, String md5 )
		{
			version.lazySetContentByMd5( md5 );
		}

		@Override
		public void setPreviousVersion( Version version, Version prevVersion )
		{
			version.setPreviousVersion( prevVersion );
		}

		@Override
		public String getActionMessage()
		{
			return "Uploading ";
		}
	}

	private static class JsonFactory
		implements Factory<BaseVersionDescriptor, ChangelistDescriptor>
	{
		@Override
		public ChangelistDescriptor buildChange(
				String id,
				String localGuid,
				Date date,
				String author,
				String comment,
				String hostGuid,
				IScmSystem system,
				IScmConnectionParameters connectionParameters)
				throws ScmCommunicationException
		{
			ChangelistDescriptor descriptor = JsonUtils.create( ChangelistDescriptor.class );
			descriptor.setVersions( new ArrayList<VersionDescriptor>() );

			CommitInfo info = JsonUtils.create( CommitInfo.class );
			info.setScmId( id );
			info.setLocal( !StringUtils.isBlank( localGuid ) );
			info.setDate( date );
			info.setAuthor( author );
			info.setComment( comment );
			info.setHostGuid( hostGuid );
			descriptor.setCommitInfo( info );

			descriptor.setScmToken( ScmUtils.getScmTokenFromSystem( system ) );
			List<String> scmParams = connectionParameters == null ? null : connectionParameters.asList();
			descriptor.setScmConnectionParameters( scmParams );

			return descriptor;
		}

		@Override
		public BaseVersionDescriptor buildVersion(
				ChangelistDescriptor change,
				ChangelistDescriptor commitChange,
				String scmPath,
				String localPath,
				String name,
				ChangeType changeType,
				FileSource source,
				boolean isNewer,
				boolean isClearCaseChangelist,
				IScmSystem system,
				IScmConnectionParameters connectionParameters,
				String md5
		) throws ScmCommunicationException
		{
			BaseVersionDescriptor descriptor;
			if( isNewer )
			{
				descriptor = JsonUtils.create( VersionDescriptor.class );
				setVersionInfo( descriptor, scmPath, localPath, name, changeType, source );
				// Only newer versions are added to the changelist's version list; previous
				// versions hang off them through setPreviousVersion.
				change.getVersions().add( (VersionDescriptor) descriptor );
			}
			else
			{
				descriptor = JsonUtils.create( PreviousVersionDescriptor.class );
				setVersionInfo( descriptor, scmPath, localPath, name, changeType, source );
				setCommitInfo( (PreviousVersionDescriptor) descriptor, change.getCommitInfo() );
			}

			// For ClearCase the changelist carries the SCM token and connection parameters, and
			// the last version built is recorded as its created version.
			if( isClearCaseChangelist )
			{
				change.setScmToken( ScmUtils.getScmTokenFromSystem( system ) );
				List<String> scmParams = connectionParameters == null ? null : connectionParameters.asList();
				change.setScmConnectionParameters( scmParams );

				descriptor.setMd5( md5 );
				log.debug( "Descriptor In ClearCase Changelist == " + descriptor.toString() + "  ;  md5 ==" + md5 );
				BaseVersionDescriptor versionCreated = JsonUtils.create( BaseVersionDescriptor.class );
				versionCreated.setAction( descriptor.getAction() );
				versionCreated.setCommitInfo( descriptor.getCommitInfo() );
				versionCreated.setLocalPath( descriptor.getLocalPath() );
				versionCreated.setMd5( md5 );
				log.debug(
					"VersionCreated In ClearCase Changelist ==" + versionCreated.toString() + "  ;  md5 ==" + md5 );
				versionCreated.setScmPath( descriptor.getScmPath() );
				versionCreated.setScmVersionName( descriptor.getScmVersionName() );
				versionCreated.setSource( descriptor.getSource() );
				if( commitChange != null )
				{
					versionCreated.setChangelistCommitId( commitChange.getChangelistId() );
				}
				change.setVersionCreated( versionCreated );

				if( commitChange != null )
				{
					if( descriptor.getCommitInfo() == null )
					{
						descriptor.setCommitInfo( commitChange.getCommitInfo() );
					}
				}
			}
			if( commitChange != null )
			{
				descriptor.setChangelistCommitId( commitChange.getChangelistId() );
			}
			return descriptor;
		}

		private void setVersionInfo(BaseVersionDescriptor descriptor, String scmPath,
			String localPath, String name, ChangeType changeType, FileSource source)
		{
			descriptor.setScmPath( scmPath );
			descriptor.setLocalPath( localPath );
			descriptor.setScmVersionName( name );
			// ChangeType and FileSource names must exist in Action and Source, or valueOf throws.
			descriptor.setAction( Action.valueOf( changeType.name() ) );
			descriptor.setSource( Source.valueOf( source.name() ) );
		}

		private void setCommitInfo(PreviousVersionDescriptor version, CommitInfo commitInfo)
		{
			CommitInfo info = JsonUtils.create( CommitInfo.class );
			info.setScmId( commitInfo.getScmId() );
			info.setAuthor( commitInfo.getAuthor() );
			info.setComment( commitInfo.getComment() );
			info.setDate( commitInfo.getDate() );
			info.setHostGuid( commitInfo.getHostGuid() );
			info.setLocal( commitInfo.isLocal() );
			// The original commitInfo object is stored, not the copy built above.
			version.setCommitInfo( commitInfo );
		}

		@Override
		public void setPreviousVersion( BaseVersionDescriptor version, BaseVersionDescriptor prevVersion )
		{
			// Requires a newer descriptor and a previous descriptor; any other pair throws.
			if( version instanceof VersionDescriptor && prevVersion instanceof PreviousVersionDescriptor )
				((VersionDescriptor) version).setBaseVersion( (PreviousVersionDescriptor) prevVersion );
			else
				throw new IllegalArgumentException( "Invalid version type parameters detected" );
		}

		@Override
		public void setMd5( BaseVersionDescriptor version, String md5 )
		{
			version.setMd5( md5 );
		}

		@Override
		public String getActionMessage()
		{
			return "Processing ";
		}
	}

	/**
	 * Read once at class load from a system property; changing the property later has no effect on
	 * uploads in the same JVM.
	 */
	private static final boolean IGNORE_BINARY_FILE = Scm.getIgnoreBinaryFile();
}
