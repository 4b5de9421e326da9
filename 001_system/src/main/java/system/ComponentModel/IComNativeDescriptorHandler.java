/*
 * Declares lookups of descriptor information for an arbitrary component object: its default
 * property and event, class name and name, attributes, type converter, editor, filtered properties
 * and events, and single property values fetched by numeric id or by name. Both GetPropertyValue
 * overloads also take a ClrBoolean success argument next to their result. The nested
 * IComNativeDescriptorHandlerAttrib records the signature of every declared method as runtime type
 * metadata, keyed by the System-qualified names of the parameter and return types. Its shared
 * _INSTANCE is built when that nested class initialises.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;
import system.ClrBoolean;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Every lookup takes the component as a plain Object, so implementations must decide for
 * themselves which component kinds they handle.
 */
public abstract interface IComNativeDescriptorHandler extends ITypeable
{
    /** 
     * Returns the default property of the passed component.
     */
    public abstract PropertyDescriptor GetDefaultProperty(Object component);

    /** 
     * Returns the default event of the passed component.
     */
    public abstract EventDescriptor GetDefaultEvent(Object component);

    /** 
     * Returns the class name of the passed component.
     */
    public abstract String GetClassName(Object component);

    /** 
     * Returns the name of the passed component.
     */
    public abstract String GetName(Object component);

    /** 
     * Returns the attributes for the passed component.
     */
    public abstract AttributeCollection GetAttributes(Object component);

    /** 
     * Returns the type converter for the passed component.
     */
    public abstract TypeConverter GetConverter(Object component);

    /** 
     * Returns an editor of the given type for the passed component.
     */
    public abstract Object GetEditor(Object component, Type baseEditorType);

    /** 
     * Returns a collection of properties for this component.
     */
    public abstract PropertyDescriptorCollection GetProperties(Object component, Attribute[] attributes);

    /** 
     * Returns a property value for the given DISPID.
     */
    public abstract Object GetPropertyValue(Object component, int dispid, ClrBoolean success);

    /** 
     * Returns a property value for the given property name.
     */
    public abstract Object GetPropertyValue(Object component, String propertyName, ClrBoolean success);

    /** 
     *  Returns a collection of events for this component.
     */
    public abstract EventDescriptorCollection GetEvents(Object component);

    /** 
     * Returns a collection of events for this component.
     */
    public abstract EventDescriptorCollection GetEvents(Object component, Attribute[] attributes);

		/**
		 * Metadata describing the interface's methods. There are no constructors, properties,
		 * events or fields to record, so only the method and type callbacks add anything.
		 */
		public static class IComNativeDescriptorHandlerAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
		{

		
		    /**
		     * Single shared metadata instance, created through createInstance at class
		     * initialisation.
		     */
		    public static final IComNativeDescriptorHandlerAttrib _INSTANCE = createInstance();

		    public IComNativeDescriptorHandlerAttrib()
		    {
		      super();
		      return;
		    }

