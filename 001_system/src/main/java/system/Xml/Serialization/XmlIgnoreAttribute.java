/*
 * Defines an attribute type that carries no data, plus its reflection metadata. _GetType hands out
 * the shared XmlIgnoreAttributeAttrib instance, which registers only the type name and one
 * parameterless constructor. Its XmlIgnoreAttribute method supplies the AttributeUsage for this
 * attribute, built from the target mask 10624.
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

public class XmlIgnoreAttribute extends Attribute implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public XmlIgnoreAttribute() {
		super();
	}

	private static Class thisClass;
	/**
	 * Only a direct XmlIgnoreAttribute instance receives _INSTANCE; a subclass instance receives
	 * null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("system.Xml.Serialization.XmlIgnoreAttribute");
		return (thisClass == this.getClass()) ? XmlIgnoreAttributeAttrib._INSTANCE : null;
	}

	public XmlIgnoreAttribute(ITypeable typeArg) {
		super(typeArg);
	}

	public static class XmlIgnoreAttributeAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final XmlIgnoreAttributeAttrib _INSTANCE = createAttrib();
		/**
		 * Cached on the first usage query so the class lookup runs once.
		 */
		private static Type attributeUsageType;
		
		public XmlIgnoreAttributeAttrib() {
		}
		
		public XmlIgnoreAttributeAttrib(ITypeable typeArg) {
			super(typeArg);
		}
		
		public static XmlIgnoreAttributeAttrib createAttrib() {
			XmlIgnoreAttributeAttrib attrib = new XmlIgnoreAttributeAttrib();
			return (attrib);
		}
		
		public void createTypeData() {
			this.addTypeData("System.Xml.Serialization.XmlIgnoreAttribute", "System.Xml", 1048577, "XmlIgnoreAttribute");
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		/**
		 * Only the parameterless constructor is described; the ITypeable constructor is not
		 * listed.
		 */
		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createPropertyData() {
		}

		public void createMethodData() {
		}
		
        /**
         * Works like the matching method on the other attributes, but builds the usage from the
         * numeric mask 10624; slot 0 stays null when attribType is not assignable from the
         * AttributeUsageAttribute type, and with onlyGetData true it holds a boxed true.
         */
        public Object[] XmlIgnoreAttribute(Type attribType, boolean onlyGetData)
                throws ClassNotFoundException {
            Object [] values = new Object[1];
            if (attributeUsageType == null)
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
                if (onlyGetData == false)
                    values[0] = createAttributeUsage(10624);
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
