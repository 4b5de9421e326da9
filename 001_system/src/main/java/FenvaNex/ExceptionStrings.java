/*
 * Maps a fixed set of resource key names to user-facing error messages. GetString builds a shared
 * Hashtable from key to case number on its first call, then switches on that number to return the
 * message text; two of the messages include the product name from Brander. Unknown keys and null
 * return null rather than throwing. The nested ExceptionStringsAttrib describes the static
 * GetString method and the constructor for _GetType.
 */
package FenvaNex;

import BrataZa.Brander;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.IClrInt;
import system.Reflection.ParameterInfo;
import system.Type;

import unnamed.PrivateImplementationDetails__FenvaNex__;

public class ExceptionStrings extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public ExceptionStrings()
    {
        super();
    }

    /**
     * For example GetString("CommitFailed") finds boxed 7 in the table and returns the Check
     * In/Commit message, while a key that was never added, such as "Missing", finds nothing and
     * returns null.
     */
    public static String GetString(String key)
    {
        Object SwitchStrHashCode = null;

        // Lazily build the lookup table mapping resource keys to switch cases
        if (PrivateImplementationDetails__FenvaNex__.$$method0x60004a7_1 == null)
        {
            Hashtable ht;

            ht = (Hashtable)ExceptionStrings.createClass$system_Collections_Hashtable(20, (float)0.5);
            // The numbers 0 to 8 stored here are the case labels of the switch below, so a new
            // message needs both a key here and a matching case there.
            ht.Add("DeltaBaseRevisionMismatch", Boxer.Box(0));
            ht.Add("DownloadFailedForFiles", Boxer.Box(1));
            ht.Add("UploadFailedForFiles", Boxer.Box(2));
            ht.Add("WorkingFolderUpdateFailedForFiles", Boxer.Box(3));
            ht.Add("TransactionFailedForFiles", Boxer.Box(4));
            ht.Add("WorkingFolderFormatBad", Boxer.Box(5));
            ht.Add("UsedByAnotherProcess", Boxer.Box(6));
            ht.Add("CommitFailed", Boxer.Box(7));
            ht.Add("CommitFilesTooBig", Boxer.Box(8));
            PrivateImplementationDetails__FenvaNex__.$$method0x60004a7_1 = (Hashtable)ht;
        }
        // A null key skips the lookup entirely and falls through to the null return.
        if (key != null)
        {
            // get_Item yields null for a key not in the table, which also ends in the null return.
            if ((SwitchStrHashCode = PrivateImplementationDetails__FenvaNex__.$$method0x60004a7_1.get_Item(key)) != null == true)
            {
                // The stored value is a boxed integer, unwrapped through IClrInt to choose the
                // case.
                switch ((int)((IClrInt)SwitchStrHashCode).getValue())
                {
                    case 0:
                    {return "The delta supplied is based off a revision of the tree that does not match the current repository\'s revision.";}
                    case 1:
                    {return "Download request failed for the following files:";}
                    case 2:
                    {return "Upload request failed for the following files:";}
                    case 3:
                    {return "Updating the working folder failed for the following files:";}
                    case 4:
                    {return "The transaction failed because of problems encountered with the following files:";}
                    // Only the product name is filled in here; the {0} and {1} placeholders remain
                    // in the returned text for the caller to replace.
                    case 5:
                    {return StringStaticWrapper.Concat("The working folder state information for {0} is incompatible with this version of ", Brander.get_ProductName(), ".  Please choose a different working folder path.  The specific compatibility exception was: {1}");}
                    // Format fills {0} with the product name, so this message comes back with no
                    // placeholders left.
                    case 6:
                    {return StringStaticWrapper.Format("{0} cannot access the file because it is being used by another process.", Brander.get_ProductName());}
                    case 7:
                    {return "The Check In/Commit transaction failed. See the message pane for details.";}
                    case 8:
                    {return "One or more of the files that need to be uploaded in this transaction exceeds the server\'s configured upload size limit.  See the message pane for details.";}
                    default:
                        break;
                }
            }
        }
        return null;
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (ExceptionStrings.thisClass == null)
        {
            ExceptionStrings.thisClass = Class.forName("FenvaNex.ExceptionStrings");
        }
        if (ExceptionStrings.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)ExceptionStringsAttrib._INSTANCE;
        }
    }

    public ExceptionStrings(ITypeable r)
    {
        super(r);
    }

    private static Class thisClass;

    public static class ExceptionStringsAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            String[] MethodArgs = null;
            ParameterInfo[] MethodParameters;

            // Slot 0 holds an unnamed System.String entry, matching GetString's return type, and
            // slot 1 records the parameter under the name resourceKey.
            MethodParameters = new ParameterInfo[2];
            MethodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
            MethodParameters[1] = createParameterInfo("resourceKey", "System.String", 1, 0);
            addMethodData("GetString", null, 150, 0, null, null, MethodParameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            ConstructorParameters = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ExceptionStrings", "FenvaNex", 1048577, null);
        }

        public ExceptionStringsAttrib(ITypeable r)
        {
            super(r);
        }

        public static final ExceptionStringsAttrib _INSTANCE = createClass();

        public ExceptionStringsAttrib()
        {
            super();
        }

        public static ExceptionStringsAttrib createClass()
        {
            return (new ExceptionStringsAttrib());
        }
    }

    /**
     * Factory used by GetString to create the lookup table with the given capacity and load
     * factor.
     */
    public static Hashtable createClass$system_Collections_Hashtable(int capacity, float loadFactor)
    {
        return new Hashtable(capacity, loadFactor);
    }
}
