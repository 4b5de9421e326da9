package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.diff.VersionDiffUtils;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.util.URIUtils;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.WordUtils;

/**
 * Static helpers shared across the data model: copies, deletion, version compatibility, URLs,
 * feature proxies, diff defaults and label substitution.
 */
public class DataModelUtils {

	public static <D extends DataObjectBase, T extends IEngineObject<D>> void delete(Iterable<T> objs)
	{
		// Null entries in the iterable are skipped rather than failing the whole loop.
		for (T obj : objs) {
			if (obj != null)
				obj.delete();
		}
	}

	public static <E extends EngineObjectBase<E,D>, D extends DataObjectBase<E,D>> E createDisconnectedCopy(E obj)
	{
		if (obj == null)
			return null;
		return obj.getEngine().createDisconnectedCopy(obj);

	}

	// Sum of the minimum number of participants required for each role.
	public static int getMinimumNumberOfParticipants(List<Role> participantRoles)
	{
		int minNumber = 0;
		for (Role role : participantRoles)
			minNumber += role.getMinimumRequiredInReview();
		return minNumber;
	}

	public static boolean isServerBuildHighEnough(int serverBuild)
	{
		// Build numbers are compared as plain integers.
		return serverBuild >= Product.current.getMinimumJavaServerBuild();
	}

	/**
	 * Determines whether the client is compatible with the server.
	 * <p>
	 * The client build must be at least the minimal required client build, and client and
	 * server must have the same major/minor version (the first two digits), with the rest of
	 * the server build number equal to or greater than the client's.
	 *
	 * @param minimalRequiredClientBuild the minimal required client build
	 * @param serverBuild the server build
	 * @return returns <code>true</code> if compatible.
	 * @throws RuntimeException Thrown if either build value has less than 3 digits.
	 * @see Product#getProductBuild()
	 */
	public static boolean isClientCompatibleWithServer(int minimalRequiredClientBuild, int serverBuild)
	{
		int clientBuild = Product.current.getProductBuild();
		boolean isClientAllowedByServer = isClientAllowedByServer(clientBuild, minimalRequiredClientBuild);
		boolean isClientCompatibleWithServerCommon = isClientCompatibleWithServerCommon(clientBuild, serverBuild);
		return isClientAllowedByServer && isClientCompatibleWithServerCommon;
	}

	private static boolean isClientAllowedByServer(int clientBuild, int minimalRequiredClientBuild) {
		return minimalRequiredClientBuild <= clientBuild;
	}

	/**
	 * Determines whether the client build is compatible with the server build.
	 * <p>
	 * Client and server are regarded as compatible if they have the same major/minor version
	 * (the first two digits), and the rest of the server build number is equal to or greater
	 * than the client's.
	 *
	 * @param clientBuild the client build number to be checked against the serverBuild
	 * @param serverBuild the server build
	 * @return returns <code>true</code> if compatible.
	 * @throws RuntimeException Thrown if either build value has less than 3 digits.
	 * @see Product#getProductBuild()
	 */
	public static boolean isClientCompatibleWithServerCommon(int clientBuild, int serverBuild)
	{
		int compareDigits = 2;
		// Takes the first two decimal digits as major/minor, e.g. build 92105 gives 92 and a
		// remainder of 105. A value with fewer than two digits throws from substring; exactly two
		// digits leaves an empty remainder, which throws from parseInt.
		int clientBuildMajorMinor = Integer.parseInt(("" + clientBuild).substring(0, compareDigits));
		int serverBuildMajorMinor = Integer.parseInt(("" + serverBuild).substring(0, compareDigits));
		if (clientBuildMajorMinor != serverBuildMajorMinor) {
			return false;
		}
		clientBuildMajorMinor = Integer.parseInt(("" + clientBuild).substring(compareDigits));
		serverBuildMajorMinor = Integer.parseInt(("" + serverBuild).substring(compareDigits));
		// The remainders are compared numerically, so a client at 92105 works with server 92110
		// but not with 92099; different digit counts skew the split.
		return clientBuildMajorMinor <= serverBuildMajorMinor;
	}

	public static String getUrlToReviewFull(Review review)
	{
		if (review == null)
			return null;
		try {
			return getUrlToReviewFull(
					review.getEngine().getSystemGlobals().getUrlExternalObject(false),
					review.getId(),
					review.getPhase() == Phase.PLANNING);
		} catch (MalformedURLException e) {
			// A malformed base URL yields null, the same as a null review.
			return null;
		}
	}

	public static String getUrlToReviewFull(URL urlExternalObject, int reviewId, boolean inPlanning) throws MalformedURLException
	{
		return  URIUtils.appendUrl(urlExternalObject.toExternalForm(),
				WebUi.getReviewSummaryLink(reviewId).toString())
				.toExternalForm();
	}

