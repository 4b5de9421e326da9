/*
 * Adds a nested TypeInfo descriptor to the ListBox web control so that type queries resolve to a
 * shared object. _GetType loads the control's Class lazily and returns that descriptor only when
 * the receiver's class is exactly wpsListBox. The descriptor registers type and constructor data.
 * It also produces toolbox attributes: a markup template with a monospaced field CSS class, and a
 * bitmap attribute based on the base ListBox type. Attribute types are resolved from .NET names
 * once and cached statically.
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
import system.Web.UI.WebControls.ListBox;

@SuppressWarnings("serial")
public class wpsListBox extends ListBox implements Cloneable, ITypeableImplementable {

	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	

	/**
	 * A subclass instance fails the identity comparison and receives null. ClassNotFoundException
	 * passes straight to the caller.
	 */
	public  Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsListBox");
		}
		return ((thisClass == this.getClass()) ? wpsListBoxAttrib._INSTANCE : null);
	}


	public wpsListBox() {
	}

	
	public wpsListBox(ITypeable delegatingObject) {
		super(delegatingObject);
	}

	/**
	 * Descriptor for wpsListBox with one eagerly built shared instance.
	 */
	public static class wpsListBoxAttrib extends TypeInfo implements Cloneable {

		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		/**
		 * Initialized with the nested class, so all _GetType calls share this instance.
		 */
		public static final wpsListBoxAttrib _INSTANCE = createInstance();
		
		public static wpsListBoxAttrib createInstance() {
			return new wpsListBoxAttrib();
		}

		public wpsListBoxAttrib(ITypeable delegatingObject) {
			super(delegatingObject);
		}

		public wpsListBoxAttrib() {
		}


		public void createTypeData() {
			addTypeData("Soldalio.Web.PortalControls.wpsListBox", "PortalControls", 1048577, "wpsListBox");
		}

		public void createFieldData() {
		}

		public void createConstructorData() {
			// One constructor entry, with a single null parameter slot.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createMethodData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}


		/**
		 * The markup template goes to slot 0 and the bitmap attribute to slot 1, each when t is
		 * assignable from its attribute type and isDefined is false. If isDefined is true, a match
		 * in either check stores a boxed true in slot 0. Unmatched slots stay null, and a null t
		 * throws on the first IsAssignableFrom call. Example: the bitmap attribute type with
		 * isDefined false gives {null, bitmap attribute for ListBox}.
		 */
		public Object[] wpsListBox(Type t, boolean isDefined) {
			try {
				Object[] attributes = new Object[2];
				// Resolved once via TypeUtils and Class.forName, then reused for the rest of the
				// program.
				if (toolboxDataAttributeType == null)
				toolboxDataAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
							
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxDataAttributeType)))
					if (!isDefined)
						attributes[0] = createToolboxDataAttribute("<{0}:wpsListBox runat=server CssClass=\"wpsFieldMonospaced\"></{0}:wpsListBox>");
					else if (t != null)
						attributes[0] = Boxer.Box(true);

				
				if (toolboxBitmapAttributeType == null)
				 toolboxBitmapAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
				
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxBitmapAttributeType)))
					if (!isDefined) {
						// Loaded only on the bitmap path, and only the first time that path runs.
						if (listBoxType == null)
						 listBoxType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.ListBox")));
						
						attributes[1] = createToolboxBitmapAttribute(Type.GetTypeFromHandle(listBoxType));			
					} else if (t != null)
						attributes[0] = Boxer.Box(true);
				
				return attributes;
			} catch (Throwable thrown) {
				// Lets checked lookup failures escape without being declared or wrapped.
				throw sneakyThrow(thrown);
			}
		}

		
		@SuppressWarnings("unchecked")
		public static ToolboxDataAttribute createToolboxDataAttribute(String dut) {
		    return new ToolboxDataAttribute(dut);
		}

		@SuppressWarnings("unchecked")
		public static ToolboxBitmapAttribute createToolboxBitmapAttribute(Type type) {
		    return new ToolboxBitmapAttribute(type);
		}

		// Rethrows checked exceptions (e.g. ClassNotFoundException) without declaring them.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
		
		
		/**
		 * Lazily filled type caches shared across all instances.
		 */
		private static Type toolboxDataAttributeType;
		private static Type toolboxBitmapAttributeType;
		private static Type listBoxType;
	}

	/**
	 * Set by the first _GetType call to the control's own Class.
	 */
	private static Class thisClass;
}
