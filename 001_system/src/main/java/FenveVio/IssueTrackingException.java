/*
 * Carries an integer status code alongside the message and cause of an application exception, so
 * callers can tell kinds of error apart by number. Every public constructor sets the code, and
 * set_StatusCode can change it after construction. The nested IssueTrackingExceptionAttrib
 * registers the StatusCode property, its two accessors, the four public constructors and the
 * protected field with the reflection layer. _GetType returns that metadata only for this exact
 * class.
 */
package FenveVio;

public class IssueTrackingException extends system.ApplicationException implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
		/**
		 * Protected so subclasses can assign it directly; the ITypeable constructor never sets it,
		 * so it stays 0 there.
		 */
		protected int _nStatusCode;
		/* Status code to indicate type of error. */
		public int get_StatusCode () {
			return _nStatusCode;
		}
		public void set_StatusCode (int value) {
			_nStatusCode = value;
		}
		public IssueTrackingException (int nStatusCode) {
			super();
			_nStatusCode = nStatusCode;
		}
		/**
		 * Passes an empty message together with the cause, so the status code and the wrapped
		 * exception carry the error detail.
		 */
		public IssueTrackingException (int nStatusCode, Throwable e) {
			super(clr.System.StringStaticWrapper.Empty, e);
			_nStatusCode = nStatusCode;
		}
		public IssueTrackingException (String strMessage, int nStatusCode) {
			super(strMessage);
			_nStatusCode = nStatusCode;
		}
		public IssueTrackingException (String strMessage, int nStatusCode, Throwable e) {
			super(strMessage, e);
			_nStatusCode = nStatusCode;
		}
		/**
		 * Builds an instance for the type system without a status code, so _nStatusCode keeps its
		 * default of 0.
		 */
		public IssueTrackingException (clr.compiler.ITypeable typeable) {
			super(typeable);
		}
		private static java.lang.Class thisClass = null;
		/**
		 * A subclass of this exception gets null here, because the cached Class must equal
		 * getClass() exactly.
		 */
		public system.Type _GetType () throws java.lang.ClassNotFoundException {
			if (thisClass == null)
				thisClass = java.lang.Class.forName("FenveVio.IssueTrackingException");
			if (thisClass == getClass())
				return FenveVio.IssueTrackingException.IssueTrackingExceptionAttrib._INSTANCE;
			return null;
		}
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static class IssueTrackingExceptionAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			public static final IssueTrackingExceptionAttrib _INSTANCE = createInstance();
			public IssueTrackingExceptionAttrib () {
				super();
			}
			public void createMethodData () {
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
					addMethodData("get_StatusCode", null, 2182, 0,
						null, null, pArgs);
				}
				{
					// The setter entry leaves slot 0, the return slot, null and describes its
					// single value argument in slot 1.
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
					addMethodData("set_StatusCode", null, 2182, 0,
						null, null, pArgs);
				}
			}
			public void createConstructorData () {
				{
					// These entries follow the four public Java constructors in order, each
					// leaving slot 0 null and listing its parameters from slot 1; the Throwable
					// arguments are described as System.Exception.
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 1, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[3];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 1, 0);
					pArgs[2] = clr.compiler.TypeInfo.createParameterInfo("e", "System.Exception", 2, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[3];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("strMessage", "System.String", 1, 0);
					pArgs[2] = clr.compiler.TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 2, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[4];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("strMessage", "System.String", 1, 0);
					pArgs[2] = clr.compiler.TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 2, 0);
					pArgs[3] = clr.compiler.TypeInfo.createParameterInfo("e", "System.Exception", 3, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
			}
			public void createPropertyData () {
				// StatusCode names both get_StatusCode and set_StatusCode, so reflection can read
				// and write it.
				addPropertyData("StatusCode", "System.Int32", 0, "get_StatusCode", "set_StatusCode", null, null);
			}
			public void createEventData () {
			}
			public void createFieldData () {
				addFieldData("_nStatusCode", "System.Int32", 4, null);
			}
			public void createTypeData () {
				addTypeData("FenveVio.IssueTrackingException", "DragnetLib", 1048577, null);
			}
			public IssueTrackingExceptionAttrib (clr.compiler.ITypeable typeable) {
				super(typeable);
			}
			public static IssueTrackingExceptionAttrib createInstance () {
				return new IssueTrackingExceptionAttrib();
			}
		}
	}
