package system;

/**
 *  Value type standing in for the CLR void type.
 */

public class ClrVoid extends ValueType { 

  public ClrVoid(){}

  @Override     
  public java.lang.Object __Clone__() {return new ClrVoid();}
  /**
   * There is no state, so zero-init and copy have nothing to do.
   */
  @Override
  public void __ZeroInit__() {};		
  @Override      
  public void __Copy__(java.lang.Object o) {} // Nothing - leave all zeroed
  
}
