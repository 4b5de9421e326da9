/*
 * Models a set of permission bits as a wrapper around one int, where each named flag is a power of
 * two published both as an int constant and as a shared instance. getEnumForValue turns an exact
 * int back into one of those shared instances, and GetValue hands the current bits out as a
 * ClrInt32 through getValue. value__ is public and setValue rewrites it, so a change made through
 * a shared instance such as _Execution is seen by every code path that holds that same object.
 */
package system.Security.Permissions;

import system.ClrInt32;
import system.IClrInt;

public class SecurityPermissionFlag
    extends system.Enum
    implements IClrInt
{
    
    /**
     * The only state of the type: getValue, setValue and GetValue all read or write this one
     * field, and nothing checks that it holds a defined flag or combination.
     */
    public int value__;
    
    public final static int NoFlags = 0;
    public final static SecurityPermissionFlag _NoFlags = new SecurityPermissionFlag(NoFlags);
    public final static int Assertion = 1;
    public final static SecurityPermissionFlag _Assertion = new SecurityPermissionFlag(Assertion);
    public final static int UnmanagedCode = 2;
    public final static SecurityPermissionFlag _UnmanagedCode = new SecurityPermissionFlag(UnmanagedCode);
    public final static int SkipVerification = 4;
    public final static SecurityPermissionFlag _SkipVerification = new SecurityPermissionFlag(SkipVerification);
    public final static int Execution = 8;
    public final static SecurityPermissionFlag _Execution = new SecurityPermissionFlag(Execution);
    public final static int ControlThread = 16;
    public final static SecurityPermissionFlag _ControlThread = new SecurityPermissionFlag(ControlThread);
    public final static int ControlEvidence = 32;
    public final static SecurityPermissionFlag _ControlEvidence = new SecurityPermissionFlag(ControlEvidence);
    public final static int ControlPolicy = 64;
    public final static SecurityPermissionFlag _ControlPolicy = new SecurityPermissionFlag(ControlPolicy);
    public final static int SerializationFormatter = 128;
    public final static SecurityPermissionFlag _SerializationFormatter = new SecurityPermissionFlag(SerializationFormatter);
    public final static int ControlDomainPolicy = 256;
    public final static SecurityPermissionFlag _ControlDomainPolicy = new SecurityPermissionFlag(ControlDomainPolicy);
    public final static int ControlPrincipal = 512;
    public final static SecurityPermissionFlag _ControlPrincipal = new SecurityPermissionFlag(ControlPrincipal);
    public final static int ControlAppDomain = 1024;
    public final static SecurityPermissionFlag _ControlAppDomain = new SecurityPermissionFlag(ControlAppDomain);
    public final static int RemotingConfiguration = 2048;
    public final static SecurityPermissionFlag _RemotingConfiguration = new SecurityPermissionFlag(RemotingConfiguration);
    public final static int Infrastructure = 4096;
    public final static SecurityPermissionFlag _Infrastructure = new SecurityPermissionFlag(Infrastructure);
    public final static int BindingRedirects = 8192;
    public final static SecurityPermissionFlag _BindingRedirects = new SecurityPermissionFlag(BindingRedirects);
    /**
     * 16383 is 2^14 - 1, the OR of the fourteen flags 1 through 8192, so every defined bit is set
     * and no other bit is.
     */
    public final static int AllFlags = 16383;
    public final static SecurityPermissionFlag _AllFlags = new SecurityPermissionFlag(AllFlags);

    /**
     * Leaves value__ at 0, the same bits as NoFlags, but yields a new object rather than the
     * shared _NoFlags instance.
     */
    public SecurityPermissionFlag() {
    
    }
    
    /**
     * Private, so the shared instances above are the only objects built with a given value at
     * class load; other callers get those through getEnumForValue or start from 0 with the public
     * constructor.
     */
    private SecurityPermissionFlag(int v) {
        value__ = v;
    }
    
    public void setValue(int value){
        value__ = value;
    }
    
    public int getValue(){
        return value__;
    }
    
    /**
     * Builds a new ClrInt32 on each call from the value current at that moment, so a later
     * setValue is not reflected in an object returned earlier.
     */
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    
    /**
     * Matches only the exact value of a single flag, NoFlags or AllFlags. A combination such as 3
     * (Assertion 1 | UnmanagedCode 2), or any negative value, has no case and falls through to the
     * exception. A match returns the shared instance, so two calls with 8 both return _Execution.
     */
    public static SecurityPermissionFlag getEnumForValue(int v) {
        switch(v) {
        
        case NoFlags:
            return _NoFlags;
        case Assertion:
            return _Assertion;
        case UnmanagedCode:
            return _UnmanagedCode;
        case SkipVerification:
            return _SkipVerification;
        case Execution:
            return _Execution;
        case ControlThread:
            return _ControlThread;
        case ControlEvidence:
            return _ControlEvidence;
        case ControlPolicy:
            return _ControlPolicy;
        case SerializationFormatter:
            return _SerializationFormatter;
        case ControlDomainPolicy:
            return _ControlDomainPolicy;
        case ControlPrincipal:
            return _ControlPrincipal;
        case ControlAppDomain:
            return _ControlAppDomain;
        case RemotingConfiguration:
            return _RemotingConfiguration;
        case Infrastructure:
            return _Infrastructure;
        case BindingRedirects:
            return _BindingRedirects;
        case AllFlags:
            return _AllFlags;
        default:
            // The message carries the rejected int, so a failed lookup of 3 reports the value 3.
            throw new IllegalArgumentException("The value "+v+" is not valid for enumeration SecurityPermissionFlag");
        }
    }
}
