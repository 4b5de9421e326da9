/*
 * Central registry and helper set for the supported source-control systems. Static lists and two
 * lookup indexes map user tokens, aliases and ScmToken codes to IScmSystem singletons, and a
 * disabled set decides which client configurations may be returned. The requireScm overloads are
 * the main path: they either resolve a forced system from the SCM option or try each candidate
 * system against a checkout path, starting with a cached last-detected system, then log the result
 * and reject disabled systems. Other helpers inspect changelist revision states, read or truncate
 * content under a size limit, and format system names for messages. All fields are static and
 * shared by every caller, and registerScmSystem and disableScmSystem change them at run time.
 */
package com.welvitro.scm;

import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.json.interfaces.review.materials.ScmToken;
import com.welvitro.progress.IteratorWithProgress;
import com.welvitro.scm.impl.accurev.AccuRevSystem;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.scm.impl.cmvc.CmvcSystem;
import com.welvitro.scm.impl.concurrentvs.CvsSystem;
import com.welvitro.scm.impl.git.GitSystem;
import com.welvitro.scm.impl.mercurial.MercurialSystem;
import com.welvitro.scm.impl.mks.MksSystem;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.scm.impl.rtc.RtcSystem;
import com.welvitro.scm.impl.starteam.StarTeamDiffsOnlySystem;
import com.welvitro.scm.impl.subversion.SubversionSystem;
import com.welvitro.scm.impl.surround.SurroundSystem;
import com.welvitro.scm.impl.synergy.SynergySystem;
import com.welvitro.scm.impl.tfs.TfsSystem;
import com.welvitro.scm.impl.vault.VaultSystem;
import com.welvitro.scm.impl.vss.VssSystem;
import com.welvitro.util.PathUtils;
import com.welvitro.util.Streams;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nonnull;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Static-only utility. Field initializers and the static block run in textual order, so every
 * collection the static block reads or fills is declared above it.
 */
public class ScmUtils
{
	/**
	 * Evaluates to 16384.
	 */
	public static final int COMMENT_TRUNCATE_LENGTH = 16 * 1024;

	/**
	 * When used as a regular expression, this matches a run of forty consecutive '0' characters.
	 */
	public static final String GIT_PARTICULAR_MATCHED_STRING = "0{40}";

    /**
     * Mutable so registerScmSystem can append to it. NoneSystem is not in it and is added only to
     * ALL_SCMS. The token index is filled in this order, so when two systems share a token or
     * alias, the later one wins.
     */
    public static final List<IScmSystem> SCMS = new ArrayList<IScmSystem>(Arrays.asList(
            SubversionSystem.INSTANCE,
            CvsSystem.INSTANCE,
            PerforceSystem.INSTANCE,
            ClearCaseSystem.INSTANCE,
            TfsSystem.INSTANCE,
            VssSystem.INSTANCE,
            CmvcSystem.INSTANCE,
            AccuRevSystem.INSTANCE,
            StarTeamDiffsOnlySystem.INSTANCE,
            MercurialSystem.INSTANCE,
            GitSystem.INSTANCE,
            SynergySystem.INSTANCE,
            RtcSystem.INSTANCE,
            SurroundSystem.INSTANCE,
            MksSystem.INSTANCE,
            VaultSystem.INSTANCE
    ));
    /**
     * Fixed, unmodifiable subset of SCMS; registerScmSystem does not add to it.
     */
    public static final List<IScmSystem> CHANGELIST_SCMS = Collections.unmodifiableList(Arrays.asList(
            PerforceSystem.INSTANCE,
            AccuRevSystem.INSTANCE,
            SubversionSystem.INSTANCE,
            TfsSystem.INSTANCE,
            RtcSystem.INSTANCE,
            ClearCaseSystem.INSTANCE,
            CmvcSystem.INSTANCE,
            MksSystem.INSTANCE,
            SurroundSystem.INSTANCE,
            SynergySystem.INSTANCE,
            GitSystem.INSTANCE
    ));

