/*
 * Format exception for malformed URIs, paired with a nested UriFormatExceptionAttrib that
 * describes the type's name, namespace and its two constructors as metadata. _GetType hands out
 * the single shared descriptor instance.
 */
package system;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;

import unnamed.Locale;

public class UriFormatException extends FormatException implements Serializable, Cloneable, ISerializable, ITypeableImplementable
{
	public UriFormatException()
   {
      // The default message goes through Locale.GetText before reaching the base.
      super(Locale.GetText("Invalid URI format"));
   }

   public UriFormatException(String message) 
   {
      super(message);		   
   }
   // Type info is only reported for exact instances of this class, not for subclasses
   public Type _GetType() throws ClassNotFoundException
   {
      // The Class object is looked up once and cached in thisClass; the lookup can throw
      // ClassNotFoundException.
      if (thisClass == null) {thisClass = Class.forName("system.UriFormatException");}
      return (thisClass!=(((java.lang.Object)this).getClass()))?null:UriFormatExceptionAttrib._INSTANCE;
   }
	private static Class thisClass;

   private java.lang.Object writeReplace_2()
   {
      return FormatterServices.writeObject(this);
   }

	public UriFormatException(ITypeable iTypeable) {super(iTypeable);}

	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	/**
	 * Metadata descriptor whose create methods register constructor and type data with TypeInfo;
	 * method, property, event and field data stay empty.
	 */
	public static class UriFormatExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		/**
		 * Created once at class load through the factory below and shared by every _GetType call.
		 */
		public static final UriFormatExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

		public UriFormatExceptionAttrib(){}

		public void createMethodData()	{}

		public void createConstructorData()
		{
			java.lang.Object value1 = null;;
			java.lang.Object value2 = null;;
			// First entry is the parameterless constructor, given a one-slot ParameterInfo array
			// left null.
			addConstructorData(".ctor", 6278, 0, value1, value2, new ParameterInfo[1]);
			// Second entry describes the message constructor; only slot 1 is filled, naming a
			// System.String parameter "message".
			ParameterInfo[] infos = new ParameterInfo[2];
			infos[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, infos);
		}

		public void createPropertyData(){}

		public void createEventData(){}

		public void createFieldData(){}

		public void createTypeData(){addTypeData("System.UriFormatException", "System", 1056769, null);}

		public UriFormatExceptionAttrib(ITypeable iTypeable){super(iTypeable);}

		public static UriFormatExceptionAttrib __CreateClass__0x00000000()	{return new UriFormatExceptionAttrib();}
	}
}
