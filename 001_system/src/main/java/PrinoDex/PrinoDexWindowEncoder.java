/*
 * Encodes one window of a target stream as delta instructions against either a separate source
 * stream or the target bytes just before the window. Create sizes the window and places the source
 * range around the target position. InitWindowBuffer reads both ranges into one buffer, source
 * part first, and sets up the hash and the output arrays in the shared Window. ProcessWindowBuffer
 * walks the buffer and emits ADD, RUN and COPY instructions. For each instruction,
 * WriteInstruction picks an opcode from the code table, after SquashInstruction tries to fold it
 * into the previous opcode.
 */
package PrinoDex;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedCompare;
import clr.compiler.UnsignedConvert;

import system.ClrByte;
import system.ClrUInt32;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class PrinoDexWindowEncoder extends system.Object implements Cloneable, ITypeableImplementable {

/**
 * Lazily caches the Class for this type name, then returns _INSTANCE only when the runtime class
 * is exactly this one, so subclasses get null.
 */
@Override
public Type _GetType() throws ClassNotFoundException {
if (thisClass == null) {
	thisClass = Class.forName("PrinoDex.PrinoDexWindowEncoder");
}
return ((thisClass==this.getClass())?PrinoDexWindowEncoderAttrib._INSTANCE:null);
}
/**
 * Passes the argument to the base constructor and assigns no fields, so Window, the accessors and
 * CodeTable stay null.
 */
public PrinoDexWindowEncoder(ITypeable p1) { super(p1); }

/**
 * Each encoder gets its own code table, so the address cache updated in ProcessWindowBuffer is not
 * shared between encoders.
 */
public PrinoDexWindowEncoder(PrinoDexWindow window, 
PrinoDexAccessor deltaAccessor, 
PrinoDexAccessor targetAccessor, 
PrinoDexAccessor sourceAccessor) {
super();
ErrorMessage = "no error";
LastInstructionPointer = 0;
FastEncoderHack = false;
Window = window;
DeltaAccessor = deltaAccessor;
TargetAccessor = targetAccessor;
SourceAccessor = sourceAccessor;
CodeTable = new PrinoDexCodeTable();
}
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
/**
 * Encodes the window starting at targetPosition and reports its length through targetSize; false
 * means a read failed, and ErrorMessage then holds the accessor's reason.
 */
public boolean Create(long targetPosition, ClrUInt64 targetSize) {
// Zeroed first so every early return reports no bytes consumed.
targetSize.setValue(0);
// A position at or past the end of the target leaves nothing to encode, which counts as success
// with size 0.
if (UnsignedCompare.cmp( targetPosition , TargetAccessor.GetLength()) >= 0) {
return true;
}
{
// The window is TargetWindowSize bytes or whatever remains: with a 20000-byte target at position
// 16384, 3616 bytes remain, so the window is 3616.
Window.TargetWinSize = UnsignedCompare.cmp( TargetAccessor.GetLength() - targetPosition , TargetWindowSize) >= 0?TargetWindowSize:TargetAccessor.GetLength() - targetPosition;
}/*endblock*/;
{
PrinoDexAccessor sourceAcc;
if (SourceAccessor != null) {
// The source range starts SourcePadding bytes before the target position, clamped at 0; at
// position 1000, 2048 exceeds it, so the source starts at 0.
if (UnsignedCompare.cmp( SourcePadding , targetPosition) > 0) {
Window.SourcePosition = 0;
} else {
// When the start would lie past the source end, the range is pulled back to the last SourcePadding
// bytes of the source, or to 0 if the source is shorter than that.
if (UnsignedCompare.cmp( targetPosition - SourcePadding , SourceAccessor.GetLength()) > 0) {
if (UnsignedCompare.cmp( SourceAccessor.GetLength() , SourcePadding) >= 0) {
Window.SourcePosition = SourceAccessor.GetLength() - SourcePadding;
} else {
Window.SourcePosition = 0;
}
} else {
Window.SourcePosition = targetPosition - SourcePadding;
}
}
// Source size is the window plus padding on both sides, cut at the source end: at position 5000
// with a 10000-byte source and an 8192-byte window, the start is 2952, and 2952+8192+4096 exceeds
// 10000, so the size is 7048.
Window.SourceSize = UnsignedCompare.cmp( Window.SourcePosition + Window.TargetWinSize + (SourcePadding * 2) , SourceAccessor.GetLength()) <= 0?Window.TargetWinSize + (SourcePadding * 2):SourceAccessor.GetLength() - Window.SourcePosition;
Window.UsesSource = Window.SourcePosition != 0 || Window.SourceSize != 0;
sourceAcc = SourceAccessor;
} else {
// Without a source, the SourcePadding target bytes just before the position serve as the source
// part, so the window can copy from earlier target data; at position 5000 these are bytes 2952 to
// 4999.
if (UnsignedCompare.cmp( SourcePadding , targetPosition) < 0) {
Window.SourcePosition = targetPosition - SourcePadding;
Window.SourceSize = SourcePadding;
Window.UsesTarget = true;
} else {
Window.UsesTarget = false;
}
sourceAcc = TargetAccessor;
}
if (!InitWindowBuffer(sourceAcc, targetPosition)) {
return false;
}
}/*endblock*/;
if (!ProcessWindowBuffer()) {
return false;
}
// Only a successful encode reports the window length.
targetSize.setValue( Window.TargetWinSize);
return true;
}
/**
 * Lays the source part out at [0, SourceSize) with the target window right after it, so one offset
 * space covers both.
 */
private boolean InitWindowBuffer(PrinoDexAccessor sourceAccessor, long targetPosition) {
WindowBuffer = ArraysOps.CreateUInt8Array (OverflowConvert.unsigned_to_i4( Window.SourceSize + Window.TargetWinSize));
{
// The source part is read only when a range was chosen above.
if (Window.UsesSource || Window.UsesTarget) {
sourceAccessor.Seek( Window.SourcePosition, 0);
// WindowBufferRef lets the accessor fill the encoder's WindowBuffer field at the given offset.
if (!sourceAccessor.Read( new WindowBufferRef(this), 0, Window.SourceSize)) {
ErrorMessage = sourceAccessor.ErrorMessage;
return false;
}
}
TargetAccessor.Seek( targetPosition, 0);
if (!TargetAccessor.Read( new WindowBufferRef(this), Window.SourceSize, Window.TargetWinSize)) {
ErrorMessage = TargetAccessor.ErrorMessage;
return false;
}
// The hash is created only after both reads, over the filled buffer.
WindowHash = new PrinoDexHash( new WindowBufferRef(this));
// Output arrays are sized from the window length: instruction and add/run data at twice it, copy
// addresses at four times it.
Window.AddRunData = ArraysOps.CreateUInt8Array (OverflowConvert.unsigned_to_i4( Window.TargetWinSize * 2));
Window.InstrData = ArraysOps.CreateUInt8Array (OverflowConvert.unsigned_to_i4( Window.TargetWinSize * 2));
Window.CopyAddrData = ArraysOps.CreateUInt8Array (OverflowConvert.unsigned_to_i4( Window.TargetWinSize * 4));
}/*endblock*/;
return true;
}
// Instruction types passed to WriteInstruction: 1 = ADD, 2 = RUN, 3 = COPY.
private boolean ProcessWindowBuffer() {
// Positions in the source part are only hashed, and from SourceSize on each position becomes a
// RUN, a COPY or a literal. Literals go into AddRunData at once, while outputRun and runStart
// track the pending span, so one ADD covering it is written when a RUN, a COPY or the end
// interrupts it.
boolean outputRun;
long runStart;
long matchOffset;
long matchLength;
long i;
long here;
byte mode;
int hash;
long addrsize;
long runLength;
long targetLimit;
ObjectRefWrapper key = null;
matchOffset = 0;
matchLength = 0;
hash = 0;
mode = 0;
addrsize = 0;
{
key = Boxer.Box((Object)null);
ClrUInt64 matchOffsetOut;
matchOffsetOut = Boxer.BoxU(matchOffset);
ClrUInt64 matchLengthOut;
matchLengthOut = Boxer.BoxU(matchLength);
ClrByte modeOut;
modeOut = Boxer.BoxU(mode);
ClrUInt64 addressOut;
addressOut = Boxer.BoxU(addrsize);
ClrUInt32 addressLengthOut;
addressLengthOut = Boxer.BoxU((int)addrsize);
outputRun = false;
runStart = 0;
key.setValue( ArraysOps.CreateUInt8Array (OverflowConvert.unsigned_to_i4( KeySize)));
here = 0;
targetLimit = WindowBuffer.getLength();
// With FastEncoderHack set, the whole target part becomes one ADD with no hashing or matching; a
// 3616-byte window gives one ADD of 3616.
if (FastEncoderHack) {
here = Window.SourceSize;
while (UnsignedCompare.cmp( here , targetLimit) < 0) {
Window.AddRunData.setValue(OverflowConvert.unsigned_to_i4( Window.AddRunLength++ ), WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here++ )));
Window.DeltaLength++;
}
if (!WriteInstruction( (byte)PrinoDexCodeTable.ADD, targetLimit - Window.SourceSize, (byte)0)) {return false;}
return true;
}
while (UnsignedCompare.cmp( here , targetLimit) < 0) {
// fewer than KeySize bytes left: emit the remainder as ADD data
if (UnsignedCompare.cmp( targetLimit - here , KeySize) < 0) {
// The end can be reached inside the source part, whose bytes are not target data, so copying
// starts at SourceSize.
if (UnsignedCompare.cmp( here , Window.SourceSize) < 0) {
here = Window.SourceSize;
}
for (i = here; UnsignedCompare.cmp( i , targetLimit) < 0; i++) {
Window.AddRunData.setValue(OverflowConvert.unsigned_to_i4( Window.AddRunLength++ ), WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( i)));
Window.DeltaLength++;
}
// The ADD also covers the pending literal span: with runStart 900, limit 1000 and here 997, the
// size is 100, which is the 97 literals already stored plus these 3.
if (!WriteInstruction( (byte)PrinoDexCodeTable.ADD, !outputRun?targetLimit - here:targetLimit - runStart, (byte)0)) {return false;}
return true;
}
((ClrUInt8Array)key.getValue()).setValue(0, WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here)));
((ClrUInt8Array)key.getValue()).setValue(1, WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here + 1)));
((ClrUInt8Array)key.getValue()).setValue(2, WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here + 2)));
((ClrUInt8Array)key.getValue()).setValue(3, WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here + 3)));
// The hash of the four key bytes serves both the match lookup and the indexing of this position.
hash = WindowHash.Hash( key);
// Source positions are indexed one by one so that target positions can match them.
if (UnsignedCompare.cmp( here , Window.SourceSize) < 0) {
WindowHash.Add( hash, here);
here++;
} else if (((ClrUInt8Array)key.getValue()).getValue(0) == ((ClrUInt8Array)key.getValue()).getValue(1) && ((ClrUInt8Array)key.getValue()).getValue(1) == ((ClrUInt8Array)key.getValue()).getValue(2) && ((ClrUInt8Array)key.getValue()).getValue(2) == ((ClrUInt8Array)key.getValue()).getValue(3)) {
// all key bytes equal: encode the repeated byte as a RUN
runLength = KeySize;
// A pending literal span is closed first so that its ADD precedes the RUN.
if (outputRun) {
outputRun = false;
if (!WriteInstruction( (byte)PrinoDexCodeTable.ADD, here - runStart, (byte)0)) {return false;}
}
// Extends the run while the next byte repeats the key byte: for 7 7 7 7 7 9 the run grows from 4
// to 5 and stops at 9.
while (UnsignedCompare.cmp( here + runLength , targetLimit) < 0 && WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here + runLength)) == ((ClrUInt8Array)key.getValue()).getValue(0)) {
runLength++;
}
if (!WriteInstruction( (byte)PrinoDexCodeTable.RUN, runLength, (byte)0)) {return false;}
// A RUN stores only its repeated byte in AddRunData, one byte however long the run is.
Window.AddRunData.setValue(OverflowConvert.unsigned_to_i4( Window.AddRunLength++ ), ((ClrUInt8Array)key.getValue()).getValue(0));
Window.DeltaLength++;
// Positions inside the run are skipped and not hashed.
here += runLength;
} else if (WindowHash.FindMatch( hash, here, matchOffsetOut, matchLengthOut) && UnsignedCompare.cmp( matchLengthOut.getValue() , KeySize) >= 0) {
// Until the cache says otherwise, the address is the match offset itself with mode 0.
addressOut.setValue( matchOffsetOut.getValue());
modeOut.setValue( 0);
if (outputRun) {
outputRun = false;
if (!WriteInstruction( (byte)PrinoDexCodeTable.ADD, here - runStart, (byte)0)) {return false;}
}
// CheckCache may supply the mode and address; only when it returns false does the code choose
// between absolute and relative addressing.
if (!CodeTable.CheckCache( matchOffsetOut.getValue(), modeOut, addressOut)) {
// mode 1 addresses the match relative to the current position
if (UnsignedCompare.cmp( here - matchOffsetOut.getValue() , matchOffsetOut.getValue()) < 0) {
modeOut.setValue( 1);
addressOut.setValue( here - matchOffsetOut.getValue());
} else {
modeOut.setValue( 0);
addressOut.setValue( matchOffsetOut.getValue());
}
}
if (!WriteInstruction( (byte)PrinoDexCodeTable.COPY, matchLengthOut.getValue(), (byte)modeOut.getValue())) {return false;}
// Modes below NearSize + 2 write the address as an encoded number whose byte count comes back in
// addressLengthOut; higher modes write a single byte.
if (UnsignedCompare.cmp( modeOut.getValue() , CodeTable.NearSize + 2) < 0) {
PrinoDexUtil.EncodeNumber( addressOut.getValue(), addressLengthOut, Window.CopyAddrData, Window.CopyAddrLength);
Window.CopyAddrLength += UnsignedConvert.toULong(addressLengthOut.getValue());
Window.DeltaLength += UnsignedConvert.toULong(addressLengthOut.getValue());
} else {
Window.CopyAddrData.setValue(OverflowConvert.unsigned_to_i4( Window.CopyAddrLength++ ), UnsignedConvert.toUByte(addressOut.getValue()));
Window.DeltaLength++;
}
// The cache is updated only after the address is written, so the lookup above saw the cache as it
// was before this match.
CodeTable.UpdateCache( matchOffsetOut.getValue());
WindowHash.Add( hash, here);
// Only the match start is hashed; positions inside the copied span are skipped.
here += matchLengthOut.getValue();
} else {
// With no run and no usable match, the byte is indexed and stored as a literal, and the first
// literal of a span sets runStart.
WindowHash.Add( hash, here);
if (!outputRun) {
outputRun = true;
runStart = here;
}
Window.AddRunData.setValue(OverflowConvert.unsigned_to_i4( Window.AddRunLength++ ), WindowBuffer.getValue(OverflowConvert.unsigned_to_i4( here)));
Window.DeltaLength++;
here++;
}
}
}/*endblock*/;
return true;
}
/**
 * Every path returns true; it writes one opcode byte, plus the size when the chosen opcode implies
 * none.
 */
