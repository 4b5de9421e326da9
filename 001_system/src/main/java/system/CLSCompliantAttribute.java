/*
 * Holds a compliance flag set by the boolean constructor and read through get_IsCompliant; the
 * ITypeable constructor leaves it false.
 */
package system;

import clr.compiler.ITypeable;

public final class CLSCompliantAttribute extends Attribute
  {
    public CLSCompliantAttribute(boolean isCompliant)
    {
      m_compliant = isCompliant;
    }
    
    public CLSCompliantAttribute(ITypeable i)
    {
      super(i);
    }
    
    public boolean get_IsCompliant()
    {
      return m_compliant;
    }
    
    private boolean m_compliant;
  }
