/*
 * Provides a progress message with a fixed, localized text and no arguments, together with a
 * nested type-info object that describes it. The constructor pulls its text from
 * Resources.ProgressMessages under the "Aborting" key, while _GetType resolves and caches the
 * class object and then returns the nested class's shared instance.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageAborting extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Java runs the base constructor first, so the resource text assigned afterwards replaces any
     * _formatString value the base might have set; 2 is what goes to the base.
     */
    public ProgressMessageAborting()
    {
        super(2);
        this._formatString = Resources.ProgressMessages.GetString("Aborting");
    }
    /**
     * If the class is renamed without updating this string, Class.forName throws
     * ClassNotFoundException or finds another class, and the comparison below then yields null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class tempThisClass = ProgressMessageAborting.thisClass;
        if(tempThisClass == null)
        {
            tempThisClass = Class.forName("FenvaNex.ProgressMessageAborting");
            ProgressMessageAborting.thisClass = tempThisClass;
        }
        // Type info is only reported for this exact class, not for subclasses.
        return (tempThisClass == this.getClass())?ProgressMessageAborting.ProgressMessageAbortingAttrib._INSTANCE:null;
    }
    /**
     * Static cache filled by the first successful _GetType call, so later calls skip the name
     * lookup.
     */
    private static Class thisClass = null;

    public ProgressMessageAborting(ITypeable attributes)
    {
        super(attributes);
    }

    public static class ProgressMessageAbortingAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ProgressMessageAbortingAttrib()
        {
        }
        public void createMethodData()
        {
        }
        /**
         * Describes only the no-argument constructor: slot 0 stays null and no parameter entries
         * follow it, and the ITypeable constructor gets no entry.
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
        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageAborting", "FenvaNex", 1048577, null);
        }
        public static final ProgressMessageAbortingAttrib _INSTANCE = ProgressMessageAbortingAttrib.__CreateClass__0x00000000();

        public ProgressMessageAbortingAttrib(ITypeable attributes)
        {
            super(attributes);
        }
        public static ProgressMessageAbortingAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageAbortingAttrib();
        }
    }
}
