/*
 * Provides the progress message announcing that a folder's check-out is starting, formatted from
 * the "CheckOutFolderBegin" resource with the repository folder path. A nested metadata class
 * reports name, namespace and the one-string constructor, and _GetType hands out its shared
 * instance after resolving this class by name and caching the result.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageCheckOutFolderBegin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * After the base constructor takes 0, the template is looked up and formatted in one step and
     * the finished string replaces _formatString.
     */
    public ProgressMessageCheckOutFolderBegin(String repositoryFolder)
    {
        super(0);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("CheckOutFolderBegin")), repositoryFolder);
    }
    /**
     * The cached Class is compared against this.getClass(); only the first call pays for the
     * Class.forName lookup.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageCheckOutFolderBegin.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageCheckOutFolderBegin");
            ProgressMessageCheckOutFolderBegin.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageCheckOutFolderBegin.ProgressMessageCheckOutFolderBeginAttrib._INSTANCE:null;
    }
    /**
     * Written by _GetType once the class resolves and read on every later call.
     */
    private static Class thisClass = null;

    /**
     * Does not touch _formatString and is not described in the constructor data.
     */
    public ProgressMessageCheckOutFolderBegin(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageCheckOutFolderBeginAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageCheckOutFolderBeginAttrib()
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
            // Records repositoryFolder as a System.String at position 1; index 0 is left null.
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
            // Name and namespace here must match the declared package and class.
            addTypeData("FenvaNex.ProgressMessageCheckOutFolderBegin", "FenvaNex", 1048577, null);
        }
        /**
         * Created once by the static factory as the nested class initializes and returned by
         * _GetType.
         */
        public static final ProgressMessageCheckOutFolderBeginAttrib _INSTANCE = ProgressMessageCheckOutFolderBeginAttrib.__CreateClass__0x00000000();

        public ProgressMessageCheckOutFolderBeginAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageCheckOutFolderBeginAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageCheckOutFolderBeginAttrib();
        }
    }
}