private boolean WriteInstruction(byte type, long size, byte mode) {
boolean useCachedOpcode;
int opcode;
int searchIndex;
int searchLimit;
ClrUInt32 euint = Boxer.BoxU(0);
// When the previous opcode absorbs this instruction, nothing new is written.
if (SquashInstruction( type, size, mode)) {
return true;
}
useCachedOpcode = true;
opcode = 0;
// Sized opcodes are searched only up to the type's MaxSize and only in the table slice given by
// StartSearch and SearchLength; an entry must match type, size and mode exactly and hold no second
// instruction.
if (UnsignedCompare.cmp( size , PrinoDexCodeTable.MaxSize.getValue(type)) <= 0) {
searchIndex = PrinoDexCodeTable.StartSearch.getValue(type + mode);
searchLimit = searchIndex + PrinoDexCodeTable.SearchLength.getValue(type);
for (int index = searchIndex; UnsignedCompare.cmp( index , searchLimit) < 0; index++) {
if (CodeTable.Type1.getValue(index) == type && UnsignedConvert.toULong(CodeTable.Size1.getValue(index)) == size && CodeTable.Mode1.getValue(index) == mode && CodeTable.Type2.getValue(index) == 0) {
useCachedOpcode = false;
opcode = index;
break;
}
}
}
// When no sized opcode fits, the general opcode for this type and mode is used, and the size
// follows it in the stream.
if (useCachedOpcode) {
opcode = PrinoDexCodeTable.UnsizedInstruction.getValue(type + mode);
useCachedOpcode = true;
}
// The opcode's position is saved for SquashInstruction to read on the next call.
LastInstructionPointer = Window.InstrLength;
Window.InstrData.setValue(OverflowConvert.unsigned_to_i4( Window.InstrLength++ ), UnsignedConvert.toUByte(opcode));
Window.DeltaLength++;
// opcode without an implied size: the size follows as an encoded number
if (CodeTable.Size1.getValue(opcode) == 0) {
// The number is appended at the end of InstrData, and euint returns its byte count, which is added
// to both lengths.
PrinoDexUtil.EncodeNumber( size, euint, Window.InstrData, Window.InstrLength);
Window.InstrLength += UnsignedConvert.toULong(euint.getValue());
Window.DeltaLength += UnsignedConvert.toULong(euint.getValue());
}
return true;
}
/**
 * Tries to replace the last opcode with one that encodes it together with the new instruction;
 * false makes WriteInstruction write a separate opcode.
 */
