package system.Security;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Permission contract built on ISecurityEncodable, covering Copy, Demand and the set operations
 * Intersect, IsSubsetOf and Union. The nested IPermissionAttrib describes these five methods for
 * reflection with one ParameterInfo array per method. Slot 0 of each array stands for the return
 * value, and the later slots, numbered from 1, are the parameters in declaration order. FromXml
 * and ToXml are described by ISecurityEncodable's own TypeInfo, not here.
 */
public interface IPermission
                    extends ISecurityEncodable, ITypeable {

        /* MAGIC VERSION UID */
    static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    static class IPermissionAttrib 
                    extends TypeInfo
                    implements Cloneable {
        /* MAGIC VERSION UID */
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;
        public static final IPermissionAttrib _INSTANCE = createInstance();

        public IPermissionAttrib(ITypeable stub) {
        super(stub);
        }
        
        public static IPermissionAttrib createInstance() {
            return new IPermissionAttrib();
        }
        public IPermissionAttrib() {
        }
        public void createMethodData() {
            addMethodData("Copy",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 createParameterInfo(null, "System.Security.IPermission", 0, 0),
			            });

			// Demand returns nothing and takes nothing, so its single slot is left null instead of
			// holding a return descriptor.
			addMethodData("Demand", null, 1478, 0, null, null, new ParameterInfo[1]);

			// The IPermission result fills slot 0, then target takes position 1, matching
			// Intersect(IPermission target) declared below.
			addMethodData("Intersect",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 createParameterInfo(null, "System.Security.IPermission", 0, 0),
			                 createParameterInfo("target", "System.Security.IPermission", 1, 0),
			            });
			// The return type is given as System.Boolean, which corresponds to the Java boolean
			// result of IsSubsetOf.
			addMethodData("IsSubsetOf",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 createParameterInfo(null, "System.Boolean", 0, 0),
			                 createParameterInfo("target", "System.Security.IPermission", 1, 0),
			            });
			// Same layout as Intersect: the IPermission result in slot 0 and target at position 1.
			// If a parameter is added to the Java method, it must be appended here at position 2.
			addMethodData("Union",
			            null,
			            1478,
			            0,
			            null,
			            null,
			            new ParameterInfo[] {
			                 createParameterInfo(null, "System.Security.IPermission", 0, 0),
			                 createParameterInfo("target", "System.Security.IPermission", 1, 0),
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
            addTypeData("System.Security.IPermission", "corlib", 161, null);
        }
    }

    public IPermission Copy();
    public void Demand();
	public IPermission Intersect(IPermission target);
	public boolean IsSubsetOf(IPermission target);
	public IPermission Union(IPermission target);
}
