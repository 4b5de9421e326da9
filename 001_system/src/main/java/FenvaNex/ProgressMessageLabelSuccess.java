/*
 * Builds the progress message that reports a label success, and pairs it with a nested TypeInfo
 * subclass that describes the message type. The string constructor passes level 0 to
 * ProgressMessage and fills _formatString once from the "LabelSuccess" resource text and
 * labelName. _GetType lazily caches this type's Class and hands back the shared descriptor
 * _INSTANCE.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageLabelSuccess extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Cached Class for this type. It is filled on the first _GetType call and shared by every
     * instance afterwards.
     */
    private static Class thisClass;

    public ProgressMessageLabelSuccess ( java.lang.String labelName )
    {
        super(0);
        // The resource template and labelName both go through StringStaticWrapper.Format. The
        // label text is therefore fixed into _formatString at construction and is not recomputed
        // later.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("LabelSuccess"), labelName);
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageLabelSuccess");
        }

        // The check compares Class identity, so only exact instances of this class get the
        // descriptor. A subclass instance gets null rather than this type's metadata.
        return thisClass == getClass() ? ProgressMessageLabelSuccessAttrib._INSTANCE : null;
    }
        
          public ProgressMessageLabelSuccess(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageLabelSuccessAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * Created once when the nested class initialises, through the static factory below.
         */
        public static final ProgressMessageLabelSuccessAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageLabelSuccessAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            ParameterInfo[] parametersInfo = new ParameterInfo[2];
            // Only slot 1 is filled, with position 1, describing labelName as the single
            // constructor argument.
            parametersInfo[1] = createParameterInfo("labelName", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parametersInfo);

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
            addTypeData("FenvaNex.ProgressMessageLabelSuccess", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageLabelSuccessAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageLabelSuccessAttrib();
        }

        public ProgressMessageLabelSuccessAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}
