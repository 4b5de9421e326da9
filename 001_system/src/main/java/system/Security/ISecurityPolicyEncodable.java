package system.Security;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Security.Policy.PolicyLevel;

/**
 * Variant of the XML round-trip that takes a PolicyLevel alongside the SecurityElement. The nested
 * TypeInfo lists both methods for reflection, with the return value in slot 0 and the parameters
 * numbered from 1 in declaration order. It also registers the type as
 * System.Security.ISecurityPolicyEncodable in corlib, and its _INSTANCE is created when the nested
 * class loads.
 */
public interface ISecurityPolicyEncodable 
                    extends ITypeable {

        /* MAGIC VERSION UID */
    static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    static class ISecurityPolicyEncodableAttrib 
                    extends TypeInfo
                    implements Cloneable {
        /* MAGIC VERSION UID */
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;
        public static final ISecurityPolicyEncodableAttrib _INSTANCE = createInstance();

        public ISecurityPolicyEncodableAttrib(ITypeable stub) {
            super(stub);
        }
        
        public static ISecurityPolicyEncodableAttrib createInstance() {
            return new ISecurityPolicyEncodableAttrib();
        }
        public ISecurityPolicyEncodableAttrib() {
        }
        public void createMethodData() {
			// FromXml returns nothing, so slot 0 is null. e is position 1 and level is position 2,
			// the same order as the Java declaration, so changing either signature means updating
			// these entries to match.
			addMethodData("FromXml",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 null,
			                 createParameterInfo("e", "System.Security.SecurityElement", 1, 0),
			                 createParameterInfo("level", "System.Security.Policy.PolicyLevel", 2, 0),
			            });

			// ToXml's SecurityElement result fills slot 0, and its one parameter, level, takes
			// position 1.
			addMethodData("ToXml",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 createParameterInfo(null, "System.Security.SecurityElement", 0, 0),
			                 createParameterInfo("level", "System.Security.Policy.PolicyLevel", 1, 0),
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
            addTypeData("System.Security.ISecurityPolicyEncodable", "corlib", 161, null);
        }
    }

	/**
	 * level comes after e, and the metadata positions above assume this order.
	 */
	public void FromXml(SecurityElement e, PolicyLevel level);

	public SecurityElement ToXml(PolicyLevel level);
}
