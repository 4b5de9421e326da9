/*
 * Bundles a command's usage text, short and long descriptions and an int[] option list as public
 * fields, which only the four-argument constructor fills. The nested CommandHelpEntryAttrib
 * describes that constructor and the four fields. _GetType caches the class lookup and returns the
 * shared descriptor only for exact CommandHelpEntry instances.
 */
package TelnoVan;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class CommandHelpEntry extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * Stores each argument as given, without checks, so any of them may be null. optlist is kept
     * by reference, so later changes to the caller's array show through OptionList.
     */
    public CommandHelpEntry(String usage, String shortd, String longd, int[] optlist)
    {
        super();
        this.Usage = usage;
        this.ShortDetails = shortd;
        this.LongDetails = longd;
        this.OptionList = optlist;
    }
    
    /**
     * The class is looked up once and cached. A subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("TelnoVan.CommandHelpEntry");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          CommandHelpEntryAttrib._INSTANCE : null;
        
    }
    
    public String Usage;
    public String ShortDetails;
    public String LongDetails;
    /**
     * This is the very array passed to the constructor, or null.
     */
    public int[] OptionList;
    public static class CommandHelpEntryAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        public static final CommandHelpEntryAttrib _INSTANCE = createInstance();
        
        public CommandHelpEntryAttrib()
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
                // The metadata declares optlist as TelnoVan.Option[], while the Java
                // field is int[]. Slot 0 is the return slot and is null for constructors.
                ParameterInfo[] _params = {null, createParameterInfo("usage", "System.String", 1, 0), createParameterInfo("shortd", "System.String", 2, 0), createParameterInfo("longd", "System.String", 3, 0), createParameterInfo("optlist", "TelnoVan.Option[]", 4, 0)};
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
         * OptionList is recorded under "TelnoVan.Option[]", the same type string the constructor
         * metadata uses for optlist.
         */
        public void createFieldData()
        {
            this.addFieldData("Usage", "System.String", 
              6, null);
            this.addFieldData("ShortDetails", "System.String", 
              6, null);
            this.addFieldData("LongDetails", "System.String", 
              6, null);
            this.addFieldData("OptionList", "TelnoVan.Option[]", 
              6, null);
        }
        
        public void createTypeData()
        {
            // Passes "vault" as the second argument, where ZipItem passed its package name.
            this.addTypeData("TelnoVan.CommandHelpEntry", "vault", 1048577, null);
        }
        
        public CommandHelpEntryAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static CommandHelpEntryAttrib createInstance()
        {
            return new CommandHelpEntryAttrib();
        }
    }
    
    /**
     * All four public fields are left null.
     */
    public CommandHelpEntry(ITypeable i)
    {
        super(i);
    }
}
