/*
 * Serializable description of an external source, with short codes VSS 1, CVS 2 and SVN 3 and
 * instance fields for an ID, a type code, a path, a user name, a password and an impersonated user
 * and password. The no-argument constructor sets the type to VSS and the path and credentials to
 * empty strings, but leaves the impersonation pair null. GetName and GetShortName switch on the
 * same codes to return a long or short display name, and return an empty string for any other
 * code. The nested VaultExternalSourceAttrib describes the constants, the seven instance fields
 * and both lookups to the TypeInfo system, and _GetType returns its shared instance.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**@attribute System.Serializable()
    */
public class VaultExternalSource extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  static private Class thisClass;
    /**
     * The codes are short to match ExternalType and the lookup parameters, and they start at 1, so
     * no code is 0.
     */
    public static final short VSS = 1;
    public static final short CVS = 2;
    public static final short SVN = 3;
	  
  public int ExternalID;
  public short ExternalType;
  public String Path;
  public String Username;
  public String Password;
  public String ImpersonatedUser;
  public String ImpersonatedPassword;
  
    public VaultExternalSource() {
    	super();
        this.ExternalID = 0;
        // A new object reports type 1 (VSS) before any type is chosen.
        this.ExternalType = VSS;
        this.Path = StringStaticWrapper.Empty;
        this.Username = StringStaticWrapper.Empty;
        this.Password = StringStaticWrapper.Empty;
        // These two stay null while the other strings are empty, so code that reads them must
        // handle null.
        this.ImpersonatedUser = null;
        this.ImpersonatedPassword = null;
   }
    
    public static String GetName(short externType)
    {
        String name;
	
        // The case labels are the literal values of VSS, CVS and SVN and must change with them;
        // GetName(3) gives "Subversion" and GetName(0) gives "".
        switch(externType) {
                case 1:
                    name = "Visual SourceSafe";
                    break;
                
                case 2: 
                    name = "CVS";
                    break;
                
                case 3: 
                    name = "Subversion";
                    break;
                
                // Unknown codes give "" rather than null, so the result can be concatenated
                // without a null check.
                default: 
                    name = "";
                    break;
       }

       return name;
    }

    public static String GetShortName(short externType)
    {
        String name;
	
	    // Same mapping as GetName but to abbreviations: GetShortName(1) gives "VSS", the constant
	    // name, where GetName(1) gives "Visual SourceSafe".
	    switch(externType) {
                case 1:
                    name = "VSS";
                    break;
                
                case 2: 
                    name = "CVS";
                    break;
                
                case 3: 
                    name = "SVN";
                    break;
                
                default: 
                    name = "";
                    break;
       }

       return name;
    }
  
  // Type info is only returned for this exact class, not for subclasses.
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultExternalSource"); return this.getClass() != thisClass?null: VaultExternalSourceAttrib._INSTANCE;
  }
  
  public VaultExternalSource(ITypeable typeable) {
      super(typeable);
  }
  

public static class VaultExternalSourceAttrib extends TypeInfo implements Cloneable 
{
	public static VaultExternalSourceAttrib __CreateClass__0x00000000() { return new VaultExternalSourceAttrib(); }
  
	public VaultExternalSourceAttrib() {
	}

	public VaultExternalSourceAttrib(ITypeable typeable) {
      super(typeable);
	}

	public void createTypeData() { 
      addTypeData("BrataZa.VaultExternalSource", "BrataZa", 1056769, null);
	}

	public void createEventData() {
	}

	public void createPropertyData() {
	}

	public void createConstructorData() { 
      ParameterInfo params[];
      addConstructorData(".ctor", 6278, 0,null,null,params = new ParameterInfo[1]);
	}

	public void createMethodData() { 
      ParameterInfo params[];
      params = new ParameterInfo[2];
      // Each method descriptor gets a fresh two-slot array, with the String return type in slot 0
      // and the short argument, declared as System.Int16, in slot 1.
      params[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
      params[1] = TypeInfo.createParameterInfo("externType","System.Int16",1,0);
      addMethodData("GetName", null, 150,0,null,null,params);
      params = new ParameterInfo[2];
      params[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
      params[1] = TypeInfo.createParameterInfo("externType","System.Int16",1,0);
      addMethodData("GetShortName", null, 150,0,null,null,params);
	}
	public void createFieldData() { 
      addFieldData("VSS","System.Int16",32854,null);
      addFieldData("CVS","System.Int16",32854,null);
      addFieldData("SVN","System.Int16",32854,null);
      // The instance fields follow the three constants, and their names must match the public
      // fields exactly.
      addFieldData("ExternalID","System.Int32",6,null);
      addFieldData("ExternalType","System.Int16",6,null);
      addFieldData("Path","System.String",6,null);
      addFieldData("Username","System.String",6,null);
      addFieldData("Password","System.String",6,null);
      addFieldData("ImpersonatedUser","System.String",6,null);
      addFieldData("ImpersonatedPassword","System.String",6,null);
	}
		
  public static final VaultExternalSourceAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  	
}
}
