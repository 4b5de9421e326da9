/*
 * Runs a servlet include through the helper mapped at /servletincludehelper, passing the target
 * servlet path, page object, parameters and writer as request attributes instead of arguments.
 * includeServlet saves each attribute's previous value, installs the new ones, dispatches, then
 * puts the old values back once the include returns, so an outer include on the same request sees
 * its own values again. The static getters let the included code read those attributes from the
 * request it receives.
 */
package vmw.internal.j2ee;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import vmw.j2ee.J2EEUtils;

public class ServletIncludeUtils {


    private static final String SERVLET_INCLUDE_HELPER_PATH = "/servletincludehelper";

    private static final String ASPPAGE_ATTRIBUTE_NAME =
        "vmw.servlet.include.asppage";

    private static final String SERVLET_PATH_ATTRIBUTE_NAME =
        "vmw.servlet.include.servlet.path";

    private static final String SERVLET_PARAMS_ATTRIBUTE_NAME =
        "vmw.servlet.include.servlet.params";

    private static final String TEXT_WRITER_ATTRIBUTE_NAME =
        "vmw.servlet.include.text.writer";


    public static void includeServlet(String servletPath,
                                      Object writer, Object aspPage,
                                      Object[] servletParams)

        throws IOException, ServletException {

        // Dispatcher, request and response are all obtained through J2EEUtils rather than passed
        // in by the caller.
        RequestDispatcher dispatcher =
            J2EEUtils.getHttpServlet().getServletContext()
                .getRequestDispatcher(SERVLET_INCLUDE_HELPER_PATH);

        ServletResponse response = J2EEUtils.getHttpServletResponse();
        ServletRequest request = J2EEUtils.getHttpServletRequest();

        // The casts assume any earlier value under these names is a String or an Object[];
        // anything else throws ClassCastException before the include runs.
        String oldServletPath =
            (String)setAttribute(request,
                                 SERVLET_PATH_ATTRIBUTE_NAME, servletPath);

        Object oldAspPage =
            setAttribute(request, ASPPAGE_ATTRIBUTE_NAME, aspPage);

        Object[] oldServletParams =
            (Object[])setAttribute(request,
                                   SERVLET_PARAMS_ATTRIBUTE_NAME,
                                   servletParams);

        Object oldWriter =
            setAttribute(request, TEXT_WRITER_ATTRIBUTE_NAME, writer);

        dispatcher.include(request, response);

        // Restoring a null old value through setAttribute removes the attribute, as the Servlet
        // API defines for null values.
        request.setAttribute(SERVLET_PATH_ATTRIBUTE_NAME,
                             oldServletPath);

        request.setAttribute(ASPPAGE_ATTRIBUTE_NAME,
                             oldAspPage);

        request.setAttribute(SERVLET_PARAMS_ATTRIBUTE_NAME,
                             oldServletParams);

        request.setAttribute(TEXT_WRITER_ATTRIBUTE_NAME,
                             oldWriter);

    }

    public static String getServletPath(ServletRequest request) {
        return (String)request.getAttribute(SERVLET_PATH_ATTRIBUTE_NAME);
    }

    public static Object getAspPage(ServletRequest request) {
        return request.getAttribute(ASPPAGE_ATTRIBUTE_NAME);
    }

    public static Object[] getServletParams(ServletRequest request) {
        return (Object[])request.getAttribute(SERVLET_PARAMS_ATTRIBUTE_NAME);
    }

    public static Object getTextWriter(ServletRequest request) {
        return request.getAttribute(TEXT_WRITER_ATTRIBUTE_NAME);
    }

    /**
     * Returns the value it replaced, or null if there was none, so the caller can restore it
     * later.
     */
    private static Object setAttribute(ServletRequest request,
                                       String attrname,
                                       Object newval) {
        Object oldval = request.getAttribute(attrname);
        request.setAttribute(attrname, newval);
        return oldval;
    }

}
