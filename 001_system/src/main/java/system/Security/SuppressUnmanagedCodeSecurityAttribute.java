/*
 * Marker attribute with no members: the ITypeable constructor forwards to Attribute, the default
 * one adds nothing.
 */
package system.Security;

import clr.compiler.ITypeable;

import system.Attribute;

public final class SuppressUnmanagedCodeSecurityAttribute
  extends Attribute {

   public SuppressUnmanagedCodeSecurityAttribute(final ITypeable typeable) {
    super(typeable);
   }

   public SuppressUnmanagedCodeSecurityAttribute() {
   }


}
