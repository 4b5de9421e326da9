package javax.wvcm;

/**
 * Stand-in for PropertyRequestItem of the JSR-147 WVCM API: a property to read from a resource.
 */
public class PropertyRequestItem
{
	/**
	 * Stand-in for PropertyRequest: the properties to read in one request.
	 */
	public static class PropertyRequest
	{
		private final PropertyRequestItem[] items;

		public PropertyRequest(PropertyRequestItem[] items)
		{
			this.items = items;
		}

		public PropertyRequestItem[] getItems()
		{
			return items;
		}
	}

	private final String name;

	public PropertyRequestItem(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
