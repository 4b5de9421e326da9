/*
 * Creates the progress message marking the end of a single file's check-out, using the
 * "CheckOutFileEnd" template formatted with the repository file path. Its nested TypeInfo subclass
 * supplies name, namespace and one-string constructor metadata, and _GetType returns that shared
 * metadata object after caching the resolved Class in a static field.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageCheckOutFileEnd extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Formatting happens here, so later readers of _formatString see the file path already in
     * place; the base constructor receives 0 first.
     */
    public ProgressMessageCheckOutFileEnd(String repositoryFile)
    {
        super(0);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("CheckOutFileEnd")), repositoryFile);
    }
    /**
     * Any ClassNotFoundException from the first lookup propagates, and nothing is cached in that
     * case.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageCheckOutFileEnd.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageCheckOutFileEnd");
            ProgressMessageCheckOutFileEnd.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageCheckOutFileEnd.ProgressMessageCheckOutFileEndAttrib._INSTANCE:null;
    }
    private static Class thisClass = null;

    /**
     * Gives no text of its own and is left out of createConstructorData.
     */
    public ProgressMessageCheckOutFileEnd(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageCheckOutFileEndAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageCheckOutFileEndAttrib()
        {
        }
        public void createMethodData()
        {
        }
        /**
         * One constructor entry, with a two-slot array: null at index 0, then repositoryFile at
         * index 1 and position 1.
         */
        public void createConstructorData()
        {
            Object tempSig;
            tempSig = null;
            ParameterInfo[] tempInfo; tempInfo = new ParameterInfo[2];
            tempInfo[0] = null;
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
            addTypeData("FenvaNex.ProgressMessageCheckOutFileEnd", "FenvaNex", 1048577, null);
        }
        /**
         * The shared metadata object, made once when the nested class initializes.
         */
        public static final ProgressMessageCheckOutFileEndAttrib _INSTANCE = ProgressMessageCheckOutFileEndAttrib.__CreateClass__0x00000000();

        public ProgressMessageCheckOutFileEndAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageCheckOutFileEndAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageCheckOutFileEndAttrib();
        }
    }
}
