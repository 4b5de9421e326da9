/*
 * Progress message whose format text is fetched from the ProgressMessages resources under the key
 * Aborted. The no-argument constructor passes 1 to the ProgressMessage constructor and then sets
 * the inherited _formatString. The nested metadata class registers that constructor and the type
 * name.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class ProgressMessageAborted extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	public ProgressMessageAborted(ITypeable typeable)
	{
		super(typeable);
	}
	
	public ProgressMessageAborted()
	{
		// The super call runs first, so the assignment below overrides any format string the base
		// constructor set.
		super(1);
		// Looked up each time an instance is created, not cached in this class.
		this._formatString = Resources.ProgressMessages.GetString("Aborted");
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (ProgressMessageAborted.thisClass == null)
		{
			ProgressMessageAborted.thisClass = Class.forName("FenvaNex.ProgressMessageAborted");
		}
		// Exact class comparison; a subclass instance gets null.
		boolean flag = ProgressMessageAborted.thisClass == this.getClass();
		return flag ? FenvaNex.ProgressMessageAborted.ProgressMessageAbortedAttrib._INSTANCE : null;
	}
	
	public static class ProgressMessageAbortedAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final FenvaNex.ProgressMessageAborted.ProgressMessageAbortedAttrib _INSTANCE = createClass();
		
		public ProgressMessageAbortedAttrib()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			// Length 1 holds only the empty return slot, which describes the parameterless
			// constructor.
			parameters = new system.Reflection.ParameterInfo[1];
			addConstructorData(".ctor", 0x1886, 0x0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.ProgressMessageAborted", "FenvaNex", 0x100001, null);
		}
		
		public ProgressMessageAbortedAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.ProgressMessageAborted.ProgressMessageAbortedAttrib createClass()
		{
			return new ProgressMessageAbortedAttrib();
		}
	}
}