    /**
     * New UI should only support SCMs listed here
     */
    public static final List<String> SCMS_WITH_NEW_UI = Collections.unmodifiableList(Arrays.asList(
            PerforceSystem.INSTANCE.getName(),
            SubversionSystem.INSTANCE.getName(),
            GitSystem.INSTANCE.getName()
    ));

    /**
     * Holds names, not system objects, so membership must be checked against IScmSystem.getName()
     * values.
     */
    public static final List<String> SCMS_WITH_NEUMERIC_COMMITID = Collections.unmodifiableList(Arrays.asList(
            PerforceSystem.INSTANCE.getName(),
            SubversionSystem.INSTANCE.getName()
    ));

    /**
     * Holds the systems passed to disableScmSystem; checkScmEnabled tests membership with
     * contains, which relies on equals.
     */
    private static final List<IScmSystem> DISABLED_SCMS = new ArrayList<IScmSystem>();

    public static final List<IScmSystem> getDisabledScms() {
        // The returned view is read-only but live, so later disableScmSystem calls show through
        // it.
        return Collections.unmodifiableList(DISABLED_SCMS);
    }

    /**
     * A null configuration passes without error. Otherwise the configuration's system is looked up
     * among the disabled ones, and a match throws.
     */
    public static void checkScmEnabled(IScmClientConfiguration config) throws ScmNotSupportedException {
        if( config != null ) {
            if( DISABLED_SCMS.contains(config.getScmSystem()) ) {
                throw new ScmNotSupportedException(config);
            }
        }
    }

	/**
	 * Thrown by the auto-detect path when at least one system failed and nothing better than
	 * NoneSystem was found.
	 */
	private static final String ERROR_SCM_NOT_AUTO_DETECTED = "SCM system could not be auto-detected";

	// SCM systems that do not appear in SCMS
	private static final List<IScmSystem> SPECIAL_PURPOSE_SCMS = Collections.<IScmSystem> singletonList(NoneSystem.INSTANCE);
	/**
	 * SCMS plus SPECIAL_PURPOSE_SCMS, filled once in the static block; later registerScmSystem
	 * calls do not extend it.
	 */
	private static final List<IScmSystem> ALL_SCMS;

	/**
	 * Keys are lower-cased tokens and aliases, so lookups ignore case. A TreeMap with natural
	 * ordering cannot take a null key, which is why getScmSystemFromToken replaces null before the
	 * lookup.
	 */
	private static final Map<String, IScmSystem> ALL_SCMS_BY_TOKEN = new TreeMap<String, IScmSystem>();
	/**
	 * Immutable two-way map between codes and systems. The builder throws at class load if any
	 * code or system appears twice, so each system has at most one code. Systems added later
	 * through registerScmSystem have no entry here, so getScmTokenFromSystem returns null for
	 * them.
	 */
	private static final BiMap<ScmToken, IScmSystem> ALL_SCMS_BY_CODE = ImmutableBiMap
			.<ScmToken, IScmSystem> builder()
			.put(ScmToken.NONE, NoneSystem.INSTANCE.getScmSystem())
			.put(ScmToken.SUBVERSION, SubversionSystem.INSTANCE)
			.put(ScmToken.CVS, CvsSystem.INSTANCE)
			.put(ScmToken.PERFORCE, PerforceSystem.INSTANCE)
			.put(ScmToken.CLEARCASE, ClearCaseSystem.INSTANCE)
			.put(ScmToken.TFS, TfsSystem.INSTANCE)
			.put(ScmToken.VSS, VssSystem.INSTANCE)
			.put(ScmToken.CMVC, CmvcSystem.INSTANCE)
			.put(ScmToken.ACCUREV, AccuRevSystem.INSTANCE)
			.put(ScmToken.MERCURIAL, MercurialSystem.INSTANCE)
			.put(ScmToken.GIT, GitSystem.INSTANCE)
			.put(ScmToken.SYNERGY, SynergySystem.INSTANCE)
			.put(ScmToken.RTC, RtcSystem.INSTANCE)
			.put(ScmToken.SURROUND, SurroundSystem.INSTANCE)
			.put(ScmToken.MKS, MksSystem.INSTANCE)
			.put(ScmToken.VAULT, VaultSystem.INSTANCE)
			.build();
	
