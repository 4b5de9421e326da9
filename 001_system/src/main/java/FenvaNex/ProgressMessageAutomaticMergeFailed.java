/*
 * Builds a progress message reporting a failed automatic merge for a given disk file, plus a
 * nested type-info object describing the class and its one-argument constructor. The constructor
 * formats the "AutomaticMergeFailed" resource template with the file name, and _GetType lazily
 * resolves the class object, caches it statically and returns the nested shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageAutomaticMergeFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * The file name is substituted into the template once, at construction, so _formatString holds
     * finished text rather than a pattern; 1 is passed to the base constructor before that.
     */
    public ProgressMessageAutomaticMergeFailed(String diskFile)
    {
        super(1);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("AutomaticMergeFailed")), diskFile);
    }
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageAutomaticMergeFailed.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageAutomaticMergeFailed");
            ProgressMessageAutomaticMergeFailed.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageAutomaticMergeFailed.ProgressMessageAutomaticMergeFailedAttrib._INSTANCE:null;
    }
    /**
     * Stays null until _GetType first resolves the class, after which the lookup by name is
     * skipped.
     */
    private static Class thisClass = null;

    /**
     * Leaves _formatString to the base class; createConstructorData does not list this
     * constructor.
     */
    public ProgressMessageAutomaticMergeFailed(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageAutomaticMergeFailedAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageAutomaticMergeFailedAttrib()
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
            // Parameter entries start at index 1, and the position argument 1 matches that index,
            // while index 0 is left null.
            tempInfo[1] = TypeInfo.createParameterInfo("diskFile", "System.String", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageAutomaticMergeFailed", "FenvaNex", 1048577, null);
        }
        /**
         * Created once when the nested class initializes; each _GetType call on an exact instance
         * returns this same object.
         */
        public static final ProgressMessageAutomaticMergeFailedAttrib _INSTANCE = ProgressMessageAutomaticMergeFailedAttrib.__CreateClass__0x00000000();

        public ProgressMessageAutomaticMergeFailedAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageAutomaticMergeFailedAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageAutomaticMergeFailedAttrib();
        }
    }
}
