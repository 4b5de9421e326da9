/*
 * Wraps the DataList web control with a nested TypeInfo descriptor, so that runtime type queries
 * on it resolve to one shared descriptor object. _GetType loads the control's own Class on first
 * use and returns the descriptor singleton only when the receiver is exactly that class. The
 * descriptor records type and constructor data in its create methods. On request it also builds
 * the toolbox attributes: a bitmap attribute tied to the base DataList type and a markup template
 * carrying portal CSS classes. Attribute types are resolved by name once and cached in static
 * fields shared by all callers.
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
import system.Web.UI.WebControls.DataList;

@SuppressWarnings("serial")
public class wpsDataList extends DataList implements Cloneable, ITypeableImplementable {

	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	
	/**
	 * The identity check compares the runtime class with this exact class, so any subclass gets
	 * null here rather than this descriptor. If the class name cannot be loaded,
	 * ClassNotFoundException propagates and thisClass stays null.
	 */
	public  Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Soldalio.Web.PortalControls.wpsDataList");
		}
		return ((thisClass == this.getClass()) ? wpsDataListAttrib._INSTANCE : null);
	}


	public wpsDataList() {
	}

	
	public wpsDataList(ITypeable delegatingObject) {
		super(delegatingObject);
	}

	/**
	 * Describes wpsDataList; _GetType hands out its single shared instance.
	 */
	public static class wpsDataListAttrib extends TypeInfo implements Cloneable {

		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		/**
		 * Built eagerly when the nested class initializes, so every _GetType call on a plain
		 * wpsDataList returns this same object.
		 */
		public static final wpsDataListAttrib _INSTANCE = createInstance();

		public static wpsDataListAttrib createInstance() {
			return new wpsDataListAttrib();
		}

		public wpsDataListAttrib(ITypeable delegatingObject) {
			super(delegatingObject);
		}

		public wpsDataListAttrib() {
		}


		public void createTypeData() {
			addTypeData("Soldalio.Web.PortalControls.wpsDataList", "PortalControls", 1048577, "wpsDataList");
		}

		public void createFieldData() {
		}

		public void createConstructorData() {
			// Describes one constructor; its parameter array has one slot, left null.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createMethodData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		/**
		 * Slot 0 receives the bitmap attribute and slot 1 the markup template, each only when t is
		 * assignable from that attribute type and isDefined is false. When isDefined is true, a
		 * matching check writes a boxed true into slot 0 instead. Unmatched slots stay null, and a
		 * null t throws at the first IsAssignableFrom call. Example: t set to the bitmap attribute
		 * type with isDefined false yields {bitmap attribute for DataList, null}.
		 */
		public Object[] wpsDataList(Type t, boolean isDefined) {
			Object[] attributes = new Object[2];

			try {
				// The .NET name is mapped to a Java class name by TypeUtils. The result is cached,
				// so the Class.forName lookup repeats only while the field is still null.
				if (toolboxBitmapAttributeType == null)
				 toolboxBitmapAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
							
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxBitmapAttributeType)))
					if (!isDefined) {
						if (dataListType == null)
						 dataListType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.DataList")));
						
						attributes[0] = createToolboxBitmapAttribute(Type.GetTypeFromHandle(dataListType));
					}
					else if (t != null)
						attributes[0] = Boxer.Box(true);

				if (toolboxDataAttributeType == null)
				 toolboxDataAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
									
				if (t.IsAssignableFrom(Type.GetTypeFromHandle(toolboxDataAttributeType)))
					if (!isDefined)
					attributes[1] = createToolboxDataAttribute("<{0}:wpsDataList runat=server ColumnsCssClass=\"wpsPortletText\" GridLines=\"Horizontal\" CssClass=\"wpsTable\" HeaderStyle-CssClass=\"wpsTableHead\" ItemStyle-CssClass=\"wpsTableRow\" AlternatingItemStyle-CssClass=\"wpsTableShdRow\" SelectedItemStyle-CssClass=\"wpsTableSelectedRow\"></{0}:wpsDataList>");
				else if (t != null)
					attributes[0] = Boxer.Box(true);
				
				return attributes;
			} catch (Throwable thrown) {
				// Rethrows any failure unchanged, including a class that cannot be loaded, instead
				// of wrapping it.
				throw sneakyThrow(thrown);
			}			

		}

		
		@SuppressWarnings("unchecked")
		public static ToolboxBitmapAttribute createToolboxBitmapAttribute(Type type) {
		    return new ToolboxBitmapAttribute(type);
		}
		public static ToolboxDataAttribute createToolboxDataAttribute(String dut) {
		    return new ToolboxDataAttribute(dut);
		}

		// Rethrows checked exceptions (e.g. ClassNotFoundException) without declaring them.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		
		/**
		 * Each of these cached types stays null until its first successful lookup, after which
		 * every call reuses it.
		 */
		private static Type toolboxBitmapAttributeType;
		private static Type dataListType;
		private static Type toolboxDataAttributeType;
	}


	/**
	 * Caches the control's own Class, filled by the first _GetType call.
	 */
	private static Class thisClass;
}
