/*
 * Bundles a client-side file object with the response obtained for it, both fixed by the
 * two-argument constructor and exposed through getters. _GetType lazily caches this class's Class
 * object and, for exact instances only, returns the nested descriptor singleton. That descriptor
 * records the two getters, the constructor with its two named parameters, the two read-only
 * properties, the private fields and the type name as string data that mirrors the Java
 * declarations.
 */
package FenvaNex;

import BrataZa.VaultResponseGetFile;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultGetResponse extends system.Object implements Cloneable, ITypeableImplementable{
	
	public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static Class thisClass;

	
	 private VaultClientFile _file;
     private VaultResponseGetFile _response;
     
     /**
      * Neither argument is checked, so either getter can return null if null was passed here.
      */
     public VaultGetResponse(VaultClientFile file, VaultResponseGetFile response) {
       _file = file;
       _response = response;
     }
     public VaultClientFile get_File() {
       return _file;
     }
     public VaultResponseGetFile get_Response() {
       return _response;
     }
     
     /**
      * The static cache is filled on the first call only. Afterwards the method compares it with
      * getClass(), so a subclass instance receives null rather than this class's descriptor.
      */
     public Type _GetType() throws ClassNotFoundException  {
       if(thisClass == null)
    	   thisClass = java.lang.Class.forName("FenvaNex.VaultGetResponse");
       boolean flag = (thisClass != getClass()) == false;
       return flag ? VaultGetResponseAttrib._INSTANCE : null;
     }
     /**
      * Only forwards to the superclass constructor, so _file and _response keep their default
      * null.
      */
     public VaultGetResponse(ITypeable typeable)  {
       super(typeable);
     }
    
    public static class VaultGetResponseAttrib extends TypeInfo implements Cloneable{
    	public static final long versionSignature = 1355918497;
        public final static long serialVersionUID = 13303790;
        /**
         * A single eagerly built descriptor; the no-argument constructor below is what the factory
         * method uses.
         */
        public final static VaultGetResponseAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultGetResponseAttrib()
        {
        }
        
        /**
         * Each getter gets its own fresh one-element array, whose slot 0 names the type the getter
         * returns.
         */
        public void createMethodData()
            {
                ParameterInfo firstNull[] = null;
                ParameterInfo secondNull[] = null;
                ParameterInfo paramInfos[] = new ParameterInfo[1];
                paramInfos[0] = TypeInfo.createParameterInfo(null,
                        "FenvaNex.VaultClientFile", 0, 0);
                addMethodData("get_File", null, 2182, 0, firstNull,
                        secondNull, paramInfos);
                paramInfos = new ParameterInfo[1];
                paramInfos[0] = TypeInfo.createParameterInfo(null,
                        "BrataZa.VaultResponseGetFile", 0, 0);
                addMethodData("get_Response", null, 2182, 0, firstNull,
                        secondNull, paramInfos);
            }

            public void createConstructorData()
            {
                ParameterInfo firstNull[] = null;
                // This is a three-slot array with slot 0 empty. The parameters file and response
                // sit at slots 1 and 2 and carry positions 1 and 2, in the same order as the Java
                // constructor.
                ParameterInfo paramInfos[] = new ParameterInfo[3];
                paramInfos[1] = TypeInfo.createParameterInfo("file",
                        "FenvaNex.VaultClientFile", 1, 0);
                paramInfos[2] = TypeInfo.createParameterInfo("response",
                        "BrataZa.VaultResponseGetFile", 2, 0);
                addConstructorData(".ctor", 6278, 0, firstNull, null, paramInfos);
            }

            /**
             * Each property names only its getter, and the remaining arguments are null, in line
             * with the class having no setters.
             */
            public void createPropertyData()
            {
                addPropertyData("File", "FenvaNex.VaultClientFile", 0,
                        "get_File", null, null, null);
                addPropertyData("Response", "BrataZa.VaultResponseGetFile", 0,
                        "get_Response", null, null, null);
            }

            public void createEventData()
            {
            }

            public void createFieldData()
            {
                addFieldData("_file", "FenvaNex.VaultClientFile", 1, null);
                addFieldData("_response", "BrataZa.VaultResponseGetFile", 1, null);
            }

            public void createTypeData()
            {
                // Uses the same fully qualified name literal as the Class.forName call in
                // _GetType.
                addTypeData("FenvaNex.VaultGetResponse",
                        "FenvaNex", 0x100001, null);
            }

            public VaultGetResponseAttrib(ITypeable typeable){

            super(typeable);
            }
            public static VaultGetResponseAttrib __CreateClass__0x00000000() {
                return new VaultGetResponseAttrib();
          }
    	
    }

}
