/*
 * Declares the contract for instantiating a template's content into a given Control, with a nested
 * metadata class that records that method under its CLR types.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface ITemplate extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract void InstantiateIn(Control control);

    public static class ITemplateAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final ITemplateAttrib _INSTANCE = createClass();

        public ITemplateAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[2];
            // Slot 0 stays null for the void return. The argument is recorded as container of type
            // System.Web.UI.Control; that name comes from this string, not from the Java
            // parameter, which is called control.
            parameters[1] = TypeInfo.createParameterInfo("container", "System.Web.UI.Control", 1, 0);
            addMethodData("InstantiateIn", null, 1478, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.ITemplate", "System.Web", 161, null);
        }

        public ITemplateAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static ITemplateAttrib createClass() 
        {
            return new ITemplateAttrib();
        }
    }
}
