package com.welvitro.collaborator.common;

/**
 * Central registry of system property names.
 */
public interface SystemProperties {
	/**
	 * Specifies which user authenticator class should be used with SmartBear Collaborator.
	 */
	public static final String USER_AUTHENTICATOR_CLASS = "smartbear.userauth.class";

	/**
	 * Specifies the time in days for removing unused sessions.
	 */
	public static final String RPC_SESSION_TIMEOUT = "smartbear.rpc.session.timeout";

	/**
	 * Specifies the number of threads, used for binary file preview conversion.
	 */
	public static final String BINARY_FILE_CONVERTER_THREADS = "com.welvitro.ccollab.binary.converter.threads";

	/**
	 * Specifies the maximum PDF page content stream length, used for binary file preview
	 * conversion.
	 */
	public static final String MAX_PAGE_CONTENT_STREAM_LENGTH = "com.welvitro.ccollab.binary.converter.pdf.maxcontentstreamlength";

	/**
	 * Specifies the number of threads, that will be allocated for a thread pool, processing review
	 * triggers.
	 */
	public static final String TRIGGER_THREADS = "smartbear.trigger.threads";

	/**
	 * Specifies the time in seconds an external trigger script is allowed to run
	 * until it is forcefully stopped.
	 */
	public static final String TRIGGER_TIMEOUT_SECONDS = "smartbear.trigger.timeout.seconds";

	/**
	 * If set to TRUE, SmartBear Collaborator won't periodically update license and users statistics
	 * to the central heartbeat server
	 */
	public static final String NO_PERIODIC_UPDATE = "com.welvitro.ccollab.license.noperiodicupdate";

	/**
	 * Sets the period for periodically updating license and users statistics to the central
	 * heartbeat server.
	 */
	public static final String APPSTATE_PERIOD = "smartbear.appstate.period";
	/**
	 * Sets the initial delay for periodically updating license and users statistics to the central
	 * heartbeat server.
	 */
	public static final String APPSTATE_STARTUP_DELAY = "smartbear.appstate.startup.delay";
	/**
	 * Whether to ignore binary files in usual file upload
	 */
	public static final String UPLOAD_IGNORE_BINARY_FILE = "smartbear.ccollab.upload.ignore.binary.file";

	/**
	 * Whether to truncate files that are larger than the threshold in usual file upload
	 */
	public static final String FILE_UPLOAD_TRUNCATION_THRESHOLD = "smartbear.ccollab.upload.truncate.size";

	/**
	 * Allows overriding the number of chat requests per minute and per user.
	 */
	public static final String CHAT_REQUESTS_PER_MINUTE = "smartbear.chat.request.limit";


	/**
	 * This property setting allows overriding the default longest query time.
	 * Engine queries that take longer than this will be logged.
	 * The value is in milliseconds.
	 */
	public static final String LONG_QUERY_THRESHOLD = "com.welvitro.database.longquerythreshold";

	/**
	 * This property setting allows setting the limit of number of cached diff entries in memory
	 * (per user).
	 */
	public static final String DIFF_CACHE_MAX_ENTRIES_MEMORY = "com.welvitro.diff.cache.maxentries.memory";

	/**
	 * Scale ratio of the image put into the diff viewer.
	 */
	public static final String IMAGE_RESOLUTION_SCALE_IN_DIFFVIEWER = "com.welvitro.diff.image.resolution.scale";
	/**
	 * The image format in the diff viewer, e.g., "png", "jpg", "gif".
	 * Use image formats that can be read and write with ImageIO.
	 */
	public static final String IMAGE_TYPE_IN_DIFFVIEWER = "com.welvitro.diff.image.type";

	/**
	 * Java ImageIO framework for image ImageIO conversion - Java Advanced Imaging (JAI) or ordinary
	 * Java ImageIO. Allowed values: "JAI", "ImageIO".
	 */
	public static final String IMAGE_CONVERSION_FRAMEWORK_IN_DIFFVIEWER = "com.welvitro.diff.image.conversion.framework";

	/**
	 * This property setting allows setting the limit of number of cached diff entries in the
	 * database
	 */
	public static final String DIFF_CACHE_MAX_ENTRIES_DATABASE = "com.welvitro.diff.cache.maxentries.database";

	/**
	 * This property setting allows setting the limit of number of cached file metrics entries in
	 * the database
	 */
	public static final String METRICS_CACHE_MAX_ENTRIES = "com.welvitro.filemetrics.cache.maxentries";

