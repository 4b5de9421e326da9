/*
 * Declares a Button subclass with no behaviour of its own; its nested wpsButtonAttrib supplies the
 * metadata the runtime and the page designer read. _GetType returns the one shared wpsButtonAttrib
 * for exact wpsButton objects. That class registers only a parameterless constructor and the type
 * identity. It answers attribute queries with a toolbox bitmap taken from Button and with toolbox
 * markup that sets Text to Button and CssClass to portlet-form-button.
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
import system.Web.UI.WebControls.Button;

/**
 * <p>
 * <code>wpsButton</code> is a <code>Button</code> control with wps css class
 * and toolbox bitmap
 * </p>
 */
public class wpsButton extends Button implements
		ITypeableImplementable, Cloneable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * The identity comparison means an instance of a subclass of wpsButton gets null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsButton");
		if (thisClass != getClass())
			return null;
		return wpsButtonAttrib._INSTANCE;
	}

	/**
	 * Default constructor
	 */
	public wpsButton() {
	}

	public wpsButton(ITypeable impl) {
		super(impl);
	}

	/**
	 * Method, property, event and field data are left empty, so nothing beyond the constructor and
	 * the type identity is registered for this type.
	 */
	public static class wpsButtonAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final wpsButtonAttrib _INSTANCE = wpsButtonAttrib
				.createAttrib();

		/**
		 * These three Type caches are each filled on the first query that needs them and reused
		 * afterwards; the fills are not synchronized.
		 */
		private static Type toolboxBitmapAttributeType;
		private static Type toolboxDataAttributeType;
		private static Type buttonType;

		public wpsButtonAttrib() {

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
			typeName = "Soldalio.Web.PortalControls.wpsButton";
			assemblyName = "PortalControls";
			shortName = "wpsButton";
			attributes = 1048577;
			addTypeData(typeName, assemblyName, attributes, shortName);
		}

		/**
		 * Returns two slots for the designer. With isDefined false, slot 0 gets a
		 * ToolboxBitmapAttribute and slot 1 gets a ToolboxDataAttribute, each only when attribType
		 * covers that attribute type. Unmatched slots stay null.
		 */
		public Object[] wpsButton(Type attribType, boolean isDefined) {
			try {

				Object[] data = null;
				data = new Object[2];

				if (toolboxBitmapAttributeType == null) {
					toolboxBitmapAttributeType = Type
							.GetTypeFromHandle(java.lang.Class
									.forName(TypeUtils
											.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
				}

				// A null attribType throws here, and the catch rethrows it unchanged.
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(toolboxBitmapAttributeType))) {
					if (!isDefined) {
						if (buttonType == null) {
							// buttonType is looked up only when a bitmap attribute is actually
							// built.
							buttonType = Type
									.GetTypeFromHandle(java.lang.Class
											.forName(TypeUtils
													.getJavaClassName("System.Web.UI.WebControls.Button")));
						}
						// The bitmap comes from the base Button type, not from wpsButton.
						data[0] = createToolboxBitmapAttribute(Type
								.GetTypeFromHandle(buttonType));
					} else if (attribType != null) {
						data[0] = Boxer.Box(true);
					}
				}

				if (toolboxDataAttributeType == null) {
					toolboxDataAttributeType = Type
							.GetTypeFromHandle(java.lang.Class
									.forName(TypeUtils
											.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
				}

				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(toolboxDataAttributeType))) {
					if (!isDefined) {
						// In the template, {0} is the tag prefix the designer puts in when it
						// places the control on a page.
						data[1] = createToolboxDataAttribute("<{0}:wpsButton runat=server Text=\"Button\" CssClass=\"portlet-form-button\"></{0}:wpsButton>");
					} else if (attribType != null) {
						data[0] = Boxer.Box(true);
					}
				}

				return data;

			} catch (Throwable t) {
				// Failed class lookups and other errors leave through rethrow without being
				// wrapped.
				throw rethrow(t);
			}
		}

		public wpsButtonAttrib(ITypeable impl) {
			super(impl);
		}

		public static wpsButtonAttrib createAttrib() {
			return new wpsButtonAttrib();
		}

		public static ToolboxBitmapAttribute createToolboxBitmapAttribute(
				Type data) {
			return new ToolboxBitmapAttribute(data);
		}

		public static ToolboxDataAttribute createToolboxDataAttribute(String data) {
			return new ToolboxDataAttribute(data);
		}

		// Rethrows any throwable unchanged without declaring checked exceptions
		private static <T extends Throwable> RuntimeException rethrow(
				Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