	static
	{
		// Indexing NoneSystem after every entry of SCMS means its tokens overwrite any equal token
		// from SCMS.
		ALL_SCMS = new ArrayList<IScmSystem>();
		ALL_SCMS.addAll(SCMS);
		ALL_SCMS.addAll(SPECIAL_PURPOSE_SCMS);

		for (IScmSystem scm : ALL_SCMS)
		{
			addScmTokensToIndex(scm);
		}
	}

    /**
     * Both the primary token and each alias map to the same system. Keys are lower-cased the same
     * way getScmSystemFromToken lower-cases its input. An alias equal to an existing key replaces
     * that entry.
     */
    private static void addScmTokensToIndex(IScmSystem scm) {
        ALL_SCMS_BY_TOKEN.put(StringUtils.lowerCase(scm.getToken()), scm);
        for (String tokenAlias : scm.getTokenAliases()) {
            ALL_SCMS_BY_TOKEN.put(StringUtils.lowerCase(tokenAlias), scm);
        }
    }

    public static final String DATE_TYPE = "date";

    /**
     * Reports true only if every local checkout and every version of the changelist is in the
     * BRANCHING state. All the checking is delegated to isAllOfState under a 100-unit child
     * monitor.
     */
    public static boolean isBranchOnly(IScmChangelist change, IProgressMonitor monitor) throws ScmCommunicationException
	{
		monitor.beginTask("Determining if changelist contains only branch-type file revisions", 100);
		boolean branchOnly = isAllOfState(change, EnumSet.<IScmCommitInfo.State> of(IScmCommitInfo.State.BRANCHING), new SubProgressMonitor(monitor, 100));
		monitor.done();
		return branchOnly;
	}
	/**
	 * Accepts INTEGRATING or BRANCHING, so a changelist for which isBranchOnly is true also counts
	 * as integrate-only.
	 */
	public static boolean isIntegrateOnly(IScmChangelist change, IProgressMonitor monitor) throws ScmCommunicationException
	{
		monitor.beginTask("Determining if changelist contains only integrate-type file revisions", 100);
		boolean integrateOnly = isAllOfState(change, EnumSet.<IScmCommitInfo.State> of(IScmCommitInfo.State.INTEGRATING, IScmCommitInfo.State.BRANCHING), new SubProgressMonitor(
				monitor, 100));
		monitor.done();
		return integrateOnly;
	}

	/**
	 * Progress is split into 25 units for fetching checkouts, 25 for checking them and 50 for
	 * fetching versions. A state outside the set clears the flag and stops that loop, but versions
	 * are still fetched and checked afterwards; the flag only ever moves from true to false. With
	 * no checkouts and no versions (null or empty), the result is true.
	 */
	private static boolean isAllOfState(IScmChangelist change, EnumSet<IScmCommitInfo.State> states, IProgressMonitor monitor) throws ScmCommunicationException
	{
		monitor.beginTask("Determining if all of the changes in changelist are of the same state", 100);
		boolean allOfState = true;

		List<IScmLocalCheckout> checkouts = change.getLocalCheckouts(new SubProgressMonitor(monitor, 25));
		if (checkouts != null && checkouts.size() > 0)
		{
			IProgressMonitor checkoutsMonitor = new SubProgressMonitor(monitor, 25);
			// Each checkout gets 100 units, so the total scales with the count; for example, 3
			// checkouts give 300.
			checkoutsMonitor.beginTask("Checking state of local revisions", checkouts.size() * 100);
			for (IScmLocalCheckout checkout : checkouts)
			{
				if (!states.contains(checkout.getState(new SubProgressMonitor(checkoutsMonitor, 100))))
				{
					allOfState = false;
					break;
				}
			}
			checkoutsMonitor.done();
		}
		List<IScmVersion> versions = change.getVersions(new SubProgressMonitor(monitor, 50));
		if (versions != null && versions.size() > 0)
		{
			for (IScmVersion version : versions)
			{
				// Commit info is read without progress reporting, since no units were reserved for
				// it.
				IScmCommitInfo commitInfo = version.getCommitInfo(new NullProgressMonitor());
				if (!states.contains(commitInfo.getState()))
				{
					allOfState = false;
					break;
				}
			}
		}
		monitor.done();
		return allOfState;
	}

