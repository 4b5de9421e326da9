/*
 * Represents an event about a file on disk, carrying the file name and an optional line number. It
 * builds on BaseEvent through super() in each constructor. The getters are the only read path.
 * _GetType caches this class's Class object and returns the nested descriptor singleton for exact
 * instances. The descriptor records both getters, both constructor overloads, two read-only
 * properties, the private fields and the type name.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFileUpdatedEvent extends BaseEvent implements Cloneable, ITypeableImplementable{
	
	public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static Class thisClass;

    private String _diskFileName;
    /**
     * Stays 0 whenever the one-argument constructor is used.
     */
    private int _ideLineNumber;
    
    /**
     * The line number is set explicitly to 0, so get_IDELineNumber returns 0 for events built this
     * way.
     */
    public WorkingFileUpdatedEvent(String diskFileName)
    {
        super();
        _ideLineNumber = 0;
        _diskFileName = diskFileName;
    }

    /**
     * The first assignment to _ideLineNumber is overwritten at once. For example, new
     * WorkingFileUpdatedEvent("a.txt", 12) ends with a line number of 12, and passing 0 gives the
     * same result as the one-argument form.
     */
    public WorkingFileUpdatedEvent(String diskFileName, int ideLineNumber)
    {
        super();
        _ideLineNumber = 0;
        _diskFileName = diskFileName;
        _ideLineNumber = ideLineNumber;
    }

    public String get_DiskFileName()
    {
        return _diskFileName;
    }

    public int get_IDELineNumber()
    {
        return _ideLineNumber;
    }
    
    /**
     * Fills the static Class cache on the first call. It returns the descriptor only when the
     * runtime class is exactly this one, otherwise null.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("FenvaNex.WorkingFileUpdatedEvent");
        boolean flag = (thisClass != getClass()) == false;
        return flag ? WorkingFileUpdatedEventAttrib._INSTANCE : null;
    }

    /**
     * Skips both field assignments, so _diskFileName is null and _ideLineNumber is 0.
     */
    public WorkingFileUpdatedEvent(ITypeable typeable)
    {
        super(typeable);
    }
 
    public static class WorkingFileUpdatedEventAttrib extends TypeInfo implements Cloneable {
        
        public static final long versionSignature = 1355918497;
        public final static long serialVersionUID = 13303790;
        public final static WorkingFileUpdatedEventAttrib _INSTANCE = __CreateClass__0x00000000();

        public WorkingFileUpdatedEventAttrib()
        {
        }

        /**
         * One array per getter, with slot 0 giving the return type: System.String for the file
         * name and System.Int32 for the line number.
         */
        public void createMethodData() 	 {
            ParameterInfo firstNull[] = null;
            ParameterInfo secondNull[] = null;
            ParameterInfo paramInfos[] = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null,
                    "System.String", 0, 0);
            addMethodData("get_DiskFileName", null, 2182, 0, firstNull,
                    secondNull, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null,
                    "System.Int32", 0, 0);
            addMethodData("get_IDELineNumber", null, 2182, 0, firstNull,
                    secondNull, paramInfos);
        }

        public void createConstructorData() 
            {
                ParameterInfo firstNull[] = null;
                ParameterInfo secondNull[] = null;
                // The two overloads are added in turn. The first array has two slots, for slot 0
                // plus diskFileName; a new three-slot array then adds ideLineNumber at position 2.
                // Both calls pass the same flag and the same nulls.
                ParameterInfo paramInfos[] = new ParameterInfo[2];
                paramInfos[1] = TypeInfo.createParameterInfo("diskFileName",
                        "System.String", 1, 0);
                addConstructorData(".ctor", 6278, 0, firstNull, secondNull, paramInfos);
                paramInfos = new ParameterInfo[3];
                paramInfos[1] = TypeInfo.createParameterInfo("diskFileName",
                        "System.String", 1, 0);
                paramInfos[2] = TypeInfo.createParameterInfo("ideLineNumber",
                        "System.Int32", 2, 0);
                addConstructorData(".ctor", 6278, 0, firstNull, secondNull, paramInfos);
            }

            public void createPropertyData()
            {
                // Property names differ from the getter names only by the get_ prefix; no setter
                // is given for either.
                addPropertyData("DiskFileName", "System.String", 0, "get_DiskFileName", null, null, null);
                addPropertyData("IDELineNumber", "System.Int32", 0, "get_IDELineNumber", null, null, null);
            }

            public void createEventData(){
            }

            public void createFieldData(){
                addFieldData("_diskFileName", "System.String", 1, null);
                addFieldData("_ideLineNumber", "System.Int32", 1, null);
            }

            public void createTypeData()  {
                addTypeData("FenvaNex.WorkingFileUpdatedEvent", "FenvaNex", 0x100001, null);
            }

            public WorkingFileUpdatedEventAttrib(ITypeable typeable)  {
                super(typeable);
            }
          public static WorkingFileUpdatedEventAttrib __CreateClass__0x00000000() {
                return new WorkingFileUpdatedEventAttrib();
           }    
    }

}
