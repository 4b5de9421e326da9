/*
 * Declares the component contract, a settable site plus a Disposed event on top of disposal, and,
 * in the nested IComponentAttrib class, the reflection metadata that describes it.
 * IComponentAttrib records the methods, the Site property, the Disposed event and the type itself
 * through the add*Data helpers inherited from TypeInfo. Its IComponent method answers
 * custom-attribute queries: it resolves five attribute types by name on first use, caches them in
 * static fields shared by every instance, and fills one slot of a five-element array for each
 * match. The static _INSTANCE is built when the nested class is initialised.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.Design.Serialization.RootDesignerSerializerAttribute;
import system.EventHandler;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public interface IComponent extends IDisposable, ITypeable {
    static final long serialVersionUID = 0x00CAFFEE;
    static final long versionSignature = 0x50D1ACA1;

    /**
     * These get_/set_ and add_/remove_ pairs are the accessor form of the Site property and the
     * Disposed event recorded below, where they are named by the same strings, so renaming one
     * side means renaming the other.
     */
    public ISite get_Site();
    public void set_Site(ISite value);
    public void add_Disposed(EventHandler value);
    public void remove_Disposed(EventHandler value);

    public static class IComponentAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 0x00CAFFEE;
        public static final long versionSignature = 0x50D1ACA1;
        public static final IComponentAttrib _INSTANCE = IComponentAttrib.createInstance();
        /**
         * attribute class specific metadata.
         */
        private static Type designerAttributeType = null;
        /**
         * These caches start null and are filled by the first IComponent call that reaches them;
         * if Class.forName fails the field stays null, so the next call tries the lookup again.
         */
        private static Type iRootDesignerType = null;
        private static Type typeConverterAttributeType = null;
        private static Type componentConverterType = null;
        private static Type rootDesignerSerializerAttributeType = null;
        private static Type designerAttributeType2 = null;
        private static Type iDesignerType = null;
        private static Type comVisibleAttributeType = null;

        public IComponentAttrib() {
        }

        /**
         * Each method is described by its own array: slot 0 carries the return type with a null
         * name at position 0, and each parameter sits in the slot of its position. Void methods
         * leave slot 0 null, so set_Site gets a two-element array with only slot 1 filled.
         */
        public void createMethodData() {
            Object unused = null;
            unused = null;
            unused = null;
            unused = null;
            ParameterInfo[] paramInfo;
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.ISite", 0, 0);
            this.addMethodData("get_Site", null, 3526, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.ComponentModel.ISite", 1, 0);
            this.addMethodData("set_Site", null, 3526, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.EventHandler", 1, 0);
            this.addMethodData("add_Disposed", null, 3526, 32, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.EventHandler", 1, 0);
            this.addMethodData("remove_Disposed", null, 3526, 32, null, null, paramInfo);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
            // Both a getter and a setter name are given, so Site is recorded as read-write; these
            // strings must match the names registered in createMethodData.
            this.addPropertyData("Site", "System.ComponentModel.ISite", 0, "get_Site", "set_Site", null, null);
        }

        public void createEventData() {
            this.addEventData("Disposed", "System.EventHandler", 0, "add_Disposed", "remove_Disposed", null, null);
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // The last argument is the short name; the interfaces here that pass one are exactly
            // those whose descriptor also has a same-named attribute-query method, while the
            // others pass null.
            this.addTypeData("System.ComponentModel.IComponent", "System", 161, "IComponent");
        }

        /**
         * Answers an attribute query: attribType selects which of the five attributes apply, and
         * isDefined chooses between building them and only reporting a match. attribType must be
         * non-null, because it is dereferenced in the first check. A ClassNotFoundException
         * propagates when a mapped class name cannot be loaded. Example: with isDefined false and
         * a request for the ComVisibleAttribute type, only slot 4 is filled, with
         * ComVisibleAttribute(true), and slots 0 to 3 stay null.
         */
        public Object[] IComponent(final Type attribType, final boolean isDefined) throws ClassNotFoundException {
            Object[] res = null;
            res = new Object[5];
            // DesignerAttribute(IRootDesigner)
            // TypeConverterAttribute
            // RootDesignerSerializerAttribute
            // DesignerAttribute(IDesigner)
            // ComVisibleAttribute
            if (IComponentAttrib.designerAttributeType == null) {
                IComponentAttrib.designerAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.DesignerAttribute")));
            }
            // The check passes when the requested type accepts DesignerAttribute, so a request for
            // DesignerAttribute itself, or for a type it derives from, matches here.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IComponentAttrib.designerAttributeType))) {
                if (!isDefined) {
                    if (IComponentAttrib.iRootDesignerType == null) {
                        IComponentAttrib.iRootDesignerType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.Design.IRootDesigner")));
                    }
                    // In the building case, slot 0 gets a DesignerAttribute that names a designer
                    // class by its assembly-qualified string, with IRootDesigner, resolved and
                    // cached like the attribute types, as its designer base type.
                    res[0] = createRootDesignerAttribute("System.Windows.Forms.Design.ComponentDocumentDesigner, System.Design, Version=1.0.5000.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a", Type.GetTypeFromHandle(IComponentAttrib.iRootDesignerType));
                } else if (attribType != null) {
                    // With isDefined true nothing is built; the match is reported as boxed true.
                    res[0] = Boxer.Box(true);
                }
            }
            if (IComponentAttrib.typeConverterAttributeType == null) {
                IComponentAttrib.typeConverterAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.TypeConverterAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IComponentAttrib.typeConverterAttributeType))) {
                if (!isDefined) {
                    if (IComponentAttrib.componentConverterType == null) {
                        IComponentAttrib.componentConverterType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.ComponentConverter")));
                    }
                    // The converter attribute names ComponentConverter as its converter type,
                    // looked up once and then reused from the static cache.
                    res[1] = createTypeConverterAttribute(Type.GetTypeFromHandle(IComponentAttrib.componentConverterType));
                } else if (attribType != null) {
                    // This branch, like the isDefined branches of the later checks, writes to slot
                    // 0 rather than to its own slot, so with isDefined true every match lands in
                    // res[0] and slots 1 to 4 stay null.
                    res[0] = Boxer.Box(true);
                }
            }
            if (IComponentAttrib.rootDesignerSerializerAttributeType == null) {
                IComponentAttrib.rootDesignerSerializerAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.Design.Serialization.RootDesignerSerializerAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IComponentAttrib.rootDesignerSerializerAttributeType))) {
                if (!isDefined) {
                    // The serializer attribute takes two assembly-qualified type-name strings and
                    // a true flag, so no class lookup is needed here beyond the attribute type
                    // itself.
                    res[2] = createRootDesignerSerializerAttribute("System.ComponentModel.Design.Serialization.RootCodeDomSerializer, System.Design, Version=1.0.5000.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a", "System.ComponentModel.Design.Serialization.CodeDomSerializer, System.Design, Version=1.0.5000.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a", true);
                } else if (attribType != null) {
                    res[0] = Boxer.Box(true);
                }
            }
            if (IComponentAttrib.designerAttributeType2 == null) {
                // This resolves the same name as designerAttributeType, so any request that
                // matched the first check matches here too. With isDefined false that yields two
                // DesignerAttribute objects: slot 0 with IRootDesigner and slot 3 with IDesigner.
                IComponentAttrib.designerAttributeType2 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.DesignerAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IComponentAttrib.designerAttributeType2))) {
                if (!isDefined) {
                    if (IComponentAttrib.iDesignerType == null) {
                        IComponentAttrib.iDesignerType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.ComponentModel.Design.IDesigner")));
                    }
                    res[3] = createDesignerAttribute("System.Windows.Forms.Design.ComponentDocumentDesigner, System.Design, Version=1.0.5000.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a", Type.GetTypeFromHandle(IComponentAttrib.iDesignerType));
                } else if (attribType != null) {
                    res[0] = Boxer.Box(true);
                }
            }
            if (IComponentAttrib.comVisibleAttributeType == null) {
                IComponentAttrib.comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(IComponentAttrib.comVisibleAttributeType))) {
                if (!isDefined) {
                    // ComVisibleAttribute needs only a boolean, so no further type lookup is made.
                    res[4] = createComVisibleAttribute(true);
                } else if (attribType != null) {
                    res[0] = Boxer.Box(true);
                }
            }
            // Unmatched slots stay null, and the array is always five long however many attributes
            // applied.
            return res;
        }

        public IComponentAttrib(ITypeable type) {
            super(type);
        }

        /**
         * Returns a new descriptor on each call, not the shared _INSTANCE.
         */
        public static IComponentAttrib createInstance() {
            return new IComponentAttrib();
        }

        /**
         * Builds the same DesignerAttribute as createDesignerAttribute; the root-designer and
         * plain variants differ only in the base type their caller passes.
         */
        public static DesignerAttribute createRootDesignerAttribute(String param0, Type param1) {
            return new DesignerAttribute(param0, param1);
        }

        public static TypeConverterAttribute createTypeConverterAttribute(Type param0) {
            return new TypeConverterAttribute(param0);
        }

        public static RootDesignerSerializerAttribute createRootDesignerSerializerAttribute(String param0, String param1, boolean param2) {
            return new RootDesignerSerializerAttribute(param0, param1, param2);
        }

        public static DesignerAttribute createDesignerAttribute(String param0, Type param1) {
            return new DesignerAttribute(param0, param1);
        }

        public static ComVisibleAttribute createComVisibleAttribute(boolean param0) {
            return new ComVisibleAttribute(param0);
        }
    }
}