	/**
	 * Returns the local checkout of the given file as seen by the "none" SCM system,
	 * or null if it cannot be obtained.
	 */
	public static IScmLocalCheckout getUncontrolledFile(File file)
	{
        try
        {
            // Assigned on first use. NoneSystem.INSTANCE serves here as a client configuration, so
            // no options or user prompts are needed to build one.
            if( noneConfigCache == null )
            {
                noneConfigCache = NoneSystem.INSTANCE;
            }
            return noneConfigCache.getLocalCheckout(file, new NullProgressMonitor());
        }
        catch (ScmCommunicationException e)
        {
            // Communication failures become a null result rather than being propagated.
            return null;
        }
	}

	/**
	 * Returns the file's content (if the file exists)
	 * or null if the path is null or not an existing file, and throws a ScmCommunicationException
	 * if the file cannot be read.
	 */
	public static byte[] getFileContent(File localPath, int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
        // A null path returns before the monitor is started.
        if (localPath == null)
            return null;
		monitor.beginTask("Getting content of local version", 100);
		// Directories and missing paths fall through and return null; only a read failure becomes
		// an exception.
		if (localPath.exists() && localPath.isFile())
		{
            byte[] contents;
            try {
                // All 100 units go to the read, and maxContentSize is passed unchanged to
                // Streams.readFile.
                contents = Streams.readFile(localPath, maxContentSize, new SubProgressMonitor(monitor, 100));
            } catch (IOException e) {
                // IOExceptions are wrapped so callers handle a single SCM exception type.
                throw new ScmCommunicationException(e);
            }
            monitor.done();
			return contents;
		}
		return null;
	}

    /**
     * Named logger that getLog exposes to every helper here.
     */
    private static final Log log = LogFactory.getLog("com.welvitro.scm");

	public static Log getLog()
	{
		return log;
	}

    public static void log(IScmClientConfiguration clientConfig)
    {
        // Everything, including the logStatus call on the configuration, runs only when debug
        // logging is on.
        if( ScmUtils.getLog().isDebugEnabled() )
        {
            ScmUtils.getLog().debug("Client configuration: " + (clientConfig == null ? "(null)" : clientConfig.getDisplayableConfiguration()));

            if( clientConfig != null )
            {
                try
                {
                    // A status failure is logged at debug level and swallowed, so this logging
                    // never aborts the caller.
                    clientConfig.logStatus(new NullProgressMonitor());
                }
                catch( ScmCommunicationException e )
                {
                    ScmUtils.getLog().debug("Could not log status about client configuration", e);
                }
            }
        }
    }
    
    /**
     * Appends to SCMS and indexes the tokens, making the system reachable through
     * getScmSystemFromToken. It does not add the system to ALL_SCMS, CHANGELIST_SCMS or the code
     * map.
     */
    public static void registerScmSystem(IScmSystem scmSystem)
    {
    	SCMS.add(scmSystem);
        addScmTokensToIndex(scmSystem);
    }

    /**
     * Takes effect for later checkScmEnabled calls, including the ones inside requireScm; a
     * duplicate is simply stored again.
     */
    public static void disableScmSystem(IScmSystem scmSystem)
    {
    	DISABLED_SCMS.add(scmSystem);
    }

    public static IScmSystem getScmSystemFromToken(String token)
	{
        // lowerCase keeps null as null and defaultString turns it into an empty key, so a null
        // token still gets a lookup instead of a TreeMap NullPointerException. 'ABC' and 'abc' hit
        // the same key.
        return ALL_SCMS_BY_TOKEN.get(StringUtils.defaultString(StringUtils.lowerCase(token)));
	}

    public static IScmSystem getScmSystemFromCode(ScmToken code)
	{
		return ALL_SCMS_BY_CODE.get(code);
	}
    
