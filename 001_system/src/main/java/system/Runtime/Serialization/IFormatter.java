/*
 * Declares a formatter contract that reads an object graph from a stream and writes one to it,
 * with get/set pairs for a binder, a streaming context and a surrogate selector. The nested
 * IFormatterAttrib class describes the same members as runtime metadata. Its createMethodData
 * registers each accessor and method under its CLR-style name with a parameter list. Its
 * createPropertyData then ties each property to getter and setter names, which must match the
 * names passed to addMethodData.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IO.Stream;
import system.Reflection.ParameterInfo;

public interface IFormatter extends ITypeable {
    /**
     * Fields in an interface are implicitly public static final, and the nested attrib class
     * repeats the same two values.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    /*property*/ SerializationBinder get_Binder();
    /*property*/ void set_Binder(SerializationBinder val);
    /*property*/ StreamingContext get_Context();
    /*property*/ void set_Context(StreamingContext val);
    /*property*/ ISurrogateSelector get_SurrogateSelector();
    /*property*/ void set_SurrogateSelector(ISurrogateSelector val);
    Object Deserialize(Stream serializationStream);
    void Serialize(Stream serializationStream, Object graph);

    /**
     * Static metadata holder for the interface; _INSTANCE is built once when the class
     * initializes, so every caller shares it.
     */
    static class IFormatterAttrib extends TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;
        public final static IFormatterAttrib _INSTANCE = createInstance();
                
        public IFormatterAttrib() {}

        public void createMethodData() {
            ParameterInfo[] args;
            // In each args array, slot 0 holds the return type with no name and position 0, and
            // slots 1 onward hold the parameters with their 1-based positions; a void method
            // leaves slot 0 null. For example, set_Binder gets a two-slot array whose slot 0 stays
            // null and whose slot 1 is "value", while Serialize gets three slots with slot 0 null.
            args = new ParameterInfo[1];
            args[0] = createParameterInfo(null, "System.Runtime.Serialization.SerializationBinder", 0, 0);
            addMethodData("get_Binder", null, 3526, 0, null, null, args);
            args = new ParameterInfo[2];
            args[1] = createParameterInfo("value", "System.Runtime.Serialization.SerializationBinder", 1, 0);
            addMethodData("set_Binder", null, 3526, 0, null, null, args);
            args = new ParameterInfo[1];
            args[0] = createParameterInfo(null, "System.Runtime.Serialization.StreamingContext", 0, 0);
            addMethodData("get_Context", null, 3526, 0, null, null, args);
            args = new ParameterInfo[2];
            args[1] = createParameterInfo("value", "System.Runtime.Serialization.StreamingContext", 1, 0);
            addMethodData("set_Context", null, 3526, 0, null, null, args);
            args = new ParameterInfo[1];
            args[0] = createParameterInfo(null, "System.Runtime.Serialization.ISurrogateSelector", 0, 0);
            addMethodData("get_SurrogateSelector", null, 3526, 0, null, null, args);
            args = new ParameterInfo[2];
            args[1] = createParameterInfo("value", "System.Runtime.Serialization.ISurrogateSelector", 1, 0);
            addMethodData("set_SurrogateSelector", null, 3526, 0, null, null, args);
            args = new ParameterInfo[2];
            args[0] = createParameterInfo(null, "System.Object", 0, 0);
            args[1] = createParameterInfo("serializationStream", "System.IO.Stream", 1, 0);
            addMethodData("Deserialize", null, 1478, 0, null, null, args);
            args = new ParameterInfo[3];
            args[1] = createParameterInfo("serializationStream", "System.IO.Stream", 1, 0);
            args[2] = createParameterInfo("graph", "System.Object", 2, 0);
            addMethodData("Serialize", null, 1478, 0, null, null, args);
        }
        /**
         * The interface has no constructors, events or fields, so these register nothing.
         */
        public void createConstructorData() {}
        public void createPropertyData() {
            addPropertyData("Binder", "System.Runtime.Serialization.SerializationBinder", 0, "get_Binder", "set_Binder", null, null);
            addPropertyData("Context", "System.Runtime.Serialization.StreamingContext", 0, "get_Context", "set_Context", null, null);
            addPropertyData("SurrogateSelector", "System.Runtime.Serialization.ISurrogateSelector", 0, "get_SurrogateSelector", "set_SurrogateSelector", null, null);
        }
        public void createEventData() {}
        public void createFieldData() {}
        public void createTypeData() {
            addTypeData("System.Runtime.Serialization.IFormatter", "corlib", 161, null);
        }
        public IFormatterAttrib(final ITypeable a) { super(a); }

        public static IFormatterAttrib createInstance() { return new IFormatterAttrib(); }
    }
}
