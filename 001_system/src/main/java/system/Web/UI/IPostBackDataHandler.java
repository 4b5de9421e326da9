/*
 * Declares a two-method contract for controls that consume posted form data. LoadPostData receives
 * a key and the posted name/value collection and returns a boolean, and RaisePostDataChangedEvent
 * takes no arguments. The nested metadata class records both methods with their CLR type names for
 * the TypeInfo registry.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.Specialized.NameValueCollection;
import system.Reflection.ParameterInfo;

public interface IPostBackDataHandler extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract boolean LoadPostData(String postDataKey, NameValueCollection postCollection);

    abstract void RaisePostDataChangedEvent();

    public static class IPostBackDataHandlerAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IPostBackDataHandlerAttrib _INSTANCE = createClass();

        public IPostBackDataHandlerAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            // Three slots: index 0 holds the unnamed System.Boolean return, and indexes 1 and 2
            // hold the named arguments, each with a position equal to its slot number.
            parameters = new ParameterInfo[3];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("postDataKey", "System.String", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("postCollection", "System.Collections.Specialized.NameValueCollection", 2, 0);
            addMethodData("LoadPostData", null, 1478, 0, null, null, parameters);
            // A one-slot array left entirely null describes a void method with no arguments; a
            // fresh array is allocated for this record instead of reusing the previous one.
            parameters = new ParameterInfo[1];
            addMethodData("RaisePostDataChangedEvent", null, 1478, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IPostBackDataHandler", "System.Web", 161, null);
        }

        public IPostBackDataHandlerAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IPostBackDataHandlerAttrib createClass() 
        {
            return new IPostBackDataHandlerAttrib();
        }
    }
}
