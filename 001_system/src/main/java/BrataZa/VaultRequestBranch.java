/*
 * Abstract base for request items that branch an object. It holds the object ID, object version
 * ID, parent folder ID and a flag for keeping the original modification time, each behind a
 * get_/set_ pair. VaultRequestBranchAttrib records those accessors, properties and fields, and the
 * abstract type, as metadata with CLR type names. It links ID and ParentFolderID to propAttr_1 and
 * propAttr_2, which supply an XmlIgnoreAttribute on request. Neither constructor here assigns
 * _mtType.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public abstract class VaultRequestBranch extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 0xcaffee; // = (long)13303790;
    public static final long versionSignature = 0x50d1aca1; // = (long)1355918497;
    
    private static Class thisClass;

    protected long _nObjID;
    protected long _nObjVerID;
    /**
     * When true, the branch keeps the original modification time.
     */
    protected boolean _bBranchWithOrigModTime;
    protected long _nParentFolderObjID;
    
    /**
     * The four values set here equal the Java defaults. The creator constructor therefore ends up
     * with the same field values even though this body does not run for it.
     */
    public VaultRequestBranch()
    {
        _nObjID = 0L;
        _nObjVerID = 0L;
        _bBranchWithOrigModTime = false;
        _nParentFolderObjID = 0L;
    }

    public long get_ID()
    {
        return _nObjID;
    }

    public void set_ID(long value)
    {
        _nObjID = value;
    }

    /**
     * Backed by _nParentFolderObjID; the property name drops the Obj part of the field name.
     */
    public long get_ParentFolderID()
    {
        return _nParentFolderObjID;
    }

    public void set_ParentFolderID(long value)
    {
        _nParentFolderObjID = value;
    }

    public long get_ObjVerID()
    {
        return _nObjVerID;
    }

    public void set_ObjVerID(long value)
    {
        _nObjVerID = value;
    }

    public boolean get_BranchWithOrigModTime()
    {
        return _bBranchWithOrigModTime;
    }

    public void set_BranchWithOrigModTime(boolean value)
    {
        _bBranchWithOrigModTime = value;
    }
    /**
     * The class is abstract, so every instance's getClass() is a concrete subclass and this
     * comparison fails. The method therefore returns null unless a subclass overrides _GetType.
     */
    public Type _GetType() throws ClassNotFoundException {
    	if (thisClass == null) {
    		thisClass = Class.forName("BrataZa.VaultRequestBranch");
    	}
    	
    	Boolean result = ((Object) thisClass == (Object) (this.getClass()));
    	
    	return result ?  VaultRequestBranchAttrib._INSTANCE : null;
    }

    /**
     * Passes creator on. The fields still end up 0 and false, matching what the no-argument
     * constructor sets.
     */
    public VaultRequestBranch(ITypeable creator) { super(creator); }

    public static class VaultRequestBranchAttrib extends clr.compiler.TypeInfo implements Cloneable {
        public static final long serialVersionUID = 0xcaffee;
        public static final long versionSignature = 0x50d1aca1;
        
        /**
         * Built once when the nested class is initialised, even though the outer _GetType never
         * reaches it for an instance.
         */
        public static final VaultRequestBranchAttrib _INSTANCE = createAttrib();

        public VaultRequestBranchAttrib() {}

        public void createMethodData() {
            java.lang.Object customAttribValue = null;
            ParameterInfo[] pars;
            // 2182 = public, hide-by-sig, special name
            pars = new ParameterInfo[1]; 
            // Getter entries put the property's CLR type in slot 0, unnamed, at position 0.
            pars[0] = createParameterInfo(null,"System.Int64",0,0);
            addMethodData("get_ID",customAttribValue,2182,0,null, null,pars);
            
            // Setter entries leave slot 0 null and put the parameter named value in slot 1, at
            // position 1.
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Int64",1,0);
            addMethodData("set_ID",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.Int64",0,0);
            addMethodData("get_ParentFolderID",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Int64",1,0);
            addMethodData("set_ParentFolderID",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.Int64",0,0);
            addMethodData("get_ObjVerID",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Int64",1,0);
            addMethodData("set_ObjVerID",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.Boolean",0,0);
            addMethodData("get_BranchWithOrigModTime",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Boolean",1,0);
            addMethodData("set_BranchWithOrigModTime",customAttribValue,2182,0,null, null,pars);
            
        }       
        
        public void createConstructorData() {
            ParameterInfo[] pars;
            
    		// The single slot is never filled before the array goes to addConstructorData.
    		pars = new ParameterInfo[1];
            // 6278 = public, hide-by-sig, special name, runtime special name
            addConstructorData(".ctor", 6278, 0, null, null, pars);
    	}

        public void createPropertyData() {
        	
        	java.lang.Object customAttribValue = null;
            // ID and ParentFolderID name propAttr_1 and propAttr_2 as their attribute methods;
            // ObjVerID and BranchWithOrigModTime pass null.
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null,"propAttr_1");
            addPropertyData("ParentFolderID", "System.Int64", 0, "get_ParentFolderID", "set_ParentFolderID", null,"propAttr_2");
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null,customAttribValue);
            addPropertyData("BranchWithOrigModTime", "System.Boolean", 0, "get_BranchWithOrigModTime", "set_BranchWithOrigModTime", null,customAttribValue);
        }

        public void createEventData() {
        }

        public void createFieldData()
        {
	        // Field entries follow field declaration order, which differs from the property order
	        // above. _nParentFolderObjID comes last here but second among the properties.
	        addFieldData("_nObjID", "System.Int64", 4, null);
	        addFieldData("_nObjVerID", "System.Int64", 4, null);
	        addFieldData("_bBranchWithOrigModTime", "System.Boolean", 4, null);
	        addFieldData("_nParentFolderObjID", "System.Int64", 4, null);
	        
        }
        
        
        public void createTypeData() {
            // 1056897 = public, abstract, serializable, before-field-init class
            addTypeData("BrataZa.VaultRequestBranch", "BrataZa", 1056897,null);
        }
        
        
        /**
         * Returns a new XmlIgnoreAttribute on every call, so no attribute object is shared between
         * queries.
         */
        public static XmlIgnoreAttribute createIDIgnoreAttribute() { return new XmlIgnoreAttribute(); }
        /**
         * Stays null until the first propAttr_1 call resolves it; later calls reuse it.
         */
        private static Type idIgnoreType = null;
        /**
         * Returns the attributes for ID. If the queried type accepts XmlIgnoreAttribute, slot 0
         * gets a new XmlIgnoreAttribute, or boxed true when isDefined is set. Otherwise
         * slot 0 stays null.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException { 
            Object customAttribValue = null;
            Object[] customAttribs = new Object[1];
        	if (idIgnoreType == null) {
        		// Maps the CLR name to a Java class name through TypeUtils and loads it. A missing
        		// class throws ClassNotFoundException before any array is returned.
        		idIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
         	} 
         	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(idIgnoreType))) {
         		if (!isDefined) { customAttribs[0] =  createIDIgnoreAttribute(); }
                else if (attribType != null) customAttribs[0] =  Boxer.Box(true);
         	}

            // The array always has exactly one element; slot 0 is left null when the queried type
            // does not match.
            return customAttribs; 
        }
        
        public static XmlIgnoreAttribute createParentFolderIDIgnoreAttribute() { return new XmlIgnoreAttribute(); }
        private static Type parentFolderIDIgnoreType = null;
        /**
         * Follows the same steps as propAttr_1 for ParentFolderID, with its own cached type field
         * and attribute factory.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException { 
            Object customAttribValue = null;
            Object[] customAttribs = new Object[1];
        	if (parentFolderIDIgnoreType == null) {
        		parentFolderIDIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
         	} 
         	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(parentFolderIDIgnoreType))) {
         		if (!isDefined) { customAttribs[0] =  createParentFolderIDIgnoreAttribute(); }
                else if (attribType != null) customAttribs[0] =  Boxer.Box(true);
         	}

            return customAttribs; 
        }
        
    	public VaultRequestBranchAttrib(ITypeable creator) { super(creator); }
        
    	/**
    	 * The factory that _INSTANCE is initialised from.
    	 */
    	public static VaultRequestBranchAttrib createAttrib() { return new VaultRequestBranchAttrib(); }
    }
}
