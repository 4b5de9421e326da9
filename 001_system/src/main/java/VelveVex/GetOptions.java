/*
 * Holds the settings for a get operation as plain fields and converts them to and from the
 * client's stored user options. The no-argument constructor loads five of the six fields from
 * ServerOperations.client's user options. GetUserOptionsCollection writes the same five fields
 * back, each as text, into a fresh UserOptionsCollection. OverrideEOL takes part in neither
 * direction. The nested GetOptionsAttrib describes the fields and attaches a
 * RecommendedOptionDefault to each through the methods fieldAttr_1 to fieldAttr_6.
 */
package VelveVex;

import FenvaNex.UserOptionsCollection;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class GetOptions extends system.Object implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Each field initializer below is the value a GetOptions keeps when it is built with the
     * ITypeable constructor. The no-argument constructor replaces all of them except OverrideEOL.
     */
    public int Merge = 3;

    public boolean Recursive = true;

    public int MakeWritable = 0;

    public int SetFileTime = 0;

    public int PerformDeletions = 2;

    /**
     * Never read from or written to the user options in this class. It stays 1 unless a caller
     * assigns it.
     */
    public int OverrideEOL = 1;

    public GetOptions(ITypeable A_1)
    {
        super(A_1);
    }

    /**
     * Runs the field initializers after super(), then overwrites five fields.
     * ServerOperations.client and its client instance must already be set up, because every read
     * goes through them. Two stored keys differ from their field names: SetFileTime reads
     * "FileTime" and PerformDeletions reads "DeleteLocally".
     */
    public GetOptions()
    {
        super();

        Merge = ServerOperations.client.get_ClientInstance().get_UserOptions().GetInt("Merge");
        Recursive = ServerOperations.client.get_ClientInstance().get_UserOptions().
                GetBool("Recursive");
        MakeWritable = ServerOperations.client.get_ClientInstance().get_UserOptions().
                GetInt("MakeWritable");
        SetFileTime = ServerOperations.client.get_ClientInstance().get_UserOptions().
                GetInt("FileTime");
        PerformDeletions = ServerOperations.client.get_ClientInstance().get_UserOptions().
                GetInt("DeleteLocally");
    }
    
    /**
     * Creates a new collection on each call and stores five values as text by joining each one
     * with an empty string. For example, Merge 3 becomes "3". The keys used are the same ones the
     * constructor reads, so a value written here can be read back by a later GetOptions.
     * OverrideEOL is not stored.
     */
    public UserOptionsCollection GetUserOptionsCollection()
    {
        UserOptionsCollection coll = null;
        UserOptionsCollection result = null;
        coll = createUserOptionsCollection();
        coll.SetOption("Merge", ((StringStaticWrapper.Concat("" , Boxer.Box(Merge)))));
        coll.SetOption("Recursive", ((StringStaticWrapper.Concat("" , Boxer.Box(Recursive)))));
        coll.SetOption("MakeWritable", ((StringStaticWrapper.Concat("" , Boxer.Box(MakeWritable)))));
        coll.SetOption("FileTime", ((StringStaticWrapper.Concat("" , Boxer.Box(SetFileTime)))));
        coll.SetOption("DeleteLocally", ((StringStaticWrapper.Concat("" , Boxer.Box(PerformDeletions)))));
        result = coll;
        return result;
    }
    
    public static UserOptionsCollection createUserOptionsCollection()
    {
        return new UserOptionsCollection();
    }
    
    /**
     * Resolves the class once, then returns the shared metadata only for an exact GetOptions
     * instance; a subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("VelveVex.GetOptions");
        }
        if(((thisClass == getClass()) ? 1 : 0 )!= 0)
                return GetOptionsAttrib._INSTANCE ;
        return null;
    }

    private static Class thisClass;

public static class GetOptionsAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final GetOptionsAttrib _INSTANCE = createAttrib();
    public GetOptionsAttrib(ITypeable A_1)
    {
        super(A_1);
    }

    public GetOptionsAttrib()
    {
        super();

    }
    
    /**
     * params[0] has no name and holds the return type, so GetUserOptionsCollection is registered
     * with no parameters and a UserOptionsCollection result. GroupComparer uses the same layout.
     */
    public void createMethodData()
    {
        Object dummy = null;//Dummy Variable
        ParameterInfo[] params = new ParameterInfo[1];//MethodInfo parameters
        params[0] = TypeInfo.createParameterInfo(null, "FenvaNex.UserOptionsCollection", 0, 0);
        addMethodData("GetUserOptionsCollection", null, 134, 0, null, null, params);
    }
    
    public void createConstructorData()
    {
        Object dummy = null;//Dummy Variable
        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1] );
    }
    
    public void createPropertyData()
    {
    }
    
    public void createEventData()
    {
    }
    
    /**
     * Each Java int field is listed under a FenvaNex type name, and Recursive is listed under
     * System.Boolean. The last argument names the fieldAttr method below that supplies that
     * field's attribute.
     */
    public void createFieldData()
    {
        addFieldData("Merge", "FenvaNex.MergeType", 6, "fieldAttr_1");
        addFieldData("Recursive", "System.Boolean", 6, "fieldAttr_2");
        addFieldData("MakeWritable", "FenvaNex.MakeWritableType", 6, "fieldAttr_3");
        addFieldData("SetFileTime", "FenvaNex.SetFileTimeType", 6, "fieldAttr_4");
        addFieldData("PerformDeletions", "FenvaNex.PerformDeletionsType", 6, 
          "fieldAttr_5");
        addFieldData("OverrideEOL", "FenvaNex.VaultEOL", 6, "fieldAttr_6");
    }
    
    public void createTypeData()
    {
        addTypeData("VelveVex.GetOptions", "VelveVex", 1048577,
          null);
    }
    
    /**
     * Attribute query for Merge. If attribType accepts RecommendedOptionDefault, it returns that
     * default built from quoted text when isDefined is false, or boxed true when isDefined is
     * true. Any other type leaves the single slot null.
     */
    public Object[] fieldAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        if(mergeDefaultType == null)
            mergeDefaultType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName(
                    "VelveVex.RecommendedOptionDefault")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(mergeDefaultType)))
        {
            if(!isDefined)
            {
                // The text contains literal double quotes around the word, unlike Recursive's
                // default.
                attributes[0]  = GetOptionsAttrib.createMergeDefault("\"AttemptAutomaticMerge\"");
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    /**
     * Same query shape for Recursive, with its own cached Type.
     */
    public Object[] fieldAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        if(recursiveDefaultType == null)
            recursiveDefaultType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName(
                    "VelveVex.RecommendedOptionDefault")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(recursiveDefaultType)))
        {
            if(!isDefined)
            {
                // Plain true with no surrounding quotes, unlike the other five defaults.
                attributes[0]  = GetOptionsAttrib.createRecursiveDefault("true");
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    /**
     * Attribute query for MakeWritable. It resolves RecommendedOptionDefault once into
     * makeWritableDefaultType.
     */
    public Object[] fieldAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        if(makeWritableDefaultType == null)
            makeWritableDefaultType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName(
                    "VelveVex.RecommendedOptionDefault")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(makeWritableDefaultType)))
        {
            if(!isDefined)
            {
                attributes[0]  = GetOptionsAttrib.createMakeWritableDefault(
                  "\"MakeNonMergableFilesReadOnly\"");
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    /**
     * Attribute query for SetFileTime. Its default text, like most of the others, keeps its double
     * quotes.
     */
    public Object[] fieldAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        if(fileTimeDefaultType == null)
            fileTimeDefaultType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName(
                    "VelveVex.RecommendedOptionDefault")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(fileTimeDefaultType)))
        {
            if(!isDefined)
            {
                attributes[0]  = GetOptionsAttrib.createFileTimeDefault("\"Current\"");
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    /**
     * Attribute query for PerformDeletions. It returns the same one-slot array shape as the other
     * field queries.
     */
    public Object[] fieldAttr_5(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        if(deleteLocallyDefaultType == null)
            deleteLocallyDefaultType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName(
                    "VelveVex.RecommendedOptionDefault")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(deleteLocallyDefaultType)))
        {
            if(!isDefined)
            {
                attributes[0]  = GetOptionsAttrib.createDeleteLocallyDefault(
                  "\"RemoveWorkingCopyIfUnmodified\"");
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    /**
     * Attribute query for OverrideEOL. The default attribute is still reported even though the
     * field is never loaded from user options.
     */
    public Object[] fieldAttr_6(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        if(eolDefaultType == null)
            eolDefaultType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName(
                    "VelveVex.RecommendedOptionDefault")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(eolDefaultType)))
        {
            if(!isDefined)
            {
                attributes[0]  = GetOptionsAttrib.createEolDefault("\"None\"");
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    /**
     * The six factories below are identical apart from their names. Each wraps the given text in a
     * new RecommendedOptionDefault.
     */
    public static RecommendedOptionDefault createMergeDefault(String A_0)
    {
        return new RecommendedOptionDefault(A_0);
    }
    
    public static RecommendedOptionDefault createRecursiveDefault(String A_0)
    {
        return new RecommendedOptionDefault(A_0);
    }
    
    public static RecommendedOptionDefault createMakeWritableDefault(String A_0)
    {
        return new RecommendedOptionDefault(A_0);
    }
    
    public static RecommendedOptionDefault createFileTimeDefault(String A_0)
    {
        return new RecommendedOptionDefault(A_0);
    }
    
    public static RecommendedOptionDefault createDeleteLocallyDefault(String A_0)
    {
        return new RecommendedOptionDefault(A_0);
    }
    
    public static RecommendedOptionDefault createEolDefault(String A_0)
    {
        return new RecommendedOptionDefault(A_0);
    }
    
    /**
     * These six caches all end up holding the same RecommendedOptionDefault Type. Each one is
     * filled the first time its own fieldAttr method runs.
     */
    private static Type mergeDefaultType;
    private static Type recursiveDefaultType;
    private static Type makeWritableDefaultType;
    private static Type fileTimeDefaultType;
    private static Type deleteLocallyDefaultType;
    private static Type eolDefaultType;
    public static GetOptionsAttrib createAttrib()
    {
        return new GetOptionsAttrib();
    }
    
}

}
