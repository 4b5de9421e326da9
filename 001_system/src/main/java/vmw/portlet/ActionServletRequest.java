/*
 * Presents a portlet ActionRequest as a servlet-style POST request, taking the body stream,
 * content length and content type from the action request.
 */
package vmw.portlet;

import java.io.IOException;
import java.io.InputStream;

import javax.portlet.ActionRequest;

import vmw.internal.j2ee.IPortletActionRequest;

public class ActionServletRequest
	extends PortletServletRequest
	implements IPortletActionRequest
{
	
	public ActionServletRequest(ActionRequest actionRequest, String page, int sessionScope)
	{
		super(actionRequest, page, sessionScope);
	}
	
	public InputStream getPortletInputStream() throws IOException
	{
		return getActionRequest().getPortletInputStream();
	}
	
	public int getContentLength()
	{
		return getActionRequest().getContentLength();
	}
	
	
    public String getContentType()
    {
    	return getActionRequest().getContentType();
    }
    
    public String getHeader(String header)
    {
		// Only Content-Type and Content-Length are answered, matched case-sensitively; every other
		// header name gives null.
		if(header.equals("Content-Type")) 
        	return getContentType();
		else if (header.equals("Content-Length")) 
        	return Integer.toString(getContentLength());
		else 
			return null;
	}
	
    public String getMethod()
    {
    	return "POST";
    }
	
    public boolean processActionOnly()
    {
    	return true;
    }

	/**
	 * Casts the inherited portletRequest field, so it throws ClassCastException if that field does
	 * not hold an ActionRequest.
	 */
	private ActionRequest getActionRequest()
	{
		return (ActionRequest)portletRequest;
	}
		
	
}
