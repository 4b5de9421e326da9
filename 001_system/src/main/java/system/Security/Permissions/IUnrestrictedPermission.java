package system.Security.Permissions;

/**
 * A permission that can grant unrestricted access.
 */
public interface IUnrestrictedPermission {
    /**
     * True when the permission grants access without limits.
     */
    boolean IsUnrestricted();
}
