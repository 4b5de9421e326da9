/*
 * Declares the container contract: a component collection, adding a component with or without a
 * name, and removing one. The nested IContainerAttrib class records its reflection metadata
 * through inherited TypeInfo helpers, namely the four methods, the read-only Components property
 * and the type record. Its IContainer method answers custom-attribute queries for the single
 * ComVisibleAttribute, resolving that type on first use and caching it in a static field.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public interface IContainer extends IDisposable, ITypeable {

    public static final long serialVersionUID = 0x00CAFFEE;
    public static final long versionSignature = 0x50D1ACA1;

    public ComponentCollection get_Components();

    public void Add(final IComponent component);

    public void Add(final IComponent component, final String name);

    public void Remove(final IComponent component);

    public static class IContainerAttrib extends TypeInfo implements
            Cloneable {

        public static final long serialVersionUID = 0x00CAFFEE;
        public static final long versionSignature = 0x50D1ACA1;
        public static final IContainerAttrib _INSTANCE = IContainerAttrib.createInstance();
        /**
         * This stays null until the first IContainer call loads it; a ClassNotFoundException
         * leaves it null, so the next call retries the lookup.
         */
        private static Type comVisibleAttributeType = null;

        public IContainerAttrib() {
        }

        public void createMethodData() {
            Object unused = null;
            unused = null;
            unused = null;
            unused = null;
            ParameterInfo[] paramInfo;
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.ComponentCollection", 0, 0);
            this.addMethodData("get_Components", null, 3526, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0);
            this.addMethodData("Add", null, 1478, 0, null, null, paramInfo);
            // The two Add overloads share a name and are told apart only by their parameter
            // arrays, two and three slots long. Slot 0 stays null in both because they return
            // nothing.
            paramInfo = new ParameterInfo[3];
            paramInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0);
            paramInfo[2] = TypeInfo.createParameterInfo("name", "System.String", 2, 0);
            this.addMethodData("Add", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0);
            this.addMethodData("Remove", null, 1478, 0, null, null, paramInfo);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
            // Only a getter name is given, so Components is recorded as read-only, matching the
            // interface, which has no setter.
            this.addPropertyData("Components", "System.ComponentModel.ComponentCollection", 0, "get_Components", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            this.addTypeData("System.ComponentModel.IContainer", "System", 161, "IContainer");
        }

        /**
         * Returns a one-slot array. If the request accepts ComVisibleAttribute, slot 0 holds
         * ComVisibleAttribute(true) when isDefined is false, or boxed true when it is true;
         * otherwise the slot stays null. attribType must be non-null, since it is dereferenced
         * before any null test.
         */
        public Object[] IContainer(final Type attribType, final boolean isDefined) throws ClassNotFoundException {
            Object[] res = null;
            res = new Object[1];
            // ComVisibleAttribute
            if (IContainerAttrib.comVisibleAttributeType == null) {
                IContainerAttrib.comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IContainerAttrib.comVisibleAttributeType))) {
                if (!isDefined) {
                    res[0] = createComVisibleAttribute(true);
                } else if (attribType != null) {
                    res[0] = Boxer.Box(true);
                }
            }
            return res;
        }

        public IContainerAttrib(ITypeable type) {
            super(type);
        }

        /**
         * Called once by the _INSTANCE initializer, but each call returns a fresh descriptor.
         */
        public static IContainerAttrib createInstance() {
            return new IContainerAttrib();
        }

        public static ComVisibleAttribute createComVisibleAttribute(boolean param0) {
            return new ComVisibleAttribute(param0);
        }
    }
}
