package system;

import clr.compiler.ITypeable;

/**
 * Wraps a long[] whose elements hold unsigned 64-bit patterns; accessors read and write raw longs,
 * and getClrValue boxes one element into a fresh ClrUInt64. The long[] constructor and getArray
 * share the backing array rather than copying it.
 */
public final class ClrUInt64Array implements ClrUArray { 
	protected long [] m_array;
    
  public ClrUInt64Array(ITypeable iTypeable) {}
	public ClrUInt64Array(int len)
	{
		m_array = new long[len];
	}
	public ClrUInt64Array(long[] array)
	{	
		m_array = array;
	}

	public void setValue(int index, long value)
	{m_array[index] = value;}

	public long getValue(int index)
	{return m_array[index];}

	public long[] getArray()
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
        	// long[].clone gives an independent copy, so writes to the clone never reach this
        	// array.
        	return new ClrUInt64Array(m_array.clone());
		}
    	catch(Throwable e)
    	{
    		throw e;
    	}    
    }  
    
    @Override
    public java.lang.Object getClrValue(int index){
       final ClrUInt64  answer = new ClrUInt64();
       answer.setValue(getValue(index));
       return answer;    
    }    
    
    @Override
	public String toString()
    {
    	return m_array.toString();
    } 
}
