/*
 * Declares the callback that delivers a postback event argument string to a control. A nested
 * metadata class records that one method for the TypeInfo registry.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IPostBackEventHandler extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract void RaisePostBackEvent(String eventArgument);

    public static class IPostBackEventHandlerAttrib extends TypeInfo implements Cloneable 
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Static shared descriptor, built through createClass when the nested class is first
         * initialised.
         */
        public static final IPostBackEventHandlerAttrib _INSTANCE = createClass();

        public IPostBackEventHandlerAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            // Two slots for one argument: slot 0 stays null for the void return, and eventArgument
            // fills slot 1 with position 1.
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("eventArgument", "System.String", 1, 0);
            addMethodData("RaisePostBackEvent", null, 1478, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IPostBackEventHandler", "System.Web", 161, null);
        }

        public IPostBackEventHandlerAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IPostBackEventHandlerAttrib createClass() 
        {
            return new IPostBackEventHandlerAttrib();
        }
    }
}
