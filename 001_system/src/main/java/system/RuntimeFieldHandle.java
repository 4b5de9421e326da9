/*
 * Value-type placeholder marked IStub whose get_Value always throws NotImplementedException.
 */
package system;

public final class RuntimeFieldHandle extends ValueType implements IStub {
	
	public IntPtr get_Value() throws NotImplementedException {
		throw new NotImplementedException("The method get_Value in class RuntimeFieldHandle is not supported");
	}
}
