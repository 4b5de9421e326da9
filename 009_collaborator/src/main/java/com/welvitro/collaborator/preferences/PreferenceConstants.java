package com.welvitro.collaborator.preferences;

/**
 * All keys live under the QUALIFIER node. Changing a key string orphans values already stored
 * under the old one and breaks the matching entries in GlobalOptionsMapper.
 */
public interface PreferenceConstants {

	/*
	 * The qualifier value used to create the preference store for this plug-in
	 */
	public static final String QUALIFIER = "com.welvitro.collaborator";
	
    // server properties
    public static final String P_URL = "url";

    public static final String P_USER = "user";

    /**
     * getPassword checks this key first and uses it in preference to the server pass key.
     */
    public static final String P_PASSWORD = "password";

    /**
     * Holds the hex string produced by Hashing.getSecureHash. PrefsHelper.getPassword turns it
     * back into the password.
     */
    public static final String P_SERVER_PASS_KEY = "serverPassKey";

    public static final String P_HTTP_PROXY = "proxy";

    public static final String P_HTTP_PORT = "port";

    // menu and toolbar icon properties
    public static final String P_DECORATE_WORKSPACE_FILES = "backgroundRefresh";

    public static final String P_ACTION_REFRESH = "actionRefresh";

    public static final String P_ACTION_FILE_HISTORY = "fileHistory";

    public static final String P_SWITCH_PERSPECTIVE = "switchPerspective";

    // misc
    public static final String P_POPUP_WELCOME = "popupWelcome";

    public static final String P_HOST_GUID = "hostGUID";

    /**
     * This property determines if we should warn users about unsupported Source Control Systems
     * in the detected working copy, when creating a new review.
     */
    public static final String P_WARN_UNSUPPORTED_SCM = "warnUnsupportedSCM";
    public static final String P_REVIEW_IN_ECLIPSE = "reviewInEclipse";
    public static final String P_IGNORE_WHITESPACE_IN_ECLIPSE_EDITOR = "ignoreWhitespaceInEclipseEditor";
    public static final String P_OVERWRITE_TRUSTSTORE_IN_SSL = "overwriteTrustStoreInSSL";
    public static final String P_IGNORE_SEQUENCENUMBER_IN_ECLIPSE_EDITOR = "ignoreSequenceNumberInEclipseEditor";
    public static final String EXTERNAL_DIFF_SINGLE_FILE_COMMAND = "externalDiffSingleFileCommand";
    public static final String EXTERNAL_DIFF_SINGLE_FILE_ARGUMENTS = "externalDiffSingleFileArguments";
    public static final String EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND = "externalDiffMultipleFilesCommand";
    public static final String EXTERNAL_DIFF_MULTIPLE_FILES_ARGUMENTS = "externalDiffMultipleFilesArguments";

    // dialog settings
    public static final String P_DIALOG_SETTINGS = "dialogSettings";
    /**
     * Lowercase, unlike the other keys. It is also the key ConfigUtils reads and writes through
     * GlobalOptionsMapper.
     */
    public static final String P_ACTION_OPEN_REVIEW_IN_BROWSER = "openreviewinbrowser";
}
