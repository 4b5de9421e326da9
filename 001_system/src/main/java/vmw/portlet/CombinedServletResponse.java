/*
 * Render response paired with CombinedServletRequest. A redirect is only allowed within the
 * application and becomes a page value in the shared PortletParameters. Render parameters are
 * collected in a local map, which CombinedServletRequest.saveParamsForNextRender merges into the
 * saved parameters.
 */
package vmw.portlet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import system.NotSupportedException;

import vmw.internal.j2ee.IPortletActionResponse;

public class CombinedServletResponse extends RenderServletResponse
	implements IPortletActionResponse
{
	
	public CombinedServletResponse(RenderResponse renderResponse, RenderRequest renderRequest)
	{
		super(renderResponse, renderRequest);
	}
	
	public void sendRedirect(String url) throws IOException
	{
		PortletParameters p = PortletParameters.getInstance(renderRequest, false);
		// The parameters are cleared before the path check, so they stay empty even when the
		// redirect then throws NotSupportedException.
		p.clearParameterMap();
		String contextPath = renderRequest.getContextPath();
		// With context path "/app", "/app/x" becomes "/x". An empty context path matches every
		// URL, absolute ones included.
		if(url.startsWith(contextPath))
		{
			url = url.substring(contextPath.length());
			if(! url.startsWith("/"))
				url = "/" + url;
			PortletUtils.setGHPage(renderRequest, p, url);
			redirected = true;
		}
		else
			throw new NotSupportedException("Redirecting from a portlet to a URL out of the application is not supported.");
	}
	
	public void setRenderParameter(String key, String val)
	{
		// The map is created on first use, and a repeated key overwrites the earlier value.
		// Hashtable throws NullPointerException for a null key or value.
		if(renderParams == null)
			renderParams = new Hashtable();
		renderParams.put(key, val);
		return;
	}
	
	public boolean isRedirected()
	{
		return redirected;
	}
	
	protected RenderResponse getRenderResponse()
	{
		return (RenderResponse)portletResponse;
	}
	
	protected Map getRenderParams()
	{
		return renderParams;
	}
	
	private Map renderParams = null;
	private boolean redirected = false;
}
