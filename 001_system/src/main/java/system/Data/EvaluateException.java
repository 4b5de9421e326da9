package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

import unnamed.Locale;

/**
 * Exception raised when an expression cannot be evaluated, carrying its own reflection metadata
 * through the nested attribute class.
 */
public class EvaluateException extends InvalidExpressionException implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;

	public static final long serialVersionUID = 13303790L;

	private static Class thisClass;


	/**
	* Specifies the resources to use when initializing an object.
	*/
	public EvaluateException()
	{
		/* invoking chained constructor */
		super(Locale.GetText("This expression cannot be evaluated"));
	}


	/**
	* Specifies the resources to use when initializing an object.
	* Specifies the <paramref name="message"/> to use when initializing the object.
	* 
	* @param message
	* <para>
	*  A <see cref="T:System.String"/> value that describes the exception.
	* </para>
	*/
	public EvaluateException(String message)
	{
		/* invoking chained constructor */
		super(message);
	}


	/**
	* Initializes the object from serialized data.
	* 
	* @param info
	* <para>
	*  An object that contains the data required for the object to serialize itself.
	* </para>
	* 
	* @param context
	* <para>
	*  An object that describes the source and destination of the serialized object.
	* </para>
	*/
	protected EvaluateException(SerializationInfo info, StreamingContext context)
	{
		/* invoking chained constructor */
		super(info, (StreamingContext) (context.__Clone__()));
	}


	/**
	* Gets the current instance <see cref="T:System.Type"/>.
	* 
	* @return 
	* <para>
	*  The <b>Type</b> of the current instance.
	* </para>
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		// The class is looked up lazily and cached in a static field; the check is not
		// synchronized, so two threads may both run the lookup, which only repeats the same
		// assignment.
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Data.EvaluateException");
		}

		// Answers the type metadata only when the runtime class is exactly EvaluateException; for
		// any subclass this returns null, so a subclass that needs its own metadata must override
		// this method.
		return (thisClass != this.getClass() ? null : EvaluateExceptionAttrib._INSTANCE);
	}


	public EvaluateException(ITypeable obj)
	{
		super(obj);
	}


	/**
	 * Holds the reflection metadata for EvaluateException; the single shared instance is built
	 * when the class loads.
	 */
	public static class EvaluateExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;

		public static final long serialVersionUID = 13303790L;

		public static final EvaluateExceptionAttrib _INSTANCE = __CreateClass__0x00000000();


		public void createMethodData()
		{
		}


		public void createConstructorData()
		{
			ParameterInfo[] constructorParameters = new ParameterInfo[1];
			// Each parameter array reserves slot 0 for the return value, so a constructor with no
			// arguments still gets an array of length one.
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);
			constructorParameters = new ParameterInfo[2];
			constructorParameters[1] = createParameterInfo("message", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);
			constructorParameters = new ParameterInfo[3];
			constructorParameters[1] = createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
			constructorParameters[2] = createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
			// The serialization constructor is recorded with different flags from the two public
			// constructors, matching its protected access.
			addConstructorData(".ctor", 6276, 0, null, null, constructorParameters);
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
			addTypeData("System.Data.EvaluateException", "System.Data", 1056769, null);
		}


		public EvaluateExceptionAttrib(ITypeable obj)
		{
			super(obj);
		}


		public static EvaluateExceptionAttrib __CreateClass__0x00000000()
		{
			return new EvaluateExceptionAttrib();
		}


		/**
		* Required empty constructor
		*/
		public EvaluateExceptionAttrib()
		{
		}
	}
}
