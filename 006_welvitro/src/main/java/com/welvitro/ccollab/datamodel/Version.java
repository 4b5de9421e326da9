/*
 * Models one revision of a file in a changelist, wrapping a VersionData record that holds its
 * path, SCM revision, change type, source kind and content MD5. Content lives in the engine's
 * large object store keyed by MD5. The read paths go from getContentStream through getContent and
 * asContentSource, and setContent or setContentByMd5 bind content and save. The owning changelist
 * and the commit changelist are loaded lazily into transient fields, and the date, author and
 * comment accessors prefer the commit changelist when one exists. The binary, image and document
 * flags are computed once and cached; they decide whether updateMetrics counts document pages or
 * diffs lines. Several comparators order versions by date, id, path or tree position, each with
 * id-based tie-breakers.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Objects;
import com.welvitro.FileUtils;
import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.contentstore.DocumentErrorUtil;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.utils.FileMetricsUtil;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.filetypes.FileTypeUtils;
import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.filetypes.coloring.IContentSource;
import com.welvitro.func.Lambdas;
import com.welvitro.func.Promise;
import com.welvitro.highlighting.IBaseLexicalInfo;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.io.MultiEncodingReader;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.scm.impl.git.GitSystem;
import com.welvitro.util.ChunkedPath;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.FilePatternList;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Represents an updated version of some file.
 *
 */
public final class Version extends EngineObjectBase<Version, VersionData>
{
    private static final Log LOG = LogFactory.getLog( Version.class);

    /**
     * A separate named log channel for document conversion, used when updateMetrics skips a hidden
     * document version.
     */
    private static final Log documentConversionLog = LogFactory.getLog("documentConversion");

	public static final Version[] EMPTY_ARRAY = new Version[] {};

	/**
	 * Describes the commit-changelist id as an object id that is a foreign key to ChangelistData.
	 */
	public static final DataValidator CHANGELIST_COMMIT_ID_DATA_VALIDATOR = 
                                            DataValidator.getObjectId()
                                            .setForeignKey(ChangelistData.class, true)
                                            .setSince(539);
	

    public boolean isRemoveHeadersAndFooters;
	/**
	 * Orders by getDate, then changelist id, then version id, so versions sharing a date still get
	 * a total order.
	 */
	public static final Comparator<Version> BY_DATE_COMPARATOR = new Comparator<Version>() {
		@Override
		public int compare(Version x, Version y) {
			int cmp = x.getDate().compareTo(y.getDate());
			if (cmp == 0)
			{
				cmp = x.getChangelist().getId().compareTo(y.getChangelist().getId());
			}

			if (cmp == 0)
				cmp = x.getId().compareTo(y.getId());
			return cmp; 
		}
	};

	public static final Comparator<Version> BY_ID_COMPARATOR = new Comparator<Version>() {
		@Override
		public int compare(Version x, Version y) {
			return x.getId().compareTo(y.getId());
		}
	};

	/**
	 * Case-sensitive path order; on equal paths a version whose SCM version is "unversioned" sorts
	 * first (a.c "unversioned" before a.c "5"), then changelist id and version id break the tie.
	 * getComparatorByPath does not return this comparator.
	 */
	public static final Comparator<Version> BY_FILEPATH_COMPARATOR = new Comparator<Version>() {
		@Override
		public int compare(Version x, Version y) {
			int cmp = x.getFilePath().compareTo(y.getFilePath());

			if (cmp == 0)
			{
				if ("unversioned".equals(x.getScmVersion()) && !"unversioned".equals(y.getScmVersion()))
				{
					cmp = -1;
				}
				else if (!"unversioned".equals(x.getScmVersion()) && "unversioned".equals(y.getScmVersion()))
				{
					cmp = 1;
				}
			}


			if (cmp == 0)
			{
				cmp = x.getChangelist().getId().compareTo(y.getChangelist().getId());
			}

			if (cmp == 0)
				cmp = x.getId().compareTo(y.getId());
			return cmp; 
		}
	};

	/**
	 * The helper gets this instance and serves both getContentAsLines overloads.
	 */
	public Version(Engine engine, VersionData data)
	{
		super(engine, data);
		versionImplHelper = new VersionImplHelper(this);
	}

	/**
	 * Removes the metrics record, then drops both cache entries derived from this version so later
	 * lookups reload from the database.
	 */
	@Override
	protected void deleteParts() {
		// Delete the old metrics
		FileMetrics m = getMetrics();
		if (m != null)
			m.delete();

        CacheService.VERSIONS_BY_CHANGELIST_CACHE.invalidate(getChangelistId());
        CacheService.STATES_BY_VERSION_CACHE.invalidate(getId());
	}

