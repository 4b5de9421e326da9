package vmw.portlet;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.Principal;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.portlet.ClientDataRequest;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;

import system.NotSupportedException;
import vmw.internal.j2ee.IPortletRequest;

/**
 * A portlet request seen as the HttpServletRequest of a page: the page path is the servlet path,
 * parameters, attributes, headers (the portlet's properties), locale and user come from the
 * portlet request, the body from an action request, and the session is the portlet session in
 * the given scope (PortletSession.APPLICATION_SCOPE or PORTLET_SCOPE). What a portal does not
 * hand on to a portlet (client address, dispatching, login, parts, async processing) is not
 * supported.
 */
public abstract class PortletServletRequest implements HttpServletRequest, IPortletRequest {
	protected PortletRequest portletRequest;
	protected String page;
	protected int sessionScope;

	protected PortletServletRequest(PortletRequest portletRequest, String page, int sessionScope) {
		this.portletRequest = portletRequest;
		this.page = page;
		this.sessionScope = sessionScope;
	}

	private static NotSupportedException notSupported(String what) {
		return new NotSupportedException(what + " is not supported on top of a portlet request");
	}

	/**
	 * Only action and resource requests (ClientDataRequest) carry a body; for a render request
	 * this is null, and the body methods below answer as for an empty GET.
	 */
	private ClientDataRequest body() {
		return portletRequest instanceof ClientDataRequest ? (ClientDataRequest) portletRequest : null;
	}

	public String getPortletMode() { return portletRequest.getPortletMode().toString(); }

	public Object getAttribute(String name) { return portletRequest.getAttribute(name); }
	public Enumeration<String> getAttributeNames() { return portletRequest.getAttributeNames(); }
	public void setAttribute(String name, Object o) { portletRequest.setAttribute(name, o); }
	public void removeAttribute(String name) { portletRequest.removeAttribute(name); }

	public String getParameter(String name) { return portletRequest.getParameter(name); }
	public Enumeration<String> getParameterNames() { return portletRequest.getParameterNames(); }
	public String[] getParameterValues(String name) { return portletRequest.getParameterValues(name); }
	public Map<String, String[]> getParameterMap() { return portletRequest.getParameterMap(); }

	public String getHeader(String name) { return portletRequest.getProperty(name); }
	public Enumeration<String> getHeaders(String name) { return portletRequest.getProperties(name); }
	public Enumeration<String> getHeaderNames() { return portletRequest.getPropertyNames(); }

	/**
	 * An absent header gives -1; a value that is not an integer throws NumberFormatException, as
	 * HttpServletRequest requires.
	 */
	public int getIntHeader(String name) {
		String v = getHeader(name);
		return v == null ? -1 : Integer.parseInt(v.trim());
	}

