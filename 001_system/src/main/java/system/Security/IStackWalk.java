package system.Security;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Contract for the four stack-walk operations Assert, Demand, Deny and PermitOnly, each taking no
 * arguments and returning nothing. The nested IStackWalkAttrib records them for reflection and
 * registers the type as System.Security.IStackWalk in corlib. PermissionSet and
 * CodeAccessPermission both implement it, and in each of them all four methods throw
 * NotImplementedException.
 */
public interface IStackWalk 
                    extends ITypeable {

        /* MAGIC VERSION UID */
    static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    static class IStackWalkAttrib 
                    extends TypeInfo
                    implements Cloneable {
        /* MAGIC VERSION UID */
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;
        public static final IStackWalkAttrib _INSTANCE = createInstance();

        public IStackWalkAttrib(ITypeable stub) {
            super(stub);
        }
        
        public static IStackWalkAttrib createInstance() {
            return new IStackWalkAttrib();
        }
        public IStackWalkAttrib() {
        }
        public void createMethodData() {
			// Each of the four entries passes a one-element array left null, because there is no
			// return value for slot 0 and no parameter after it. Adding a parameter to any of
			// these methods means appending its descriptor at position 1, as
			// ISecurityPolicyEncodable does for FromXml.
			addMethodData("Assert",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[1]);

			addMethodData("Demand",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[1]);

			addMethodData("Deny",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[1]);

			addMethodData("PermitOnly",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[1]);
        }
        public void createConstructorData() {
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        }
        public void createTypeData() {
            addTypeData("System.Security.IStackWalk", "corlib", 161, null);
        }
    }

	public void Assert();
	public void Demand();
	public void Deny();
	public void PermitOnly();
}