	@Override
	public void refresh() {
		// Clears the cached metrics before the base class reloads the data.
		metrics = null;
		super.refresh();
	}
	
	/**
	 * Natural order: changelist id, then case-insensitive path, then SCM version name as a plain
	 * string, so "10" sorts before "9".
	 */
	@Override
	public int compareTo(Version v)
	{
		int cmp = data.changelistId.compareTo(v.data.changelistId);
		if (cmp == 0)
		{
			cmp = getFilePath().compareToIgnoreCase(v.getFilePath());
		}
		if (cmp == 0)
		{
			cmp = data.scmVersionName.compareTo(v.data.scmVersionName);
		}
		return cmp;
	}

	public static Comparator<Version> getComparatorByDate() {
		return BY_DATE_COMPARATOR;
	}

	public static Comparator<Version> getComparatorById() {
		return BY_ID_COMPARATOR;
	}

	/**
	 * Returns the case-insensitive path comparator with an id tie-break.
	 */
	public static Comparator<Version> getComparatorByPath() {
		return BY_PATH_COMPARATOR;
	}

	/**
	 * Path-based comparator that orders versions as in a tree traversal,
	 * e.g. /root/foo comes before /root/foo/bar.
	 */
	public static Comparator<Version> getComparatorByPathShallowFirst()
	{
		// Each call builds a new comparator with its own ChunkedPath cache, so a path is split
		// only once per comparator instance; the HashMap has no eviction and grows with every
		// distinct path compared.
		return new Comparator<Version>()
		{
			private Comparator<ChunkedPath> cmpr = ChunkedPath.getComparator();

			// cache
			private HashMap<String, ChunkedPath> map = new HashMap<String, ChunkedPath>();

			private ChunkedPath getPath(String path)
			{
				ChunkedPath result = map.get(path);
				if (result == null)
				{
					map.put(path, result = new ChunkedPath(path));
				}
				return result;
			}

			@Override
			public int compare(Version o1, Version o2) 
			{
				int cmp = cmpr.compare(getPath(o1.getFilePath()), getPath(o2.getFilePath()));
				if (cmp == 0)
				{
					// Equal paths fall back to the engine-wide id ordering.
					cmp = IEngineObject.BY_ID.compare(o1, o2);
				}
				return cmp;
			}
		};
	}

    private static final Comparator<Version> BY_PATH_COMPARATOR = new Comparator<Version>() {
        @Override
        public int compare(Version x, Version y) {
            // "A/b.c" and "a/B.c" tie here and are then ordered by id.
            int cmp = x.getFilePath().compareToIgnoreCase(y.getFilePath());
            if (cmp == 0)
                cmp = x.getId().compareTo(y.getId());
            return cmp;
        }
    };

    /**
     * Lazily loaded by getChangelist and getCommitChangelist; transient, so not carried by
     * serialization.
     */
    private transient Changelist changelist;
    private transient Changelist changelistCommit;
    private final VersionImplHelper versionImplHelper;
    private FileMetrics metrics;
    /**
     * The three Booleans are null until first computed, then cached for the life of the object.
     */
    private Boolean binary = null;
    private Boolean image = null;
    private Boolean document = null;

    /**
     * @return a map containing all the previous versions of the versions within the list which are not null
     * If there is no previous version of any of the versions provided, the returned value is an empty map.
     * <br><br>
     * Note that the key of the map is the id of the previous version, and not the id of the version itself.
     */
    public static Map<Integer, Version> getPreviousVersions(List<Version> versions){
        // Collects only positive, non-null previous ids (setPreviousVersion stores 0 for none),
        // deduplicates them in a set and loads all of them in one query through the engine of the
        // first version. Example: previous ids 4, 4 and 0 give the set {4} and a one-entry map
        // keyed 4.
        if (CollectionUtils.isEmpty(versions)){
            return Collections.emptyMap();
        }

        Set<Integer> previousVersionIds = versions.stream()
                .filter(version -> version.getPreviousVersionId() != null && version.getPreviousVersionId() > 0)
                .map(Version::getPreviousVersionId)
                .collect(Collectors.toSet());

        if (CollectionUtils.isEmpty(previousVersionIds)){
            return Collections.emptyMap();
        }

        return SmartBearUtils.getFirstObject(versions).getEngine().loadByIds(VersionData.class, previousVersionIds);
    }

