/*
 * Static syntax checks on strings. A machine name must be non-blank and contain no backslash,
 * CheckPath needs a leading double backslash, and CheckRootedPath relies on Path.IsPathRooted.
 * Each check short-circuits in the same order: first null, then the trimmed length, then its own
 * rule. As a result, null and blank input return false before the specific test runs. The
 * no-argument constructor is private. The ITypeable constructor and the nested SyntaxCheckAttrib
 * supply reflection metadata for the three checks.
 */
package system.ComponentModel;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.IO.Path;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Check the syntax of the input.
 */
public class SyntaxCheck extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Loaded by the first _GetType call and reused afterwards.
     */
    private static Class thisClass;


    /**
     * Checks whether a string is a valid machine name.
     * Returns false for a null or blank value.
     */
    public static boolean CheckMachineName(String value)
    {
        //A machine name must not contain a backslash.
        return value != null && StringStaticWrapper.get_Length(StringStaticWrapper.Trim(value)) != 0 && StringStaticWrapper.IndexOf(value, '\\') == -1;
    }


    /**
     * Checks whether a path starts with a double backslash.
     * Returns false for a null or blank value.
     */
    public static boolean CheckPath(String value)
    {
        // Blankness is judged on the trimmed value but the prefix on the untrimmed one, so
        // \\server\share passes while " \\server" with a leading space fails.
        return value != null && StringStaticWrapper.get_Length(StringStaticWrapper.Trim(value)) != 0 && StringStaticWrapper.StartsWith(value, "\\\\");
    }


    /**
     * Checks whether a path is rooted.
     * Returns false for a null or blank value.
     */
    public static boolean CheckRootedPath(String value)
    {
        // "   " is rejected by the trimmed-length test before IsPathRooted is called; non-blank
        // input reaches IsPathRooted untrimmed.
        return value != null && StringStaticWrapper.get_Length(StringStaticWrapper.Trim(value)) != 0 && Path.IsPathRooted(value);
    }


    /**
     * Returns the metadata instance only for an exact SyntaxCheck; a subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.SyntaxCheck");
        }

        boolean test = thisClass == this.getClass();

        return test ? SyntaxCheckAttrib._INSTANCE : null;
    }


    private SyntaxCheck()
    {
        super();

    }


    public SyntaxCheck(ITypeable instance)
    {
        super(instance);

    }


    /**
     * Reflection metadata for SyntaxCheck; the single _INSTANCE is created when this nested class
     * initializes.
     */
    public static class SyntaxCheckAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final SyntaxCheckAttrib _INSTANCE = __CreateClass__0x00000000();


        public SyntaxCheckAttrib()
        {
        }


        public void createMethodData()
        {

            ParameterInfo[] parameters;

            // The three checks register identical signatures: a Boolean return in slot 0 and one
            // String parameter named value in slot 1.
            parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);

            addMethodData("CheckMachineName", null, 150, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);

            addMethodData("CheckPath", null, 150, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);

            addMethodData("CheckRootedPath", null, 150, 0, null, null, parameters);
        }


        public void createConstructorData()
        {

            ParameterInfo[] parameters;

            parameters = new ParameterInfo[1];

            // The one-slot array carries no entries, matching the parameterless constructor.
            addConstructorData(".ctor", 6273, 0, null, null, parameters);
        }


        public void createPropertyData()
        {
        }


        public void createEventData()
        {
        }


        public void createFieldData()
        {
        }


        public void createTypeData()
        {
            addTypeData("System.ComponentModel.SyntaxCheck", "System", 1048577, null);
        }


       public SyntaxCheckAttrib(ITypeable instance)
        {
            super(instance);
        }


        public static SyntaxCheckAttrib __CreateClass__0x00000000()
        {
            return new SyntaxCheckAttrib();
        }


    }


}
