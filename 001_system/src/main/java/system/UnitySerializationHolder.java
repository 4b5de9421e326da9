/*
 * Serialization holder for the DBNull singleton and Type objects: addToSerializationInfo records
 * which kind it is plus a name and an assembly name, the protected constructor reads these back,
 * and GetRealObject turns them into the live object again.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.ObjectStreamException;
import java.io.Serializable;

import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.IObjectReference;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class UnitySerializationHolder implements ISerializable, Serializable, IObjectReference
{

	/**
	 * UnityType codes; GetRealObject switches on exactly these two.
	 */
	public static final int DBNULL = 2;
	public static final int TYPE = 4;
	
	private int _type;	
	private String m_assemblyName;
	private String m_data;

	public UnitySerializationHolder(ITypeable iTypeable){}
	
	protected UnitySerializationHolder(SerializationInfo info, StreamingContext context)
	{
		if (info == null) {throw new ArgumentNullException("info");}
		_type = info.GetInt32("UnityType");
		m_assemblyName = info.GetString("AssemblyName");
		m_data = info.GetString("Data");
	}

	public static void addToSerializationInfo(java.lang.Object obj, SerializationInfo info, StreamingContext context)
	{
		// Sets the record's type to this holder class so deserialization builds a holder rather
		// than the original object.
		info.SetType(ObjectStaticWrapper.GetType(unitySerializationHolderClass == null ? (unitySerializationHolderClass =  classForName("system.UnitySerializationHolder")) : unitySerializationHolderClass));		
		// Objects that are neither DBNull nor Type get only the type set and no values.
		if(obj instanceof DBNull)
		{
			info.AddValue_Int("UnityType", DBNULL);		
			info.AddValue("Data", (String)null);
			info.AddValue("AssemblyName", ObjectStaticWrapper.GetType(obj).get_Assembly().get_FullName());
		}
		else if (obj instanceof Type)
		{
			info.AddValue("UnityType", TYPE);
			info.AddValue("Data", ((Type)obj).get_FullName());
			info.AddValue("AssemblyName", ((Type)obj).get_Assembly().get_FullName());
		}
	}

	/**
	 * Holders are only built from serialized data; serializing one again throws.
	 */
	public void GetObjectData(SerializationInfo info, StreamingContext context)
	{ throw new NotSupportedException(Environment.GetResourceString("NotSupported_UnitySerHolder")); }

	/**
	 * DBNULL yields the shared DBNull.Value; TYPE rejoins the two names, e.g. data "N.T" and
	 * assembly "A" look up "N.T, A". Any other code throws ArgumentException.
	 */
	public java.lang.Object GetRealObject(StreamingContext context)
	{
		switch(_type)
		{
			case DBNULL:
				return DBNull.Value;
			case TYPE:
				return Type.GetType(m_data+", "+m_assemblyName);
		}
		throw new ArgumentException(Environment.GetResourceString("Argument_InvalidUnity"));
	}

   private java.lang.Object readResolve() throws ObjectStreamException {		return FormatterServices.readResolve(this);	}
   static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());} }
	static Class unitySerializationHolderClass;
}