    public static ScmToken getScmTokenFromSystem(IScmSystem system)
	{
		// Reverse lookup through the BiMap's inverse view; returns null for systems that are not
		// in the code map.
		return ALL_SCMS_BY_CODE.inverse().get(system);
	}

	public static IScmSystem getScmSystemDiffs()
	{
		// Always returns the NoneSystem singleton.
		return NoneSystem.INSTANCE;
	}

	public static final Comparator<IScmSystem> COMPARATOR_BY_NAME = new Comparator<IScmSystem>()
	{
		@Override
		public int compare(IScmSystem first, IScmSystem second)
		{
			// Locale-sensitive comparison using the default locale's collator, which is fetched on
			// every call.
			return Collator.getInstance().compare(first.getName(), second.getName());
		}
	};

    /**
     * Returns a nicely formatted list of the names of SCM systems.
     *
     * @param scms                SCM systems
     * @param alternateSeparator  If true, uses the alternate word for separating the last element
     * @return The formatted list
     */
    public static String formatScmNames(Collection<? extends IScmSystem> scms, boolean alternateSeparator)
    {
        // Each system contributes getName(); the joining and the choice of separator are left to
        // Strings.joinHumanReadable.
        return Strings.joinHumanReadable(scms,
                new Function<IScmSystem, String>() {
                    @Override
                    public String apply(@Nonnull IScmSystem scm) {
                        return scm.getName();
                    }
                },
                alternateSeparator,
                "(no SCM systems)");
    }

    /**
     * Returns a nicely formatted list of the quoted tokens of SCM systems.
     *
     * @param scms                SCM systems
     * @param alternateSeparator  If true, uses the alternate word for separating the last element
     * @return The formatted list
     */
    public static <S extends IScmSystem> String formatScmTokens(Collection<S> scms, boolean alternateSeparator)
    {
        // Functions.compose applies the inner function first, so each token is fetched and then
        // passed through SINGLE_QUOTE_FUNCTION.
        return Strings.joinHumanReadable(scms,
                Functions.compose(Strings.SINGLE_QUOTE_FUNCTION,
                        new Function<IScmSystem, String>()
                        {
                            @Override
                            public String apply(@Nonnull IScmSystem scm)
                            {
                                return scm.getToken();
                            }
                        }),
                alternateSeparator,
                "(no SCM systems)");
    }

	/**
	 * Set lazily by getUncontrolledFile, which stores NoneSystem.INSTANCE here as a client
	 * configuration.
	 */
	private static IScmClientConfiguration noneConfigCache = null;
	/**
	 * The last system found by auto-detection in requireScm. A null value means nothing is cached
	 * or NoneSystem was detected last.
	 */
	private static IScmSystem lastUsedScmCache = null;

    public static String stripDomainFromUsername(String user)
	{
		// For "DOMAIN\name", the backslash is at index 6 and "name" is returned. With no
		// backslash, or a null user, lastIndexOf yields -1 and the input is returned as is. A
		// trailing backslash gives an empty string.
		int i = StringUtils.lastIndexOf(user, '\\');
		if (i < 0 || i >= user.length())
			return user;
		return user.substring(i + 1);
	}

	public static void verifyChangelistAuthor(IScmChangelist changelist, String user) throws ScmAccessControlException
	{
		// Only pending changelists are checked, and the author comparison ignores case. A
		// submitted changelist passes whoever uploads it.
		if ((changelist.isPending()) && (!changelist.getCommitInfo().getAuthor().equalsIgnoreCase(user)))
		{
			// The changelist id is formatted by its own system, so the message shows that system's
			// notation.
			String errMsg = "Changelist " + changelist.getClientConfiguration().getScmSystem().formatChangelist(changelist.getId())
					+ " is still pending and belongs to " + changelist.getCommitInfo().getAuthor()
					+ ".  For pending changelists you can only upload those that belong to you.";
			throw new ScmAccessControlException(errMsg);
		}
	}


