/*
 * Adapts a portlet ActionResponse to a servlet-style response. Output, buffering, reset, locale
 * and content-type setters throw NotSupportedException; getOutputStream returns null and
 * setContentLength does nothing. Character encoding and content type are read from the action
 * request, and the encoding is also written to it. A redirect to a URL inside the application's
 * context path becomes a page value on the response instead of a real redirect, and isRedirected
 * reports that either kind of redirect happened.
 */
package vmw.portlet;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.ServletOutputStream;

import system.NotSupportedException;

import vmw.internal.j2ee.IPortletActionResponse;

public class ActionServletResponse extends PortletServletResponse
	implements IPortletActionResponse
{
	
	public ActionServletResponse(ActionResponse actionrResponse, ActionRequest actionRequest)
	{
		super(actionrResponse);
		this.actionRequest = actionRequest;
		// Copies the page value found on the request onto the response; when the request has none,
		// the response is left unchanged.
		String renderPage = PortletUtils.getGHPage(actionRequest);
		if (renderPage != null) 
			PortletUtils.setGHPage(actionrResponse, renderPage);
	}
	
	public String getNamespace()
	{
		return PortletUtils.getNamespace(actionRequest);
	}
	
	public String getCharacterEncoding()
	{
		return actionRequest.getCharacterEncoding();
	}
	
	public String getContentType()
	{
		return actionRequest.getContentType();
	}
	
	public ServletOutputStream getOutputStream() throws IOException
	{
		return null;
	}
	
	public OutputStream getOutputIOStream() throws IOException
	{
		throw new NotSupportedException("getOutputIOStream is not supported on top of ActionResponse");
	}
	
	public PrintWriter getWriter() throws IOException
	{
		throw new NotSupportedException("getWriter is not supported on top of ActionResponse");
	}
	
	public void setCharacterEncoding(String charset)
	{
		try {
			actionRequest.setCharacterEncoding(charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public void setContentLength(int len)
	{
	}

	public void setContentType(String type)
	{
		throw new NotSupportedException("setContentType is not supported on top of ActionResponse");
	}
	
	public void setBufferSize(int size)
	{
		throw new NotSupportedException("setBufferSize is not supported on top of ActionResponse");
	}
	
	public int getBufferSize()
	{
		throw new NotSupportedException("getBufferSize is not supported on top of ActionResponse");
	}
	
	public void flushBuffer() throws IOException
	{
		throw new NotSupportedException("flushBuffer is not supported on top of ActionResponse");
	}
	
	public void resetBuffer()
	{
		throw new NotSupportedException("resetBuffer is not supported on top of ActionResponse");
	}

	public boolean isCommitted()
	{
		throw new NotSupportedException("isCommitted is not supported on top of ActionResponse");
	}
	
	public void reset()
	{
		throw new NotSupportedException("reset is not supported on top of ActionResponse");
	}
		
	public void setLocale(Locale loc)
	{
		throw new NotSupportedException("setLocale is not supported on top of ActionResponse");
	}
	
	public Locale getLocale()
	{
		throw new NotSupportedException("getLocale is not supported on top of ActionResponse");
	}
	
	public void setRenderParameter(String key, String val)
	{
		getActionResponse().setRenderParameter(key, val);
	}
	
	public void sendRedirect(String url) throws IOException
	{
		String contextPath = actionRequest.getContextPath();
		if(url.startsWith(contextPath) && (contextPath.length() > 0 || url.indexOf("://") < 0))
		{
			url = url.substring(contextPath.length());
			if(! url.startsWith("/"))
				url = "/" + url;
			PortletUtils.setGHPage(getActionResponse(), url);
		}
		else
			getActionResponse().sendRedirect(url);
		// Set on both paths, so isRedirected is true after any call that does not throw.
		redirected = true;
	}
	
	public boolean isRedirected()
	{
		return redirected;
	}
	
	private ActionResponse getActionResponse()
	{
		return (ActionResponse)portletResponse;
	}
	
	private ActionRequest actionRequest;
	private boolean redirected = false;
}
