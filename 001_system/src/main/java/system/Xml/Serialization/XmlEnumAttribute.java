/*
 * Stores an optional string name as an attribute object, exposes it through get_Name and set_Name,
 * and appends it to a key string in AddKeyHash. The nested XmlEnumAttributeAttrib describes the
 * type, its name field, two constructors, the Name property and three methods to TypeInfo. Its
 * XmlEnumAttribute method answers queries for the AttributeUsage of this attribute, building one
 * that is valid on fields.
 */
package system.Xml.Serialization;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class XmlEnumAttribute extends Attribute implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	/**
	 * Null when the parameterless constructor is used and set_Name is never called.
	 */
	private String name;
	public XmlEnumAttribute() {
	    super();
	}

	/**
	 * Calls no super constructor explicitly, so Java runs Attribute's parameterless constructor
	 * first.
	 */
	public XmlEnumAttribute(String name) {
		this.name = name;
	}

	public String get_Name() {
		return (name);
	}

	public void set_Name(String value) {
		name = value;
	}

    /**
     * Writes the prefix XENA and a space, then the name through KeyHelper.AddField as field number
     * 1, then a pipe that separates this entry from whatever is appended to sb next.
     */
    public void AddKeyHash(system.Text.StringBuilder sb) {
        sb.Append("XENA ");
        KeyHelper.AddField(sb, 1, name);
        sb.Append('|');
    }

	private static Class thisClass;
	/**
	 * Same exact-class test as the other types: only a direct XmlEnumAttribute instance gets
	 * _INSTANCE, and subclass instances get null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("system.Xml.Serialization.XmlEnumAttribute");
		return (thisClass == this.getClass()) ? XmlEnumAttributeAttrib._INSTANCE : null;
	}

	public XmlEnumAttribute(ITypeable typeArg) {
		super(typeArg);
	}

	public static class XmlEnumAttributeAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final XmlEnumAttributeAttrib _INSTANCE = createAttrib();
		/**
		 * AttributeUsageAttribute type, resolved by the first XmlEnumAttribute call and reused by
		 * every later one.
		 */
		private static Type attributeUsageType;
		
		public XmlEnumAttributeAttrib() {
		}
		
		public XmlEnumAttributeAttrib(ITypeable typeArg) {
			super(typeArg);
		}
		
		public static XmlEnumAttributeAttrib createAttrib() {
			XmlEnumAttributeAttrib attrib = new XmlEnumAttributeAttrib();
			return (attrib);
		}

		public void createTypeData() {
			this.addTypeData("System.Xml.Serialization.XmlEnumAttribute", "System.Xml", 1048577, "XmlEnumAttribute");
		}

		public void createEventData() {
		}

		public void createFieldData() {
			addFieldData("name", "System.String", 1, null);
		}

		public void createConstructorData() {
			// Parameterless constructor, described by a one-slot array whose slot 0 is left empty.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			ParameterInfo [] params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData() {
			// Links the Name property to its accessors by name, so renaming get_Name or set_Name
			// requires the same change here.
			addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
		}

		public void createMethodData() {
			String genParam = null /* generic type parameter name(s) */;
			String [] throwsTypNames = null /* array with thrown type name(s) */;
			ParameterInfo [] params = null /* array with parameter name(s), type(s) etc. */;
			ParameterInfo ret = null /* return value type */;
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Name", ret, 2182, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Name", ret, 2182, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("sb", "System.Text.StringBuilder", 1, 0);
			addMethodData("AddKeyHash", ret, 131, 0, throwsTypNames, genParam, params);
		}
		
        /**
         * Returns a one-element array. When attribType is assignable from the
         * AttributeUsageAttribute type, slot 0 gets a new usage valid on Field if onlyGetData is
         * false, or a boxed true if it is true; for any other attribType slot 0 stays null. With
         * onlyGetData true the result is a single boxed true, and no usage object is built.
         */
        public Object[] XmlEnumAttribute(Type attribType, boolean onlyGetData)
                throws ClassNotFoundException {
            Object [] values = new Object[1];
            // A failing Class.forName propagates as ClassNotFoundException, and the field stays
            // null, so the next call retries the lookup.
            if (attributeUsageType == null)
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
                if (onlyGetData == false)
                    values[0] = createAttributeUsage(AttributeTargets.Field);
                else if (attribType != null)
                    values[0] = Boxer.Box(true);
            }
            return (values);
        }
        
        public static AttributeUsageAttribute createAttributeUsage(int validOn) {
            return new AttributeUsageAttribute(validOn);
        }
	}
}
