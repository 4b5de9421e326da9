/*
 * Deserializes through plain Java serialization: Deserialize returns whatever the supplied
 * stream's next readObject call yields, and neither constructor keeps any state.
 */
package clr.runtime;

import clr.compiler.ITypeable;

import java.io.IOException;
import java.io.ObjectInputStream;

import vmw.internal.io.IObjectsDeserializer;

public class DefaultObjectDeserializer implements IObjectsDeserializer
{
	public DefaultObjectDeserializer(ITypeable iTypeable)
	{
	}

	public DefaultObjectDeserializer()
	{
	}

	public Object Deserialize(ObjectInputStream serializationStream) throws IOException, ClassNotFoundException
	{
		return serializationStream.readObject();
	}
}