	/**
	 * This property setting allows setting the limit of in memory line cache for opened files
	 * 
	 * @deprecated The parsed lines cache is removed from the code of SmartBear Collaborator, the
	 *             property is kept for backward compatibility
	 */
	@Deprecated
	public static final String PARSE_LINES_CACHE_MAX_SIZE_MEMORY = "com.welvitro.lines.cache.size";
	/**
	 * This property setting allows setting the limit of in memory syntax highlight cache for
	 * opened, deleted or diff files
	 */
	public static final String SYNTAX_HIGHLIGHT_CACHE_MAX_SIZE_MEMORY = "com.welvitro.syntax.cache.size";

	/**
	 * This property sets the TTL (in minutes) for caching SCM tokens from authentication with SCM
	 * This only needs to be used when the user's credentials are not valid for a long duration.
	 * Such SCMs include Git HTTP authentication, P4D(Perforce) authentication etc.
	 * -1 means no TTL.
	 */
	public static final String SCM_ACCESS_CACHE_TTL = "com.welvitro.scm.access.cache.ttl";

	/**
	 * This property setting allows setting whether to use 2nd level cache for cached data
	 * (like users, user groups, file versions, etc.)
	 */
	public static final String USE_DATA_CACHE_L2 = "com.welvitro.engine.data.cache.l2";

	/**
	 * This property setting allows setting the max time interval (in seconds) for a Notifier
	 * to try again to send failed notification.
	 * If it is set to 0, then there will be no retry.
	 */
	public static final String EMAIL_NOTIFICATION_MAX_RETRY_TIME = "com.welvitro.ccollab.notification.max.retry.timeout";
	/**
	 * This property setting allows setting the time interval (in seconds) between consecutive
	 * retries to send failed notification.
	 */
	public static final String EMAIL_NOTIFICATION_RETRY_INTERVAL = "com.welvitro.ccollab.notification.max.retry.interval";


	/**
	 * This property setting allows disabling client/server XSRF protection.
	 * When this property is set, the server will not refuse calls that lack the X-GWT-Permutation
	 * header.
	 * This will defeat the purpose of XSRF protection but will allow WebReview clients that were
	 * compiled from old source code to work with servers with XSRF protection.
	 * Note that using this option may make your SmartBear Collaborator installation vulnerable to
	 * malicious attacks.
	 */
	public static final String DISABLE_XSRF_PROTECTION_PROPERTY = "com.welvitro.ignore.gwt.strong.name";

	/**
	 * This property setting allows setting whether periodic license update should be forced.
	 */
	@Deprecated
	public static final String FORCE_PERIODIC_UPDATE_PROPERTY = "com.welvitro.ccollab.license.forceperiodicupdate";

	/**
	 * This property setting allows setting whether changeset data should be loaded with prepared
	 * statement.
	 */
	public static final String USE_PREPARED_STATEMENTS = "com.welvitro.ccollab.datamodel.usepreparedstatements";

	/**
	 * This property setting allows setting the number of times SmartBear Collaborator will retry
	 * HTTP connections from server to SCM servers.
	 */
	public static final String HTTP_RETRIES = "com.welvitro.ccollab.http.retries";

	/**
	 * This property setting allows setting whether the engine should check for concurrent
	 * modifications before persisting changes to objects such as reviews, files, users, etc.
	 * Enabling it may cause performance issues.
	 */
	public static final String CHECK_CONCURRENT_ACCESS = "com.welvitro.ccollab.server.check-concurrent";

	/**
	 * This property setting allows setting the maximum number of client log entries that are stored
	 * in the server-side session.
	 */
	public static final String CLIENT_LOG_MAX_ENTRIES = "com.welvitro.web.debug.max.log.entries";

	/**
	 * This property setting will disable the Comments feature for Participants. This will force
	 * Participants to use the "New Topic" checkbox when adding a comment.
	 */
	public static final String DISABLE_PARTICIPANT_COMMENTS = "com.welvitro.server.disable.comments";

    /**
     * This property allows enabling SSL verification of the Webhooks for RemoteSystems.
     */
    public static final String WEBHOOKS_ENABLE_SSL_VERIFICATION = "com.welvitro.collab.datamodel.remotesystem.webhooks.ssl.enable";

	/**
	 * This property will disable the use of regexp_like functionality for querying by using regular expression in
 	 * the filter box above the file list in a review.
	 */
	public static final String DISABLE_ORACLE_REGEXP_LIKE = "com.welvitro.database.disable_oracle_regexp_like";

