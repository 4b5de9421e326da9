/*
 * Offers a set of public static interop helpers for native memory allocation, string conversion,
 * array copies, raw reads and writes, structure conversion and interface-pointer handling, all as
 * plain calls with no shared state. Each static method ignores its arguments and throws
 * NotImplementedException, with a message that names the method and this class. As a result
 * nothing is allocated, copied, read or written, and no value is ever returned. No call depends on
 * an earlier one, so the order of calls never changes the outcome. Overloads of one name share the
 * same message text, so the exception tells which family was called but not which overload.
 */
package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

import system.Guid;
import system.IStub;
import system.IntPtr;
import system.NotImplementedException;
import system.ObjectRefWrapper;
import system.Reflection.Assembly;
import system.Reflection.MemberInfo;
import system.Reflection.MethodInfo;
import system.Reflection.Module;
import system.Type;

/**
 * Extends system.Object and implements IStub, and declares no instance fields, so an instance
 * built by either constructor carries no data and all behaviour sits in the static methods.
 */
public final class Marshal extends system.Object implements IStub
{
////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr AllocHGlobal(IntPtr cb) {
        // Both AllocHGlobal overloads ignore the requested size, so zero, negative or very large
        // values all reach this throw alike. No memory is reserved and no IntPtr comes back for
        // ReAllocHGlobal or FreeHGlobal to use.
        throw new NotImplementedException("The method AllocHGlobal in class Marshal is not supported");
    }

    /**
     * A caller passing an int literal such as 64 binds to this overload rather than the IntPtr one
     * above, yet the outcome and the message text are identical.
     */
    public static IntPtr AllocHGlobal(int cb) {
        throw new NotImplementedException("The method AllocHGlobal in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static IntPtr ReAllocHGlobal(IntPtr pv, IntPtr cb) {
        // Neither pv nor cb is read, so a null pv causes no null-related error first; the caller
        // only ever sees NotImplementedException.
        throw new NotImplementedException("The method ReAllocHGlobal in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void FreeHGlobal(IntPtr hglobal) {
        // No method in this class hands out a real block, so there is nothing here to free. Any
        // handle passed in, including one obtained elsewhere, leads to the exception and is not
        // released.
        throw new NotImplementedException("The method FreeHGlobal in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr AllocCoTaskMem(int cb) {
        // The CoTaskMem family has the same shape as the HGlobal one above. Allocation throws
        // before returning, so ReAllocCoTaskMem and FreeCoTaskMem never receive a pointer produced
        // by this class.
        throw new NotImplementedException("The method AllocCoTaskMem in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static IntPtr ReAllocCoTaskMem(IntPtr pv, int cb) {
        // cb is not compared with any earlier size, and pv is not touched, so a block the caller
        // obtained elsewhere keeps its old size and contents.
        throw new NotImplementedException("The method ReAllocCoTaskMem in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void FreeCoTaskMem(IntPtr ptr) {
        // ptr is not examined, and no release happens.
        throw new NotImplementedException("The method FreeCoTaskMem in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void FreeBSTR(IntPtr ptr) {
        // The BSTR release path reads nothing at ptr; a pointer from StringToBSTR cannot exist,
        // because that method throws too.
        throw new NotImplementedException("The method FreeBSTR in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToHGlobalAnsi(String s) {
        // Each string-to-pointer converter in this class, in Ansi, Uni and Auto forms and with
        // HGlobal, CoTaskMem or BSTR targets, throws before encoding anything. A null s is handled
        // no differently from a non-null one.
        throw new NotImplementedException("The method StringToHGlobalAnsi in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToCoTaskMemAnsi(String s) {
        // No buffer is allocated for the encoded text, so the caller has nothing to release
        // afterwards.
        throw new NotImplementedException("The method StringToCoTaskMemAnsi in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String PtrToStringAnsi(IntPtr ptr) {
        // The pointer-to-string readers never dereference ptr. Any ptr value, however formed,
        // yields NotImplementedException instead of a string or null.
        throw new NotImplementedException("The method PtrToStringAnsi in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static String PtrToStringAnsi(IntPtr ptr, int len) {
        // len is neither checked against zero or negatives nor used to bound a read; a len of -1
        // throws the same exception as 10.
        throw new NotImplementedException("The method PtrToStringAnsi in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String PtrToStringUni(IntPtr ptr, int len) {
        // Java picks overloads by argument count, not by their order in the file.
        // PtrToStringUni(p) therefore binds to the one-argument version further down, which throws
        // the same text.
        throw new NotImplementedException("The method PtrToStringUni in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String PtrToStringAuto(IntPtr ptr, int len) {
        // The Auto reader with an explicit len ignores both arguments, just like its Ansi and Uni
        // counterparts.
        throw new NotImplementedException("The method PtrToStringAuto in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToHGlobalUni(String s) {
        // No UTF-16 buffer is built; the string argument is left unused.
        throw new NotImplementedException("The method StringToHGlobalUni in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToCoTaskMemUni(String s) {
        throw new NotImplementedException("The method StringToCoTaskMemUni in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String PtrToStringUni(IntPtr ptr) {
        // The one-argument Uni reader, like the two-argument one above it, never scans memory for
        // a terminator.
        throw new NotImplementedException("The method PtrToStringUni in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToHGlobalAuto(String s) {
        // The Auto writers select no character width; the HGlobal and CoTaskMem forms both throw
        // before any choice is made.
        throw new NotImplementedException("The method StringToHGlobalAuto in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToCoTaskMemAuto(String s) {
        throw new NotImplementedException("The method StringToCoTaskMemAuto in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String PtrToStringAuto(IntPtr ptr) {
        throw new NotImplementedException("The method PtrToStringAuto in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr StringToBSTR(String s) {
        // No length-prefixed buffer is created, so nothing exists for FreeBSTR to release later.
        throw new NotImplementedException("The method StringToBSTR in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String PtrToStringBSTR(IntPtr ptr) {
        // Reading a BSTR back throws as well, so a round trip through StringToBSTR and this method
        // fails at the first call.
        throw new NotImplementedException("The method PtrToStringBSTR in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int SizeOf(Object structure) {
        // SizeOf has an Object and a Type overload. A Type argument binds to the second because it
        // is the more specific type, but both throw, so no size is ever computed.
        throw new NotImplementedException("The method SizeOf in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static int SizeOf(Type t) {
        throw new NotImplementedException("The method SizeOf in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr OffsetOf(Type t, String fieldName) {
        // No field lookup by fieldName takes place, so a misspelled or null name produces the same
        // exception as a valid one.
        throw new NotImplementedException("The method OffsetOf in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr UnsafeAddrOfPinnedArrayElement(Object arr, int index) {
        // index is not bounds-checked against arr; an index of -1 throws the same
        // NotImplementedException as 0.
        throw new NotImplementedException("The method UnsafeAddrOfPinnedArrayElement in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void Copy(int[] source, int startIndex, IntPtr destination, int length) {
        // The seven array-first Copy overloads go from array to pointer. None reads source, so the
        // array stays exactly as passed, and startIndex and length are not validated.
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(char[] source, int startIndex, IntPtr destination, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(short[] source, int startIndex, IntPtr destination, int length) {
        // Widening between element types never comes into play, since nothing is copied.
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(long[] source, int startIndex, IntPtr destination, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(float[] source, int startIndex, IntPtr destination, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(double[] source, int startIndex, IntPtr destination, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(byte[] source, int startIndex, IntPtr destination, int length) {
        // The pointer-first overloads below reverse the direction. Their startIndex refers to the
        // destination array, not the source, and it sits third in the argument list rather than
        // second.
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void Copy(IntPtr source, int[] destination, int startIndex, int length) {
        // In the pointer-to-array direction no element of destination is written. A caller that
        // catches the exception still finds its earlier contents in the array.
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(IntPtr source, char[] destination, int startIndex, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(IntPtr source, short[] destination, int startIndex, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(IntPtr source, long[] destination, int startIndex, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(IntPtr source, float[] destination, int startIndex, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(IntPtr source, double[] destination, int startIndex, int length) {
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void Copy(IntPtr source, byte[] destination, int startIndex, int length) {
        // The byte[] destination, like every other element type, is left untouched whatever
        // startIndex and length say.
        throw new NotImplementedException("The method Copy in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static byte ReadByte(Object ptr, int ofs) {
        // Each Read family offers (Object, ofs), (IntPtr, ofs) and (IntPtr) forms. None applies
        // ofs, so an offset such as 4 is neither added nor range-checked before the throw.
        throw new NotImplementedException("The method ReadByte in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static byte ReadByte(IntPtr ptr, int ofs) {
        // An IntPtr argument selects this overload over the Object one, because IntPtr is the more
        // specific parameter type.
        throw new NotImplementedException("The method ReadByte in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static byte ReadByte(IntPtr ptr) {
        // No byte is returned, so a caller cannot use a sentinel value to detect failure; only the
        // exception signals it.
        throw new NotImplementedException("The method ReadByte in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static short ReadInt16(Object ptr, int ofs) {
        throw new NotImplementedException("The method ReadInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static short ReadInt16(IntPtr ptr, int ofs) {
        throw new NotImplementedException("The method ReadInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static short ReadInt16(IntPtr ptr) {
        throw new NotImplementedException("The method ReadInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int ReadInt32(Object ptr, int ofs) {
        // The int result never reaches the caller, so code that expects a value must catch
        // NotImplementedException.
        throw new NotImplementedException("The method ReadInt32 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static int ReadInt32(IntPtr ptr, int ofs) {
        throw new NotImplementedException("The method ReadInt32 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static int ReadInt32(IntPtr ptr) {
        throw new NotImplementedException("The method ReadInt32 in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr ReadIntPtr(Object ptr, int ofs) {
        throw new NotImplementedException("The method ReadIntPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static IntPtr ReadIntPtr(IntPtr ptr, int ofs) {
        // No pointer-sized value is loaded, whatever the platform word size.
        throw new NotImplementedException("The method ReadIntPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static IntPtr ReadIntPtr(IntPtr ptr) {
        throw new NotImplementedException("The method ReadIntPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static long ReadInt64(Object ptr, int ofs) {
        throw new NotImplementedException("The method ReadInt64 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static long ReadInt64(IntPtr ptr, int ofs) {
        // The 64-bit read does not split into two 32-bit reads or any other access; it throws
        // before touching memory.
        throw new NotImplementedException("The method ReadInt64 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static long ReadInt64(IntPtr ptr) {
        throw new NotImplementedException("The method ReadInt64 in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void WriteByte(IntPtr ptr, int ofs, byte val) {
        // Each Write family takes (IntPtr, ofs, val), (Object, ofs, val) and (IntPtr, val). The
        // target is never touched, so after the exception the memory or object holds what it held
        // before.
        throw new NotImplementedException("The method WriteByte in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteByte(Object ptr, int ofs, byte val) {
        throw new NotImplementedException("The method WriteByte in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteByte(IntPtr ptr, byte val) {
        throw new NotImplementedException("The method WriteByte in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void WriteInt16(IntPtr ptr, int ofs, short val) {
        // val is dropped, and no truncation or sign handling of the short takes place.
        throw new NotImplementedException("The method WriteInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt16(Object ptr, int ofs, short val) {
        throw new NotImplementedException("The method WriteInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt16(IntPtr ptr, short val) {
        throw new NotImplementedException("The method WriteInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt16(IntPtr ptr, int ofs, char val) {
        // The char overloads sit beside the short ones. A char such as 'A' binds here without a
        // cast and a short binds to the versions above, but both throw identically.
        throw new NotImplementedException("The method WriteInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt16(Object ptr, int ofs, char val) {
        throw new NotImplementedException("The method WriteInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt16(IntPtr ptr, char val) {
        throw new NotImplementedException("The method WriteInt16 in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void WriteInt32(IntPtr ptr, int ofs, int val) {
        // val is not stored anywhere, and no static field of this class changes either.
        throw new NotImplementedException("The method WriteInt32 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt32(Object ptr, int ofs, int val) {
        throw new NotImplementedException("The method WriteInt32 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt32(IntPtr ptr, int val) {
        throw new NotImplementedException("The method WriteInt32 in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void WriteIntPtr(IntPtr ptr, int ofs, IntPtr val) {
        // A pointer value is not written, so a later ReadIntPtr at the same place could not
        // observe it, and that read throws anyway.
        throw new NotImplementedException("The method WriteIntPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteIntPtr(Object ptr, int ofs, IntPtr val) {
        throw new NotImplementedException("The method WriteIntPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteIntPtr(IntPtr ptr, IntPtr val) {
        throw new NotImplementedException("The method WriteIntPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void WriteInt64(IntPtr ptr, int ofs, long val) {
        // The long value is neither split into parts nor written.
        throw new NotImplementedException("The method WriteInt64 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt64(Object ptr, int ofs, long val) {
        throw new NotImplementedException("The method WriteInt64 in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void WriteInt64(IntPtr ptr, long val) {
        throw new NotImplementedException("The method WriteInt64 in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetLastWin32Error() {
        // No method in this class records an error code. This accessor throws instead of reporting
        // one, so callers get no code at all, only the exception.
        throw new NotImplementedException("The method GetLastWin32Error in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetHRForLastWin32Error() {
        // No conversion of a last error into an HRESULT-style int happens; GetHRForException
        // further down behaves the same way.
        throw new NotImplementedException("The method GetHRForLastWin32Error in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void Prelink(MethodInfo m) {
        // Prelink and PrelinkAll do not inspect m or c, so a null argument gives the same
        // exception and no method is prepared.
        throw new NotImplementedException("The method Prelink in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void PrelinkAll(Type c) {
        throw new NotImplementedException("The method PrelinkAll in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int NumParamBytes(MethodInfo m) {
        // No parameter sizes are added up; m is not read.
        throw new NotImplementedException("The method NumParamBytes in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetExceptionPointers() {
        // Calling this or GetExceptionCode inside a catch block throws a new
        // NotImplementedException. If that new exception escapes, it replaces the one being
        // handled.
        throw new NotImplementedException("The method GetExceptionPointers in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetExceptionCode() {
        throw new NotImplementedException("The method GetExceptionCode in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Guid GetTypeLibGuidForAssembly(Assembly asm) {
        // asm is not examined and no Guid is created.
        throw new NotImplementedException("The method GetTypeLibGuidForAssembly in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public Marshal() {}

    /**
     * The ITypeable argument is ignored and not passed up. Only the implicit system.Object
     * constructor runs, so both constructors give the same empty instance.
     */
    public Marshal(ITypeable iTypeable) {}

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Type GetTypeForITypeInfo(IntPtr piTypeInfo) {
        // GetTypeForITypeInfo and GetITypeInfoForType below are opposite directions, yet neither
        // converts, so no pointer-to-type mapping exists to round-trip.
        throw new NotImplementedException("The method GetTypeForITypeInfo in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetITypeInfoForType(Type t) {
        throw new NotImplementedException("The method GetITypeInfoForType in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetIUnknownForObject(Object o) {
        // GetIUnknownForObject, GetIDispatchForObject and GetComInterfaceForObject each throw
        // without reading o. No interface pointer is produced for AddRef or Release below.
        throw new NotImplementedException("The method GetIUnknownForObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetIDispatchForObject(Object o) {
        throw new NotImplementedException("The method GetIDispatchForObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetComInterfaceForObject(Object o, Type T) {
        throw new NotImplementedException("The method GetComInterfaceForObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object GetObjectForIUnknown(IntPtr pUnk) {
        // The reverse conversions from an interface pointer back to an object also throw. No
        // wrapper object is created or cached.
        throw new NotImplementedException("The method GetObjectForIUnknown in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object GetTypedObjectForIUnknown(IntPtr pUnk, Type t) {
        throw new NotImplementedException("The method GetTypedObjectForIUnknown in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean IsComObject(Object o) {
        // IsComObject cannot serve as a guard: a check such as if (IsComObject(x)) throws before
        // branching, whatever x is.
        throw new NotImplementedException("The method IsComObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int ReleaseComObject(Object o) {
        // No reference count is decremented and no remaining count is returned.
        throw new NotImplementedException("The method ReleaseComObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static Object GetComObjectData(Object obj, Object key) {
        // GetComObjectData and SetComObjectData share no store. Nothing is kept under key, so a
        // value passed to SetComObjectData can never be read back here, and both calls throw.
        throw new NotImplementedException("The method GetComObjectData in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean SetComObjectData(Object obj, Object key, Object data) {
        throw new NotImplementedException("The method SetComObjectData in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object CreateWrapperOfType(Object o, Type t) {
        // Neither o nor t is examined, and no wrapper instance is built.
        throw new NotImplementedException("The method CreateWrapperOfType in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void ReleaseThreadCache() {
        // This class keeps no per-thread cache, so nothing is released.
        throw new NotImplementedException("The method ReleaseThreadCache in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Thread GetThreadFromFiberCookie(int cookie) {
        // cookie is not looked up, and no Thread is returned.
        throw new NotImplementedException("The method GetThreadFromFiberCookie in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean IsTypeVisibleFromCom(Type t) {
        throw new NotImplementedException("The method IsTypeVisibleFromCom in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int QueryInterface(
        IntPtr pUnk, ObjectRefWrapper/*ref*/ iid, ObjectRefWrapper/*out*/ ppv)
    {
        // The iid and ppv wrappers are never read or filled. After the exception, ppv still holds
        // whatever it held before the call.
        throw new NotImplementedException("The method QueryInterface in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int AddRef(IntPtr pUnk) {
        // AddRef and Release change no count and return no new value, so pairing them achieves
        // nothing beyond two exceptions.
        throw new NotImplementedException("The method AddRef in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int Release(IntPtr pUnk) {
        throw new NotImplementedException("The method Release in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void StructureToPtr(Object structure, IntPtr ptr, boolean fDeleteOld) {
        // fDeleteOld is not read, and no structure field is written to ptr.
        throw new NotImplementedException("The method StructureToPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void PtrToStructure(IntPtr ptr, Object structure) {
        // This overload leaves the existing structure object's fields unchanged; the Type overload
        // below creates no new instance.
        throw new NotImplementedException("The method PtrToStructure in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static Object PtrToStructure(IntPtr ptr, Type structureType) {
        throw new NotImplementedException("The method PtrToStructure in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void DestroyStructure(IntPtr ptr, Type structuretype) {
        // No per-field cleanup is run at ptr for structuretype.
        throw new NotImplementedException("The method DestroyStructure in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void GetNativeVariantForObject(Object obj, IntPtr pDstNativeVariant) {
        // No variant is written at pDstNativeVariant, and obj is not inspected.
        throw new NotImplementedException("The method GetNativeVariantForObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object GetObjectForNativeVariant(IntPtr pSrcNativeVariant) {
        throw new NotImplementedException("The method GetObjectForNativeVariant in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object[] GetObjectsForNativeVariants(IntPtr aSrcNativeVariant, int cVars) {
        // cVars is not used to size an array; a count of 0 still throws instead of returning an
        // empty array.
        throw new NotImplementedException("The method GetObjectsForNativeVariants in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetStartComSlot(Type t) {
        // GetStartComSlot and GetEndComSlot give no slot range, so a loop between them cannot
        // start; both throw first.
        throw new NotImplementedException("The method GetStartComSlot in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetEndComSlot(Type t) {
        throw new NotImplementedException("The method GetEndComSlot in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static MemberInfo GetMethodInfoForComSlot(Type t, int slot,
        ObjectRefWrapper/*ref*/ memberType)
    {
        // memberType is a by-reference wrapper that stays as passed, and slot is not
        // range-checked.
        throw new NotImplementedException("The method GetMethodInfoForComSlot in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetComSlotForMethodInfo(MemberInfo m) {
        // No slot number is derived from m.
        throw new NotImplementedException("The method GetComSlotForMethodInfo in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetHINSTANCE(Module m) {
        // m is not read, and no module handle is returned.
        throw new NotImplementedException("The method GetHINSTANCE in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void ThrowExceptionForHR(int errorCode) {
        // This throws for every errorCode, including 0. The exception is always
        // NotImplementedException, never one derived from the code.
        throw new NotImplementedException("The method ThrowExceptionForHR in class Marshal is not supported");
    }

////////////////////////////////////////////////////

    public static void ThrowExceptionForHR(int errorCode, IntPtr errorInfo) {
        // errorInfo is ignored in the same way as errorCode.
        throw new NotImplementedException("The method ThrowExceptionForHR in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int GetHRForException(Throwable e) {
        // e is not inspected, so no code is derived from its type or message.
        throw new NotImplementedException("The method GetHRForException in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Guid GenerateGuidForType(Type type) {
        // No Guid is derived from type, so repeated calls for one type cannot be compared for
        // stability.
        throw new NotImplementedException("The method GenerateGuidForType in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String GenerateProgIdForType(Type type) {
        // No identifier string is built from the type's name or attributes.
        throw new NotImplementedException("The method GenerateProgIdForType in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object BindToMoniker(String monikerName) {
        // monikerName is neither parsed nor bound; a null or empty name throws the same way.
        throw new NotImplementedException("The method BindToMoniker in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Object GetActiveObject(String progID) {
        // progID is not looked up, and no running object is found or returned.
        throw new NotImplementedException("The method GetActiveObject in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetUnmanagedThunkForManagedMethodPtr(
        IntPtr pfnMethodToWrap, IntPtr pbSignature, int cbSignature)
    {
        // Neither thunk builder reads the bytes at pbSignature or checks cbSignature against them;
        // a zero length throws like any other.
        throw new NotImplementedException("The method GetUnmanagedThunkForManagedMethodPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static IntPtr GetManagedThunkForUnmanagedMethodPtr(
        IntPtr pfnMethodToWrap, IntPtr pbSignature, int cbSignature)
    {
        throw new NotImplementedException("The method GetManagedThunkForUnmanagedMethodPtr in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void ChangeWrapperHandleStrength(Object otp, boolean fIsWeak) {
        // fIsWeak is not read, so the wrapper's handle strength stays as it was.
        throw new NotImplementedException("The method ChangeWrapperHandleStrength in class Marshal is not supported");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int SystemDefaultCharSize;
    /**
     * SystemDefaultCharSize above and SystemMaxDBCSCharSize here have no initializer, so both hold
     * Java's default 0 unless other code assigns them. Being public, static and non-final, either
     * can be changed by any caller for every user of the class.
     */
    public static int SystemMaxDBCSCharSize;

////////////////////////////////////////////////////////////////////////////////////////////////////

}
