/*
 * Defines an abstract code group whose subclasses must supply merge logic, copying and resolution
 * against an Evidence, while every other method here throws NotImplementedException. Only the
 * ITypeable constructor returns normally; it ignores its argument and the class keeps no fields,
 * so subclasses have no inherited state for children, membership condition, policy statement, name
 * or description. The two-argument constructor throws as well, so a subclass must chain to the
 * ITypeable one. equals is overridden to throw, so any collection or comparison that calls equals
 * on an instance that does not override it fails.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.IList;
import system.IStub;
import system.NotImplementedException;
import system.Security.SecurityElement;

public abstract class CodeGroup
    extends system.Object
    implements IStub, Serializable
{
    
    
    /**
     * The argument is not read or stored; this is the one constructor that lets a subclass finish
     * construction.
     */
    public CodeGroup(ITypeable t) {
        
    }
    
    /**
     * The throw happens before any subclass constructor body runs, so a subclass that chains here
     * can never be created.
     */
    public CodeGroup(IMembershipCondition membershipCondition, PolicyStatement policy) {
        throw new NotImplementedException("This constructor in class CodeGroup is not supported");
    }
    
    /**
     * get_MergeLogic, Copy, ResolveMatchingCodeGroups and Resolve are the four behaviors a
     * subclass has to provide, and it must do so without the base accessors, all of which throw.
     */
    public abstract String get_MergeLogic();
    
    public String get_AttributeString() {
        throw new NotImplementedException("The method get_AttributeString in class CodeGroup is not supported");
    }
    
    public String get_PermissionSetName() {
        throw new NotImplementedException("The method get_PermissionSetName in class CodeGroup is not supported");
    }
    
    public abstract CodeGroup Copy();
    public abstract CodeGroup ResolveMatchingCodeGroups(Evidence evidence);        
    public abstract PolicyStatement Resolve(Evidence evidence);    
    
    /**
     * GetHashCode does not override Java's hashCode, so hashCode keeps Object's identity hash
     * while equals throws.
     */
    public int GetHashCode() {
        throw new NotImplementedException("The method GetHashCode in class CodeGroup is not supported");
    }
    
    /**
     * Overrides java.lang.Object.equals, so even a call from library code such as a list search
     * ends in NotImplementedException.
     */
    public boolean equals(Object o) {
        throw new NotImplementedException("The method Equals in class CodeGroup is not supported");
    }
    
    /**
     * AddChild, RemoveChild and both get_Children and set_Children throw, so no child groups can
     * be attached or read through the base class.
     */
    public void AddChild(CodeGroup child) {
        throw new NotImplementedException("The method AddChild in class CodeGroup is not supported");
    }
    
    public void RemoveChild(CodeGroup child) {
        throw new NotImplementedException("The method RemoveChild in class CodeGroup is not supported");
    }
    
    public IList get_Children() {
        throw new NotImplementedException("The method get_Children in class CodeGroup is not supported");
    }
    
    public void set_Children(IList children) {
        throw new NotImplementedException("The method set_Children in class CodeGroup is not supported");
    }
    
    public IMembershipCondition get_MembershipCondition() {
        throw new NotImplementedException("The method get_MembershipCondition in class CodeGroup is not supported");
    }
    
    public void set_MembershipCondition(IMembershipCondition v) {
        throw new NotImplementedException("The method set_MembershipCondition in class CodeGroup is not supported");
    }
    
    public PolicyStatement get_PolicyStatement() {
        throw new NotImplementedException("The method get_PolicyStatement in class CodeGroup is not supported");
    }
    
    public void set_PolicyStatement(PolicyStatement p) {
        throw new NotImplementedException("The method set_PolicyStatement in class CodeGroup is not supported");
    }
    
    public String get_Name() {
        throw new NotImplementedException("The method get_Name in class CodeGroup is not supported");
    }
    
    public void set_Name(String n) {
        throw new NotImplementedException("The method set_Name in class CodeGroup is not supported");
    }
    
    public String get_Description() {
        throw new NotImplementedException("The method get_Description in class CodeGroup is not supported");
    }
    
    public void set_Description(String d) {
        throw new NotImplementedException("The method set_Description in class CodeGroup is not supported");
    }
    
    /**
     * All four XML conversions throw, including the overloads that take a PolicyLevel.
     */
    public SecurityElement ToXml() {
        throw new NotImplementedException("The method ToXml in class CodeGroup is not supported");
    }
        
    public void FromXml(SecurityElement e) {
        throw new NotImplementedException("The method FromXml in class CodeGroup is not supported");
    }
    
    public SecurityElement ToXml(PolicyLevel level) {
        throw new NotImplementedException("The method ToXml in class CodeGroup is not supported");
    }
        
    public void FromXml(SecurityElement e,PolicyLevel level) {
        throw new NotImplementedException("The method FromXml in class CodeGroup is not supported");
    }
    
    /**
     * A separate overload from equals(Object), picked by the argument types at compile time; it
     * throws regardless of compareChildren.
     */
    public boolean Equals(CodeGroup o,boolean compareChildren) {
        throw new NotImplementedException("The method Equals in class CodeGroup is not supported");
    }
    
}
