/*
 * Stores unsigned bytes in a Java byte[] and converts at the boundary: writes keep the low 8 bits
 * and reads return 0..255. The byte[] constructor and getArray share the backing array.
 */
package system;

import clr.compiler.ITypeable;

public final class ClrUInt8Array implements ClrUArray { 
	protected byte [] m_array;
    
	public ClrUInt8Array(ITypeable iTypeable) {}
	public ClrUInt8Array(int len)
	{
		m_array = new byte[len];
	}
	public ClrUInt8Array(byte[] array)
	{	
		m_array = array;
	}

	public void setValue(int index, int value)
	{m_array[index] = (byte)value;}

	public int getValue(int index)
	{byte b = m_array[index]; return b & 0xff;}

	public byte[] getArray()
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
        	return new ClrUInt8Array(m_array.clone());
		}
    	catch(Throwable e)
    	{
    		throw e;
    	}    
    }  
    
    @Override
    public java.lang.Object getClrValue(int index){
       // Boxes the 0..255 value into a new ClrByte.
       final ClrByte  answer = new ClrByte();
       answer.setValue(getValue(index));
       return answer;    
    }    
    
}
