package javax.wvcm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for ResourceList of the JSR-147 WVCM API: a list of resources.
 */
public class ResourceList<T> extends ArrayList<T>
{
	private static final long serialVersionUID = 1L;

	public ResourceList()
	{
	}

	public ResourceList(Collection<? extends T> resources)
	{
		super(resources);
	}
}