		    /**
		     * Methods are registered in alphabetical name order. Each array reserves slot 0 for
		     * the return type (null name, position 0), and the parameters follow at positions 1 to
		     * n, in declaration order.
		     */
		    public void createMethodData()
		    {
		      ParameterInfo[] infos = new ParameterInfo[2];
		      infos[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.AttributeCollection", 0, 0);
		      infos[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetAttributes", null, 1478, 0, null, null, infos);
		      ParameterInfo[] infos1 = new ParameterInfo[2];
		      infos1[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
		      infos1[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetClassName", null, 1478, 0, null, null, infos1);
		      ParameterInfo[] infos2 = new ParameterInfo[2];
		      infos2[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.TypeConverter", 0, 0);
		      infos2[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetConverter", null, 1478, 0, null, null, infos2);
		      ParameterInfo[] infos3 = new ParameterInfo[2];
		      infos3[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptor", 0, 0);
		      infos3[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetDefaultEvent", null, 1478, 0, null, null, infos3);
		      ParameterInfo[] infos4 = new ParameterInfo[2];
		      infos4[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptor", 0, 0);
		      infos4[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetDefaultProperty", null, 1478, 0, null, null, infos4);
		      ParameterInfo[] infos5 = new ParameterInfo[3];
		      infos5[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
		      infos5[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      infos5[2] = clr.compiler.TypeInfo.createParameterInfo("baseEditorType", "System.Type", 2, 0);
		      this.addMethodData("GetEditor", null, 1478, 0, null, null, infos5);
		      ParameterInfo[] infos6 = new ParameterInfo[2];
		      infos6[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptorCollection", 0, 0);
		      infos6[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetEvents", null, 1478, 0, null, null, infos6);
		      // The second GetEvents registration differs from the first only by its extra
		      // attributes parameter. The parameter arrays are what tell the two overloads apart.
		      ParameterInfo[] infos7 = new ParameterInfo[3];
		      infos7[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptorCollection", 0, 0);
		      infos7[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      infos7[2] = clr.compiler.TypeInfo.createParameterInfo("attributes", "System.Attribute[]", 2, 0);
		      this.addMethodData("GetEvents", null, 1478, 0, null, null, infos7);
		      ParameterInfo[] infos8 = new ParameterInfo[2];
		      infos8[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
		      infos8[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      this.addMethodData("GetName", null, 1478, 0, null, null, infos8);
		      ParameterInfo[] infos9 = new ParameterInfo[3];
		      infos9[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptorCollection", 0, 0);
		      infos9[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      infos9[2] = clr.compiler.TypeInfo.createParameterInfo("attributes", "System.Attribute[]", 2, 0);
		      this.addMethodData("GetProperties", null, 1478, 0, null, null, infos9);
		      // The two GetPropertyValue overloads share a name and differ in their third slot: an
		      // Int32 dispid here, and a String propertyName in the next registration.
		      ParameterInfo[] infos10 = new ParameterInfo[4];
		      infos10[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
		      infos10[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      infos10[2] = clr.compiler.TypeInfo.createParameterInfo("dispid", "System.Int32", 2, 0);
		      // The success parameter is the only one in this class registered with a nonzero last
		      // argument, which sets it apart from every ordinary input parameter.
		      infos10[3] = clr.compiler.TypeInfo.createParameterInfo("success", "System.Boolean", 3, 32768);
		      this.addMethodData("GetPropertyValue", null, 1478, 0, null, null, infos10);
		      ParameterInfo[] infos11 = new ParameterInfo[4];
		      infos11[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
		      infos11[1] = clr.compiler.TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
		      infos11[2] = clr.compiler.TypeInfo.createParameterInfo("propertyName", "System.String", 2, 0);
		      infos11[3] = clr.compiler.TypeInfo.createParameterInfo("success", "System.Boolean", 3, 32768);
		      this.addMethodData("GetPropertyValue", null, 1478, 0, null, null, infos11);
		      return;
		    }

		    /**
		     * No constructors are recorded, since the type is an interface.
		     */
		    public void createConstructorData()
		    {
		      return;
		    }

		    /**
		     * The interface declares no properties, events or fields, so these three callbacks
		     * register nothing.
		     */
		    public void createPropertyData()
		    {
		      return;
		    }

		    public void createEventData()
		    {
		      return;
		    }

		    public void createFieldData()
		    {
		      return;
		    }

		    public void createTypeData()
		    {
		      // The type name and the "System" grouping match those used by the other metadata
		      // classes in this package.
		      this.addTypeData("System.ComponentModel.IComNativeDescriptorHandler", "System", 161, null);
		      return;
		    }

		    /**
		     * Binds the metadata to a given ITypeable instance through the TypeInfo base
		     * constructor.
		     */
		    public IComNativeDescriptorHandlerAttrib(ITypeable self)
		    {
		      super(self);
		      return;
		    }

		    /**
		     * Factory used to initialise _INSTANCE. Each call returns a new, unbound metadata
		     * object.
		     */
		    public static IComNativeDescriptorHandlerAttrib createInstance()
		    {
		      IComNativeDescriptorHandlerAttrib instance = new IComNativeDescriptorHandlerAttrib();
		      return (instance);
		    }

		    public static final long serialVersionUID = 13303790L;

		    public static final long versionSignature = 1355918497L;

		}

		/**
		 * The same serialVersionUID and versionSignature values appear on the interface, on its
		 * metadata class and on the other classes in this package.
		 */
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;
}
