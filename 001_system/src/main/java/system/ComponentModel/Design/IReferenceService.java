/*
 * Declares the designer reference service, which maps between referenced objects, their components
 * and their names, and lists references overall or by base type. The nested
 * IReferenceServiceAttrib registers each method, including both GetReferences overloads, and the
 * type with the TypeInfo machinery. One descriptor is kept in _INSTANCE from class initialization
 * onward.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.IComponent;
import system.Reflection.ParameterInfo;
import system.Type;

public interface IReferenceService  extends ITypeable
{
	/**
	 * GetComponent, GetName and GetReference each take one argument and return one value, so each
	 * metadata entry is a two-slot array.
	 */
	public IComponent GetComponent(Object reference);

	public String GetName(Object reference);

	public Object GetReference(String name);

	public Object[] GetReferences();

	/**
	 * Overload of GetReferences. Both are registered under the same name and differ only in the
	 * baseType slot.
	 */
	public Object[] GetReferences(Type baseType);

	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IReferenceServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IReferenceServiceAttrib _INSTANCE = createInstance();

		public IReferenceServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// Slot 0 holds the result type with a null name. Slot 1 holds the parameter. For
			// example, GetComponent gives [IComponent result, reference: Object at position 1].
			ParameterInfo[] parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.IComponent", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("reference", "System.Object", 1, 0); 
			addMethodData("GetComponent", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("reference", "System.Object", 1, 0); 
			addMethodData("GetName", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0); 
			addMethodData("GetReference", null, 1478, (1478 & 0), null, null, parametersInfo);
			// The no-argument GetReferences fills only the Object[] result slot.
			parametersInfo = new ParameterInfo[1];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Object[]", 0, 0); 
			addMethodData("GetReferences", null, 1478, (1478 & 0), null, null, parametersInfo);
			// Same name and result as the previous entry. The extra baseType slot at position 1 is
			// all that separates the two.
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Object[]", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("baseType", "System.Type", 1, 0); 
			addMethodData("GetReferences", null, 1478, (1478 & 0), null, null, parametersInfo);
		}

		/**
		 * @see clr.compiler.TypeInfo#createConstructorData()
		 */
		@Override
		public void createConstructorData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createPropertyData()
		 */
		@Override
		public void createPropertyData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createEventData()
		 */
		@Override
		public void createEventData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createFieldData()
		 */
		@Override
		public void createFieldData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createTypeData()
		 */
		@Override
		public void createTypeData()
		{
			// A null fourth argument, as no attribute method is declared in this descriptor.
			addTypeData("System.ComponentModel.Design.IReferenceService", "System", 161, null);			
		}

		/**
		 * Passes the typeable object to the TypeInfo base; createInstance uses the no-argument
		 * constructor.
		 */
		public IReferenceServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		/**
		 * Called once, to initialize _INSTANCE during static initialization.
		 */
		public static IReferenceServiceAttrib createInstance()
		{
			return new IReferenceServiceAttrib();
		}

	}

}
