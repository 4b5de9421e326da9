/*
 * Decodes the payload of a value-change event notification into strings, a timestamp and an
 * integer verb, and exposes them through get_ methods and toString. The two-argument constructor
 * hands the raw message to the base class. It then pulls eight elements from decodedData with the
 * inherited decoder, in a fixed order, and ends with DataInitDone. A nested TypeInfo subclass
 * describes the type, constructor, properties, fields and methods by name. _GetType hands out its
 * one shared instance only when the runtime class is exactly ValueEventData.
 */
package Novell.Directory.Ldap.Events.Edir.EventData;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Events.Edir.DSETimeStamp;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * This Class is used to create an instance of the event data received when an 
 * 'Event Notification' is sent from an entry 'Modify:Value' change event.
 * <br><br>
 * The SDK constructs this object if the Event Source specifies that an entry 
 * 'Modify:Value' event occurred at the source and includes its encoded form in
 *  an 'Event Notification'. Then the SDK can parse it.
 */
public class ValueEventData extends BaseEdirEventData implements Cloneable, ITypeableImplementable
    {
    /**
     * Filled on the first _GetType call, so Class.forName runs again only while this is still
     * null.
     */
    private static Class thisClass;

    /* Type metadata is only returned for this exact class, not for subclasses */
    public Type _GetType() throws ClassNotFoundException
    {
        
    if(thisClass == null)
    {
        thisClass = Class.forName("Novell.Directory.Ldap.Events.Edir.EventData.ValueEventData");
    }
    // _INSTANCE is built once when the nested class initializes, so every matching call returns
    // the same metadata object.
    return thisClass == getClass() ? ValueEventDataAttrib._INSTANCE : null;
    }

    /**
     * This constructor decodes nothing, so the fields keep their defaults: null strings and
     * timestamp, and a verb of zero.
     */
    public ValueEventData(ITypeable obj)
    {
        super(obj);
    }

    /* Attribute 
	   attribute name received from source 
   */	
     protected String strAttribute;
      public String get_Attribute()
    {
    return strAttribute;
        }

    /* ClassId 
	   class id received from source 
    */
    protected String strClassId;
    public String get_ClassId()
    {
        return strClassId;
    }

    /* Data
	   value data received from source 
    */   
    protected String strData;
    public String get_Data()
    {
        return strData;
    }			    


    /* Entry 
	   entry DN received from source 
    */
    
    protected String strEntry;
    public String get_Entry()
    {
        return strEntry;
    }				

    /* PerpetratorDN 
	   perpetrator's DN received from source 
    */
    protected String strPerpetratorDN;
    public String get_PerpetratorDN()
    {
        return strPerpetratorDN;
    }

    /* Syntax 
	   syntax of the attribute value received from source 
    */
    protected String strSyntax;
    public String get_Syntax()
    {
        return strSyntax;
    }

    /* TimeStamp 
	   time stamp value received from source 
    */
    protected DSETimeStamp timeStampObj;
    public DSETimeStamp  get_TimeStamp()
    {
        return  timeStampObj;
    }			

    /* Verb 
	   verb received from source 
    */   protected int nVerb;
    public int get_Verb()
    {
        return nVerb;
    }	
    
    /**
     * Decodes the value event fields in the order they are sent by the source.
     */
    public ValueEventData(int eventDataType, Asn1Object message)
    {
    super(eventDataType, message);
    // The same one-element array is passed to every decode call below as an out-parameter; this
    // constructor never reads it itself.
    int length[] = null;            
    length = new int[1];
    // The reads consume decodedData one element after another, so their order must match the order
    // the source sends. Swapping two assignments would store each value in the other's field. Each
    // cast fixes the element type expected at that position, and an element of another type makes
    // the constructor throw ClassCastException.
    strPerpetratorDN = ((Asn1OctetString)decoder.decode(decodedData, length)).stringValue();
    strEntry = ((Asn1OctetString)decoder.decode(decodedData, length)).stringValue();
    strAttribute = ((Asn1OctetString)decoder.decode(decodedData, length)).stringValue();
    strSyntax = ((Asn1OctetString)decoder.decode(decodedData, length)).stringValue();
    strClassId = ((Asn1OctetString)decoder.decode(decodedData, length)).stringValue();
    // The sixth element is a sequence, not an octet string, and is turned into a DSETimeStamp by
    // the factory below.
    timeStampObj = createTimeStamp((Asn1Sequence)decoder.decode(decodedData, length));
    strData = ((Asn1OctetString)decoder.decode(decodedData, length)).stringValue();
    // The last element is an integer, read as an int.
    nVerb = ((Asn1Integer)decoder.decode(decodedData, length)).intValue();
    // DataInitDone is called only after all eight fields are assigned.
    DataInitDone();
    }
    
    /**
     * Static factory used by the decoding constructor to build the timestamp from its sequence.
     */
    public static DSETimeStamp createTimeStamp(Asn1Sequence dseObject) {
        return new DSETimeStamp(dseObject);
    }

    
    /**
     * Returns a string representation of this event data.
     */
    public String toString()
    {
    system.Text.StringBuilder buf = null;
    buf = createStringBuilder();
    buf.Append("[ValueEventData");
    // Fields are written as (Name=value) in label order rather than decode order. For example,
    // attribute "cn" and verb 1 give "[ValueEventData(Attribute=cn)...(Verb=1)]".
    buf.AppendFormat("(Attribute={0})", strAttribute);
    buf.AppendFormat("(Classid={0})", strClassId);
    buf.AppendFormat("(Data={0})", strData);
    buf.AppendFormat("(Entry={0})", strEntry);
    buf.AppendFormat("(Perpetrator={0})", strPerpetratorDN);
    buf.AppendFormat("(Syntax={0})", strSyntax);
    buf.AppendFormat("(TimeStamp={0})", timeStampObj);
    // nVerb is passed through Boxer.Box because it is a primitive int, while every other argument
    // is already an object.
    buf.AppendFormat("(Verb={0})", Boxer.Box(nVerb));
    buf.Append("]");
    return buf.toString();
    }
    
    public static system.Text.StringBuilder createStringBuilder() {
        return new system.Text.StringBuilder();
    }
    
    /**
     * The nested metadata class repeats this same pair of values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /* Reflection metadata describing ValueEventData */
    public static class ValueEventDataAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ValueEventDataAttrib _INSTANCE = createAttrib();

        public ValueEventDataAttrib()
        {
        }

        public ValueEventDataAttrib(ITypeable obj)
        {
            super(obj);
        }
        
        public static ValueEventDataAttrib createAttrib()
        {
            return new ValueEventDataAttrib();
        }

        public void createTypeData()
        {
            // Registers the full type name and its namespace with a flag value that is passed
            // through as given.
            addTypeData("Novell.Directory.Ldap.Events.Edir.EventData.ValueEventData", "Novell.Directory.Ldap", 0x100001, null);
        }

        public void createConstructorData()
        {
            // Slot 0 stays null, and the two parameters sit at indices 1 and 2, matching the
            // positions passed as the third argument.
            ParameterInfo ctorParams[] = new ParameterInfo[3];
            ctorParams[1] = createParameterInfo("eventDataType", "Novell.Directory.Ldap.Events.Edir.EdirEventDataType", 1, 0);
            ctorParams[2] = createParameterInfo("message", "Novell.Directory.Ldap.Asn1.Asn1Object", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
        }

        /**
         * No events are described for this type.
         */
        public void createEventData()
        {
        }

        public void createPropertyData()
        {
            // Each entry pairs a property name and type name with the get_ method above that
            // returns it.
            addPropertyData("Attribute", "System.String", 0, "get_Attribute", null, null, null);
            addPropertyData("ClassId", "System.String", 0, "get_ClassId", null, null, null);
            addPropertyData("Data", "System.String", 0, "get_Data", null, null, null);
            addPropertyData("Entry", "System.String", 0, "get_Entry", null, null, null);
            addPropertyData("PerpetratorDN", "System.String", 0, "get_PerpetratorDN", null, null, null);
            addPropertyData("Syntax", "System.String", 0, "get_Syntax", null, null, null);
            addPropertyData("TimeStamp", "Novell.Directory.Ldap.Events.Edir.DSETimeStamp", 0, "get_TimeStamp", null, null, null);
            addPropertyData("Verb", "System.Int32", 0, "get_Verb", null, null, null);
        }

        public void createFieldData()
        {
            // Lists the eight protected fields under their declared names, with the type name of
            // each.
            addFieldData("strAttribute", "System.String", 4, null);
            addFieldData("strClassId", "System.String", 4, null);
            addFieldData("strData", "System.String", 4, null);
            addFieldData("strEntry", "System.String", 4, null);
            addFieldData("strPerpetratorDN", "System.String", 4, null);
            addFieldData("strSyntax", "System.String", 4, null);
            addFieldData("timeStampObj", "Novell.Directory.Ldap.Events.Edir.DSETimeStamp", 4, null);
            addFieldData("nVerb", "System.Int32", 4, null);
        }

        public void createMethodData()
        {
            // each entry carries only the return type at index 0
            ParameterInfo returnInfo[] = null;
            // Each method gets a fresh array, so no two entries share the same ParameterInfo slot.
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Attribute", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ClassId", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Data", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Entry", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_PerpetratorDN", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Syntax", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "Novell.Directory.Ldap.Events.Edir.DSETimeStamp", 0, 0);
            addMethodData("get_TimeStamp", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_Verb", null, 0x886, 0, null, null, returnInfo);
            returnInfo = new ParameterInfo[1];
            returnInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            // ToString is the only entry that also gives a second name, mapping it onto the Java
            // toString override.
            addMethodData("ToString", "toString", 0xc6, 0, null, null, returnInfo);
        }
    }
}
