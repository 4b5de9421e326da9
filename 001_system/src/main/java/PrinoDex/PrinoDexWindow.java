/*
 * Reads, skips and writes one window record of a binary delta stream through a PrinoDexAccessor. A
 * window is a window indicator byte, an optional source size and position, the delta length, the
 * target window size, a delta indicator byte, three section lengths and then up to three byte
 * sections. Read fills this instance's public fields in that order, Write emits them in the same
 * order, and the static ReadSize walks only the header and then seeks past the body. The nested
 * Ref classes let the accessor's Read overloads store straight into one field. The nested
 * attribute class describes the members for runtime type lookup through _GetType.
 */
package PrinoDex;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedCompare;
import clr.compiler.UnsignedConvert;

import system.ClrBoolean;
import system.ClrByte;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class PrinoDexWindow extends system.Object implements Cloneable, ITypeableImplementable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
/**
 * Registers the outer class's methods, constructor, fields and type name with the TypeInfo base.
 * Its single instance is what _GetType hands out.
 */
public static class PrinoDexWindowAttrib extends TypeInfo implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;

public PrinoDexWindowAttrib() {}

/**
 * In each ParameterInfo array, index 0 holds the return type with a null name, and the later
 * entries are the parameters in position order. The numeric flag arguments are passed through
 * exactly as given.
 */
public void createMethodData()
{
Object target;
Object targetType;
Object receiverType;
ParameterInfo[] pinfo1;
target = null;
targetType = null;
receiverType = null;
pinfo1 = new ParameterInfo[3];
pinfo1[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0);
pinfo1[1] = TypeInfo.createParameterInfo( "windowAccessor", "PrinoDex.PrinoDexAccessor", 1, 0);
pinfo1[2] = TypeInfo.createParameterInfo( "size", "System.UInt64", 2, 32770);
addMethodData( "ReadSize", target, 150, 0, targetType, receiverType, pinfo1);
ParameterInfo[] pinfo2;
pinfo2 = new ParameterInfo[4];
pinfo2[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0);
pinfo2[1] = TypeInfo.createParameterInfo( "windowAccessor", "PrinoDex.PrinoDexAccessor", 1, 0);
pinfo2[2] = TypeInfo.createParameterInfo( "size", "System.UInt64", 2, 32770);
pinfo2[3] = TypeInfo.createParameterInfo( "reset", "System.Boolean", 3, 32770);
addMethodData( "Read", target, 134, 0, targetType, receiverType, pinfo2);
ParameterInfo[] pinfo3;
pinfo3 = new ParameterInfo[2];
pinfo3[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0);
pinfo3[1] = TypeInfo.createParameterInfo( "windowAccessor", "PrinoDex.PrinoDexAccessor", 1, 0);
addMethodData( "Write", target, 134, 0, targetType, receiverType, pinfo3);
}

/**
 * Registers one constructor entry whose parameter array has one slot that is left null.
 */
public void createConstructorData()
{
Object target;target = null;
ParameterInfo[] pinfo1;
pinfo1 = new ParameterInfo[( 1)];
addConstructorData( ".ctor", 6278, 0, target, null, pinfo1);
}

public void createPropertyData()
{
}

public void createEventData()
{
}

/**
 * Fields are registered by name with their type names, so the three ClrUInt8Array fields appear as
 * System.Byte[] and the long fields as System.UInt64.
 */
public void createFieldData()
{
Object target;target = null;
addFieldData( "UsesSource", "System.Boolean", 6, target);
addFieldData( "UsesTarget", "System.Boolean", 6, target);
addFieldData( "SourceSize", "System.UInt64", 6, target);
addFieldData( "SourcePosition", "System.UInt64", 6, target);
addFieldData( "DeltaLength", "System.UInt64", 6, target);
addFieldData( "TargetWinSize", "System.UInt64", 6, target);
addFieldData( "HasAddRun", "System.Boolean", 6, target);
addFieldData( "HasInstr", "System.Boolean", 6, target);
addFieldData( "HasCopyAddr", "System.Boolean", 6, target);
addFieldData( "AddRunLength", "System.UInt64", 6, target);
addFieldData( "InstrLength", "System.UInt64", 6, target);
addFieldData( "CopyAddrLength", "System.UInt64", 6, target);
addFieldData( "AddRunData", "System.Byte[]", 6, target);
addFieldData( "InstrData", "System.Byte[]", 6, target);
addFieldData( "CopyAddrData", "System.Byte[]", 6, target);
addFieldData( "ErrorMessage", "System.String", 6, target);
}

public void createTypeData()
{
Object target;
target = null;
addTypeData( "PrinoDex.PrinoDexWindow", "PrinoDex", 1048577, target);
}

public PrinoDexWindowAttrib( ITypeable obj) { super(obj); }

