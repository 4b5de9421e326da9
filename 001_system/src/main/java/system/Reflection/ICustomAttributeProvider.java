/*
 * Contract for querying custom attributes of a reflected element, either all of them or those of
 * one type.
 */
package system.Reflection;

import system.Type;

public interface ICustomAttributeProvider {

	public boolean IsDefined(Type attributeType, boolean inherit);

	public Object[] GetCustomAttributes(boolean inherit);

	public Object[] GetCustomAttributes(Type attributeType, boolean inherit);

}
