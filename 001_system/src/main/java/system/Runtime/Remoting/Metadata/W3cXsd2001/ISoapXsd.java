package system.Runtime.Remoting.Metadata.W3cXsd2001;

/**
 * A value of an XML Schema type as SOAP writes it.
 */
public interface ISoapXsd {
    /** The name of the XML Schema type. */
    String GetXsdType();
}