    /**
     * Number of physical lines in the file version.
     */
    public int physicalLineCount()
    {
        // Lines are parsed through the engine's ParseLinesCache from asContentSource; the count is
        // the number of parse points returned.
        ParseLinesCache plc = getEngine().getParseLinesCache();
        List<ParsePoint> lines = plc.getLines(asContentSource());
        return lines.size();
    }

	public boolean isSameFile(Version v) {
		// Exact, case-sensitive path equality.
		return getFilePath().equals(v.getFilePath());
	}


	public boolean isSameExtension(Version v) {
		// Extensions are compared case-sensitively, so "a.JAVA" and "b.java" differ; two paths
		// without an extension both yield "" and match.
		return FilenameUtils.getExtension(getFilePath()).equals(
				FilenameUtils.getExtension(v.getFilePath()));
	}


	public int getChangelistId() {
		return data.changelistId;
	}
	
	/**
	 * Synchronized lazy load; a null result is not cached, so the load is retried on the next
	 * call.
	 */
	public synchronized Changelist getChangelist() {
		if (changelist == null)
			changelist = getEngine().loadEngineObjectById(Changelist.class, data.changelistId);
		return changelist;
	}

  /**
   * Package-private lazy load from data.changelistCommitId; like getChangelist, it retries while
   * the result is null.
   */
  Changelist getCommitChangelist() {
    if (changelistCommit == null)
      changelistCommit = getEngine().loadEngineObjectById(Changelist.class, data.changelistCommitId);
    return changelistCommit;
  }

  void setCommitChangelist(Changelist value) {
    // A null value is ignored, so this cannot clear an existing commit changelist.
    if (value != null) {
      changelistCommit = value;
      data.changelistCommitId = changelistCommit.getId();
    }
  }

  /**
   * Author, comment and dates come from the commit changelist when one exists, otherwise from the
   * owning changelist.
   */
  private Changelist getEffectiveChangelist() {
    return ObjectUtils.defaultIfNull(getCommitChangelist(), getChangelist());
  }
	
	public Date getDate() {
	    // A check-in date strictly within one day either side of Engine.MIN_DATABASE_DATE counts
	    // as unset. For example, a date equal to that minimum falls in the window, so the
	    // changelist date is returned instead.
	    Date checkinDate = getCheckinDate();
	    Date dbDate = Engine.MIN_DATABASE_DATE;
	    Date onedaybefore = DateUtils.addDays(dbDate, -1);
	    Date onedayafter = DateUtils.addDays(dbDate, 1);

	    if(checkinDate.after(onedaybefore) && checkinDate.before(onedayafter)){
	        Changelist changelist = getEffectiveChangelist();
	        return changelist == null ? null : changelist.getDate();
	    }else{
	        return checkinDate;
	    }
	}

	public Date getUploadedDate() {
    Changelist changelist = getEffectiveChangelist();
    if (changelist == null) {
      return null;
    }
		Date uploadedDate = changelist.getUploadedDate();
		// An upload time equal to the minimum database date, to the millisecond, counts as unset
		// and is replaced by the changelist date.
		if (Engine.MIN_DATABASE_DATE.getTime() == uploadedDate.getTime()) {
			uploadedDate = changelist.getDate();
		}
		return uploadedDate;
	}

	public String getAuthor() {
		Changelist changelist = getEffectiveChangelist();
        return changelist == null ? null : changelist.getAuthor();
	}

	public Date getCheckinDate() {
		return data.checkinDate;
	}

	public void setCheckinDate(Date date) {
		data.checkinDate = date;
	}
	
	public String getComment() {
		Changelist changelist = getEffectiveChangelist();
		return changelist == null ? null : changelist.getComment();
	}

	public String getFilePath() {
		return data.filePath;
	}
	
	public void setFilePath(String path) {
		data.filePath = path;
	}
	
	public String getLocalFilePath() {
		return data.localFilePath;
	}
	
	public void setLocalFilePath(String path) {
		data.localFilePath = path;
	}

	public String getScmVersion() {
		return data.scmVersionName;
	}