	/** Returns the review's files that are locally reachable; the others are skipped. */
	public static List<File> getReviewLocalPaths(Review review)
	{
		return getReviewLocalPaths(
			review.getEngine().reviewLocalFilePaths(review , ConfigUtils.getClientGuid()));
	}

	public static List<File> getReviewLocalPaths(List<String> currentFilePaths)
	{
		List<File> currentFilesList = new ArrayList<File>(currentFilePaths.size());

		for (String currentFilePath : currentFilePaths) {
			URL url;
			File currentFile;
			try {
				// Entries may be URLs or plain paths; anything that does not parse as a URL is
				// taken as a file path.
				url = new URL(currentFilePath);
				currentFile = FileUtils.toFile(url);
			} catch (MalformedURLException e) {
				currentFile = new File(currentFilePath);
			}

			// FileUtils.toFile returns null for URLs that are not file: URLs, so those entries are
			// dropped.
			if (currentFile != null) {
				currentFilesList.add(currentFile);
			}
		}

		return currentFilesList;
	}

	public static boolean canAccessChangelist(User user, Changelist changelist)
	{
		Engine engine = changelist.getEngine();
		// Only the first 50 reviews are examined, so access granted solely by a later review is
		// not found.
		Collection<Review> reviews = engine.reviewsFind(50, changelist);

		for (Review review : reviews) {
			if (review.canAccessContent(user))
				return true;
		}

		// A changelist that belongs to no review is accessible to everyone.
		if (reviews.isEmpty())
			return true;
		else
			return false;
	}

	// Primitive types mapped to their wrapper classes, so that both forms count as XML-RPC friendly.
	private static final Map<Class<?>, Class<?>> WRAPPER_MAP = calculateWrapperMap();

	/**
	 * Must be declared after WRAPPER_MAP: static initializers run in textual order, and
	 * calculateFriendlyClasses reads WRAPPER_MAP.
	 */
	private static final Set<Class<?>> XMLRPC_FRIENDLY_CLASSES = calculateFriendlyClasses();

	private static Set<Class<?>> calculateFriendlyClasses()
	{
		Set<Class<?>> xmlRpcFriendlyClasses = new HashSet<Class<?>>();
		xmlRpcFriendlyClasses.addAll(WRAPPER_MAP.values());
		xmlRpcFriendlyClasses.addAll(WRAPPER_MAP.keySet());
		xmlRpcFriendlyClasses.add(String.class);
		xmlRpcFriendlyClasses.add(java.util.Date.class);
		xmlRpcFriendlyClasses.add(byte[].class);
		xmlRpcFriendlyClasses.add(Map.class);
		xmlRpcFriendlyClasses.add(Object[].class);
		xmlRpcFriendlyClasses.add(List.class);
		return Collections.unmodifiableSet(xmlRpcFriendlyClasses);
	}

	private static Map<Class<?>, Class<?>> calculateWrapperMap()
	{
		Map<Class<?>, Class<?>> wrapperMap = new HashMap<Class<?>, Class<?>>();
		wrapperMap.put(int.class, Integer.class);
		wrapperMap.put(double.class, Double.class);
		wrapperMap.put(boolean.class, Boolean.class);
		return Collections.unmodifiableMap(wrapperMap);
	}

	static boolean isXmlRpcFriendly(Class<?> clazz)
	{
		if (XMLRPC_FRIENDLY_CLASSES.contains(clazz))
			return true;
		// Arrays count as friendly when their component type does, recursively, e.g. int[][] via
		// int.
		if( clazz.isArray() )
		{
			return isXmlRpcFriendly( clazz.getComponentType() );
		}
		// Also accepts subtypes, so any Map, List or Date subclass qualifies.
		for (Class<?> friendlyClass : XMLRPC_FRIENDLY_CLASSES) {
			if (friendlyClass.isAssignableFrom(clazz))
				return true;
		}
		return false;
	}

	// the method collects all values that can be returned from the IFeatures object in the dictionary
	public static Hashtable<String, Object> getFeatureDictionary(IFeatures features)
	{
		Hashtable<String, Object> result = new Hashtable<String, Object>();
		for(Method method : IFeatures.class.getMethods())
		{
			// Only no-argument getters whose return type is friendly are collected.
			if( method.getParameterTypes().length != 0 ||
					!isXmlRpcFriendly( method.getReturnType() ) )
			{
				continue;
			}
			try {
				Object value = method.invoke( features );
				// Null results are omitted because Hashtable rejects null values.
				if( value != null )
				{
					result.put( method.getName(), value );
				}
			}
			catch (IllegalAccessException e)
			{
				throw new DataModelException( "Unexpected Exception while mapping features", e );
			}
			catch (InvocationTargetException e)
			{
				throw new DataModelException( "Unexpected Exception while mapping features", e );
			}
		}
		return result;
	}
	
