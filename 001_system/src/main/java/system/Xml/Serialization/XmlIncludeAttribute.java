/*
 * Holds a single Type value as an attribute, set through the constructor or set_Type.
 * XmlIncludeAttributeAttrib registers the type field, the Type-taking constructor, the Type
 * property and its two accessors. Its XmlIncludeAttribute method answers AttributeUsage queries
 * with a usage built from mask 76 that also allows the attribute more than once on one target.
 */
package system.Xml.Serialization;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class XmlIncludeAttribute extends Attribute implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Null only when the ITypeable constructor is used or null is passed in.
	 */
	private Type type;
	/**
	 * Apart from the ITypeable form, this is the only constructor, so a Type is supplied when the
	 * attribute is created.
	 */
	public XmlIncludeAttribute(Type type) {
		super();
		this.type = type;

	}

	public Type get_Type() {
		return (type);
	}

	public void set_Type(Type value) {
		type = value;
	}

	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("system.Xml.Serialization.XmlIncludeAttribute");
		// Only a direct XmlIncludeAttribute instance receives _INSTANCE; a subclass instance
		// receives null.
		return (thisClass == this.getClass()) ? XmlIncludeAttributeAttrib._INSTANCE : null;
	}

	public XmlIncludeAttribute(ITypeable typeArg) {
		super(typeArg);
	}

	public static class XmlIncludeAttributeAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final XmlIncludeAttributeAttrib _INSTANCE = createAttrib();
		/**
		 * Cached after the first usage query and shared by every later call.
		 */
		private static Type attributeUsageType;
		
		public XmlIncludeAttributeAttrib() {
		}
		
		public XmlIncludeAttributeAttrib(ITypeable typeArg) {
			super(typeArg);
		}
		
		public static XmlIncludeAttributeAttrib createAttrib() {
			XmlIncludeAttributeAttrib attrib = new XmlIncludeAttributeAttrib();
			return (attrib);
		}

		public void createTypeData() {
			this.addTypeData("System.Xml.Serialization.XmlIncludeAttribute", "System.Xml", 1048577, "XmlIncludeAttribute");
		}

		public void createEventData() {
		}

		public void createFieldData() {
			addFieldData("type", "System.Type", 1, null);
		}

		public void createConstructorData() {
			ParameterInfo [] params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("type", "System.Type", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData() {
			// Links the Type property to get_Type and set_Type by string, so these names must
			// match the Java methods exactly.
			addPropertyData("Type", "System.Type", 0, "get_Type", "set_Type", null, null);
		}

		public void createMethodData() {
			String genParam = null /* generic type parameter name(s) */;
			String [] throwsTypNames = null /* array with thrown type name(s) */;
			ParameterInfo [] params = null /* array with parameter name(s), type(s) etc. */;
			ParameterInfo ret = null /* return value type */;
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Type", 0, 0);
			addMethodData("get_Type", ret, 2182, 0, throwsTypNames, genParam, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Type", 1, 0);
			addMethodData("set_Type", ret, 2182, 0, throwsTypNames, genParam, params);
		}
		
        /**
         * Same shape as the usage methods of the other attributes; the difference is that the
         * usage built for onlyGetData false also has AllowMultiple set to true.
         */
        public Object[] XmlIncludeAttribute(Type attribType, boolean onlyGetData)
                throws ClassNotFoundException {
            Object [] values = new Object[1];
            if (attributeUsageType == null)
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
                if (onlyGetData == false) {
                    // The cast back from Object is needed because values is an Object array, and
                    // AllowMultiple is set after construction because createAttributeUsage takes
                    // only the target mask.
                    values[0] = createAttributeUsage(76);
           			((AttributeUsageAttribute)values[0]).set_AllowMultiple(true);
                }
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