	/**
	 * Returns "" for a null or empty SCM version. If no SCM system can be resolved, the raw
	 * version text is returned unformatted.
	 */
	public String getFormattedScmVersion() {
		String text = getScmVersion(); 
		if (text != null && text.length() != 0) {
		    Changelist changelist = getChangelist();
            Scm scm = changelist != null ? changelist.getScm() : null ;
			IScmSystem scmSystem = scm != null ? scm.getScmSystem() : null;
			if (scmSystem != null)
				if (GitSystem.INSTANCE.equals(scmSystem)){
					String scmIdentifier = changelist.getScmIdentifier();
					// Read on every call; only the value "true" switches Git versions from the
					// changelist's SCM identifier to the formatted file hash.
					boolean useFileHash = Boolean.parseBoolean(System.getProperty("com.welvitro.collab.datamodel.version.filehash", "false"));
					// An empty or null identifier also falls back to formatting the file hash.
					if (!useFileHash && scmIdentifier != null && !scmIdentifier.isEmpty())
						text = scmIdentifier;
					else
						text = scmSystem.formatVersion(text);
				}else
					text = scmSystem.formatVersion(text);
			return text;
		}
		return "";
	}

	public ChangeType getChangeType() {
		// The change type is persisted as a single character code and mapped back here.
		return ChangeType.fromCharCode(data.changeType);
	}

	public void setChangeType(ChangeType changeType) {
		data.changeType = changeType.getCharCode();
	}

	public void setPageConverterFramework(SystemGlobals.PageConverterFramework pageConverterFramework) {
		// Persisted by enum name.
		data.pageConverterFramework = pageConverterFramework.name();
	}

	public SystemGlobals.PageConverterFramework getPageConverterFramework() {
		return SystemGlobals.PageConverterFramework.fromStringValue(data.pageConverterFramework);
	}

	public FileSource getFileSource() {
		return FileSource.fromCharCode(data.localType);
	}

	public void setFileSource(FileSource fileSource) {
		data.localType = fileSource.getCharCode();
	}
	
	/**
	 * Local, printed, Simulink and DOORS sources count as local; checked-in and URL sources do
	 * not. For an unknown source the changelist decides: a missing or non-local changelist gives
	 * false, and any other gives true.
	 */
	public boolean isLocalVersion() {
		FileSource.Visitor<Boolean> visitor = new FileSource.Visitor<Boolean>() {

			@Override
			public Boolean visitCheckedIn() {
				return false;
			}

			@Override
			public Boolean visitLocal() {
				return true;
			}

			@Override
			public Boolean visitPrinted() {
				return true;
			}

			@Override
			public Boolean visitUrl() {
				return false;
			}

			@Override
			public Boolean visitSimulink() {
				return true;
			}

			@Override
			public Boolean visitDoors() {
				return true;
			}

			@Override
			public Boolean visitUnknown() {

				Changelist changelist = getChangelist();
				if (changelist == null) {
					return false;
				}

				if(!changelist.isLocal())
					return false;
				
				Scm scm = changelist.getScm();
				return ObjectUtils.equals(getEngine().scmNone(), scm) ? true : true;
			}
		};
		
		return getFileSource().accept(visitor);
	}
	
	public boolean isUpload() {
		// a change type of UNKNOWN also counts as an upload
		ChangeType changeType = getChangeType();
		return changeType.equals(ChangeType.UPLOADED) ||  changeType.equals(ChangeType.UNKNOWN);
	}

	public boolean isRemoteUrl()
	{
		return getFileSource() == FileSource.URL;
	}

	public String getContentMD5() {
		return data.contentMd5;
	}
	
	/**
	 * Delegates to FileMetricsUtil; getMetrics() passes false and may return null, which is why
	 * deleteParts checks it.
	 */
	public FileMetrics getMetrics(boolean createIfNull) 
	{
		return FileMetricsUtil.getMetrics(createIfNull, this);
	}

	public FileMetrics getMetrics() 
	{
		return getMetrics(false);
	}

	public List<LabeledLocation> loadLabeledLocation() {
		Map<String, Integer> criteria = new HashMap<String, Integer>();
		criteria.put("versionId", this.getId());

		// Matches on versionId and caps the result at 10000 rows.
		return getEngine().queryObjectsSimple(LabeledLocationData.class, criteria, 10000);
	}
	
	/**
	 * Returns previous version for the same file (path), or null if no previous
	 * version exists.
	 */
	public Version getPreviousVersion() {
		// prevVersionId is 0 when there is no predecessor.
		return getEngine().loadEngineObjectById(Version.class, data.prevVersionId);
	}
	
	public Integer getPreviousVersionId() 
	{
		return data.prevVersionId;
	}
	
