/*
 * Holds the AppDomain configuration key names and recognizes paths under a virtual WAR root. A
 * path counts when the root directory name follows either a single leading character or a
 * two-character drive prefix such as "C:". The leading character itself is never checked.
 */
package vmw.common;

public class IAppDomainConfig {

    public static final String WAR_ROOT_SYMBOL = "/VirtualRoot.VMW4J2ee";
    
    private static final String WAR_ROOT_DIR = "VirtualRoot.VMW4J2ee";
    
    /*AppDomain configuration constants*/
    public static final String APP_DIR_NAME = "appDir";
    public static final String APP_PHYS_DIR = ".appPath";
    public static final String WEB_APP_DIR = ".ghAppPath";
    public static final String APP_VIRT_DIR = ".appVPath";

    public static final String APP_BASE_DIR = "APP_BASE";
    
    public static boolean isWarRoot(String value) {
	if(value==null)
	    return false;
	// WAR_ROOT_SYMBOL is 21 characters long, so a 21-character value like "/VirtualRoot.VMW4J2ee"
	// matches, and so does a 23-character value like "C:\VirtualRoot.VMW4J2ee".
	if(value.length()==WAR_ROOT_SYMBOL.length()) 
	    return value.startsWith(WAR_ROOT_DIR, 1);
	else if(value.length()==WAR_ROOT_SYMBOL.length()+2) {
	    return value.charAt(1)==':' && value.startsWith(WAR_ROOT_DIR, 3);
	} else
	    return false;
    }
    
    public static boolean isWarPath(String path) {
	if(path==null)
	    return false;
	// Only the prefix is tested, so any path at least as long as the root, such as
	// "/VirtualRoot.VMW4J2ee/a.aspx", counts.
	if(path.length()>=WAR_ROOT_SYMBOL.length() && path.startsWith(WAR_ROOT_DIR, 1))
	    return true;
	else if(path.length()>=WAR_ROOT_SYMBOL.length()+2) {
	    return  path.charAt(1)==':' && path.startsWith(WAR_ROOT_DIR, 3);
	} else
	    return false;
    }
    
    public static String removeWarPath(String path) {
	if(path==null)
	    return null;
	// Strips the 21-character root, so "/VirtualRoot.VMW4J2ee/a.aspx" becomes "/a.aspx" and
	// "C:/VirtualRoot.VMW4J2ee/x" becomes "/x"; other paths come back unchanged.
	if(path.length()>=WAR_ROOT_SYMBOL.length() && path.startsWith(WAR_ROOT_DIR, 1))
	    return path.substring(WAR_ROOT_SYMBOL.length());
	else if(path.length()>=WAR_ROOT_SYMBOL.length()+2) {
	    if(path.charAt(1)==':' && path.startsWith(WAR_ROOT_DIR, 3)) {
		return path.substring(WAR_ROOT_SYMBOL.length()+2);
	    }
	    return path;
	} else
	    return path;
    }
    
}
