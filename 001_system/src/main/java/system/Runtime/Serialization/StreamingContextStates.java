/*
 * Defines the streaming context states as power-of-two bit flags, each with an int constant and a
 * shared instance holding the same value. getEnumForValue maps an int back to its shared instance.
 * The IClrInt methods read and write the public value__ field.
 */
package system.Runtime.Serialization;

import system.ClrInt32;
import system.IClrInt;

public  class StreamingContextStates  extends system.Enum  implements IClrInt
{	  public int value__;
  public static final int CrossProcess = 1;
  public static final StreamingContextStates _CrossProcess = new StreamingContextStates(1);
  public static final int CrossMachine = 2;
  public static final StreamingContextStates _CrossMachine = new StreamingContextStates(2);
  public static final int File = 4;
  public static final StreamingContextStates _File = new StreamingContextStates(4);
  public static final int Persistence = 8;
  public static final StreamingContextStates _Persistence = new StreamingContextStates(8);
  public static final int Remoting = 16;
  public static final StreamingContextStates _Remoting = new StreamingContextStates(16);
  public static final int Other = 32;
  public static final StreamingContextStates _Other = new StreamingContextStates(32);
  public static final int Clone = 64;
  public static final StreamingContextStates _Clone = new StreamingContextStates(64);
  public static final int CrossAppDomain = 128;
  public static final StreamingContextStates _CrossAppDomain = new StreamingContextStates(128);
  /**
   * 255 is the sum of all eight flags, 1 + 2 + 4 + ... + 128, so it sets every bit.
   */
  public static final int All = 255;
  public static final StreamingContextStates _All = new StreamingContextStates(255);
  
   /**
    * Leaves value__ at 0, which matches no named constant.
    */
   public StreamingContextStates(){}

	private StreamingContextStates(int v) {
		value__ = v;
	}

	// interface IClrInt
	public void setValue( int v) {
		this.value__ = v;
	}
	public int getValue() {
		return value__;
	}

	/**
	 * Boxes the value as a ClrInt32 instead of returning the raw int.
	 */
	public Object GetValue() {
		return new ClrInt32(getValue());
	}

	/**
	 * Only exact single flags or All resolve; a combination such as 3, CrossProcess plus
	 * CrossMachine, matches no case and throws.
	 */
	public static StreamingContextStates getEnumForValue (int i) {
		switch (i) {
		  case CrossProcess:
		    return _CrossProcess;
		  case CrossMachine:
		    return _CrossMachine;
		  case File:
		    return _File;
		  case Persistence:
		    return _Persistence;
		  case Remoting:
		    return _Remoting;
		  case Other:
		    return _Other;
		  case Clone:
		    return _Clone;
		  case CrossAppDomain:
		    return _CrossAppDomain;
		  case All:
		    return _All;
		}
		// Formatting with no arguments returns the literal text, giving messages like "The value 3
		// is not valid for enumeration StreamingContextStates".
		throw new IllegalArgumentException("The value " +  
		                                   i + 
		                                   String.format(" is not",new Object[0]) + 
		                                   String.format(" valid for enumeration StreamingContextStates",new Object[0])
		                                   );
	}
}
