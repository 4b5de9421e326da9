package com.welvitro.beans;

import com.welvitro.util.commons.ObjectUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Declared final, and copy casts its argument to this concrete type, so copy works only on
 * IScmOptions instances that are really ScmOptions.
 */
public final class ScmOptions extends ConfigOptions implements ISettableScmOptions {

	/**
	 * Explicit serialization version id; without it Java serialization would compute one from the
	 * class shape, so adding or reordering option fields would change the id.
	 */
	private static final long serialVersionUID = -3670657082729070273L;

	/**
	 * Builds a fresh instance and assigns every non-static field declared in this class from
	 * options, so a new option field added here is copied without changing this method. Fields
	 * inherited from ConfigOptions are not returned by getDeclaredFields and keep the new
	 * instance's own values. The copy is shallow: String, File and Boolean references are shared,
	 * and since those types are immutable, neither instance can change the other's value through
	 * them.
	 */
	public static ISettableScmOptions copy(IScmOptions options) {
		// If options is another IScmOptions implementation, this cast throws ClassCastException. A
		// null options passes the cast and then fails at the first field.get with a
		// NullPointerException, which neither catch block handles.
		ScmOptions oldOptions = (ScmOptions) options;
		ScmOptions newOptions = new ScmOptions();

		// getDeclaredFields includes private fields. Reading and writing them works without
		// setAccessible because the reflective access comes from this same class.
		for (Field field : ScmOptions.class.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			// Skips static fields: the default executables, the compiled pattern, the
			// allowed-algorithm set and serialVersionUID are static finals shared by all
			// instances, and setting them would fail.
			if (!Modifier.isStatic(modifiers)) {
				try {
					// Copies the raw field, not the getter result, so unset options stay null in
					// the copy and their defaults still apply on read. The primitive
					// p4IgnoreIntegrationHistory is boxed by get and unboxed again by set.
					field.set(newOptions, field.get(oldOptions));
				} catch (IllegalArgumentException e) {
					// Either reflection failure aborts the whole copy with a RuntimeException
					// naming the field; the partly filled instance is never returned.
					throw new RuntimeException("Could not copy scm option " + field.getName());
				} catch (IllegalAccessException e) {
					throw new RuntimeException("Could not copy scm option " + field.getName());
				}
			}
		}

		return newOptions;
	}
	
	/**
	 * Returns a new instance with only the SCM type possibly set. With a null scm the setter is
	 * skipped, the field stays null, and getScm falls back to globalProvider and then to the empty
	 * string.
	 */
	public static IScmOptions create(String scm) {
		ISettableScmOptions options = new ScmOptions();
		if (scm != null) {
			options.setScm(scm);
		}

		return options;
	}

	/*-------------------------------------------------------------------
	General options
	-------------------------------------------------------------------*/
	@Override
	@ValidateBean.Optional
	@ValidateBean.Description("Manually sets the SCM system type, e.g. \"perforce\" or \"none\" for no SCM System."
			+ "  Clearing this option causes the SCM system to be auto-detected.")
	@SuppressWarnings("deprecation")
	public void setScm(String scm) {
		this.scm = scm;
	}

	@Override
	public String getScm() {
		// Resolves in this order: explicit scm, then the deprecated globalProvider alias, then "".
		// For example, scm null and globalProvider "cvs" gives "cvs"; both null gives ""; scm
		// "git" with globalProvider "cvs" gives "git".
		return ObjectUtils.defaultIfNull(this.scm, ObjectUtils.defaultIfNull(this.globalProvider, ""));
	}

	/**
	 * Null means no explicit SCM type. Passing null to setScm restores the globalProvider and
	 * empty-string fallback.
	 */
	private String scm = null;

	@Override
	@ValidateBean.Optional
	@ValidateBean.Undocumented
	public void setCurrentDirectory(File currentDirectory) {
		this.currentDirectory = currentDirectory;
	}

	@Override
	public File getCurrentDirectory() {
		// No default is applied here: this returns null until a directory has been set.
		return this.currentDirectory;
	}

	private File currentDirectory = null;

	/*-------------------------------------------------------------------
	AccuRev options
	-------------------------------------------------------------------*/
	private String accurevDepot;
	/**
	 * Null until set; getAccurevExe then substitutes ACCUREV_EXE_DEFAULT.
	 */
	private File accurevExe;

	@Override
	@ValidateBean.Label("AccuRev Depot")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("accurev")
	@ValidateBean.Description("AccuRev depot name")
	public void setAccurevDepot(String repoName) {
		accurevDepot = repoName;
	}

	@Override
	public String getAccurevDepot() {
		return accurevDepot;
	}

