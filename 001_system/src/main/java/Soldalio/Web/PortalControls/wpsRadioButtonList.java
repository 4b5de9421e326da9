/*
 * Pairs the RadioButtonList web control with a nested TypeInfo descriptor for runtime type
 * queries. _GetType loads the control's Class once and hands back the descriptor singleton only
 * when the instance's class is exactly wpsRadioButtonList. The descriptor records type and
 * constructor data. It also creates toolbox attributes on request: a bitmap attribute based on the
 * plain RadioButtonList type, and a markup template that uses the same compact radio button CSS
 * class as the single radio button control. Resolved attribute types live in static caches.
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
import system.Web.UI.WebControls.RadioButtonList;

@SuppressWarnings("serial")
public class wpsRadioButtonList extends RadioButtonList implements Cloneable, ITypeableImplementable {

	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	
	
	/**
	 * Subclasses fail the exact class comparison and get null. A failed class lookup propagates as
	 * ClassNotFoundException.
	 */
	public  Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsRadioButtonList");
		}
		return ((thisClass == this.getClass()) ? wpsRadioButtonListAttrib._INSTANCE : null);
	}


	public wpsRadioButtonList() {
	}

	
	public wpsRadioButtonList(ITypeable delegatingObject) {
		super(delegatingObject);
	}


	/**
	 * Descriptor for wpsRadioButtonList, exposed through one shared instance.
	 */
	public static class wpsRadioButtonListAttrib extends TypeInfo implements Cloneable {

		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		/**
		 * Created when the nested class initializes, so every _GetType call on a plain instance
		 * returns this object.
		 */
		public static final wpsRadioButtonListAttrib _INSTANCE = createInstance();

		public static wpsRadioButtonListAttrib createInstance() {
			return new wpsRadioButtonListAttrib();
		}

		public wpsRadioButtonListAttrib(ITypeable delegatingObject) {
			super(delegatingObject);
		}

		public wpsRadioButtonListAttrib() {
		}


		public void createTypeData() {
			addTypeData("Soldalio.Web.PortalControls.wpsRadioButtonList", "PortalControls", 1048577, "wpsRadioButtonList");
		}

		public void createFieldData() {
		}

		public void createConstructorData() {
			// One constructor is described; its single parameter slot is null.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createMethodData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}


		/**
		 * Slot 0 gets the bitmap attribute and slot 1 the markup template, each only when t is
		 * assignable from that attribute type and isDefined is false. With isDefined true, a match
		 * in either check writes a boxed true to slot 0. Slots that match nothing stay null, and a
		 * null t throws on the first IsAssignableFrom. Example: the bitmap attribute type with
		 * isDefined false yields {bitmap attribute for RadioButtonList, null}.
		 */
		public Object[] wpsRadioButtonList(Type t, boolean isDefined) {
			try {
				Object[] attributes = new Object[2];
				// Resolved through TypeUtils and Class.forName only while this static field is
				// null.
				if (toolboxBitmapAttributeType == null)
				 toolboxBitmapAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
							
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxBitmapAttributeType)))
					if (!isDefined) {
						// Looked up lazily, only on the path that builds the bitmap attribute.
						if (radioButtonListType == null)
						 radioButtonListType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.RadioButtonList")));
					
						attributes[0] = createToolboxBitmapAttribute(Type.GetTypeFromHandle(radioButtonListType));
					} else if (t != null)
						attributes[0] = Boxer.Box(true);

				
				if (toolboxDataAttributeType == null)
				 toolboxDataAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
				
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxDataAttributeType)))
					if (!isDefined)
						attributes[1] = createToolboxDataAttribute("<{0}:wpsRadioButtonList runat=server CssClass=\"wpsCompactRadioButton\"></{0}:wpsRadioButtonList>");
					else if (t != null)
						attributes[0] = Boxer.Box(true);
				
				return attributes;
			} catch (Throwable thrown) {
				// Propagates the caught throwable unchanged to the caller.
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
		 * Static caches shared by every caller, each set once its lookup first succeeds.
		 */
		private static Type toolboxBitmapAttributeType;
		private static Type radioButtonListType;
		private static Type toolboxDataAttributeType;
	}

	/**
	 * Caches the control's own Class after the first _GetType call.
	 */
	private static Class thisClass;
}
