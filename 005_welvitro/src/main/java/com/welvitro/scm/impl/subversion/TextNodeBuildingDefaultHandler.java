package com.welvitro.scm.impl.subversion;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that collects the text of each element, so end-element handlers can read the text
 * of the element that just closed.
 */
abstract class TextNodeBuildingDefaultHandler extends DefaultHandler
{
	/**
	 * SAX may deliver an element's text in several characters calls, so the pieces are appended.
	 */
	private final StringBuilder text = new StringBuilder();
	private String lastTextNode = "";

	/**
	 * Final so subclasses cannot skip the buffer handling; they override innerStartElement
	 * instead.
	 */
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Cleared at each start tag, so for mixed content only the text after the last child tag
		// is kept.
		text.setLength(0);
		innerStartElement(uri, localName, qName, attributes);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException
	{
		// Captured before innerEndElement runs, so the subclass reads the text of the element that
		// is closing.
		lastTextNode = text.toString();
		text.setLength(0);
		innerEndElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		text.append(ch, start, length);
	}

	/** The text of the element that closed last. */
	protected String getLastTextNode()
	{
		return lastTextNode;
	}

	protected void innerStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
	}

	protected void innerEndElement(String uri, String localName, String qName) throws SAXException
	{
	}
}