	@Override
	@ValidateBean.Label("AccuRev Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("accurev")
	@ValidateBean.Description("Full path to the `accurev` command-line client")
	public void setAccurevExe(File accurevExe) {
		this.accurevExe = accurevExe;
	}

	@Override
	public File getAccurevExe() {
		// The default is a bare relative name with no directory part, so whatever later runs it
		// has to locate it by that name. Passing null to the setter brings the default back.
		return ObjectUtils.defaultIfNull(this.accurevExe, ACCUREV_EXE_DEFAULT);
	}

	/**
	 * Static finals are initialized when the class loads, before any instance method can run, so
	 * declaring them below the getters that read them is fine.
	 */
	private static final File ACCUREV_EXE_DEFAULT = new File("accurev");

	@Override
	@ValidateBean.Label("AccuRev History Algorithm")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("accurev")
	@ValidateBean.Description("Which algorithm to use when calculating the predecessor, either predecessor, previous-occupant, or basis-version")
	public void setAccurevAncAlgorithm(String algo) {
		// A blank value (null, empty or whitespace only) skips the check and is stored as given.
		// Otherwise the lower-cased value must be in AR_VALID_ANC_ALGOS: "Basis-Version" passes,
		// while "parent" throws IllegalArgumentException listing the allowed names.
		if (StringUtils.isNotBlank(algo) && !AR_VALID_ANC_ALGOS.contains(algo.toLowerCase()))
			throw new IllegalArgumentException(
					"accurev-anc-algorithm must be one of " + AR_VALID_ANC_ALGOS.toString());
		// Reached only after validation passes, so a rejected value leaves the previous setting in
		// place. The original casing is stored, not the lower-cased form used for the check.
		this.accurevAncAlgorithm = algo;
	}

	@Override
	public String getAccurevAncAlgorithm() {
		// Returned exactly as stored, with no default, so it may be null, blank or mixed case,
		// such as "Predecessor".
		return accurevAncAlgorithm;
	}

	/**
	 * Unmodifiable set of the accepted names, all lower case because the setter lower-cases its
	 * input before the lookup. Its toString also forms the setter's error message.
	 */
	private static final Set<String> AR_VALID_ANC_ALGOS = Collections
			.unmodifiableSet(new HashSet<String>(Arrays.asList("predecessor", "previous-occupant", "basis-version")));
	private String accurevAncAlgorithm;

	/*-------------------------------------------------------------------
	ClearCase options
	-------------------------------------------------------------------*/
	private String ccrcServerUrl;
	private String ccrcUser;
	/**
	 * Stored as plain text like every other field; the only special marking is
	 * ValidateBean.Password on its setter.
	 */
	private String ccrcPasswd;
	/**
	 * Has no default, unlike the accurev, cvs, hg, stcmd and sscm executables; getClearcaseExe
	 * returns it as is.
	 */
	private File clearcaseExe;

	@Override
	@ValidateBean.Label("CCRC Server URL")
	@ValidateBean.Optional
	@ValidateBean.Ordering(1)
	@ValidateBean.ScmSpecific("clearcase")
	@ValidateBean.Description("CCRC server URL (for ClearCase Remote Client integration only)")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setCcrcServerUrl(String ccrcServerUrl) {
		// This setter and the next two exclude the SERVER client through ClientAffinity, while
		// setClearcaseViewDirectory includes only SERVER. Their Ordering values 1 to 5 number the
		// options within this group.
		this.ccrcServerUrl = ccrcServerUrl;
	}

	@Override
	public String getCcrcServerUrl() {
		return this.ccrcServerUrl;
	}

	@Override
	@ValidateBean.Label("CCRC User Name")
	@ValidateBean.Optional
	@ValidateBean.Ordering(2)
	@ValidateBean.ScmSpecific("clearcase")
	@ValidateBean.Description("CCRC username (for ClearCase Remote Client integration only)")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setCcrcUser(String ccrcUser) {
		this.ccrcUser = ccrcUser;
	}

	@Override
	public String getCcrcUser() {
		return this.ccrcUser;
	}

	@Override
	@ValidateBean.Label("CCRC Password")
	@ValidateBean.Optional
	@ValidateBean.Ordering(3)
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("clearcase")
	@ValidateBean.Description("CCRC password (for ClearCase Remote Client integration only)")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setCcrcPasswd(String ccrcPasswd) {
		this.ccrcPasswd = ccrcPasswd;
	}

	@Override
	public String getCcrcPasswd() {
		return this.ccrcPasswd;
	}

	@Override
	@ValidateBean.Label("Cleartool Executable")
	@ValidateBean.Optional
	@ValidateBean.Ordering(4)
	@ValidateBean.ScmSpecific("clearcase")
	@ValidateBean.Description("Full path to the `cleartool` command-line client")
	public void setClearcaseExe(File clearcaseExe) {
		this.clearcaseExe = clearcaseExe;
	}

	@Override
	public File getClearcaseExe() {
		// Returns null when unset; no bare command name is substituted here.
		return this.clearcaseExe;
	}

	@Override
	@ValidateBean.Label("Update Snapshot View")
	@ValidateBean.Optional
	@ValidateBean.Ordering(5)
	@ValidateBean.ScmSpecific("clearcase")
	@ValidateBean.Description("Whether to update ClearCase snapshot views prior to uploading files for review")
	public void setClearcaseUpdateSnapshot(Boolean updateSnapshot) {
		this.updateSnapshot = updateSnapshot;
	}

	@Override
	public Boolean isClearcaseUpdateSnapshot() {
		// An unset value reads as FALSE, and so does passing null to the setter, because the
		// default is applied on read.
		return ObjectUtils.defaultIfNull(this.updateSnapshot, Boolean.FALSE);
	}

	/**
	 * Kept as a nullable Boolean so that "unset" differs from an explicit false until the getter
	 * collapses both to FALSE.
	 */
	private Boolean updateSnapshot = null;

	@Override
	@ValidateBean.Label("Clearcase View Path")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("clearcase")
	@ValidateBean.Description("Full path to the Clearcase view or vob directory")
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setClearcaseViewDirectory(File clearcaseViewDirectory) {
		this.clearcaseViewDirectory = clearcaseViewDirectory;
	}

	@Override
	public File getClearcaseViewDirectory() {
		// No default is supplied, so this is null unless set.
		return clearcaseViewDirectory;
	}

	private File clearcaseViewDirectory = null;

	/*-------------------------------------------------------------------
	CVS options
	-------------------------------------------------------------------*/
	private File cvsExe;

	@Override
	@ValidateBean.Label("CVS Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("cvs")
	@ValidateBean.Description("Full path to the `cvs` command-line client")
	public void setCvsExe(File cvsExe) {
		this.cvsExe = cvsExe;
	}

	@Override
	public File getCvsExe() {
		// For example, after setCvsExe(null) this returns CVS_EXE_DEFAULT again, because the
		// default is applied here rather than stored.
		return ObjectUtils.defaultIfNull(this.cvsExe, CVS_EXE_DEFAULT);
	}

	private static final File CVS_EXE_DEFAULT = new File("cvs");
	/**
	 * Stored as given; nothing here parses or checks the connection string. Its setter carries the
	 * token "cvsroot".
	 */
	private String cvsRoot;

	@Override
	@ValidateBean.Label("CVS Root")
	@ValidateBean.Token("cvsroot")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("cvs")
	@ValidateBean.Description("Connection to the CVS repository")
	public void setCvsRoot(String cvsRoot) {
		this.cvsRoot = cvsRoot;
	}

	@Override
	public String getCvsRoot() {
		return this.cvsRoot;
	}

	/*-------------------------------------------------------------------
	Git options
	-------------------------------------------------------------------*/

	private File gitExe;
	
	@Override
	@ValidateBean.Label("Git Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("git")
	@ValidateBean.Description("Full path to the 'git' command line client")
	public void setGitExe(File gitExe) {
		this.gitExe = gitExe;
	}

	@Override
	public File getGitExe() {
		// Returns the raw field, so callers must handle null.
		return gitExe;
	}

	@Override
	@ValidateBean.Label("Skip index")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("git")
	@ValidateBean.Description("Should changes be uploaded from the working"
			+ " tree instead of from the index (like `git commit -a`)")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setGitSkipIndex(Boolean gitSkipIndex) {
		// Assigns the boxed value directly, so passing null replaces the initial false with null.
		this.gitSkipIndex = gitSkipIndex;
	}
	
	@Override
	public Boolean getGitSkipIndex() {
		// Returns the field without a default: false until set, but null if the setter was given
		// null.
		return this.gitSkipIndex;
	}
	
	/**
	 * Starts as false rather than null, so a fresh or copied instance reads false without any
	 * defaulting in the getter.
	 */
	private Boolean gitSkipIndex = false;


	@Override
	@ValidateBean.Label("Git Repository")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("git")
	@ValidateBean.Description("Full path to the Git repository")
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setGitRepository(File gitRepository) {
		this.gitRepository = gitRepository;
	}

	@Override
	public File getGitRepository() {
		// No default; null unless a repository path was set. The setter's ClientAffinity includes
		// only SERVER.
		return gitRepository;
	}
	
	private File gitRepository = null;

	/*-------------------------------------------------------------------
	Mercurial options
	-------------------------------------------------------------------*/
	private File hgExe;

	@Override
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("mercurial")
	@ValidateBean.Description("Full path to the 'mercurial (hg)' command line client")
	public void setMercurialExe(File hgExe) {
		this.hgExe = hgExe;
	}

	@Override
	public File getMercurialExe() {
		// Falls back to HG_DEFAULT_EXE when no executable was set or when null was passed to
		// setMercurialExe.
		return ObjectUtils.defaultIfNull(this.hgExe, HG_DEFAULT_EXE);
	}

	private static final File HG_DEFAULT_EXE = new File("hg");

	
	/*-------------------------------------------------------------------
	MKS (PTC Integrity) options
	-------------------------------------------------------------------*/
	private String mksHost;
	/**
	 * The port is kept as text; nothing in this class checks that it is numeric.
	 */
	private String mksPort;
	private String mksUser;
	/**
	 * Stored as plain text; its setter is marked ValidateBean.Password.
	 */
	private String mksPasswd;
	private Boolean mksExpandKeywords;

	@Override
	@ValidateBean.Label("Server Name")
	@ValidateBean.Ordering(1)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("mks")
	@ValidateBean.Description("PTC Integrity server name")
	public void setMksHost(String serverName) {
		mksHost = serverName;
	}

	@Override
	public String getMksHost() {
		return mksHost;
	}

	@Override
	@ValidateBean.Label("Server Port")
	@ValidateBean.Ordering(2)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("mks")
	@ValidateBean.Description("PTC Integrity server port")
	public void setMksPort(String port) {
		mksPort = port;
	}

	@Override
	public String getMksPort() {
		return mksPort;
	}

	@Override
	@ValidateBean.Label("Username")
	@ValidateBean.Ordering(3)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("mks")
	@ValidateBean.Description("PTC Integrity user name")
	public void setMksUser(String userName) {
		mksUser = userName;
	}

	@Override
	public String getMksUser() {
		return mksUser;
	}

	@Override
	@ValidateBean.Label("Password")
	@ValidateBean.Ordering(4)
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("mks")
	@ValidateBean.Description("PTC Integrity user password")
	public void setMksPasswd(String password) {
		mksPasswd = password;
	}

	@Override
	public String getMksPasswd() {
		return mksPasswd;
	}

	@Override
	@ValidateBean.Label("Expand keywords")
	@ValidateBean.Ordering(5)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("mks")
	@ValidateBean.Description("Whether to expand keywords in PTC Integrity files")
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.FLAG)
	public void setMksExpandKeywords(Boolean mksExpandKeywords) {
		this.mksExpandKeywords = mksExpandKeywords;
	}

	@Override
	/**
	 * Whether to expand keywords in MKS Files.
	 */
	public Boolean isMksExpandKeywords() {
		// Unlike the other boolean getters in this class, which default to FALSE, an unset value
		// here reads as TRUE. Disabling the option therefore needs an explicit false.
		return ObjectUtils.defaultIfNull(this.mksExpandKeywords, Boolean.TRUE);
	}


	/*-------------------------------------------------------------------
	Perforce options
	-------------------------------------------------------------------*/
	@Override
	@ValidateBean.Token("p4")
	@ValidateBean.Label("P4 Executable")
	@ValidateBean.Ordering(1)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Description("Full path to the P4 executable")
	public void setP4(File p4) {
		// No default is applied for this executable; getP4 returns null until set.
		this.p4 = p4;
	}

	private File p4;

	@Override
	public File getP4() {
		return this.p4;
	}

	@Override
	@ValidateBean.Token("p4port")
	@ValidateBean.Label("P4PORT")
	@ValidateBean.Ordering(2)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Description("How to connect to the Perforce server")
	public void setP4Port(String p4Port) {
		this.p4Port = p4Port;
	}

	@Override
	public String getP4Port() {
		return this.p4Port;
	}

	/**
	 * Null until set; the getter adds no default.
	 */
	private String p4Port = null;

	@Override
	@ValidateBean.Token("p4user")
	@ValidateBean.Label("P4USER")
	@ValidateBean.Ordering(3)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Description("Perforce user name")
	public void setP4User(String p4User) {
		this.p4User = p4User;
	}

	@Override
	public String getP4User() {
		return this.p4User;
	}

	private String p4User = null;
	private String p4Passwd;
	private String p4Charset;
	/**
	 * Kept as a nullable Boolean; getSpecifyP4CommandCharset reads null as true.
	 */
	private Boolean p4SpecifyCommandCharset;

	@Override
	@ValidateBean.Token("p4passwd")
	@ValidateBean.Label("P4PASSWD")
	@ValidateBean.Ordering(4)
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Description("Perforce password or ticket")
	public void setP4Passwd(String p4Passwd) {
		this.p4Passwd = p4Passwd;
	}

	@Override
	public String getP4Passwd() {
		return p4Passwd;
	}

	@Override
	@ValidateBean.Token("p4charset")
	@ValidateBean.Label("P4CHARSET")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Description("Perforce character set used for translation of Unicode files")
	public void setP4Charset(String p4Charset) {
		this.p4Charset = p4Charset;
	}

	@Override
	public String getP4Charset() {
		return p4Charset;
	}

	@Override
	@ValidateBean.Token("p4-specify-command-charset")
	@ValidateBean.Label("Specify Perforce command charset")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Should a character set be specified for communication with Perforce")
	public void setSpecifyP4CommandCharset(Boolean p4CommandCharset) {
		this.p4SpecifyCommandCharset = p4CommandCharset;
	}

	@Override
	public Boolean getSpecifyP4CommandCharset() {
		// An unset or null value reads as true, so the charset is specified unless this is
		// explicitly set to false.
		return ObjectUtils.defaultIfNull(this.p4SpecifyCommandCharset, true);
	}

	/**
	 * Matches a whole value made of an optional backslash, the text emptyArgumentPrefix, one
	 * whitespace character, any text captured as group 1, one whitespace character, the text
	 * emptyArgumentSuffix, and an optional backslash.
	 */
	private static final Pattern EMPTY_ARGUMENT_WORKAROUND = Pattern
			.compile("\\\\?emptyArgumentPrefix\\s(.*)\\semptyArgumentSuffix\\\\?");

	/**
	 * Holds the value exactly as passed in, including any wrapper; the unwrapping happens only in
	 * getP4Client.
	 */
	private String p4Client;

	@Override
	@ValidateBean.Token("p4client")
	@ValidateBean.Label("P4CLIENT")
	@ValidateBean.Ordering(5)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Description("Mapping of Perforce server data to the local machine")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setP4Client(String p4Client) {
		this.p4Client = p4Client;
	}

	@Override
	public String getP4Client() {
		// Returns null before matching, because Pattern.matcher would throw a NullPointerException
		// on a null input.
		if (p4Client == null) {
			return null;
		}

		/*
		 * Strip the prefix/suffix wrapper used to pass possibly empty arguments.
		 */
		Matcher emptyArgumentMatcher = EMPTY_ARGUMENT_WORKAROUND.matcher(p4Client);
		// matches() requires the whole value to fit the pattern. "emptyArgumentPrefix
		// emptyArgumentSuffix" with two spaces gives "", and "emptyArgumentPrefix ws1
		// emptyArgumentSuffix" gives "ws1". With a single space between the markers, the two
		// whitespace characters the pattern needs are missing, so the value falls through
		// unchanged.
		if (emptyArgumentMatcher.matches()) {
			// The greedy group keeps any inner whitespace, so extra spaces inside the wrapper stay
			// part of the returned value.
			return emptyArgumentMatcher.group(1);
		}

		// Values without the wrapper pass through as stored, so the raw field and this getter
		// differ only for wrapped values.
		return p4Client;
	}

	/**
	 * Ignore the integration history when calculating the predecessor.
	 */
	@Override
	@ValidateBean.Token("p4-ignore-integration-history")
	@ValidateBean.Label("Ignore Integration History")
	@ValidateBean.Ordering(6)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Ignore integration history when calculating predecessor")
	public void setP4IgnoreIntegrationHistory(Boolean ignoreIntegrationHistory) {
		// The target field is a primitive boolean, so passing null throws NullPointerException
		// during auto-unboxing instead of clearing the option.
		this.p4IgnoreIntegrationHistory = ignoreIntegrationHistory;
	}

	/**
	 * Ignore the integration history when calculating the predecessor.
	 */
	@Override
	public Boolean getP4IgnoreIntegrationHistory() {
		// Boxes the primitive field, so this never returns null and reads false until set to true.
		return p4IgnoreIntegrationHistory;
	}

	/**
	 * Declared as a primitive, unlike the neighbouring Boolean options, so there is no unset
	 * state: the default is false.
	 */
	private boolean p4IgnoreIntegrationHistory = false;
	private File p4ProtectsScript;
	private Boolean p4RequireEmptyDefaultChangelist;
	private Boolean p4TestP4Java;
	private Boolean p4ChangeContentTrigger;

	/**
	 * Run the given script instead of calling "p4 protects", with args "/path/to/script -p port -u user -h server depotpath".
	 */
	@Override
	@ValidateBean.Token("p4-protects-script")
	@ValidateBean.Label("P4 Protects Script")
	@ValidateBean.Description(
			"Script to run instead of calling 'p4 -s protects' directly, with arguments "
					+ "-p <p4port> -u <user> -h <host> <depotPath>")
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Ordering(7)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	public void setP4ProtectsScript(File p4ProtectsScript) {
		this.p4ProtectsScript = p4ProtectsScript;
	}

	@Override
	public File getP4ProtectsScript() {
		// Returns the script File as stored, with no default; null means no script was configured.
		return p4ProtectsScript;
	}

    /**
     * Whether to disallow uploads if the default (uncategorized) changelist contains files.
     */
	@Override
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Label("Require empty default changelist")
	@ValidateBean.Token("p4-require-empty-default-changelist")
	@ValidateBean.Description("If true, don't allow uploads if the default changelist contains files")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	public void setP4RequireEmptyDefaultChangelist(Boolean requireEmptyDefaultChangelist) {
		p4RequireEmptyDefaultChangelist = requireEmptyDefaultChangelist;
	}

	@Override
	public Boolean getP4RequireEmptyDefaultChangelist() {
		// An unset or null value reads as FALSE.
		return ObjectUtils.defaultIfNull(p4RequireEmptyDefaultChangelist, Boolean.FALSE);
	}

	@Override
	@ValidateBean.Optional
	@ValidateBean.Undocumented
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Label("Test P4Java integration")
	@ValidateBean.Token("p4-test-p4java")
	@ValidateBean.Description("If true, use the P4Java integration")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	public void setP4TestP4Java(Boolean p4TestP4Java) {
		this.p4TestP4Java = p4TestP4Java;
	}

	@Override
	public Boolean isP4TestP4Java() {
		// Defaults to FALSE when unset; the setter is marked Undocumented and excludes the SERVER
		// client.
		return ObjectUtils.defaultIfNull(this.p4TestP4Java, Boolean.FALSE);
	}

	@Override
	@ValidateBean.Optional
	@ValidateBean.Undocumented
	@ValidateBean.ScmSpecific("perforce")
	@ValidateBean.Label("Running as Perforce change-content trigger")
	@ValidateBean.Token("p4-change-content-trigger")
	@ValidateBean.Description("If true, running as a Perforce change-content trigger")
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.CMDLINE })
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.FLAG)
	public void setP4ChangeContentTrigger(Boolean p4ChangeContentTrigger) {
		this.p4ChangeContentTrigger = p4ChangeContentTrigger;
	}

	@Override
	public Boolean isP4ChangeContentTrigger() {
		// Defaults to FALSE when unset. The setter's ClientAffinity includes only CMDLINE and uses
		// the FLAG boolean style.
		return ObjectUtils.defaultIfNull(this.p4ChangeContentTrigger, Boolean.FALSE);
	}

	/*-------------------------------------------------------------------
	StarTeam options
	-------------------------------------------------------------------*/
	private File stcmdExe;

	@Override
	@ValidateBean.Label("stcmd Executable")
	@ValidateBean.Description("Full path to the StarTeam `stcmd` command-line client")
	@ValidateBean.Ordering(1)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("starteam")
	public void setStcmdExe(File stcmdExe) {
		this.stcmdExe = stcmdExe;
	}

	@Override
	public File getStcmdExe() {
		// Falls back to STCMD_DEFAULT_EXE when unset or when null was passed to setStcmdExe.
		return ObjectUtils.defaultIfNull(this.stcmdExe, STCMD_DEFAULT_EXE);
	}

	private static final File STCMD_DEFAULT_EXE = new File("stcmd");

	/*-------------------------------------------------------------------
	Surround SCM options
	-------------------------------------------------------------------*/
	private File surroundExe;

	@Override
	@ValidateBean.Label("SSCM Executable")
	@ValidateBean.Description("Full path to the Surround SCM `sscm` command-line client")
	@ValidateBean.Ordering(1)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("surround")
	public void setSurroundExe(File surroundExe) {
		this.surroundExe = surroundExe;
	}

	@Override
	public File getSurroundExe() {
		// Falls back to SURROUND_DEFAULT_EXE when unset or when null was passed to the setter.
		return ObjectUtils.defaultIfNull(this.surroundExe, SURROUND_DEFAULT_EXE);
	}

	private static final File SURROUND_DEFAULT_EXE = new File("sscm");
	/**
	 * Holds server and port as one string, as the description says; nothing here splits or
	 * validates it.
	 */
	private String surroundServer;
	private Boolean surroundSingleSignOn;
	private String surroundUser;
	private String surroundPasswd;

	@Override
	@ValidateBean.Label("Server Address")
	@ValidateBean.Description("Surround SCM server address (server:port)")
	@ValidateBean.Ordering(2)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("surround")
	public void setSurroundServer(String surroundServer) {
		this.surroundServer = surroundServer;
	}

	@Override
	public String getSurroundServer() {
		return this.surroundServer;
	}

	@Override
	@ValidateBean.Label("Use single-sign-on")
	@ValidateBean.Description("Surround SCM single sign-on")
	@ValidateBean.Ordering(3)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("surround")
	public void setSurroundSingleSignOn(Boolean singleSignOn) {
		this.surroundSingleSignOn = singleSignOn;
	}

	@Override
	public Boolean getSurroundSingleSignOn() {
		// An unset or null value reads as FALSE.
		return ObjectUtils.defaultIfNull(this.surroundSingleSignOn, Boolean.FALSE);
	}

	@Override
	@ValidateBean.Label("Username")
	@ValidateBean.Description("Surround SCM user name")
	@ValidateBean.Ordering(4)
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("surround")
	public void setSurroundUser(String surroundUser) {
		this.surroundUser = surroundUser;
	}

	@Override
	public String getSurroundUser() {
		return this.surroundUser;
	}

	@Override
	@ValidateBean.Label("Password")
	@ValidateBean.Description("Surround SCM password")
	@ValidateBean.Ordering(5)
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("surround")
	public void setSurroundPasswd(String surroundPasswd) {
		this.surroundPasswd = surroundPasswd;
	}

	@Override
	public String getSurroundPasswd() {
		return this.surroundPasswd;
	}

	/*-------------------------------------------------------------------
	Subversion options
	-------------------------------------------------------------------*/
	@Override
	@ValidateBean.Label("Username")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Description("Subversion user name")
	@ValidateBean.Ordering(3)
	public void setSvnUser(String svnUser) {
		this.svnUser = svnUser;
	}

	@Override
	public String getSvnUser() {
		return this.svnUser;
	}

	/**
	 * Null until set; the getter adds no default.
	 */
	private String svnUser;

	@Override
	@ValidateBean.Label("Password")
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Description("Subversion password")
	@ValidateBean.Ordering(4)
	public void setSvnPasswd(String svnPasswd) {
		this.svnPasswd = svnPasswd;
	}

	@Override
	public String getSvnPasswd() {
		return this.svnPasswd;
	}

	/**
	 * Stored as plain text; the setter is marked ValidateBean.Password.
	 */
	private String svnPasswd;

	@ValidateBean.Label("Require Client Certificate Password")
	@ValidateBean.Optional
	@ValidateBean.Description("Use this if you have a non-empty and unsaved password for your SSL Client Certificate")
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Ordering(5)
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	public void setSvnRequireClientCertificatePassword(Boolean require) {
		// Assigns the boxed value directly, so passing null replaces the initial false with null.
		this.svnRequireClientCertificatePassword = require;
	}

	/**
	 * Whether a password is required for the SSL Client Certificate used for HTTPS
	 * connections with Subversion.
	 */
	@Override
	public Boolean getSvnRequireClientCertificatePassword() {
		// Returns the field with no default: false on a fresh instance, but null if the setter
		// received null.
		return this.svnRequireClientCertificatePassword;
	}

	/**
	 * Initialized to false rather than null, so the getter reads false without any defaulting
	 * until something is set.
	 */
	private Boolean svnRequireClientCertificatePassword = false;
	private String svnRepoUrl;

	@Override
	@ValidateBean.Label("Repository URL")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Description("Subversion repository URL")
	@ValidateBean.Ordering(2)
	public void setSvnRepoUrl(String svnRepoUrl) {
		this.svnRepoUrl = svnRepoUrl;
	}

	@Override
	public String getSvnRepoUrl() {
		// Falls back to the deprecated repo alias. For example, if only setRepo("u") was called
		// this returns "u"; if both are set, svnRepoUrl wins; if neither is set, the result is
		// null.
		return ObjectUtils.defaultIfNull(svnRepoUrl, this.repo);
	}

	private File svnRepoPath;

	@Override
	@ValidateBean.Label("Repository Path")
	@ValidateBean.Description("Full path to the repository (used by Subversion Triggers)")
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.CMDLINE })
	@ValidateBean.Optional
	public void setSvnRepoPath(File svnRepoPath) {
		this.svnRepoPath = svnRepoPath;
	}

	@Override
	public File getSvnRepoPath() {
		// No default; null unless a repository path was set. The setter is limited to the CMDLINE
		// client.
		return this.svnRepoPath;
	}

	private Boolean svnTestJavaHL;
	private Boolean svnAutoAdd;
	private Boolean svnRecurseExternals;

	@Override
	@ValidateBean.Optional
	@ValidateBean.Undocumented
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Label("Test JavaHL integration")
	@ValidateBean.Token("svn-test-javahl")
	@ValidateBean.Description("If true, use the JavaHL integration")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	public void setSvnTestJavaHL(Boolean svnTestJavaHL) {
		this.svnTestJavaHL = svnTestJavaHL;
	}

	@Override
	public Boolean isSvnTestJavaHL() {
		// Defaults to FALSE when unset; the setter is marked Undocumented.
		return ObjectUtils.defaultIfNull(this.svnTestJavaHL, Boolean.FALSE);
	}

	@Override
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Label("Automatically add unversioned files")
	@ValidateBean.Description("Treat unversioned files as if they had been added to Subversion")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.FLAG)
	public void setSvnAutoAdd(Boolean svnAutoAdd) {
		this.svnAutoAdd = svnAutoAdd;
	}

	@Override
	public Boolean isSvnAutoAdd() {
		// Defaults to FALSE when unset or when null was passed to the setter.
		return ObjectUtils.defaultIfNull(this.svnAutoAdd, Boolean.FALSE);
	}

	@Override
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Label("Recurse in to 'externals' directories")
	@ValidateBean.Description("Recurse in the 'svn:externals' directories as if "
			+ "they were part of the same repository")
	@ValidateBean.ClientAffinity(
			excludes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.FLAG)
	public void setSvnRecurseExternals(Boolean svnRecurseExternals) {
		this.svnRecurseExternals = svnRecurseExternals;
	}

	@Override
	public Boolean isSvnRecurseExternals() {
		// Defaults to FALSE when unset or when null was passed to the setter.
		return ObjectUtils.defaultIfNull(this.svnRecurseExternals, Boolean.FALSE);
	}

	/*-------------------------------------------------------------------
	Subversion executables
	-------------------------------------------------------------------*/
	private File svnExe;

	@Override
	@ValidateBean.Label("svn Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Description("Full path to the `svn` command-line executable")
	@ValidateBean.Ordering(1)
	public void setSvnExe(File svnExe) {
		this.svnExe = svnExe;
	}

	/**
	 * Falls back to "svn" next to the configured svnlook executable, then to "svn".
	 */
	@Override
	public File getSvnExe() {
		if (this.svnExe != null) {
			return this.svnExe;
		}
		// For example, a svnLookExe of /opt/bin/svnlook gives /opt/bin/svn. A bare "svnlook" has
		// no parent File, so this branch is skipped and SVN_EXE_DEFAULT is used.
		if (this.svnLookExe != null && this.svnLookExe.getParentFile() != null) {
			// Builds a new File on each call and never stores it, so a later setSvnLookExe changes
			// the result and copy carries only the raw fields.
			return new File(this.svnLookExe.getParentFile(), "svn");
		}

		return SVN_EXE_DEFAULT;
	}

	private static final File SVN_EXE_DEFAULT = new File("svn");
	/**
	 * Read directly by getSvnExe, and getSvnLookExe reads svnExe directly, so the two getters
	 * never call each other and cannot recurse.
	 */
	private File svnLookExe;

	@Override
	@ValidateBean.Label("svnlook Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Description("Full path to the `svnlook` command-line executable (used by Subversion triggers)")
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.CMDLINE })
	@ValidateBean.Ordering(1)
	public void setSvnLookExe(File svnLookExe) {
		this.svnLookExe = svnLookExe;
	}

	/**
	 * Falls back to "svnlook" next to the configured svn executable, otherwise null.
	 */
	@Override
	public File getSvnLookExe() {
		if (this.svnLookExe != null) {
			return this.svnLookExe;
		}
		// Derives the path from the svnExe field, not from getSvnExe, so SVN_EXE_DEFAULT never
		// leads to a derived svnlook. A bare "svn" setting has no parent File and also gives null.
		if (this.svnExe != null && this.svnExe.getParentFile() != null) {
			return new File(this.svnExe.getParentFile(), "svnlook");
		}

		return null;
	}

	/*-------------------------------------------------------------------
	Synergy options
	-------------------------------------------------------------------*/
	private File ccmExe;

	@Override
	@ValidateBean.Label("ccm Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Full path to the `ccm` command-line executable")
	@ValidateBean.Ordering(1)
	public void setCcmExe(File ccmExe) {
		this.ccmExe = ccmExe;
	}

	@Override
	public File getCcmExe() {
		// Creates a new File("ccm") on every call instead of using a shared constant; the returned
		// path is still a bare relative name.
		return this.ccmExe == null ? new File("ccm") : this.ccmExe;
	}

	private String ccmUser;

	@Override
	@ValidateBean.Label("Rational Synergy User Name")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("User Name to use when starting a Rational Synergy session")
	@ValidateBean.Ordering(2)
	public void setCcmUser(String ccmUser) {
		this.ccmUser = ccmUser;
	}

	@Override
	public String getCcmUser() {
		return this.ccmUser;
	}

	/**
	 * Stored as plain text; the setter is marked ValidateBean.Password.
	 */
	private String ccmPasswd;

	@Override
	@ValidateBean.Label("Rational Synergy Password")
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Password to use when starting a Rational Synergy session")
	@ValidateBean.Ordering(3)
	public void setCcmPasswd(String ccmPasswd) {
		this.ccmPasswd = ccmPasswd;
	}

	@Override
	public String getCcmPasswd() {
		return this.ccmPasswd;
	}

	private String ccmEngineHost;

	@Override
	@ValidateBean.Label("Rational Synergy Engine Host")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Host the Rational Synergy Engine will run on")
	@ValidateBean.Ordering(4)
	public void setCcmEngineHost(String ccmEngineHost) {
		this.ccmEngineHost = ccmEngineHost;
	}

	@Override
	public String getCcmEngineHost() {
		return this.ccmEngineHost;
	}

	private String ccmDatabasePath;

	@Override
	@ValidateBean.Label("Rational Synergy Database Path")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Path of the Rational Synergy database to connect with")
	@ValidateBean.Ordering(5)
	public void setCcmDatabasePath(String ccmDatabasePath) {
		this.ccmDatabasePath = ccmDatabasePath;
	}

	@Override
	public String getCcmDatabasePath() {
		return this.ccmDatabasePath;
	}

	private String ccmLocalDatabasePath;

	@Override
	@ValidateBean.Label("Rational Synergy Local Database Path")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Path of the local Rational Synergy database, "
			+ "typically c:/temp/ccm or /tmp/ccm")
	@ValidateBean.Ordering(6)
	public void setCcmLocalDatabasePath(String ccmLocalDatabasePath) {
		this.ccmLocalDatabasePath = ccmLocalDatabasePath;
	}

	@Override
	public String getCcmLocalDatabasePath() {
		return this.ccmLocalDatabasePath;
	}

	private Boolean ccmRemoteClient;

	@Override
	@ValidateBean.Label("Remote Client")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Start Rational Synergy sessions as a Remote Client")
	@ValidateBean.Ordering(7)
	public void setCcmRemoteClient(Boolean ccmRemoteClient) {
		this.ccmRemoteClient = ccmRemoteClient;
	}

	@Override
	public Boolean getCcmRemoteClient() {
		// An unset or null value reads as false.
		return ObjectUtils.defaultIfNull(this.ccmRemoteClient, false);
	}


	private String ccmServerUrl;

	@Override
	@ValidateBean.Label("Rational Synergy Server URL")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("synergy")
	@ValidateBean.Description("Server URL for Web-Mode Rational Synergy servers")
	@ValidateBean.Ordering(8)
	public void setCcmServerUrl(String ccmServerUrl) {
		this.ccmServerUrl = ccmServerUrl;
	}

	@Override
	public String getCcmServerUrl() {
		// No default; null unless a URL was set.
		return this.ccmServerUrl;
	}

	/*-------------------------------------------------------------------
	TFS options
	-------------------------------------------------------------------*/
	private String tfsCollection;

	@Override
	@ValidateBean.Label("TFS Collection URL")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("tfs")
	@ValidateBean.Description("Team Foundation Server collection URL")
	@ValidateBean.Ordering(1)
	public void setTfsCollection(String tfsCollection) {
		this.tfsCollection = tfsCollection;
	}

	@Override
	public String getTfsCollection() {
		// Returned as stored; nothing here checks that it is a well-formed URL.
		return this.tfsCollection;
	}

	private String tfsUser;

	@Override
	@ValidateBean.Label("TFS User")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("tfs")
	@ValidateBean.Description("Team Foundation Server user name")
	@ValidateBean.Ordering(2)
	public void setTfsUser(String tfsUser) {
		this.tfsUser = tfsUser;
	}

	@Override
	public String getTfsUser() {
		return this.tfsUser;
	}

	/**
	 * The setter labels this a personal access token, but it is stored and returned like the other
	 * password fields, as a plain string.
	 */
	private String tfsPasswd;

	@Override
	@ValidateBean.Label("TFS Personal Access Token")
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("tfs")
	@ValidateBean.Description("Team Foundation Server user personal access token")
	@ValidateBean.Ordering(3)
	public void setTfsPasswd(String tfsPasswd) {
		this.tfsPasswd = tfsPasswd;
	}

	@Override
	public String getTfsPasswd() {
		return this.tfsPasswd;
	}

	/*-------------------------------------------------------------------
	Vault options
	-------------------------------------------------------------------*/
	private String vaultProfile;

	@Override
	@ValidateBean.Label("Profile")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault profile name")
	@ValidateBean.Ordering(1)
	public void setVaultProfile(String vaultProfile) {
		this.vaultProfile = vaultProfile;
	}

	@Override
	public String getVaultProfile() {
		// Nothing in this class ties the server, repository and user fields to the profile; each
		// vault value is stored and returned independently, whether or not a profile is set.
		return this.vaultProfile;
	}

	private String vaultServer;

	@Override
	@ValidateBean.Label("Server URL")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault server url (n/a with profile)")
	@ValidateBean.Ordering(2)
	public void setVaultServer(String vaultServer) {
		this.vaultServer = vaultServer;
	}

	@Override
	public String getVaultServer() {
		return this.vaultServer;
	}

	private String vaultRepo;

	@Override
	@ValidateBean.Label("Repository")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault repository (n/a with profile)")
	@ValidateBean.Ordering(3)
	public void setVaultRepo(String vaultRepo) {
		this.vaultRepo = vaultRepo;
	}

	@Override
	public String getVaultRepo() {
		return this.vaultRepo;
	}

	private String vaultUser;

	@Override
	@ValidateBean.Label("Username")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault user (n/a with profile)")
	@ValidateBean.Ordering(4)
	public void setVaultUser(String vaultUser) {
		this.vaultUser = vaultUser;
	}

	@Override
	public String getVaultUser() {
		return this.vaultUser;
	}

	private String vaultPasswd;

	@Override
	@ValidateBean.Label("Password")
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault password (n/a with profile)")
	@ValidateBean.Ordering(5)
	public void setVaultPasswd(String vaultPasswd) {
		this.vaultPasswd = vaultPasswd;
	}

	@Override
	public String getVaultPasswd() {
		return this.vaultPasswd;
	}

	private String vaultProxyDomain;

	@Override
	@ValidateBean.Label("Proxy Domain")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault proxy domain")
	@ValidateBean.Ordering(6)
	public void setVaultProxyDomain(String vaultProxyDomain) {
		this.vaultProxyDomain = vaultProxyDomain;
	}

	@Override
	public String getVaultProxyDomain() {
		return this.vaultProxyDomain;
	}

	private String vaultProxyServer;

	@Override
	@ValidateBean.Label("Proxy Server")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault proxy server")
	@ValidateBean.Ordering(7)
	public void setVaultProxyServer(String vaultProxyServer) {
		this.vaultProxyServer = vaultProxyServer;
	}

	@Override
	public String getVaultProxyServer() {
		return this.vaultProxyServer;
	}

	/**
	 * Kept as text like the other port fields; it is not parsed or range-checked here.
	 */
	private String vaultProxyPort;

	@Override
	@ValidateBean.Label("Proxy Port")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault proxy port")
	@ValidateBean.Ordering(8)
	public void setVaultProxyPort(String vaultProxyPort) {
		this.vaultProxyPort = vaultProxyPort;
	}

	@Override
	public String getVaultProxyPort() {
		return this.vaultProxyPort;
	}

	private String vaultProxyUser;

	@Override
	@ValidateBean.Label("Proxy Username")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault proxy user")
	@ValidateBean.Ordering(9)
	public void setVaultProxyUser(String vaultProxyUser) {
		this.vaultProxyUser = vaultProxyUser;
	}

	@Override
	public String getVaultProxyUser() {
		return this.vaultProxyUser;
	}

	private String vaultProxyPasswd;

	@Override
	@ValidateBean.Label("Proxy Password")
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("vault")
	@ValidateBean.Description("Vault proxy password")
	@ValidateBean.Ordering(10)
	public void setVaultProxyPasswd(String vaultProxyPasswd) {
		this.vaultProxyPasswd = vaultProxyPasswd;
	}

	@Override
	public String getVaultProxyPasswd() {
		// Stored as plain text; the setter is marked ValidateBean.Password.
		return this.vaultProxyPasswd;
	}

	/** 
	 * @deprecated has no effect.
	 */
	@Deprecated
	@ValidateBean.Undocumented
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vault")
	public void setVaultFortressMode(Boolean vaultFortressMode) {
		// Intentionally a no-op.
	}

	@Deprecated
	@ValidateBean.Undocumented
	public Boolean isVaultFortressMode() {
		// Returns a constant, so any value passed to setVaultFortressMode has no effect on what is
		// read back.
		return Boolean.FALSE;
	}
	
	/*-------------------------------------------------------------------
	VSS options
	-------------------------------------------------------------------*/
	private File vssExe;

	@Override
	@ValidateBean.Label("SS Executable")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vss")
	@ValidateBean.Description("Full path to the SourceSafe `ss` command-line client")
	public void setVssExe(File vssExe) {
		this.vssExe = vssExe;
	}

	@Override
	public File getVssExe() {
		// Has no default, so this returns null until an executable is set.
		return this.vssExe;
	}

	private String vssUser;

	@Override
	@ValidateBean.Label("Username")
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("vss")
	@ValidateBean.Description("SourceSafe user name")
	public void setVssUser(String vssUser) {
		this.vssUser = vssUser;
	}

	@Override
	public String getVssUser() {
		return this.vssUser;
	}

	private String vssPasswd;

	@Override
	@ValidateBean.Label("Password")
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("vss")
	@ValidateBean.Description("SourceSafe password")
	public void setVssPasswd(String vssPasswd) {
		this.vssPasswd = vssPasswd;
	}

	@Override
	public String getVssPasswd() {
		return this.vssPasswd;
	}

	/*-------------------------------------------------------------------
	Deprecated fields
	-------------------------------------------------------------------*/
	@Deprecated
	@ValidateBean.Undocumented
	@ValidateBean.Optional
	@ValidateBean.Description("Alias for 'scm'")
	public void setGlobalProvider(String globalProvider) {
		// Leaves scm unchanged; the value is consulted by getScm only while scm is null.
		this.globalProvider = globalProvider;
	}

	@Deprecated
	public String getGlobalProvider() {
		// Returns the resolved SCM type, not this field. With scm "git" and globalProvider "cvs"
		// it returns "git"; with scm unset it returns "cvs".
		return getScm();
	}

	/**
	 * Null by default; the stored alias is read only through getScm's fallback chain.
	 */
	private String globalProvider = null;

	@Deprecated
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("subversion")
	@ValidateBean.Undocumented
	@ValidateBean.Description("Alias for 'svn-repo-url'")
	public void setRepo(String repo) {
		// Leaves svnRepoUrl unchanged; getSvnRepoUrl uses this value only while svnRepoUrl is
		// null.
		this.repo = repo;
	}

	@Deprecated
	public String getRepo() {
		// Returns the resolved URL, so after setSvnRepoUrl("a") and setRepo("b") this returns "a",
		// not "b".
		return getSvnRepoUrl();
	}

	private String repo;

	/*-------------------------------------------------------------------
	RTC Options
	-------------------------------------------------------------------*/
	/**
	 * Specifies which RTC implementation to use.
	 */
	private String rtcImpl;

	@Override
	@ValidateBean.Undocumented
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("rtc")
	public void setRtcImpl(String rtcImpl) {
		this.rtcImpl = rtcImpl;
	}

	/**
	 * Gets the explicitly set RTC implementation to use.
	 * @see #setRtcImpl(String)
	 */
	@Override
	public String getRtcImpl() {
		// Returns exactly what was set, with no default or validation; null means no
		// implementation was chosen.
		return this.rtcImpl;
	}

	private String rtcRepositoryURI;

	@Override
	@ValidateBean.Label("Server URI")
	@ValidateBean.Ordering(1)
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("rtc")
	@ValidateBean.Description("Rational Team Concert public URI")
	public void setRtcRepositoryURI(String rtcRepositoryURI) {
		this.rtcRepositoryURI = rtcRepositoryURI;
	}

	@Override
	public String getRtcRepositoryURI() {
		// No default; null until set. This setter and the other rtc setters below carry
		// ClientAffinity that includes only SERVER.
		return this.rtcRepositoryURI;
	}

	private String rtcUsername;

	@Override
	@ValidateBean.Label("Admin user name")
	@ValidateBean.Ordering(2)
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("rtc")
	@ValidateBean.Description("Rational Team Concert administrator user name")
	public void setRtcUsername(String username) {
		this.rtcUsername = username;
	}

	@Override
	public String getRtcUsername() {
		return this.rtcUsername;
	}

	private String rtcPassword;

	@Override
	@ValidateBean.Label("Admin password")
	@ValidateBean.Ordering(3)
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Optional
	@ValidateBean.Password
	@ValidateBean.ScmSpecific("rtc")
	@ValidateBean.Description("Rational Team Concert administrator password")
	public void setRtcPassword(String password) {
		this.rtcPassword = password;
	}

	@Override
	public String getRtcPassword() {
		// Stored as plain text; the setter is marked ValidateBean.Password.
		return this.rtcPassword;
	}

	private Boolean addAssignments;

	@ValidateBean.Label("Add reviewers")
	@ValidateBean.Ordering(4)
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("rtc")
	@ValidateBean.Description("Add Work Item assignments when Collaborator reviewers are added to a Review")
	public void setAddAssignments(Boolean addAssignments) {
		this.addAssignments = addAssignments;
	}

	public Boolean isAddAssignments() {
		// No default is applied, unlike most boolean getters in this class, so this returns null
		// until set.
		return this.addAssignments;
	}

	private Boolean removeAssignments;

	@ValidateBean.Label("Remove reviewers")
	@ValidateBean.Ordering(5)
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("rtc")
	@ValidateBean.Description("Remove Work Item assignments when Collaborator reviewers are removed from a Review")
	public void setRemoveAssignments(Boolean removeAssignments) {
		this.removeAssignments = removeAssignments;
	}

	public Boolean isRemoveAssignments() {
		// Returns null when unset; callers must handle null as well as true and false.
		return this.removeAssignments;
	}

	private Boolean approveAssignments;

	@ValidateBean.Label("Update assignments")
	@ValidateBean.Ordering(6)
	@ValidateBean.ClientAffinity(
			includes = { ValidateBean.ClientAffinity.Client.SERVER })
	@ValidateBean.Optional
	@ValidateBean.ScmSpecific("rtc")
	@ValidateBean.Description("Approve or reject review Work Item assignments when a Review is completed")
	public void setApproveAssignments(Boolean approveAssignments) {
		this.approveAssignments = approveAssignments;
	}

	public Boolean isApproveAssignments() {
		// Returns null when unset, like the other two assignment options in this group.
		return this.approveAssignments;
	}
}
