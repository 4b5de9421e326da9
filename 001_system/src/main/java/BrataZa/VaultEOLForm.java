/*
 * Defines five integer codes for end-of-line forms (None 1 through CRLF 5) and GetEOLName, which
 * turns a code into a display name. GetEOLName works through two switches: the first converts the
 * 1-based code to a 0-based index m, or -1, and the second picks the name from m, so any value
 * outside 1..5 yields "Unknown". The nested VaultEOLFormAttrib describes the constructor, the
 * static method and the five fields to the TypeInfo system, and _GetType returns its shared
 * instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultEOLForm extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  static private Class thisClass;
  public static final int None = 1;
  public static final int Native = 2;
  public static final int CR = 3;
  public static final int LF = 4;
  public static final int CRLF = 5;
  
  
  public VaultEOLForm() 
  {
  }
  
    public static String GetEOLName(int form)
    {
        // str is assigned in both switches, but the second one assigns it on every path, so the
        // returned value depends only on m.
        String str = null;
		int m;
		String sError = "";
		// Example: form 3 (CR) sets m to 2, and the second switch then yields "CR"; form 0 or 6
		// falls to the default, which sets m to -1, and ends as "Unknown".
		switch(form)
		{
		case VaultEOLForm.None:
			m = 0;
			str = "None";
			break;
			
		case VaultEOLForm.Native:
			m = 1;
			str = "Native";
			break;
			
		case VaultEOLForm.CR:
			m = 2;
			str = "CR";
			break;
			
		case VaultEOLForm.LF:
			m = 3;
			str = "LF";
			break;
	
		case VaultEOLForm.CRLF:
			m = 4;
			str = "CRLF";
			break;
			
		default:
			{
			m = -1;
			}
		}
		

			// Each branch, including the default, assigns str, so the method never returns null.
			switch(m)
			{
			case 0:

				str = "None";
				break;

			case 1:

				str = "Native";
				break;

			case 2:

				str = "CR";
				break;

			case 3:

				str = "LF";
				break;

			case 4:

				str = "CRLF";
				break;

			default:

				str = "Unknown";
				break;
			}

            return str;
	}
  

  
  
  // Type info is only returned for this exact class, not for subclasses.
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultEOLForm"); return this.getClass() != thisClass?null: VaultEOLFormAttrib._INSTANCE;
  }
  
  public VaultEOLForm(ITypeable typeable) 
  {
	  super(typeable);
  }
  

public static class VaultEOLFormAttrib extends TypeInfo implements Cloneable 
{
	public static VaultEOLFormAttrib __CreateClass__0x00000000() { return new VaultEOLFormAttrib(); }
  
	public VaultEOLFormAttrib() {
	}

	public VaultEOLFormAttrib(ITypeable typeable) {
      super(typeable);
	}

	public void createTypeData() { 
      addTypeData("BrataZa.VaultEOLForm", "BrataZa", 1048577, null);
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
      // Slot 0 describes the System.String return value and has no name, and the real argument
      // form follows in slot 1.
      params[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
      params[1] = TypeInfo.createParameterInfo("form","System.Int32",1,0);
      // The string must match the Java method name GetEOLName exactly.
      addMethodData("GetEOLName", null, 150,0,null,null,params);
	}
	public void createFieldData() { 
      addFieldData("None","System.Int32",32854,null);
      addFieldData("Native","System.Int32",32854,null);
      addFieldData("CR","System.Int32",32854,null);
      addFieldData("LF","System.Int32",32854,null);
      addFieldData("CRLF","System.Int32",32854,null);
	}
		
  public static final VaultEOLFormAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  	
}
}
