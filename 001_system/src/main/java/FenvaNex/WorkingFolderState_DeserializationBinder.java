/*
 * Maps serialized type names to runtime Type objects while working-folder state is deserialized.
 * BindToType compares typeName against five fixed names, caches each resolved Type in a static
 * field on first use, and returns null for any other name. assemblyName is not consulted. Any
 * exception raised while resolving is passed on unchanged through the rethrow helper.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationBinder;
import system.Type;

public final class WorkingFolderState_DeserializationBinder extends SerializationBinder implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	private static transient Class thisClass = null;

	/**
	 * One lazily filled cache per recognized name; each starts null and is set the first time that
	 * name is bound.
	 */
	private static transient Type hashtableType = null,arrayListType = null,workingFolderStateType = null,workingFolderFileInfoType = null,makeWritableType = null;

	public Type BindToType(String assemblyName, String typeName)
	{
		Throwable _$exception;
		try
		{
			Type tt,aToType;
			aToType = null;
			tt = null;
			// This test is not chained with else to the ones below. Because the five names are
			// distinct, a Hashtable match leaves every later comparison false, and aToType keeps
			// the Hashtable type.
			if (StringStaticWrapper.op_Equality(typeName, "System.Collections.Hashtable"))
			{
				if (hashtableType == null)
				{
					// TypeUtils.getJavaClassName turns the runtime name into a Java class name
					// that Class.forName loads. A missing class raises ClassNotFoundException,
					// which reaches the catch below.
					hashtableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.Hashtable")));
				}
				aToType = Type.GetTypeFromHandle(hashtableType);
			}
			if (StringStaticWrapper.op_Equality(typeName, "System.Collections.ArrayList"))
			{
				if (arrayListType == null)
				{
					arrayListType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.ArrayList")));
				}
				aToType = Type.GetTypeFromHandle(arrayListType);
			}
			else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.WorkingFolderState"))
			{
				if (workingFolderStateType == null)
				{
					workingFolderStateType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.WorkingFolderState")));
				}
				aToType = Type.GetTypeFromHandle(workingFolderStateType);
			}
			else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.WorkingFolderFileInfo"))
			{
				if (workingFolderFileInfoType == null)
				{
					workingFolderFileInfoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.WorkingFolderFileInfo")));
				}
				aToType = Type.GetTypeFromHandle(workingFolderFileInfoType);
			}
			else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.MakeWritableType"))
			{
				if (makeWritableType == null)
				{
					makeWritableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.MakeWritableType")));
				}
				aToType = Type.GetTypeFromHandle(makeWritableType);
			}
			// Stays null when typeName matches none of the five names, for example
			// "System.String".
			return aToType;
		}
		catch (Throwable throwable)
		{
			_$exception = throwable;
		}
		// The catch only stores the throwable, and rethrow sends it on as it is, without wrapping.
		throw rethrow(_$exception);
	}

	public WorkingFolderState_DeserializationBinder() 
	{
		super();
	}

	public Type _GetType() throws java.lang.ClassNotFoundException 
	{
		if (thisClass==null)
		{
			thisClass = Class.forName("FenvaNex.WorkingFolderState_DeserializationBinder");
		}
		// The class is final, so getClass always equals the cached class here and the metadata
		// singleton is returned.
		return ((thisClass != this.getClass()) ? null : WorkingFolderState_DeserializationBinderAttrib._INSTANCE);
	}

	public WorkingFolderState_DeserializationBinder(ITypeable forInit) 
	{
		super(forInit);
	}

	/**
	 * The cast to an unchecked type parameter lets checked exceptions such as
	 * ClassNotFoundException leave BindToType without a throws clause. The declared
	 * RuntimeException return is never produced; it only lets callers write throw.
	 */
	private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable ex) throws T
	{
		throw (T)ex;
	}
	static public class WorkingFolderState_DeserializationBinderAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final WorkingFolderState_DeserializationBinderAttrib _INSTANCE = createClass();

		public WorkingFolderState_DeserializationBinderAttrib()
		{
		}

		public WorkingFolderState_DeserializationBinderAttrib(ITypeable forInit)
		{
			super(forInit);
		}

		public static WorkingFolderState_DeserializationBinderAttrib createClass()
		{
			return (new WorkingFolderState_DeserializationBinderAttrib());
		}

		public void createMethodData()
		{
			Object[] aAttribs;
			aAttribs = null;
			ParameterInfo[] aParams = new ParameterInfo[3];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Type", 0, 0);
			aParams[1] = TypeInfo.createParameterInfo("assemblyName", "System.String", 1, 0);
			aParams[2] = TypeInfo.createParameterInfo("typeName", "System.String", 2, 0);
			// Publishes BindToType with slot 0 for the Type return and the two string parameters
			// at positions 1 and 2.
			addMethodData("BindToType", null, 198, 0, null, null, aParams);
		}

		public void createConstructorData()
		{
			Object[] aAttribs;
			aAttribs = null;
			ParameterInfo[] aParams = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, aParams);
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
			addTypeData("FenvaNex.WorkingFolderState_DeserializationBinder", "FenvaNex", 1048832, null);
		}

	}

}