private boolean SquashInstruction(byte type, long size, byte mode) {
int lastOpcode;
int type0;
int size0;
int mode0;
int startSearch;
int endSearch;
boolean found;
int newOpcode = 0;
// With no instruction written yet there is nothing to combine with.
if (Window.InstrLength == 0) {
return false;
}
lastOpcode = Window.InstrData.getValue(OverflowConvert.unsigned_to_i4( LastInstructionPointer));
// An opcode that already encodes two instructions takes no third.
if (CodeTable.Type2.getValue(lastOpcode) != 0) {
return false;
}
type0 = CodeTable.Type1.getValue(lastOpcode);
size0 = CodeTable.Size1.getValue(lastOpcode);
mode0 = CodeTable.Mode1.getValue(lastOpcode);
// Combining is tried only when both sizes are within the squash limits for their types, searching
// SquashSearchLength entries from SquashStartSearch.
if (UnsignedCompare.cmp( UnsignedConvert.toULong(size0) , PrinoDexCodeTable.SquashLastSize.getValue(type0)) <= 0 && UnsignedCompare.cmp( size , PrinoDexCodeTable.SquashNextSize.getValue(type)) <= 0) {
startSearch = PrinoDexCodeTable.SquashStartSearch.getValue(type + mode);
endSearch = startSearch + PrinoDexCodeTable.SquashSearchLength.getValue(type);
found = false;
for (int index = startSearch; UnsignedCompare.cmp( index , endSearch) < 0; index++) {
// The combined entry's first half must equal the previous opcode's type, size and mode, and its
// second half the new instruction's.
if (CodeTable.Type1.getValue(index) == type0 && CodeTable.Size1.getValue(index) == size0 && CodeTable.Mode1.getValue(index) == mode0 && CodeTable.Type2.getValue(index) == type && UnsignedConvert.toULong(CodeTable.Size2.getValue(index)) == size && CodeTable.Mode2.getValue(index) == mode) {
found = true;
newOpcode = UnsignedConvert.toUByte(index);
break;
}
}
if (found) {
// Overwrites the final byte of InstrData in place, so InstrLength and DeltaLength stay unchanged.
Window.InstrData.setValue(OverflowConvert.unsigned_to_i4( Window.InstrLength - 1), newOpcode);
return true;
}
}
return false;
}
/**
 * Holds the failing accessor's message after a failed read, and "no error" otherwise.
 */