	/**
	 * Property to disable the use of the chunked SQL manager, which allows higher update rates
	 * on Oracle sqlservers.
	 */
	public static final String CHUNK_FOR_32_JDK = "com.welvitro.ccollab.datamodel.manager.chunk.for.32.jdk";
	/**
	 * The maximum number of rows that can be updated in a single batch.
	 * If no max is wanted then set to 0.
	 */
	public static final String ROWS_TO_BUFFER = "com.welvitro.collab.datamodel.manager.rows.to.buffer";
	/**
	 * Property key only, with no default in this interface. Any installation that sets this exact
	 * key stops having its setting applied if the string changes. It sits next to ROWS_TO_BUFFER
	 * and shares its prefix, but that key's zero-means-no-max rule is not shown to cover this one.
	 */
	public static final String ROWS_FROM_BUFFER = "com.welvitro.collab.datamodel.manager.rows.from.buffer";
	/**
	 * Property key for the remote system item update interval. No unit or default is fixed here,
	 * unlike the REMOTE_SYSTEM_API_RETRY_SECONDS key below, which names its unit. Keep the string
	 * stable, since changing it silently drops existing configuration.
	 */
	public static final String REMOTE_SYSTEM_ITEM_UPDATE_INTERVAL = "com.welvitro.collab.datamodel.remotesystemitem.update.interval";
	/**
	 * Property key for the remote system issue metadata update interval. The key segment says
	 * "issuemeta" while the constant name says ISSUE_INFO, and lookups match only the string. No
	 * unit or default is fixed here.
	 */
	public static final String REMOTE_SYSTEM_ISSUE_INFO_UPDATE_INTERVAL = "com.welvitro.collab.datamodel.remotesystem.issuemeta.update.interval";

    /**
	 * Define the number of seconds SmartBear Collaborator will wait before attempt to retry to recover remote system
	 * Api Connection when there's pre-configured remote system and during application startup we're failing to initialize Api Clients
	 */
	public static final String REMOTE_SYSTEM_API_RETRY_SECONDS = "com.welvitro.collab.datamodel.remotesystem.api.client.retry.seconds";
	/**
	 * Define the number of attempts that SmartBear Collaborator will attempt to recover initialization of remote system
	 * Api Clients
	 */
	public static final String REMOTE_SYSTEM_API_RETRY_ATTEMPTS = "com.welvitro.collab.datamodel.remotesystem.api.client.retry.attempts";
	/**
	 * Define the pool size of ProjectFileRetriever that will run in parallel to retrieve file data from remote system
	 * and delete/update project item marked for deletion
	 */
	public static final String REMOTE_SYSTEM_API_FILE_RETRIEVER_POOL = "com.welvitro.collab.datamodel.remotesystem.api.client.pool";
	/**
	 * Define the number of seconds to check remote system update and activities
	 */
	public static final String ACTIVITY_UPDATE_SECONDS = "com.welvitro.collab.datamodel.activity.update.interval";

	/**
	 * Define the number of seconds before socket connection timeout when trying to access remote system
	 */
	public static final String REMOTE_SYSTEM_SOCKET_TIMEOUT = "com.welvitro.collab.datamodel.remotesystem.socket.timeout";

	/**
	 * Define the size of the remote system cache for each repository
	 */
	public static final String REMOTE_SYSTEM_CACHE_SIZE = "com.welvitro.collab.datamodel.remotesystem.cache.size";

	/**
	 * Define the behavior while looking for remote system file in SmartBear Collaborator system.
	 */
	public static final String REMOTE_SYSTEM_LOOK_FOR_FILES_IN_DB = "com.welvitro.collab.datamodel.remotesystem.look.for.files.in.db";

	/**
	 * Define the default unit used to calculate wait time for AutoPull and Webhook delay.
	 */
	public static final String REMOTE_SYSTEM_AUTO_PULLING_TIME_UNIT ="com.welvitro.collab.datamodel.remotesystem.autopulling.timeunit";

	/**
	 * Delay in milliseconds between Bitbucket Server API calls that extract remote item details.
	 */
	public static final String BITBUCKET_SERVER_API_CALL_DELAY ="com.welvitro.collab.datamodel.remotesystem.bitbucketserver.api.delay";

