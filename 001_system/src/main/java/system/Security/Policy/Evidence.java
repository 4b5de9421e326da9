/*
 * Declares an evidence collection that implements ICollection yet returns normally only from its
 * ITypeable constructor, which ignores its argument. Every other constructor and every member,
 * including those ICollection requires, throws NotImplementedException, and the class holds no
 * fields, so an instance has no host or assembly entries to read. Instances are the argument type
 * of CodeGroup.Resolve, PolicyLevel.Resolve, IMembershipCondition.Check and
 * IIdentityPermissionFactory.CreateIdentityPermission.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.IStub;
import system.NotImplementedException;

public final class Evidence
    extends system.Object
    implements ICollection, IStub, Serializable
{
 
    /**
     * The argument is not read or stored; this is the only way to obtain an instance.
     */
    public Evidence(ITypeable t) {
        
    }
    
    /**
     * Because this throws, new Evidence() never produces an object; the same holds for the copy
     * constructor and the array constructor below.
     */
    public Evidence() throws NotImplementedException {
        throw new NotImplementedException("This constructor in class Evidence is not supported");
    }
    
    public Evidence(Evidence evidence) throws NotImplementedException {
        throw new NotImplementedException("This constructor in class Evidence is not supported");
    }
    
    public Evidence(Object[] hostEvidence,Object[] assemblyEvidence) throws NotImplementedException {
        throw new NotImplementedException("This constructor in class Evidence is not supported");
    }
    
    /**
     * GetEnumerator, get_IsSynchronized, get_SyncRoot, get_Count and CopyTo all throw, so code
     * that walks an Evidence as an ICollection fails on its first call.
     */
    public IEnumerator GetEnumerator() throws NotImplementedException {
        throw new NotImplementedException("The method GetEnumerator in class Evidence is not supported");
    }    
    
    public boolean get_IsSynchronized() throws NotImplementedException {
        throw new NotImplementedException("The method get_IsSynchronized in class Evidence is not supported");
    }
    
    public Object get_SyncRoot() throws NotImplementedException {
        throw new NotImplementedException("The method get_SyncRoot in class Evidence is not supported");
    }
    
    public int get_Count() throws NotImplementedException {
        throw new NotImplementedException("The method get_Count in class Evidence is not supported");
    }
    
    public void CopyTo(Object array,int index) throws NotImplementedException {
        throw new NotImplementedException("The method CopyTo in class Evidence is not supported");
    }
    
    /**
     * AddHost and AddAssembly throw, so an instance cannot be given any content.
     */
    public void AddHost(Object id) throws NotImplementedException {
        throw new NotImplementedException("The method AddHost in class Evidence is not supported");
    }
    
    public void AddAssembly(Object id) throws NotImplementedException {
        throw new NotImplementedException("The method AddAssembly in class Evidence is not supported");
    }
    
    /**
     * Both the getter and the setter for Locked throw, so the lock state can be neither read nor
     * changed.
     */
    public boolean get_Locked() throws NotImplementedException {
        throw new NotImplementedException("The method get_Locked in class Evidence is not supported");
    }
    
    public void set_Locked(boolean v) throws NotImplementedException {
        throw new NotImplementedException("The method set_Locked in class Evidence is not supported");
    }
    
    /**
     * Merge throws before reading its argument, so a null argument gives the same exception as any
     * other.
     */
    public void Merge(Evidence evidence) throws NotImplementedException {
        throw new NotImplementedException("The method Merge in class Evidence is not supported");
    }
    
    /**
     * The host-only and assembly-only enumerators throw just like GetEnumerator.
     */
    public IEnumerator GetHostEnumerator() throws NotImplementedException {
        throw new NotImplementedException("The method GetHostEnumerator in class Evidence is not supported");
    }
    
    public IEnumerator GetAssemblyEnumerator() throws NotImplementedException {
        throw new NotImplementedException("The method GetAssemblyEnumerator in class Evidence is not supported");
    }
    
    public boolean get_IsReadOnly() throws NotImplementedException {
        throw new NotImplementedException("The method get_IsReadOnly in class Evidence is not supported");
    }
       
}
