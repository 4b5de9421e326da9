/*
 * Portlet action request that adds access to the request body as an input stream.
 */
package vmw.internal.j2ee;

import java.io.IOException;
import java.io.InputStream;

public interface IPortletActionRequest extends IPortletRequest {


    InputStream getPortletInputStream() throws IOException;

    boolean processActionOnly();

}
