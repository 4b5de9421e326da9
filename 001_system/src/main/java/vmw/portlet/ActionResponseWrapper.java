/*
 * Forwards every ActionResponse call to the wrapped response, except for the portlet mode, which
 * it keeps itself. getPortletMode reports the mode given to the constructor or the last mode set,
 * not the wrapped response's mode. setPortletMode updates both the wrapped response and the local
 * copy.
 */
package vmw.portlet;

import java.io.IOException;
import java.util.Map;

import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

public class ActionResponseWrapper implements ActionResponse {

	
	public ActionResponseWrapper(ActionResponse resp, PortletMode mode) {
		wrapped = resp;
		this.mode = mode;
	}


	public PortletMode getPortletMode() {
		return mode;
	}


	public void setPortletMode(PortletMode mode) throws PortletModeException {
		// The local copy is set before delegating, so if the wrapped call throws
		// PortletModeException, getPortletMode already reports the new mode.
		this.mode = mode;
		wrapped.setPortletMode(mode);
	}


	public void addProperty(String k, String v) {
		wrapped.addProperty(k, v);
	}


	public void setProperty(String k, String v) {
		wrapped.setProperty(k, v);
	}


	public void setRenderParameter(String k, String v) {
		wrapped.setRenderParameter(k, v);
	}


	public void setRenderParameter(String k, String[] v) {
		wrapped.setRenderParameter(k, v);
	}


	public void setRenderParameters(Map m) {
		wrapped.setRenderParameters(m);
	}


	public String encodeURL(String url) {
		return wrapped.encodeURL(url);
	}


	public void sendRedirect(String url) throws IOException {
		wrapped.sendRedirect(url);
	}

	/**
	 * Unlike the mode, the window state is not kept here; getWindowState reads it back from the
	 * wrapped response.
	 */
	public void setWindowState(WindowState ws) throws WindowStateException {
		wrapped.setWindowState(ws);
	}
	
	/**
	 * Target of all delegated calls; it is assigned only in the constructor and never replaced.
	 */
	private ActionResponse wrapped;
	/**
	 * Locally held portlet mode, returned by getPortletMode instead of the wrapped response's
	 * value.
	 */
	private PortletMode mode;


	public void sendRedirect(String url, String renderUrlParamName) throws IOException {
		wrapped.sendRedirect(url, renderUrlParamName);
	}


	public void setEvent(javax.xml.namespace.QName name, java.io.Serializable value) {
		wrapped.setEvent(name, value);
	}


	public void setEvent(String name, java.io.Serializable value) {
		wrapped.setEvent(name, value);
	}


	public Map getRenderParameterMap() {
		return wrapped.getRenderParameterMap();
	}


	public WindowState getWindowState() {
		return wrapped.getWindowState();
	}


	public void removePublicRenderParameter(String name) {
		wrapped.removePublicRenderParameter(name);
	}


	public void addProperty(javax.servlet.http.Cookie cookie) {
		wrapped.addProperty(cookie);
	}


	public void addProperty(String key, org.w3c.dom.Element element) {
		wrapped.addProperty(key, element);
	}


	public org.w3c.dom.Element createElement(String tagName) {
		return wrapped.createElement(tagName);
	}


	public String getNamespace() {
		return wrapped.getNamespace();
	}
}
