/*
 * Integer-backed enumeration of handle kinds numbered 0 through 3, each with one shared instance
 * created by the private constructor. getEnumForValue converts an int to that instance. getValue
 * returns the stored int, and GetValue returns it wrapped in a new ClrInt32.
 */
package system.Runtime.InteropServices;

import system.ClrInt32;
import system.IClrInt;

public class GCHandleType extends system.Enum implements IClrInt
{
   
    
       public   int value__;
        public static final int Weak = 0;
        public static final GCHandleType	_Weak = new GCHandleType(Weak);
        
        public static final int WeakTrackResurrection = 1;
        public static final GCHandleType	_WeakTrackResurrection = new GCHandleType(WeakTrackResurrection);
        
        public static final int Normal = 2;
        public static final GCHandleType	_Normal = new GCHandleType(Normal);
       
        public static final int Pinned = 3;
        public static final GCHandleType	_Pinned = new GCHandleType(Pinned);
        
    
    /**
     * Leaves value__ at 0, the same number as Weak, though the object is distinct from _Weak.
     */
    public GCHandleType()
    {
    }
    
    public  void setValue(int val) {
        this.value__ = val;
    }
    
    public int getValue() {
        return this.value__;
    }
    
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    
    private GCHandleType(int val)
    {
        value__ = val;
    }
    
    public static GCHandleType getEnumForValue(int value__)
    {
        // Any value outside 0 to 3 reaches the default branch; for instance 3 returns _Pinned and
        // 4 throws IllegalArgumentException.
        switch (value__)
        {
       
            case Weak:
                return _Weak;
            
            case WeakTrackResurrection:
                return _WeakTrackResurrection;
            
            case Normal:
                return _Normal;
            
            case Pinned:
                return _Pinned;
            
            default:
                throw new IllegalArgumentException("The value " + value__ + " is not" +                " valid for enumeration GCHandleType");
            
        }
    }
}
