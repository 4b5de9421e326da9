/*
 * Models one modified file inside a change set and carries the metadata needed to check it in:
 * object and version IDs, repository path, merge flag, EOL setting, base version, file length and
 * CRC, and the location of a delta in a stream. WriteMemberData and ReadMemberData store and
 * restore a fixed subset of these fields in a binary record, and the two must keep the same field
 * order. CreateRequest copies the identifying fields into a fresh VaultRequestCheckIn and keeps it
 * in the inherited request slot. The nested attribute class publishes reflection-style
 * descriptions of the members to the clr type system, and _GetType hands that description out.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;
import BrataZa.VaultRequestCheckIn;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

public class ChangeSetItem_Modified_Import extends ChangeSetItem implements Serializable,Cloneable, ITypeableImplementable{
   /**
    * The nested attribute class declares the same serialVersionUID and versionSignature values, so
    * the outer type and its description carry matching numbers.
    */
   public static final long serialVersionUID=13303790L;
   public static final long versionSignature=1355918497L;
   /**
    * Cached Class object for this exact type, filled lazily on the first _GetType call and shared
    * by all instances.
    */
   private static Class thisClass;
   protected long _fileID;
   protected long _fileVersion;
   protected long _fileObjVerID;
   protected String _repositoryPath;
   protected boolean _needsMerge;
   protected int _eol;
   protected long _folderObjVerID;
   protected long _baseObjVersion;
   protected long _baseObjVerID;
   /**
    * Byte length of the file; the field defaults to -1 in the full constructor before the argument
    * overwrites it.
    */
   protected long _fileLength;
   protected int _fileCRC;
   protected long _deltaLength;
   /**
    * Set by WriteMemberData to the base stream position where the delta length was written.
    * ReadMemberData does not restore it, and no setter exists for it.
    */
   protected long _deltaLengthStreamPos;
   protected long _deltaStreamPosition;
   protected int _deltaCRC;
   /**
    * The delta stream is held by reference only. It is not part of the binary record, and neither
    * are _deltaStreamPosition and _deltaCRC.
    */
   protected Stream _deltaStream;

   /**
    * The superclass receives 0 as its first argument along with time, comment and properties.
    * folderObjVerID is not passed up and is kept only in this class.
    */
   public ChangeSetItem_Modified_Import(long folderObjVerID, VaultDateTime time, String comment, String properties, long objectID, long fileVersion, long fileObjVerID, long baseObjVersion, long baseObjVerID, long fileLength, int fileCRC, long deltaLength, long deltaLengthStreamPos, long deltaStreamPos, int deltaCRC, Stream deltaStream, String repositoryPath, boolean needsMerge, int EOL) {
// Every field is first given a default and then reassigned from the matching argument below, so
// the finished object holds the argument values and not these defaults.
super(0,time,comment,properties);   _fileID=0;   _fileVersion=0;   _fileObjVerID=0;   _repositoryPath=StringStaticWrapper.Empty;   _needsMerge=false;   _eol=1;   _folderObjVerID=0;   _baseObjVersion=0;   _baseObjVerID=0;   _fileLength=-1;   _fileCRC=0;   _deltaLength=-1;   _deltaLengthStreamPos=-1;   _deltaStreamPosition=0;   _deltaCRC=0;   _deltaStream=null;
      _fileID=objectID;
      _fileVersion=fileVersion;
      _fileObjVerID=fileObjVerID;
      // Stored exactly as passed, so a null path stays null here, unlike set_RepositoryPath, which
      // turns null into the empty string.
      _repositoryPath=repositoryPath;
      _needsMerge=needsMerge;
      _eol=EOL;
      _folderObjVerID=folderObjVerID;
      _baseObjVersion=baseObjVersion;
      _baseObjVerID=baseObjVerID;
      _fileLength=fileLength;
      _fileCRC=fileCRC;
      _deltaLength=deltaLength;
      _deltaLengthStreamPos=deltaLengthStreamPos;
      _deltaStreamPosition=deltaStreamPos;
      _deltaCRC=deltaCRC;
      _deltaStream=deltaStream;

   }
   public long get_FileID() { return _fileID; }

   public long get_FileObjVerID() { return _fileObjVerID; }

   public long get_Version() { return _fileVersion; }

   public void set_Version(long value) { _fileVersion = value; }

   public String get_RepositoryPath() { return _repositoryPath; }

   /**
    * A null value is replaced with the empty string, so a path assigned through this setter is
    * never null.
    */
   public void set_RepositoryPath(String value) { _repositoryPath=value==null?StringStaticWrapper.Empty:value; }

   public int get_EOL() { return _eol; }

   public void set_EOL(int value) { _eol = value; }

   public boolean get_NeedsMerge() { return _needsMerge; }

   public void set_NeedsMerge(boolean value) { _needsMerge = value; }

   public long get_FolderObjVerID() { return _folderObjVerID; }

   public void set_FolderObjVerID(long value) { _folderObjVerID = value; }

   public long get_BaseVersion() { return _baseObjVersion; }

   public void set_BaseVersion(long value) { _baseObjVersion = value; }

   public long get_BaseObjVerID() { return _baseObjVerID; }

   public void set_BaseObjVerID(long value) { _baseObjVerID = value; }

   public long get_FileLength() { return _fileLength; }

   public void set_FileLength(long value) { _fileLength = value; }

   public long get_DeltaLength() { return _deltaLength; }

   public void set_DeltaLength(long value) { _deltaLength = value; }

   public long get_DeltaLengthStreamPos() { return _deltaLengthStreamPos; }

   public int get_FileCRC() { return _fileCRC; }

   public void set_FileCRC(int value) { _fileCRC = value; }

   public long get_DeltaStreamPosition() { return _deltaStreamPosition; }

   public int get_DeltaCRC() { return _deltaCRC; }

   public Stream get_DeltaStream() { return _deltaStream; }

   public void set_DeltaStream(Stream value) { _deltaStream = value; }

   /**
    * A fixed label for this item kind that does not depend on any field.
    */
   public String get_TypeString() {return "Modified File";}

   /**
    * The display name and the display repository path are both the raw repository path, so
    * renaming the path changes both.
    */
   public String get_DisplayName() {return _repositoryPath;}

   public String get_DisplayRepositoryPath() {return _repositoryPath;}

   /**
    * Writes the persisted fields in a fixed order: ID, version, object version ID, path, merge
    * flag, EOL, folder object version ID, base version, base object version ID, file length, delta
    * length, CRC. The version argument is not consulted, so every version produces the same
    * layout. ReadMemberData must read back in exactly this order.
    */
   protected void WriteMemberData(BinaryWriter bw, short version) {
      bw.Write$V$BinaryWriter$J$(_fileID);
      bw.Write$V$BinaryWriter$J$(_fileVersion);
      bw.Write$V$BinaryWriter$J$(_fileObjVerID);
      bw.Write(_repositoryPath);
      bw.Write(_needsMerge);
      bw.Write$V$BinaryWriter$I$(_eol);
      bw.Write$V$BinaryWriter$J$(_folderObjVerID);
      bw.Write$V$BinaryWriter$J$(_baseObjVersion);
      bw.Write$V$BinaryWriter$J$(_baseObjVerID);
      bw.Write$V$BinaryWriter$J$(_fileLength);
      // stream offset of the delta length value
      _deltaLengthStreamPos=bw.get_BaseStream().get_Position();
      // The delta length is an 8-byte Int64. For example, if the stream sits at position 200 when
      // the offset is recorded, the value occupies bytes 200 to 207.
      bw.Write$V$BinaryWriter$J$(_deltaLength);
      // The CRC goes out through the unsigned 32-bit writer and is the last field of the record.
      bw.Write$V$BinaryWriter$UI$(_fileCRC);
   }

   /**
    * Reads the fields back in the same order WriteMemberData wrote them. Any reordering or change
    * of type on either side shifts every later field. The version argument is ignored here as
    * well.
    */
   protected void ReadMemberData(BinaryReader br, short version) {
      _fileID=br.ReadInt64();
      _fileVersion=br.ReadInt64();
      _fileObjVerID=br.ReadInt64();
      _repositoryPath=br.ReadString();
      _needsMerge=br.ReadBoolean();
      _eol=br.ReadInt32();
      _folderObjVerID=br.ReadInt64();
      _baseObjVersion=br.ReadInt64();
      _baseObjVerID=br.ReadInt64();
      _fileLength=br.ReadInt64();
      // Only the delta length value is restored. Its stream offset is recorded solely by
      // WriteMemberData.
      _deltaLength=br.ReadInt64();
      // Read with the unsigned 32-bit reader, matching the unsigned write of the CRC.
      _fileCRC=br.ReadUInt32();
   }

   /**
    * Builds a check-in request from this item's fields and stores it in the inherited _request
    * field, replacing any earlier request. It copies the path, file ID, object version ID, CRC,
    * length, comment and timestamp. It does not copy the merge flag, EOL, base versions or delta
    * fields. Start and finish lines are logged under the "createrequest" log class.
    */
   public void CreateRequest(ClientInstance ci) {
     VaultRequestCheckIn request = null;
      // The log class is checked before building the message, so the string concatenation only
      // runs when that class is enabled.
      if (SimpleLogger.get_Log().IsClassEnabled("createrequest")) {
         SimpleLogger.get_Log().WriteLine("createrequest", StringStaticWrapper.Concat("createrequest started for ", this.get_DisplayRepositoryPath(), " ",ObjectStaticWrapper.GetType(this).get_Name()));
      }

      // The request object comes from the static factory at the bottom of the class, so every call
      // to CreateRequest yields a new instance.
      request=createRequestCheckIn();
      request.set_ItemPath(_repositoryPath);
      request.set_ID(_fileID);
      request.set_ObjVerID(_fileObjVerID);
      request.set_FileCRC(_fileCRC);
      request.set_FileLength(_fileLength);
      // _comment and _time are inherited fields, presumably filled by the superclass constructor
      // from the time and comment arguments.
      request.set_Comment(_comment);
      request.set_TimeStamp(_time);
      _request=request;
      if (SimpleLogger.get_Log().IsClassEnabled("createrequest")) {
         SimpleLogger.get_Log().WriteLine("createrequest", StringStaticWrapper.Concat("createrequest finished for ", this.get_DisplayRepositoryPath(), " ",ObjectStaticWrapper.GetType(this).get_Name()));
      }

   }

   /**
    * Returns the shared type description only when the runtime class is exactly this class. For
    * any subclass instance the result is null. The Class lookup by name runs once and is then
    * served from the static cache.
    */
   public Type _GetType() throws ClassNotFoundException {
      Type result = null;
      if (thisClass == null) {
         // The string must match the fully qualified class name, or this call throws
         // ClassNotFoundException.
         thisClass=Class.forName("FenvaNex.ChangeSetItem_Modified_Import");
      }
      // A reference comparison of Class objects, so a subclass instance yields null rather than
      // this description.
      result=(thisClass!=this.getClass())?null:ChangeSetItem_Modified_ImportAttrib._INSTANCE;
      return result;
   }

   /**
    * Constructor used by the typeable machinery. It only forwards the context to the superclass
    * and assigns none of this class's fields itself.
    */
   public ChangeSetItem_Modified_Import(ITypeable typeableContext){super(typeableContext);}

   /**
    * Describes this class to the clr type system. The create methods register method, constructor,
    * property, field and type entries by name and type string through the TypeInfo helpers.
    */
   public static class ChangeSetItem_Modified_ImportAttrib extends TypeInfo implements Cloneable{
      public static final long serialVersionUID=13303790L;
      public static final long versionSignature=1355918497L;
      /**
       * The single shared description, built when the nested class initializes. _GetType returns
       * this object.
       */
      public final static ChangeSetItem_Modified_ImportAttrib _INSTANCE=createAttrib();

      public ChangeSetItem_Modified_ImportAttrib() {}

      /**
       * Each entry builds a ParameterInfo array in which slot 0 describes the return type and
       * slots 1 and up describe the parameters, with the position argument equal to the slot.
       * Getters fill only slot 0. Void methods leave slot 0 null and fill only the parameter
       * slots.
       */
      public void createMethodData() {
         ParameterInfo parameters[];
         parameters= new ParameterInfo[1];
         // Return-type slot: an unnamed Int64 at position 0.
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_FileID", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_FileObjVerID", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_Version", null, 2182, 0, null, null, parameters);
         // A two-slot array for a setter: slot 0 stays null because the method returns nothing,
         // and slot 1 holds the value parameter.
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
         addMethodData("set_Version", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         addMethodData("get_RepositoryPath", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.String", 1, 0);
         addMethodData("set_RepositoryPath", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
         addMethodData("get_EOL", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
         addMethodData("set_EOL", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
         addMethodData("get_NeedsMerge", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
         addMethodData("set_NeedsMerge", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_FolderObjVerID", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
         addMethodData("set_FolderObjVerID", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_BaseVersion", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
         addMethodData("set_BaseVersion", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_BaseObjVerID", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
         addMethodData("set_BaseObjVerID", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_FileLength", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
         addMethodData("set_FileLength", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_DeltaLength", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
         addMethodData("set_DeltaLength", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_DeltaLengthStreamPos", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         // The CRC is described as UInt32 even though the Java field is an int.
         parameters[0]=TypeInfo.createParameterInfo(null, "System.UInt32", 0, 0);
         addMethodData("get_FileCRC", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.UInt32", 1, 0);
         addMethodData("set_FileCRC", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
         addMethodData("get_DeltaStreamPosition", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.UInt32", 0, 0);
         addMethodData("get_DeltaCRC", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.IO.Stream", 0, 0);
         addMethodData("get_DeltaStream", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         parameters[1]=TypeInfo.createParameterInfo("value", "System.IO.Stream", 1, 0);
         addMethodData("set_DeltaStream", null, 2182, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         addMethodData("get_TypeString", null, 2246, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         addMethodData("get_DisplayName", null, 2246, 0, null, null, parameters);
         parameters= new ParameterInfo[1];
         parameters[0]=TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         addMethodData("get_DisplayRepositoryPath", null, 2246, 0, null, null, parameters);
         // A three-slot array: the null return slot, then the writer and the version in slots 1
         // and 2.
         parameters= new ParameterInfo[3];
         parameters[1]=TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
         parameters[2]=TypeInfo.createParameterInfo("version", "System.UInt16", 2, 0);
         addMethodData("WriteMemberData", null, 196, 0, null, null, parameters);
         parameters= new ParameterInfo[3];
         parameters[1]=TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
         parameters[2]=TypeInfo.createParameterInfo("version", "System.UInt16", 2, 0);
         addMethodData("ReadMemberData", null, 196, 0, null, null, parameters);
         parameters= new ParameterInfo[2];
         // CreateRequest's single parameter is described as a FenvaNex.ClientInstance at position
         // 1.
         parameters[1]=TypeInfo.createParameterInfo("ci", "FenvaNex.ClientInstance", 1, 0);
         addMethodData("CreateRequest", null, 198, 0, null, null, parameters);
      }

      /**
       * Describes the full constructor. The array has 20 slots so that the 19 arguments sit at
       * positions 1 to 19 in declaration order, with slot 0 unused.
       */
      public void createConstructorData() {
         ParameterInfo parameters[];
         parameters= new ParameterInfo[20];
         parameters[1]=TypeInfo.createParameterInfo("folderObjVerID", "System.Int64", 1, 0);
         parameters[2]=TypeInfo.createParameterInfo("time", "BrataZa.VaultDateTime", 2, 0);
         parameters[3]=TypeInfo.createParameterInfo("comment", "System.String", 3, 0);
         parameters[4]=TypeInfo.createParameterInfo("properties", "System.String", 4, 0);
         parameters[5]=TypeInfo.createParameterInfo("objectID", "System.Int64", 5, 0);
         parameters[6]=TypeInfo.createParameterInfo("fileVersion", "System.Int64", 6, 0);
         parameters[7]=TypeInfo.createParameterInfo("fileObjVerID", "System.Int64", 7, 0);
         parameters[8]=TypeInfo.createParameterInfo("baseObjVersion", "System.Int64", 8, 0);
         parameters[9]=TypeInfo.createParameterInfo("baseObjVerID", "System.Int64", 9, 0);
         parameters[10]=TypeInfo.createParameterInfo("filelength", "System.Int64", 10, 0);
         parameters[11]=TypeInfo.createParameterInfo("filecrc", "System.UInt32", 11, 0);
         parameters[12]=TypeInfo.createParameterInfo("deltalength", "System.Int64", 12, 0);
         parameters[13]=TypeInfo.createParameterInfo("deltalengthstreampos", "System.Int64", 13, 0);
         parameters[14]=TypeInfo.createParameterInfo("deltastreampos", "System.Int64", 14, 0);
         parameters[15]=TypeInfo.createParameterInfo("deltacrc", "System.UInt32", 15, 0);
         parameters[16]=TypeInfo.createParameterInfo("deltastream", "System.IO.Stream", 16, 0);
         parameters[17]=TypeInfo.createParameterInfo("repositoryPath", "System.String", 17, 0);
         parameters[18]=TypeInfo.createParameterInfo("needsMerge", "System.Boolean", 18, 0);
         parameters[19]=TypeInfo.createParameterInfo("EOL", "System.Int32", 19, 0);
         addConstructorData(".ctor", 6278, 0, null, null, parameters);
      }

      /**
       * Links each property name to its getter and setter method names. A null setter name makes
       * the property read-only, as for FileID, FileObjVerID, DeltaLengthStreamPos,
       * DeltaStreamPosition, DeltaCRC and the three display strings.
       */
      public void createPropertyData() {
         addPropertyData("FileID", "System.Int64", 0, "get_FileID", null, null, null);
         addPropertyData("FileObjVerID", "System.Int64", 0, "get_FileObjVerID", null, null, null);
         addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
         addPropertyData("RepositoryPath", "System.String", 0, "get_RepositoryPath", "set_RepositoryPath", null, null);
         addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", null, null);
         addPropertyData("NeedsMerge", "System.Boolean", 0, "get_NeedsMerge", "set_NeedsMerge", null, null);
         addPropertyData("FolderObjVerID", "System.Int64", 0, "get_FolderObjVerID", "set_FolderObjVerID", null, null);
         addPropertyData("BaseVersion", "System.Int64", 0, "get_BaseVersion", "set_BaseVersion", null, null);
         addPropertyData("BaseObjVerID", "System.Int64", 0, "get_BaseObjVerID", "set_BaseObjVerID", null, null);
         addPropertyData("FileLength", "System.Int64", 0, "get_FileLength", "set_FileLength", null, null);
         addPropertyData("DeltaLength", "System.Int64", 0, "get_DeltaLength", "set_DeltaLength", null, null);
         // Read-only in the description because WriteMemberData is the only code that changes this
         // value after construction.
         addPropertyData("DeltaLengthStreamPos", "System.Int64", 0, "get_DeltaLengthStreamPos", null, null, null);
         addPropertyData("FileCRC", "System.UInt32", 0, "get_FileCRC", "set_FileCRC", null, null);
         addPropertyData("DeltaStreamPosition", "System.Int64", 0, "get_DeltaStreamPosition", null, null, null);
         addPropertyData("DeltaCRC", "System.UInt32", 0, "get_DeltaCRC", null, null, null);
         addPropertyData("DeltaStream", "System.IO.Stream", 0, "get_DeltaStream", "set_DeltaStream", null, null);
         addPropertyData("TypeString", "System.String", 0, "get_TypeString", null, null, null);
         addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
         addPropertyData("DisplayRepositoryPath", "System.String", 0, "get_DisplayRepositoryPath", null, null, null);
      }

      /**
       * The class declares no events, so no event data is registered.
       */
      public void createEventData() {
      }

      /**
       * Lists the 16 instance fields by name and type string, each with the same flag value.
       */
      public void createFieldData() {
         addFieldData("_fileID", "System.Int64", 4, null);
         addFieldData("_fileVersion", "System.Int64", 4, null);
         addFieldData("_fileObjVerID", "System.Int64", 4, null);
         addFieldData("_repositoryPath", "System.String", 4, null);
         addFieldData("_needsMerge", "System.Boolean", 4, null);
         addFieldData("_eol", "System.Int32", 4, null);
         addFieldData("_folderObjVerID", "System.Int64", 4, null);
         addFieldData("_baseObjVersion", "System.Int64", 4, null);
         addFieldData("_baseObjVerID", "System.Int64", 4, null);
         addFieldData("_fileLength", "System.Int64", 4, null);
         addFieldData("_fileCRC", "System.UInt32", 4, null);
         addFieldData("_deltaLength", "System.Int64", 4, null);
         addFieldData("_deltaLengthStreamPos", "System.Int64", 4, null);
         addFieldData("_deltaStreamPosition", "System.Int64", 4, null);
         addFieldData("_deltaCRC", "System.UInt32", 4, null);
         addFieldData("_deltaStream", "System.IO.Stream", 4, null);
      }

      /**
       * Registers the fully qualified type name and its namespace, which must agree with the name
       * used in _GetType.
       */
      public void createTypeData() {
         addTypeData("FenvaNex.ChangeSetItem_Modified_Import", "FenvaNex", 1056769, null);
      }

      public ChangeSetItem_Modified_ImportAttrib(ITypeable typeableContext){super(typeableContext);}

      /**
       * Factory used to build _INSTANCE; each call returns a new description object.
       */
      public static ChangeSetItem_Modified_ImportAttrib createAttrib() {
         return new ChangeSetItem_Modified_ImportAttrib();
      }
   }

	/**
	 * Static factory for check-in requests. CreateRequest gets its request here, so every call
	 * returns a fresh, unconfigured instance.
	 */
	public static VaultRequestCheckIn createRequestCheckIn() {
	        return new VaultRequestCheckIn();
	}

}
