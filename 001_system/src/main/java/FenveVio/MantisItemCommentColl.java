/*
 * Holds an ordered list of comments by extending the ArrayList and adding typed Add, Remove,
 * RemoveAt and indexer methods that pass straight through to the base list. The nested
 * MantisItemCommentCollAttrib registers those members, one constructor and an integer-indexed Item
 * property as named metadata. It can also produce a default-member attribute naming Item, so the
 * indexer is found as the default member. _GetType returns the shared metadata instance for exact
 * instances of this class.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisItemCommentColl extends ArrayList implements Serializable,Cloneable, ITypeableImplementable {
public MantisItemCommentColl(){}


   public int Add(MantisItemComment m)
 
  {
    // Returns whatever the base Add returns. The typed parameter keeps other kinds of objects out
    // only along this path, since the base methods still accept any object.
    return super.Add(m);
  }

  public void Remove(MantisItemComment  m)
  {
    super.Remove(m);
  }

  public void RemoveAt$V$MantisItemCommentColl$I$(int index)
  {
    super.RemoveAt(index);
  }

  public MantisItemComment get_Item$LFenveVio_MantisItemComment$$$MantisItemCommentColl$I$(int index)
  {
    // The cast throws ClassCastException if an element of another type was put in through the base
    // list.
    return (MantisItemComment) super.get_Item(index);
  }

  public void set_Item(int index, MantisItemComment value)
  {
    super.set_Item(index, value);
  }

    public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) thisClass = Class.forName("FenveVio.MantisItemCommentColl");
    // Subclasses get null, because getClass() then differs from the cached Class.
    return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? MantisItemCommentCollAttrib._INSTANCE : null;
  }

    private static Class thisClass;

public static final long serialVersionUID = 13303790L;
public static final  long versionSignature = 1355918497L;

 

    public static class MantisItemCommentCollAttrib extends TypeInfo implements Cloneable
    {
        public MantisItemCommentCollAttrib(){}

    // -----------------------------------------------------------------------
    // public members: implementation of TypeInfo
    // -----------------------------------------------------------------------

    public void createMethodData()
    {                                  
    {
       ParameterInfo parms[] = new ParameterInfo[2];
       parms[0] = createParameterInfo(null, "System.Int32", 0, 0);
       parms[1] = createParameterInfo("m", "FenveVio.MantisItemComment", 1, 0);
       addMethodData("Add", null, 134, 0, null, null, parms );
    }

    {
       ParameterInfo parms[] = new ParameterInfo[2];
       parms[1] = createParameterInfo("m", "FenveVio.MantisItemComment", 1, 0);
       addMethodData("Remove", null, 134, 0, null, null, parms );
    }

    {
       ParameterInfo parms[] = new ParameterInfo[2];
       parms[1] = createParameterInfo("index", "System.Int32", 1, 0);
       // The second argument names the Java method RemoveAt$V$MantisItemCommentColl$I$, which
       // carries the exposed name RemoveAt; methods whose Java name matches pass null.
       addMethodData("RemoveAt", "RemoveAt$V$MantisItemCommentColl$I$", 134, 0, null, null, parms );
    }

    {
       ParameterInfo parms[] = new ParameterInfo[2];
       parms[0] = createParameterInfo(null, "FenveVio.MantisItemComment", 0, 0);
       parms[1] = createParameterInfo("index", "System.Int32", 1, 0);
       addMethodData("get_Item", "get_Item$LFenveVio_MantisItemComment$$$MantisItemCommentColl$I$" , 2182, 0, null, null, parms );
    }

    {
       ParameterInfo parms[] = new ParameterInfo[3];
       parms[1] = createParameterInfo("index", "System.Int32", 1, 0);
       parms[2] = createParameterInfo("value", "FenveVio.MantisItemComment", 2, 0);
       addMethodData("set_Item", null, 2182, 0, null, null, parms );
    }
    }

    public void createConstructorData()
    {
    {
       ParameterInfo parms[] = new ParameterInfo[1];
       addConstructorData(".ctor", 6278, 0, null, null, parms );
    }
    }

   

    public void createPropertyData()
    {
    // "System.Int32;" gives the index parameter type, making Item an indexer keyed by int that
    // maps to get_Item and set_Item.
    addPropertyData("Item", "FenveVio.MantisItemComment", 0, "get_Item", "set_Item", "System.Int32;", null );
    }
    public void createEventData(){}

    public void createFieldData(){  }


    public void createTypeData()
    {
    addTypeData("FenveVio.MantisItemCommentColl", "DragnetLib", 1056769, "MantisItemCommentColl" );
    }
  
     public MantisItemCommentCollAttrib(ITypeable t){ super(t);}

     public static final long serialVersionUID = 13303790L;
     public static final  long versionSignature = 1355918497L;
    public static final MantisItemCommentCollAttrib _INSTANCE = createInstance();

    public static MantisItemCommentCollAttrib createInstance()
    {
        return new MantisItemCommentCollAttrib();
    }

   /**
    * Returns a one-element array. When t is assignable from the DefaultMemberAttribute type and
    * inherit is false, it holds a DefaultMemberAttribute naming Item; with inherit true it holds a
    * boxed true; otherwise it holds null. The attribute type is looked up once and cached in
    * defaultMemberType.
    */
   public Object[] MantisItemCommentColl(Type t, boolean inherit) throws ClassNotFoundException{
         Object[]  a = new Object[1];
    if (defaultMemberType == null) defaultMemberType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute"))) ;


   if ( t.IsAssignableFrom( Type.GetTypeFromHandle(defaultMemberType))){
    if(!inherit) a[0] = createDefaultMember("Item") ;
         else {
            if (t != null) a[0] = Boxer.Box(true);
            }

                             }
       return a;
  }
   private static Type defaultMemberType;


    public static DefaultMemberAttribute createDefaultMember(String name){
      DefaultMemberAttribute m = new DefaultMemberAttribute(name);
      return m;}

   }


  public MantisItemCommentColl(ITypeable t){ super(t);}}
