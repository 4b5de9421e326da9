/*
 * Creates the progress message marking a finished folder check-out, filling the
 * "CheckOutFolderEnd" resource template with the repository folder path. The nested TypeInfo
 * subclass describes the class and its one-string constructor; _GetType resolves this class by
 * name on first use, keeps it in a static field and returns the nested shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageCheckOutFolderEnd extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Passes 0 to the base constructor like the other begin and end messages here, then overwrites
     * _formatString with the formatted text.
     */
    public ProgressMessageCheckOutFolderEnd(String repositoryFolder)
    {
        super(0);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("CheckOutFolderEnd")), repositoryFolder);
    }
    /**
     * A renamed class without a matching string here would throw ClassNotFoundException or resolve
     * another class and get null back.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageCheckOutFolderEnd.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageCheckOutFolderEnd");
            ProgressMessageCheckOutFolderEnd.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageCheckOutFolderEnd.ProgressMessageCheckOutFolderEndAttrib._INSTANCE:null;
    }
    private static Class thisClass = null;

    /**
     * Forwards to ProgressMessage only; no resource text is loaded.
     */
    public ProgressMessageCheckOutFolderEnd(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageCheckOutFolderEndAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageCheckOutFolderEndAttrib()
        {
        }
        public void createMethodData()
        {
        }
        /**
         * Adds a single constructor entry whose parameter array has null at index 0 and
         * repositoryFolder at index 1 with position 1.
         */
        public void createConstructorData()
        {
            Object tempSig;
            tempSig = null;
            ParameterInfo[] tempInfo; tempInfo = new ParameterInfo[2];
            tempInfo[0] = null;
            tempInfo[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageCheckOutFolderEnd", "FenvaNex", 1048577, null);
        }
        /**
         * Initialized once through the static factory when the nested class is initialized;
         * _GetType returns it when the class check passes.
         */
        public static final ProgressMessageCheckOutFolderEndAttrib _INSTANCE = ProgressMessageCheckOutFolderEndAttrib.__CreateClass__0x00000000();

        public ProgressMessageCheckOutFolderEndAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageCheckOutFolderEndAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageCheckOutFolderEndAttrib();
        }
    }
}