	public void setPreviousVersion(Version prev) {
		// Stores 0 for a null predecessor. The converter framework is copied from another version
		// with the same content MD5 when one exists; otherwise it comes from prev, or from the
		// system default when prev is null.
		data.prevVersionId = prev == null ? 0 : prev.getId();
		if(!updateFrameworkByContentMd5())
			data.pageConverterFramework = prev == null ?
				SystemGlobals.IMAGE_CONVERSION_FRAMEWORK.name() :
				prev.getPageConverterFramework().name();

		// If prev is hidden, the system policy decides: when true, this version is hidden too;
		// when false, every hidden version along the previous chain is unhidden instead.
		if (prev != null && prev.isHidden()) {
      if (getEngine().getSystemGlobals().getHidedFilesChangesPolicy()) {
				setHidden(true);
			} else {
      for (Version v = prev; v != null; v  = v.getPreviousVersion()) {
        if (v.isHidden()) {
          v.setHidden(false);
        }
      }
			}

    }
  }
	
	/**
	 * Any nonzero stored value counts as hidden; setHidden writes only 0 or 1.
	 */
	public boolean isHidden() {return data.hide != 0;}
	
	public void setHidden(boolean flag) {if (flag) data.hide = 1; else data.hide = 0;}

	/**
	 * Determines if the content of this version is available in Collaborator
	 * file store.
	 * 
	 * @return <code>true</code> if this version has an associated content in
	 *         Collaborator local store; <code>false</code> otherwise.
	 */
	public boolean isContentAvailable() {
		// URL versions never have stored content.
		if (isRemoteUrl()) {
			return false;
		}
		if (isSimulink()) {
            return getEngine().getWebserverObjectStore().exists(getLocalFilePath());
        } else if (isDoors()) {
			IWebserverObjectStore objectStore = getEngine().getWebserverObjectStore();

            // A DOORS path must exist and be a regular entry, not a directory.
            return objectStore.exists(getLocalFilePath()) && !objectStore.getFile(getLocalFilePath()).isDirectory();
		} else {
			try {
				// Other sources are looked up by content MD5, and a store IOException is reported
				// as unavailable.
				return getEngine().getLargeObjectStore().exists(getContentMD5());
			} catch (IOException e) {
				return false;
			}
		}
	}
	
	public InputStream getContentStream() throws IOException {
		// An MD5 shorter than 32 characters means no content is bound. This check runs first, so a
		// deleted version without an MD5 yields null, not an empty stream.
		if(getContentMD5().length() < 32)
			return null;

		// A deleted version reads as empty content.
		if(getChangeType().equals(ChangeType.DELETED))
			return new ByteArrayInputStream(new byte[]{});
		
		return getEngine().getLargeObjectStore().load(getContentMD5());
	}

	public File getFile() throws IOException {
		// Same guards as getContentStream, except that a deleted version gives null here.
		if(getContentMD5().length() < 32)
			return null;

		if(getChangeType().equals(ChangeType.DELETED))
			return null;

		return getEngine().getLargeObjectStore().loadFromFile(getContentMD5());
	}

	public byte[] getContent() throws IOException {
		InputStream input = getContentStream();
		if (input == null)
			return null;
		try {
			// Reads the whole stream into memory; the finally block closes it even when reading
			// fails.
			return IOUtils.toByteArray(input);
		} finally {
			input.close();
		}
	}

	public String[] getContentAsLines() throws IOException {
		return versionImplHelper.getContentAsLines();
	}

	public String[] getContentAsLines(Charset charset) throws IOException {
		return versionImplHelper.getContentAsLines(charset);
	}

	public void setContent(byte[] content) throws IOException {
		// The bytes are written to the store under their MD5 before the record points at that MD5
		// and is saved.
		String md5 = Hashing.getMD5(content);
		getEngine().getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
		data.contentMd5 = md5;
		save(true);
	}

	/**
	 * Attempts to set the content of this version via MD5. If the MD5 is found to be unavailable
	 * in the backing large object store then the set is aborted and false is returned so that the uploading
	 * client can perform the upload.
   *
	 * @param md5
	 * @return true if the store exists request was a success and the md5 was successfully set.
	 * @throws IllegalArgumentException if md5 is not a valid md5 string
	 **/
	public Promise<Boolean> lazySetContentByMd5(String md5) {
		if (!Hashing.isValidMd5(md5)) {
			throw new IllegalArgumentException("This should be an MD5: " + md5);
		}
		// The store check and binding run immediately, before the Promise is created.
		return Lambdas.always(setContentByMd5(md5));
	}