public String ErrorMessage;
private PrinoDexWindow Window;
private PrinoDexCodeTable CodeTable;
private PrinoDexAccessor DeltaAccessor;
private PrinoDexAccessor TargetAccessor;
private PrinoDexAccessor SourceAccessor;
private ClrUInt8Array WindowBuffer;
private PrinoDexHash WindowHash;
/**
 * Offset in InstrData of the latest opcode, read back by SquashInstruction.
 */
private long LastInstructionPointer;
public boolean FastEncoderHack;
public static final long TargetWindowSize    = 8192;
/**
 * Source bytes taken before the target position, and again after the window when the source is
 * long enough.
 */
public static final long SourcePadding       = 2048;
/**
 * Bytes hashed at each position; also the shortest run or match that gets encoded.
 */
public static final long KeySize             = 4;
private static Class thisClass;
/**
 * Exposes the encoder's WindowBuffer field by reference; setValue replaces the array the encoder
 * itself uses.
 */
public static class WindowBufferRef extends ObjectRefWrapper implements Cloneable {
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private PrinoDexWindowEncoder encoder;
public Object getValue() {
return encoder.WindowBuffer;
}
public void setValue(Object value) {
encoder.WindowBuffer = (ClrUInt8Array)value;
}

public WindowBufferRef(PrinoDexWindowEncoder encoder) 
{
this.encoder = encoder;
}
public WindowBufferRef(ITypeable p1) { super(p1); }

}
/**
 * Registers type-info metadata for the encoder's constructor, methods and fields, and _GetType
 * returns its _INSTANCE.
 */
