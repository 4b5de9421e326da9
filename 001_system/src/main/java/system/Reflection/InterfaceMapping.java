/*
 * Value type pairing a target type's methods with an interface's methods through public fields.
 */
package system.Reflection;

import system.Type;
import system.ValueType;

public final class InterfaceMapping extends ValueType {
    public Type TargetType;
    public Type InterfaceType;
    public MethodInfo[] TargetMethods;
    public MethodInfo[] InterfaceMethods;
}
