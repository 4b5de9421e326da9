/*
 * Reads and writes the client's key/value preference files. Loading merges an install-directory
 * file, a working-directory file, the per-user profile file and three legacy SCM files. It
 * normalizes keys by removing slashes and lowercasing, then fills GlobalOptions and ScmOptions
 * beans, with later layers overriding earlier ones. Writes go only to the profile file, as a
 * read-modify-write inside withLockFile, which holds this class's monitor plus a file lock on a
 * separate lock file so threads and other processes do not interleave. Single values such as the
 * client GUID, last review and login ticket go through loadRaw and storeRaw, some cached in static
 * fields.
 */
package com.welvitro.beans;

import com.google.common.collect.Sets;
import com.welvitro.collections.Pair;
import com.welvitro.scm.IScmSystem;
import com.welvitro.util.LoggingUtils;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;
import com.welvitro.utils.Hashing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.FileLockInterruptionException;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility methods for accessing and modifying configurations.
 */
@SuppressWarnings("WeakerAccess")
public class ConfigUtils {

    /**
     * Passed as the header comment that Properties.store writes at the top of the profile file on
     * every save.
     */
    private static final String SMART_BEAR_PREFERENCE_FILE = "Smart Bear Preference File";
    /**
     * Base name shared by the install, working-directory and profile config files, each being this
     * value plus ".txt" under its own directory.
     */
    private static final String SECTION = "com.welvitro.ccollab.client";

    /**
     * Public key names; within this class only PASSWORD is used, by clearPassword.
     */
    public static class Param {
        public static final String URL = "url";
        public static final String USER = "user";
        public static final String PASSWORD = "password";
        public static final String SERVER_PROXY_HOST = "server-proxy-host";
        public static final String SERVER_PROXY_PORT = "server-proxy-port";
    }

    /**
     * Work that withLockFile runs while the lock is held; unlike Runnable it may throw
     * IOException, which withLockFile logs and rethrows.
     */
    private interface ConfigRun {
        void run() throws IOException;
    }

    private static String getPreferenceDirectoryName() {
        return com.welvitro.util.ConfigUtils.getPreferenceDirectoryName();
    }

    public static boolean initPreferenceDirectory() {
        return com.welvitro.util.ConfigUtils.initPreferenceDirectory();
    }

    public static File getPreferenceDirectory() {
        return com.welvitro.util.ConfigUtils.getPreferenceDirectory();
    }

    /**
     * Lazily built path of the per-user profile file; cleared by
     * setPreferenceDirectorySystemProperty so the next call rebuilds it under the new directory.
     */
    private static volatile File profileConfigFile = null;