	// the method wraps the hashtable object in a proxy of the IFeatures object
	// methods without a usable dictionary value are delegated to the concrete features
	public static IFeatures getDictionaryBackedFeatures(
			Hashtable<String,Object> dictionary,
			IFeatures concreteFeatures)		
	{
		return (IFeatures) Proxy.newProxyInstance(
						IFeatures.class.getClassLoader(), 
						new Class[] { IFeatures.class }, 
						new FeaturesInvocationHandler(concreteFeatures, dictionary));
	}
	
	private static final class FeaturesInvocationHandler implements InvocationHandler
	{
		private final IFeatures concreteFeatures;
		private final Hashtable<String,Object> dictionary;
		
		private FeaturesInvocationHandler(IFeatures concreteFeatures, Hashtable<String, Object> dictionary)
		{
			this.concreteFeatures = concreteFeatures;
			this.dictionary = dictionary;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			// Only no-argument calls are served from the dictionary; all others go straight to
			// concreteFeatures.
			if( args == null || args.length == 0 )
			{
				Object hashResult = dictionary.get( method.getName() );
				Class<?> returnType = method.getReturnType();
				if( hashResult != null && isXmlRpcFriendly(returnType) )
				{
					if( returnType.isPrimitive() )
					{
						// Primitive return types are matched through their wrappers since the
						// dictionary holds boxed values; a primitive without a WRAPPER_MAP entry
						// gives null and falls through.
						returnType = WRAPPER_MAP.get( returnType );
					}
					if( returnType != null )
					{
						if( returnType.isInstance( hashResult ) )
						{
							return hashResult;
						}
						else if( hashResult instanceof Object[] && returnType.isAssignableFrom(List.class) )
						{
							return Arrays.asList((Object[])hashResult);
						}
					}
				}
			}
			// fall back to the default delegation behavior
			return method.invoke(concreteFeatures, args);
		}
	}

	public static LogicalVersion getDefaultPrevVersionToDiff(User user, Review review, Version version)
	{
		return getDefaultPrevVersionToDiff(user, review, version, null);
	}

	public static LogicalVersion getDefaultPrevVersionToDiff(
			User user, Review review, Version version, Set<Version> acceptedVersions)
	{
		// Deleted files have nothing to diff against.
		if( version.getChangeType().equals(ChangeType.DELETED) ) {
			return null;
		}

		LogicalFileHistory lfh = review.getCanonicalLogicalFileHistory(version);
		LogicalVersion lv = lfh.getLogicalVersion(version);
		// The version that immediately precedes the current version.
		LogicalVersion logicalPrevious = lfh.getPrevious(lv);

		DiffViewerDisplayMode which = user.getDefaultVersionPreference();
		switch (which) {
			case ALL:
				LogicalVersion lastVersion = null;
				for (LogicalVersion previous : lfh.reverseOrder(logicalPrevious)) {
					lastVersion = previous;
					if (previous.isBaseVersion())
						return previous; // latest base version preceding the current version
				}
				return lastVersion; // no base version, using last version in history

			case MOST_RECENT:
				// Find latest reviewed version that has differences with the current version.
				// Fall back to the last version in history if no reviewed version differs.
				LogicalVersion possible = null;
				Version previousVersion = version;
				for (LogicalVersion previous : lfh.reverseOrder(logicalPrevious)) {
					possible = previous;
					// previousVersion is never reassigned, so each candidate is compared with the
					// current version itself.
					if (lfh.isReviewedVersion(previous) &&
							! VersionDiffUtils.hasNoDifferences(previous.getRealVersion(), previousVersion))
						return previous;
				}
				return possible;

			case LATEST_ACCEPTED:
				// Find latest accepted version, starting with the current version.
				// Fall back to the last base version in history, then to the last version in history.
				if (acceptedVersions == null)
					acceptedVersions = lfh.acceptedVersions(review, user);
				boolean first = true;
				LogicalVersion latestBase = null;
				LogicalVersion lastVersion2 = null;
				// Starts from the current version itself, so an accepted current version is
				// returned; the current version is then skipped as a base or last-version
				// fallback.
				for (LogicalVersion previous : lfh.reverseOrder(lv)) {
					if (acceptedVersions.contains(previous.getRealVersion()))
						return previous;
					if (first) {
						first = false;
						continue;
					}
					if (previous.isBaseVersion()) {
						latestBase = previous;
					}
					lastVersion2 = previous;
				}
				if (latestBase != null)
					return latestBase;
				return lastVersion2;

			case FIRST_UPLOADED_LAST_UPLOADED:
				// First non-base version by upload date among the versions preceding the current version.
				LogicalVersion firstUploaded = null;
				LogicalVersion lastVersion3 = null;
				List<LogicalVersion> versionList = Lists.newArrayList(lfh.reverseOrder(logicalPrevious));
				// After sorting by upload date, the first non-base entry wins; if all are base
				// versions, the last sorted entry is returned, or null when there is no history
				// before the current version.
				Collections.sort(versionList, LogicalVersion.BY_UPLOADEDDATE_COMPARATOR);
				for (LogicalVersion v : versionList) {
					lastVersion3 = v;
					firstUploaded = v;
					if (! v.isBaseVersion())
						return firstUploaded;
				}
				return lastVersion3;        // only base versions, using the last version in the list
			case ONLY_CURRENT_BRANCH_CHANGES:
				Engine engine = review.getEngine();
				LogicalVersion initial;
				if(review.isCreatedByPR()) {
					List<Changelist> changelists = review.getChangelists();
					// Walks the changelists in reverse, using the first one whose comment contains
					// "Merge".
					Collections.reverse(changelists);
					for (Changelist changelist : changelists) {
						if (changelist.getComment().contains("Merge")) { // making strong assumption here!
							// if the first version of the merge changelist is this file, diff against its previous version
							Version mergeVersion = engine.versionsFind(1, changelist, null, null).get(0);
							if (mergeVersion.getFilePath().equals(version.getFilePath())) {
								return lfh.getLogicalVersion(mergeVersion.getPreviousVersion()); // diff to previous so only show changes in the current branch
							}
							// Only that first matching merge changelist is considered.
							break;
						}
					}
				}
				// just show the actual initial version
				initial = lfh.getInitial(false);
				return initial.getPrevious() == null? initial : initial.getPrevious(); // return PREVIOUS so this is diffable
			case COMMITS:
				return logicalPrevious;
			default:
				throw new AssertionError("Unhandled display preference: " + which);
		}
	}

