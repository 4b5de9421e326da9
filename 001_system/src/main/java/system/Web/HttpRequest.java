package system.Web;

/**
 * Stand-in for the ASP.NET HttpRequest (the request a page is processing): no web request is
 * served here; the request collections only hold on to it.
 */
public class HttpRequest extends system.Object {
}
