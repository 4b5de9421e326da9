/*
 * Interface for objects that expose an Evidence through get_Evidence. The nested TypeInfo
 * registers the matching reflection data: one method, one property named Evidence, and the type
 * itself as System.Security.IEvidenceFactory in corlib. Its shared _INSTANCE is created once, when
 * the nested class is initialised.
 */
package system.Security;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Security.Policy.Evidence;

public interface IEvidenceFactory extends ITypeable {

        /* MAGIC VERSION UID */
    static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    static class IEvidenceFactoryAttrib 
                    extends TypeInfo
                    implements Cloneable {
        /* MAGIC VERSION UID */
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;
        public static final IEvidenceFactoryAttrib _INSTANCE = createInstance();

        public IEvidenceFactoryAttrib(ITypeable stub) {
        super(stub);
        }
        
        public static IEvidenceFactoryAttrib createInstance() {
            return new IEvidenceFactoryAttrib();
        }
        public IEvidenceFactoryAttrib() {
        }
        public void createMethodData() {
            ParameterInfo[] pia = null;
           	
			// Slot 0 describes the return value: no name, position 0, type Evidence. get_Evidence
			// has no parameters, so the array has no further slots.
			pia = new ParameterInfo[1];
			pia[0] = createParameterInfo 
				(null,"System.Security.Policy.Evidence", 
				0,0);
			addMethodData("get_Evidence", null, 3526, 0, null, null, pia);
        }
        public void createConstructorData() {
        }
        public void createPropertyData() {
			// The accessor string get_Evidence is the same name registered in createMethodData, so
			// renaming either one means renaming the other.
			addPropertyData
				("Evidence", "System.Security.Policy.Evidence", 0, "get_Evidence", null, null,	 null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
        }
        public void createTypeData() {
            addTypeData("System.Security.IEvidenceFactory", "corlib", 161, null);
        }
    }

	public Evidence get_Evidence();
}
