/*
 * Defines three byte constants, Added, Updated and Commented, for the areas a date filter can
 * cover, plus a nested MantisItemQueryFilterDateItemAreasAttrib that describes them to TypeInfo.
 * The class is final and its no-argument constructor is private, so outside code uses it through
 * the constants or the ITypeable constructor.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class MantisItemQueryFilterDateItemAreas extends system.Object
    implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    private static Class thisClass;
    
    private MantisItemQueryFilterDateItemAreas()
        { }
    
    /**
     * Each value is a distinct single bit, so they can be OR-ed into one mask: Added | Commented
     * is 5, and mask & Updated is nonzero only when the Updated bit is set.
     */
    public static final byte Added = 1;
    public static final byte Updated = 2;
    public static final byte Commented = 4;
    
    
    /**
     * Because the class is final, getClass() always equals the cached Class, so the shared
     * _INSTANCE is returned whenever Class.forName succeeds.
     */
    public Type _GetType() throws ClassNotFoundException
    {Type result = null;
if (thisClass == null)
    thisClass = Class.forName("FenveVio.MantisItemQueryFilterDateItemAreas");
// Type info is only handed out for this exact class
result = 
    (thisClass != this.getClass())?
    (Type)null: MantisItemQueryFilterDateItemAreasAttrib._INSTANCE;
return result;
    
    }
    
    /**
     * Unlike the private no-argument constructor, this one is public and only passes typeable to
     * system.Object.
     */
    public MantisItemQueryFilterDateItemAreas(ITypeable typeable)
    {
        super(typeable);
    }
    
    public static class MantisItemQueryFilterDateItemAreasAttrib extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public MantisItemQueryFilterDateItemAreasAttrib()
        {
        }
    
        /**
         * No methods, properties or events are described; only the constructor, the three
         * constants and the type itself are registered.
         */
        public void createMethodData()
        {
}
    
    
        public void createConstructorData()
        {
addConstructorData(".ctor", 6273, (short)0, null, null, new ParameterInfo[1]);
}
    
    
        public void createPropertyData()
        {
}
    
    
        public void createEventData()
        {
}
    
    
        public void createFieldData()
        {
// The constants are registered as System.Byte fields with one shared flag value, by name strings
// that must match the Java constants.
addFieldData("Added", "System.Byte", 32854, null);
addFieldData("Updated", "System.Byte", 32854, null);
addFieldData("Commented", "System.Byte", 32854, null);
}
    
    
        public void createTypeData()
        {
addTypeData("FenveVio.MantisItemQueryFilterDateItemAreas", "DragnetLib", 1048833, null);
}
        
        public MantisItemQueryFilterDateItemAreasAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        public static final MantisItemQueryFilterDateItemAreasAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public static MantisItemQueryFilterDateItemAreasAttrib __CreateClass__0x00000000()
        {MantisItemQueryFilterDateItemAreasAttrib result = null;
MantisItemQueryFilterDateItemAreasAttrib typeInfo = new MantisItemQueryFilterDateItemAreasAttrib();
result = typeInfo;
return result;
    

        }
    }
}
