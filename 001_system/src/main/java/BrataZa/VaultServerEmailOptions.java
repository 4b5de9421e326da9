/*
 * Groups SMTP mail settings and a server URL as public fields that callers read and write
 * directly. The no-arg constructor fills in defaults for the URL, port, timeout, auth type and SSL
 * flag. The nested descriptor registers all nine fields but no methods or properties, because the
 * class has no accessors. _GetType resolves the Java class once into the static thisClass and
 * returns the shared descriptor only for an exact class match.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultServerEmailOptions extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * The server, user name, password and from-address fields start as null after the no-arg
     * constructor, unlike ServerURL, which starts as an empty string.
     */
    public String SMTPServer;
    public String SMTPAuthUserName;
    public String SMTPAuthPassWord;
    public String SMTPFromAddress;
    public String ServerURL;
    public int SMTPPort;
    public int SMTPConnectionTimeout;
    public int SMTPAuthType;
    public boolean SMTPUseSSL;
    
    // Default constructor 
    public VaultServerEmailOptions() { super();
    // Only this constructor applies these defaults, with 25 as the standard SMTP port; the
    // ITypeable constructor leaves every field at Java's default of null, 0 or false.
    ServerURL = "";
    SMTPPort = 25;
    SMTPConnectionTimeout = 30;
    SMTPAuthType = 1;
    SMTPUseSSL = false;
     }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // Class.forName runs only while thisClass is null, so the class name is resolved once and
        // then reused.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultServerEmailOptions");
            // A subclass instance gets null because only the exact runtime class returns the
            // descriptor.
            return ((thisClass == this.getClass()) ? VaultServerEmailOptionsAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultServerEmailOptions(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultServerEmailOptionsAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class initialises; _GetType returns this instance on every
         * call.
         */
        public final static VaultServerEmailOptionsAttrib _INSTANCE = VaultServerEmailOptionsAttrib.__CreateClass__0x00000000();
    
        public VaultServerEmailOptionsAttrib() { }
    
        public static VaultServerEmailOptionsAttrib __CreateClass__0x00000000()
        {
           return new VaultServerEmailOptionsAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // The no-arg constructor is the only one described, so the ITypeable constructor is
            // absent from this metadata.
            ParameterInfo[] noargParamArray = new ParameterInfo[1];  
            super.addConstructorData(".ctor", 6278, 0, null, null, noargParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultServerEmailOptions", "BrataZa", 1056769, null);
        }
        
        @Override
        public void createMethodData() { }
        
        @Override
        public void createFieldData()
        {
            // Each public field is listed by its Java name with a System type name matching its
            // Java type: String as System.String, int as System.Int32 and boolean as
            // System.Boolean.
            super.addFieldData("SMTPServer", "System.String", 6, null);
            super.addFieldData("SMTPAuthUserName", "System.String", 6, null);
            super.addFieldData("SMTPAuthPassWord", "System.String", 6, null);
            super.addFieldData("SMTPFromAddress", "System.String", 6, null);
            super.addFieldData("ServerURL", "System.String", 6, null);
            super.addFieldData("SMTPPort", "System.Int32", 6, null);
            super.addFieldData("SMTPConnectionTimeout", "System.Int32", 6, null);
            super.addFieldData("SMTPAuthType", "System.Int32", 6, null);
            super.addFieldData("SMTPUseSSL", "System.Boolean", 6, null);
        }
        
        @Override
        public void createPropertyData(){ }
        public VaultServerEmailOptionsAttrib(ITypeable arg) { super(arg); }
    }    
}
