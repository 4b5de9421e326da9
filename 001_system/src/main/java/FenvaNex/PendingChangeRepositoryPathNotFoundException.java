/*
 * Exception that stores one path string and builds its message text from that path each time the
 * message is requested. The nested metadata class registers getMessage under the runtime name
 * get_Message, exposes it as the read-only Message property, and records the _badPath field and
 * the string constructor. _GetType returns that metadata only for objects of exactly this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class PendingChangeRepositoryPathNotFoundException extends system.Exception implements Cloneable, ITypeableImplementable
{
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Set only by the string constructor; the ITypeable constructor leaves it null.
	 */
	private String _badPath;
	public String getMessage()
	{
		// The message is rebuilt on every call, so a path of $/a/b.txt yields: The path
		// "$/a/b.txt" does not exist.
		return StringStaticWrapper.Concat("The path \"", this._badPath, "\" does not exist.");
	}
	
	public PendingChangeRepositoryPathNotFoundException(String badPath)
	{
		this._badPath = badPath;
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (PendingChangeRepositoryPathNotFoundException.thisClass == null)
		{
			PendingChangeRepositoryPathNotFoundException.thisClass = Class.forName("FenvaNex.PendingChangeRepositoryPathNotFoundException");
		}
		// An exact class match is required, so a subclass receives null.
		boolean flag = PendingChangeRepositoryPathNotFoundException.thisClass == this.getClass();
		return flag ? FenvaNex.PendingChangeRepositoryPathNotFoundException.PendingChangeRepositoryPathNotFoundExceptionAttrib._INSTANCE : null;
	}
	
	public PendingChangeRepositoryPathNotFoundException(ITypeable typeable)
	{
		super(typeable);
	}
	
	public static class PendingChangeRepositoryPathNotFoundExceptionAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final FenvaNex.PendingChangeRepositoryPathNotFoundException.PendingChangeRepositoryPathNotFoundExceptionAttrib _INSTANCE = createClass();
		
		public PendingChangeRepositoryPathNotFoundExceptionAttrib()
		{
		}
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[1];
			// Slot 0 describes the return value: a nameless System.String at position 0, with no
			// parameters after it.
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			// The second argument names the Java method that implements get_Message; sibling
			// registrations pass null there when the two names match.
			addMethodData("get_Message", "getMessage", 0x8C6, 0x0, null, null, parameters);
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[2];
			// Slot 0 stays empty for the constructor; badPath is described at index and position
			// 1.
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("badPath", "System.String", 1, 0);
			addConstructorData(".ctor", 0x1886, 0x0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
			// Binds the Message property to the get_Message accessor registered in
			// createMethodData; no setter is given.
			addPropertyData("Message", "System.String", 0x0, "get_Message", null, null, null);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			addFieldData("_badPath", "System.String", 0x1, null);
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.PendingChangeRepositoryPathNotFoundException", "FenvaNex", 0x100001, null);
		}
		
		public PendingChangeRepositoryPathNotFoundExceptionAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.PendingChangeRepositoryPathNotFoundException.PendingChangeRepositoryPathNotFoundExceptionAttrib createClass()
		{
			return new PendingChangeRepositoryPathNotFoundExceptionAttrib();
		}
	}
}
