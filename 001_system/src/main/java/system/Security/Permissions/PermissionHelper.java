/*
 * Static helpers that permission classes use to build and check their XML form, and to validate
 * arguments. Element writes an IPermission SecurityElement with class and version attributes.
 * CheckSecurityElement and IsUnrestricted read such an element back. CheckPermissionState and
 * ThrowInvalidPermission reject bad arguments with ArgumentException. Every message goes through
 * Locale.GetText before StringStaticWrapper.Format fills its placeholders. The nested
 * PermissionHelperAttrib records reflection metadata for these methods, and _GetType hands it out;
 * the only state kept between calls is the cached Class in thisClass.
 */
package system.Security.Permissions;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrBoolean;
import system.ClrInt32;
import system.Globalization.CultureInfo;
import system.Reflection.ParameterInfo;
import system.Security.IPermission;
import system.Security.SecurityElement;
import system.Type;

import unnamed.Locale;

public final class PermissionHelper extends system.Object implements Cloneable, ITypeableImplementable {
    static final public long serialVersionUID = 13303790L;
    static final public long versionSignature = 1355918497L;

    /**
     * Reflection metadata for PermissionHelper. The create*Data callbacks register the type, one
     * constructor and five method descriptions, while the property, event and field callbacks
     * register nothing.
     */
    public static class PermissionHelperAttrib extends TypeInfo implements Cloneable {
        static final public long serialVersionUID = 13303790L;
        static final public long versionSignature = 1355918497L;
        /**
         * Built through createAttrib and the no-argument constructor; this single instance is what
         * _GetType returns.
         */
        static final public PermissionHelperAttrib _INSTANCE = createAttrib();

