package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.Path;

public final class AppDomainSetup
    extends Object implements Serializable, Cloneable,
    IAppDomainSetup {
    public static final String APP_BASE = "APP_BASE";
    public static final String APP_NAME = "APP_NAME";
    public static final String APP_CONFIG_FILE = "APP_CONFIG_FILE";
    public static final String DYNAMIC_BASE = "DYNAMIC_BASE";
    public static final String CACHE_BASE = "CACHE_BASE";
    public static final String PRIVATE_BINPATH = "PRIVATE_BINPATH";
    public static final String BINPATH_PROBE_ONLY = "BINPATH_PROBE_ONLY";
    public static final String SHADOW_COPY_DIRS = "SHADOW_COPY_DIRS";
    public static final String FORCE_CACHE_INSTALL = "FORCE_CACHE_INSTALL";

    private String _applicationBase;
    private String _applicationName;
    private String _cachePath;
    private String _configurationFile;
    private String _dynamicBase;
    private String _licenseFile;
    private String _privateBinPath;
    private String _privateBinPathProbe;
    private String _shadowCopyDirectories;
    private String _shadowCopyFiles;
    private boolean _publisherPolicy;
    /**
     * Set to true by set_PrivateBinPath and set_PrivateBinPathProbe whenever either is called,
     * even with an unchanged value.
     */
    private boolean _pathChanged;
    private int _loaderOptimization;
    private boolean _disallowBindingRedirects;
    private boolean _disallowCodeDownloads;

    public AppDomainSetup(ITypeable wrapper) {

    }

    public AppDomainSetup() {

    }

/*
Get the real directory for an application or dynamic assembly bases
 */
    private static String GetAppBase(String appBase) {

        if (appBase == null) {
            return null;
        }

        int len = 0;

        len = StringStaticWrapper.get_Length(appBase);
        if ( (len >= 8) &&
            (StringStaticWrapper.StartsWith(StringStaticWrapper.ToLower(appBase),
                                            "file://"))) {
            appBase = StringStaticWrapper.Substring(appBase, 7);
            /* convert '/' to the platform directory separator */
            if (Path.DirectorySeparatorChar != '/') {
                appBase = StringStaticWrapper.Replace(appBase, '/',
                    Path.DirectorySeparatorChar);
            }
        }
        else {
            // Input that contains a colon anywhere, such as a drive-letter path, is kept as given
            // and only gets the trailing separator appended.
            if (StringStaticWrapper.IndexOf(appBase, ':') == -1) {
                //Get full path if there is no colon
                appBase = Path.GetFullPath(appBase);
            }
        }

        return appBase + Path.DirectorySeparatorChar;
    }

    public final String get_ApplicationBase() {

        // The stored value is never modified; the transformation is applied on every read.
        return GetAppBase(_applicationBase);
    }

    public final void set_ApplicationBase(String value) {

        _applicationBase = value;
    }

    public final String get_ApplicationName() {

        return _applicationName;
    }

    public final void set_ApplicationName(String value) {

        _applicationName = value;
    }

    public final String get_CachePath() {

        return _cachePath;
    }

    public final void set_CachePath(String value) {

        _cachePath = value;
    }

    public final String get_ConfigurationFile() {

        return _configurationFile;
    }

    public final void set_ConfigurationFile(String value) {

        _configurationFile = value;
    }

    public boolean get_DisallowPublisherPolicy() {

        return _publisherPolicy;
    }

    public void set_DisallowPublisherPolicy(boolean value) {

        _publisherPolicy = value;
    }

    public final String get_DynamicBase() {

        return _dynamicBase;
    }

    public final void set_DynamicBase(String value) {

        _dynamicBase = value;
    }

    public final String get_LicenseFile() {

        return _licenseFile;
    }

    public final void set_LicenseFile(String value) {

        _licenseFile = value;
    }

    public int get_LoaderOptimization() {

        return _loaderOptimization;
    }

    public void set_LoaderOptimization(int value) {

        _loaderOptimization = value;
    }

    public final String get_PrivateBinPath() {

        return _privateBinPath;
    }

    public final void set_PrivateBinPath(String value) {

        _privateBinPath = value;
        _pathChanged = true;
    }

    public final String get_PrivateBinPathProbe() {

        return _privateBinPathProbe;
    }

    public final void set_PrivateBinPathProbe(String value) {

        _privateBinPathProbe = value;
        _pathChanged = true;
    }

    public final String get_ShadowCopyDirectories() {

        return _shadowCopyDirectories;
    }

    public final void set_ShadowCopyDirectories(String value) {

        _shadowCopyDirectories = value;
    }

    public final String get_ShadowCopyFiles() {

        return _shadowCopyFiles;
    }

    public final void set_ShadowCopyFiles(String value) {

        _shadowCopyFiles = value;
    }
}
