/*
 * Declares a parameter collection that, beyond the list members it inherits, looks parameters up
 * by name: removal, index lookup, containment and a string-keyed indexer. The nested TypeInfo
 * subclass records only these string-keyed members and exposes get_Item and set_Item as an indexed
 * Item property. It also supplies the type's custom attributes. createTypeData passes the string
 * IDataParameterCollection, the name of the attribute method, which answers with a
 * DefaultMemberAttribute naming Item, so the indexer is declared as the default member.
 */
package system.Data;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public interface IDataParameterCollection extends IList, ICollection, IEnumerable, ITypeable {
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    void RemoveAt(String parameterName);

    int IndexOf(String value);

    boolean Contains(String value);

    Object get_Item(String parameterName);

    void set_Item(String parameterName, Object value);

    class IDataParameterCollectionAttrib extends TypeInfo implements Cloneable {


        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IDataParameterCollectionAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDataParameterCollectionAttrib() {
        }

        /**
         * The void RemoveAt leaves return slot 0 null. set_Item has three slots: the null void
         * return, the string key at position 1 and the value at position 2.
         */
        public void createMethodData() {
            ParameterInfo parameters[];
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("parameterName", "System.String", 1, 0);
            addMethodData("RemoveAt", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("parameterName", "System.String", 1, 0);
            addMethodData("IndexOf", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("parameterName", "System.String", 1, 0);
            addMethodData("Contains", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("parameterName", "System.String", 1, 0);
            addMethodData("get_Item", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("parameterName", "System.String", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("value", "System.Object", 2, 0);
            addMethodData("set_Item", null, 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
            // The fifth argument lists the index parameter types; here "System.String;" gives Item
            // a single String key.
            addPropertyData("Item", "System.Object", 0, "get_Item", "set_Item", "System.String;", null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            addTypeData("System.Data.IDataParameterCollection", "System.Data", 161, "IDataParameterCollection");
        }

        /**
         * Filled on the first call to the attribute method and reused afterwards. It is static, so
         * every instance shares it.
         */
        private static Type defaultMemberAttributeType;

        // Custom attributes of the type: a DefaultMemberAttribute for "Item", or a boxed true when only asked whether it is defined.
        public Object[] IDataParameterCollection(Type attribType, boolean flag) throws ClassNotFoundException {
            // A single slot, which stays null when the requested type does not match.
            Object customAttrs[] = new Object[1];
            // Maps the CLR name to its Java class and wraps it as a Type. If the class cannot be
            // loaded, ClassNotFoundException propagates out of the method.
            if (defaultMemberAttributeType == null)
                defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            // Matches when attribType is DefaultMemberAttribute or a type it is assignable to,
            // such as a request for DefaultMemberAttribute itself. Any other request returns a
            // one-element array holding null.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType))) {
                // Each call with flag false builds a fresh attribute object through the factory
                // below, rather than reusing a cached one.
                if (flag == false)
                    customAttrs[0] = __CreateClass__0x00000002("Item");
                else if (attribType != null)
                    customAttrs[0] = Boxer.Box(true);
            }
            // A new array is allocated on every call, so one caller's changes never reach another.
            return customAttrs;
        }

        public IDataParameterCollectionAttrib(ITypeable target) {
            super(target);
        }

        public static IDataParameterCollectionAttrib __CreateClass__0x00000000() {
            return new IDataParameterCollectionAttrib();
        }

        /**
         * Creates the attribute instance that the attribute method returns, with "Item" as its
         * member name.
         */
        public static DefaultMemberAttribute __CreateClass__0x00000002(java.lang.String value) {
            return new system.Reflection.DefaultMemberAttribute(value);
        }
    }
}
