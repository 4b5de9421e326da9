/*
 * Downloads a version description document from the product URL and returns the latest version
 * together with version-specific messages. The download method builds the URL, loads the XML and
 * reads the "version" attribute of the first "latest" element. It then walks every "message"
 * element and turns its attributes, read through GetAttr, into CheckVersionMessage objects.
 * ParseVersion splits a dotted version string and is what CheckVersionMessage.Match uses to
 * compare versions. Any failure while fetching or reading the document yields null rather than an
 * exception. Each create method wraps one constructor, so all object creation goes through those
 * helpers.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XmlDocument;
import system.Xml.XmlNode;
import system.Xml.XmlTextReader;

public class CheckVersion extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Holds the version text exactly as read from the document; it is never parsed or split.
	 */
	public String Latest;

	/**
	 * On any object this class returns, this is always an array in document order. It is empty
	 * when no message could be read, and never null.
	 */
	public CheckVersionMessage[] Messages;

	/**
	 * Private, so instances come only from createCheckVersion or the ITypeable constructor.
	 */
	private  CheckVersion(String latest)
	{
		Latest = null;
		this.Latest = latest;
	}

	/**
	 * Splits on '.' and fills the four wrappers in order, using null for any part that is absent.
	 * For example, "4.1.2" gives major "4", minor "1", patch "2" and build null, and parts beyond
	 * the fourth are dropped. The parts stay strings, so "04" and "4" count as different.
	 */
	public static void ParseVersion(String s, ObjectRefWrapper major, ObjectRefWrapper minor, ObjectRefWrapper patch, ObjectRefWrapper build)
	{
		String[] buf = null;
		char[] sep = null;
		sep = new char[]{'.'};
		buf = StringStaticWrapper.Split(s, sep);
		if (buf.length > 0)
			major.setValue(buf[0]);
		else
			major.setValue(null);
		if (buf.length > 1)
			minor.setValue(buf[1]);
		else
			minor.setValue(null);
		if (buf.length > 2)
			patch.setValue(buf[2]);
		else
			patch.setValue(null);
		if (buf.length > 3)
			build.setValue(buf[3]);
		else
			build.setValue(null);

	}

	/**
	 * Returns the attribute value with surrounding white space trimmed, or null. For example, "  2
	 * " becomes "2", and an attribute holding only spaces becomes null, just like a missing one.
	 */
	public static String GetAttr(XmlNode parent, String name)
	{
		String result = null;
		String value = null;
		try
		{
			value = StringStaticWrapper.Trim(parent.get_Attributes().get_ItemOf(name).get_Value());
			if (StringStaticWrapper.get_Length(value) == 0)
				value = null;
			result = value;
		}
		catch(Throwable ex)
		{
			// A missing attribute counts as not set
			result = null;
		}
		return result;

	}

	public static CheckVersion GetVersionInformationFromSourceGearWebsite()
	{
		CheckVersion result = null;
		CheckVersion obj = null;
		XmlTextReader reader = null;
		XmlDocument doc = null;
		String latestver = null;
		ArrayList messages = null;
		try
		{
			// The document address is the product URL with "/version.xml" appended.
			reader = createXmlTextReader(StringStaticWrapper.Format("{0}/version.xml", Brander.get_ProductURL()));
			// The downloaded document must not pull in external entities
			reader.set_XmlResolver(null);
			doc = createXmlDocument();
			doc.Load(reader);
			reader.Close();
			// Only the first "latest" element counts. If that element or its attribute is missing,
			// this line throws, the outer catch runs and the method returns null.
			latestver = doc.GetElementsByTagName("latest").get_ItemOf(0).get_Attributes().get_ItemOf("version").get_Value();
			if (latestver != null)
			{
				obj = createCheckVersion(latestver);
				messages = createArrayList();
				try
				{
					// Collects every "message" element anywhere in the document, in document
					// order.
					IEnumerator enumerator0 = doc.GetElementsByTagName("message").GetEnumerator();
					try
					{
						while (enumerator0.MoveNext())
						{
							XmlNode node = ((XmlNode)enumerator0.get_Current());
							String major = GetAttr(node, "major");
							String minor = GetAttr(node, "minor");
							String patch = GetAttr(node, "patch");
							String messagetext = GetAttr(node, "message");
							String urgency = GetAttr(node, "urgency");
							// Each of the five fields is null when its attribute is missing or
							// blank. A message with no "major" attribute matches every version in
							// Match.
							CheckVersionMessage msg = createCheckVersionMessage();
							msg.Major = major;
							msg.Minor = minor;
							msg.Patch = patch;
							msg.Message = messagetext;
							msg.Urgency = urgency;
							messages.Add(msg);
						}
					}
					finally
					{
						// Disposes the enumerator only when it supports IDisposable, which mirrors
						// what a foreach loop does.
						IDisposable disposeEnum0 = (enumerator0 instanceof IDisposable) ? ((IDisposable)enumerator0) : null;
						if (disposeEnum0 != null)
							disposeEnum0.Dispose();
					}
				}
				catch(Throwable ex)
				{
					// Messages are optional; the messages read so far are kept
				}
				// Copies the list into an exactly sized array, keeping the order in which the
				// messages were read.
				obj.Messages = new CheckVersionMessage[messages.get_Count()];
				for(int i = 0; i < messages.get_Count(); i++)
				{
					obj.Messages[i] = ((CheckVersionMessage)(messages.get_Item(i)));
				}
				result = obj;
			}
			else
				result = null;
		}
		catch(Throwable ex2)
		{
			// Network, parse and lookup failures all end here, so callers must check for null.
			result = null;
		}
		return result;

	}

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.CheckVersion");
		// Type information is only reported for this exact class, not for subclasses
		return (this.getClass() == thisClass) ? (CheckVersion.CheckVersionAttrib._INSTANCE) : null;
	}

	/**
	 * Metadata for the three static methods, the constructor taking "latest" and the public fields
	 * Latest and Messages.
	 */
	static public class CheckVersionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final CheckVersionAttrib _INSTANCE = createInstance();

		public CheckVersionAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] param = null;
			param = new ParameterInfo[6];
			param[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
			param[2] = TypeInfo.createParameterInfo("major", "System.String", 2, 32768);
			param[3] = TypeInfo.createParameterInfo("minor", "System.String", 3, 32768);
			param[4] = TypeInfo.createParameterInfo("patch", "System.String", 4, 32768);
			param[5] = TypeInfo.createParameterInfo("build", "System.String", 5, 32768);
			this.addMethodData("ParseVersion", null, 150, 0, null, null, param);
			param = new ParameterInfo[3];
			param[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			param[1] = TypeInfo.createParameterInfo("nd", "System.Xml.XmlNode", 1, 0);
			param[2] = TypeInfo.createParameterInfo("name", "System.String", 2, 0);
			this.addMethodData("GetAttr", null, 150, 0, null, null, param);
			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "BrataZa.CheckVersion", 0, 0);
			this.addMethodData("GetVersionInformationFromSourceGearWebsite", null, 150, 0, null, null, param);
		}

		public void createConstructorData()
		{
			ParameterInfo[] param = null;
			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("latest", "System.String", 1, 0);
			this.addConstructorData(".ctor", 6273, 0, null, null, param);
		}

		public void createPropertyData()
		{

		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{
			this.addFieldData("Latest", "System.String", 6, null);
			this.addFieldData("Messages", "BrataZa.CheckVersionMessage[]", 6, null);
		}

		public void createTypeData()
		{
			this.addTypeData("BrataZa.CheckVersion", "BrataZa", 1048577, null);
		}

		public CheckVersionAttrib(ITypeable val)
		{
			super(val);
		}

		static public CheckVersionAttrib createInstance()
		{
			return new CheckVersionAttrib();
		}

	}

	public CheckVersion(ITypeable val)
	{
		super(val);
	}

	/**
	 * Factory helpers, each of which only calls the matching constructor. They are used by the
	 * download method so that construction happens in one place.
	 */
	static public XmlTextReader createXmlTextReader(String url)
	{
		return new XmlTextReader(url);
	}

	static public XmlDocument createXmlDocument()
	{
		return new XmlDocument();
	}

	static public CheckVersion createCheckVersion(String latest)
	{
		return new CheckVersion(latest);
	}

	static public ArrayList createArrayList()
	{
		return new ArrayList();
	}

	static public CheckVersionMessage createCheckVersionMessage()
	{
		return new CheckVersionMessage();
	}

}