	/**
	 * @see #setContentByMd5(String, boolean)
	 */
	public boolean setContentByMd5(String md5) {
		return setContentByMd5(md5, false);
	}

	/**
	 * Binds the given content MD5 to this version, setting it directly when the content
	 * is not found in the store.
	 */
	public void copyContentByMd5(String md5) {
		// When the content is not in the store, or the check failed, the MD5 is still recorded,
		// but without a save or a framework update.
		if (!setContentByMd5(md5, true)) {
			data.contentMd5 = md5;
		}
	}

	/**
	 * @param md5 MD5 of content
	 */
	public void setContentMd5(String md5)
	{
		// Sets the field with no validation, store check or save.
		data.contentMd5 = md5;
	}

	/**
	 * Attempt to bind a content MD5 (i.e. image data) to this version (changes data model/workflow).
	 *
	 * @param md5: content md5 hash
	 * @param isAlwaysCopy: always copy when set, if false copy only when empty string
	 *
	 * @return true if the content for the given md5 exists in the store
	 **/
	public boolean setContentByMd5(String md5, boolean isAlwaysCopy) {
        // Rebinding the same MD5 is allowed and simply repeats the check. Example: with X already
        // set, a call with X and isAlwaysCopy false finds X in the store, skips the rebind and
        // returns true.
        if (!StringUtils.isBlank(data.contentMd5) && !data.contentMd5.equals(md5)) {
            //if the current contentMD5 is set, we expect to be setting with the same value.
            throw new IllegalStateException("Version content already set.");
        }
		try {
			ILargeObjectStore store = getEngine().getLargeObjectStore();
			if (store.exists(md5)) {
				// Binds only when forced or when no MD5 is set yet, but the method returns true
				// whenever the content exists.
				if (isAlwaysCopy || StringUtils.isBlank(data.contentMd5)) {
					InputStream stream = null;
					try {
						// Opening the stream confirms the content is readable; it is closed at
						// once without reading.
						stream = store.load(md5);
						if (stream == null) {
							getEngine().getLog().warn("Unexpected missing content");
							return false;
						}

					} finally {
						if (stream != null) {
							stream.close();
						}
					}

					data.contentMd5 = md5;
					// The framework is taken from another version with the same content before
					// saving.
					updateFrameworkByContentMd5();
					save(true);
				}
				getEngine().getLog().debug("Version data successfully set without upload.");
				return true;
			}
		} catch (NullPointerException npe) {
			getEngine().getLog().warn("Content unavailable: " + md5, npe);
		} catch (IOException ioe) {
			getEngine().getLog().warn("Exception occurred accessing data store.", ioe);
		}
		return false;
	}

	public void updateContentByError() {
		// Marks the content with the shared error MD5 and saves; isErrorContent detects this
		// marker.
		data.contentMd5 = DocumentErrorUtil.ERROR_MD5;
		save(true);
	}

	public boolean isErrorContent() {
		return DocumentErrorUtil.ERROR_MD5.equals(data.contentMd5);
	}
	
	public void updateMetrics(Version base, Version latest)
	{
		// without an explicit latest version, this version is used
		if (latest == null)
		{
			latest = this;
		}
		
		try {
      // Documents get page counts from the document provider, unless they are hidden, in which
      // case conversion is skipped and only logged; everything else gets line metrics.
      if (isDocument()) {
        if (!isHidden()) {
          updateDocumentMetrics();
        } else {
          documentConversionLog.info("Update metrics of hidden file(conversion might be required) avoid conversion of hidden file version="
            + getId() + "  with md5=" + getContentMD5());
        }
      } else {
        updateNonDocumentMetrics(base, latest);
      }
		} catch (IOException e) {
			// An IOException reading content is logged and not rethrown, so callers cannot tell
			// that the metrics were left unchanged.
			LOG.error(e);
		}
	}	

	public void verifyExistingMetrics(int linesAdded, int linesModified, int linesRemoved, int linesDelta, int lines){
		// Creates the metrics record if needed, and overwrites and saves all five counts only when
		// at least one differs.
		FileMetrics metrics = getMetrics(true);

		if(linesAdded != metrics.getLinesAdded() || linesModified != metrics.getLinesModified()
				|| linesRemoved != metrics.getLinesRemoved() || lines != metrics.getLines() || linesDelta != metrics.getLinesDelta()){
			metrics.data.lines = lines;
			metrics.data.linesAdded = linesAdded;
			metrics.data.linesRemoved = linesRemoved;
			metrics.data.linesModified = linesModified;
			metrics.data.linesDelta = linesDelta;

			metrics.save(true);
		}
	}

