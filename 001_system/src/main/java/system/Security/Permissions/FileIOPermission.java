package system.Security.Permissions;

import system.ArgumentNullException;

/**
 * Access to a file or folder (FileIOPermissionAccess flags: Read 1, Write 2, Append 4,
 * PathDiscovery 8), demanded of the Java security manager when one is installed.
 */
public final class FileIOPermission {
    private final int _access;
    private final String _path;

    public FileIOPermission(int access, String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        _access = access;
        _path = path;
    }

    /** Throws SecurityException when the running code may not have this access. */
    public void Demand() {
        // With no security manager installed, every demand passes.
        SecurityManager sm = System.getSecurityManager();
        if (sm == null) {
            return;
        }
        try {
            // Read and PathDiscovery map to checkRead, Write and Append to checkWrite, so access 3
            // checks both. A Java SecurityException is rethrown as the system one.
            if ((_access & (1 | 8)) != 0) {
                sm.checkRead(_path);
            }
            if ((_access & (2 | 4)) != 0) {
                sm.checkWrite(_path);
            }
        } catch (java.lang.SecurityException e) {
            throw new system.Security.SecurityException(e.getMessage());
        }
    }
}
