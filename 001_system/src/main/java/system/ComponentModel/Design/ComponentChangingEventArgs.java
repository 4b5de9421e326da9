/*
 * Carries a component object and a MemberDescriptor, both set once by the two-argument constructor
 * and read back through get_Component and get_Member. A nested metadata class describes both
 * getters, the constructor, two properties backed by the getters and the two fields. That class
 * also answers custom-attribute queries with ComVisible(true). _GetType hands out its single
 * shared instance.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.MemberDescriptor;
import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public final class ComponentChangingEventArgs extends EventArgs implements Cloneable,
    ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Filled in by the first _GetType call and reused after that.
     */
    private static java.lang.Class thisClass;

    private Object component;
    private MemberDescriptor member;

    /**
     * Stores both arguments as given with no checks, so either one may be null and is returned
     * unchanged by its getter.
     */
    public ComponentChangingEventArgs(Object component, MemberDescriptor member)
    {
        this.component = component;
        this.member = member;
    }

    public Object get_Component()
    {
        return this.component;
    }

    public MemberDescriptor get_Member()
    {
        return this.member;
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentChangingEventArgs");
        }
        // The class is final, so no subclass instance can reach this comparison. The null branch
        // applies only if the name resolves to a different Class object than getClass().
        boolean boolretval = thisClass != getClass() ? false : true;
        return boolretval ? ComponentChangingEventArgsAttrib._INSTANCE : null;
    }

    /**
     * Objects built through this constructor leave component and member null, so both getters
     * return null for them.
     */
    public ComponentChangingEventArgs(ITypeable type)
    {
        super(type);
    }

    public static class ComponentChangingEventArgsAttrib extends TypeInfo implements
        Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Created once when the nested class is initialised and shared by every _GetType call.
         */
        public static final ComponentChangingEventArgsAttrib _INSTANCE = createAttrib();

        /**
         * Resolved on the first attribute query and cached for later ones.
         */
        private static Type comVisibleType;

        public ComponentChangingEventArgsAttrib()
        {
        }

        public void createMethodData()
        {
            // slot 0 of each parameter array describes the return value
            ParameterInfo [] componentParams = new ParameterInfo[ 1 ];
            // The getters take no parameters, so each array holds only the return slot.
            componentParams[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("get_Component", null, 2182, 0, null, null, componentParams);

            ParameterInfo [] memberParams = new ParameterInfo[ 1 ];
            memberParams[0] = createParameterInfo(null, "System.ComponentModel.MemberDescriptor", 0, 0);
            addMethodData("get_Member", null, 2182, 0, null, null, memberParams);
        }

        public void createConstructorData()
        {
            // The constructor's component and member parameters take positions 1 and 2, in the
            // same order as the Java constructor's arguments.
            ParameterInfo [] params = new ParameterInfo[ 3 ];
            params[1] = createParameterInfo("component", "System.Object", 1, 0);
            params[2] = createParameterInfo("member", "System.ComponentModel.MemberDescriptor", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, params);
        }

        public void createPropertyData()
        {
            // Each property names its getter. No other accessor is given, so both properties
            // appear read-only through this metadata.
            addPropertyData("Component", "System.Object", 0, "get_Component", null, null, null);
            addPropertyData("Member", "System.ComponentModel.MemberDescriptor", 0, "get_Member", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // Field entries use the Java field names component and member.
            addFieldData("component", "System.Object", 1, null);
            addFieldData("member", "System.ComponentModel.MemberDescriptor", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("System.ComponentModel.Design.ComponentChangingEventArgs", "System", 1048833, "ComponentChangingEventArgs");
        }

        // Custom attributes of the type: only ComVisible(true) is reported
        public Object [] ComponentChangingEventArgs(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object [] tmp = null;

            // When the method returns normally, callers get a one-element array whose slot stays
            // null unless the query matches ComVisibleAttribute.
            Object [] retVal = new Object[ 1 ];

            if (comVisibleType == null)
            {
                comVisibleType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            }

            // This holds when attribType is ComVisibleAttribute or a base type of it. When
            // isDefined is false, the caller gets a new ComVisibleAttribute(true); when it is
            // true, the caller gets a boxed true.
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

        public ComponentChangingEventArgsAttrib(ITypeable aux)
        {
            super(aux);
        }

        public static ComponentChangingEventArgsAttrib createAttrib()
        {
            // Factory that the static _INSTANCE initialiser uses.
            return new ComponentChangingEventArgsAttrib();
        }

        public static ComVisibleAttribute createComVisibleAttribute(boolean param0)
        {
            return new ComVisibleAttribute(param0);
        }
    }
}
