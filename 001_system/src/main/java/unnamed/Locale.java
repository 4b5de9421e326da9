/*
 * Exposes a pass-through text lookup and describes its own members to a reflection layer. GetText
 * either returns its argument or formats it with arguments. _GetType hands out one shared
 * LocaleAttrib descriptor, which registers both GetText signatures, the constructor and the type,
 * and answers attribute queries for the second overload.
 */
package unnamed;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ParamArrayAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class Locale extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    private Locale()
    {
    }

    /**
     * Performs no lookup at all, so whatever is passed in, including null, is returned as is.
     */
    public static String GetText(String msg)
    {
        return msg;
    }

    /**
     * All formatting is delegated to StringStaticWrapper.Format, with fmt and args passed through
     * untouched.
     */
    public static String GetText(String fmt, Object[] args)
    {
        return StringStaticWrapper.Format(fmt, args);
    }

    private static Class thisClass;
    /**
     * Loads the class by name once and caches it in thisClass, then returns the shared descriptor
     * only when the receiver's runtime class is that class, otherwise null; a failed load surfaces
     * as ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException 
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("unnamed.Locale");
        }
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? LocaleAttrib._INSTANCE : null; 
    }

    public Locale(ITypeable __decendant)
    {
        super(__decendant);
    }

    public static class LocaleAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final LocaleAttrib _INSTANCE = createLocaleAttrib();

        public LocaleAttrib()
        {
        }

        /**
         * Each parameter array reserves position 0 for the return type (no name, System.String)
         * and puts the real parameters at positions 1 upward, so GetText(fmt, args) needs three
         * entries; only that overload gets the methodAttr_2_p_ prefix.
         */
        public void createMethodData()
        {
            ParameterInfo [] _prms = null;
           _prms = new ParameterInfo[2];
           _prms[0] = createParameterInfo(null, "System.String", 0, 0);
           _prms[1] = createParameterInfo("msg", "System.String", 1, 0);
           addMethodData("GetText", null, 150, 0, null, null, _prms);
           _prms = new ParameterInfo[3];
           _prms[0] = createParameterInfo(null, "System.String", 0, 0);
           _prms[1] = createParameterInfo("fmt", "System.String", 1, 0);
           _prms[2] = createParameterInfo("args", "System.Object[]", 2, 0);
           addMethodData("GetText", null, 150, 0, null, "methodAttr_2_p_", _prms);
        }

        public void createConstructorData()
        {
            ParameterInfo [] _prms = null;
           // One slot is allocated but never filled, so the constructor entry carries a single
           // null parameter.
           _prms = new ParameterInfo[1];
           addConstructorData(".ctor", 6273, 0, null, null, _prms);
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
            addTypeData("Locale", "System.Xml", 1048832, null);
        }

        private static system.Type paramArrayAttributeType;
        // resolved by name from the "methodAttr_2_p_" prefix registered in createMethodData
        public Object [] methodAttr_2_p_2(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            {
                Object [] retAttribs = (Object [])new Object[1];
                // The attribute type is resolved on the first call and reused afterwards.
                if(paramArrayAttributeType == null)
                    paramArrayAttributeType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ParamArrayAttribute")));
                // Slot 0 is filled only when attribType can be assigned from the attribute type,
                // with a new attribute if isDefined is false or a boxed true if it is true;
                // otherwise the one slot stays null.
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(paramArrayAttributeType)))
                {
                    if (! isDefined)
                        retAttribs[0] = createParamArrayAttribute();
                    else if (attribType != null)
                        retAttribs[0] = Boxer.Box(true);
                }
                return retAttribs;
            }
        }
        public LocaleAttrib(ITypeable __decendant)
        {
            super(__decendant);
        }
        static public  LocaleAttrib createLocaleAttrib()
        {
            return new LocaleAttrib();
        }
        public static ParamArrayAttribute createParamArrayAttribute()
        {
            return new ParamArrayAttribute();
        }
    }
}
