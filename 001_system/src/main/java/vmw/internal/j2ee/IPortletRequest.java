/*
 * Base portlet request exposing the current portlet mode as a string.
 */
package vmw.internal.j2ee;

public interface IPortletRequest {


    String getPortletMode();

}