	/**
	 * Builds "local text or submitted text" when both kinds are supported and the upload is local,
	 * and "local text and submitted text" otherwise. With only one kind supported, it returns just
	 * that text; with neither, an empty string.
	 */
	public static String getChangelistsText(IScmSystem scm, boolean uploadAsLocalChangelists)
	{
		final StringBuilder changelistsText = new StringBuilder();
		if (scm.supportsLocalAtomicChangelists())
		{
			changelistsText.append(scm.getLocalAtomicChangelistsText());

			if (scm.supportsSubmittedAtomicChangelists())
			{
				if (uploadAsLocalChangelists)
					changelistsText.append(" or ");
				else
					changelistsText.append(" and ");
			}
		}
		if (scm.supportsSubmittedAtomicChangelists())
			changelistsText.append(scm.getSubmittedAtomicChangelistsText());
		return changelistsText.toString();
	}

	public static IScmClientConfiguration requireScm(IScmSystem scmSystem, IScmOptions options, IAskUser askUser, IProgressMonitor monitor) throws ScmConfigurationException
	{
        if( getLog().isDebugEnabled() )
        {
            getLog().debug("Requiring client configuration for scm system: " + scmSystem.getName());
            getLog().debug("Creating client configuration with options: " + options);
        }

        // Gets a path-independent configuration directly from the given system, with no
        // auto-detection. The enabled check runs before logging, so a disabled system is not
        // logged.
        IScmClientConfiguration clientConfiguration = scmSystem.getClientConfiguration(options, askUser, monitor);
        checkScmEnabled(clientConfiguration);
        log(clientConfiguration);
        return clientConfiguration;
	}

	/**
	 * Gets a client configuration for the SCM that manages the given
	 * checkout. If this parameter is null, this method attempts to
	 * automatically detect the SCM system that manages the user's default
	 * working directory. The SCM can be forced by the SCM option
	 * or rely on auto-detection.
	 * 
	 * @param checkout			If present, a path in the checkout
	 * @param options			Options for the system
	 * @param askUser			Used to ask the user for various information
	 * @param monitor			A progress monitor to update and query user's cancel requests.
	 * @param scmSystem			The SCM system the checkout is expected to be managed by.
	 * 
	 * @return					The client configuration
	 * @throws ScmConfigurationException if the configuration cannot be determined
	 */
    public static IScmClientConfiguration requireScm(File checkout, IScmOptions options, IAskUser askUser,
                                                     IProgressMonitor monitor, IScmSystem scmSystem) throws ScmConfigurationException
    {
        // Narrows the candidates to one system. A null result from the list overload, such as
        // auto-detection finding nothing, becomes an exception naming the expected system.
        final IScmClientConfiguration config = requireScm(checkout, options, askUser, monitor, Collections.<IScmSystem>singletonList(scmSystem));
        if( config == null )
        {
            throw new ScmConfigurationException("Could not determine SCM configuration of '" + checkout + "', expected " + scmSystem.getName());
        }
        return config;
    }