	private void updateNonDocumentMetrics(Version base, Version latest) throws IOException {
		FileMetrics metrics = getMetrics(true);
		// A missing base, or a latest version marked ADDED, is measured from the latest content
		// alone; otherwise base and latest are diffed. This version's own content is read only
		// when it is latest.
		if (base == null || latest.getChangeType().equals(ChangeType.ADDED)) {
			// first version of the file
			metrics.setMetricsForFirstVersion(latest.getContent());
		} else {
			metrics.setMetricsForTwoVersions(base.getContent(), latest.getContent());
		}
		metrics.save();
	}

	public void updateDocumentMetrics() throws IOException {
		try {
			DocumentProvider documentProvider = getEngine().getDocumentProvider();
			documentProvider.getPageCountAndUpdateMetrics(this);
		} catch (BinaryFileConversionException e) {
			getEngine().getLog().error("Could not get page count for version " + this, e);
		}
	}

  public void updateMetrics(Version base) {
    updateMetrics(base, null);
  }

  public boolean isSupportMetrics() {
    // Documents remain eligible; images, binaries, URLs, spreadsheets, Simulink and DOORS sources
    // do not.
    return !isImage() && !isBinary() && !isRemoteUrl() && !isSpreadsheet() && !isSimulink() && !isDoors();
  }

  public boolean isBinary() {
    // Computed from the path at the first call and kept. Printed sources never count as binary;
    // otherwise the path is matched against the binary patterns in system globals.
    if (binary == null) {
      if (FileSource.PRINTED.equals(getFileSource())) {
        binary = false;
      } else {
        FilePatternList list = FilePatternList.fromString(getEngine().getSystemGlobals().getBinaryFilePatterns());
        binary = list.matches(getFilePath());
		}
    }
    return binary;
  }

  public boolean isImage() {
    if (image == null) {
      FilePatternList list = FilePatternList.fromString(getEngine().getSystemGlobals().getImageFilePatterns());
      image = list.matches(getFilePath());
    }
    return image;
  }

  public boolean isSimulink() {
		return getFileSource() == FileSource.SIMULINK;
  }

	public boolean isDoors() {
		return getFileSource() == FileSource.DOORS || getFileSource() == FileSource.DOORS_ROOT_FOLDER;
	}

	public boolean isClearCase() {
		// True only when the owning changelist's SCM system is a ClearCaseSystem.
		Scm scm = getChangelist().getScm();
		if (scm != null) {
			IScmSystem scmSystem = scm.getScmSystem();
			if (scmSystem instanceof ClearCaseSystem) {
				return true;
			}
		}
		return false;
	}

	public boolean isDocument() {
		if (document == null) {
			DocumentProvider documentProvider = getEngine().getDocumentProvider();
			// False when there is no document provider or the extension is listed in the text
			// patterns; otherwise the provider decides. The answer is cached.
			document = documentProvider != null && !isDefinedTextFiles() ? documentProvider.isDocument(this) : false;
		}
		return document;
	}

	public boolean isSpreadsheet() {
		// Unlike isDocument, this is not cached and asks the provider on every call.
		if (getEngine().getSpreadsheetProvider() == null) {
			return false;
		} else if (isDefinedTextFiles()) {
			return false;
		}
		return getEngine().getSpreadsheetProvider().isSpreadsheet(this);
	}

	private boolean isDefinedTextFiles() {
      // A substring test on the whole text-pattern setting: for "src/A.java" it checks whether the
      // setting text contains ".java".
      return getEngine().getSystemGlobals().getTextFilePatterns().contains("." + FileUtils.getExtension(getFilePath()));
  }

	@Override
	public String toString() {
		return new StringBuilder(super.toString()).append(": ").append(getFilePath()).toString();
	}

	public List<UserVersionAction> findAllUserVersionActions() {
		return getEngine().userVersionActionsFind(10000, null, null, Collections.singleton(getId()));
	}

