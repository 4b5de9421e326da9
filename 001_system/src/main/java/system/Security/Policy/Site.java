/*
 * Declares a site evidence type that implements both IIdentityPermissionFactory and
 * IBuiltInEvidence. Only the ITypeable constructor returns normally, ignoring its argument; the
 * class keeps no fields. Every other member throws NotImplementedException: the name constructor,
 * the static CreateFromUrl, the permission factory method, the buffer methods, equality, hashing,
 * toString, get_Name and Copy.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.IPermission;

public final class Site
    extends system.Object
    implements IIdentityPermissionFactory,IBuiltInEvidence,IStub,Serializable
{
        
    public Site(ITypeable t) {
        
    }
    
    public Site(String name) throws NotImplementedException {
        throw new NotImplementedException("This constructor in class Site is not supported");
    }
    
    /**
     * Throws before reading the Evidence, so the factory interface gives no permission for a Site.
     */
    public IPermission CreateIdentityPermission(Evidence evidence) throws NotImplementedException {
        throw new NotImplementedException("The method CreateIdentityPermission in class Site is not supported");
    }
    
    public int GetHashCode() throws NotImplementedException {
        throw new NotImplementedException("The method GetHashCode in class Site is not supported");
    }
    
    /**
     * equals and toString override java.lang.Object's, so string concatenation with a Site, which
     * calls toString, throws too.
     */
    public boolean equals(Object o) throws NotImplementedException {
        throw new NotImplementedException("The method Equals in class Site is not supported");
    }
    
    public String toString() throws NotImplementedException {
        throw new NotImplementedException("The method ToString in class Site is not supported");
    }
    
    /**
     * The static factory throws, so the ITypeable constructor is the only way to get a Site.
     */
    public static Site CreateFromUrl(String url) throws NotImplementedException {
        throw new NotImplementedException("The method CreateFromUrl in class Site is not supported");
    }
    
    public String get_Name() throws NotImplementedException {
        throw new NotImplementedException("The method get_Name in class Site is not supported");
    }
    
    public Object Copy() throws NotImplementedException {
        throw new NotImplementedException("The method Copy in class Site is not supported");
    }
    
    /**
     * All three IBuiltInEvidence methods throw, so a Site can be neither written to nor read from
     * a char buffer.
     */
    public int OutputToBuffer(char[] buffer,int position,boolean verbose) throws NotImplementedException {
        throw new NotImplementedException("The method OutputToBuffer in class Site is not supported.");
    }
    
    public int InitFromBuffer(char[] buffer,int position) throws NotImplementedException {
        throw new NotImplementedException("The method InitFromBuffer in class Site is not supported.");
    }
    
    public int GetRequiredSize(boolean verbose) throws NotImplementedException {
        throw new NotImplementedException("The method GetRequiredSize in class Site is not supported.");
    }        

    
}
