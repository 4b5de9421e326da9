/*
 * Produces the progress message for a failed bug update: the "UnableToUpdateBug" resource template
 * is formatted with the caller's bugIDs string. The nested ProgressMessageBugUpdateFailedAttrib
 * records the class name, namespace and the single-string constructor, and _GetType caches the
 * resolved Class before returning that record's shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageBugUpdateFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * bugIDs is passed through as one string, so any joining of several IDs has to happen before
     * this call; the formatted result, not the template, is kept in _formatString.
     */
    public ProgressMessageBugUpdateFailed(String bugIDs)
    {
        super(1);
        this._formatString = StringStaticWrapper.Format((Resources.ProgressMessages.GetString("UnableToUpdateBug")), bugIDs);
    }
    /**
     * The first call also performs the Class.forName lookup and may throw ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageBugUpdateFailed.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageBugUpdateFailed");
            ProgressMessageBugUpdateFailed.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageBugUpdateFailed.ProgressMessageBugUpdateFailedAttrib._INSTANCE:null;
    }
    private static Class thisClass = null;

    /**
     * Delegates entirely to the base class and is absent from the constructor data below.
     */
    public ProgressMessageBugUpdateFailed(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageBugUpdateFailedAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageBugUpdateFailedAttrib()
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
            // Describes bugIDs at position 1 with type name System.String; slot 0 of the array is
            // left null.
            tempInfo[1] = TypeInfo.createParameterInfo("bugIDs", "System.String", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageBugUpdateFailed", "FenvaNex", 1048577, null);
        }
        /**
         * Shared instance created at class initialization by the static factory.
         */
        public static final ProgressMessageBugUpdateFailedAttrib _INSTANCE = ProgressMessageBugUpdateFailedAttrib.__CreateClass__0x00000000();

        public ProgressMessageBugUpdateFailedAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageBugUpdateFailedAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageBugUpdateFailedAttrib();
        }
    }
}