	public static IScmClientConfiguration requireScm(File checkout, IScmOptions options, IAskUser askUser, IProgressMonitor monitor, List<IScmSystem> scms) throws ScmConfigurationException
	{
        if( getLog().isDebugEnabled() )
        {
            getLog().debug("Requiring SCM configuration for path: " + checkout);
            getLog().debug("Supported SCMS are: " + scms);
            getLog().debug("Creating client configuration with options: " + options);
        }

		IScmClientConfiguration clientConfig;
		// Use the configured SCM if there is one, otherwise auto-detect it.
		String scmOption = options.getScm();
		// A non-blank SCM option forces the system and skips detection entirely.
		if (!StringUtils.isBlank(scmOption))
		{
            getLog().debug("SCM option is configured to: " + scmOption);
			// Forced SCM system
			IScmSystem scmSystem = getScmSystemFromToken(scmOption);
			if (scmSystem == null)
			{
				throw new ScmConfigurationException("Configured SCM '" + scmOption + "' is invalid");
			}
			// An empty candidate list means any known system is accepted.
			if (!scms.isEmpty() && !scms.contains(scmSystem))
			{
				throw new ScmConfigurationException("Configured SCM '" + scmSystem.getName() + "' is invalid for this operation.  Valid SCMs are " + formatScmNames(scms, false));
			}
			monitor.subTask("SCM system is configured to " + scmSystem.getName());
			monitor.beginTask("Loading client configuration", 100);
			clientConfig = null;
			// Half the work goes to a path-based lookup and half to the path-independent fallback.
			// The fallback runs only when there is no checkout or the path-based lookup returned
			// null.
			if (checkout != null)
			{
				IProgressMonitor subProgress = new SubProgressMonitor(monitor, 50);
				try
				{
					clientConfig = scmSystem.getClientConfiguration(checkout, options, askUser, subProgress);
				}
				catch (ScmAuthenticationException e)
				{
					// Authentication failures are rethrown as configuration errors that carry only
					// the message; the cause is not kept.
					throw new ScmConfigurationException(e.getMessage());
				}
				subProgress.done();
			}
			if (clientConfig == null)
			{
				clientConfig = scmSystem.getClientConfiguration(options, askUser, new SubProgressMonitor(monitor, 50));
			}
			monitor.done();
		}
		else
		{
			// Without a checkout, detection runs against the default working directory.
			checkout = ObjectUtils.defaultIfNull(checkout, PathUtils.getDefaultWorkingDirectory());
			monitor.beginTask("Auto-detecting SCM System for '" + checkout + "'", 100);
			monitor.subTask("Auto-detecting SCM System for '" + checkout + "'");
			clientConfig = null;
			ArrayList<ScmConfigurationException> autoDetectErrors = new ArrayList<ScmConfigurationException>();

			// The last detected system is tried first with 10 units. If it is absent or not among
			// the candidates, those units are marked worked so the total still reaches 100. An
			// exception from this first attempt is not caught here and leaves the method.
			IScmSystem lastScm = getLastUsedScmCache();
			if (lastScm != null && scms.contains(lastScm))
			{
				getLog().debug("cached SCM system is " + lastScm.getName());
				clientConfig = lastUsedScmCache.getClientConfiguration(checkout, options, askUser, new SubProgressMonitor(monitor, 10));
			}
			else
			{
				monitor.worked(10);
			}
			// The remaining 90 units are divided by the iterator among the candidates, and the
			// loop stops at the first non-null configuration.
			IteratorWithProgress<IScmSystem> scmItr = IteratorWithProgress.getIterator(scms, "Auto-detecting SCM System", new SubProgressMonitor(monitor, 90));
			while (clientConfig == null && scmItr.hasNext())
			{
				IScmSystem scmSystem = scmItr.next();
				// The cached system was already tried before the loop, so it is not asked twice.
				if (scmSystem.equals(lastScm))
					continue;

				getLog().debug("trying scm system " + scmSystem.getName());
				try
				{
					clientConfig = scmSystem.getClientConfiguration(checkout, options, askUser, scmItr.getIterationProgressMonitor());
				}
				catch (ScmConfigurationException configEx)
				{
					// A failing system is logged and recorded, and the search moves on to the next
					// candidate.
					StringBuilder message = new StringBuilder();
					message.append("Error trying to auto-detect ").append(scmSystem.getName());
					if (StringUtils.isNotBlank(configEx.getMessage()))
						message.append(": ").append(configEx.getMessage());
					getLog().warn(message.toString(), configEx);
					autoDetectErrors.add(configEx);
				}
			}
			// Any recorded failure turns a null or NoneSystem result into an error. For example,
			// with candidates A, B and NoneSystem, where A throws, B returns null and NoneSystem
			// returns a configuration, the error list is non-empty and the generic not-detected
			// exception is thrown. A real system found after a failure is still returned.
			if ((autoDetectErrors.size() > 0) && ((clientConfig == null) || (NoneSystem.INSTANCE.equals(clientConfig.getScmSystem()))))
			{
				throw new ScmConfigurationException(ERROR_SCM_NOT_AUTO_DETECTED);
			}

			// With no failures and no match, null is returned rather than thrown; the
			// single-system overload converts this into an exception.
			if (clientConfig == null)
			{
                getLog().debug("Could not automatically detect SCM system that manages '" + checkout + "'");
				monitor.done();
				return null;
			}

			IScmSystem scmSystem = clientConfig.getScmSystem();
			if (NoneSystem.INSTANCE.equals(scmSystem))
			{
				monitor.subTask("Detected no SCM system");
			}
			else
			{
				monitor.subTask("Detected " + scmSystem.getName());
			}

			IScmSystem configedSystem = clientConfig.getScmSystem();
			// Detecting NoneSystem clears the cache, so the next call tries every candidate
			// instead of preferring NoneSystem.
			if (NoneSystem.INSTANCE.equals(configedSystem))
			{
				setLastUsedScmCache(null);
			}
			else
			{
				setLastUsedScmCache(configedSystem);
			}

			monitor.done();
		}
        // Both paths converge here. Logging comes before the disabled check, so a disabled system
        // is logged before ScmNotSupportedException is thrown.
        log(clientConfig);

        checkScmEnabled(clientConfig);
		return clientConfig;
	}

