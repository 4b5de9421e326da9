/*
 * Value-type placeholder marked IStub whose only accessor, get_Value, always throws
 * NotImplementedException.
 */
package system;

public final class RuntimeTypeHandle extends ValueType implements IStub{

	public IntPtr get_Value() throws NotImplementedException {
		throw new NotImplementedException("The method get_Value in class RuntimeTypeHandle is not supported");
	}

}
