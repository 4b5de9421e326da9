/*
 * Describes a holder type with one static Hashtable field to a reflection layer. _GetType returns
 * a single shared descriptor built when the nested class is initialized. Its only registrations
 * are that field and the type itself, while the method, constructor, property and event
 * registrations add nothing.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;

public class PrivateImplementationDetails__DragnetLib__ extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;


    private static Class thisClass;
    /**
     * Caches the class loaded by name and returns the shared descriptor only when the receiver's
     * runtime class is exactly that class, so an instance of a subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException 
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__DragnetLib__");
        }
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? _PrivateImplementationDetails_Attrib._INSTANCE : null; 
    }

    public PrivateImplementationDetails__DragnetLib__(ITypeable __decendant)
    {
        super(__decendant);
    }

    public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final _PrivateImplementationDetails_Attrib _INSTANCE = (_PrivateImplementationDetails_Attrib)createImplementationDetailsAttrib();

        public _PrivateImplementationDetails_Attrib()
        {
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // The registered name contains a hyphen, which a Java identifier cannot hold, so the
            // matching Java field uses an underscore in its place.
            addFieldData("$$method0x6000064-1", "System.Collections.Hashtable", 19, null);
        }

        public void createTypeData()
        {
            // The registered type name has angle brackets, which are not legal in a Java class
            // name, hence the different name of the Java class.
            addTypeData("<PrivateImplementationDetails>", "DragnetLib", 0, null);
        }

        public _PrivateImplementationDetails_Attrib(ITypeable __decendant)
        {
            super(__decendant);
        }
        static public  _PrivateImplementationDetails_Attrib createImplementationDetailsAttrib()
        {
            return new _PrivateImplementationDetails_Attrib();
        }
    }

    // field registered as "$$method0x6000064-1" in createFieldData
    public static  Hashtable $$method0x6000064_1;
}
