/*
 * Creates BinaryFormatter instances through methods that take and return Object; the
 * three-argument overload casts selector and context to ISurrogateSelector and StreamingContext,
 * so arguments of other types fail with ClassCastException.
 */
package vmw.internal.remoting;

import system.Runtime.Serialization.Formatters.Binary.BinaryFormatter;
import system.Runtime.Serialization.ISurrogateSelector;
import system.Runtime.Serialization.StreamingContext;

/**
 * Helper class for BinaryFormatter creation.
 */
public class BinaryFormatterUtils {
	
	public static Object CreateBinaryFormatter(boolean isFormatterGH)
	{
		return new BinaryFormatter(isFormatterGH);
	}
	
	public static Object CreateBinaryFormatter(Object selector,
			                                   Object context,
			                                   boolean isFormatterGH)
	{
		return new BinaryFormatter((ISurrogateSelector)selector,
				                    (StreamingContext)context,
				                    isFormatterGH);
	}
}