/**
 * Created once when the class loads and shared by every _GetType call.
 */
public static final PrinoDexWindowAttrib _INSTANCE = createClass();
public static PrinoDexWindowAttrib createClass()
{
return new PrinoDexWindowAttrib();
}
}

// Skips over one window and reports its target window size.
public static boolean ReadSize( PrinoDexAccessor windowAccessor, ClrUInt64 size)
{
// The values are boxed so the accessor's Read overloads can fill them in place. They are locals,
// so ReadSize never touches any window instance.
ClrByte winIndicator; winIndicator = Boxer.BoxU( (byte)( 0));
ClrUInt64 sourceSize; sourceSize = Boxer.BoxU( (long)( 0));
ClrUInt64 sourcePosition; sourcePosition = Boxer.BoxU( (long)( 0));
ClrUInt64 deltaLength; deltaLength = Boxer.BoxU( (long)( 0));
ClrUInt64 targetWinSize; targetWinSize = Boxer.BoxU( (long)( 0));
ClrByte deltaIndicator; deltaIndicator = Boxer.BoxU( (byte)( 0));
// Clearing size first means every early return, whether success or failure, reports 0.
size.setValue( (long)( 0));
// When the very first byte cannot be read, the method returns true with size 0, so the return
// value alone does not tell end of input apart from a zero-size window.
if ((!windowAccessor.Read( winIndicator))) return true;
// Mask 3 covers the two bits that Read maps to UsesSource (1) and UsesTarget (2). For example, an
// indicator of 2 gives 2 & 3 = 2, so the source size and position are read.
if ((((long)( winIndicator).getValue() & (long)( 3))) != 0)
{
if ((!windowAccessor.Read( sourceSize))) return false;
if ((!windowAccessor.Read( sourcePosition))) return false;
}
if ((!windowAccessor.Read( deltaLength))) return false;
if ((!windowAccessor.Read( targetWinSize))) return false;
if ((!windowAccessor.Read( deltaIndicator))) return false;
// Seeks by deltaLength with origin 1, unlike the absolute origin 0 that Read uses with
// GetPosition. The delta body itself is never read here.
windowAccessor.Seek( ( deltaLength).getValue(), 1);
size.setValue( ( targetWinSize).getValue());
return true;
}

public boolean Read( PrinoDexAccessor windowAccessor, ClrUInt64 size, ClrBoolean reset)
{
ClrByte winIndicator; winIndicator = Boxer.BoxU( (byte)( 0));
ClrByte deltaIndicator; deltaIndicator = Boxer.BoxU( (byte)( 0));
// size and reset start cleared, so every exit that does not set them explicitly reports 0 and
// false.
size.setValue( (long)( 0));
reset.setValue( 0);
if ((!windowAccessor.Read( winIndicator))) return true;
// A new file header starts here: step back to it and signal a reset.
if (((long)( winIndicator).getValue() & (long)( 214)) == 214)
{
// All bits of 214 (binary 11010110) must be set, so 214 or 255 match but 2 does not. On a match
// the stream is moved back one byte, so the indicator just consumed can be read again. No fields
// are changed on this path, even though the byte also has bit 2 set.
windowAccessor.Seek( ((windowAccessor.GetPosition() - (long)( 1))), 0);
reset.setValue( 1);
return true;
}
// These flags are only ever set to true here. Their false values come from the constructor.
if ((((long)( winIndicator).getValue() & (long)( 1))) == 1)
{
UsesSource = true;
}
if ((((long)( winIndicator).getValue() & (long)( 2))) == 2)
{
UsesTarget = true;
}
if ((UsesSource || UsesTarget))
{
// Each Ref wrapper writes into the matching field of this instance, so a failure partway through
// leaves the fields read so far already updated.
if ((!windowAccessor.Read( new SourceSizeRef( this)))) {
ErrorMessage = "file truncated before source size";
return false;
}
if ((!windowAccessor.Read( new SourcePositionRef( this)))) {
ErrorMessage = "file truncated before source position";
return false;
}
}
if ((!windowAccessor.Read( new DeltaLengthRef( this)))) {
// Adds the accessor's own ErrorMessage and the current DeltaLength, boxed as unsigned, to the
// message.
ErrorMessage = StringStaticWrapper.Format( "could not read delta length: {0} {1}", windowAccessor.ErrorMessage, (Object)Boxer.BoxU( DeltaLength));
return false;
}
if ((!windowAccessor.Read( new TargetWinSizeRef( this)))) {
ErrorMessage = "file truncated before target window size";
return false;
}
deltaIndicator.setValue( 0);
if ((!windowAccessor.Read( deltaIndicator))) {
ErrorMessage = "file truncated before delta indicator";
return false;
}
// Bits 1, 2 and 4 set HasAddRun, HasInstr and HasCopyAddr. For example, an indicator of 5 sets
// HasAddRun and HasCopyAddr.
if ((((long)( deltaIndicator).getValue() & (long)( 1))) == 1)
{
HasAddRun = true;
}
if ((((long)( deltaIndicator).getValue() & (long)( 2))) == 2)
{
HasInstr = true;
}
if ((((long)( deltaIndicator).getValue() & (long)( 4))) == 4)
{
HasCopyAddr = true;
}
// All three section lengths are read whatever the delta indicator flags say. Only the lengths
// decide which sections are read next.
if ((!windowAccessor.Read( new AddRunLengthRef( this)))) {
ErrorMessage = "file truncated before add/run length";
return false;
}
if ((!windowAccessor.Read( new InstrLengthRef( this)))) {
ErrorMessage = "file truncated before instruction length";
return false;
}
if ((!windowAccessor.Read( new CopyAddrLengthRef( this)))) {
ErrorMessage = "file truncated before copy addr length";
return false;
}
// The comparison is unsigned, so a length whose top bit is set, negative as a Java long, still
// counts as greater than 0. With a length of 0 the data field keeps its earlier value, which is
// null on a new instance.
if ((UnsignedCompare.cmp(AddRunLength, 0) > 0))
{
if ((!windowAccessor.Read( new AddRunDataRef( this), AddRunLength))) {
ErrorMessage = "file truncated before add/run data completed";
return false;
}
}
if ((UnsignedCompare.cmp(InstrLength, 0) > 0))
{
if ((!windowAccessor.Read( new InstrDataRef( this), InstrLength)))
{
ErrorMessage = "file truncated before instr/sizes section completed";
return false;
}
}
if ((UnsignedCompare.cmp(CopyAddrLength, 0) > 0))
{
if ((!windowAccessor.Read( new CopyAddrDataRef( this), CopyAddrLength)))
{
ErrorMessage = "file truncated before copy addr section completed";
return false;
}
}
// Reports the target window size to the caller through the boxed out parameter.
size.setValue( ( TargetWinSize));
return true;
}

