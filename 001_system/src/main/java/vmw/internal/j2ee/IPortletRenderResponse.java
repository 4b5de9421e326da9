/*
 * Render-phase portlet response that builds an action URL and render URLs for a mode.
 */
package vmw.internal.j2ee;

public interface IPortletRenderResponse extends IPortletResponse {


    String createActionURL();

    String createRenderURL(String portletMode);

}
