/*
 * Holds a single IComponent, set by the one-argument constructor and returned by get_Component. A
 * nested metadata class describes that getter, the constructor, a Component property backed by the
 * getter and the icomp field. It also answers custom-attribute queries with ComVisible(true).
 * _GetType returns the shared metadata instance, but only for objects whose runtime class is
 * exactly this one.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.IComponent;
import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class ComponentEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Filled in by the first _GetType call and reused after that.
     */
    private static java.lang.Class thisClass;

    private IComponent icomp;

    /**
     * Stores the argument unchecked, so a null component is kept and later returned by
     * get_Component.
     */
    public ComponentEventArgs(IComponent component)
    {
        this.icomp = component;
    }

    public IComponent get_Component()
    {
        return this.icomp;
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentEventArgs");
        }
        // This class is not final, so an instance of a subclass fails this comparison and _GetType
        // returns null for it.
        boolean boolretval = thisClass != getClass() ? false : true;
        return boolretval ? ComponentEventArgsAttrib._INSTANCE : null;
    }

    /**
     * Objects built this way leave icomp null, so get_Component returns null.
     */
    public ComponentEventArgs(ITypeable type)
    {
        super(type);
    }

    public static class ComponentEventArgsAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Built once when the nested class is initialised and shared by every matching _GetType
         * call.
         */
        public static final ComponentEventArgsAttrib _INSTANCE = createAttrib();

        /**
         * Resolved on the first attribute query and cached for later ones.
         */
        private static Type comVisibleType;

        public ComponentEventArgsAttrib()
        {
        }

        public void createMethodData()
        {
            // slot 0 of the parameter array describes the return value
            ParameterInfo [] params = new ParameterInfo[ 1 ];
            // The getter takes no parameters, so the array holds only the return slot, typed
            // IComponent.
            params[0] = createParameterInfo(null, "System.ComponentModel.IComponent", 0, 0);
            addMethodData("get_Component", null, 2502, 0, null, null, params);
        }

        public void createConstructorData()
        {
            ParameterInfo [] params = new ParameterInfo[ 2 ];
            // The single constructor parameter sits at position 1; slot 0 stays empty.
            params[1] = createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, params);
        }

        public void createPropertyData()
        {
            addPropertyData("Component", "System.ComponentModel.IComponent", 0, "get_Component", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // The field entry uses the Java field name icomp, not the property name Component.
            addFieldData("icomp", "System.ComponentModel.IComponent", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("System.ComponentModel.Design.ComponentEventArgs", "System", 1048577, "ComponentEventArgs");
        }

        // Custom attributes of the type: only ComVisible(true) is reported
        public Object [] ComponentEventArgs(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object [] tmp = null;

            // When the method returns normally, callers get a one-element array. It holds a new
            // ComVisibleAttribute(true) when isDefined is false, or a boxed true when isDefined is
            // true. Otherwise its slot stays null.
            Object [] retVal = new Object[ 1 ];

            if (comVisibleType == null)
            {
                comVisibleType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            }

            // This holds when attribType is ComVisibleAttribute or one of its base types.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleType)))
            {
                if (!isDefined)
                {
                    retVal[0] = createComVisibleAttribute(true);
                }
                else if (attribType != null)
                {
                    retVal[0] = Boxer.Box(true);
                }
            }
            return retVal;
        }

        public ComponentEventArgsAttrib(ITypeable aux)
        {
            super(aux);
        }

        public static ComponentEventArgsAttrib createAttrib()
        {
            // Factory that the static _INSTANCE initialiser uses.
            return new ComponentEventArgsAttrib();
        }

        public static ComVisibleAttribute createComVisibleAttribute(boolean param0)
        {
            return new ComVisibleAttribute(param0);
        }
    }
}
