/*
 * Steps through the characters of a string, keeping an index that is -1 before the first MoveNext
 * and equal to the string's length once the end is passed. MoveNext advances and caches the
 * current character. Both get_Current forms return it, as a ClrChar or as a plain char, and throw
 * before the start or after the end. Reset returns to the start state.
 */
package system;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.IEnumerator;

public final class CharEnumerator extends Object
      implements IEnumerator,ICloneable, Cloneable, Serializable
  {
    public CharEnumerator(String string)
    {
      text = string;
      index = -1;
    }
    
    public CharEnumerator(ITypeable i)
    {
    }
    
    public java.lang.Object get_Current()
    {
      if (index == -1)
        throw new InvalidOperationException("EnumNotStarted");
      if (index >= text.length())
        throw new InvalidOperationException("EnumEnded");
      else
        return new ClrChar(currentElement);
    }
    
    public char get_Current$C$CharEnumerator$$()
    {
      if (index == -1)
        throw new InvalidOperationException("EnumNotStarted");
      if (index >= text.length())
        throw new InvalidOperationException("EnumEnded");
      else
        return currentElement;
    }
    
    public boolean MoveNext()
    {
      if (index < text.length() - 1)
      {
        index++;
        currentElement = text.charAt(index);
        return true;
      }
      else
      {
        index = text.length();
        return false;
      }
    }
    
    public void Reset()
    {
      currentElement = '\0';
      index = -1;
    }
    
    /**
     * Object.clone makes a shallow copy that shares the same string. Because the class implements
     * Cloneable, the catch is not expected to run.
     */
    public java.lang.Object Clone()
    {
      try
      {
        return clone();
      }
      catch (CloneNotSupportedException exp)
      {
        throw new InternalError();
      }
    }
    
    private String text;
    private int index;
    private char currentElement;
  }
