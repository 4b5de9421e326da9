/*
 * Declares the Java form of a CLR design-serialization manager, together with a nested TypeInfo
 * subclass that describes the same members by their CLR type names. The nested class fills that
 * description through its create*Data overrides. The property and event entries refer, by exact
 * text, to accessor names that the method entries register. One shared description is built when
 * the nested class is initialized and is held in its _INSTANCE field.
 */
package system.ComponentModel.Design.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.PropertyDescriptorCollection;
import system.EventHandler;
import system.IServiceProvider;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * <p> Provides an accessible context for design serialization. 
*/

public interface IDesignerSerializationManager extends IServiceProvider, ITypeable
{

    /**
     * Version for serialization
     */
    static final long serialVersionUID = 13303790L;
    /**
     * Interface fields are implicitly public, static and final, and the nested class repeats both
     * values under the same names.
     */
    static final long versionSignature = 1355918497L;

    /**
     * Providers of this type have a GetSerializer that receives this manager as its first
     * argument, and RemoveSerializationProvider takes the same provider type.
     */
    void AddSerializationProvider(IDesignerSerializationProvider provider);
    /**
     * Here arguments is typed Object, while the createMethodData entry records it as
     * System.Collections.ICollection; name and addToContainer follow it in the same order in both
     * places.
     */
    Object CreateInstance(Type type, Object arguments, String name, boolean addToContainer);
    Object GetInstance(String name);
    String GetName(Object value);
    /**
     * Takes the same two Type values, in the same order, as the provider-side GetSerializer, which
     * puts the manager and a currentSerializer in front of them.
     */
    Object GetSerializer(Type objectType, Type serializerType);
    Type GetType(String typeName);
    void RemoveSerializationProvider(IDesignerSerializationProvider provider);
    void ReportError(Object errorInformation);
    void SetName(Object instance, String name);
    /**
     * The add_/remove_ pairs are the Java form of CLR event accessors, and createEventData ties
     * each pair to the event names ResolveName and SerializationComplete.
     */
    void add_ResolveName(ResolveNameEventHandler value);
    void remove_ResolveName(ResolveNameEventHandler value);
    /**
     * <p> Adds a handler for the SerializationComplete event. 
    */
    void add_SerializationComplete(EventHandler value);
    /**
     * <p> Removes a handler for the SerializationComplete event. 
    */
    void remove_SerializationComplete(EventHandler value);
    /**
     * This is the Java form of a CLR property getter; createPropertyData exposes it as Context and
     * get_Properties as Properties.
     */
    ContextStack get_Context();
    /**
     * <p> Gets the property descriptor collection.
    */
    PropertyDescriptorCollection get_Properties();

    /**
     * Each create*Data override feeds entries into the TypeInfo base through its add*Data methods,
     * describing the enclosing interface's members by CLR names instead of Java classes.
     */
    class IDesignerSerializationManagerAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        /**
         * The shared description is created once, when the class is initialized, through the
         * factory below rather than by calling a constructor directly.
         */
        public static final IDesignerSerializationManagerAttrib _INSTANCE = 
            IDesignerSerializationManagerAttrib.__CreateClass__0x00000000();

        /**
          * Version for serialization
          */
        public final static long serialVersionUID = 13303790L;
        /**
         * Inside this class these fields shadow the enclosing interface's constants of the same
         * names, and they hold identical values.
         */
        public final static long versionSignature = 1355918497L;

        /**
         * _INSTANCE uses this factory, which runs the no-argument constructor and adds no setup of
         * its own.
         */
        public static IDesignerSerializationManagerAttrib __CreateClass__0x00000000()
        {
            return new IDesignerSerializationManagerAttrib();
        }

        public IDesignerSerializationManagerAttrib()
        {
        }

        /**
         * Passes the given ITypeable to the TypeInfo base constructor, while the constructor above
         * relies on the base's no-argument constructor.
         */
        public IDesignerSerializationManagerAttrib(ITypeable itypeable)
        {
            super(itypeable);
        }

