/*
 * Portlet action response that can set render parameters, redirect, and report whether it
 * redirected.
 */
package vmw.internal.j2ee;

import java.io.IOException;

public interface IPortletActionResponse extends IPortletResponse{

    void setRenderParameter(String name, String value);

    void sendRedirect(String location) throws IOException;

    boolean isRedirected();
}
