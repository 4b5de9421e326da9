/*
 * Declares a read-only contract that exposes a control's data-binding collection and a flag for
 * whether any bindings exist. It pairs this with a nested metadata class that describes the same
 * members by their CLR names. The metadata class keeps a shared static instance, and its create
 * hooks register method, property and type records with the inherited TypeInfo machinery. The
 * property records point back at the getters by name, so method and property names must stay in
 * step.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDataBindingsAccessor extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract DataBindingCollection get_DataBindings();
    abstract boolean get_HasDataBindings();

    public static class IDataBindingsAccessorAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IDataBindingsAccessorAttrib _INSTANCE = createClass();

        public IDataBindingsAccessorAttrib() {}

        /**
         * Each method record takes a ParameterInfo array whose slot 0 carries the unnamed return
         * type; for these getters that is the only slot filled.
         */
        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Web.UI.DataBindingCollection", 0, 0);
            addMethodData("get_DataBindings", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_HasDataBindings", null, 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() 
        {
            // Each property names its getter as registered in createMethodData and passes null for
            // the setter, so both properties are read-only in the metadata.
            addPropertyData("DataBindings", "System.Web.UI.DataBindingCollection", 0, "get_DataBindings", null, null, null);
            addPropertyData("HasDataBindings", "System.Boolean", 0, "get_HasDataBindings", null, null, null);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IDataBindingsAccessor", "System.Web", 161, null);
        }

        public IDataBindingsAccessorAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IDataBindingsAccessorAttrib createClass() 
        {
            return new IDataBindingsAccessorAttrib();
        }
    }
}
