package system.Security;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Contract for turning an object into a SecurityElement and back. PermissionSet and
 * NamedPermissionSet implement it directly, and CodeAccessPermission implements it through
 * IPermission. The nested ISecurityEncodableAttrib records FromXml and ToXml for reflection and
 * registers the type as System.Security.ISecurityEncodable in corlib. Its _INSTANCE is built when
 * the nested class is initialised.
 */
public interface ISecurityEncodable 
                extends ITypeable {

        /* MAGIC VERSION UID */
    static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    static class ISecurityEncodableAttrib 
                    extends TypeInfo
                    implements Cloneable {
        /* MAGIC VERSION UID */
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;
        public static final ISecurityEncodableAttrib _INSTANCE = createInstance();

        public ISecurityEncodableAttrib(ITypeable stub) {
            super(stub);
        }
        
        public static ISecurityEncodableAttrib createInstance() {
            return new ISecurityEncodableAttrib();
        }
        public ISecurityEncodableAttrib() {
        }
        public void createMethodData() {
            // The return slot of FromXml stays empty
            addMethodData("FromXml", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("e", "System.Security.SecurityElement", 1, 0) });

			// ToXml takes no parameters, so its array holds only the SecurityElement return
			// descriptor at slot 0.
			addMethodData("ToXml",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 createParameterInfo(null, "System.Security.SecurityElement", 0, 0),
			            });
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
            addTypeData("System.Security.ISecurityEncodable", "corlib", 161, null);
        }
    }
	/**
	 * FromXml returns nothing, which is why the metadata above leaves its return slot null and
	 * starts the parameter e at position 1.
	 */
	public void FromXml(SecurityElement e);
    public SecurityElement ToXml();
}
