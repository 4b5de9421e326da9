/*
 * Declares one method that builds an IPermission from an Evidence.
 */
package system.Security.Policy;

import system.Security.IPermission;

public interface IIdentityPermissionFactory {
    
    public IPermission CreateIdentityPermission(Evidence evidence);
}