public boolean Write( PrinoDexAccessor windowAccessor)
{
// Each indicator is built by adding bit values for the flags that are true, with toUByte keeping
// the value a byte. For example, UsesSource and UsesTarget together give 1 + 2 = 3, and all three
// delta flags give 7.
int winIndicator; winIndicator = 0;
int deltaIndicator; deltaIndicator = 0;
if (UsesSource)
{
winIndicator = UnsignedConvert.toUByte( winIndicator + 1);
}
if (UsesTarget)
{
winIndicator = UnsignedConvert.toUByte( winIndicator + 2);
}
windowAccessor.Write( (byte)winIndicator);
// The source size and position are written only when either source flag is set, which matches the
// condition Read uses, so the written record reads back field for field.
if ((UsesSource || UsesTarget))
{
windowAccessor.Write( ( SourceSize));
windowAccessor.Write( ( SourcePosition));
}
windowAccessor.Write( ( DeltaLength));
windowAccessor.Write( ( TargetWinSize));
if (HasAddRun)
{
deltaIndicator = UnsignedConvert.toUByte( deltaIndicator + 1);
}
if (HasInstr)
{
deltaIndicator = UnsignedConvert.toUByte( deltaIndicator + 2);
}
if (HasCopyAddr)
{
deltaIndicator = UnsignedConvert.toUByte( deltaIndicator + 4);
}
// Write never emits the 214 marker byte. The return values of the accessor's Write calls are not
// checked, and the method returns true on every path.
windowAccessor.Write( (byte)deltaIndicator);
windowAccessor.Write( ( AddRunLength));
windowAccessor.Write( ( InstrLength));
windowAccessor.Write( ( CopyAddrLength));
// A section is written only when its length is above 0, using the same unsigned test as Read. The
// array is expected to hold at least that many bytes.
if ((UnsignedCompare.cmp(AddRunLength, 0) > 0))
{
windowAccessor.Write( AddRunData, AddRunLength);
}
if ((UnsignedCompare.cmp(InstrLength, 0) > 0))
{
windowAccessor.Write( InstrData, InstrLength);
}
if ((UnsignedCompare.cmp(CopyAddrLength, 0) > 0))
{
windowAccessor.Write( CopyAddrData, CopyAddrLength);
}
return true;
}

/**
 * Numeric fields start at 0 and flags at false. The three data arrays are not assigned, so they
 * stay null until Read fills them or a caller sets them.
 */
public PrinoDexWindow()
{
super();
UsesSource = false;
UsesTarget = false;
SourceSize = 0;
SourcePosition = 0;
DeltaLength = 0;
TargetWinSize = 0;
HasAddRun = false;
HasInstr = false;
HasCopyAddr = false;
AddRunLength = 0;
InstrLength = 0;
CopyAddrLength = 0;
ErrorMessage = "no error";
}

