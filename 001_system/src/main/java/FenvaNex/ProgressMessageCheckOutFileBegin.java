/*
 * Supplies the progress message for the start of a single file's check-out: the
 * "CheckOutFileBegin" template filled with the repository file path. The nested attribute class
 * records name, namespace and the one-string constructor, and _GetType resolves this class by name
 * once, caches it, and returns the nested shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageCheckOutFileBegin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Passes 0 to the base constructor, the same value the matching end message passes, then
     * stores the already-formatted text.
     */
    public ProgressMessageCheckOutFileBegin(String repositoryFile)
    {
        super(0);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("CheckOutFileBegin")), repositoryFile);
    }
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageCheckOutFileBegin.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageCheckOutFileBegin");
            ProgressMessageCheckOutFileBegin.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageCheckOutFileBegin.ProgressMessageCheckOutFileBeginAttrib._INSTANCE:null;
    }
    /**
     * Static per-class cache; remains null until _GetType first resolves the class without
     * throwing.
     */
    private static Class thisClass = null;

    /**
     * Only forwards to ProgressMessage; no text is set here and no constructor entry describes it.
     */
    public ProgressMessageCheckOutFileBegin(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageCheckOutFileBeginAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageCheckOutFileBeginAttrib()
        {
        }
        public void createMethodData()
        {
        }
        public void createConstructorData()
        {
            Object tempSig;
            tempSig = null;
            ParameterInfo[] tempInfo; tempInfo = new ParameterInfo[2];
            tempInfo[0] = null;
            // Records repositoryFile at position 1 with type name System.String, after the null
            // slot 0.
            tempInfo[1] = TypeInfo.createParameterInfo("repositoryFile", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, tempInfo);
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
            // Registers the fully qualified name and the namespace; both must change with the
            // class's package or name.
            addTypeData("FenvaNex.ProgressMessageCheckOutFileBegin", "FenvaNex", 1048577, null);
        }
        /**
         * Created once by the static factory when the nested class is initialized.
         */
        public static final ProgressMessageCheckOutFileBeginAttrib _INSTANCE = ProgressMessageCheckOutFileBeginAttrib.__CreateClass__0x00000000();

        public ProgressMessageCheckOutFileBeginAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageCheckOutFileBeginAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageCheckOutFileBeginAttrib();
        }
    }
}
