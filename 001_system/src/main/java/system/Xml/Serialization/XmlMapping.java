/*
 * Base type for serialization mappings, holding an element name and namespace plus four settings:
 * an ObjectMap, a list of related maps, an int format and a SerializationSource. Each accessor is
 * a plain get or set with no checks, so any of these fields is null or zero until a caller sets
 * it. XmlMappingAttrib describes the fields, both constructors, the four properties and their
 * accessors to TypeInfo, listing format under the SerializationFormat type although the Java field
 * is an int.
 */
package system.Xml.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class XmlMapping extends system.Object implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Public, unlike the other fields, and has no accessor, so other code reads and writes the
	 * name and namespace directly.
	 */
	public String _elementName;
	public String _namespace;
	/**
	 * Null until set_ObjectMap is called.
	 */
	private ObjectMap map;
	/**
	 * Null until set_RelatedMaps is called; nothing here checks what the list holds.
	 */
	private ArrayList relatedMaps;
	/**
	 * Holds the format as an int, registered as SerializationFormat in the metadata; it is 0 until
	 * set_Format is called.
	 */
	private int format;
	private SerializationSource source;
	/**
	 * Leaves the element name and namespace null.
	 */
	public XmlMapping() {
		super();
	}

	/**
	 * Stores both values as given, without checks; null or empty strings are kept.
	 */
	public XmlMapping(String elementName, String ns) {
        super();
		_elementName = elementName;
		_namespace = ns;
	}

	public ObjectMap get_ObjectMap() {
		return (map);
	}

	public void set_ObjectMap(ObjectMap value) {
		map = value;
	}
	
	/**
	 * Returns the stored list itself, so a caller that changes it changes this mapping's state.
	 */
	public ArrayList get_RelatedMaps() {
	    return (relatedMaps);
	}
	
	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to it show up here.
	 */
	public void set_RelatedMaps(ArrayList value) {
	    relatedMaps = value;
	}

	public int get_Format( ) {
		return (format);
	}

	public void set_Format( int value) {
		format = value;
	}

	public SerializationSource get_Source() {
		return (source);
	}

	public void set_Source(SerializationSource value) {
		source = value;
	}

	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("system.Xml.Serialization.XmlMapping");
		return (thisClass == this.getClass()) ? XmlMappingAttrib._INSTANCE : null;
	}

	public XmlMapping(ITypeable typeArg) {
		super(typeArg);
	}

	/**
	 * Reflection metadata for XmlMapping; _INSTANCE is the shared copy returned by _GetType.
	 */
	public static class XmlMappingAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final XmlMappingAttrib _INSTANCE = createAttrib();
		
		public XmlMappingAttrib() {
		}
		
		public XmlMappingAttrib(ITypeable typeArg) {
			super(typeArg);
		}
		
		public static XmlMappingAttrib createAttrib() {
			XmlMappingAttrib attrib = new XmlMappingAttrib();
			return (attrib);
		}
		
		public void createTypeData() {
			this.addTypeData("System.Xml.Serialization.XmlMapping", "System.Xml", 1048705, null);
		}

		public void createEventData() {
		}

		/**
		 * The four private fields are listed with flag 1 and the two public name fields with flag
		 * 3.
		 */
		public void createFieldData() {
			addFieldData("map", "System.Xml.Serialization.ObjectMap", 1, null);
			addFieldData("relatedMaps", "System.Collections.ArrayList", 1, null);
			addFieldData("format", "System.Xml.Serialization.SerializationFormat", 1, null);
			addFieldData("source", "System.Xml.Serialization.SerializationSource", 1, null);
			addFieldData("_elementName", "System.String", 3, null);
			addFieldData("_namespace", "System.String", 3, null);
		}

		public void createConstructorData() {
			// Both constructors are registered with 6275, while the attribute and delegate types
			// in this package use 6278.
			addConstructorData(".ctor", 6275, 0, null, null, new ParameterInfo[1]);
			ParameterInfo [] params = new ParameterInfo[3];
			params[1] = TypeInfo.createParameterInfo("elementName", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("ns", "System.String", 2, 0);
			addConstructorData(".ctor", 6275, 0, null, null, params);
		}

		public void createPropertyData() {
			// Each property names its getter and setter by string, so a renamed accessor must be
			// renamed here too.
			addPropertyData("ObjectMap", "System.Xml.Serialization.ObjectMap", 0, "get_ObjectMap", "set_ObjectMap", null, null);
			addPropertyData("RelatedMaps", "System.Collections.ArrayList", 0, "get_RelatedMaps", "set_RelatedMaps", null, null);
			addPropertyData("Format", "System.Xml.Serialization.SerializationFormat", 0, "get_Format", "set_Format", null, null);
			addPropertyData("Source", "System.Xml.Serialization.SerializationSource", 0, "get_Source", "set_Source", null, null);
		}

		public void createMethodData() {
			String genParam = null /* generic type parameter name(s) */;
			String [] throwsTypNames = null /* array with thrown type name(s) */;
			ParameterInfo [] params = null /* array with parameter name(s), type(s) etc. */;
			ParameterInfo ret = null /* return value type */;
			// Getters use a one-slot array whose slot 0 gives the return type; setters use two
			// slots, with slot 0 empty and value at slot 1; every accessor here has flag 2179.
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Xml.Serialization.ObjectMap", 0, 0);
			addMethodData("get_ObjectMap", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Xml.Serialization.ObjectMap", 1, 0);
			addMethodData("set_ObjectMap", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
			addMethodData("get_RelatedMaps", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Collections.ArrayList", 1, 0);
			addMethodData("set_RelatedMaps", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Xml.Serialization.SerializationFormat", 0, 0);
			addMethodData("get_Format", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Xml.Serialization.SerializationFormat", 1, 0);
			addMethodData("set_Format", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Xml.Serialization.SerializationSource", 0, 0);
			addMethodData("get_Source", ret, 2179, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Xml.Serialization.SerializationSource", 1, 0);
			addMethodData("set_Source", ret, 2179, 0, throwsTypNames, genParam, params);
		}
	}
}
