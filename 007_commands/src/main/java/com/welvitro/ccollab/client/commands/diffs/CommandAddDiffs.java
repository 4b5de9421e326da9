/*
 * Attaches file differences to a review in one of two modes. When only `before` is given, it reads
 * a multi-file textual diff from a file or stdin, detects the format, rebuilds each file's old and
 * new content, and uploads them as a pair of changelists. When both `before` and `after` are
 * given, it compares two files or two directories through a local configuration, lets the client
 * pick among the modified files, and passes the changeset to the processor. In both modes
 * processor.validate runs before any upload. Diff-mode content goes into one blob whose
 * per-version MD5s are set between processContent and submitContent.
 */
package com.welvitro.ccollab.client.commands.diffs;

import com.google.common.collect.Maps;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientFileException;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.datamodel.DataModelException;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.interfaces.review.materials.BaseVersionDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.diffs.ByFileDiffChunkReader;
import com.welvitro.diffs.DiffChunk;
import com.welvitro.diffs.DiffParserAutoDetectMultiFile;
import com.welvitro.diffs.DiffParsingException;
import com.welvitro.diffs.FileDiffVersionContainer;
import com.welvitro.diffs.IMultiFileDiffChunkReader;
import com.welvitro.diffs.ReconstructedFileUtil;
import com.welvitro.diffs.ReconstructedNextFileReader;
import com.welvitro.diffs.ReconstructedPrevFileReader;
import com.welvitro.diffs.VersionDiff;
import com.welvitro.io.ContentBlob;
import com.welvitro.io.MultiEncodingReader;
import com.welvitro.io.SimpleLineReader;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.local.LocalConfiguration;
import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.IteratorTypedInputStream;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandAddDiffs extends AbstractCreateReviewCommand
{
	/**
	 * Registers this class under the command name "adddiffs".
	 */
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor( CommandAddDiffs.class, "adddiffs", "Attaches file differences to a Review" );

	/**
	 * Last-resort changeset comment, used when no comment was set and no before/after pair can
	 * describe the upload.
	 */
	private static final  String DEFAULT_UPLOAD_COMMENT = "Local changes";

	private String uploadComment;
	private File before;
	private File after;

	@ValidateBean.Optional
	@ValidateBean.Description("Comment used to upload files")
	public void setUploadComment(String uploadComment)
	{
		this.uploadComment = uploadComment;
	}

	/**
	 * Resolves the comment in priority order: explicit value, then a description of the compared
	 * paths, then the default. For example, before=a and after=b with no comment gives "Before:
	 * /abs/a\nAfter: /abs/b". In diff-file mode `after` is null, so the default is returned.
	 */
	public String getUploadComment()
	{
		if( uploadComment != null )
		{
			return uploadComment;
		}

		if( before != null && after != null && !"-".equals( before.getPath() ) )
		{
			return "Before: " + before.getAbsolutePath() + "\nAfter: " + after.getAbsolutePath();
		}
		return DEFAULT_UPLOAD_COMMENT;
	}

	@Command.Argument
	@ValidateBean.Ordering( 2 )
	@ValidateBean.Description("If `after` is also given, a directory of files to treat as base files or file to use as base file (before changes were made).  If no `after` argument is given, this is a file containing multi-file textual diffs, or '-' to read diffs from stdin.")
	public void setBefore( File before )
	{
		this.before = before;
	}

	public File getBefore()
	{
		return before;
	}

	@Command.Argument
	@ValidateBean.Optional
	@ValidateBean.Ordering( 3 )
	@ValidateBean.Description("Directory of files to scan for differences or file to use as modified file(after changes have been made)")
	public void setAfter( File after )
	{
		this.after = after;
	}

	public File getAfter()
	{
		return after;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("Upload as paths relative to the before or after directory")
	public void setRelative(Boolean relative)
	{
		this.relative = relative;
	}

	public Boolean getRelative()
	{
		return relative;
	}

	/**
	 * Defaults to false and is passed straight into the LocalConfiguration that scans the compared
	 * paths.
	 */
	private Boolean relative = false;

	/**
	 * A null `after` selects diff-file mode, where "-" means stdin and so skips the existence
	 * checks. In compare mode the two paths must differ according to File.equals, which compares
	 * abstract pathnames rather than resolved locations.
	 */
	@Override
	public void validate() throws ValidateBean.ValidationException
	{
		// The superclass checks run first, so its failures are reported before the ones specific
		// to this command.
		super.validate();

		if( after == null )
		{
			if( !"-".equals( before.getPath() ) )
			{
				if( !before.exists() )
				{
					throw new ValidateBean.ValidationException( "The file containing diffs does not exist.  If you're trying to compare two files, specify the 'after' parameter." );
				}
				else if( before.isDirectory() )
				{
					throw new ValidateBean.ValidationException( "To compare two directories, specify both a 'before' and 'after' directory.  Or specify a file to upload an existing diff." );
				}
			}
		}
		else
		{
			if( before.equals( after ) )
			{
				throw new ValidateBean.ValidationException( "Compared paths refer to the same file or directory.  Please specify two different resources to compare." );
			}
		}
	}

	/**
	 * The processor receives the closure, and whatever integer it holds after doExecute finishes
	 * is returned as the result.
	 */
	@Override
	protected int executeJson( Integer reviewId, IProgressMonitor monitor ) throws CollabClientException
	{
		ClosureReturn<Integer> closureResponse = new ClosureReturn<Integer>();
		IDiffProcessor<BaseVersionDescriptor, ChangelistDescriptor> processor = new JsonDiffProcessor(closureResponse, reviewId, this);
		doExecute(processor, monitor);
		return closureResponse.get();
	}

	private <V, C> void doExecute( IDiffProcessor<V, C> processor, IProgressMonitor monitor ) throws CollabClientException
	{
		if( after == null )
		{
			InputStream input = null;

			try
			{
				// A literal "-" path reads the diff from standard input instead of opening a file.
				if( "-".equals( before.getPath() ) )
				{
					input = System.in;
				}
				else
				{
			        input = new FileInputStream(getBefore());
				}

			    doSubAttachDiffsFromInput(processor, input, monitor);
			}
			catch( IOException e )
			{
				throw new CollabClientFileException( "Error reading diffs", getBefore(), e );
			}
			finally
			{
				// Runs in both branches, including stdin. If the FileInputStream constructor
				// threw, input is still null, and closeQuietly ignores it.
				IOUtils.closeQuietly(input);
			}

			return;
		}

		monitor.subTask("Attaching Diffs to Review");
		monitor.beginTask("Attaching Diffs to Review", 100);

		// A path that does not exist counts as a plain file here. This lets one side of a file
		// comparison be missing, as with an added or deleted file, while the later checks still
		// require at least one side to exist.
		boolean beforeIsDirectory = false;
		if( before.exists() )
		{
			beforeIsDirectory = before.isDirectory();
			if( !before.canRead() )
			{
				if( beforeIsDirectory )
				{
					throw new CollabClientInvalidInputException( "cannot read from before directory (" + before.getAbsolutePath() + ")" );
				}
				throw new CollabClientInvalidInputException( "cannot read before file (" + before.getAbsolutePath() + ")" );
			}
		}

		boolean afterIsDirectory = false;
		if( after.exists() )
		{
			afterIsDirectory = after.isDirectory();
			if( !after.canRead() )
			{
				if( afterIsDirectory )
				{
					throw new CollabClientInvalidInputException( "cannot read from after directory (" + after.getAbsolutePath() + ")" );
				}
				throw new CollabClientInvalidInputException( "cannot read after file (" + after.getAbsolutePath() + ")" );
			}
		}

		// Two directories are only made absolute. A directory paired with a file is rejected. Two
		// files are canonicalised, which also resolves links and relative segments.
		if( beforeIsDirectory && afterIsDirectory )
		{
			before = before.getAbsoluteFile();
			after = after.getAbsoluteFile();
		}
		else if( beforeIsDirectory || afterIsDirectory )
		{
			throw new CollabClientInvalidInputException( "file type mismatch. " +
			                                             "Paths must specify either two directories, " +
			                                             "or matching filenames in different directories." );
		}
		else
		{
			// Rejects the case where neither side exists, since there would be nothing to compare.
			if( !before.exists() && !after.exists() )
			{
				throw new CollabClientInvalidInputException( "specified files not found." );
			}

			try
			{
				before = before.getCanonicalFile().getAbsoluteFile();
				after = after.getCanonicalFile().getAbsoluteFile();
			}
			catch( Exception e )
			{
				throw new CollabClientInvalidInputException( "invalid filenames specified. ", e );
			}
		}

		// Validation takes 5 of the 100 progress ticks and happens before any scanning, so a
		// failure costs no file work.
		processor.validate( new SubProgressMonitor( monitor, 5 ) );

		IScmClientConfiguration clientConfig = new LocalConfiguration( before, after, relative );
		Set<IScmLocalCheckout> selectedFiles = new LinkedHashSet<IScmLocalCheckout>();

		// For a single file, getLocalCheckout returns null when the file counts as unchanged, and
		// that is reported as an error.
		if( !afterIsDirectory )
		{
			IScmLocalCheckout modifiedFile = clientConfig.getLocalCheckout( after, new SubProgressMonitor( monitor, 10 ) );
			if( modifiedFile == null )
			{
				throw new CollabClientInvalidInputException( "File is not modified: " + after );
			}

			log.debug( "CommandAttachDiffs: found modified file." );
			selectedFiles.add(modifiedFile);
		}
		else
		{
			List<IScmLocalCheckout> modifiedFiles = clientConfig.getModifiedFiles( after, new SubProgressMonitor( monitor, 10 ) );
			log.debug( "CommandAttachDiffs: found " + modifiedFiles.size() + " modified files." );
			selectedFiles.addAll(modifiedFiles);
		}

		// Checked before selectFiles so the client is never asked to choose from an empty set. The
		// client may then narrow the set further.
		if( selectedFiles.size() == 0 )
		{
			throw new CollabClientInvalidInputException( "No modified files found." );
		}

		selectedFiles = getClient().selectFiles( clientConfig, selectedFiles, new SubProgressMonitor(monitor, 10) );

		ScmChangeset changelist = new ScmChangeset();
		IProgressMonitor filesMonitor = new SubProgressMonitor( monitor, 30 );
		// Each selected file gets 10 sub-ticks, so five files make a 50-tick task inside the
		// 30-tick slice.
		filesMonitor.beginTask( "Getting selected files", selectedFiles.size() * 10 );
		for( IScmLocalCheckout file : selectedFiles )
		{
			changelist.addLocalCheckout( file, false, new SubProgressMonitor( filesMonitor, 10 ) );
		}
		filesMonitor.done();

		// The changeset carries the resolved comment, the current UTC time, the configuration's
		// user name and this client's GUID.
		Scm.ChangesetParameters  params = new Scm.ChangesetParameters(changelist, getUploadComment())
		                                      .setDate(UtcDateUtils.UTC())
		                                      .setAuthor(clientConfig.getUserName())
		                                      .setHostGuid(ConfigUtils.getClientGuid());

		// The restricted file pattern is applied by the processor and is not used anywhere else in
		// this class.
		processor.processChangeset( getRestrictedFilePattern(), params, new SubProgressMonitor( monitor, 35 ) );

		monitor.done();
	}

	private <V, C> void doSubAttachDiffsFromInput(IDiffProcessor<V, C> processor, InputStream input, IProgressMonitor monitor) throws CollabClientException
	{
		monitor.beginTask( "Attaching Diffs to Review", 100 );
		monitor.subTask( "Attaching Diffs to Review" );
		monitor.subTask( "Detecting diff format..." );

		// MultiEncodingReader handles the character decoding, so the format detector works on text
		// lines rather than raw bytes.
		BufferedReader reader = new BufferedReader(new MultiEncodingReader(input));

		SimpleLineReader simpleReader = new SimpleLineReader( reader, true, false );
		IMultiFileDiffChunkReader diffReader;
		try
		{
			diffReader = DiffParserAutoDetectMultiFile.getDiffReader( simpleReader );
		}
		catch (IOException e)
		{
			throw new CollabClientException(e.getMessage(), e);
		}

		// A null reader means no supported diff format matched the input.
		if( diffReader == null )
		{
			throw new CollabClientInvalidInputException( "Unrecognized diff format.\n\t" +
			                                             "See the user's manual for supported diff formats.\n\t" +
			                                             "Or give us a copy of your diff format: " +
			                                             Product.current.getProductSupportEmail() );
		}

		monitor.subTask( "Recognized diff format: " + diffReader.getFormatName() );

		// Progress here adds up to 100: 5 ticks for validation, 90 after the upload, and 5 for
		// associating the changelist.
		processor.validate( new SubProgressMonitor( monitor, 5 ) );

		monitor.subTask( "Uploading the diffs..." );
		C change;

		try
		{
			// No SCM system and no message are passed, so the changelist comment is just "Uploaded
			// File Differences".
			change = scmUploadDiffs(processor, null, null, diffReader);
		}
		catch( DiffParsingException e )
		{
			ScmUtils.getLog().debug( "Error parsing diff input", e );
			throw new CollabClientInvalidInputException( "Error parsing diff input: " + e.getMessage() );
		}
		catch (IOException e)
		{
			throw new CollabClientException(e.getMessage(), e);
		}

		monitor.worked( 90 );
		monitor.subTask( "Associating changes with review..." );
		processor.processChangelist( change, new SubProgressMonitor( monitor, 5 ) );
		monitor.done();
	}

	/**
	 * Status lines for each uploaded file go to System.out. A null result from the upload, whether
	 * from no file groups or a changelist that could not be created, surfaces as "No differences
	 * were found".
	 */
	static <V, C> C scmUploadDiffs(IDiffProcessor<V, C> processor, IScmSystem scmSystem, String changelistMessage, ITypedInputStream<DiffChunk> diffReader)
	        throws IOException, DiffParsingException, CollabClientInvalidInputException
	{
		// Uploads the diffs as a new changelist; fails when no differences were found
		C change = uploadReconstructedDiffs(processor, scmSystem, diffReader, changelistMessage, System.out);
		if( change == null )
		{
			throw new CollabClientInvalidInputException( "No differences were found." );
		}
		return change;
	}

	/**
	 * Logger for the debug messages in the directory and file comparison path.
	 */
	private static final Log log = LogFactory.getLog(CommandAddDiffs.class);

	/**
	 * Creates two changelists: the new one (flag true) dated now, and a placeholder for the base
	 * versions (flag false) dated 60*60*1000 = 3,600,000 ms, one hour, earlier. If either
	 * createChangelist returns null, the method gives up before reading any diff input.
	 */
	private static <V, C> C uploadReconstructedDiffs( IDiffProcessor<V, C> processor,
	                                               IScmSystem scmSystem,
	                                               ITypedInputStream<DiffChunk> diffs,
	                                               String changelistMessage,
	                                               PrintStream status  )
	        throws DataModelException, IOException, DiffParsingException
	{
		StringBuffer comment = new StringBuffer(200);
		comment.append("Uploaded File Differences");
		if( !StringUtils.isEmpty(changelistMessage) )
		{
			comment.append("\n\n");
			comment.append(changelistMessage);
		}
		Date date = UtcDateUtils.UTC();
		C changelist = processor.createChangelist( scmSystem, true, date, SystemUtils.USER_NAME, comment.toString() );
		if (changelist == null)
			return null;

		C changelistPrevious = processor.createChangelist( scmSystem, false, UtcDateUtils.UTC(date.getTime() - 60 * 60 * 1000), SystemUtils.USER_NAME, "previous version placeholder" );
		if (changelistPrevious == null)
			return null;

		// The chunk stream is buffered so that ByFileDiffChunkReader can group consecutive chunks
		// by file.
		ByFileDiffChunkReader fileDiffReader = new ByFileDiffChunkReader(BufferedTypedInputStream.createBuffered(diffs));

		// Insertion order is kept so the MD5s are handed to the processor in the same order the
		// versions were created.
		Map<V, String> md5ByVersion = Maps.newLinkedHashMap();
		ContentBlob.Builder blobBuilder = new ContentBlob.Builder();
		Map<String, FileDiffVersionContainer> fileNameToDiffs = new HashMap<String, FileDiffVersionContainer>();

		int counter = buildFileDiffs(fileDiffReader, fileNameToDiffs);
		// fileNameToDiffs is a HashMap, so files are uploaded in hash order rather than in the
		// order they appear in the diff. Each file's base version is created first and then passed
		// as the predecessor of its new version.
		for(Map.Entry<String, FileDiffVersionContainer> entry: fileNameToDiffs.entrySet())
		{
			FileDiffVersionContainer fileDiffs = entry.getValue();
			V versionPrev = uploadVersionFromReconstructedDiffs( processor, null, changelistPrevious, entry.getKey(), fileDiffs.getPrevious(), status, blobBuilder, md5ByVersion );
			uploadVersionFromReconstructedDiffs( processor, versionPrev, changelist, entry.getKey(), fileDiffs.getNext(), status, blobBuilder, md5ByVersion );
		}

		// All content is added to the blob before it is built. processContent then runs before the
		// MD5s are attached, and submitContent runs last, before the blob is closed.
		ContentBlob blob = blobBuilder.build();
		processor.processContent(blob);
		for(Map.Entry<V, String> entry: md5ByVersion.entrySet()) {
			V v = entry.getKey();
			String md5 = entry.getValue();
			processor.setVersionMd5(v, md5);
		}

		processor.submitContent();
		blob.close();

		// counter counts file groups read, including repeats of the same name. Zero means the
		// input had no file sections, so both changelists are reverted.
		if(counter == 0)
		{
			processor.revertChanges(changelist, changelistPrevious);
			return null;
		}

		return changelist;
	}

	/**
	 * Each readFileChunks call returns the chunks for one file, and the name comes from the first
	 * chunk. When a name repeats, the new chunks are rebuilt into the same container and counted
	 * again. The previous-side and next-side readers each get their own iterator over the same
	 * chunk list. Missing descriptions default to "Modified" and "Base".
	 */
	private static int buildFileDiffs( ByFileDiffChunkReader fileDiffReader, Map<String, FileDiffVersionContainer> fileNameToDiffs ) throws IOException
	{
		int counter = 0;
		List<DiffChunk> fileDiffChunks;
		while( (fileDiffChunks = fileDiffReader.readFileChunks()) != null )
		{
			DiffChunk chunk = fileDiffChunks.get(0);
			String fileName = resolveFilename(chunk);

			FileDiffVersionContainer fileLineDiff = fileNameToDiffs.containsKey(fileName)
			                                        ? fileNameToDiffs.get(fileName)
			                                        : new FileDiffVersionContainer();

			fileLineDiff.getNext().setFileStatus(Strings.defaultIfBlank(chunk.nextFileDesc, "Modified"));
			fileLineDiff.getPrevious().setFileStatus(Strings.defaultIfBlank(chunk.prevFileDesc, "Base"));
			ReconstructedFileUtil.buildDiffs(new ReconstructedPrevFileReader( new IteratorTypedInputStream<DiffChunk>(fileDiffChunks), fileLineDiff.getPrevious() ));
			ReconstructedFileUtil.buildDiffs(new ReconstructedNextFileReader( new IteratorTypedInputStream<DiffChunk>(fileDiffChunks), fileLineDiff.getNext() ));

			fileNameToDiffs.put(fileName, fileLineDiff);
			counter ++;
		}
		return counter;
	}

	/**
	 * Prefers the new-side name and falls back to the old side, skipping null and the "/dev/null"
	 * and "NUL" empty-file placeholders. For example, a deleted file with next "/dev/null" and
	 * prev "src/a.c" resolves to "src/a.c". If both sides are placeholders, a random name is built
	 * from the first 10 characters of a fresh GUID.
	 */
	private static String resolveFilename( DiffChunk chunk )
	{
		final String[] INVALID_FILENAMES = {"/dev/null", null, "NUL"};
		if (!ArrayUtils.contains( INVALID_FILENAMES, chunk.nextFileName)) {
			return chunk.nextFileName;
		} else if (!ArrayUtils.contains( INVALID_FILENAMES, chunk.prevFileName)) {
			return chunk.prevFileName;
		}
		return "unknown-file-name-" + Hashing.getGuid().substring(0, 10) + ".txt";
	}

	/**
	 * A null versionPrevious means the base version is being uploaded; it is always MODIFIED and
	 * flagged as previous. For a new version, the base's recorded MD5 is compared with the
	 * empty-content MD5: empty before and non-empty now gives ADDED, non-empty before and empty
	 * now gives DELETED, and anything else gives MODIFIED.
	 */
	private static <V, C> V uploadVersionFromReconstructedDiffs(IDiffProcessor<V, C> processor,
	                                                       V versionPrevious, final C changelist, String filename, VersionDiff diff,
	                                                       PrintStream status,
	                                                       ContentBlob.Builder blobBuilder,
	                                                       Map<V, String> md5ByVersion) throws IOException {
		if (status != null)
		{
			status.println("\t" + filename + " (" + diff.getFileStatus() + ")");
		}

		boolean isPrevious = (versionPrevious == null);
		ChangeType versionType;
		if (isPrevious) {
			versionType = ChangeType.MODIFIED;
		} else {
			// This lookup works because the base version was added to md5ByVersion earlier in the
			// same loop iteration.
			boolean prevIsEmpty = Hashing.MD5_EMPTY.equals(md5ByVersion.get(versionPrevious));
			boolean currIsEmpty = diff.getContentBytes().length == 0;
			if (prevIsEmpty && !currIsEmpty) {
				versionType = ChangeType.ADDED;
				// An added file is created without a predecessor link, so the base placeholder is
				// not attached to it.
				versionPrevious = null;
			} else if (!prevIsEmpty && currIsEmpty) {
				versionType = ChangeType.DELETED;
			} else
				versionType = ChangeType.MODIFIED;
		}

		V version = processor.createVersion( changelist, filename, diff.getFileStatus(), versionType, FileSource.CHECKEDIN, isPrevious);
		if (versionPrevious != null) {
			processor.setVersionPrevious(version, versionPrevious);
		}

		// The string returned by blobBuilder.add is stored as this version's MD5. That value is
		// what later decides ADDED or DELETED for the matching new version.
		String md5 = blobBuilder.add(new ByteArrayInputStream(diff.getContentBytes()));
		md5ByVersion.put(version, md5);

		return version;
	}
}
