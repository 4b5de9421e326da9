package system.Xml.Serialization;

/**
 * Base of the maps an XmlMapping holds for the serializer (the class, list and enum maps built
 * from the type being mapped).
 */
public abstract class ObjectMap extends system.Object {
}
