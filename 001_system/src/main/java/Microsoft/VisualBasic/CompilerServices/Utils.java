package Microsoft.VisualBasic.CompilerServices;

import clr.System.ObjectStaticWrapper;

import Microsoft.VisualBasic.VBUtils;

import system.Type;

/**
 * Helpers of the Visual Basic runtime: its message texts and the Visual Basic names of types.
 */
public final class Utils {
    private Utils() {
    }

    public static String GetResourceString(String key) {
        return VBUtils.GetResourceString(key);
    }

    public static String GetResourceString(String key, String param1) {
        return VBUtils.GetResourceString(key, param1);
    }

    public static String GetResourceString(String key, String param1, String param2) {
        return VBUtils.GetResourceString(key, param1, param2);
    }

    public static String GetResourceString(String key, String param1, String param2, String param3) {
        return VBUtils.GetResourceString(key, param1, param2, param3);
    }

    /** The Visual Basic name of the type of value; "Nothing" for null. */
    public static String VBFriendlyName(Object value) {
        if (value == null) {
            return "Nothing";
        }
        // A Type passed as the value is named as that type, not as System.Type.
        return VBFriendlyName(value instanceof Type ? (Type) value : ObjectStaticWrapper.GetType(value));
    }

    public static String VBFriendlyName(Type type) {
        return type == null ? "Nothing" : VBFriendlyNameOfTypeName(type.get_FullName());
    }

    /** The Visual Basic keyword of a .NET type name ("System.Int32" is "Integer"), else the name. */
    public static String VBFriendlyNameOfTypeName(String typeName) {
        // typeName must not be null.
        String suffix = "";
        String name = typeName;
        // An array suffix is kept with VB parentheses: "System.Int32[]" becomes "Integer()" and
        // "[,]" becomes "(,)". A bracket at index 0 leaves the name whole.
        int bracket = name.indexOf('[');
        if (bracket > 0) {
            suffix = name.substring(bracket).replace('[', '(').replace(']', ')');
            name = name.substring(0, bracket);
        }
        // Only a name directly under System matches a case below. "System.Collections.ArrayList"
        // and names outside System are returned with their namespace.
        if (name.startsWith("System.")) {
            String simple = name.substring("System.".length());
            switch (simple) {
                case "Int16": name = "Short"; break;
                case "Int32": name = "Integer"; break;
                case "Int64": name = "Long"; break;
                case "UInt16": name = "UShort"; break;
                case "UInt32": name = "UInteger"; break;
                case "UInt64": name = "ULong"; break;
                case "Byte": name = "Byte"; break;
                case "SByte": name = "SByte"; break;
                case "Single": name = "Single"; break;
                case "Double": name = "Double"; break;
                case "Decimal": name = "Decimal"; break;
                case "Boolean": name = "Boolean"; break;
                case "Char": name = "Char"; break;
                case "String": name = "String"; break;
                // DateTime is the only name whose VB keyword differs in form from the .NET name
                // except the integer types. Unlisted System types such as "System.Guid" keep their
                // full name.
                case "DateTime": name = "Date"; break;
                case "Object": name = "Object"; break;
                default: break;
            }
        }
        return name + suffix;
    }
}