	public IContentSource asContentSource()
	{
		return new IContentSource()
		{
			// Decoded text, filled on the first getContent call and reused afterwards by this
			// source object.
			String content = null;
			
			public String getContentMd5()
			{
				return getContentMD5();
			}

			public IBaseLexicalInfo getLexicalInfo()
			{
				IHighlightingSchemasManager highlightingSchemasManager = Version.this.getEngine().getHighlightingSchemasManager();
				return FileTypeUtils.getHighlightingSchema(highlightingSchemasManager, getFilePath());
			}

			public long getContentLength()
			{
				try
				{
					return Version.this.getEngine().getLargeObjectStore().getBytes(getContentMd5());
				}
				catch (IOException e)
				{
					// Store failures surface as unchecked DataModelException.
					throw new DataModelException(e);
				}
			}

			public String getContent()
			{
				if (content != null)
					return content;
				
				try
				{
					// MultiEncodingReader detects the encoding, which is why getCharset returns
					// null.
					return content = MultiEncodingReader.convertToString(Version.this.getContentStream(), true);
				}
				catch (IOException e)
				{
					throw new DataModelException(e);
				}
			}
			
			public Charset getCharset()
			{
				return null;
			}

			public String getContent(int start, int stop)
			{
				// stop is inclusive: start 0 and stop 2 return the first three characters.
				return getContent().substring(start, stop+1);
			}
		};
	}

	public static Version findVersionByFilePathNormalized(List<Version> versions, String filePath, boolean isCaseSensitive)
	{
		// Both the target and each candidate path are normalized the same way, and the first
		// version whose normalized path compares equal is returned; null means no match.
		filePath = PathUtils.normalize(filePath, isCaseSensitive, true);
		for (Version oldVersion : versions)
		{
			if (0 == CompareUtils.compareObjects
					(PathUtils.normalize(oldVersion.getFilePath(), isCaseSensitive, true), filePath))
			{
				return oldVersion;
			}
		}
		return null;
	}

	public boolean updateFrameworkByContentMd5(){
		// Looks for another version, excluded by id, that shares this content MD5 and copies its
		// converter framework; returns whether one was found, and false when the lookup yields
		// null.
		List<Version> md5Versions = getEngine().versionsByContentMd5(data.contentMd5);
		if(md5Versions != null){
			Optional<Version> option = md5Versions.stream()
					.filter(c -> !Objects.equal(c.getId(), getId()))
					.findFirst();

			option.ifPresent(version -> data.pageConverterFramework = version.getPageConverterFramework().name());

			return option.isPresent();
		}

		return false;
	}

	/**
	 * Returns the reason the user may not access the version content, or <code>null</code> if access is allowed.
	 */
	public String whyIsNotAllowedToAccessContent(User user) {
	    return whyIsNotAllowedToAccessContent(user, false, false);
	}
    /**
     * Currently performs no access check and always returns <code>null</code>.
     */
    public String whyIsNotAllowedToAccessContent(User user, boolean allowUnassignedFloating,
            boolean keepAssignedFloatingIn) {
        return null;
	}

	public Map<String, VersionState> getUserVersionStateMap(){
		// Keyed by user login; states without a user are skipped, and when a login repeats, the
		// first state is kept.
		return getUserVersionStates().stream()
				.filter(userVersionState -> userVersionState.getUser() != null)
				.collect(Collectors.toMap(e -> e.getUser().getLogin(), UserVersionState::getState, (a,b) -> a));
	}

	public List<UserVersionState> getUserVersionStates() {
		try {
			// The per-version cache holds only the state ids, loaded through the DAO on a miss;
			// the state objects are queried by id on every call, and deleteParts invalidates the
			// entry.
			List<Integer> userVersionStateIds = CacheService.STATES_BY_VERSION_CACHE.get(getId(), () ->  getEngine().getUserVersionStateDao().findByVersionId(getId())
				.stream()
				.map(EngineObjectBase::getId)
				.collect(Collectors.toList()));

			return getEngine().queryObjectsByIds(UserVersionStateData.class, userVersionStateIds);
		}catch(ExecutionException e){
			// A loader failure is logged and reported as no states.
			getLog().error("Cannot load user version states from database to add them to cache", e);
			return Collections.emptyList();
		}
	}

	public boolean isPlainText() {
		// Stricter than isSupportMetrics: documents are excluded here, while URL sources are not
		// checked.
		return !isBinary() && !isImage() && !isSimulink() && !isDoors() && !isDocument() && !isSpreadsheet();
	}

	public Version getDiffPreviousVersion(Review review, User user){
		Version before = review.getDefaultPrevVersionToDiff(user, this);

		// the review's default previous version takes precedence
		if(before != null)
			return before;

		before = getPreviousVersion();

		// An added version with no review default gets null, so it is not diffed against an
		// earlier revision of the path.
		if(ChangeType.ADDED != getChangeType()) {
			return before;
		}

		//do not show diff for files which don't exist in previous commit
		return null;
	}
}
