/*
 * Wraps an int[] whose elements are treated as unsigned 32-bit values, giving raw element access
 * plus getClrValue, which boxes one element into a fresh ClrUInt32. The array passed to the int[]
 * constructor and the one returned by getArray are the backing array itself, not copies.
 */
package system;

import clr.compiler.ITypeable;

public final class ClrUInt32Array implements ClrUArray { 
	protected int [] m_array;
    
	public ClrUInt32Array(ITypeable iTypeable) {}
	public ClrUInt32Array(int len)
	{
		m_array = new int[len];
	}
	public ClrUInt32Array(int[] array)
	{	
		m_array = array;
	}

	public void setValue(int index, int value)
	{m_array[index] = value;}

	public int getValue(int index)
	{return m_array[index];}

	public int[] getArray()
	{return m_array;}

	@Override
	public int getLength()
	{return m_array.length;}

	@Override
	public java.lang.Object getArrayAsObject(){
	   	return m_array;
	}

    @Override
    public java.lang.Object clone()
    {
        try {
		    // Builds the copy from int[].clone, so later writes to either array do not show in the
		    // other.
		    return new ClrUInt32Array(m_array.clone());
    	}
    	catch(Throwable e)
    	{
    		throw e;
    	}    
    }  
    
    @Override
    public java.lang.Object getClrValue(int index){
       final ClrUInt32  answer = new ClrUInt32();
       answer.setValue(getValue(index));
       return answer;    
    }       	    
    
    @Override
	public String toString()
    {
    	return m_array.toString();
    }   
}
