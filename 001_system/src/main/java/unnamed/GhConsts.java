/*
 * Holds sixteen string constants used as key and setting names, among them session, servlet,
 * class-loader and file-system-access entries. The nested GhConstsAttrib describes these constants
 * to the runtime. _GetType hands out the single shared descriptor, which lists every constant as a
 * System.String field with the same flag value.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class GhConsts  extends system.Object implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static final String SESSION_STATE="GH_SESSION_STATE";
	public static final String CLASS_LOADER="GH_ContextClassLoader";
	public static final String SERVLET_CONFIG="GH_ServletConfig";
	public static final String RESOURCE_LOADER="GH_ResourceLoader";
	public static final String APP_DOMAIN="AppDomain";
	public static final String Enable_Session_Persistency="EnableSessionPersistency";
	public static final String ASSEMBLIES_FILE="AssembliesXml";
	public static final String FILE_LIST_FILE="FileListXml";
	public static final String MAP_PATH_CACHE="MapPathCache";
	public static final String SERVLET_REQUEST="GH_ServletRequest";
	public static final String SERVLET_RESPONSE="GH_ServletResponse";
	public static final String CURRENT_SERVLET="GH_Servlet";
	public static final String GH_DESERIALIZER_CONST="GH_DeserializeWorkAround";
	public static final String FILESYSTEM_ACCESS="WebFileSystemAccess";
	public static final String ACCESS_FULL="Full";
	public static final String ACCESS_VIRTUAL="Virtual";

	public GhConsts() {
	}

	/**
	 * Holds the result of the class lookup in _GetType; it is filled on the first call and shared
	 * by all instances.
	 */
	private static Class thisClass;

	/**
	 * Returns the shared metadata only when the runtime class is exactly the class loaded under
	 * the name "unnamed.GhConsts". Subclasses get null. The lookup is kept after its first success, and
	 * ClassNotFoundException propagates when the name does not resolve.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) thisClass = Class.forName("unnamed.GhConsts");
		boolean using = (thisClass != this.getClass()) ? false:true;
		return using?GhConsts.GhConstsAttrib._INSTANCE:null;
	}

	public GhConsts(ITypeable typeable) {
		super(typeable);
	}
	
	public static class GhConstsAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Built once during class initialisation and returned by every matching _GetType call, so
		 * all GhConsts instances share one descriptor.
		 */
		public static final GhConstsAttrib _INSTANCE = GhConstsAttrib
				.__CreateClass__0x00000000();

		public GhConstsAttrib() {
			super();
		}

		/**
		 * Registers one field entry per constant declared above, by the same name and in the same
		 * order. A constant added to GhConsts needs a matching line here before the descriptor
		 * reports it.
		 */
		public void createFieldData() {
			this.addFieldData("SESSION_STATE",
					"System.String", 32854, null);
			this.addFieldData("CLASS_LOADER",
					"System.String", 32854, null);
			this.addFieldData("SERVLET_CONFIG",
					"System.String", 32854, null);
			this.addFieldData("RESOURCE_LOADER",
					"System.String", 32854, null);
			this.addFieldData("APP_DOMAIN",
					"System.String", 32854, null);
			this.addFieldData("Enable_Session_Persistency",
					"System.String", 32854, null);
			this.addFieldData("ASSEMBLIES_FILE",
					"System.String", 32854, null);
			this.addFieldData("FILE_LIST_FILE",
					"System.String", 32854, null);
			this.addFieldData("MAP_PATH_CACHE",
					"System.String", 32854, null);
			this.addFieldData("SERVLET_REQUEST",
					"System.String", 32854, null);
			this.addFieldData("SERVLET_RESPONSE",
					"System.String", 32854, null);
			this.addFieldData("CURRENT_SERVLET",
					"System.String", 32854, null);
			this.addFieldData("GH_DESERIALIZER_CONST",
					"System.String", 32854, null);
			this.addFieldData("FILESYSTEM_ACCESS",
					"System.String", 32854, null);
			this.addFieldData("ACCESS_FULL",
					"System.String", 32854, null);
			this.addFieldData("ACCESS_VIRTUAL",
					"System.String", 32854, null);
		}

		public static GhConstsAttrib __CreateClass__0x00000000() {
			return new GhConstsAttrib();
		}

		/**
		 * No property, event or method entries are registered, so the descriptor reports none of
		 * them.
		 */
		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createMethodData() {
		}

		/**
		 * Records the type name with the namespace string "System.Web" and a flag value; that
		 * namespace differs from the Java package.
		 */
		public void createTypeData() {
			this.addTypeData("GhConsts",
					"System.Web", 1048832, null);
		}

		/**
		 * Registers one constructor with no parameters. The one-slot array uses the layout in
		 * which slot 0 is reserved and parameters start at slot 1, so it holds nothing here.
		 */
		public void createConstructorData() {
			ParameterInfo[] params;
			params = new ParameterInfo[1];
			this.addConstructorData(".ctor",
					6278, 0, null, null, params);
		}

		public GhConstsAttrib(ITypeable typeable) {
			super(typeable);
		}
	}
}
