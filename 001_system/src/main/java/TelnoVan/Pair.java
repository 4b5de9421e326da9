/*
 * A name/value string pair with public fields. Element.createPair builds one for each AddPair
 * call, and the pairs are kept in Element.pairs.
 */
package TelnoVan;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class Pair extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * Stores both strings without checks; either may be null.
     */
    public Pair(String strName, String strValue)
    {
        super();
        this.strName = strName;
        this.strValue = strValue;
    }
    
    /**
     * The class is found by name once and cached. A subclass instance gets null instead of the
     * descriptor.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("TelnoVan.Pair");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          PairAttrib._INSTANCE : null;
        
    }
    
    public String strName;
    public String strValue;
    public static class PairAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        public static final PairAttrib _INSTANCE = createInstance();
        
        public PairAttrib()
        {
            super();
        }
        
        public void createMethodData()
        {
        }
        
        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = null;
            {
                // Records the parameter names "name" and "val", while the Java constructor uses
                // strName and strValue.
                ParameterInfo[] _params = {null, createParameterInfo("name", "System.String", 1, 0), createParameterInfo("val", "System.String", 2, 0)};
                ctorParams = _params;
            }
            this.addConstructorData(".ctor", 6278, 
              0, null, null, ctorParams);
        }
        
        public void createPropertyData()
        {
        }
        
        public void createEventData()
        {
        }
        
        public void createFieldData()
        {
            // Field entries use the Java field names strName and strValue.
            this.addFieldData("strName", "System.String", 
              6, null);
            this.addFieldData("strValue", "System.String", 
              6, null);
        }
        
        public void createTypeData()
        {
            this.addTypeData("TelnoVan.Pair", "vault", 1048577, null);
        }
        
        public PairAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static PairAttrib createInstance()
        {
            return new PairAttrib();
        }
    }
    
    /**
     * Both strings are left null.
     */
    public Pair(ITypeable i)
    {
        super(i);
    }
}
