package vmw.portlet;

import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * What the two phases of a portlet hand to each other for the page it shows. The page path
 * travels as the render parameter vmw.page; a request carried from the action phase over to the
 * next render keeps its method, content type, content length and the file its body was saved in
 * as the parameters vmw.method, vmw.contentType, vmw.contentLength and vmw.inputFile. The
 * namespace of the rendered markup is kept in the portlet session (vmw.namespace), since an action
 * response has none.
 */
final class PortletUtils {
	static final String PAGE = "vmw.page";
	static final String METHOD = "vmw.method";
	static final String CONTENT_TYPE = "vmw.contentType";
	static final String CONTENT_LENGTH = "vmw.contentLength";
	static final String INPUT_FILE = "vmw.inputFile";
	static final String NAMESPACE = "vmw.namespace";

	private PortletUtils() {
	}

	/** The page the request is for, or null when the portlet's default page is meant. */
	static String getGHPage(PortletRequest request) {
		// Null when the parameter is absent, which stands for the default page.
		return request.getParameter(PAGE);
	}

	/** Makes page the page of the next render. */
	static void setGHPage(ActionResponse response, String page) {
		// Render parameters set on the action response reach the next render request as its
		// parameters.
		response.setRenderParameter(PAGE, page);
	}

	/** Makes page the page of the next render, in the parameters kept for it. */
	static void setGHPage(PortletRequest request, PortletParameters params, String page) {
		params.setParameter(PAGE, page);
	}

	/**
	 * Read from the kept parameters, not from the request; defaultMethod when vmw.method was not
	 * kept.
	 */
	static String getHttpMethod(PortletRequest request, PortletParameters params, String defaultMethod) {
		String method = params.getParameter(METHOD);
		return method == null ? defaultMethod : method;
	}

	static String getContentType(PortletRequest request, PortletParameters params) {
		return params.getParameter(CONTENT_TYPE);
	}

	static String getContentLength(PortletRequest request, PortletParameters params) {
		return params.getParameter(CONTENT_LENGTH);
	}

	static String getInputFileName(PortletRequest request, PortletParameters params) {
		return params.getParameter(INPUT_FILE);
	}

	/** The namespace of the portlet's last rendered markup, or null before its first render. */
	static String getNamespace(PortletRequest request) {
		// Does not create a session just to look: with no session, no render has stored a
		// namespace yet.
		PortletSession session = request.getPortletSession(false);
		return session == null ? null : (String) session.getAttribute(NAMESPACE);
	}

	static void setNamespace(PortletRequest request, String namespace) {
		// Creates the session if needed, since the action phase can find the namespace only there.
		request.getPortletSession(true).setAttribute(NAMESPACE, namespace);
	}
}
