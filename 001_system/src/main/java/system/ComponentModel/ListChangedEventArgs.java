/*
 * Carries the details of a change to a bound list: an int kind of change (typed ListChangedType in
 * the metadata), a new index, an old index and a property descriptor. Each constructor sets the
 * kind plus part of the rest, and any field it skips keeps Java's default of 0 or null. Three
 * getters read back the kind and the two indexes. The nested metadata class registers
 * constructors, getters, properties and fields with TypeInfo, and _GetType returns its shared
 * instance.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class ListChangedEventArgs extends EventArgs implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /** @hidden */ static private Class thisClass;

    /**
     * These fields are assigned only in constructors and have no setters, so the values are fixed
     * once the object is built.
     */
    private int changedType;
    private int oldIndex;
    private int newIndex;
    private PropertyDescriptor propDesc;

    public ListChangedEventArgs(int listChangedType, int newIndex) {
        super();
        this.changedType = listChangedType;
        // oldIndex stays 0 and propDesc stays null. For example, (kind, 4) reports NewIndex 4 and
        // OldIndex 0.
        this.newIndex = newIndex;
        return;
    }

    public ListChangedEventArgs(int listChangedType, PropertyDescriptor propDesc) {
        super();
        this.changedType = listChangedType;
        // Both indexes stay 0, so NewIndex and OldIndex read the same as for a change built with
        // index 0.
        this.propDesc = propDesc;
        return;
    }

    /**
     * newIndex comes before oldIndex, so (kind, 5, 2) reports NewIndex 5 and OldIndex 2.
     */
    public ListChangedEventArgs(int listChangedType, int newIndex, int oldIndex) {
        super();
        this.changedType = listChangedType;
        this.newIndex = newIndex;
        this.oldIndex = oldIndex;
        return;
    }

    public int get_ListChangedType() {
        return this.changedType;
    }

    public int get_OldIndex() {
        return this.oldIndex;
    }

    public int get_NewIndex() {
        return this.newIndex;
    }

    public Type _GetType() throws ClassNotFoundException {
        // Loads and caches this class once. This class is not final, so a subclass instance fails
        // the getClass match and gets null instead of the shared metadata.
        if (ListChangedEventArgs.thisClass == null)
            ListChangedEventArgs.thisClass = Class.forName("system.ComponentModel.ListChangedEventArgs");
        return ((Type)(ListChangedEventArgs.thisClass == this.getClass() ? ListChangedEventArgsAttrib._INSTANCE : null));
    }

    public ListChangedEventArgs(ITypeable refObj) {
        // All four fields keep their defaults: kind 0, both indexes 0, and no descriptor.
        super(refObj);
    }

    public static class ListChangedEventArgsAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final ListChangedEventArgsAttrib _INSTANCE = new ListChangedEventArgsAttrib();

        public ListChangedEventArgsAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] tempParams = null;
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.ListChangedType", 0, 0);
            this.addMethodData("get_ListChangedType", null, 2182, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_OldIndex", null, 2182, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_NewIndex", null, 2182, 0, null, null, tempParams);
        }

        public void createConstructorData() {
            ParameterInfo[] tempParams = null;

            // Each constructor array leaves slot 0 empty and numbers parameters from 1 in the same
            // order as the Java constructors above.
            tempParams = new ParameterInfo[3];
            tempParams[1] = TypeInfo.createParameterInfo("listChangedType", "System.ComponentModel.ListChangedType", 1, 0);
            tempParams[2] = TypeInfo.createParameterInfo("newIndex", "System.Int32", 2, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            tempParams = new ParameterInfo[3];
            tempParams[1] = TypeInfo.createParameterInfo("listChangedType", "System.ComponentModel.ListChangedType", 1, 0);
            tempParams[2] = TypeInfo.createParameterInfo("propDesc", "System.ComponentModel.PropertyDescriptor", 2, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            tempParams = new ParameterInfo[4];
            tempParams[1] = TypeInfo.createParameterInfo("listChangedType", "System.ComponentModel.ListChangedType", 1, 0);
            tempParams[2] = TypeInfo.createParameterInfo("newIndex", "System.Int32", 2, 0);
            tempParams[3] = TypeInfo.createParameterInfo("oldIndex", "System.Int32", 3, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
        }

        public void createPropertyData() {
            this.addPropertyData("ListChangedType", "System.ComponentModel.ListChangedType", 0, "get_ListChangedType", null, null, null);
            this.addPropertyData("OldIndex", "System.Int32", 0, "get_OldIndex", null, null, null);
            this.addPropertyData("NewIndex", "System.Int32", 0, "get_NewIndex", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            // Lists all four private fields, including propDesc.
            this.addFieldData("changedType", "System.ComponentModel.ListChangedType", 1, null);
            this.addFieldData("oldIndex", "System.Int32", 1, null);
            this.addFieldData("newIndex", "System.Int32", 1, null);
            this.addFieldData("propDesc", "System.ComponentModel.PropertyDescriptor", 1, null);
        }

        public void createTypeData() {
            this.addTypeData("System.ComponentModel.ListChangedEventArgs", "System", 1048577, null);
        }

        public ListChangedEventArgsAttrib(ITypeable refObj) {
            super(refObj);
        }
    }

}
