/*
 * Builds the progress message for a failed check-out, filling the "CheckOutFailed" resource
 * template with the repository path and a reason. A nested TypeInfo subclass lists the class name,
 * namespace and the two-string constructor, and _GetType returns its shared instance after
 * resolving this class once and caching it in a static field.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageCheckOutFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * The two arguments are handed to the formatter in the order path, then reason, so swapping
     * them changes which value lands where in the text; 1 goes to the base constructor first.
     */
    public ProgressMessageCheckOutFailed(String repositoryFileOrFolder, String reason)
    {
        super(1);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("CheckOutFailed")), repositoryFileOrFolder, reason);
    }
    /**
     * A wrong class name string would make the lookup throw ClassNotFoundException or resolve a
     * different class, so that null comes back.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageCheckOutFailed.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageCheckOutFailed");
            ProgressMessageCheckOutFailed.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageCheckOutFailed.ProgressMessageCheckOutFailedAttrib._INSTANCE:null;
    }
    private static Class thisClass = null;

    /**
     * Unlike the two-string constructor, this one leaves _formatString to ProgressMessage and has
     * no constructor data entry.
     */
    public ProgressMessageCheckOutFailed(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageCheckOutFailedAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageCheckOutFailedAttrib()
        {
        }
        public void createMethodData()
        {
        }
        public void createConstructorData()
        {
            Object tempSig;
            tempSig = null;
            ParameterInfo[] tempInfo; tempInfo = new ParameterInfo[3];
            tempInfo[0] = null;
            tempInfo[1] = TypeInfo.createParameterInfo("repositoryFileOrFolder", "System.String", 1, 0);
            // Parameter positions 1 and 2 mirror the array indices and the constructor's argument
            // order; index 0 stays null.
            tempInfo[2] = TypeInfo.createParameterInfo("reason", "System.String", 2, 0);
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
            addTypeData("FenvaNex.ProgressMessageCheckOutFailed", "FenvaNex", 1048577, null);
        }
        /**
         * Built once on nested-class initialization; the instance that _GetType hands out.
         */
        public static final ProgressMessageCheckOutFailedAttrib _INSTANCE = ProgressMessageCheckOutFailedAttrib.__CreateClass__0x00000000();

        public ProgressMessageCheckOutFailedAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageCheckOutFailedAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageCheckOutFailedAttrib();
        }
    }
}
