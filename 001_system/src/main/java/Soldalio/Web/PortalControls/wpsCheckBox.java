/*
 * Declares a CheckBox subclass with no behaviour of its own; its nested wpsCheckBoxAttrib supplies
 * runtime and designer metadata. _GetType returns the shared wpsCheckBoxAttrib only for exact
 * wpsCheckBox objects. That class registers a parameterless constructor and the type identity. Its
 * attribute query yields toolbox markup with CssClass wpsCompactCheckBox and a toolbox bitmap
 * taken from CheckBox.
 */
package Soldalio.Web.PortalControls;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Drawing.ToolboxBitmapAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.UI.ToolboxDataAttribute;
import system.Web.UI.WebControls.CheckBox;

/**
 * wpsCheckBox is CheckBox with wps css class and toolbox data
 */
public class wpsCheckBox extends CheckBox implements
		ITypeableImplementable, Cloneable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Identity comparison with the cached class, so subclass instances receive null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsCheckBox");
		if (thisClass != getClass())
			return null;
		return wpsCheckBoxAttrib._INSTANCE;
	}

	/**
	 * default constructor
	 */
	public wpsCheckBox() {
	}

	public wpsCheckBox(ITypeable impl) {
		super(impl);
	}

	/**
	 * Only constructor and type data are registered here; the other create...Data methods are
	 * empty.
	 */
	public static class wpsCheckBoxAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final wpsCheckBoxAttrib _INSTANCE = wpsCheckBoxAttrib
				.createAttrib();
		/**
		 * Each cached Type is resolved on first need through TypeUtils' name mapping and then
		 * reused; the fills are not synchronized.
		 */
		private static Type toolboxDataAttributeType;
		private static Type toolboxBitmapAttributeType;
		private static Type checkBoxType;

		public wpsCheckBoxAttrib() {

		}

		public void createMethodData() {
		}

		public void createConstructorData() {
			ParameterInfo[] params = null;
			String methodName = null;
			int attributes = 0;
			int paramAttributes = 0;
			params = new ParameterInfo[1];
			methodName = ".ctor";
			attributes = 6278;
			addConstructorData(methodName, attributes, paramAttributes,
					null, null, params);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			String typeName = null;
			String assemblyName = null;
			String shortName = null;
			int attributes = 0;
			typeName = "Soldalio.Web.PortalControls.wpsCheckBox";
			assemblyName = "PortalControls";
			shortName = "wpsCheckBox";
			attributes = 1048577;
			addTypeData(typeName, assemblyName, attributes, shortName);
		}

		/**
		 * The slot order is the reverse of wpsButton's: with isDefined false, slot 0 holds the
		 * ToolboxDataAttribute and slot 1 holds the ToolboxBitmapAttribute. Slots whose attribute
		 * type does not match attribType stay null.
		 */
		public Object[] wpsCheckBox(Type attribType, boolean isDefined) {
			try {

				Object[] data = null;
				data = new Object[2];

				if (toolboxDataAttributeType == null) {
					toolboxDataAttributeType = Type
							.GetTypeFromHandle(java.lang.Class
									.forName(TypeUtils
											.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
				}

				// A null attribType throws here and leaves through rethrow unchanged.
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(toolboxDataAttributeType))) {
					if (!isDefined) {
						// {0} in the template is the tag prefix the designer supplies.
						data[0] = createToolboxDataAttribute("<{0}:wpsCheckBox runat=server CssClass=\"wpsCompactCheckBox\"></{0}:wpsCheckBox>");
					} else if (attribType != null) {
						data[0] = Boxer.Box(true);
					}
				}

				if (toolboxBitmapAttributeType == null) {
					toolboxBitmapAttributeType = Type
							.GetTypeFromHandle(java.lang.Class
									.forName(TypeUtils
											.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
				}

				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(toolboxBitmapAttributeType))) {
					if (!isDefined) {
						// CheckBox's Type is looked up only when a bitmap attribute is actually
						// built.
						if (checkBoxType == null) {
							checkBoxType = Type
									.GetTypeFromHandle(java.lang.Class
											.forName(TypeUtils
													.getJavaClassName("System.Web.UI.WebControls.CheckBox")));
						}
						// The bitmap comes from the base CheckBox type rather than from
						// wpsCheckBox.
						data[1] = createToolboxBitmapAttribute(Type
								.GetTypeFromHandle(checkBoxType));
					} else if (attribType != null) {
						data[0] = Boxer.Box(true);
					}
				}

				return data;

			} catch (Throwable t) {
				// Any throwable, checked or not, leaves the method through rethrow without
				// wrapping.
				throw rethrow(t);
			}
		}

		public wpsCheckBoxAttrib(ITypeable impl) {
			super(impl);
		}

		public static wpsCheckBoxAttrib createAttrib() {
			return new wpsCheckBoxAttrib();
		}

		public static ToolboxDataAttribute createToolboxDataAttribute(String data) {
			return new ToolboxDataAttribute(data);
		}

		public static ToolboxBitmapAttribute createToolboxBitmapAttribute(
				Type data) {
			return new ToolboxBitmapAttribute(data);
		}

		// Rethrows any throwable unchanged without declaring checked exceptions
		private static <T extends Throwable> RuntimeException rethrow(
				Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
