/*
 * Exception for a field that cannot be found. The message constructors set the COR_E_MISSINGFIELD
 * error code, while the two-string constructor stores the class and field names so that getMessage
 * formats them instead of returning the plain message.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class MissingFieldException extends MissingMemberException {    

   public MissingFieldException() {
       this(Environment.GetResourceString("Arg_MissingFieldException"));
   }

   public MissingFieldException(ITypeable t) {
       super(t);
   }

   public MissingFieldException(String message) {
       super(message);
       SetErrorCode(__HResults.COR_E_MISSINGFIELD);
   }

   public MissingFieldException(String message, Throwable innerException) {
       super(message, innerException);
       SetErrorCode(__HResults.COR_E_MISSINGFIELD);
   }

    public MissingFieldException(String className, String fieldName) {
        ClassName = className;
        MemberName = fieldName; 
    }

   public String get_Message() {
        return getMessage();
   }

   public String getMessage() {
       if(ClassName == null)
           return super.getMessage();
       // Class Foo and field bar give "Foo.bar", which is inserted into the MissingField_Name
       // resource text; the outer Format call gets no further arguments.
       String str = ClassName+"."+MemberName;
       return StringStaticWrapper.Format(Environment.GetResourceString("MissingField_Name", new java.lang.Object[]{str}),
                                         new java.lang.Object[0]);
   }

   protected MissingFieldException(SerializationInfo info, StreamingContext context) {
       super(info, context);
   }

}
