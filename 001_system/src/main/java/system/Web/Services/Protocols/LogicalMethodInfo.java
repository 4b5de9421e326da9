package system.Web.Services.Protocols;

import system.Reflection.MethodInfo;

/**
 * The web method a protocol call is made to, as the method that implements it.
 */
public final class LogicalMethodInfo extends system.Object {
    private final MethodInfo methodInfo;

    /**
     * get_MethodInfo returns this same MethodInfo instance, null included.
     */
    public LogicalMethodInfo(MethodInfo methodInfo) {
        this.methodInfo = methodInfo;
    }

    public MethodInfo get_MethodInfo() {
        return methodInfo;
    }
}
