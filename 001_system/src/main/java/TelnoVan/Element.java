/*
 * Builds a tree of named nodes. Each Element keeps a parent link and three ArrayLists: child
 * Elements, name/value Pair objects and content items. The two-argument constructor creates every
 * list empty through createList, so AddPair, AddChild and isEmpty can use them directly. The
 * Element(ITypeable) constructor leaves them null. AddChild only appends to children and never
 * sets the child's parent; that link comes from the _parent argument when the child is built.
 */
package TelnoVan;

import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

public class Element extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * _parent may be null, for example for a root. It is stored, but this node is not added to the
     * parent's children list.
     */
    public Element(String _name, Element _parent)
    {
        super();
        this.name = _name;
        this.pairs = createList();
        this.children = createList();
        this.parent = _parent;
        this.content = createList();
    }
    
    /**
     * Wraps the strings in a new Pair via createPair and appends it. A repeated name becomes a
     * second entry rather than replacing the first.
     */
    public void AddPair(String name, String val)
    {
        this.pairs.Add(createPair(name, val));
    }
    
    /**
     * Any child makes the result false. With no children, the result comes from Compare.cmp on the
     * content count and 0. pairs is never consulted, so an element holding only pairs and no
     * children or content goes to the Compare.cmp check like a bare one.
     */
    public boolean isEmpty()
    {
        if (this.children.get_Count() == 0)
        {
            return Compare.cmp(this.content.get_Count(), 0);
        }
        return false;
    }
    
    /**
     * Appends e as given, with no null or duplicate check, and leaves e.parent untouched.
     */
    public void AddChild(Element e)
    {
        this.children.Add(e);
    }
    
    public String name;
    public ArrayList pairs;
    public ArrayList children;
    public Element parent;
    /**
     * No method in this class adds to content; isEmpty only reads its count.
     */
    public ArrayList content;
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("TelnoVan.Element");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          ElementAttrib._INSTANCE : null;
        
    }
    
    /**
     * Both factories are used by the two-argument constructor and by AddPair.
     */
    public static ArrayList createList()
    {
        return new ArrayList();
    }
    
    public static Pair createPair(String name, String val)
    {
        return new Pair(name, val);
    }
    public static class ElementAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        public static final ElementAttrib _INSTANCE = createInstance();
        
        public ElementAttrib()
        {
            super();
        }
        
        /**
         * Only isEmpty has a return slot (System.Boolean). AddPair and AddChild leave slot 0 null
         * and number their parameters from 1.
         */
        public void createMethodData()
        {
            ParameterInfo[] addPairParams = null;
            ParameterInfo[] isEmptyParams = null;
            ParameterInfo[] addChildParams = null;
            {
                ParameterInfo[] _params = {null, createParameterInfo("name", "System.String", 1, 0), createParameterInfo("val", "System.String", 2, 0)};
                addPairParams = _params;
            }
            this.addMethodData("AddPair", null, 134, 
              0, null, null, addPairParams);
            {
                ParameterInfo[] _params = {createParameterInfo(null, "System.Boolean", 0, 0)};
                isEmptyParams = _params;
            }
            this.addMethodData("isEmpty", null, 134, 
              0, null, null, isEmptyParams);
            {
                ParameterInfo[] _params = {null, createParameterInfo("e", "TelnoVan.Element", 1, 0)};
                addChildParams = _params;
            }
            this.addMethodData("AddChild", null, 134, 
              0, null, null, addChildParams);
        }
        
        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = null;
            {
                ParameterInfo[] _params = {null, createParameterInfo("_name", "System.String", 1, 0), createParameterInfo("_parent", "TelnoVan.Element", 2, 0)};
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
         * Lists the five public fields under the same names they have in Java.
         */
        public void createFieldData()
        {
            this.addFieldData("name", "System.String", 
              6, null);
            this.addFieldData("pairs", "System.Collections.ArrayList", 
              6, null);
            this.addFieldData("children", "System.Collections.ArrayList", 
              6, null);
            this.addFieldData("parent", "TelnoVan.Element", 
              6, null);
            this.addFieldData("content", "System.Collections.ArrayList", 
              6, null);
        }
        
        public void createTypeData()
        {
            this.addTypeData("TelnoVan.Element", "vault", 1048577, null);
        }
        
        public ElementAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static ElementAttrib createInstance()
        {
            return new ElementAttrib();
        }
    }
    
    /**
     * name, parent and the three lists stay null, so the lists must be assigned before AddPair,
     * AddChild or isEmpty are called.
     */
    public Element(ITypeable i)
    {
        super(i);
    }
}
