/*
 * Holds the cache.properties settings of one content directory: the store version and the version
 * it is lazily upgrading from. Both are strings that VERSIONS maps to store classes, "1" to the
 * simple layout and "2" to the deep one. The constructor seeds defaults, read() overlays the
 * file's values on them, the setters validate against VERSIONS, and save() writes everything back.
 * read() must run before the getters reflect the file.
 */
package com.welvitro.ccollab.contentstore;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class ContentStoreInfo {

    private static final String PROP_FILENAME = "cache.properties";

    private static final String PROP_COMMENT = "This file contains settings required for the proper functioning of your content cache.";

    private File contentDir;
    private Properties props;
    private File propsFile;

    /**
     * Defaults: version "" maps to no class, and the upgrade source is "1".
     */
    public ContentStoreInfo(File contentDirectory) {
        this.contentDir = contentDirectory;
        this.propsFile = new File(contentDir, PROP_FILENAME);
        props = new Properties();

        // Set defaults
        props.setProperty(VERSION, "");
        // Properties.load only adds or replaces keys, so a file with version=2 and no upgrade key
        // keeps "1" and reports a lazy upgrade from simple.
        props.setProperty(UPGRADE_FROM, UPGRADE_FROM_DEFAULT_VALUE);
    }

    public ContentStoreInfo(String contentDirectory) {
        this(new File(contentDirectory));
    }

    /**
     * Only checks for the properties file; the directory itself may exist without it.
     */
    public boolean exists() {
        return propsFile.exists();
    }
    
    public String getVersion() {
        return props.getProperty(VERSION);
    }

    public void setVersion(String version) {
        checkVersion(version);
        props.setProperty(VERSION, version);
    }

    private void checkVersion(String version) {
        if (version == null) {
            throw new IllegalArgumentException("version may not be null");
        }
        if (!VERSIONS.containsKey(version)) {
            throw new IllegalArgumentException("Unknown version: " + version);
        }
    }
    
    public String getLazyUpgradeFrom() {
        return props.getProperty(UPGRADE_FROM);
    }
    
    /**
     * Null or empty clears the upgrade marker and skips validation; any other value must be a
     * known version.
     */
    public void setLazyUpgradeFrom(String version) {
        if (version == null) {
            version = "";
        }
        if (!"".equals(version)) {
            checkVersion(version);
        }
        props.setProperty(UPGRADE_FROM, version);
    }

    /**
     * Returns null for any version string absent from VERSIONS, including the "" default.
     */
    public Class<? extends ILargeObjectStore> getVersionClass() {
        String ver = getVersion();
        if (ver == null) {
            return null;
        }
        return VERSIONS.get(ver);
    }
    
    public Class<? extends ILargeObjectStore> getLazyUpgradeFromClass() {
        String ver = getLazyUpgradeFrom();
        if (ver == null) {
            return null;
        }
        return VERSIONS.get(ver);
    }
    
    /**
     * Reverse lookup in the bimap: DeepBucketsLargeContentStore.class becomes "2".
     */
    public void setVersionClass(Class<? extends ILargeObjectStore> klass) {
        String ver = VERSIONS.inverse().get(klass);
        if (ver == null) {
            throw new IllegalArgumentException("Unknown LargeObjectStore class.");
        }
        setVersion(ver);
    }
    
    /**
     * A null class clears the upgrade marker rather than failing.
     */
    public void setLazyUpgradeFromClass(Class<? extends ILargeObjectStore> klass) {
        if (klass == null) {
            setLazyUpgradeFrom("");
            return;
        }
        String ver = VERSIONS.inverse().get(klass);
        if (ver == null) {
            throw new IllegalArgumentException("Unknown LargeObjectStore class.");
        }
        setLazyUpgradeFrom(ver);
    }

    /**
     * True only for a known, different upgrade source: version "2" with upgrade "1" gives true,
     * while upgrade "2", "" or "7" gives false.
     */
    public boolean hasLazyUpgrade() {
        String version = getVersion();
        String upgrade = getLazyUpgradeFrom();
        if (version == null) {
            return false;
        }
        if (StringUtils.isEmpty(upgrade)) {
            return false;
        }
        return VERSIONS.containsKey(upgrade) && !upgrade.equals(version);
    }

    /**
     * Replaces the whole file with the current properties. A failure while writing propagates; a
     * failure while closing is ignored.
     */
    public void save() throws IOException {
        FileOutputStream fileOut = new FileOutputStream(propsFile);
        try {
            props.store(fileOut, PROP_COMMENT);
        } finally {
            try { fileOut.close(); } catch (IOException e) { /*lets not break anything preventable*/ }
        }
    }
    
    /**
     * A missing directory leaves the defaults in place, so the version stays "" and
     * getVersionClass returns null.
     */
    public void read() throws IOException {
        if (!contentDir.exists()) {
            // If it doesn't exist, there won't be any existing props.
            return;
        }
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(propsFile);
        } catch (FileNotFoundException e) {
            // Normal case for old cases.
            setVersion("2");
            // Clears the constructor's default "1" so a legacy deep store is not reported as
            // upgrading.
            setLazyUpgradeFrom("");
            return;
        }
        try {
            props.load(fileIn);
        } finally {
            try { fileIn.close(); } catch (IOException e) { /*lets not break anything preventable*/ }
        }
    }

    private static final String VERSION = "version";
    private static final String UPGRADE_FROM = "lazy-upgrade-from-version";

    private static final String UPGRADE_FROM_DEFAULT_VALUE = "1";

    /**
     * The raw cast widens the map's inferred value type to the wildcard class type the fields
     * declare.
     */
    private static final BiMap<String, Class<? extends ILargeObjectStore>> VERSIONS =
        (BiMap)ImmutableBiMap.of(
                "1", SimpleLargeContentStore.class,
                "2", DeepBucketsLargeContentStore.class);
}
