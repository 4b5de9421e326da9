/*
 * Static helpers that reach runtime state kept by the platform's threading and app-domain layer:
 * releasing a servlet's per-thread storage and cached types before it is destroyed, getting,
 * setting and clearing the current thread's app domain, converting a culture object to a Locale,
 * and classifying the running application from the app domain's ".appPath" data entry.
 */
package vmw.internal;

import clr.System.ObjectStaticWrapper;

import java.util.Locale;

import system.AppDomain;
import system.Globalization.CultureInfo;
import system.TypeResolver;

public class EnvironmentUtils {


    /**
     * Does nothing for null; otherwise closes the servlet's class loader in the type resolver,
     * clears thread-local storage, then drops static-wrapper type entries tied to that same
     * loader.
     */
    public static void cleanAllBeforeServletDestroy(Object servlet) {
        if (servlet == null)
            return;
        ClassLoader cl = servlet.getClass().getClassLoader();
        TypeResolver.getInstance().closeClassLoader(cl);
        cleanTLS();
        ObjectStaticWrapper.cleanTypesMap(cl);
    }


    public static void cleanTLS() {
        system.Threading.Thread.cleanTLS();
    }


    /**
     * The argument must be an AppDomain; anything else fails the cast with ClassCastException.
     */
    public static void setAppDomain(Object appDomain) {
        system.Threading.Thread.setAppDomain((system.AppDomain) appDomain);
    }


    public static Object getAppDomain() {
        return system.Threading.Thread.getAppDomain();
    }


    public static void clearAppDomain() {
        system.Threading.Thread.cleanAppDomain();
    }


    public static Locale getLocaleFromCultureInfo(Object cultureInfo) {
        return ((CultureInfo) cultureInfo).getLocale();
    }


    public static boolean isJavaRuntime() {
        return true;
    }


    public static boolean inFullDeploymentWebApplication() {
        String appDirName = (String) system.AppDomain.get_CurrentDomain().GetData(".appPath");
        return appDirName != null && appDirName.startsWith("/VirtualRoot.VMW4J2ee");
    }


    /**
     * Each check reads ".appPath" afresh; for any one value exactly one of the three checks is
     * true.
     */
    public static boolean inDevelopmentWebApplication() {
        String appDirName = (String) system.AppDomain.get_CurrentDomain().GetData(".appPath");
        return appDirName != null && !appDirName.startsWith("/VirtualRoot.VMW4J2ee");
    }


    public static boolean isConsoleApplication() {
        String appDirName = (String) system.AppDomain.get_CurrentDomain().GetData(".appPath");
        return appDirName == null;
    }

    //
    // End EnvironmentUtils
    //
}
