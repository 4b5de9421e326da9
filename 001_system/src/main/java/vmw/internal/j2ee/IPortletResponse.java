/*
 * Base portlet response exposing its namespace string.
 */
package vmw.internal.j2ee;

public interface IPortletResponse {

    String getNamespace();

}
