/*
 * Declares a lookup that turns a tag name plus its attribute dictionary into a Type, with a nested
 * metadata class describing that method. Unlike the sibling descriptors in this package, its type
 * record passes 160 rather than 161 as the flag value.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.IDictionary;
import system.Reflection.ParameterInfo;
import system.Type;

public interface ITagNameToTypeMapper extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract Type GetControlType(String tagName, IDictionary attributes);

    public static class ITagNameToTypeMapperAttrib extends TypeInfo implements Cloneable 
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final ITagNameToTypeMapperAttrib _INSTANCE = createClass();

        public ITagNameToTypeMapperAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[3];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Type", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("tagName", "System.String", 1, 0);
            // The recorded argument name is attribs, taken from this string rather than from the
            // Java declaration, where the parameter is named attributes.
            parameters[2] = TypeInfo.createParameterInfo("attribs", "System.Collections.IDictionary", 2, 0);
            addMethodData("GetControlType", null, 1478, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.ITagNameToTypeMapper", "System.Web", 160, null);
        }

        public ITagNameToTypeMapperAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static ITagNameToTypeMapperAttrib createClass() 
        {
            return new ITagNameToTypeMapperAttrib();
        }
    }
}
