/*
 * Configures how literal text is parsed inside a text box: whitespace-only literals are reported
 * as not allowed and literal text as HTML-decoded. The nested TextBoxControlBuilderAttrib subclass
 * of TypeInfo describes the class by registering its type name, one constructor and its two
 * boolean methods. _GetType hands out that one shared descriptor.
 */
package system.Web.UI.WebControls;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.UI.ControlBuilder;

public class TextBoxControlBuilder extends ControlBuilder implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Class object for this exact type, looked up by name on the first _GetType call and reused
     * after that.
     */
    private static Class thisClass;

    public TextBoxControlBuilder()
    {
    }//constructor

    public boolean AllowWhitespaceLiterals()
    {
        return false;
    }

    public boolean HtmlDecodeLiterals()
    {
        return true;
    }

    public Type _GetType()
        throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("system.Web.UI.WebControls.TextBoxControlBuilder");
        // The descriptor is returned only when the runtime class is exactly TextBoxControlBuilder,
        // so a subclass instance gets null rather than this class's metadata.
        return (thisClass == getClass() ? true : false) ? ((Type) (TextBoxControlBuilderAttrib._INSTANCE)) : null;
    }


    /**
     * Passes the typeable to ControlBuilder for the base class to use.
     */
    public TextBoxControlBuilder(ITypeable typeable)
    {
        super(typeable);
    }



    public static class TextBoxControlBuilderAttrib extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class initializes; it is the shared value that _GetType
         * returns.
         */
        public static final TextBoxControlBuilderAttrib _INSTANCE = __CreateClass__0x00000000();

        public void createMethodData()
        {
            // The always-true blocks only scope each entry's locals, so the same variable names
            // can be reused for the second method.
            if(1==1)
            {
                ParameterInfo[] parameterinfos = null;
                if(1==1)
                {
                    parameterinfos = new ParameterInfo[1];
                    // Both methods get identical metadata apart from their names: a single unnamed
                    // System.Boolean entry with flags 198.
                    parameterinfos[0] = createParameterInfo((String) null, "System.Boolean", 0, 0);
                }
                String methodName = "AllowWhitespaceLiterals";
                int flags = 198;
                String mangledName = null;
                String customAttribMethod = null;
                String returnAttribMethod = null;
                addMethodData(methodName, mangledName, flags, 0, customAttribMethod, returnAttribMethod, parameterinfos);
            }
            if(1==1)
            {
                ParameterInfo[] parameterinfos = null;
                if(1==1)
                {
                    parameterinfos = new ParameterInfo[1];
                    parameterinfos[0] = createParameterInfo((String) null, "System.Boolean", 0, 0);
                }
                String methodName = "HtmlDecodeLiterals";
                int flags = 198;
                String mangledName = null;
                String customAttribMethod = null;
                String returnAttribMethod = null;
                addMethodData(methodName, mangledName, flags, 0, customAttribMethod, returnAttribMethod, parameterinfos);
            }
        }

        public void createConstructorData()
        {
            // Registers one constructor entry whose single-slot parameter array is left holding
            // null.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        /**
         * No properties, events or fields are described, so these three hooks add nothing.
         */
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
            // Registers the type under its System.Web name with the System.Web assembly string.
            addTypeData("System.Web.UI.WebControls.TextBoxControlBuilder", "System.Web", 0x100001, null);
        }

        public TextBoxControlBuilderAttrib()
        {
        }

        public TextBoxControlBuilderAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static TextBoxControlBuilderAttrib __CreateClass__0x00000000()
        {
            return new TextBoxControlBuilderAttrib();
        }
    }

}
