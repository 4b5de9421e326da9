package com.welvitro.ccollab.datamodel;

import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;

/**
 * The settings a new SCM configuration of one SCM system starts with. They are kept as system
 * settings in the metadata category {@value #CATEGORY}, one options field and one access-check
 * field per SCM system token.
 */
public final class ScmConfigTemplate {
    static final String CATEGORY = "ScmConfigTemplate";
    private static final String CONFIG_SUFFIX = ".config";
    private static final String ENFORCE_SUFFIX = ".enforceAccessPermission";

    private final IScmSystem scmSystem;
    private final MetaDataObject settings;

    private ScmConfigTemplate(IScmSystem scmSystem, MetaDataObject settings) {
        this.scmSystem = scmSystem;
        this.settings = settings;
    }

    static void createSystemMetaData(Engine engine) {
        for (IScmSystem scmSystem : ScmUtils.SCMS) {
            // Each key is the SCM token plus a suffix, so every system in ScmUtils.SCMS gets its
            // own options field and access-check field.
            engine.metaDataDescriptionCreate(CATEGORY, scmSystem.getToken() + CONFIG_SUFFIX, MetaDataDescription.Type.STRINGBIG, null);
            engine.metaDataDescriptionCreate(CATEGORY, scmSystem.getToken() + ENFORCE_SUFFIX, MetaDataDescription.Type.CHARACTER, null);
        }
    }

    public static ScmConfigTemplate loadInstance(IScmSystem scmSystem, Engine engine) {
        // One settings object for the whole category. The getters pick this system's keys from it.
        return new ScmConfigTemplate(scmSystem, MetaDataObject.createFromCategory(engine, CATEGORY, null));
    }

    private String key(String suffix) {
        return scmSystem.getToken() + suffix;
    }

    /** The stored options, or empty options for the system when none are stored. */
    public ScmOptions getConfiguration() {
        String key = key(CONFIG_SUFFIX);
        // The key is checked first. A system with no stored options then parses an empty string
        // into empty options.
        String stored = settings.getKeys().contains(key) ? settings.getString(key, "") : "";
        return ScmConfig.parseConfiguration(stored, scmSystem);
    }

    public boolean isEnforceAccessPermission() {
        String key = key(ENFORCE_SUFFIX);
        // False when the key is absent or holds anything other than Y.
        return settings.getKeys().contains(key) && Engine.CHAR_Y.equals(settings.getCharacter(key));
    }
}
