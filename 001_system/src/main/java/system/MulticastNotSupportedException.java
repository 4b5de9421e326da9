/*
 * Exception for an unsupported multicast operation. Its default and message constructors set the
 * COR_E_MULTICASTNOTSUPPORTED error code, the default one taking its text from the
 * Arg_MulticastNotSupportedException resource. The ITypeable and serialization constructors do not
 * set the code themselves.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class MulticastNotSupportedException extends SystemException {

   public MulticastNotSupportedException() {
       super(Environment.GetResourceString("Arg_MulticastNotSupportedException"));
       SetErrorCode(__HResults.COR_E_MULTICASTNOTSUPPORTED);
   }

   public MulticastNotSupportedException(ITypeable t) {
       super(t);
   }

   public MulticastNotSupportedException(String message) {
       super(message);
       SetErrorCode(__HResults.COR_E_MULTICASTNOTSUPPORTED);
   }

   public MulticastNotSupportedException(String message, Throwable innerException) {
       super(message, innerException);
       SetErrorCode(__HResults.COR_E_MULTICASTNOTSUPPORTED);
   }

   protected MulticastNotSupportedException(SerializationInfo info, StreamingContext context) {
       super(info, context);
   }

}