        /**
         * Registers one entry per interface method, each with a ParameterInfo array one slot
         * longer than its parameter list: slot 0 holds the return type, and slot i holds the i-th
         * parameter, whose position argument equals i. For example, CreateInstance has four
         * parameters, so its array has five slots, with type at slot 1 and addToContainer at slot
         * 4. Accessor entries (get_, add_, remove_) pass 3526 where ordinary methods pass 1478,
         * and the event accessors also pass 32 in the next argument.
         */
        public void createMethodData()
        {
            Throwable exception = null;
            Throwable throwable1 = null;
            Throwable throwable2 = null;
            Throwable throwable3 = null;
            Throwable throwable4 = null;
            Throwable throwable5 = null;
            Throwable throwable6 = null;
            Throwable throwable7 = null;
            Throwable throwable8 = null;
            Throwable throwable9 = null;
            Throwable throwable10 = null;
            Throwable throwable11 = null;
            Throwable throwable12 = null;
            Throwable throwable13 = null;
            Throwable throwable14 = null;
            // Slot 0 describes the return type and stays empty for void methods.
            ParameterInfo[] contextParams = new ParameterInfo[1];
            contextParams[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.Design.Serialization.ContextStack", 0, 0);
            // This name string must stay identical to the getter name that createPropertyData
            // gives for Context, because that entry refers to this one only by text.
            addMethodData("get_Context", null, 3526, 0, null, null, contextParams);
            ParameterInfo[] propertiesParams = new ParameterInfo[1];
            propertiesParams[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptorCollection", 0, 0);
            addMethodData("get_Properties", null, 3526, 0, null, null, propertiesParams);
            ParameterInfo[] addProviderParams = new ParameterInfo[2];
            addProviderParams[1] = TypeInfo.createParameterInfo("provider","System.ComponentModel.Design.Serialization.IDesignerSerializationProvider", 1, 0);
            // Because the method returns void, slot 0 stays null and only slot 1 is filled;
            // RemoveSerializationProvider, ReportError, SetName and the four event accessors
            // follow the same pattern.
            addMethodData("AddSerializationProvider", null, 1478, 0, null, null, addProviderParams);
            ParameterInfo[] createInstanceParams = new ParameterInfo[5];
            createInstanceParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            createInstanceParams[1] = TypeInfo.createParameterInfo("type","System.Type", 1, 0);
            createInstanceParams[2] = TypeInfo.createParameterInfo("arguments","System.Collections.ICollection", 2, 0);
            createInstanceParams[3] = TypeInfo.createParameterInfo("name","System.String", 3, 0);
            createInstanceParams[4] = TypeInfo.createParameterInfo("addToContainer","System.Boolean", 4, 0);
            addMethodData("CreateInstance", null, 1478, 0, null, null, createInstanceParams);
            ParameterInfo[] getInstanceParams = new ParameterInfo[2];
            getInstanceParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            getInstanceParams[1] = TypeInfo.createParameterInfo("name","System.String", 1, 0);
            addMethodData("GetInstance", null, 1478, 0, null, null, getInstanceParams);
            ParameterInfo[] getNameParams = new ParameterInfo[2];
            getNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            getNameParams[1] = TypeInfo.createParameterInfo("value","System.Object", 1, 0);
            addMethodData("GetName", null, 1478, 0, null, null, getNameParams);
            ParameterInfo[] getSerializerParams = new ParameterInfo[3];
            getSerializerParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            getSerializerParams[1] = TypeInfo.createParameterInfo("objectType","System.Type", 1, 0);
            getSerializerParams[2] = TypeInfo.createParameterInfo("serializerType","System.Type", 2, 0);
            addMethodData("GetSerializer", null, 1478, 0, null, null, getSerializerParams);
            ParameterInfo[] getTypeParams = new ParameterInfo[2];
            getTypeParams[0] = TypeInfo.createParameterInfo(null, "System.Type", 0, 0);
            getTypeParams[1] = TypeInfo.createParameterInfo("typeName","System.String", 1, 0);
            addMethodData("GetType", null, 1478, 0, null, null, getTypeParams);
            ParameterInfo[] removeProviderParams = new ParameterInfo[2];
            removeProviderParams[1] = TypeInfo.createParameterInfo("provider","System.ComponentModel.Design.Serialization.IDesignerSerializationProvider", 1, 0);
            addMethodData("RemoveSerializationProvider", null, 1478, 0, null, null, removeProviderParams);
            ParameterInfo[] reportErrorParams = new ParameterInfo[2];
            reportErrorParams[1] = TypeInfo.createParameterInfo("errorInformation","System.Object", 1, 0);
            addMethodData("ReportError", null, 1478, 0, null, null, reportErrorParams);
            ParameterInfo[] setNameParams = new ParameterInfo[3];
            setNameParams[1] = TypeInfo.createParameterInfo("instance","System.Object", 1, 0);
            setNameParams[2] = TypeInfo.createParameterInfo("name","System.String", 2, 0);
            addMethodData("SetName", null, 1478, 0, null, null, setNameParams);
            ParameterInfo[] addResolveNameParams = new ParameterInfo[2];
            addResolveNameParams[1] = TypeInfo.createParameterInfo("value","System.ComponentModel.Design.Serialization.ResolveNameEventHandler", 1, 0);
            // Event accessors take the handler in slot 1, and their names must match those passed
            // to addEventData in createEventData.
            addMethodData("add_ResolveName", null, 3526, 32, null, null, addResolveNameParams);
            ParameterInfo[] removeResolveNameParams = new ParameterInfo[2];
            removeResolveNameParams[1] = TypeInfo.createParameterInfo("value","System.ComponentModel.Design.Serialization.ResolveNameEventHandler", 1, 0);
            addMethodData("remove_ResolveName", null, 3526, 32, null, null, removeResolveNameParams);
            ParameterInfo[] addSerializationCompleteParams = new ParameterInfo[2];
            addSerializationCompleteParams[1] = TypeInfo.createParameterInfo("value","System.EventHandler", 1, 0);
            addMethodData("add_SerializationComplete", null, 3526, 32, null, null, addSerializationCompleteParams);
            ParameterInfo[] removeSerializationCompleteParams = new ParameterInfo[2];
            removeSerializationCompleteParams[1] = TypeInfo.createParameterInfo("value","System.EventHandler", 1, 0);
            addMethodData("remove_SerializationComplete", null, 3526, 32, null, null, removeSerializationCompleteParams);
        }

        /**
         * Left empty because an interface declares no constructors.
         */
        public void createConstructorData()
        {
        }

        public void createPropertyData()
        {
            // Each property names its getter by the exact string registered in createMethodData,
            // so the two strings must stay identical.
            addPropertyData("Context", "System.ComponentModel.Design.Serialization.ContextStack", 0, "get_Context", null, null, null);
            addPropertyData("Properties", "System.ComponentModel.PropertyDescriptorCollection", 0, "get_Properties", null, null, null);
        }

        public void createEventData()
        {
            // Each event gives its CLR delegate type and the add and remove accessor names
            // registered in createMethodData.
            addEventData("ResolveName", "System.ComponentModel.Design.Serialization.ResolveNameEventHandler", 0, "add_ResolveName", "remove_ResolveName", null, null);
            addEventData("SerializationComplete", "System.EventHandler", 0, "add_SerializationComplete", "remove_SerializationComplete", null, null);
        }

        /**
         * The Java-side version constants are not recorded as CLR fields.
         */
        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            // Registers the interface's full CLR name with the arguments "System" and 161, which
            // are the same values the other interfaces in this package pass.
            addTypeData("System.ComponentModel.Design.Serialization.IDesignerSerializationManager", "System", 161, null);
        }
    }
}
