/*
 * Declares a marker interface with no members, together with a metadata class that records only
 * the type itself. Every member-creating hook is left empty, so no methods, constructors,
 * properties, events or fields are registered for it.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

public interface INamingContainer extends ITypeable 
{

    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    public static class INamingContainerAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Shared instance created through createClass when the nested class is initialised.
         */
        public static final INamingContainerAttrib _INSTANCE = createClass();

        public INamingContainerAttrib() {}

        public void createMethodData() {}

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.INamingContainer", "System.Web", 161, null);
        }

        public INamingContainerAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static INamingContainerAttrib createClass() 
        {
            return new INamingContainerAttrib();
        }
    }
}
