/*
 * Attribute with no members of its own; its constructors only call the superclass.
 */
package system;

import clr.compiler.ITypeable;

public class ContextStaticAttribute extends Attribute
{
  public ContextStaticAttribute() {}
  public ContextStaticAttribute (ITypeable iTypeable) {
	  super(iTypeable);
  }	
}
