/*
 * Handles a render request that also performs the action step. Parameters come from a
 * PortletParameters instance kept in thread-local data, not from the raw request. The method,
 * content type, content length and body file come from values that PortletUtils derives from the
 * request and those parameters. saveParamsForNextRender ends the step: it releases the body file
 * and adjusts the parameters. It then stores them in the session for the next render.
 */
package vmw.portlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.RenderRequest;

import vmw.internal.j2ee.IPortletActionRequest;

public class CombinedServletRequest
	extends RenderServletRequest
	implements IPortletActionRequest
{
	
	public CombinedServletRequest(RenderRequest renderRequest, String page, int sessionScope)
	{
		super(renderRequest, page, sessionScope);
		// Passing true puts the instance in the thread slot, where
		// CombinedServletResponse.sendRedirect finds the same object.
		params = PortletParameters.getInstance(renderRequest, true);
		inputStream = null;
	}

    public String getParameter(String n)
    {
        return params.getParameter(n);
    }

    public Enumeration getParameterNames()
    {
        return params.getParameterNames();
    }

    public String[] getParameterValues(String n)
    {
        return params.getParameterValues(n);
    }

    public java.util.Map getParameterMap()
    {
        return params.getParameterMap();
    }
    
	public String getMethod()
	{
		return PortletUtils.getHttpMethod(portletRequest, params, "GET");
	}
	
	public int getContentLength()
	{
		String s = PortletUtils.getContentLength(portletRequest, params);
		// A missing value gives 0; a non-numeric value throws NumberFormatException.
		return s == null ? 0 : Integer.parseInt(s);
	}
	
	
    public String getContentType()
    {
    	return PortletUtils.getContentType(portletRequest, params);
    }
    
    public String getHeader(String header)
    {
    	String r = null;
		if(header.equals("Content-Type")) 
			r = PortletUtils.getContentType(portletRequest, params);
		else if (header.equals("Content-Length")) 
			r = PortletUtils.getContentLength(portletRequest, params);
		else 
			r = super.getHeader(header);
		return r;
	}
	
    public boolean processActionOnly()
    {
    	return false;
    }
	
	public InputStream getPortletInputStream() throws IOException
	{
		// The stream is opened once and cached. It stays null when no input file name is known,
		// and a missing file throws FileNotFoundException.
		if(inputStream == null)
		{
			String s = PortletUtils.getInputFileName(portletRequest, params);
			if(s != null)
				inputStream = new FileInputStream(s);
		}
		return inputStream;
	}

	public void saveParamsForNextRender(CombinedServletResponse resp)
	{
		// The page is read from the request before the map is cleared, and written back into the
		// parameters afterwards.
		String renderPage = PortletUtils.getGHPage(portletRequest);
		
		try
		{
			// The stream is closed before the file is deleted. An IOException from close is
			// ignored, and the deletion is then skipped.
			if(inputStream != null)
				inputStream.close();
			String inputFilename = PortletUtils.getInputFileName(portletRequest, params);
			if(inputFilename != null)
			{
				File f = new File(inputFilename);
				f.delete();
			}
		} catch (IOException ex) {}
		
		// After a POST the map is emptied, so the next render does not see the posted values
		// unless they are set again.
		if(getMethod().equals("POST"))
			params.clearParameterMap();
		if(renderPage != null)
			PortletUtils.setGHPage(portletRequest, params, renderPage);
		
		// Render parameters set on the response are merged last, so they override earlier values
		// with the same key.
		Map renderParams = resp.getRenderParams();
		if(renderParams != null)
			params.setParameters(renderParams);
		// Saving also empties the thread slot and drops the request reference, so params needs a
		// new getInstance before any further read.
		params.saveInstanceInSession();
	}
	
	private PortletParameters params;
	private InputStream inputStream;
}
