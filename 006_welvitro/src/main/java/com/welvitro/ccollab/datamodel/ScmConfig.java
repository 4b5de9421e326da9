/*
 * Wraps one stored SCM configuration: a title, a provider token, five optional regex patterns and
 * a block of options stored as Properties text. matches tests an Scm's five connection values
 * against the patterns, and the two static recalculate methods use it to set or clear each Scm's
 * assigned config. getConfiguration and setConfiguration convert between the stored text and
 * ScmOptions through parseConfiguration and encodeConfiguration, both in the same single-byte
 * charset. Patterns and options are rebuilt from the data row on every call instead of being
 * cached.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.beans.ScmOptions;
import com.welvitro.beans.ValidateBeanUtils;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmMatchingPatterns;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ObjectUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ScmConfig extends
		EngineObjectBase<ScmConfig, ScmConfigData> implements IScmConfigInfo, IScmServer{
	/**
	 * A shared zero-length array, so callers needing an empty result don't each allocate one.
	 */
	public static final ScmConfig[] EMPTY_ARRAY = new ScmConfig[0];
	private static final Log log = LogFactory.getLog(ScmConfig.class);
    /**
     * Properties.load(InputStream) and Properties.store(OutputStream) use ISO 8859-1. Converting
     * between String and bytes with the same charset makes the stored text round-trip exactly.
     */
    private static final String CONFIG_STORAGE_CHARSET = "8859_1";
	
	/**
	 * Rebuilds the mapping for every Scm of every provider. It purges caches before and after,
	 * gathers the Scms per SCM system, clears all their configs, and then gives each Scm the first
	 * matching config in the order scmConfigsFind returns them.
	 */
	public static void recalculateScmConfigMappings(Engine engine) {
		engine.purgeCaches(true);
		List<ScmConfig> configs = engine.scmConfigsFind(null, null);
		Map<IScmSystem, List<Scm>> scms = new HashMap<IScmSystem, List<Scm>>(30);
		for (String provider : engine.scmGetProviders()) {
			IScmSystem scmSystem = ScmUtils.getScmSystemFromToken(provider);
			scms.put(scmSystem, engine.scmFind(scmSystem));
		}
		for (List<Scm> scmList : scms.values()) {
			for (Scm scm : scmList) {
				// Clearing every mapping first means an Scm that matches no config ends with null
				// instead of keeping an old assignment.
				scm.setScmConfig(null);
			}
		}
		for (ScmConfig config : configs) {
		    List<Scm> scmsOfSystem = scms.get(config.getScmSystem());
			// A config whose system has no entry in the map, such as one whose provider is not
			// returned by scmGetProviders, is skipped.
			if (scmsOfSystem != null) {
				for (Scm scm : scmsOfSystem) {
					// The null check makes the earliest matching config win. For example, if
					// configs X and Y both match an Scm, X stays assigned when it comes first in
					// the list.
					if (scm.getScmConfig() == null && config.matches(scm))
						scm.setScmConfig(config);
				}
			}
		}
		engine.purgeCaches(true);
	}
	
	/**
	 * The single-Scm version of the rebuild: it scans only configs of the Scm's own system,
	 * assigns the first match and returns true, or clears the mapping and returns false.
	 */
	public static boolean recalculateScmConfigMapping(Scm scm) {
		Validate.notNull(scm);
		for (ScmConfig config : scm.getEngine().scmConfigsFind(scm.getScmSystem(), null)) {
			if (config.matches(scm)) {
				scm.setScmConfig(config);
				return true;
			}
		}
		scm.setScmConfig(null);
		return false;
	}

	public ScmConfig(Engine engine, ScmConfigData data)
	{
		super(engine, data);
	}

    @Override
    public void deleteParts() {
        // Deleting this config removes no rows itself here; it only purges the engine's SCM cache.
        getEngine().purgeScmCache();
    }

    // Comparable interface
	
	@Override
	public int compareTo(ScmConfig x)
	{
		// Orders by SCM system name, passing nulls to CompareUtils, then by title, then by the
		// base comparison as the final tie-breaker.
		String mySystemName = getScmSystem() == null ? null : getScmSystem().getName();
		String yourSystemName = x.getScmSystem() == null ? null : x.getScmSystem().getName();
		int cmp = CompareUtils.compareObjects(mySystemName, yourSystemName);
		if (cmp == 0) cmp = getTitle().compareTo(x.getTitle());
		if (cmp == 0) cmp = super.compareTo(x);
		return cmp;
	}

	// Getters/setters
	
	public String getTitle()
	{
		return data.title;
	}
	
	public void setTitle(String title)
	{
		// A null, empty or whitespace-only title is ignored, and the previous title is kept.
		if (StringUtils.isNotBlank(title))
			data.title = title;
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return ScmUtils.getScmSystemFromToken(data.provider);
	}

	
	public IScmMatchingPatterns getScmMatchingPatterns()
	{
		// Compiles fresh Pattern objects from the five stored strings on each call; a blank string
		// becomes a null slot.
		return new ScmMatchingPatterns(
				patternFromString(data.scmPatternA),
				patternFromString(data.scmPatternB),
				patternFromString(data.scmPatternC),
				patternFromString(data.scmPatternD),
				patternFromString(data.scmPatternE));
	}
	
	private static Pattern patternFromString(String regex) {
		if (StringUtils.isBlank(regex))
			return null;
		// Every stored pattern is compiled case-insensitive, whatever flags the caller's Pattern
		// had when it was saved.
		return Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
	}
	
	@Override
	public void setEnforceAccessPermission(boolean check) {
		data.enforceAccessPerm = check ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	
	@Override
	public boolean isEnforceAccessPermission() {
		// Only an exact Engine.CHAR_Y counts as true; null or any other code reads as false.
		return Engine.CHAR_Y.equals(data.enforceAccessPerm);
	}

	public void setAllowAttachFromServer(boolean allow) {
		data.attachFromServer = allow ? Engine.CHAR_Y : Engine.CHAR_N;
	}
	
	public boolean isAllowAttachFromServer() {
		return Engine.CHAR_Y.equals(data.attachFromServer);
	}
	
	public void setScmMatchingPatterns(IScmMatchingPatterns patterns)
	{
		// Pattern.toString gives the regex source, so this stores only the text; the flags are
		// re-applied by patternFromString when read back.
		data.scmPatternA = ObjectUtils.toString(patterns.getPatternA());
		data.scmPatternB = ObjectUtils.toString(patterns.getPatternB());
		data.scmPatternC = ObjectUtils.toString(patterns.getPatternC());
		data.scmPatternD = ObjectUtils.toString(patterns.getPatternD());
		data.scmPatternE = ObjectUtils.toString(patterns.getPatternE());
	}
	
	@Override
	public ScmOptions getConfiguration()
	{
		return parseConfiguration(data.config, getScmSystem());
	}

	
	/**
	 * Parses Properties text into ScmOptions on a best-effort basis. A load error is logged and
	 * whatever was read is kept, and keys with no matching option are logged and dropped.
	 */
	static ScmOptions parseConfiguration(String config, IScmSystem scmSystem)
	{
		Properties configProperties = new Properties();
		try {
			configProperties.load(new ByteArrayInputStream(config.getBytes(CONFIG_STORAGE_CHARSET)));
		} catch (IOException e) {
			log.error("Error converting SCM configuration from string: " + e.getMessage(), e);		
		}

		// Properties keys are Objects, so they are copied into a String-keyed map for the bean
		// loader; the capacity is twice the entry count.
		final HashMap<String, Object> map = new HashMap<String, Object>(configProperties.size() * 2);
		for(Map.Entry<Object, Object> el : configProperties.entrySet()) {
			map.put(el.getKey().toString(), el.getValue());
		}
		final ScmOptions options = new ScmOptions();
		final Set<String> unmatchedProperties = ValidateBeanUtils.loadFromMapBestEffort(map, options).keySet();
		if (!unmatchedProperties.isEmpty()) {
			log.error("SCM configuration properties not mapped to a global option: " + Strings.getDebugString(unmatchedProperties));
		}
        
		// When the system is known, its token overrides any scm value that came from the stored
		// text.
		if (scmSystem != null)
			options.setScm(scmSystem.getToken());

		return options;
	}
	
	@Override
	public void setConfiguration(ScmOptions options)
	{
        // When encoding fails, encodeConfiguration returns null and the previously stored text is
        // kept.
        String encodedConfiguration = encodeConfiguration(options);
        if (encodedConfiguration != null) {
            data.config = encodedConfiguration;
        }
	}
	
	static String encodeConfiguration(ScmOptions options)
	{
		Properties configProperties = new Properties();
        ValidateBeanUtils.saveToMapBestEffort(configProperties, options, new ScmOptions());

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Passing null omits the header comment, but store still writes a timestamp comment
            // line, which load skips.
            configProperties.store(output, null);
        } catch (IOException e) {
            log.error("Error converting SCM configuration to string: " + e.getMessage(), e);
            return null;
        }

        try {
            return new String(output.toByteArray(), CONFIG_STORAGE_CHARSET);
        } catch (UnsupportedEncodingException e) {
            log.error("Error converting SCM configuration bytes to string: " + e.getMessage(), e);
            return null;
        }
	}
	
	public boolean matches(Scm scm) {
		final IScmConnectionParameters params = scm.getConnectionParams();
		return doMatches(params);
	}
	
    private boolean doMatches(IScmConnectionParameters params) {
        final IScmMatchingPatterns patterns = getScmMatchingPatterns();
        if (ScmMatchingPatterns.isAllNull(patterns))
        	return false;

        if ((patterns.getPatternA() != null && !patterns.getPatternA().matcher(StringUtils.defaultString(params.getConfigA())).matches()))
        	return false;
        if ((patterns.getPatternB() != null && !patterns.getPatternB().matcher(StringUtils.defaultString(params.getConfigB())).matches()))
        	return false;
        if ((patterns.getPatternC() != null && !patterns.getPatternC().matcher(StringUtils.defaultString(params.getConfigC())).matches()))
        	return false;
        if ((patterns.getPatternD() != null && !patterns.getPatternD().matcher(StringUtils.defaultString(params.getConfigD())).matches()))
        	return false;
        if ((patterns.getPatternE() != null && !patterns.getPatternE().matcher(StringUtils.defaultString(params.getConfigE())).matches()))
        	return false;
        
        return true;
    }

	/**
	 * Same test as matches(Scm) for callers that hold connection parameters without an Scm.
	 */
	public boolean matches(IScmConnectionParameters connectionParameters) {
		return doMatches(connectionParameters);
	}
	
	
	@Override
	public boolean isTemplate()
	{
		// An ScmConfig always reports itself as a non-template object.
		return false;
	}

	@Override
	public String toString() {
		return super.toString() + " (" + getTitle() + ")";
	}
}
