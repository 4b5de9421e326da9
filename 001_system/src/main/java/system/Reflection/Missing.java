/*
 * Singleton marker object, Missing.Value, whose string form is its fully qualified class name.
 */
package system.Reflection;

import clr.compiler.ITypeable;

public final class Missing extends system.Object{
    public static Missing Value = new Missing();

    private Missing(){

    }

    public Missing(ITypeable iTypeable){

    }

	public String toString() {
	return "system.Reflection.Missing";
	
	}
}
