/*
 * Holds version details for one file in a working folder: an object version ID and, optionally,
 * its size, CRC and managed time in UTC. The one-argument constructor fills the optional details
 * with placeholders and clears HasExtendedInformation. The four-argument constructor stores real
 * values and sets that flag, so callers can check it before relying on FileSize, CRC or
 * TimeManaged_UTC. The nested Attrib class describes the constructors, fields and type to the
 * TypeInfo runtime, and _GetType hands out its shared instance.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;

/** 
 * An instance of this class is created to capture file version information
 * for a file in the working folder.
 */ 
public class WorkingFolderFileVersionInfo extends system.Object implements Cloneable, ITypeableImplementable
{
    public long ObjVerID;
    public long FileSize;
    /**
     * The metadata below declares this as System.UInt32, but it is held in a Java int, so values
     * from 2147483648 up read as negative here; a stored -1 stands for 4294967295.
     */
    public int CRC;
    public DateTime TimeManaged_UTC;
    /**
     * True only after the four-argument constructor; the other two constructors leave it false.
     */
    public boolean HasExtendedInformation;
    
    public WorkingFolderFileVersionInfo(long objVerID)
    {
        // Every constructor gives this field its own DateTime object before writing into it, so
        // TimeManaged_UTC is never null after construction.
        this.TimeManaged_UTC = new DateTime();
        this.ObjVerID = objVerID;
        // -1 and 0 mark that no size or CRC was captured, and the time is set to DateTime.MinValue
        // in the same way.
        this.FileSize = -1;
        this.CRC = 0;
        DateTime timeManaged_UTC = (DateTime)DateTime.MinValue.__Clone__();
        this.TimeManaged_UTC.__Copy__(timeManaged_UTC);
        this.HasExtendedInformation = false;
    }
    public WorkingFolderFileVersionInfo(long objVerID, long fileSize, int crc, DateTime timeManaged_UTC)
    {
        this.TimeManaged_UTC = new DateTime();
        this.ObjVerID = objVerID;
        this.FileSize = fileSize;
        this.CRC = crc;
        timeManaged_UTC = (DateTime)timeManaged_UTC.__Clone__();
        this.TimeManaged_UTC.__Copy__(timeManaged_UTC);
        this.HasExtendedInformation = true;
    }
    


    ////////////////////////////////////////////////////////////////
    // Type metadata
    ////////////////////////////////////////////////////////////////

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Caches the Class object on the first call. It returns the shared metadata object only when
     * the runtime class is exactly this one, so an instance of a subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException 
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.WorkingFolderFileVersionInfo");

        return ((thisClass == this.getClass()) ? WorkingFolderFileVersionInfoAttrib._INSTANCE : null);
    }

    /**
     * Used by the type runtime. It sets nothing but the empty TimeManaged_UTC object, so ObjVerID
     * and FileSize are 0 and HasExtendedInformation is false.
     */
    public WorkingFolderFileVersionInfo(ITypeable unused)
    {
        super(unused);
        this.TimeManaged_UTC = new DateTime();
    }

    public static class WorkingFolderFileVersionInfoAttrib extends TypeInfo implements Cloneable
    {
        public WorkingFolderFileVersionInfoAttrib()
        {
        }

        public void createConstructorData()
        {
            String s = null;
            ParameterInfo [] pi = null;
            // Slot 0 stays null because a constructor has no return value, and slot 1 describes
            // objVerID to match the one-argument constructor.
            ParameterInfo [] pi2 = new ParameterInfo[2]; //return parm is parm zero, followed by the parms as listed in order
            pi2[1] = TypeInfo.createParameterInfo("objVerID", "System.Int64", 1, 0);
           
            addConstructorData(".ctor", 0x1886, 0, s, pi, pi2 );

            // Four parameters follow the empty return slot, in the constructor's argument order;
            // crc is recorded as System.UInt32 even though the Java parameter is an int.
            ParameterInfo [] pi3 = new ParameterInfo[5]; //return parm is parm zero, followed by the parms as listed in order
            pi3[1] = TypeInfo.createParameterInfo("objVerID", "System.Int64", 1, 0);
            pi3[2] = TypeInfo.createParameterInfo("fileSize", "System.Int64", 2, 0);
            pi3[3] = TypeInfo.createParameterInfo("crc", "System.UInt32", 3, 0);
            pi3[4] = TypeInfo.createParameterInfo("timeManaged_UTC", "System.DateTime", 4, 0);

            addConstructorData(".ctor", 0x1886, 0, s, pi, pi3 );
        }

        public void createFieldData()
        {
            // Lists all five public fields with the same flag value; the order here differs from
            // the declaration order above.
            addFieldData("HasExtendedInformation", "System.Boolean", 6,null);
            addFieldData("ObjVerID", "System.Int64", 6,null);
            addFieldData("FileSize", "System.Int64", 6, null);
            addFieldData("CRC", "System.UInt32", 6, null);
            addFieldData("TimeManaged_UTC", "System.DateTime", 6, null);
        }

        public void createPropertyData()    {   }

        public void createEventData()   {   }

        public static WorkingFolderFileVersionInfoAttrib createClass()
        {
            return new WorkingFolderFileVersionInfoAttrib();
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderFileVersionInfo",
                        "FenvaNex",
                        0x100000,
                        null);
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Built once when the nested class loads, and returned by _GetType for every instance.
         */
        public static final WorkingFolderFileVersionInfoAttrib _INSTANCE = createClass();

        public void createMethodData()
        {

        }

        public WorkingFolderFileVersionInfoAttrib(ITypeable unused)
        {
            super(unused);
        }

    }

   ///////////  end type metadata


}
