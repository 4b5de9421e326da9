/*
 * Holds the parameters for one portlet, read straight from the live request until something
 * changes them, then from a private map copy. An instance is found first in a per-thread slot and
 * then in the portlet session, under a key built from the portlet mode. saveInstanceInSession
 * stores it back there and clears the slot. The vmw.requestId parameter ties a saved map to one
 * request: getInstance drops the map when the incoming id differs from the stored one.
 */
package vmw.portlet;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

import system.LocalDataStoreSlot;

class PortletParameters
	implements Serializable
{
	private static PortletParameters getCurrentInstance(PortletRequest req)
	{
		// The thread slot wins over the session, so calls within one thread share one instance.
		PortletParameters p = (PortletParameters) system.Threading.Thread.GetData(ParamsSlot);
		if(p != null)
			return p;
		// false avoids creating a session only to look for saved parameters.
		PortletSession s = req.getPortletSession(false);
		if(s == null)
			return null;
		return (PortletParameters)s.getAttribute("vmw.parameters." + req.getPortletMode());
	}
	
	public static PortletParameters getInstance(PortletRequest req, boolean storeInTLS)
	{
		PortletParameters p = getCurrentInstance(req);
		if(p == null)
			p = new PortletParameters(req);
		else
		{
			String s = req.getParameter("vmw.requestId");
			// With a saved mapId of 5, vmw.requestId=5 keeps the map, while 6 or a missing id (-1)
			// drops it so reads fall back to the live request. A non-numeric id throws
			// NumberFormatException.
			int id = s == null ? -1 : Integer.parseInt(s);
			if(id != p.mapId)
				p.map = null;
			p.mapId = id;
		}
		// request is transient and nulled on save, so it is refreshed on every call.
		p.request = req;
        if(storeInTLS)
        	system.Threading.Thread.SetData(ParamsSlot, p);
		return p;
	}
	
    public String getParameter(String name)
    {
    	if(map != null)
    	{
    		Object o = map.get(name);
    		// The map can hold a String from setParameter or a String[] copied from the request;
    		// for an array the first element is returned, and an empty array throws
    		// ArrayIndexOutOfBoundsException.
    		if(o instanceof String[])
    			o = ((String[])o)[0];
    		return (String)o;
    	}
        return request.getParameter(name);
    }

    public Enumeration getParameterNames()
    {
    	if(map != null)
    		return new MyEnum(map.keySet().iterator());
        return request.getParameterNames();
    }

    public String[] getParameterValues(String name)
    {
    	if(map != null)
    	{
    		Object o = map.get(name);
    		if(o instanceof String)
    			return new String[] { (String)o };
    		return (String[])o;
    	}
        return request.getParameterValues(name);
    }

    public Map getParameterMap()
    {
    	if(map != null)
    		return map;
        return request.getParameterMap();
    }
    
    public void setParameter(String key, String val)
    {
    	// The first change copies the live request parameters into the map, so later reads see
    	// both the old and the new values.
    	if(map == null)
    	{
    		map = new Hashtable();
    		map.putAll(request.getParameterMap());
    	}
		map.put(key, val);
    }
    
    public void setParameters(Map params)
    {
    	if(map == null)
    	{
    		map = new Hashtable();
    		map.putAll(request.getParameterMap());
    	}
		map.putAll(params);
    }
        	
    public void clearParameterMap()
    {
    	// After clearing, the map is non-null and empty, so reads return nothing instead of
    	// falling back to the request.
    	if(map == null)
    		map = new Hashtable();
    	else
    		map.clear();
    }
    
	public int increaseGlobalId()
	{
		return ++globalId;
	}
	
    public int setNewMapId()
    {
    	// globalId counts per instance, so successive calls give 1, 2, 3 and each new id is unique
    	// within that instance.
    	mapId = ++globalId;
    	return mapId;
    }
	
	public void saveInstanceInSession()
	{
		PortletSession s = request.getPortletSession(true);
		String portletMode = request.getPortletMode().toString();
		// The live request is dropped before storing, so the saved instance keeps only its map and
		// ids, and any read before the next getInstance fails.
		request = null;
		s.setAttribute("vmw.parameters." + portletMode, this);
        system.Threading.Thread.SetData(ParamsSlot, null);
	}
	
	
	private PortletParameters(PortletRequest req)
	{
		request = req;
		String s = req.getParameter("vmw.requestId");
		mapId = s == null ? -1 : Integer.parseInt(s);
	}

	private class MyEnum implements Enumeration
	{
		
		public MyEnum(Iterator i)
		{
			iter = i;
		}
		
        public boolean hasMoreElements()
        {
        	return iter.hasNext();
        }

        public Object nextElement()
        {
        	return iter.next();
        }
        
        private Iterator iter;
	}
	
	
	
    private transient PortletRequest request = null;
	private Map map = null;
	private int globalId = 0;
	private int mapId = 0;
	/**
	 * A single static slot shared by all instances, so each thread holds at most one current
	 * PortletParameters.
	 */
	private static LocalDataStoreSlot ParamsSlot = new LocalDataStoreSlot();
	
}
