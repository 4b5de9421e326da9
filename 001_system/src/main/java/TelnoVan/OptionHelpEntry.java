/*
 * Pairs an option's usage string with its details text in two public fields. The nested descriptor
 * lists the one two-argument constructor and both fields. _GetType uses the same cached-class
 * check as the other types and returns the descriptor only for exact OptionHelpEntry instances.
 */
package TelnoVan;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class OptionHelpEntry extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * Both strings are stored as given; null is accepted because nothing is dereferenced.
     */
    public OptionHelpEntry(String usage, String det)
    {
        super();
        this.Usage = usage;
        this.Details = det;
    }
    
    /**
     * The class lookup is cached after the first call. A subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("TelnoVan.OptionHelpEntry");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          OptionHelpEntryAttrib._INSTANCE : null;
        
    }
    
    public String Usage;
    public String Details;
    public static class OptionHelpEntryAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        public static final OptionHelpEntryAttrib _INSTANCE = createInstance();
        
        public OptionHelpEntryAttrib()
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
                // The recorded parameter name "det" matches the Java parameter; slot 0 is null
                // because a constructor returns nothing.
                ParameterInfo[] _params = {null, createParameterInfo("usage", "System.String", 1, 0), createParameterInfo("det", "System.String", 2, 0)};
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
        
        /**
         * Both public fields are recorded with the System.String type string.
         */
        public void createFieldData()
        {
            this.addFieldData("Usage", "System.String", 
              6, null);
            this.addFieldData("Details", "System.String", 
              6, null);
        }
        
        public void createTypeData()
        {
            this.addTypeData("TelnoVan.OptionHelpEntry", "vault", 1048577, null);
        }
        
        public OptionHelpEntryAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static OptionHelpEntryAttrib createInstance()
        {
            return new OptionHelpEntryAttrib();
        }
    }
    
    /**
     * Usage and Details are left null.
     */
    public OptionHelpEntry(ITypeable i)
    {
        super(i);
    }
}
