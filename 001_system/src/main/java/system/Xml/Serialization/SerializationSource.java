package system.Xml.Serialization;

/**
 * What an XmlMapping was imported from (a type, or a set of members); the serializer compares
 * sources to reuse mappings.
 */
public abstract class SerializationSource extends system.Object {
}
