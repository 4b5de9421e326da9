/*
 * Models a request item that adds a folder. It has no fields of its own and sets the message type
 * to 5. The nested VaultRequestAddFolderAttrib class records just a constructor and the type.
 * _GetType returns that class's shared instance only when the runtime class is exactly
 * VaultRequestAddFolder.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestAddFolder extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 0xcaffee; // = (long)13303790;
    public static final long versionSignature = 0x50d1aca1; // = (long)1355918497;

    private static Class thisClass;
    public VaultRequestAddFolder()
    {
        // message type: add folder
        _mtType = 5;
    }
    /**
     * A subclass instance gets null, because its getClass() is not the Class looked up here. The
     * lookup is kept in thisClass after the first call.
     */
    public Type _GetType() throws ClassNotFoundException {
    	if (thisClass == null) {
    		thisClass = Class.forName("BrataZa.VaultRequestAddFolder");
    	}
    	
    	Boolean result = ((Object) thisClass == (Object) (this.getClass()));
    	
    	return result ?  VaultRequestAddFolderAttrib._INSTANCE : null;
    }

    /**
     * Only passes creator on. Unlike the no-argument constructor, it does not assign _mtType.
     */
    public VaultRequestAddFolder(ITypeable creator) { super(creator); }

    public static class VaultRequestAddFolderAttrib extends clr.compiler.TypeInfo implements Cloneable {
        public static final long serialVersionUID = 0xcaffee;
        public static final long versionSignature = 0x50d1aca1;
        
        public static final VaultRequestAddFolderAttrib _INSTANCE = createAttrib();

        public VaultRequestAddFolderAttrib() {}

        /**
         * This method and the property and field methods below stay empty, because this type
         * declares none of its own.
         */
        public void createMethodData() {
        }       
        
        public void createConstructorData() {
            ParameterInfo[] pars;
            
    		pars = new ParameterInfo[1];
            // 6278 = public, hide-by-sig, special name, runtime special name
            addConstructorData(".ctor", 6278, 0, null, null, pars);
    	}

        public void createPropertyData() {
        	
        }

        public void createEventData() {
        }

        public void createFieldData()
        {
	        
        }
        
        
        public void createTypeData() {
            // 1056769 = public, serializable, before-field-init class
            addTypeData("BrataZa.VaultRequestAddFolder", "BrataZa", 1056769,null);
        }
        
    	/**
    	 * Alternative constructor that hands creator to TypeInfo; _INSTANCE is built through
    	 * createAttrib instead.
    	 */
    	public VaultRequestAddFolderAttrib(ITypeable creator) { super(creator); }
        
    	public static VaultRequestAddFolderAttrib createAttrib() { return new VaultRequestAddFolderAttrib(); }
    }
}
