/*
 * Declares strong-name evidence with the same shape as Site: it implements
 * IIdentityPermissionFactory and IBuiltInEvidence, and only the ITypeable constructor returns
 * normally, ignoring its argument. The class keeps no fields. The public key blob, name and
 * version constructor, the permission factory method, the public key, name and version accessors,
 * equality, hashing, toString, Copy and the buffer methods all throw NotImplementedException.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.IPermission;
import system.Security.Principal.StrongNamePublicKeyBlob;
import system.Version;

public final class StrongName
    extends system.Object
    implements IIdentityPermissionFactory,IBuiltInEvidence,IStub,Serializable
{
    
    /**
     * The argument is not read or stored; this is the only constructor that yields an instance.
     */
    public StrongName(ITypeable t) {
        
    }
    
    /**
     * Throws before using blob, name or version, so null arguments give the same exception as
     * valid ones.
     */
    public StrongName(StrongNamePublicKeyBlob blob,String name,Version version) throws NotImplementedException {
        throw new NotImplementedException("This constructor in class StrongName is not supported");
    }
    
    public IPermission CreateIdentityPermission(Evidence evidence) throws NotImplementedException {
        throw new NotImplementedException("The method CreateIdentityPermission in class StrongName is not supported");
    }
    
    /**
     * GetHashCode does not override Java's hashCode, so hashCode keeps the identity hash while
     * equals throws.
     */
    public int GetHashCode() throws NotImplementedException {
        throw new NotImplementedException("The method GetHashCode in class StrongName is not supported");
    }
    
    public boolean equals(Object o) throws NotImplementedException {
        throw new NotImplementedException("The method Equals in class StrongName is not supported");
    }
    
    public String toString() throws NotImplementedException {
        throw new NotImplementedException("The method ToString in class StrongName is not supported");
    }
    
    /**
     * The public key, name and version getters all throw, so none of the three parts can be read
     * back from an instance.
     */
    public StrongNamePublicKeyBlob get_PublicKey() throws NotImplementedException {
        throw new NotImplementedException("The method get_PublicKey in class StrongName is not supported");
    }
    
    public String get_Name() throws NotImplementedException {
        throw new NotImplementedException("The method get_Name in class StrongName is not supported");
    }
    
    public Version get_Version() throws NotImplementedException {
        throw new NotImplementedException("The method get_Version in class StrongName is not supported");
    }
    
    /**
     * Declared to return Object rather than StrongName, so a caller would need a cast, but the
     * call throws anyway.
     */
    public Object Copy() throws NotImplementedException {
        throw new NotImplementedException("The method Copy in class StrongName is not supported");
    }
    
    /**
     * All three IBuiltInEvidence buffer methods throw, whatever the buffer, position or verbose
     * flag.
     */
    public int OutputToBuffer(char[] buffer,int position,boolean verbose) throws NotImplementedException {
        throw new NotImplementedException("The method OutputToBuffer in class StrongName is not supported.");
    }
    
    public int InitFromBuffer(char[] buffer,int position) throws NotImplementedException {
        throw new NotImplementedException("The method InitFromBuffer in class StrongName is not supported.");
    }
    
    public int GetRequiredSize(boolean verbose) throws NotImplementedException {
        throw new NotImplementedException("The method GetRequiredSize in class StrongName is not supported.");
    }        

    
}