	/**
	 * Replaces every "{label}" with the configured text, e.g. "{Defects} found" becomes "Bugs
	 * found" when the plural defect label is "bugs". An unknown label throws
	 * IllegalArgumentException.
	 */
	public static String replaceCustomLabels(String str, SystemGlobals sysGlobals) throws IllegalArgumentException
	{
		Validate.notNull(sysGlobals);

		// Skips the regex work when there is no brace to match.
		if (str == null || ! str.contains("{"))
			return str;

		Matcher m = CUSTOM_LABEL_PATTERN.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String label = m.group(1);
			String replacement = getCustomLabelValue(label, sysGlobals);
			// appendReplacement treats '$' and '\' in the replacement as special, so a label value
			// containing them changes the output or throws.
			m.appendReplacement(sb, replacement);
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static final Pattern CUSTOM_LABEL_PATTERN = Pattern.compile("\\{([^}]*)\\}");

	/** Functions computing the value of each custom label, only when the label is used. */
	private static final Map<String, Function<SystemGlobals, String>> CUSTOM_LABEL_FUNCTIONS = new ImmutableMap.Builder<String, Function<SystemGlobals, String>>()
		.put("defect", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return sysGlobals.getDefectLabelSingular(); }
		})
		.put("defects", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return sysGlobals.getDefectsLabelPlural(); }
		})
		.put("Defect", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return WordUtils.capitalize(sysGlobals.getDefectLabelSingular()); }
		})
		.put("Defects", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return WordUtils.capitalize(sysGlobals.getDefectsLabelPlural()); }
		})
		.put("Group", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return sysGlobals.getGroupLabelSingular(); }
		})
		.put("Groups", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return sysGlobals.getGroupsLabelPlural(); }
		})
		.put("Product Name", new Function<SystemGlobals, String>() {
			public String apply(@Nonnull SystemGlobals sysGlobals) { return Product.current.getProductName(); }
		})
		.build();

	/**
	 * Unknown labels fail rather than being left in place.
	 */
	private static String getCustomLabelValue(String label, SystemGlobals sysGlobals) {
		Function<SystemGlobals, String> fn = CUSTOM_LABEL_FUNCTIONS.get(label);
		if (fn == null)
			throw new IllegalArgumentException("Unrecognized custom label: " + label);
		return fn.apply(sysGlobals);
	}

	public static String getCustomName(Phase phase, SystemGlobals sysGlobals) {
		// Phase names use the capitalized plural defect label.
		return phase.getCustomName(WordUtils.capitalize(sysGlobals.getDefectsLabelPlural()));
	}

	public static String getCustomName(Phase phase, Engine engine) {
		return getCustomName(phase, engine.getSystemGlobals());
	}
}
