/*
 * Static entry points for permission checks and policy loading, saving and resolution. Every
 * method throws NotImplementedException except get_SecurityEnabled, which always returns false.
 * The two constructors do nothing, and no fields are declared, so no call leaves state for a later
 * call to read. Because of this, no call order matters.
 */
package system.Security;

import clr.compiler.ITypeable;

import system.Collections.IEnumerator;
import system.NotImplementedException;
import system.ObjectRefWrapper;
import system.Security.Policy.Evidence;
import system.Security.Policy.PolicyLevel;

public final class SecurityManager
  extends system.Object {

   public SecurityManager(final ITypeable typeable) {
   }

   public SecurityManager() {
   }

   /**
    * Throws for any permission, including null. Callers get no granted or denied answer.
    */
   public static boolean IsGranted(final IPermission perm) throws NotImplementedException {
     throw new NotImplementedException("The method IsGranted in class SecurityManager is not supported");
  }

   /**
    * Both loaders throw before the path or string is read, so a missing file or malformed text
    * produces the same NotImplementedException.
    */
   public static PolicyLevel LoadPolicyLevelFromFile(final String path, final int type) throws NotImplementedException {
     throw new NotImplementedException("The method LoadPolicyLevelFromFile in class SecurityManager is not supported");
  }

   public static PolicyLevel LoadPolicyLevelFromString(final String str, final int type) throws NotImplementedException {
     throw new NotImplementedException("The method LoadPolicyLevelFromString in class SecurityManager is not supported");
  }

   public static void SavePolicyLevel(final PolicyLevel level) throws NotImplementedException {
     throw new NotImplementedException("The method SavePolicyLevel in class SecurityManager is not supported");
  }

   /**
    * The method throws before it touches the denied wrapper. Whatever the caller put in the
    * wrapper is left there.
    */
   public static PermissionSet ResolvePolicy(final Evidence evidence, final PermissionSet reqdPset, final PermissionSet optPset, final PermissionSet denyPset, final ObjectRefWrapper denied) throws NotImplementedException {
     throw new NotImplementedException("The method ResolvePolicy in class SecurityManager is not supported");
  }

   public static PermissionSet ResolvePolicy(final Evidence evidence) throws NotImplementedException {
     throw new NotImplementedException("The method ResolvePolicy in class SecurityManager is not supported");
  }

   /**
    * Both enumerator methods throw rather than returning an empty enumerator, so a loop over their
    * result never starts.
    */
   public static IEnumerator ResolvePolicyGroups(final Evidence evidence) throws NotImplementedException {
     throw new NotImplementedException("The method ResolvePolicyGroups in class SecurityManager is not supported");
  }

   public static IEnumerator PolicyHierarchy() throws NotImplementedException {
     throw new NotImplementedException("The method PolicyHierarchy in class SecurityManager is not supported");
  }

   public static void SavePolicy() throws NotImplementedException {
     throw new NotImplementedException("The method SavePolicy in class SecurityManager is not supported");
  }

  /**
   * Both the getter and the setter for execution-rights checking throw, so this flag can be
   * neither read nor changed.
   */
  public static boolean get_CheckExecutionRights() throws NotImplementedException {
     throw new NotImplementedException("The method get_CheckExecutionRights in class SecurityManager is not supported");
  }

  public static void set_CheckExecutionRights(final boolean value) throws NotImplementedException {
     throw new NotImplementedException("The method set_CheckExecutionRights in class SecurityManager is not supported");
  }

  /**
   * Returns false without reading any state. Callers that branch on this value always take the
   * security-disabled path.
   */
  public static boolean get_SecurityEnabled() throws NotImplementedException {
	return false;
  }

  /**
   * Throws for both true and false. The value reported by get_SecurityEnabled therefore stays
   * false.
   */
  public static void set_SecurityEnabled(final boolean value) throws NotImplementedException {
     throw new NotImplementedException("The method set_SecurityEnabled in class SecurityManager is not supported");
  }



}