        public PermissionHelperAttrib(ITypeable owner) {
            super(owner);
        }
        public static PermissionHelperAttrib createAttrib() {
            return new PermissionHelperAttrib();
        }
        public PermissionHelperAttrib() {
        }
        public void createTypeData() {
            String fullName = "System.Security.Permissions.PermissionHelper";
            String nameSpace = "System";
            addTypeData(fullName, nameSpace, 1048832, null);
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        }
        public void createConstructorData() {
            // The one-slot array holds only the return-value slot, so the constructor is described
            // as taking no parameters.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        public void createMethodData() {
            // index 0 describes the return value, the rest the parameters
            ParameterInfo[] elementParams = new ParameterInfo[3];
            elementParams[0] = TypeInfo.createParameterInfo(null, "System.Security.SecurityElement", 0, 0);
            elementParams[1] = TypeInfo.createParameterInfo("type", "System.Type", 1, 0);
            elementParams[2] = TypeInfo.createParameterInfo("version", "System.Int32", 2, 0);
            // Each entry pairs a parameter array with a name matching a static method below. The
            // position passed to createParameterInfo equals the array index it is stored at.
            addMethodData("Element", null, 0x93, 0x0, null, null, elementParams);

            ParameterInfo[] checkPermissionStateParams = new ParameterInfo[3];
            checkPermissionStateParams[0] = TypeInfo.createParameterInfo(null,
                    "System.Security.Permissions.PermissionState", 0, 0);
            checkPermissionStateParams[1] = TypeInfo.createParameterInfo("state",
                    "System.Security.Permissions.PermissionState", 1, 0);
            checkPermissionStateParams[2] = TypeInfo.createParameterInfo("allowUnrestricted", "System.Boolean", 2, 0);
            // Both the return and the state parameter are registered as PermissionState, while the
            // Java method below takes and returns the underlying int.
            addMethodData("CheckPermissionState", null, 0x93, 0x0, null, null, checkPermissionStateParams);

            ParameterInfo[] checkSecurityElementParams = new ParameterInfo[5];
            checkSecurityElementParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            checkSecurityElementParams[1] = TypeInfo.createParameterInfo("se", "System.Security.SecurityElement", 1, 0);
            checkSecurityElementParams[2] = TypeInfo.createParameterInfo("parameterName", "System.String", 2, 0);
            checkSecurityElementParams[3] = TypeInfo.createParameterInfo("minimumVersion", "System.Int32", 3, 0);
            checkSecurityElementParams[4] = TypeInfo.createParameterInfo("maximumVersion", "System.Int32", 4, 0);
            addMethodData("CheckSecurityElement", null, 0x93, 0x0, null, null, checkSecurityElementParams);

            ParameterInfo[] isUnrestrictedParams = new ParameterInfo[2];
            isUnrestrictedParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            isUnrestrictedParams[1] = TypeInfo.createParameterInfo("se", "System.Security.SecurityElement", 1, 0);
            addMethodData("IsUnrestricted", null, 0x93, 0x0, null, null, isUnrestrictedParams);

            // void method: no return value entry
            ParameterInfo[] throwInvalidPermissionParams = new ParameterInfo[3];
            throwInvalidPermissionParams[1] = TypeInfo.createParameterInfo("target", "System.Security.IPermission", 1, 0);
            throwInvalidPermissionParams[2] = TypeInfo.createParameterInfo("expected", "System.Type", 2, 0);
            addMethodData("ThrowInvalidPermission", null, 0x93, 0x0, null, null, throwInvalidPermissionParams);
        }
    }
    /**
     * Class object for PermissionHelper, loaded on the first _GetType call and reused after that.
     */
    static private Class thisClass;
    /**
     * Builds an IPermission element whose class value is the type's full name, a comma and a
     * space, then the assembly's toString text with every double quote turned into a single quote,
     * so the attribute value holds no double quote. The version is written through the boxed
     * ClrInt32's toString, so version 1 gives the text 1. type must be non-null because its
     * members are read directly.
     */
    static public SecurityElement Element(Type type, int version) {
        SecurityElement se;
        ClrInt32 boxedVersion = Boxer.Box(version);
        se = createSecurityElement("IPermission");
        se.AddAttribute("class",
                StringStaticWrapper.Concat(type.get_FullName(), ", ",
                StringStaticWrapper.Replace(type.get_Assembly().toString(), '"', '\'')));
        se.AddAttribute("version", boxedVersion.toString());
        return se;
    }
    /**
     * Returns state unchanged when it is 0, or when it is 1 and allowUnrestricted is true;
     * anything else throws ArgumentException naming the parameter state. Example: state 1 with
     * allowUnrestricted false throws, and state 2 throws the invalid-enum message.
     */
    static public int CheckPermissionState(int state, boolean allowUnrestricted) {
        String msg = null;
        switch (state) {
            case 0:
                break;
            case 1/*Unrestricted*/:
                if (!allowUnrestricted) {
                    msg = Locale.GetText("Unrestricted isn't not allowed for identity permissions.");
                    throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(msg, "state");
                }
                break;
            default:
                {
                    String format = Locale.GetText("Invalid enum {0}");
                    // The instance comes from the public constructor and takes the raw value,
                    // because getEnumForValue would throw for any value other than 0 or 1. It
                    // serves only as the {0} argument of the message.
                    PermissionState invalidState = new PermissionState();
                    invalidState.value__ = state;
                    msg = StringStaticWrapper.Format(format, invalidState);
                    throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(msg, "state");
                }
        }
        return state;
    }
    /**
     * Checks run in this order: null element (ArgumentNullException), missing class attribute,
     * unparsable version, then the inclusive range from minimumVersion to maximumVersion. Every
     * exception names parameterName, and on success the parsed or defaulted version is returned.
     */
    static public int CheckSecurityElement(SecurityElement se, String parameterName, int minimumVersion, int maximumVersion) {
        int version = 0;
        String versionText = null;
        if (se == null)
            throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor(parameterName);
        if (se.Attribute("class") == null) {
            String msg = Locale.GetText("Missing 'class' attribute.");
            throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(msg, parameterName);
        }
        // An absent version attribute counts as minimumVersion, so it passes the range check
        // whenever minimumVersion <= maximumVersion. Example: with min 1, max 1 and no version the
        // result is 1, while version text 2 throws the unknown-version message filled with 2, 1
        // and 1.
        version = minimumVersion;
        versionText = se.Attribute("version");
        if (versionText != null) {
            try {
                version = ClrInt32.Parse(versionText);
            } catch (Throwable e) {
                String msg = Locale.GetText("Couldn't parse version from '{0}'.");
                msg = StringStaticWrapper.Format(msg, versionText);
                throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(msg, parameterName, e);
            }
        }
        if (version >= minimumVersion && version <= maximumVersion)
            return version;
        String msg = Locale.GetText("Unknown version '{0}', expected versions between ['{1}','{2}'].");
        msg = StringStaticWrapper.Format(msg, Boxer.Box(version), Boxer.Box(minimumVersion), Boxer.Box(maximumVersion));
        throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(msg, parameterName);
    }
    /**
     * Reads only the Unrestricted attribute, and a missing attribute means false; se must be
     * non-null. The invariant culture keeps the result independent of the current culture, so true
     * and TRUE both match.
     */
    static public boolean IsUnrestricted(SecurityElement se) {
        String str = null;
        str = se.Attribute("Unrestricted");
        if (str == null)
            return false;
        // case-insensitive comparison against "True"
        return Compare.cmp(StringStaticWrapper.Compare(str, ClrBoolean.TrueString, true,
                CultureInfo.get_InvariantCulture()), 0);
    }
    /**
     * Never returns normally. It fills the message with the runtime type of target and the
     * expected type, then throws ArgumentException naming target.
     */
    static public void ThrowInvalidPermission(IPermission target, Type expected) {
        String str = null;
        str = Locale.GetText("Invalid permission type '{0}', expected type '{1}'.");
        str = StringStaticWrapper.Format(str, ObjectStaticWrapper.GetType(target), expected);
        throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(str, "target");
    }
    public PermissionHelper() {
    }
    /**
     * Returns the shared PermissionHelperAttrib only when the runtime class is exactly
     * PermissionHelper, and null otherwise. ClassNotFoundException can only arise from the first
     * lookup, because the result is cached in thisClass.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("system.Security.Permissions.PermissionHelper");
        boolean isOtherClass = (thisClass != getClass());
        return (!isOtherClass ? PermissionHelperAttrib._INSTANCE : null);
    }
    public PermissionHelper(ITypeable owner) {
        super(owner);
    }
    /**
     * Element creates its element here with the tag IPermission.
     */
    static public SecurityElement createSecurityElement(String tag) {
        return new SecurityElement(tag);
    }
}
