/*
 * Pairs a tag string as given with the form MantisTagParser.Normalize returns for it; both are set
 * at construction and exposed as public fields. The nested UserTagEntryAttrib registers the
 * constructor and both fields with the clr.compiler type system.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UserTagEntry extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public UserTagEntry(String Original)
    {
        this.Original = Original;
        // Normalized is computed once here from Original; assigning the public Original field
        // later does not recompute it.
        this.Normalized = MantisTagParser.Normalize(Original);
    } //UserTagEntry ctor

    public String Original;
    public String Normalized;

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.UserTagEntry");
        }
        // The class is not final, so an instance of a subclass gets null here rather than this
        // class's shared metadata.
        return (thisClass != this.getClass() ? null : UserTagEntryAttrib._INSTANCE);
    } //_GetType

    public static class UserTagEntryAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public UserTagEntryAttrib()
        {
        } //UserTagEntryAttrib

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            // Element 0 is null because a constructor returns nothing; the single string parameter
            // sits at position 1.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{null, createParameterInfo("original", "System.String", 1, 0)});
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("Original", "System.String", 38, null);
            addFieldData("Normalized", "System.String", 38, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.UserTagEntry", "DragnetLib", 1048577, null);
        }

        public static final UserTagEntryAttrib _INSTANCE = createClass();

        public static UserTagEntryAttrib createClass()
        {
            return new UserTagEntryAttrib();
        } //createClass

        public UserTagEntryAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    } //UserTagEntryAttrib class

    /**
     * This constructor assigns neither field itself, so Original and Normalized both start as
     * null.
     */
    public UserTagEntry(ITypeable typeable)
    {
        super(typeable);
    } //UserTagEntry ctor
} //UserTagEntry class
