package system.Runtime.Serialization;

/**
 * The object manager of one deserialization run, handed to each fixup it performs.
 */
public class ObjectManager extends system.Object {
}
