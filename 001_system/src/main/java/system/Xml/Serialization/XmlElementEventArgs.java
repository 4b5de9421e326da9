package system.Xml.Serialization;

import system.EventArgs;

/**
 * Event data of XmlSerializer.UnknownElement, handed to an XmlElementEventHandler.
 */
public class XmlElementEventArgs extends EventArgs {
}
