/*
 * Declares a service that returns a resource reader or a resource writer for a given culture. The
 * nested TypeInfo subclass overrides the create*Data hooks of clr.compiler.TypeInfo to record both
 * method signatures and the type name. It records no constructors, properties, events or fields.
 * One instance of it is built eagerly into _INSTANCE.
 */
package system.ComponentModel.Design;

public interface IResourceService
extends clr.compiler.ITypeable  {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public system.Resources.IResourceReader GetResourceReader( system.Globalization.CultureInfo info);
	public system.Resources.IResourceWriter GetResourceWriter( system.Globalization.CultureInfo info);

	public static class IResourceServiceAttrib
	extends clr.compiler.TypeInfo
	implements java.lang.Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built when the nested class initializes, through the static factory at the bottom of the
		 * class.
		 */
		public static final IResourceServiceAttrib _INSTANCE = __CreateClass__0x00000000();

		public IResourceServiceAttrib() { super(); }

		public void createMethodData() {
			// Each ParameterInfo array holds the unnamed return type at index 0 and the parameters
			// from position 1 on, so a one-parameter method needs length 2.
			system.Reflection.ParameterInfo[] getResourceReaderParamInfo = new system.Reflection.ParameterInfo[2];
			getResourceReaderParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Resources.IResourceReader",0,0);
			getResourceReaderParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("info","System.Globalization.CultureInfo",1,0);
			addMethodData("GetResourceReader",null,1478,0,null,null,getResourceReaderParamInfo);
			// A fresh array is allocated rather than overwriting the one just handed to
			// addMethodData, so the two signatures never share entries.
			getResourceReaderParamInfo = new system.Reflection.ParameterInfo[2];
			getResourceReaderParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Resources.IResourceWriter",0,0);
			getResourceReaderParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("info","System.Globalization.CultureInfo",1,0);
			addMethodData("GetResourceWriter",null,1478,0,null,null,getResourceReaderParamInfo);
		}

		/**
		 * This interface has nothing of these kinds to record, so the constructor, property, event
		 * and field hooks stay empty.
		 */
		public void createConstructorData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			// The last argument is null here, and this class declares no attribute-query method.
			addTypeData("System.ComponentModel.Design.IResourceService","System",161,null);
		}

		public static IResourceServiceAttrib __CreateClass__0x00000000() { return new IResourceServiceAttrib(); }
		public IResourceServiceAttrib(clr.compiler.ITypeable typeable) { super(typeable); }
	}	// System.ComponentModel.Design.IResourceService$IResourceServiceAttrib
}	// System.ComponentModel.Design.IResourceService
