/*
 * Declares the error-reporting contract: an overall error string, and a per-column error looked up
 * by column name. The nested IDataErrorInfoAttrib class registers both accessors as methods and
 * again as the read-only properties Error and Item, with Item carrying a String parameter list.
 * Its IDataErrorInfo method answers custom-attribute queries for a DefaultMemberAttribute naming
 * Item, loading that attribute type on first use and caching it in a static field.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public interface IDataErrorInfo extends ITypeable {
    static final long serialVersionUID = 0x00CAFFEE;
    static final long versionSignature = 0x50D1ACA1;

    public String get_Error();
    public String get_Item(final String columnName);

    public static class IDataErrorInfoAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 0x00CAFFEE;
        public static final long versionSignature = 0x50D1ACA1;
        public static final IDataErrorInfoAttrib _INSTANCE = IDataErrorInfoAttrib.createInstance();
        /**
         * attribute class specific metadata.
         */
        private static Type defaultMemberAttributeType = null;

        public IDataErrorInfoAttrib() {
        }

        public void createMethodData() {
            Object unused = null;
            unused = null;
            ParameterInfo[] paramInfo;
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_Error", null, 3526, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("columnName", "System.String", 1, 0);
            // get_Item has both a return slot and a parameter slot filled, String for each, unlike
            // the getters elsewhere here, which take no arguments.
            this.addMethodData("get_Item", null, 3526, 0, null, null, paramInfo);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
            this.addPropertyData("Error", "System.String", 0, "get_Error", null, null, null);
            // The sixth argument lists Item's parameter types as a semicolon-terminated string,
            // matching the single columnName parameter of get_Item; Error passes null because its
            // getter takes no argument.
            this.addPropertyData("Item", "System.String", 0, "get_Item", null, "System.String;", null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            this.addTypeData("System.ComponentModel.IDataErrorInfo", "System", 161, "IDataErrorInfo");
        }

        /**
         * Returns a one-slot array. With isDefined false and a request accepting
         * DefaultMemberAttribute, slot 0 holds DefaultMemberAttribute("Item"), whose string must
         * match the property name registered above. With isDefined true it holds boxed true, and
         * otherwise null. attribType must be non-null, and ClassNotFoundException propagates if
         * the attribute class cannot be loaded.
         */
        public Object[] IDataErrorInfo(final Type attribType, final boolean isDefined) throws ClassNotFoundException {
            Object[] res = null;
            res = new Object[1];
            // DefaultMemberAttribute
            if (IDataErrorInfoAttrib.defaultMemberAttributeType == null) {
                IDataErrorInfoAttrib.defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IDataErrorInfoAttrib.defaultMemberAttributeType))) {
                if (!isDefined) {
                    res[0] = createDefaultMemberAttribute("Item");
                } else if (attribType != null) {
                    res[0] = Boxer.Box(true);
                }
            }
            return res;
        }

        public IDataErrorInfoAttrib(ITypeable type) {
            super(type);
        }

        /**
         * Each call builds a fresh descriptor; only the _INSTANCE field keeps a shared one.
         */
        public static IDataErrorInfoAttrib createInstance() {
            return new IDataErrorInfoAttrib();
        }

        public static DefaultMemberAttribute createDefaultMemberAttribute(String param0) {
            return new DefaultMemberAttribute(param0);
        }
    }
}
