/*
 * Declares the single callback through which a parser hands a parsed child object to its owner. A
 * nested metadata class describes that method under its CLR signature for the inherited TypeInfo
 * registry.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IParserAccessor extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract void AddParsedSubObject(Object obj);

    public static class IParserAccessorAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IParserAccessorAttrib _INSTANCE = createClass();

        public IParserAccessorAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            // Slot 0 is reserved for the return value and stays null because the method is void;
            // the argument sits at slot 1 with position 1, the same layout the other descriptors
            // in this package use.
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
            addMethodData("AddParsedSubObject", null, 1478, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IParserAccessor", "System.Web", 161, null);
        }

        public IParserAccessorAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IParserAccessorAttrib createClass() 
        {
            return new IParserAccessorAttrib();
        }
    }
}