    public static byte[] truncateIfNeeded(int maxContentSize, byte[] array) {
        // A limit of zero or less means no limit. For example, a 20000-byte array with a limit of
        // 16384 gives a new array of its first 16384 bytes, while an array within the limit is
        // returned itself.
        if (maxContentSize > 0 && array.length > maxContentSize) {
            getLog().debug("Truncating content to " + maxContentSize);
            return Arrays.copyOf(array, maxContentSize);
        } else {
            return array;
        }
    }

    public static void copy(InputStream in, OutputStream out, int maxContentSize) throws IOException {
        // A positive limit copies at most that many bytes; zero or a negative limit copies the
        // whole stream with IOUtils.copy.
        if (maxContentSize > 0) {
            getLog().debug("Truncating content to " + maxContentSize);
            int bytesToRead = maxContentSize;

            // The buffer is at most 8192 bytes and never larger than the limit.
            final byte[] buffer = new byte[Math.min(maxContentSize, 1024*8)];
            int read = -1;
            while (bytesToRead > 0 && (read = in.read(buffer)) > 0) {
                // For a limit of 10000 with full 8192-byte reads, the first pass writes 8192 bytes
                // and leaves 1808. The second pass writes 1808 bytes of its read, after which the
                // count is negative and the loop ends. A read returning 0 or -1 also ends it.
                int toCopy = Math.min(bytesToRead, read);
                bytesToRead -= read;
                out.write(buffer, 0, toCopy);
            }
        } else {
            IOUtils.copy(in, out);
        }
    }

    /*
     * Cache of the last-used SCM system.
     */

    /**
     * New cached SCM value
     * @param newScmSystem If null, clears cache
     */
    private static synchronized void setLastUsedScmCache(IScmSystem newScmSystem)
    {
        // Synchronized together with the getter so readers on other threads see the newest value.
        lastUsedScmCache = newScmSystem;
    }

    /**
     * Returns cached SCM value
     * @return Null if there is no cached value
     */
	private static synchronized IScmSystem getLastUsedScmCache()
	{
        return lastUsedScmCache;
	}

	/**
	 * Method that replaces %40->@, %23 -> #, %2A -> *, %25->%
	 *
	 * @param path String for replace
	 * @return String after replace symbol
	 */
	public static String replaceASCIISymbolsToTextSymbols(String path)
	{
		// For example, "a%40b%23c" becomes "a@b#c". Each key is used as a regular expression and
		// each value as a replacement string, where "\\*" yields a literal '*'.
		Map<String, String> replaceMap = new HashMap<String, String>();
		replaceMap.put("%40", "@");
		replaceMap.put("%23", "#");
		replaceMap.put("%2A", "\\*");
		replaceMap.put("%25", "%");

		for (Map.Entry<String, String> entry : replaceMap.entrySet())
		{
			path = path.replaceAll(entry.getKey(), entry.getValue());
		}

		return path;
	}
}
