package vmw.portlet;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import system.ArgumentException;
import system.NotSupportedException;
import vmw.internal.j2ee.IPortletRenderResponse;

/**
 * The render response of a portlet as the HttpServletResponse of the page it renders: the page
 * writes the portlet's markup. Its namespace is kept in the portlet session, where the action
 * phase, which has no response namespace, finds it (PortletUtils.getNamespace).
 */
public abstract class RenderServletResponse extends PortletServletResponse implements IPortletRenderResponse {
	protected RenderRequest renderRequest;

	protected RenderServletResponse(RenderResponse renderResponse, RenderRequest renderRequest) {
		super(renderResponse);
		this.renderRequest = renderRequest;
		// Stored on every render, so the next action finds the namespace of the latest markup.
		// This creates the portlet session if there is none.
		PortletUtils.setNamespace(renderRequest, renderResponse.getNamespace());
	}

	private RenderResponse render() {
		return (RenderResponse) portletResponse;
	}

	public String createActionURL() { return render().createActionURL().toString(); }

	public String createRenderURL(String portletMode) {
		PortletURL url = render().createRenderURL();
		try {
			url.setPortletMode(new PortletMode(portletMode));
		} catch (PortletModeException e) {
			// A mode the portal does not allow surfaces as an ArgumentException naming the
			// parameter.
			throw new ArgumentException("Portlet mode " + portletMode + " is not allowed", "portletMode");
		}
		return url.toString();
	}

	public String getCharacterEncoding() { return render().getCharacterEncoding(); }
	public String getContentType() { return render().getContentType(); }
	public void setContentType(String type) { render().setContentType(type); }
	public PrintWriter getWriter() throws IOException { return render().getWriter(); }

	public ServletOutputStream getOutputStream() throws IOException {
		final OutputStream out = render().getPortletOutputStream();
		return new ServletOutputStream() {
			// Every byte goes straight to the portlet stream, which does any buffering.
			public void write(int b) throws IOException { out.write(b); }
			public boolean isReady() { return true; }
			public void setWriteListener(WriteListener listener) { throw new NotSupportedException("Non-blocking writing is not supported on top of a portlet response"); }
		};
	}

	/** The portal sends the length of the whole page; a portlet's part has none of its own. */
	public void setContentLength(int len) { }

	/** The encoding is chosen with the content type (its charset). */
	public void setCharacterEncoding(String charset) {
		// Without a content type there is nowhere to put the charset, so the call does nothing.
		String type = getContentType();
		if (type != null)
			setContentType(type.replaceAll(";\\s*charset=[^;]*", "") + "; charset=" + charset);
	}

	public void setBufferSize(int size) { render().setBufferSize(size); }
	public int getBufferSize() { return render().getBufferSize(); }
	public void flushBuffer() throws IOException { render().flushBuffer(); }
	public void resetBuffer() { render().resetBuffer(); }
	public boolean isCommitted() { return render().isCommitted(); }
	public void reset() { render().reset(); }
	public Locale getLocale() { return render().getLocale(); }
	public void setLocale(Locale loc) { throw new NotSupportedException("setLocale is not supported on top of a portlet response: the portal chooses the locale"); }
}
