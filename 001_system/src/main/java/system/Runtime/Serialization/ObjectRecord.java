package system.Runtime.Serialization;

import clr.System.ArrayStaticWrapper;

/**
 * One object being deserialized: the instance built so far.
 */
public class ObjectRecord extends system.Object {
    public Object ObjectInstance;

    /** Stores value into the element of the (multi-dimensional) array instance at those indices. */
    public void SetArrayValue(ObjectManager manager, Object value, int[] indices) {
        // ObjectInstance must already be the array, and indices must hold one index per dimension.
        ArrayStaticWrapper.SetValue(ObjectInstance, value, indices);
    }
}