public static class PrinoDexWindowEncoderAttrib extends TypeInfo implements Cloneable {

public PrinoDexWindowEncoderAttrib() {
}
public PrinoDexWindowEncoderAttrib(ITypeable p1) { super(p1); }

public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
public void createMethodData() {
ParameterInfo[] argsInfo = new ParameterInfo[] {
TypeInfo.createParameterInfo(null,"System.Boolean",0,0),
TypeInfo.createParameterInfo("targetPosition","System.UInt64",1,0),
TypeInfo.createParameterInfo("targetSize","System.UInt64",2,32770)
};
addMethodData("Create", null, 134, 0, null, null, argsInfo);
argsInfo = new ParameterInfo[] {
TypeInfo.createParameterInfo(null,"System.Boolean",0,0),
TypeInfo.createParameterInfo("sourceAccessor","PrinoDex.PrinoDexAccessor",1,0),
TypeInfo.createParameterInfo("targetPosition","System.UInt64",2,0)
};
addMethodData("InitWindowBuffer", null, 129, 0, null, null, argsInfo);
argsInfo = new ParameterInfo[] {
TypeInfo.createParameterInfo(null,"System.Boolean",0,0)
};
addMethodData("ProcessWindowBuffer", null, 129, 0, null, null, argsInfo);
argsInfo = new ParameterInfo[] {
TypeInfo.createParameterInfo(null,"System.Boolean",0,0),
TypeInfo.createParameterInfo("type","PrinoDex.PrinoDexCodeTable+Type",1,0),
TypeInfo.createParameterInfo("size","System.UInt64",2,0),
TypeInfo.createParameterInfo("mode","System.Byte",3,0)
};
addMethodData("WriteInstruction", null, 129, 0, null, null, argsInfo);
argsInfo = new ParameterInfo[] {
TypeInfo.createParameterInfo(null,"System.Boolean",0,0),
TypeInfo.createParameterInfo("type","PrinoDex.PrinoDexCodeTable+Type",1,0),
TypeInfo.createParameterInfo("size","System.UInt64",2,0),
TypeInfo.createParameterInfo("mode","System.Byte",3,0)
};
addMethodData("SquashInstruction", null, 129, 0, null, null, argsInfo);
}
public void createConstructorData() {
ParameterInfo[] argsInfo = new ParameterInfo[] {
null,
TypeInfo.createParameterInfo("window","PrinoDex.PrinoDexWindow",1,0),
TypeInfo.createParameterInfo("deltaAccessor","PrinoDex.PrinoDexAccessor",2,0),
TypeInfo.createParameterInfo("targetAccessor","PrinoDex.PrinoDexAccessor",3,0),
TypeInfo.createParameterInfo("sourceAccessor","PrinoDex.PrinoDexAccessor",4,0)
};
addConstructorData(".ctor", 6278, 0, null, null, argsInfo);
}
public void createPropertyData() {
}
public void createEventData() {
}
public void createFieldData() {
addFieldData("TargetWindowSize", "System.UInt64", 32854, null);
addFieldData("SourcePadding", "System.UInt64", 32854, null);
addFieldData("KeySize", "System.UInt64", 32854, null);
addFieldData("ErrorMessage", "System.String", 6, null);
addFieldData("Window", "PrinoDex.PrinoDexWindow", 1, null);
addFieldData("CodeTable", "PrinoDex.PrinoDexCodeTable", 1, null);
addFieldData("DeltaAccessor", "PrinoDex.PrinoDexAccessor", 1, null);
addFieldData("TargetAccessor", "PrinoDex.PrinoDexAccessor", 1, null);
addFieldData("SourceAccessor", "PrinoDex.PrinoDexAccessor", 1, null);
addFieldData("WindowBuffer", "System.Byte[]", 1, null);
addFieldData("WindowHash", "PrinoDex.PrinoDexHash", 1, null);
addFieldData("LastInstructionPointer", "System.UInt64", 1, null);
addFieldData("FastEncoderHack", "System.Boolean", 6, null);
}
public void createTypeData() {
addTypeData("PrinoDex.PrinoDexWindowEncoder", "PrinoDex", 1048577, null);
}
public static final PrinoDexWindowEncoderAttrib _INSTANCE = new PrinoDexWindowEncoderAttrib();
}
}
