/*
 * Holds shared limits and an empty string as public static fields that any code can reassign.
 */
package system;

import clr.compiler.ITypeable;

public class Constants {

   public Constants() {}

   public Constants(ITypeable iTypeable) {}
	
   public static String Empty = ""; 
   public static int MAXIMAL_PARAMETER_LENGTH = 127;
   public static int MAXIMAL_PRECISION = 38;
   	
}
