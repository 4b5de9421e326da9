/*
 * Description attribute whose stored text is passed through Locale.GetText and replaced by the
 * result the first time get_Description is read. The nested SRDescriptionAttributeAttrib is a
 * TypeInfo singleton that registers metadata for the type, its constructor, the get_Description
 * method, the Description property and the isReplaced field through the add*Data calls, and
 * answers attribute queries with an AttributeUsageAttribute. _GetType hands out that singleton
 * only for exact instances of this class.
 */
package system;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.DescriptionAttribute;
import system.Reflection.ParameterInfo;

import unnamed.Locale;

public class SRDescriptionAttribute extends DescriptionAttribute 
implements Cloneable, ITypeableImplementable {

	/** 
	* @serial 
	*/
	public static final long serialVersionUID = 13303790L; 
	public static final long versionSignature = 1355918497L; 

	private static Class thisClass;
	
	/**
	 * Set once the stored description has been localized, so later reads return the cached text
	 * instead of translating it again.
	 */
	private boolean isReplaced;

	public SRDescriptionAttribute(String description) {
		super(description);
		isReplaced = false;
	}

	public String get_Description() {
		if (!isReplaced) {
			isReplaced = true;
			set_DescriptionValue(Locale.GetText(get_DescriptionValue()));
		}
		return get_DescriptionValue();
	}

	/**
	 * Resolves and caches the Class object on first call; a subclass instance gets null rather
	 * than this type's metadata.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (SRDescriptionAttribute.thisClass == null) {
			SRDescriptionAttribute.thisClass = java.lang.Class.
				forName("system.SRDescriptionAttribute");
		}
		boolean isAnInstance = SRDescriptionAttribute.thisClass != this.getClass() ? false : true;
		return isAnInstance ? SRDescriptionAttributeAttrib._INSTANCE : null;
	}

	public SRDescriptionAttribute(ITypeable looptomanyoverloading) {
		super(looptomanyoverloading);
	}

	public static class SRDescriptionAttributeAttrib extends TypeInfo 
	implements Cloneable {

		/** 
		* @serial 
		*/
		public static final long serialVersionUID = 13303790L; 
		public static final long versionSignature = 1355918497L; 

		public SRDescriptionAttributeAttrib() {
		}


		/**
		 * Shared metadata instance that _GetType returns.
		 */
		public static final SRDescriptionAttributeAttrib _INSTANCE = 
			createAttribInstance();

		public void createMethodData() {
		addMethodData(
			"get_Description",
			null,
			(short) 2246,
			(short) 0,
			null,
			null,
			new ParameterInfo[] {
			createParameterInfo(
					null,
					"System.String",
					0, 0
				)
			}
		);
		}
		public void createConstructorData() {
		// The parameter array has a null first slot ahead of the description parameter entry.
		addConstructorData(
			".ctor",
			(short) 6278,
			(short) 0,
			null,
			null,
			new ParameterInfo[] {
			null,
			createParameterInfo(
					"description",
					"System.String",
					1, 0
				)
			}
		);
		}

		public void createPropertyData() {
			addPropertyData(
			"Description",
			"System.String",
			(short) 0,
			"get_Description",
			null,
			null,
			null
		);
		}
		public void createEventData() {}

		public void createFieldData() {
			addFieldData("isReplaced", "System.Boolean", (short) 1, null);
		}


		public void createTypeData() { 
	  	         addTypeData(
	       		"System.SRDescriptionAttribute",
			       "System",
	           		1048576,
	            	"SRDescriptionAttribute"
	                 );
	 	}

		private static Type attributeUsageType;

		/**
		 * Returns a one-slot array for an attribute query: the slot is filled only when attribType
		 * is assignable from the AttributeUsageAttribute type, holding an AttributeUsageAttribute
		 * valid on AttributeTargets.All when isDefined is false and a boxed true when it is true;
		 * otherwise it stays null.
		 */
		public java.lang.Object[] SRDescriptionAttribute(
			Type attribType,
			boolean isDefined
		) 
		throws ClassNotFoundException
		{
			java.lang.Object attribs[] = null;
			attribs = new java.lang.Object[1];
			// Looked up once through the Java class name from TypeUtils and cached in the static
			// field for later queries.
			if (attributeUsageType == null) {
				attributeUsageType = Type.GetTypeFromHandle(
					Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute"))
				);
			}
			// only when the requested type is assignable from AttributeUsageAttribute
			if (
				attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))
			) {
				if (!isDefined) {
					attribs[0] = createAttributeUsageAttribute(AttributeTargets.All);
				}
				else {
					if (
						attribType != null
					) {
						attribs[0] = Boxer.Box(true);
					}
				}
			}
			return attribs;
		}

		public SRDescriptionAttributeAttrib(ITypeable looptomanyoverloading) {
			super(looptomanyoverloading);
		}

		public static SRDescriptionAttributeAttrib createAttribInstance() {
			return new SRDescriptionAttributeAttrib();
		}

		public static AttributeUsageAttribute createAttributeUsageAttribute(int validOn) {
			return new AttributeUsageAttribute(validOn);
		}
	}

}
