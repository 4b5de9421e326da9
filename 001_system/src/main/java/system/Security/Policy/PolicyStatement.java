/*
 * Declares a policy statement that implements both security encodable interfaces but, unlike the
 * other classes in this package, has no explicit superclass, so equals, hashCode and toString are
 * java.lang.Object's. Only the ITypeable constructor returns normally; it ignores its argument and
 * the class keeps no fields. Every other constructor, the XML conversions, the permission set and
 * attribute accessors, Copy and get_AttributeString throw NotImplementedException.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.ISecurityEncodable;
import system.Security.ISecurityPolicyEncodable;
import system.Security.PermissionSet;
import system.Security.SecurityElement;

public final class PolicyStatement
    implements ISecurityEncodable, ISecurityPolicyEncodable, IStub, Serializable
{
    
    /**
     * The argument is not read or stored; this is the only constructor that returns an instance.
     */
    public PolicyStatement(ITypeable t) {
        
    }
    
    public PolicyStatement(PermissionSet permSet) throws NotImplementedException {
        throw new NotImplementedException("This constructor in class PolicyStatement is not supported");
    }
    
    /**
     * The attributes parameter is a plain int; the constructor throws before using it or the
     * permission set.
     */
    public PolicyStatement(PermissionSet permSet,int attributes) throws NotImplementedException {
        throw new NotImplementedException("This constructor in class PolicyStatement is not supported");
    }
    
    /**
     * All four XML methods throw, both with and without a PolicyLevel, so the encodable interfaces
     * this class implements cannot be used on it.
     */
    public void FromXml(SecurityElement et,PolicyLevel level) throws NotImplementedException {
        throw new NotImplementedException("The method FromXml in class PolicyStatement is not supported");
    }
    
    public SecurityElement ToXml(PolicyLevel level) throws NotImplementedException {
        throw new NotImplementedException("The method ToXml in class PolicyStatement is not supported");
    }
    
    public void FromXml(SecurityElement et) throws NotImplementedException {
        throw new NotImplementedException("The method FromXml in class PolicyStatement is not supported");
    }
    
    public SecurityElement ToXml() throws NotImplementedException {
        throw new NotImplementedException("The method ToXml in class PolicyStatement is not supported");
    }
    
    /**
     * The permission set and attribute getters and setters all throw, so a statement carries no
     * readable or writable content.
     */
    public PermissionSet get_PermissionSet() throws NotImplementedException {
        throw new NotImplementedException("The method get_PermissionSet in class PolicyStatement is not supported");
    }
    
    public void set_PermissionSet(PermissionSet value) throws NotImplementedException {
        throw new NotImplementedException("The method set_PermissionSet in class PolicyStatement is not supported");
    }
    
    public int get_Attributes() throws NotImplementedException {
        throw new NotImplementedException("The method get_Attributes in class PolicyStatement is not supported");
    }
    
    public void set_Attributes(int value) throws NotImplementedException {
        throw new NotImplementedException("The method set_Attributes in class PolicyStatement is not supported");
    }
    
    /**
     * Copy throws, so a statement cannot be duplicated through this method.
     */
    public PolicyStatement Copy() throws NotImplementedException {
        throw new NotImplementedException("The method Copy in class PolicyStatement is not supported");
    }
    
    public String get_AttributeString() throws NotImplementedException {
        throw new NotImplementedException("The method get_AttributeString in class PolicyStatement is not supported");
    }
    
}
