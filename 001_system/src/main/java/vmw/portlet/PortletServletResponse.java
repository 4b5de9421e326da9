package vmw.portlet;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;

import javax.portlet.PortletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import system.NotSupportedException;
import vmw.internal.j2ee.IPortletResponse;

/**
 * A portlet response seen as the HttpServletResponse of a page: headers and cookies become the
 * portlet's properties and URLs are encoded by the portal. A portlet cannot set the HTTP status
 * or read back its headers, so those calls are not supported. The body and the redirect depend
 * on the phase (action or render) and are left to the subclasses.
 */
public abstract class PortletServletResponse implements HttpServletResponse, IPortletResponse {
	protected PortletResponse portletResponse;

	protected PortletServletResponse(PortletResponse portletResponse) {
		this.portletResponse = portletResponse;
	}

	private static NotSupportedException notSupported(String what) {
		return new NotSupportedException(what + " is not supported on top of a portlet response");
	}

	private static String httpDate(long date) {
		// Dates are written in UTC in the RFC 1123 form that getDateHeader reads back.
		return DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(date).atOffset(ZoneOffset.UTC));
	}

	public String getNamespace() { return portletResponse.getNamespace(); }

	/**
	 * The cookie travels as a property of the portlet response.
	 */
	public void addCookie(Cookie cookie) { portletResponse.addProperty(cookie); }
	public void setHeader(String name, String value) { portletResponse.setProperty(name, value); }
	public void addHeader(String name, String value) { portletResponse.addProperty(name, value); }
	public void setIntHeader(String name, int value) { setHeader(name, Integer.toString(value)); }
	public void addIntHeader(String name, int value) { addHeader(name, Integer.toString(value)); }
	public void setDateHeader(String name, long date) { setHeader(name, httpDate(date)); }
	public void addDateHeader(String name, long date) { addHeader(name, httpDate(date)); }

	public String encodeURL(String url) { return portletResponse.encodeURL(url); }
	/**
	 * The portlet response has one URL encoding, and redirects use it as well.
	 */
	public String encodeRedirectURL(String url) { return portletResponse.encodeURL(url); }
	public String encodeUrl(String url) { return encodeURL(url); }
	public String encodeRedirectUrl(String url) { return encodeRedirectURL(url); }

	/** The portal sends the length of the whole page; a portlet's part has none of its own. */
	public void setContentLengthLong(long len) { setContentLength((int) Math.min(len, Integer.MAX_VALUE)); }

	/**
	 * The portlet response cannot be asked for its headers or its status, so these calls throw.
	 */
	public boolean containsHeader(String name) { throw notSupported("containsHeader"); }
	public String getHeader(String name) { throw notSupported("getHeader"); }
	public Collection<String> getHeaders(String name) { throw notSupported("getHeaders"); }
	public Collection<String> getHeaderNames() { throw notSupported("getHeaderNames"); }
	public void sendError(int sc, String msg) { throw notSupported("sendError"); }
	public void sendError(int sc) { throw notSupported("sendError"); }
	public void setStatus(int sc) { throw notSupported("setStatus"); }
	public void setStatus(int sc, String sm) { throw notSupported("setStatus"); }
	public int getStatus() { throw notSupported("getStatus"); }
}
