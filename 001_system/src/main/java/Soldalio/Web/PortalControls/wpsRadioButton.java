/*
 * Gives the RadioButton web control a nested TypeInfo descriptor that its runtime type queries
 * return. _GetType looks up the control's Class on first call and returns the shared descriptor
 * only for an exact wpsRadioButton. The descriptor records type and constructor information. It
 * also assembles toolbox attributes: a bitmap attribute tied to the base RadioButton type, and a
 * markup template applying a compact radio button CSS class. The attribute types are found by name
 * once and cached in static fields.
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
import system.Web.UI.WebControls.RadioButton;

@SuppressWarnings("serial")
public class wpsRadioButton extends RadioButton implements Cloneable, ITypeableImplementable {

	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	

	/**
	 * Because the comparison is against this exact class, a subclass receives null. A class that
	 * cannot be found raises ClassNotFoundException.
	 */
	public  Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsRadioButton");
		}
		return ((thisClass == this.getClass()) ? wpsRadioButtonAttrib._INSTANCE : null);
	}


	public wpsRadioButton() {
	}

	
	public wpsRadioButton(ITypeable delegatingObject) {
		super(delegatingObject);
	}


	/**
	 * Descriptor for wpsRadioButton; a single instance serves all callers.
	 */
	public static class wpsRadioButtonAttrib extends TypeInfo implements Cloneable {

		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		/**
		 * Built at class initialization, so _GetType returns the same object on every call for a
		 * plain wpsRadioButton.
		 */
		public static final wpsRadioButtonAttrib _INSTANCE = createInstance();

		
		public static wpsRadioButtonAttrib createInstance() {
			return new wpsRadioButtonAttrib();
		}

		public wpsRadioButtonAttrib(ITypeable delegatingObject) {
			super(delegatingObject);
		}

		public wpsRadioButtonAttrib() {
		}


		public void createTypeData() {
			addTypeData("Soldalio.Web.PortalControls.wpsRadioButton", "PortalControls", 1048577, "wpsRadioButton");
		}

		public void createFieldData() {
		}

		public void createConstructorData() {
			// Registers one constructor, with a one-element parameter array holding null.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createMethodData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}


		/**
		 * Slot 0 takes the bitmap attribute and slot 1 the markup template, each only if t is
		 * assignable from that attribute type and isDefined is false. When isDefined is true, a
		 * matching check puts a boxed true in slot 0. Other slots remain null, and a null t throws
		 * at the first IsAssignableFrom. Example: t equal to the data attribute type with
		 * isDefined false returns {null, template}.
		 */
		public Object[] wpsRadioButton(Type t, boolean isDefined) {
			try {
				Object[] attributes = new Object[2];
				// Cached after the first TypeUtils and Class.forName lookup, so later calls skip
				// the name resolution.
				if (toolboxBitmapAttributeType == null)
				 toolboxBitmapAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
							
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxBitmapAttributeType)))
					if (!isDefined) {
						// Resolved only when a bitmap attribute is about to be built.
						if (radioButtonType == null)
						 radioButtonType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.RadioButton")));
					
						attributes[0] = createToolboxBitmapAttribute(Type.GetTypeFromHandle(radioButtonType));
					} else if (t != null)
						attributes[0] = Boxer.Box(true);

				
				if (toolboxDataAttributeType == null)
				 toolboxDataAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
				
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxDataAttributeType)))
					if (!isDefined)
						attributes[1] = createToolboxDataAttribute("<{0}:wpsRadioButton runat=server CssClass=\"wpsCompactRadioButton\"></{0}:wpsRadioButton>");
					else if (t != null)
						attributes[0] = Boxer.Box(true);
				
				return attributes;
			} catch (Throwable thrown) {
				// Rethrows whatever was caught as is, including checked exceptions.
				throw sneakyThrow(thrown);
			}
		}

		@SuppressWarnings("unchecked")
		public static ToolboxBitmapAttribute createToolboxBitmapAttribute(Type type) {
		    return new ToolboxBitmapAttribute(type);
		}

		@SuppressWarnings("unchecked")
		public static ToolboxDataAttribute createToolboxDataAttribute(String dut) {
		    return new ToolboxDataAttribute(dut);
		}

		// Rethrows checked exceptions (e.g. ClassNotFoundException) without declaring them.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
		
		/**
		 * Each static cache stays null until its first lookup completes.
		 */
		private static Type toolboxBitmapAttributeType;
		private static Type radioButtonType;
		private static Type toolboxDataAttributeType;
	}

	/**
	 * Filled with the control's own Class on the first _GetType call.
	 */
	private static Class thisClass;
}
