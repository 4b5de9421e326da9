/*
 * Supplies the progress message shown before a transaction starts: fixed localized text from the
 * "BeforeTransactionBegin" resource key, taking no arguments. A nested TypeInfo subclass records
 * the class name, namespace and constructor, and _GetType returns its shared instance after
 * resolving and caching this class's Class object.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageBeforeTransactionBegin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Passes 0 to the base constructor, where other messages here pass 1 or 2; the resource text
     * is then stored as-is, with nothing substituted into it.
     */
    public ProgressMessageBeforeTransactionBegin()
    {
        super(0);
        this._formatString = Resources.ProgressMessages.GetString("BeforeTransactionBegin");
    }
    /**
     * Class.forName runs only while the static cache is empty; a ClassNotFoundException from it
     * reaches the caller and nothing is cached.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageBeforeTransactionBegin.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageBeforeTransactionBegin");
            ProgressMessageBeforeTransactionBegin.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageBeforeTransactionBegin.ProgressMessageBeforeTransactionBeginAttrib._INSTANCE:null;
    }
    private static Class thisClass = null;

    public ProgressMessageBeforeTransactionBegin(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageBeforeTransactionBeginAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageBeforeTransactionBeginAttrib()
        {
        }
        public void createMethodData()
        {
        }
        /**
         * Only the no-argument constructor is recorded; the ITypeable one gets no entry, and
         * tempInfo holds just the null slot 0.
         */
        public void createConstructorData()
        {
            Object tempSig;
            tempSig = null;
            ParameterInfo[] tempInfo; tempInfo = new ParameterInfo[1];
            tempInfo[0] = null;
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
        /**
         * The name and namespace strings must track the class's actual package and name.
         */
        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageBeforeTransactionBegin", "FenvaNex", 1048577, null);
        }
        /**
         * Built through the static factory during nested-class initialization and reused by every
         * _GetType call that passes the class check.
         */
        public static final ProgressMessageBeforeTransactionBeginAttrib _INSTANCE = ProgressMessageBeforeTransactionBeginAttrib.__CreateClass__0x00000000();

        public ProgressMessageBeforeTransactionBeginAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageBeforeTransactionBeginAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageBeforeTransactionBeginAttrib();
        }
    }
}
