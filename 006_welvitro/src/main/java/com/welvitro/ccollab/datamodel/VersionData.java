/*
 * Holds the stored fields of one file version: its changelist and commit ids, paths, SCM version
 * name, change and local type codes, content digest, previous-version link and check-in date, each
 * starting from a non-null default. getValidators adds per-field bounds and foreign-key rules,
 * keyed by the names in the nested Fields class, on top of the parent's rules. The initialize
 * overloads fill the fields and all end in the Integer-id overload. That overload keeps the
 * current value whenever an id, local path, version name or local type argument is null.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.ControlCharacterUtil;
import com.welvitro.util.PathUtils;

import java.util.Date;
import java.util.Map;

public class VersionData extends DataObjectBase<Version, VersionData>
{

    /**
     * Because of these defaults, a record that never passes through initialize still has 0 ids,
     * empty strings and the UNKNOWN type codes.
     */
    public Integer 	changelistId 		= 0;
	public Integer 	changelistCommitId 	= 0;
	public String  	filePath  			= "";
	public String  	localFilePath 	 	= "";
	public String  	scmVersionName 		= "";
	public Character changeType 	 	= ChangeType.UNKNOWN.getCharCode();
	public Character localType 	 		= FileSource.UNKNOWN.getCharCode();
	public Integer 	prevVersionId 		= 0;
	public String 	contentMd5 			= ""; 
	public Integer 	hide 				= 0;
	public Date 	checkinDate  		= Engine.MIN_DATABASE_DATE;
	/**
	 * Read from the global setting when the object is constructed, as a field initializer.
	 */
	public String   pageConverterFramework = SystemGlobals.IMAGE_CONVERSION_FRAMEWORK.name();

	@Override
	public void getValidators(Map<String, DataValidator> validators) {
		super.getValidators(validators);
        DataValidator filePathFieldValidator = new DataValidator(0, 1024).setSince(843);
		// Only the file path is marked for context indexing; the local path below gets the same
		// bounds without it.
		filePathFieldValidator.setShouldCtxIndex(true);
		validators.put(Fields.FILE_PATH, filePathFieldValidator);
		validators.put(Fields.LOCAL_FILE_PATH, new DataValidator(0, 1024).setSince(843));
		validators.put(Fields.CONTENT_MD5, new DataValidator(0, 32, 8));
		// Both links are foreign keys: the changelist link uses an indexed id and passes false,
		// while the previous-version link uses an object id and passes true.
		validators.put(Fields.CHANGELIST_ID, DataValidator.getIndexedId().setForeignKey(ChangelistData.class, false));
		// Reuses the validator constant from Version, so both classes apply one rule to the commit
		// id.
		validators.put(Fields.CHANGELIST_COMMIT_ID, Version.CHANGELIST_COMMIT_ID_DATA_VALIDATOR);
		validators.put(Fields.PREV_VERSION_ID, DataValidator.getObjectId().setForeignKey(VersionData.class, true));

		validators.put(Fields.LOCAL_TYPE, new DataValidator(1, 1).setSince(33));
		validators.put(Fields.PAGE_CONVERTER_FRAMEWORK, new DataValidator(0, 255).setSince(884));
	}

	/**
	 * Turns the two Changelist objects into ids and then delegates. A null changelist keeps the
	 * current id, which is 0 on a fresh object.
	 */
	public void initialize(Changelist changelist, Changelist changelistCommit, String filePath, String localFilePath, String scmVersionName,
			Character changeType, Character localType) {
		if (changelist != null) {
			this.changelistId = changelist.getId();
		}
		if (changelistCommit != null) {
			this.changelistCommitId = changelistCommit.getId();
		}
		// Passes this object's own id fields, which the Integer overload then re-assigns
		// unchanged.
		this.initialize(this.changelistId, this.changelistCommitId, filePath, localFilePath, scmVersionName, changeType, localType);
	}

	public void initializeWithMd5(String md5, Integer changelistId, Integer changelistCommitId, String filePath, String localFilePath, String scmVersionId,
			Character changeType, Character localType) {
		// The delegate never writes contentMd5, so the digest set here is kept.
		this.contentMd5 = md5;
		this.initialize(changelistId, changelistCommitId, filePath, localFilePath, scmVersionId, changeType, localType);

	}

	public void initialize(Integer changelistId, Integer changelistCommitId, String filePath, String localFilePath, String scmVersionId,
			Character changeType, Character localType) {
		if (changelistId != null) {
			this.changelistId = changelistId;
		}
		if (changelistCommitId != null) {
			this.changelistCommitId = changelistCommitId;
		}
		// filePath has no null guard. It goes through ControlCharacterUtil.replaceWithUnicodeHex
		// and then PathUtils.normalize with false as the second argument.
		this.filePath = PathUtils.normalize(ControlCharacterUtil.replaceWithUnicodeHex(filePath), false);
		if (localFilePath != null) {
			this.localFilePath = localFilePath;
		}
		if (scmVersionId != null) {
			this.scmVersionName = scmVersionId;
		}
		if (localType != null) {
			this.localType = localType;
		}
		// Unlike the other arguments, changeType is assigned even when it is null, which replaces
		// the UNKNOWN default.
		this.changeType = changeType;
	}

    /**
     * String keys used by getValidators; each value spells the name of a field, with "id" coming
     * from the parent.
     */
    public static class Fields {
        public static final String ID = "id";
        public static final String CHANGELIST_ID = "changelistId";
        public static final String CHANGELIST_COMMIT_ID = "changelistCommitId";
        public static final String FILE_PATH = "filePath";
        public static final String LOCAL_FILE_PATH = "localFilePath";
        public static final String SCM_VERSION_NAME = "scmVersionName";
        public static final String CHANGE_TYPE = "changeType";
        public static final String LOCAL_TYPE = "localType";
        public static final String PREV_VERSION_ID = "prevVersionId";
        public static final String CONTENT_MD5 = "contentMd5";
        public static final String HIDE = "hide";
        public static final String checkinDate = "checkinDate";
        public static final String PAGE_CONVERTER_FRAMEWORK = "pageConverterFramework";

    }
}
