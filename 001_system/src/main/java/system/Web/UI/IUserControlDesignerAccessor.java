/*
 * Declares two read-write string properties, InnerText and TagName, as separate get_/set_ method
 * pairs. A nested metadata class registers the four accessors and then ties each pair into a
 * property record. createPropertyData refers to the accessors by the names registered in
 * createMethodData, so both lists must change together.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IUserControlDesignerAccessor extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract String get_InnerText();
    abstract void set_InnerText(String innerText);

    abstract String get_TagName();
    abstract void set_TagName(String tagName);

    public static class IUserControlDesignerAccessorAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IUserControlDesignerAccessorAttrib _INSTANCE = createClass();

        public IUserControlDesignerAccessorAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_InnerText", null, 3526, 0, null, null, parameters);
            // Setters use a two-slot array: no return value at slot 0 and the new value, named
            // value, at slot 1. Each getter here uses a one-slot array holding only its
            // System.String return.
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_InnerText", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_TagName", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_TagName", null, 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() 
        {
            // Passing both the getter and the setter name makes each property read-write in the
            // metadata, unlike the getter-only properties of the other accessors in this package.
            addPropertyData("InnerText", "System.String", 0, "get_InnerText", "set_InnerText", null, null);
            addPropertyData("TagName", "System.String", 0, "get_TagName", "set_TagName", null, null);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IUserControlDesignerAccessor", "System.Web", 161, null);
        }

        public IUserControlDesignerAccessorAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IUserControlDesignerAccessorAttrib createClass() 
        {
            return new IUserControlDesignerAccessorAttrib();
        }
    }
}
