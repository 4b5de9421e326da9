/*
 * Extends the Label web control with a nested TypeInfo descriptor that runtime type queries
 * resolve to. _GetType resolves the control's Class once and returns the shared descriptor only
 * for an exact wpsLabel, not a subclass. The descriptor registers type and constructor data. It
 * also answers attribute queries by building a toolbox markup template and a bitmap attribute
 * based on the plain Label type. The attribute types it compares against are looked up by name on
 * first need and kept in static fields.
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
import system.Web.UI.WebControls.Label;

@SuppressWarnings("serial")
public class wpsLabel extends Label implements Cloneable, ITypeableImplementable {

	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	

	/**
	 * Yields null for any subclass because the runtime class must be identical to wpsLabel. A
	 * failed class lookup surfaces as ClassNotFoundException.
	 */
	public  Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsLabel");
		}
		return ((thisClass == this.getClass()) ? wpsLabelAttrib._INSTANCE : null);
	}


	public wpsLabel() {
	}

	
	public wpsLabel(ITypeable delegatingObject) {
		super(delegatingObject);
	}

	/**
	 * Descriptor for wpsLabel, kept as one shared instance.
	 */
	public static class wpsLabelAttrib extends TypeInfo implements Cloneable {

		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		/**
		 * Created during class initialization, so _GetType always returns this one object for a
		 * plain wpsLabel.
		 */
		public static final wpsLabelAttrib _INSTANCE = createInstance();
		
		public static wpsLabelAttrib createInstance() {
			return new wpsLabelAttrib();
		}

		public wpsLabelAttrib(ITypeable delegatingObject) {
			super(delegatingObject);
		}

		public wpsLabelAttrib() {
		}


		public void createTypeData() {
			addTypeData("Soldalio.Web.PortalControls.wpsLabel", "PortalControls", 1048577, "wpsLabel");
		}

		public void createFieldData() {
		}

		public void createConstructorData() {
			// Records a single constructor whose one-slot parameter array holds null.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createMethodData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}
		
		/**
		 * The order differs from some sibling controls: the markup template fills slot 0 and the
		 * bitmap attribute fills slot 1. Each is filled only when t is assignable from that
		 * attribute type and isDefined is false. With isDefined true, either matching check writes
		 * a boxed true into slot 0. Example: t set to the data attribute type with isDefined false
		 * gives {template, null}.
		 */
		public Object[] wpsLabel(Type t, boolean isDefined) {
			try {
				Object[] attributes = new Object[2];			
				// The name lookup through TypeUtils and Class.forName runs only until this static
				// cache is set.
				if (toolboxDataAttributeType == null)
				 toolboxDataAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
							
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxDataAttributeType)))
					if (!isDefined)
						attributes[0] = createToolboxDataAttribute("<{0}:wpsLabel runat=server CssClass=\"portlet-form-field-label\">Label</{0}:wpsLabel>");
					else if (t != null)
						attributes[0] = Boxer.Box(true);

				
				if (toolboxBitmapAttributeType == null)
				 toolboxBitmapAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
				
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxBitmapAttributeType)))
					if (!isDefined) {
						// Cached separately, so the Label base type is resolved only when a bitmap
						// attribute is actually built.
						if (labelType == null)
						 labelType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.Label")));
						
						attributes[1] = createToolboxBitmapAttribute(Type.GetTypeFromHandle(labelType));			
					} else if (t != null)
						attributes[0] = Boxer.Box(true);
				
				return attributes;
			} catch (Throwable thrown) {
				// Any throwable, checked or not, leaves this method unwrapped.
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
		 * Static caches shared by all callers; each stays null until its lookup first succeeds.
		 */
		private static Type toolboxDataAttributeType;
		private static Type toolboxBitmapAttributeType;
		private static Type labelType;
	}

	/**
	 * Holds the control's own Class once _GetType has loaded it.
	 */
	private static Class thisClass;
}
