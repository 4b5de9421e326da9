/*
 * Callback that rebuilds one object from a Java object input stream.
 */
package vmw.internal.io;

import java.io.IOException;
import java.io.ObjectInputStream;

public interface IObjectsDeserializer {

    Object Deserialize(ObjectInputStream in) throws IOException, ClassNotFoundException;

}
