/*
 * Value-type placeholder marked IStub; both get_Value and GetFunctionPointer always throw
 * NotImplementedException, so no handle value or pointer can be obtained through it.
 */
package system;

public final class RuntimeMethodHandle extends ValueType implements IStub{

	public IntPtr get_Value() throws NotImplementedException {
		throw new NotImplementedException("The method get_Value in class RuntimeMethodHandle is not supported");
	}
	
	public IntPtr GetFunctionPointer() throws NotImplementedException {
		throw new NotImplementedException("The method GetFunctionPointer in class RuntimeMethodHandle is not supported");
	}
}
