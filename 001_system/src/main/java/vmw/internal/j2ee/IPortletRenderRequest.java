/*
 * Marker for render-phase portlet requests; it adds nothing to IPortletRequest.
 */
package vmw.internal.j2ee;

public interface IPortletRenderRequest extends IPortletRequest {

}
