package system.Web.UI;

/**
 * Stand-in for the ASP.NET collection of the data-binding expressions of a control; no data
 * binding runs here.
 */
public final class DataBindingCollection extends system.Object {
}
