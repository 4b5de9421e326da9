/*
 * Declares a CheckBoxList subclass with no behaviour of its own; its nested wpsCheckBoxListAttrib
 * supplies runtime and designer metadata. _GetType returns the shared wpsCheckBoxListAttrib only
 * for exact wpsCheckBoxList objects. That class registers a parameterless constructor and the type
 * identity. Its attribute query returns toolbox markup with CssClass wpsCompactCheckBox, the same
 * class wpsCheckBox uses, and a toolbox bitmap taken from CheckBoxList.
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
import system.Web.UI.WebControls.CheckBoxList;

/**
 * wpsCheckBoxList is CheckBoxList with wps css class and toolbox data
 */
public class wpsCheckBoxList extends CheckBoxList implements
		ITypeableImplementable, Cloneable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Identity comparison with the cached class, so an instance of a subclass receives null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsCheckBoxList");
		if (thisClass != getClass())
			return null;
		return wpsCheckBoxListAttrib._INSTANCE;
	}

	/**
	 * default constructor
	 */
	public wpsCheckBoxList() {
	}

	public wpsCheckBoxList(ITypeable impl) {
		super(impl);
	}

	/**
	 * Apart from the parameterless constructor and the type identity, nothing is registered; the
	 * method, property, event and field builders are empty.
	 */
	public static class wpsCheckBoxListAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final wpsCheckBoxListAttrib _INSTANCE = wpsCheckBoxListAttrib
				.createAttrib();
		/**
		 * Each cached Type is resolved on first need through TypeUtils' name mapping and then
		 * reused; the fills are not synchronized.
		 */
		private static Type toolboxDataAttributeType;
		private static Type toolboxBitmapAttributeType;
		private static Type checkBoxListType;

		public wpsCheckBoxListAttrib() {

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
			typeName = "Soldalio.Web.PortalControls.wpsCheckBoxList";
			assemblyName = "PortalControls";
			shortName = "wpsCheckBoxList";
			attributes = 1048577;
			addTypeData(typeName, assemblyName, attributes, shortName);
		}

		/**
		 * Same layout as wpsCheckBox: with isDefined false, slot 0 holds the ToolboxDataAttribute and
		 * slot 1 holds the ToolboxBitmapAttribute. Unmatched slots stay null.
		 */
		public Object[] wpsCheckBoxList(Type attribType, boolean isDefined) {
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
						// {0} in the template is the tag prefix the designer supplies when placing
						// the control.
						data[0] = createToolboxDataAttribute("<{0}:wpsCheckBoxList runat=server CssClass=\"wpsCompactCheckBox\"></{0}:wpsCheckBoxList>");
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
						// CheckBoxList's Type is looked up only when a bitmap attribute is
						// actually built.
						if (checkBoxListType == null) {
							checkBoxListType = Type
									.GetTypeFromHandle(java.lang.Class
											.forName(TypeUtils
													.getJavaClassName("System.Web.UI.WebControls.CheckBoxList")));
						}
						// The bitmap comes from the base CheckBoxList type rather than from
						// wpsCheckBoxList.
						data[1] = createToolboxBitmapAttribute(Type
								.GetTypeFromHandle(checkBoxListType));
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

		public wpsCheckBoxListAttrib(ITypeable impl) {
			super(impl);
		}

		public static wpsCheckBoxListAttrib createAttrib() {
			return new wpsCheckBoxListAttrib();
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
