/*
 * Stands for the response to changing an extended property and adds no fields or accessors of its
 * own, reusing everything from VaultResponseShare. Its constructors only forward to the matching
 * superclass ones. Its nested TypeInfo subclass registers the no-arg and status constructors plus
 * the type name, and leaves the method, property and field lists empty. _GetType returns that
 * subclass's shared instance only for exact VaultResponseChangeExtProperty objects.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseChangeExtProperty extends VaultResponseShare implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Class cache for _GetType; it is null until first use and then shared by all instances.
	 */
	private static Class thisClass;
	
	public VaultResponseChangeExtProperty()
	{
	}

	public VaultResponseChangeExtProperty(int nStatus)
	{
        super(nStatus);
	}
	
	public Type _GetType() throws ClassNotFoundException {
		int found;
		if(thisClass == null) { 
			thisClass = Class.forName("BrataZa.VaultResponseChangeExtProperty");    
		}
		found = thisClass == this.getClass() ? 1 : 0; 
		return found != 0 ? VaultResponseChangeExtPropertyAttrib._INSTANCE : null;			
	}

    /**
     * Forwards straight to the VaultResponseShare(ITypeable) constructor with no setup of its own.
     */
    public VaultResponseChangeExtProperty(ITypeable dummy)
    {
        super(dummy);
    }
    
	public static class VaultResponseChangeExtPropertyAttrib extends TypeInfo implements Cloneable { 
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultResponseChangeExtPropertyAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultResponseChangeExtPropertyAttrib() {}
		/**
		 * Empty because the class declares no methods beyond its constructors and _GetType;
		 * inherited members are not listed here.
		 */
		public void createMethodData() { /* no method members found */ }
		public void createConstructorData() { 
			ParameterInfo[] pi;
			ParameterInfo pn = null;
	     
			pi = new ParameterInfo[1];
			pi[0] = pn;    
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
			pi = new ParameterInfo[2];
			pi[0] = pn;
			pi[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
		}
		public void createPropertyData() { /* no property members found */ }
		public void createEventData() { /* no events found */ }
		public void createFieldData() { /* no field members found */ }
		public void createTypeData() { 
			addTypeData("BrataZa.VaultResponseChangeExtProperty", "BrataZa", 1056769, null);
		}

		public VaultResponseChangeExtPropertyAttrib(ITypeable derived) { 
			super(derived);    
		}

		public static VaultResponseChangeExtPropertyAttrib __CreateClass__0x00000000() {
			return new VaultResponseChangeExtPropertyAttrib();
		}
        
	}
}
