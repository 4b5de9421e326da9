/*
 * Assigns a numeric ID to each distinct object, numbering new objects 1, 2, 3 and so on. GetId
 * looks the object up in a hashtable keyed by an InstanceWrapper and either returns the stored
 * boxed ID or stores the next counter value. HasId does the same lookup but never adds an entry.
 * GetId and get_NextId share the counter current, so each call to get_NextId, and each GetId call
 * that numbers a new object, advances it. Nested attrib classes describe both types as runtime
 * metadata.
 */
package system.Runtime.Serialization;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.ClrBoolean;
import system.Collections.Hashtable;
import system.IClrLong;
import system.MonoTODOAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class ObjectIDGenerator extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public final static long serialVersionUID = 13303790L;
    public final static long versionSignature = 1355918497L;
private static Class thisClass;
    /**
     * Maps InstanceWrapper keys to boxed long IDs; only GetId adds entries.
     */
    private Hashtable table;
    /**
     * Starts at 1, so GetId hands out positive IDs, and 0 is left as HasId's result for an unknown
     * object.
     */
    private long current;
    public ObjectIDGenerator() {
        super();
        table = newTable();
        current = 1;
    }
    /**
     * firstTime is an out-parameter wrapper: it is set to false when obj already has an ID and to
     * true when this call assigns one.
     */
    public long GetId(Object obj, ClrBoolean firstTime) {
        Object storedId = null;
        long result = 0;
        if (obj == null) {
            throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("The obj parameter is null.");
        }
        // Each lookup builds a fresh wrapper around obj, so a stored key and a probe key are
        // different wrappers that match only through InstanceWrapper's equals and hashCode.
        InstanceWrapper instanceWrapper = newInstanceWrapper(obj);
        storedId = table.get_Item(instanceWrapper);
        if (storedId != null) {
            firstTime.setValue(false);
            return ((IClrLong/*cast*/)storedId).getValue();
        }
        firstTime.setValue(true);
        table.Add(instanceWrapper, Boxer.Box(current));
        // Post-increment returns the old counter value. With a fresh generator, the first new
        // object gets 1 and current becomes 2; asking again for that object returns 1 with
        // firstTime false, and a second new object gets 2.
        return current++;
    }
    /**
     * Unlike GetId, an unknown object is not added: HasId returns 0 with firstTime true, and keeps
     * doing so until GetId numbers the object.
     */
    public long HasId(Object obj, ClrBoolean firstTime) {
        if (obj == null) {
            throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("The obj parameter is null.");
        }
        Object storedId = table.get_Item(newInstanceWrapper(obj));
        if (storedId != null) {
            firstTime.setValue(false);
            return ((IClrLong/*cast*/)storedId).getValue();
        }
        firstTime.setValue(true);
        return 0;
    }
    /**
     * Reading this property consumes a number: if it returns 3, the next new object passed to
     * GetId receives 4, and no object is ever assigned 3.
     */
    public long get_NextId() {
        long result = 0;
        return current++;
    }
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null){ thisClass = Class.forName("system.Runtime.Serialization.ObjectIDGenerator");}
        // Returns the metadata only when the runtime class is exactly ObjectIDGenerator;
        // subclasses get null.
        return (thisClass != this.getClass() ? null : ObjectIDGeneratorAttrib._INSTANCE);
    }
    public ObjectIDGenerator(final ITypeable a) { super(a); }

    public static Hashtable newTable() { return new Hashtable(); }
    public static InstanceWrapper newInstanceWrapper(Object obj) {
        return new InstanceWrapper(obj);
    }
    /**
     * Table key that holds the object being numbered; its equals and hashCode decide which objects
     * share an ID.
     */
    private static class InstanceWrapper extends system.Object implements Cloneable, ITypeableImplementable
    {
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;
private static Class thisClass;
        private Object _instance;
        public InstanceWrapper(Object instance) {
            super();
            _instance = instance;
        }
        public boolean equals(Object obj) {
            InstanceWrapper instanceWrapper = (InstanceWrapper/*cast*/)obj;
            // Strings are compared with ObjectStaticWrapper.equals and every other instance with
            // Compare.cmp. The cast expects the other key to be a wrapper too, which holds for
            // every key that GetId and HasId build.
            if (StringStaticWrapper.StringIsInstOf(_instance) != null) {
                return ObjectStaticWrapper.equals(_instance, instanceWrapper._instance);
            }
            return Compare.cmp(_instance, instanceWrapper._instance);
        }
        public int hashCode() {
            // Hashes the wrapped instance rather than the wrapper, so two wrappers around the same
            // object produce the same hash code.
            return ObjectStaticWrapper.hashCode(_instance);
        }
        public Type _GetType() throws ClassNotFoundException {
            if (thisClass == null){ thisClass = Class.forName("system.Runtime.Serialization.ObjectIDGenerator$InstanceWrapper");}
            return (thisClass != this.getClass() ? null : InstanceWrapperAttrib._INSTANCE);
        }
        public InstanceWrapper(final ITypeable a) { super(a); }
        public static class InstanceWrapperAttrib extends TypeInfo implements Cloneable
        {
            public final static long serialVersionUID = 13303790L;
            public final static long versionSignature = 1355918497L;
            public final static InstanceWrapperAttrib _INSTANCE = createInstance();
                    
            public InstanceWrapperAttrib() {}

            public void createMethodData() {
                ParameterInfo[] args;
                // As in the other attrib classes, slot 0 carries the return type and slot 1 the
                // parameter. The second argument to addMethodData names the Java method, equals or
                // hashCode, that implements each CLR name.
                args = new ParameterInfo[2];    
                args[0] = createParameterInfo(null, "System.Boolean", 0, 0);
                args[1] = createParameterInfo("other", "System.Object", 1, 0);
                addMethodData("Equals", "equals", 198, 0, null, null, args);
                args = new ParameterInfo[1];
                args[0] = createParameterInfo(null, "System.Int32", 0, 0);
                addMethodData("GetHashCode", "hashCode", 198, 0, null, null, args);
            }
            public void createConstructorData() {
                ParameterInfo[] args;
                args = new ParameterInfo[2];
                args[1] = createParameterInfo("instance", "System.Object", 1, 0);
                addConstructorData(".ctor", 6278, 0, null, null, args);
            }
            public void createPropertyData() {
            }
            public void createEventData() {
            }
            public void createFieldData() {
                addFieldData("_instance", "System.Object", 1, null);
            }
            public void createTypeData() {
                addTypeData("System.Runtime.Serialization.ObjectIDGenerator+InstanceWrapper", "corlib", 1048579, null);
            }
            public InstanceWrapperAttrib(final ITypeable a) { super(a); }

            public static InstanceWrapperAttrib createInstance() { return new InstanceWrapperAttrib(); }
        }
    }
    public static class ObjectIDGeneratorAttrib extends TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;
        public final static ObjectIDGeneratorAttrib _INSTANCE = createInstance();
                private static Type monoTodoAttributeType;

        public ObjectIDGeneratorAttrib() {}

        public void createMethodData() {
            ParameterInfo[] args;
            args = new ParameterInfo[3];
            args[0] = createParameterInfo(null, "System.Int64", 0, 0);
            args[1] = createParameterInfo("obj", "System.Object", 1, 0);
            args[2] = createParameterInfo("firstTime", "System.Boolean", 2, 32770);
            addMethodData("GetId", null, 454, 0, null, null, args);
            args = new ParameterInfo[3];
            args[0] = createParameterInfo(null, "System.Int64", 0, 0);
            args[1] = createParameterInfo("obj", "System.Object", 1, 0);
            args[2] = createParameterInfo("firstTime", "System.Boolean", 2, 32770);
            addMethodData("HasId", null, 454, 0, null, null, args);
            args = new ParameterInfo[1];
            args[0] = createParameterInfo(null, "System.Int64", 0, 0);
            // NextId is registered both as the get_NextId method here and as a read-only property
            // in createPropertyData, whose setter name is null.
            addMethodData("get_NextId", null, 2179, 0, null, null, args);
        }
        public void createConstructorData() {
            ParameterInfo[] args;
            args = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, args);
        }
        public void createPropertyData() {
            addPropertyData("NextId", "System.Int64", 0, "get_NextId", null, null, null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
            addFieldData("table", "System.Collections.Hashtable", 1, null);
            addFieldData("current", "System.Int64", 1, null);
        }
        public void createTypeData() {
            addTypeData("System.Runtime.Serialization.ObjectIDGenerator","corlib",1056769,"ObjectIDGenerator");
        }
        /**
         * Returns a one-element array whose contents depend on whether type is assignable from the
         * cached attribute type. If it is, a false firstTime yields a new attribute instance
         * carrying a message, and a true firstTime yields boxed true; in every other case the slot
         * stays null.
         */
        public Object[] ObjectIDGenerator(Type type, boolean firstTime) throws ClassNotFoundException {
            Object obj = null;
            Object[] tempFixup = new Object[1];
            // The attribute type is resolved once from its CLR name through
            // TypeUtils.getJavaClassName and then cached in a static field.
            if (monoTodoAttributeType == null) { monoTodoAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))); }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(monoTodoAttributeType))) {
                if (!firstTime) {
                    obj = newMonoTodo("Fix serialization compatibility with MS.NET");
                    tempFixup[0] = obj;
                } else if (type != null) {
                    obj = Boxer.Box(true);
                    tempFixup[0] = obj;
                }
            }
            return tempFixup;
        }
        public ObjectIDGeneratorAttrib(final ITypeable a) { super(a); }

        public static ObjectIDGeneratorAttrib createInstance() { return new ObjectIDGeneratorAttrib(); }        
        public static MonoTODOAttribute newMonoTodo(String str) { return new MonoTODOAttribute(str); }
    }
}
