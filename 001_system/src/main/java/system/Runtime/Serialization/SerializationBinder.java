/*
 * Abstract hook that maps an assembly name and a type name to a Type; subclasses supply
 * BindToType, and both constructors keep no state.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Type;

public abstract class SerializationBinder extends system.Object implements Serializable
{
	public abstract Type BindToType(String assemblyName, String typeName);
    public SerializationBinder(final ITypeable a) {}
    public SerializationBinder() {}
}