/**
 * These fields hold the window as last read, or as it will be written. The long fields carry
 * unsigned 64-bit values, which is why the code compares them with UnsignedCompare.
 */
public boolean UsesSource;
public boolean UsesTarget;
public long SourceSize;
public long SourcePosition;
public long DeltaLength;
public long TargetWinSize;
public boolean HasAddRun;
public boolean HasInstr;
public boolean HasCopyAddr;
public long AddRunLength;
public long InstrLength;
public long CopyAddrLength;
public ClrUInt8Array AddRunData;
public ClrUInt8Array InstrData;
public ClrUInt8Array CopyAddrData;
/**
 * getValue and setValue forward to SourceSize on the wrapped window instead of using the
 * ClrUInt64's own storage. The other long Ref classes follow the same pattern for their own
 * fields.
 */
public static class SourceSizeRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.SourceSize;
}
public void setValue( long value)     {
this.objref.SourceSize = value;
}
public SourceSizeRef( PrinoDexWindow objref) { this.objref = objref; }
}
public static class SourcePositionRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.SourcePosition;
}
public void setValue( long value)     {
this.objref.SourcePosition = value;
}
public SourcePositionRef( PrinoDexWindow objref) { this.objref = objref; }
}
public static class DeltaLengthRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.DeltaLength;
}
public void setValue( long value)     {
this.objref.DeltaLength = value;
}
public DeltaLengthRef( PrinoDexWindow objref) { this.objref = objref; }
}
public static class TargetWinSizeRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.TargetWinSize;
}
public void setValue( long value)     {
this.objref.TargetWinSize = value;
}
public TargetWinSizeRef( PrinoDexWindow objref) { this.objref = objref; }
}
public static class AddRunLengthRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.AddRunLength;
}
public void setValue( long value)     {
this.objref.AddRunLength = value;
}
public AddRunLengthRef( PrinoDexWindow objref) { this.objref = objref; }
}
public static class InstrLengthRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.InstrLength;
}
public void setValue( long value)     {
this.objref.InstrLength = value;
}
public InstrLengthRef( PrinoDexWindow objref) { this.objref = objref; }
}
public static class CopyAddrLengthRef extends ClrUInt64 implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public long getValue()     {
return this.objref.CopyAddrLength;
}
public void setValue( long value)     {
this.objref.CopyAddrLength = value;
}
public CopyAddrLengthRef( PrinoDexWindow objref) { this.objref = objref; }
}
/**
 * setValue casts to ClrUInt8Array, so storing any other type throws ClassCastException. The
 * ITypeable constructor leaves objref null, and a get or set through such an instance would fail.
 */
public static class AddRunDataRef extends ObjectRefWrapper implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public Object getValue()     {
return this.objref.AddRunData;
}
public void setValue( Object value)     {
this.objref.AddRunData = (ClrUInt8Array)value;
}
public AddRunDataRef( PrinoDexWindow objref) { this.objref = objref; }
public AddRunDataRef( ITypeable obj) { super(obj); }
}
public static class InstrDataRef extends ObjectRefWrapper implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public Object getValue()     {
return this.objref.InstrData;
}
public void setValue( Object value)     {
this.objref.InstrData = (ClrUInt8Array)value;
}
public InstrDataRef( PrinoDexWindow objref) { this.objref = objref; }
public InstrDataRef( ITypeable obj) { super(obj); }
}
public static class CopyAddrDataRef extends ObjectRefWrapper implements Cloneable
{
public static final long serialVersionUID = 13303790;
public static final long versionSignature = (long)1355918497;
private PrinoDexWindow objref;
public Object getValue()     {
return this.objref.CopyAddrData;
}
public void setValue( Object value)     {
this.objref.CopyAddrData = (ClrUInt8Array)value;
}
public CopyAddrDataRef( PrinoDexWindow objref) { this.objref = objref; }
public CopyAddrDataRef( ITypeable obj) { super(obj); }
}

/**
 * Loaded lazily on the first _GetType call and shared by all instances.
 */
private static Class thisClass;

public Type _GetType() throws ClassNotFoundException
{
if (null==thisClass) { thisClass = Class.forName("PrinoDex.PrinoDexWindow"); }
// Hands out the type descriptor only when the runtime class is exactly PrinoDexWindow, so a
// subclass instance gets null.
return (thisClass!=this.getClass()) ? null : PrinoDex.PrinoDexWindow.PrinoDexWindowAttrib._INSTANCE;
}
/**
 * This constructor skips the field setup of the no-argument constructor, so every field keeps its
 * Java default, including a null ErrorMessage.
 */
public PrinoDexWindow( ITypeable obj) { super(obj); }
/**
 * Starts as "no error". Read overwrites it on each failure and does not clear it after a later
 * success.
 */
public String ErrorMessage;
}
