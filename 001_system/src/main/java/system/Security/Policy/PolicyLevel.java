/*
 * Declares a policy level whose two constructors return normally and store nothing, since the
 * class has no fields. Every other member throws NotImplementedException: the static factory,
 * label and store location, root code group, named permission sets, full trust assemblies, Recover
 * and Reset, resolution against Evidence, and XML conversion. PolicyLevel is also the extra
 * argument of the XML overloads in CodeGroup and PolicyStatement, and those throw too, so a level
 * passed there is never read.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.IList;
import system.IStub;
import system.NotImplementedException;
import system.Security.NamedPermissionSet;
import system.Security.PermissionSet;
import system.Security.SecurityElement;

public final class PolicyLevel
    extends system.Object
    implements IStub, Serializable
{
    /**
     * The argument is not read or stored.
     */
    public PolicyLevel(ITypeable t) {
        
    }
    
    /**
     * Unlike the no-argument constructors of Evidence, Site and StrongName, this one returns
     * normally, so new PolicyLevel() gives an object on which every other call throws.
     */
    public PolicyLevel()
    {
        
    }
    
    /**
     * The static factory throws, so the constructors are the only way to get a PolicyLevel.
     */
    public static PolicyLevel CreateAppDomainLevel() throws NotImplementedException {
        throw new NotImplementedException("The method CreateAppDomainLevel in class PolicyLevel is not supported");
    }
    
    public String get_Label() throws NotImplementedException {
        throw new NotImplementedException("The method get_Label in class PolicyLevel is not supported");
    }
    
    public String get_StoreLocation() throws NotImplementedException {
        throw new NotImplementedException("The method get_StoreLocation in class PolicyLevel is not supported");
    }
    
    /**
     * Both the getter and setter for the root code group throw, so no CodeGroup tree can be
     * reached through a level.
     */
    public CodeGroup get_RootCodeGroup() throws NotImplementedException {
        throw new NotImplementedException("The method get_RootCodeGroup in class PolicyLevel is not supported");
    }
    
    public void set_RootCodeGroup(CodeGroup value) throws NotImplementedException {
        throw new NotImplementedException("The method set_RootCodeGroup in class PolicyLevel is not supported");
    }
    
    /**
     * The named permission set list throws, as do the add, remove, change and get methods below,
     * so no named set can be stored or looked up.
     */
    public IList get_NamedPermissionSets() throws NotImplementedException {
        throw new NotImplementedException("The method get_NamedPermissionSets in class PolicyLevel is not supported");
    }
    
    /**
     * Both AddFullTrustAssembly overloads throw; which one runs depends on the argument's
     * compile-time type, and the outcome is the same.
     */
    public void AddFullTrustAssembly(StrongName sn) throws NotImplementedException {
        throw new NotImplementedException("The method AddFullTrustAssembly in class PolicyLevel is not supported");
    }

    public void AddFullTrustAssembly(StrongNameMembershipCondition snMC) throws NotImplementedException {
        throw new NotImplementedException("The method AddFullTrustAssembly in class PolicyLevel is not supported");
    }
    
    public void RemoveFullTrustAssembly(StrongName sn) throws NotImplementedException {
        throw new NotImplementedException("The method RemoveFullTrustAssembly in class PolicyLevel is not supported");
    }
    
    public void RemoveFullTrustAssembly(StrongNameMembershipCondition snMC) throws NotImplementedException {
        throw new NotImplementedException("The method RemoveFullTrustAssembly in class PolicyLevel is not supported");
    }
    
    public IList get_FullTrustAssemblies() throws NotImplementedException {
        throw new NotImplementedException("The method get_FullTrustAssemblies in class PolicyLevel is not supported");
    }
    
    /**
     * Recover and Reset both throw, so a level's content can be neither restored nor reset.
     */
    public void Recover() throws NotImplementedException {
        throw new NotImplementedException("The method Recover in class PolicyLevel is not supported");
    }
    
    public void Reset() throws NotImplementedException {
        throw new NotImplementedException("The method Reset in class PolicyLevel is not supported");
    }
    
    public void AddNamedPermissionSet(NamedPermissionSet permSet) throws NotImplementedException {
        throw new NotImplementedException("The method AddNamedPermissionSet in class PolicyLevel is not supported");
    }
    
    public NamedPermissionSet RemoveNamedPermissionSet(NamedPermissionSet permSet) throws NotImplementedException {
        throw new NotImplementedException("The method RemoveNamedPermissionSet in class PolicyLevel is not supported");
    }
    
    /**
     * Removing by name throws just like removing by instance, regardless of which name or set is
     * given.
     */
    public NamedPermissionSet RemoveNamedPermissionSet(String name) throws NotImplementedException {
        throw new NotImplementedException("The method RemoveNamedPermissionSet in class PolicyLevel is not supported");
    }
    
    public NamedPermissionSet ChangeNamedPermissionSet(String name,PermissionSet permSet) throws NotImplementedException {
        throw new NotImplementedException("The method ChangeNamedPermissionSet in class PolicyLevel is not supported");
    }
    
    public NamedPermissionSet GetNamedPermissionSet(String name) throws NotImplementedException {
        throw new NotImplementedException("The method GetNamedPermissionSet in class PolicyLevel is not supported");
    }
    
    /**
     * Resolve and ResolveMatchingCodeGroups throw before reading the Evidence, so resolution
     * through a level always fails.
     */
    public PolicyStatement Resolve(Evidence evidence) throws NotImplementedException {
        throw new NotImplementedException("The method Resolve in class PolicyLevel is not supported");
    }
    
    public CodeGroup ResolveMatchingCodeGroups(Evidence evidence) throws NotImplementedException {
        throw new NotImplementedException("The method ResolveMatchingCodeGroups in class PolicyLevel is not supported");
    }
    
    /**
     * ToXml and FromXml throw, so a level cannot be written out or rebuilt from a SecurityElement.
     */
    public SecurityElement ToXml() throws NotImplementedException {
        throw new NotImplementedException("The method ToXml in class PolicyLevel is not supported");
    }
    
    public void FromXml(SecurityElement e) throws NotImplementedException {
        throw new NotImplementedException("The method FromXml in class PolicyLevel is not supported");
    }        
    
}