	public long getDateHeader(String name) {
		String v = getHeader(name);
		if (v == null)
			return -1;
		// Only the RFC 1123 form is read; any other form fails like any unparseable value.
		try {
			return ZonedDateTime.parse(v.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
		} catch (java.time.format.DateTimeParseException e) {
			throw new IllegalArgumentException("Header " + name + " is not a date: " + v);
		}
	}

	/** The body's encoding; a render request has no body. */
	public String getCharacterEncoding() { return body() == null ? null : body().getCharacterEncoding(); }

	/**
	 * With no body the encoding is ignored, not stored.
	 */
	public void setCharacterEncoding(String env) throws java.io.UnsupportedEncodingException {
		if (body() != null)
			body().setCharacterEncoding(env);
	}

	public int getContentLength() { return body() == null ? -1 : body().getContentLength(); }
	/**
	 * Widened from the int length, so -1 stays -1 when there is no body.
	 */
	public long getContentLengthLong() { return getContentLength(); }
	public String getContentType() { return body() == null ? null : body().getContentType(); }
	/**
	 * A request without a body is reported as a GET.
	 */
	public String getMethod() { return body() == null ? "GET" : body().getMethod(); }

	public ServletInputStream getInputStream() throws IOException {
		// A render request reads as an empty stream, so the first read returns -1 and sets
		// finished.
		final InputStream in = body() == null ? new ByteArrayInputStream(new byte[0]) : body().getPortletInputStream();
		return new ServletInputStream() {
			private boolean finished;
			public int read() throws IOException {
				int b = in.read();
				// finished turns true only once a read has hit the end. The array reads inherited
				// from InputStream go through read() one byte at a time, so they keep it current
				// too.
				finished = b < 0;
				return b;
			}
			public boolean isFinished() { return finished; }
			// Reads block, so the stream always reports ready.
			public boolean isReady() { return true; }
			public void setReadListener(ReadListener listener) { throw notSupported("Non-blocking reading"); }
		};
	}

	public BufferedReader getReader() throws IOException {
		return body() == null ? new BufferedReader(new StringReader("")) : body().getReader();
	}

	/**
	 * A fixed value; the protocol is not taken from the portlet request.
	 */
	public String getProtocol() { return "HTTP/1.1"; }
	public String getScheme() { return portletRequest.getScheme(); }
	public String getServerName() { return portletRequest.getServerName(); }
	public int getServerPort() { return portletRequest.getServerPort(); }
	public boolean isSecure() { return portletRequest.isSecure(); }
	public Locale getLocale() { return portletRequest.getLocale(); }
	public Enumeration<Locale> getLocales() { return portletRequest.getLocales(); }

	public String getContextPath() { return portletRequest.getContextPath(); }
	public String getServletPath() { return page; }
	/**
	 * The page is the whole servlet path, so there is no extra path or query string; parameters
	 * come only through getParameter.
	 */
	public String getPathInfo() { return null; }
	public String getPathTranslated() { return null; }
	public String getQueryString() { return null; }
	/**
	 * E.g. context "/app" and page "/Default.aspx" give "/app/Default.aspx".
	 */
	public String getRequestURI() { return getContextPath() + page; }

	public StringBuffer getRequestURL() {
		return new StringBuffer(getScheme()).append("://").append(getServerName()).append(':').append(getServerPort()).append(getRequestURI());
	}

	public String getAuthType() { return portletRequest.getAuthType(); }
	public String getRemoteUser() { return portletRequest.getRemoteUser(); }
	public Principal getUserPrincipal() { return portletRequest.getUserPrincipal(); }
	public boolean isUserInRole(String role) { return portletRequest.isUserInRole(role); }
	public Cookie[] getCookies() { return portletRequest.getCookies(); }

	public String getRequestedSessionId() { return portletRequest.getRequestedSessionId(); }
	public boolean isRequestedSessionIdValid() { return portletRequest.isRequestedSessionIdValid(); }
	/** The portal keeps the session; how its id came is not told to the portlet. */
	public boolean isRequestedSessionIdFromCookie() { return false; }
	public boolean isRequestedSessionIdFromURL() { return false; }
	public boolean isRequestedSessionIdFromUrl() { return false; }

	/**
	 * Creates the portlet session when none exists.
	 */
	public HttpSession getSession() { return getSession(true); }

	public HttpSession getSession(boolean create) {
		PortletSession s = portletRequest.getPortletSession(create);
		// A new wrapper on each call, so two calls give different objects over the same session.
		return s == null ? null : new PortletHttpSession(s, sessionScope);
	}

	public String changeSessionId() { throw notSupported("changeSessionId"); }
	public String getRemoteAddr() { throw notSupported("getRemoteAddr"); }
	public String getRemoteHost() { throw notSupported("getRemoteHost"); }
	public int getRemotePort() { throw notSupported("getRemotePort"); }
	public String getLocalName() { throw notSupported("getLocalName"); }
	public String getLocalAddr() { throw notSupported("getLocalAddr"); }
	public int getLocalPort() { throw notSupported("getLocalPort"); }
	public RequestDispatcher getRequestDispatcher(String path) { throw notSupported("getRequestDispatcher"); }
	public String getRealPath(String path) { throw notSupported("getRealPath"); }
	public ServletContext getServletContext() { throw notSupported("getServletContext"); }
	public boolean authenticate(HttpServletResponse response) { throw notSupported("authenticate"); }
	public void login(String username, String password) { throw notSupported("login"); }
	public void logout() { throw notSupported("logout"); }
	public Collection<Part> getParts() { throw notSupported("getParts"); }
	public Part getPart(String name) { throw notSupported("getPart"); }
	public <T extends HttpUpgradeHandler> T upgrade(Class<T> handlerClass) { throw notSupported("upgrade"); }
	public AsyncContext startAsync() { throw notSupported("startAsync"); }
	public AsyncContext startAsync(ServletRequest request, ServletResponse response) { throw notSupported("startAsync"); }
	/**
	 * Async processing never starts, so asking for its context throws, as a servlet container does
	 * outside async mode.
	 */
	public AsyncContext getAsyncContext() { throw new IllegalStateException("The request is not in asynchronous mode"); }
	public boolean isAsyncStarted() { return false; }
	public boolean isAsyncSupported() { return false; }
	/**
	 * No dispatching is supported, so every request is an ordinary REQUEST.
	 */
	public DispatcherType getDispatcherType() { return DispatcherType.REQUEST; }

	/** The portlet session in one scope, as an HttpSession. */
	private static final class PortletHttpSession implements HttpSession {
		private final PortletSession session;
		private final int scope;

		PortletHttpSession(PortletSession session, int scope) {
			this.session = session;
			this.scope = scope;
		}

		public long getCreationTime() { return session.getCreationTime(); }
		public String getId() { return session.getId(); }
		public long getLastAccessedTime() { return session.getLastAccessedTime(); }
		public ServletContext getServletContext() { throw notSupported("HttpSession.getServletContext"); }
		public void setMaxInactiveInterval(int interval) { session.setMaxInactiveInterval(interval); }
		public int getMaxInactiveInterval() { return session.getMaxInactiveInterval(); }
		@SuppressWarnings("deprecation")
		public HttpSessionContext getSessionContext() { throw notSupported("getSessionContext"); }
		/**
		 * Every attribute call passes the scope, so the page sees and changes only the attributes
		 * of that scope.
		 */
		public Object getAttribute(String name) { return session.getAttribute(name, scope); }
		public Object getValue(String name) { return getAttribute(name); }
		public Enumeration<String> getAttributeNames() { return session.getAttributeNames(scope); }
		/**
		 * A copy; changing the array does not change the session.
		 */
		public String[] getValueNames() { return java.util.Collections.list(getAttributeNames()).toArray(new String[0]); }
		public void setAttribute(String name, Object value) { session.setAttribute(name, value, scope); }
		public void putValue(String name, Object value) { setAttribute(name, value); }
		public void removeAttribute(String name) { session.removeAttribute(name, scope); }
		public void removeValue(String name) { removeAttribute(name); }
		/**
		 * Invalidates the whole portlet session, and with it the attributes of both scopes.
		 */
		public void invalidate() { session.invalidate(); }
		public boolean isNew() { return session.isNew(); }
	}
}
