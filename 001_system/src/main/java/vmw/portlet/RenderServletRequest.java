package vmw.portlet;

import javax.portlet.RenderRequest;

import vmw.internal.j2ee.IPortletRenderRequest;

/**
 * The render request of a portlet as the HttpServletRequest of the page it renders.
 */
public class RenderServletRequest extends PortletServletRequest implements IPortletRenderRequest {
	public RenderServletRequest(RenderRequest renderRequest, String page, int sessionScope) {
		// page becomes the servlet path, and sessionScope the scope of every session attribute.
		super(renderRequest, page, sessionScope);
	}
}