	/**
	 * Disable SingleSignOn (SSO) feature in SmartBear Collaborator
	 */
	public static final String DISABLE_SAML_SSO = "com.welvitro.server.sso.disable";

	/**
	 * Should the "Ready to auto merge" and "Waiting for requests to merge" messages be added into the review.
	 */
	String ADD_CHAT_MESSAGE_WHEN_AUTO_MERGE_NOT_ALLOWED = "com.welvitro.web.review.enable.auto.merge.not.allowed.chat.message";

    /**
     * Should a review with "request" status on the review dashboard notify users that listed as "rework" or not?
     */
	String REVIEW_NOTIFICATIONS_IN_REWORK_PHASE = "com.welvitro.review.workflow.phase.rework.notification";

	/**
	 * Allows the administrator of a CodeCollaborator to choose how a particular search provider should be handled. Valid options are:
	 *     default (excluding from results, default behavior, both Near and Full, MISSING)
	 *     both, include, includeBoth, includeNear, includeFull, includeNearAndFull
	 *     exclude, excludeFull, FULL, onlyNear, activeList, currentlyDefined
	 */
	String REVIEW_SEARCH_PROVIDER_OPTIONS = "com.welvitro.collab.database.search.review";
	/**
	 * see REVIEW_SEARCH_PROVIDER_OPTIONS
	 */
	String CHANGELIST_SEARCH_PROVIDER_OPTIONS = "com.welvitro.collab.database.search.changelist";

	/**
	 * see REVIEW_SEARCH_PROVIDER_OPTIONS
	 */
	String FILE_SEARCH_PROVIDER_OPTIONS = "com.welvitro.collab.database.search.file";

    /**
     * see REVIEW_SEARCH_PROVIDER_OPTIONS
     */
    String COMMENT_SEARCH_PROVIDER_OPTIONS = "com.welvitro.collab.database.search.comment";

    /**
     * see REVIEW_SEARCH_PROVIDER_OPTIONS
     */
	String DEFECT_SEARCH_PROVIDER_OPTIONS = "com.welvitro.collab.database.search.defect";
    /**
     * Allow define targetOrigin attribute while sending messages to parent document from iframe.
     * Integration enabled to get global search tags within the iframe.
     */
    public static final String IFRAME_TARGET_ORIGIN = "com.welvitro.web.target.origin";

    /**
     * Default Simulink support setting.
     */
    String SIMULINK_DEFAULT_SUPPORT = "com.welvitro.ccollab.simulink.default.support";

    /**
     * The interval between removing notification entries from the UserNotification table.
     */
    public static final String USERNOTIFICATION_CLEANUPPERIOD = "com.welvitro.ccollab.datamodel.usernotification.cleanupperiod";
    /**
     * The period unit for removing notification entries from the UserNotification table.
     */
    public static final String USERNOTIFICATION_CLEANUPPERIOD_TIME_UNIT = "com.welvitro.ccollab.datamodel.usernotification.cleanupperiod.timeunit";
    /**
     * The maximum size of the object cache.
     */
    public static final String ENGINE_OBJECT_CACHE_MAX_SIZE = "com.welvitro.ccollab.datamodel.engine.objectcache.maxsize";
    /**
     * Turn on/off detection of Obfuscated files
     */
    public static final String CHECK_FILE_IS_OBFUSCATED = "com.welvitro.ccollab.datamodel.binary.check.file.obfuscated";

    /**
     * Set the amount of time a user can operate their floating license before being kicked off.
     */
    public static final String FLOATING_LICENSE_LIFETIME = "com.welvitro.license.floating.lifetime";
    /**
    * Allow configuration of Content Security Policy (CSP).
    */
    String CONTENT_SECURITY_POLICY = "com.welvitro.ccollab.csp.header";

	/**
	 * Use calculated file hash as SCM version identifier instead of the filename+date+time. This is a fairly expensive
	 * operation.
	 */
	String FILE_HASH_AS_SCM_IDENTIFIER = "com.welvitro.collab.datamodel.version.filehash";

    /**
     * This property allows to disable news fetching. If this property is set to "true" then no news are fetched and recent news page is not visible anymore.
     */
    String NEWS_DISABLE = "smartbear.news.disable";

    /**
	 * When this property is set, SmartBear Collaborator will fall back to the non-annotate method for obtaining Perforce file history when it has too many unique files.
     */
    String RESTRICT_AUTO_INTEGRATION_WITH_PERFORCE = "com.welvitro.collab.restrict_auto_integration_with_perforce";
}