    /**
     * Returns the path even when the file does not exist yet, so a first save can create it.
     */
    public static File getProfileConfigFile() {
        if (ConfigUtils.profileConfigFile == null) {
            ConfigUtils.profileConfigFile = new File(getPreferenceDirectory(), SECTION + ".txt");
        }

        // Only an existing file lacking read or write permission fails, as a RuntimeException. The
        // check repeats on every call, so callers that must not fail have to catch it, as loadRaw
        // does.
        if (ConfigUtils.profileConfigFile.exists()) {
            if (!ConfigUtils.profileConfigFile.canRead() || !ConfigUtils.profileConfigFile.canWrite()) {
                try {
                    throw new IOException("This application needs read/write access to:\n" + ConfigUtils.profileConfigFile.getCanonicalPath());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return ConfigUtils.profileConfigFile;
    }

    /**
     * File used only as the target of the cross-process lock in withLockFile; it sits in the same
     * preference directory as the profile file.
     */
    private static volatile File lockTempFile = null;

    private static File getLockTempFile() {
        if (lockTempFile == null) {
            lockTempFile = new File(getPreferenceDirectory(), "lock_temp.txt");
        }
        return lockTempFile;
    }

    private static volatile File userDirConfigFile = null;

    /**
     * The preference directory name resolved under the default working directory instead of the
     * user's profile location.
     */
    private static File getUserDirConfigFile() {
        if (ConfigUtils.userDirConfigFile == null) {
            ConfigUtils.userDirConfigFile = new File(new File(PathUtils.getDefaultWorkingDirectory(), getPreferenceDirectoryName()), SECTION + ".txt");
        }
        return ConfigUtils.userDirConfigFile;
    }

    private static volatile File installConfigFile = null;

    /**
     * Returns null when the install-directory system property is unset. The null is not cached, so
     * the property is checked again next call, and loadProps treats a null file as an empty layer.
     */
    private static File getInstallConfigFile() {
        if (ConfigUtils.installConfigFile == null) {
            String installDirectory = System.getProperty("install4j.appDir");
            if (installDirectory != null) {
                ConfigUtils.installConfigFile = new File(new File(installDirectory, getPreferenceDirectoryName()), SECTION + ".txt");
            }
        }
        return ConfigUtils.installConfigFile;
    }

    /**
     * The legacy SCM files sit in the same three places as the client files but use a fixed name;
     * in this class only loadConfigFiles reads them, and nothing writes them.
     */
    private static volatile File scmProfileConfigFile = null;

    private static File getScmProfileConfigFile() {
        if (scmProfileConfigFile == null) {
            ConfigUtils.scmProfileConfigFile = new File(getPreferenceDirectory(), "com.welvitro.scm.txt");
        }
        return scmProfileConfigFile;
    }

    private static volatile File scmUserDirConfigFile = null;

    private static File getScmUserDirConfigFile() {
        if (ConfigUtils.scmUserDirConfigFile == null) {
            ConfigUtils.scmUserDirConfigFile = new File(new File(PathUtils.getDefaultWorkingDirectory(), getPreferenceDirectoryName()), "com.welvitro.scm.txt");
        }
        return ConfigUtils.scmUserDirConfigFile;
    }

    private static volatile File scmInstallConfigFile = null;

    private static File getScmInstallConfigFile() {
        if (ConfigUtils.scmInstallConfigFile == null) {
            String installDirectory = System.getProperty("install4j.appDir");
            if (installDirectory != null) {
                ConfigUtils.scmInstallConfigFile = new File(new File(installDirectory, getPreferenceDirectoryName()), "com.welvitro.scm.txt");
            }
        }
        return ConfigUtils.scmInstallConfigFile;
    }

    private static final Log log = LogFactory.getLog(ConfigUtils.class);

    /**
     * Keys of values this class stores directly through storeRaw rather than through the options
     * beans.
     */
    private static final String CONFIG_CLIENT_GUID = "clientguid";

    private static final String CONFIG_LAST_REVIEW = "lastreview";

    private static final String CONFIG_LAST_DEFECT = "lastdefect";

    private static final String CONFIG_LOGIN_TICKET_ID = "loginticketid";

    private static final String CONFIG_GUI_SHUTDOWN_PORT = "guishutdownport";
    private static final String CONFIG_TRAY_NOTIFIER_SHUTDOWN_PORT = "traynotifiershutdownport";

    private static final String CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND = "externaldiffsinglefilecommand";
    private static final String CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND_ARGUMENTS = "externaldiffsinglefilecommandargs";
    private static final String CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND = "externaldiffmultiplefilescommand";
    private static final String CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND_ARGUMENTS = "externaldiffmultiplefilescommandargs";

    private static final String CONFIG_PRODUCT_TOKEN = "product";

    private static final String CONFIG_OPEN_REVIEW_IN_BROWSER = "openreviewinbrowser";

    /**
     * Keys written by this class's own getters and setters; loadConfig drops them before reporting
     * unrecognized entries, so they are never listed as unknown.
     */
    private static final Set<String> OTHER_KEYS = new HashSet<>(Arrays.asList(CONFIG_CLIENT_GUID, CONFIG_LAST_REVIEW, CONFIG_LAST_DEFECT, CONFIG_LOGIN_TICKET_ID, CONFIG_GUI_SHUTDOWN_PORT, CONFIG_TRAY_NOTIFIER_SHUTDOWN_PORT, CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND, CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND_ARGUMENTS, CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND, CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND_ARGUMENTS, CONFIG_PRODUCT_TOKEN, CONFIG_OPEN_REVIEW_IN_BROWSER));

    /**
     * Default arguments for the single-file external diff: one argument per line, with ${...}
     * placeholders for the review and the before/after versions.
     * getExternalDiffSingleFileCommandArgs returns it when nothing is saved.
     */
    public static final String DIFFMERGE_EXTERNAL_DIFF_SINGLE_FILE_COMMAND_ARGUMENTS = "--caption=\"Diff ${after.version.fileName} for Review #${review.id}: ${review.title}\"\n" +
            "--title1=\"${before.version.fileName} ${before.formattedScmVersion}\"\n" +
            "--title2=\"${after.version.fileName} ${after.formattedScmVersion}\"\n" +
            "\"${before.local.path}\"\n" +
            "\"${after.local.path}\"";

    /**
     * Same layout for the multi-file diff, where the titles name SCM versions instead of file
     * names; the default of getExternalDiffMultipleFilesCommandArgs.
     */
    public static final String DIFFMERGE_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND_ARGUMENTS = "--caption=\"Diff ${after.formattedScmVersion} against ${before.formattedScmVersion} for Review #${review.id}: ${review.title}\"\n" +
            "--title1=\"${before.formattedScmVersion}\"\n" +
            "--title2=\"${after.formattedScmVersion}\"\n" +
            "\"${before.local.path}\"\n" +
            "\"${after.local.path}\"";

    /**
     * Creates the preference directory (the profile file's parent) when missing and requires it to
     * be writable. storeRaw and saveConfig call it before locking, because the lock file lives in
     * that directory.
     */
    private static void mkPrefsDir() throws IOException {
        File preferenceDirectory = getProfileConfigFile().getParentFile();
        if (!preferenceDirectory.exists()) {
            FileUtils.forceMkdir(preferenceDirectory);

            // for java1.6, we can set permission on the preference directory
            if (SystemUtils.IS_JAVA_1_6) {
                try {
                    /**
                     * Make the preference directory readable and executable only by the owner.
                     * The methods setReadable/setExecutable are called through reflection.
                     */
                    Method setReadableMethod = File.class.getMethod("setReadable", boolean.class, boolean.class);
                    Method setExecutableMethod = File.class.getMethod("setExecutable", boolean.class, boolean.class);
                    // setReadable(false, false) clears read access for everyone, then
                    // setReadable(true, true) grants it back to the owner only; the execute pair
                    // follows the same order. A false result or any reflection error is only
                    // logged.
                    if (!(Boolean) setReadableMethod.invoke(preferenceDirectory, false, false)) {
                        log.debug("Could not set preference directory not readable for everyone");
                    }
                    if (!(Boolean) setReadableMethod.invoke(preferenceDirectory, true, true)) {
                        log.debug("Could not set preference directory readable for owner");
                    }
                    if (!(Boolean) setExecutableMethod.invoke(preferenceDirectory, false, false)) {
                        log.debug("Could not set preference directory not executable for everyone");
                    }
                    if (!(Boolean) setExecutableMethod.invoke(preferenceDirectory, true, true)) {
                        log.debug("Could not set preference directory executable for owner");
                    }
                } catch (Exception e) {
                    log.debug("Error setting permissions on preference directory", e);
                }
            }
        }

        // Checked whether or not the directory was just created, so an existing read-only
        // directory still ends in an IOException here.
        if (!preferenceDirectory.canWrite()) {
            throw new IOException(preferenceDirectory + " is not writable");
        }
    }

    /**
     * Debug-only trace of the file being loaded; it does nothing when debug logging is off.
     */
    private static void logConfigFile(File file) {
        if (log.isDebugEnabled()) {
            log.debug("Loading preferences: " + file);

            if (ConfigUtils.getProfileConfigFile().exists()) {
                log.debug("File " + file + " exists");
            } else {
                log.debug("File " + file + " does not exist");
            }
            log.debug("File " + file + " can " + (file.canRead() ? "" : "not ") + "be read");
        }
    }

    /**
     * Sets the system property responsible for holding location of preference
     * directory.
     *
     * @param prefDirOptionValue preference directory name
     */
    public static void setPreferenceDirectorySystemProperty(String prefDirOptionValue) {
        com.welvitro.util.ConfigUtils.setPreferenceDirectorySystemProperty(prefDirOptionValue);
        // the files under the preference directory are found again in the new one
        profileConfigFile = lockTempFile = scmProfileConfigFile = null;
        // The cached review and defect ids are dropped so getLastReview and getLastDefect read
        // them again from the new profile file.
        lastReview = lastDefect = null;
    }

    /**
     * Runs configRun under two locks: the static synchronized method serializes threads of this
     * JVM, and the FileLock serializes processes. A second channel.lock on the same file from this
     * JVM throws OverlappingFileLockException, so work inside configRun must not call withLockFile
     * again.
     */
    private static synchronized void withLockFile(ConfigRun configRun) throws IOException {
        RandomAccessFile rfile = null;
        FileChannel channel = null;
        FileLock lock = null;

        try {
            // Locking a separate file leaves the profile file free to be truncated and rewritten
            // by FileOutputStream while the lock is held.
            rfile = new RandomAccessFile(getLockTempFile(), "rw");
            channel = rfile.getChannel();
            // Blocks until no other process holds the lock. I/O failures from the lock or the task
            // are logged and rethrown to the caller.
            lock = channel.lock();

            configRun.run();
        } catch (ClosedChannelException e) {
            log.warn("ClosedChannelException happens in loadProfileConfigProps, ", e);
            throw e;
        } catch (FileLockInterruptionException e) {
            log.warn("FileLockInterruptionException happens in loadProfileConfigProps, ", e);
            throw e;
        } catch (OverlappingFileLockException e) {
            // Both of these are unchecked and are logged without rethrowing. When channel.lock
            // throws one, the task is skipped and the caller returns normally.
            log.warn("OverlappingFileLockException happens in loadProfileConfigProps, ", e);
        } catch (NonWritableChannelException e) {
            log.warn("NonWritableChannelException happens in loadProfileConfigProps, ", e);
        } catch (IOException e) {
            log.warn("IOException happens in loadProfileConfigProps, ", e);
            throw e;
        } finally {
            // Releases only a lock that was acquired and is still valid; the file and channel are
            // closed afterwards even when locking or the task failed.
            if (lock != null && lock.isValid()) {
                lock.release();
            }

            if (rfile != null) {
                rfile.close();
            }
            if (channel != null) {
                channel.close();
            }
        }
    }

    /**
     * Reads the profile file under the lock and returns an empty set when it is missing or
     * unreadable. I/O failures from locking or reading are logged, not thrown, so callers get an
     * empty or partly loaded set instead of an error.
     */
    private static Properties loadProfileConfigProps() throws IOException {
        final Properties props = new Properties();

        if (ConfigUtils.getProfileConfigFile() == null) {
            return props;
        }

        logConfigFile(ConfigUtils.getProfileConfigFile());

        if (ConfigUtils.getProfileConfigFile().canRead()) {
            // Reads under the lock so a half-written file from another process's store is never
            // loaded. A lock failure is logged there and the profile is read as empty.
            try {
                withLockFile(new ConfigRun() {
                    @Override
                    public void run() {
                        FileInputStream input = null;
                        try {
                            input = new FileInputStream(ConfigUtils.getProfileConfigFile());
                            // An IOException here is logged inside the task, so withLockFile sees
                            // success and whatever was loaded before the error is returned.
                            props.load(input);
                        } catch (IOException e) {
                            log.warn("IOException happens in loadProfileConfigProps, ", e);
                        } finally {
                            IOUtils.closeQuietly(input);
                        }
                    }
                });
            } catch (IOException e) {
                // already logged in withLockFile
            }
        }
        return props;
    }

    /**
     * Plain read of one file with no lock. A null, missing or unreadable file gives an empty set,
     * but an I/O error while reading propagates. Inside withLockFile this is the reader to use,
     * since loadProfileConfigProps would lock again.
     */
    private static Properties loadProps(File file) throws IOException {
        Properties props = new Properties();

        if (file == null) {
            return props;
        }

        logConfigFile(file);

        if (file.canRead()) {
            FileInputStream input = null;
            try {
                input = new FileInputStream(file);
                props.load(input);
            } finally {
                IOUtils.closeQuietly(input);
            }
        }
        return props;
    }

    /**
     * loads a raw string value from the profile config file.
     *
     * @param key the key whose value should be loaded
     * @return the value, or null if it could not be loaded
     */
    private static String loadRaw(String key) {
        // Any exception, including the RuntimeException from getProfileConfigFile, becomes a
        // logged warning and a null result, so getters fall back to their defaults.
        try {
            String value = loadProfileConfigProps().getProperty(key);
            // The login ticket's value is masked in the debug log; every other value is logged as
            // loaded.
            log.debug("Loaded '" + key + "' = '" + (CONFIG_LOGIN_TICKET_ID.equals(key) ? "(not logging secure value)" : value) + "' from config file");
            return value;
        } catch (Exception e) {
            log.warn("Error loading '" + key + "' from config file '" + ConfigUtils.getProfileConfigFile() + "'", e);
            return null;
        }
    }

    /**
     * Overwrites the whole profile file with props and takes no lock; its one caller, the task in
     * saveConfig, already holds the lock from withLockFile.
     */
    private static void storeRaw(Properties props) throws IOException {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(ConfigUtils.getProfileConfigFile());
            props.store(output, SMART_BEAR_PREFERENCE_FILE);
        } finally {
            IOUtils.closeQuietly(output);
        }
    }

    /**
     * stores a raw string value into the profile config file;
     * if the value is null, removes that key
     *
     * @param key   the key whose value should be stored
     * @param value the value
     */
    private static void storeRaw(final String key, final String value) {

        try {
            mkPrefsDir();
            // Read-modify-write under the lock so writers in other processes do not drop each
            // other's keys. With file {a=1}, the call (b, 2) gives {a=1, b=2}, and then (a, null)
            // leaves {b=2}. Failures are logged and not thrown.
            withLockFile(new ConfigRun() {
                @Override
                public void run() {
                    FileOutputStream output = null;
                    try {
                        // loadProps, not loadProfileConfigProps, because the latter would call
                        // withLockFile again from inside the lock.
                        Properties props = loadProps(ConfigUtils.getProfileConfigFile());
                        if (value == null) {
                            props.remove(key);
                        } else {
                            props.setProperty(key, value);
                        }
                        output = new FileOutputStream(ConfigUtils.getProfileConfigFile());
                        props.store(output, SMART_BEAR_PREFERENCE_FILE);
                    } catch (IOException e) {
                        log.warn("IOException happens in store key/value, ", e);
                    } finally {
                        IOUtils.closeQuietly(output);
                    }
                }
            });
        } catch (IOException e) {
            log.warn("Could not save '" + key + "': " + e.getMessage(), e);
        }
    }

    /**
     * Looks for config files and loads options from them.
     *
     * @return the options
     * @throws FileNotFoundException if a config file cannot be opened
     * @throws IOException           if an I/O error occurs
     */
    public static Pair<IGlobalOptions, IScmOptions> loadConfigFiles() throws FileNotFoundException, IOException {
        log.debug("loading config files");

        // Layers are read lowest precedence first; without a known install directory this layer is
        // empty.
        Properties globalProps = loadProps(ConfigUtils.getInstallConfigFile());

        if (log.isDebugEnabled()) {
            log.debug("Install preferences:");
            LoggingUtils.logProperties(log, globalProps);
        }

        Properties userDirProps = loadProps(ConfigUtils.getUserDirConfigFile());

        if (log.isDebugEnabled()) {
            log.debug("User dir preferences:");
            LoggingUtils.logProperties(log, userDirProps);
        }

        Properties profileProps = loadProfileConfigProps();

        if (log.isDebugEnabled()) {
            log.debug("Profile preferences:");
            LoggingUtils.logProperties(log, profileProps);
        }

        // The raw key client/guid is dropped from the profile layer before merging, so it never
        // reaches normalize, where it would become clientguid.
        profileProps.remove("client/guid");

        Properties legacyScmGlobalProps = loadProps(getScmInstallConfigFile());

        if (log.isDebugEnabled()) {
            log.debug("Legacy SCM install preferences:");
            LoggingUtils.logProperties(log, legacyScmGlobalProps);
        }

        Properties legacyScmUserDirProps = loadProps(getScmUserDirConfigFile());

        if (log.isDebugEnabled()) {
            log.debug("Legacy SCM User Dir preferences:");
            LoggingUtils.logProperties(log, legacyScmUserDirProps);
        }

        Properties legacyScmProfileProps = loadProps(getScmProfileConfigFile());

        if (log.isDebugEnabled()) {
            log.debug("Legacy SCM Profile preferences:");
            LoggingUtils.logProperties(log, legacyScmProfileProps);
        }

        // Among the legacy SCM files, the user-dir file overrides the profile file, which
        // overrides the install file, since each later putAll replaces equal keys.
        Properties legacyScmProps = new Properties();

        legacyScmProps.putAll(legacyScmGlobalProps);
        legacyScmProps.putAll(legacyScmProfileProps);
        legacyScmProps.putAll(legacyScmUserDirProps);

        Properties strippedLegacyScmProps = new Properties();
        for (Map.Entry<Object, Object> entry : legacyScmProps.entrySet()) {
            // A leading "config/" is removed before normalization, and the match is
            // case-sensitive: config/URL becomes URL and then url, while Config/URL ends as
            // configurl.
            strippedLegacyScmProps.put(org.apache.commons.lang.StringUtils.removeStart((String) entry.getKey(), "config/"), entry.getValue());
        }

        // Later putAll calls win on equal normalized keys, so precedence rises from legacy SCM to
        // install, profile and then user dir. With url=a in the install file and URL=b in the
        // profile file, both become url and the result holds b.
        Map<String, String> allProps = new HashMap<>();
        allProps.putAll(normalize(strippedLegacyScmProps));
        allProps.putAll(normalize(globalProps));
        allProps.putAll(normalize(profileProps));
        allProps.putAll(normalize(userDirProps));

        if (log.isDebugEnabled()) {
            log.debug("Aggregated preferences");
            LoggingUtils.logMap(log, allProps);
        }

        return loadConfig(allProps);
    }

    /**
     * Fills fresh GlobalOptions and ScmOptions beans from the normalized map. Each
     * loadFromMapBestEffort call gets the map returned by the one before, and the map left after
     * both serves only the debug report of unrecognized keys.
     */
    private static Pair<IGlobalOptions, IScmOptions> loadConfig(Map<String, String> normalizedProps) {
        GlobalOptions globalOptions = new GlobalOptions();
        ScmOptions scmOptions = new ScmOptions();

        Map<String, String> unusedProps = normalizedProps;
        unusedProps = ValidateBeanUtils.loadFromMapBestEffort(unusedProps, globalOptions);
        unusedProps = ValidateBeanUtils.loadFromMapBestEffort(unusedProps, scmOptions);

        if (log.isDebugEnabled()) {
            // This removal runs only with debug logging on, since the remaining map is used for
            // nothing but that report.
            for (String key : OTHER_KEYS) {
                unusedProps.remove(key);
            }
            if (!unusedProps.isEmpty()) {
                log.debug("Unrecognized entries in config files:");
                LoggingUtils.logMap(log, unusedProps);
            }
        }

        return new Pair<IGlobalOptions, IScmOptions>(globalOptions, scmOptions);
    }

    /**
     * Loads options from this one file only, without the layering, legacy SCM merge or locking of
     * loadConfigFiles.
     */
    public static Pair<IGlobalOptions, IScmOptions> loadConfigFile(File file) throws FileNotFoundException, IOException {
        Properties props = loadProps(file);
        Map<String, String> normalizedProps = normalize(props);
        return loadConfig(normalizedProps);
    }

    /**
     * Removes every slash and lowercases, so Client/GUID becomes clientguid.
     */
    private static String normalize(String key) {
        return StringUtils.remove(key, "/").toLowerCase();
    }

    /**
     * Normalizes keys only; values are kept as they are. If two keys normalize to the same string,
     * one value overwrites the other in the Properties' iteration order.
     */
    private static Map<String, String> normalize(Properties props) {
        Map<String, String> normalizedProps = new HashMap<>();
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            normalizedProps.put(normalize((String) entry.getKey()), (String) entry.getValue());
        }
        return normalizedProps;
    }

    /**
     * Looks the key up among GlobalOptions properties first and falls back to ScmOptions; an
     * unknown key is an IllegalArgumentException. The value is converted only to detect a bad
     * value, and the converted result is discarded.
     */
    public static ValidateBeanProperty<? extends ConfigOptions> validateConfig(String key, String value) throws ValidateBean.ValidationException {
        ValidateBeanProperty<? extends ConfigOptions> prop = (ValidateBeanProperty) ObjectUtils.defaultIfNull(ValidateBeanUtils.getValidateBeanProperty(key, GlobalOptions.class), ValidateBeanUtils.getValidateBeanProperty(key, ScmOptions.class));

        if (prop == null) {
            throw new IllegalArgumentException("key '" + key + "' is not a global-options key");
        }

        // A null or empty value skips conversion and is always accepted.
        if (StringUtils.isEmpty(value)) {
            return prop;
        }

        Level convertUtilsLogLevel = null;
        try {
            if (log.isDebugEnabled() && prop.isPassword()) {
                /* disable logging of secure info by ConvertUtils */
                convertUtilsLogLevel = LoggingUtils.setLogLevel(ConvertUtils.class, Level.CONFIG);
            }

            // ConvertUtils.convert throws ConversionException when the text cannot become the
            // property's type; that is rethrown as a ValidationException, with password values
            // replaced in the message.
            ConvertUtils.convert(value, prop.beanProp.getPropertyType());
        } catch (ConversionException e) {
            if (prop.isPassword()) {
                value = "(secure value suppressed)";
            }

            throw new ValidateBean.ValidationException("value '" + value + "' is invalid for configuration setting '" + key + "': " + e.getMessage());
        } finally {
            // Restores the level saved above, under the same condition that changed it, so
            // ConvertUtils logging returns to its prior level even after a failed conversion.
            if (log.isDebugEnabled() && prop.isPassword()) {
                LoggingUtils.setLogLevel(ConvertUtils.class, convertUtilsLogLevel);
            }

        }
        return prop;
    }

    /**
     * Groups every known option by SCM system. The keys are the union of both beans' SCM keys,
     * each entry merges both beans' properties into a TreeSet, and the outer map is ordered by
     * PROPS_BY_SCM_COMPARATOR.
     */
    public static SortedMap<IScmSystem, SortedSet<ValidateBeanProperty<? extends ConfigOptions>>> getConfigProperties() {
        SortedMap<IScmSystem, SortedSet<ValidateBeanProperty<GlobalOptions>>> globalOptions = ValidateBeanUtils.getValidateBeanPropertiesByScm(GlobalOptions.class);
        SortedMap<IScmSystem, SortedSet<ValidateBeanProperty<ScmOptions>>> scmOptions = ValidateBeanUtils.getValidateBeanPropertiesByScm(ScmOptions.class);

        SortedMap<IScmSystem, SortedSet<ValidateBeanProperty<? extends ConfigOptions>>> allOptions = new TreeMap<IScmSystem, SortedSet<ValidateBeanProperty<? extends ConfigOptions>>>(ValidateBeanUtils.PROPS_BY_SCM_COMPARATOR);

        for (IScmSystem scmSystem : Sets.union(globalOptions.keySet(), scmOptions.keySet())) {
            SortedSet<ValidateBeanProperty<? extends ConfigOptions>> merged = new TreeSet<ValidateBeanProperty<? extends ConfigOptions>>();

            // An SCM system can appear in only one of the two maps, so each lookup may return
            // null.
            if (globalOptions.get(scmSystem) != null) {
                merged.addAll(globalOptions.get(scmSystem));
            }
            if (scmOptions.get(scmSystem) != null) {
                merged.addAll(scmOptions.get(scmSystem));
            }
            allOptions.put(scmSystem, merged);
        }
        return allOptions;
    }

    /**
     * Validates, then rewrites the whole profile file under the lock with every key normalized and
     * the new value set. Throws IllegalArgumentException for a null or unknown key and
     * ValidationException for a value of the wrong type.
     */
    public static void saveConfig(final String key, String inputValue) throws IOException, ValidateBean.ValidationException, GeneralSecurityException {
        if (key == null) {
            throw new IllegalArgumentException("Param 'key' must not be null");
        }
        // A null value is saved as the empty string, which validateConfig accepts without
        // conversion.
        String value = StringUtils.defaultString(inputValue);
        final ValidateBeanProperty<? extends ConfigOptions> prop = validateConfig(key, value);
        final String secureValue;
        if (!prop.isPassword()) {
            log.debug("saving config key='" + key + "' value='" + value + "'");
            secureValue = null;
        } else {
            log.debug("saving config key='" + key + "' value=(not logging secure key)");
            // Password values are hashed here, before the lock is taken, and the hash is stored
            // later under the property's secure key name.
            secureValue = Hashing.getSecureHash(ValidateBeanUtils.EncodingFormat.UTF8.getStringBytes(value), true);
        }

        // The directory must exist and be writable before withLockFile can open the lock file
        // inside it.
        mkPrefsDir();
        withLockFile(new ConfigRun() {
            @Override
            public void run() throws IOException {
                Properties props = new Properties();
                // loadProps, not loadProfileConfigProps, because this task already runs inside
                // withLockFile.
                props.putAll(loadProps(getProfileConfigFile()));

                if (log.isDebugEnabled()) {
                    log.debug("loaded config file " + ConfigUtils.getProfileConfigFile());
                    LoggingUtils.logProperties(log, props);
                }

                /* To ensure the consistency of key name, normalize the
                   property to normalized key name. Non-normalized key name
                   can always be loaded from the config file for back
                   compatibility. */
                Properties normalizedProps = new Properties();
                // Each existing key goes through both normalize steps; if two old keys map to the
                // same name, one value overwrites the other.
                for (Map.Entry<Object, Object> entry : props.entrySet()) {
                    String propKey = (String) entry.getKey();
                    propKey = ConfigUtils.normalize(propKey);
                    propKey = ValidateBeanUtils.normalize(propKey);
                    normalizedProps.put(propKey, (String) entry.getValue());
                }

                // Set the property
                if (!prop.isPassword()) {
                    normalizedProps.setProperty(ValidateBeanUtils.normalize(key), value);
                } else {
                    // For a password the hash goes under the secure key name and the plain key is
                    // removed, so the file does not hold both.
                    String secureKeyNameUtf8 = prop.secureKeyNameUtf8;
                    secureKeyNameUtf8 = ValidateBeanUtils.normalize(secureKeyNameUtf8);

                    normalizedProps.setProperty(secureKeyNameUtf8, secureValue);
                    normalizedProps.remove(ValidateBeanUtils.normalize(key));
                }

                // The overload taking Properties, which writes without locking; the key/value
                // overload would call withLockFile again here.
                storeRaw(normalizedProps);

                if (log.isDebugEnabled()) {
                    log.debug("Saved config file " + ConfigUtils.getProfileConfigFile());
                    LoggingUtils.logProperties(log, normalizedProps);
                }
            }
        });
    }

    /**
     * Cached for the life of the process once loaded or generated;
     * setPreferenceDirectorySystemProperty does not clear it.
     */
    private static String clientGuid = null;

    public static String getClientGuid() {
        if (clientGuid == null) {
            clientGuid = loadRaw(CONFIG_CLIENT_GUID);
            // With no stored value, a new GUID is generated and written back so later runs reuse
            // it. If that store fails it is only logged, and the GUID still lives in memory for
            // this process.
            if (clientGuid == null) {
                log.debug("Config file did not contain a " + CONFIG_CLIENT_GUID);
                clientGuid = Hashing.getGuid();
                storeRaw(CONFIG_CLIENT_GUID, clientGuid);
            }
        }
        return clientGuid;
    }

    /**
     * Null means not yet read; saveLastReview sets it directly, so a following get does not read
     * the file.
     */
    private static volatile Integer lastReview;

    public static void saveLastReview(int reviewId) {
        lastReview = reviewId;
        storeRaw(CONFIG_LAST_REVIEW, Integer.toString(reviewId));
    }

    public static int getLastReview() {
        // -1 is passed as the fallback when the key is missing or loadRaw returns null.
        if (lastReview == null)
            lastReview = NumberUtils.parseInteger(loadRaw(CONFIG_LAST_REVIEW), -1);
        return lastReview;
    }


    private static volatile Integer lastDefect;

    public static void saveLastDefect(int defectId) {
        lastDefect = defectId;
        storeRaw(CONFIG_LAST_DEFECT, Integer.toString(defectId));
    }

    public static int getLastDefect() {
        if (lastDefect == null) {
            lastDefect = NumberUtils.parseInteger(loadRaw(CONFIG_LAST_DEFECT), -1);
        }
        return lastDefect;
    }

    /**
     * Writes an empty string rather than removing the key, so the password entry stays in the file
     * with no value.
     */
    public static void clearPassword() {
        storeRaw(Param.PASSWORD, "");
    }

    /**
     * Together these detect outside changes: ticketLastSaveInstant is the profile file's
     * modification time taken right after this process saved the ticket.
     */
    private static long ticketLastSaveInstant;
    private static String loginTicketId;

    public static void saveLoginTicketId(String loginTicketId) {
        // Skips the write when the ticket is unchanged; a null ticket removes the key from the
        // file.
        if (!StringUtils.equals(ConfigUtils.loginTicketId, loginTicketId)) {
            storeRaw(CONFIG_LOGIN_TICKET_ID, loginTicketId);
            ConfigUtils.loginTicketId = loginTicketId;
            ticketLastSaveInstant = getProfileConfigFile().lastModified();
        }
    }

    public static String getLoginTicketId() {
        // Reloads when nothing is cached or the file's modification time differs from the one
        // recorded at save. Saved at 1000 and rewritten by another process at 2000, this call sees
        // 2000 and reads again; only saves update the recorded time, so later calls read again
        // too.
        if (null == loginTicketId || ticketLastSaveInstant != getProfileConfigFile().lastModified()) {
            loginTicketId = loadRaw(CONFIG_LOGIN_TICKET_ID);
        }
        return loginTicketId;
    }

    private static String productToken;

    public static void saveProductToken(String productToken) {
        // Skips the write when the token is unchanged; a null token removes the key from the file.
        if (!StringUtils.equals(ConfigUtils.productToken, productToken)) {
            storeRaw(CONFIG_PRODUCT_TOKEN, productToken);
            ConfigUtils.productToken = productToken;
        }
    }

    /**
     * Cached after the first non-null load; unlike the login ticket it is not refreshed when
     * another process changes the file.
     */
    public static String getProductToken() {
        if (productToken == null) {
            productToken = loadRaw(CONFIG_PRODUCT_TOKEN);
        }
        return productToken;
    }

    public static void saveGuiShutdownPort(int port) {
        storeRaw(CONFIG_GUI_SHUTDOWN_PORT, Integer.toString(port));
    }

    public static int getGuiShutdownPort() {
        // Read from the file on every call, with no cache; -1 is passed as the fallback for a
        // missing value.
        return NumberUtils.parseInteger(loadRaw(CONFIG_GUI_SHUTDOWN_PORT), -1);
    }

    public static void saveTrayNotifierShutdownPort(int port) {
        storeRaw(CONFIG_TRAY_NOTIFIER_SHUTDOWN_PORT, Integer.toString(port));
    }

    public static int getTrayNotifierShutdownPort() {
        return NumberUtils.parseInteger(loadRaw(CONFIG_TRAY_NOTIFIER_SHUTDOWN_PORT), -1);
    }

    /**
     * Returns the absolute path of the bundled diff tool, or null when the platform is not
     * covered, no install directory is found, or the expected file is absent.
     */
    public static String getBundledDiffMergeCommand() {
        File diffMerge;
        // Linux uses a fixed system path; Windows and Mac look inside the install directory, the
        // Mac path being built on the canonical install directory.
        if (SystemUtils.IS_OS_LINUX) {
            diffMerge = new File("/usr/bin/diffmerge");
        } else {
            File installDir = SmartBearUtils.getCollabInstallDir();
            if (installDir != null) {
                if (SystemUtils.IS_OS_WINDOWS) {
                    diffMerge = new File(installDir, "DiffMerge_3_0_2\\DiffMerge.exe");
                } else if (SystemUtils.IS_OS_MAC) {
                    diffMerge = new File(PathUtils.canonicalize(installDir), "DiffMerge 3.0.2.1010/DiffMerge.app");
                } else {
                    diffMerge = null;
                }
            } else {
                diffMerge = null;
            }
        }

        // This existence check applies on every platform, so a candidate path not on disk gives
        // null.
        if (diffMerge != null && !diffMerge.exists()) {
            diffMerge = null;
        }

        return (diffMerge == null) ? null : diffMerge.getAbsolutePath();
    }

    /**
     * command must not be null, since its path is read; the path is stored as given, not made
     * absolute.
     */
    public static void saveExternalDiffSingleFileCommand(File command) {
        storeRaw(CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND, command.getPath());
    }

    public static String getExternalDiffSingleFileCommand() {
        String value = loadRaw(CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND);
        // A saved value wins; otherwise the bundled tool's path is returned, which may itself be
        // null.
        return ObjectUtils.defaultIfNull(value, getBundledDiffMergeCommand());
    }

    public static void saveExternalDiffSingleFileCommandArgs(String args) {
        storeRaw(CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND_ARGUMENTS, args);
    }

    public static String getExternalDiffSingleFileCommandArgs() {
        // Falls back to the built-in argument template when no arguments are saved.
        return ObjectUtils.defaultIfNull(loadRaw(CONFIG_EXTERNAL_DIFF_SINGLE_FILE_COMMAND_ARGUMENTS), DIFFMERGE_EXTERNAL_DIFF_SINGLE_FILE_COMMAND_ARGUMENTS);
    }

    public static void saveExternalDiffMultipleFilesCommand(File command) {
        storeRaw(CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND, command.getPath());
    }

    public static String getExternalDiffMultipleFilesCommand() {
        String value = loadRaw(CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND);
        return ObjectUtils.defaultIfNull(value, getBundledDiffMergeCommand());
    }

    public static void saveExternalDiffMultipleFilesCommandArgs(String args) {
        storeRaw(CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND_ARGUMENTS, args);
    }

    public static String getExternalDiffMultipleFilesCommandArgs() {
        return ObjectUtils.defaultIfNull(loadRaw(CONFIG_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND_ARGUMENTS), DIFFMERGE_EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND_ARGUMENTS);
    }

    /**
     * Assigned on every get and never read back as a cache.
     */
    private static volatile Boolean openReviewInBrowser = null;

    public static void saveOpenReviewInBrowser(String args) {
        storeRaw(CONFIG_OPEN_REVIEW_IN_BROWSER, args);
    }

    public static Boolean getOpenReviewInBrowser() {
        // BooleanUtils.toBooleanObject maps strings such as true, yes or on to TRUE and false, no
        // or off to FALSE; any other text, or a missing key, gives null.
        openReviewInBrowser = BooleanUtils.toBooleanObject(loadRaw(CONFIG_OPEN_REVIEW_IN_BROWSER));
        // A missing or unrecognized value defaults to true and is written back, so the file then
        // holds true.
        if (null == openReviewInBrowser) {
            openReviewInBrowser = true;
            storeRaw(CONFIG_OPEN_REVIEW_IN_BROWSER, openReviewInBrowser.toString());
        }
        return openReviewInBrowser;
    }
}
