/*
 * Holds the string keys for localized resource messages, one public final field per key, and each
 * field's value is exactly its own name. Code can name a key through a field instead of typing the
 * literal, and the same spelling is what Utils.GetResourceString receives elsewhere. The fields
 * are per-instance rather than static, so reading one needs a ResID object. Because Java interns
 * string literals, every instance points at the same String objects.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

/**
 * The class is final, so no subclass can add or hide keys. When adding a key, keep the rule every
 * field here follows: the string matches the field name character for character, case included.
 */
final public class ResID
{
    /**
     * Builds the same object as the no-argument constructor. The ITypeable is not kept, so nothing
     * about the keys depends on it.
     */
    public ResID(ITypeable iTypeable)
    {
    }

    /**
     * All state comes from the field initializers, which Java runs before this empty body, so
     * every instance holds identical values.
     */
    public ResID()
    {
    }

    /**
     * These are numeric keys, and each value repeats its field name. The numbers have gaps, so a
     * number missing from this list has no field. Adding one means adding both the field and a
     * matching string.
     */
    public final String ID3 = "ID3";
    public final String ID5 = "ID5";
    public final String ID6 = "ID6";
    public final String ID7 = "ID7";
    public final String ID9 = "ID9";
    public final String ID10 = "ID10";
    public final String ID11 = "ID11";
    public final String ID13 = "ID13";
    public final String ID14 = "ID14";
    public final String ID16 = "ID16";
    public final String ID17 = "ID17";
    public final String ID18 = "ID18";
    public final String ID20 = "ID20";
    public final String ID28 = "ID28";
    public final String ID35 = "ID35";
    public final String ID47 = "ID47";
    public final String ID48 = "ID48";
    public final String ID49 = "ID49";
    public final String ID51 = "ID51";
    public final String ID52 = "ID52";
    public final String ID53 = "ID53";
    public final String ID54 = "ID54";
    public final String ID55 = "ID55";
    public final String ID57 = "ID57";
    public final String ID58 = "ID58";
    public final String ID59 = "ID59";
    public final String ID61 = "ID61";
    public final String ID62 = "ID62";
    public final String ID63 = "ID63";
    public final String ID67 = "ID67";
    public final String ID68 = "ID68";
    public final String ID70 = "ID70";
    public final String ID71 = "ID71";
    public final String ID74 = "ID74";
    public final String ID75 = "ID75";
    public final String ID76 = "ID76";
    public final String ID91 = "ID91";
    public final String ID92 = "ID92";
    public final String ID93 = "ID93";
    public final String ID94 = "ID94";
    public final String ID95 = "ID95";
    public final String ID96 = "ID96";
    public final String ID97 = "ID97";
    public final String ID98 = "ID98";
    public final String ID100 = "ID100";
    public final String ID321 = "ID321";
    public final String ID322 = "ID322";
    public final String ID325 = "ID325";
    public final String ID380 = "ID380";
    public final String ID381 = "ID381";
    public final String ID382 = "ID382";
    public final String ID383 = "ID383";
    public final String ID385 = "ID385";
    public final String ID387 = "ID387";
    public final String ID393 = "ID393";
    public final String ID394 = "ID394";
    public final String ID422 = "ID422";
    public final String ID423 = "ID423";
    public final String ID424 = "ID424";
    public final String ID429 = "ID429";
    public final String ID430 = "ID430";
    public final String ID432 = "ID432";
    public final String ID438 = "ID438";
    public final String ID440 = "ID440";
    public final String ID442 = "ID442";
    public final String ID443 = "ID443";
    public final String ID445 = "ID445";
    public final String ID446 = "ID446";
    public final String ID447 = "ID447";
    public final String ID448 = "ID448";
    public final String ID449 = "ID449";
    public final String ID450 = "ID450";
    public final String ID451 = "ID451";
    public final String ID452 = "ID452";
    public final String ID453 = "ID453";
    public final String ID454 = "ID454";
    public final String ID455 = "ID455";
    public final String ID457 = "ID457";
    public final String ID458 = "ID458";
    public final String ID459 = "ID459";
    public final String ID460 = "ID460";
    public final String ID461 = "ID461";
    public final String ID462 = "ID462";
    public final String ID463 = "ID463";
    public final String ID481 = "ID481";
    public final String ID482 = "ID482";
    public final String ID735 = "ID735";
    public final String ID744 = "ID744";
    public final String ID746 = "ID746";
    public final String ID999 = "ID999";
    public final String ID32768 = "ID32768";
    /**
     * These are key strings, not boolean values. The names compile as Java identifiers because
     * Java's own literals are the lower-case true and false.
     */
    public final String False = "False";
    public final String True = "True";
    /**
     * The Argument_ prefix and any trailing digit are part of each key. Dropping or changing
     * either one names a different key rather than a variant of the same one.
     */
    public final String Argument_GEZero1 = "Argument_GEZero1";
    public final String Argument_GTZero1 = "Argument_GTZero1";
    public final String Argument_InvalidVbStrConv = "Argument_InvalidVbStrConv";
    public final String Argument_StrConvSCandTC = "Argument_StrConvSCandTC";
    public final String Argument_SCNotSupported = "Argument_SCNotSupported";
    public final String Argument_TCNotSupported = "Argument_TCNotSupported";
    public final String Argument_JPNNotSupported = "Argument_JPNNotSupported";
    public final String Argument_IllegalWideNarrow = "Argument_IllegalWideNarrow";
    public final String Argument_LocalNotSupported = "Argument_LocalNotSupported";
    public final String Argument_WideNarrowNotApplicable = "Argument_WideNarrowNotApplicable";
    public final String Argument_IllegalKataHira = "Argument_IllegalKataHira";
    public final String Argument_LengthGTZero1 = "Argument_LengthGTZero1";
    public final String Argument_RangeTwoBytes1 = "Argument_RangeTwoBytes1";
    public final String Argument_MinusOneOrGTZero1 = "Argument_MinusOneOrGTZero1";
    public final String Argument_GEMinusOne1 = "Argument_GEMinusOne1";
    public final String Argument_GEOne1 = "Argument_GEOne1";
    public final String Argument_RankEQOne1 = "Argument_RankEQOne1";
    public final String Argument_IComparable2 = "Argument_IComparable2";
    public final String Argument_NotNumericType2 = "Argument_NotNumericType2";
    /**
     * Argument_InvalidValue1 and Argument_InvalidValue further down are separate keys that differ
     * only in the trailing digit. Merging them would change one of the two lookups.
     */
    public final String Argument_InvalidValue1 = "Argument_InvalidValue1";
    public final String Argument_InvalidValueType2 = "Argument_InvalidValueType2";
    public final String Argument_PathEmpty = "Argument_PathEmpty";
    /**
     * Argument_PathNullOrEmpty and Argument_PathNullOrEmpty1 are likewise two distinct keys, next
     * to the separate Argument_PathEmpty above.
     */
    public final String Argument_PathNullOrEmpty = "Argument_PathNullOrEmpty";
    public final String Argument_PathNullOrEmpty1 = "Argument_PathNullOrEmpty1";
    public final String Argument_InvalidPathChars1 = "Argument_InvalidPathChars1";
    public final String Argument_InvalidValue = "Argument_InvalidValue";
    public final String Collection_BeforeAfterExclusive = "Collection_BeforeAfterExclusive";
    public final String Collection_DuplicateKey = "Collection_DuplicateKey";
    public final String FileSystem_IllegalInputAccess = "FileSystem_IllegalInputAccess";
    public final String FileSystem_IllegalOutputAccess = "FileSystem_IllegalOutputAccess";
    public final String FileSystem_IllegalAppendAccess = "FileSystem_IllegalAppendAccess";
    public final String FileSystem_FileAlreadyOpen1 = "FileSystem_FileAlreadyOpen1";
    /**
     * The ForLoop_CommonType2 and ForLoop_CommonType3 keys differ only in their last character,
     * and each string is looked up on its own.
     */
    public final String ForLoop_CommonType2 = "ForLoop_CommonType2";
    public final String ForLoop_CommonType3 = "ForLoop_CommonType3";
    public final String ForLoop_ConvertToType3 = "ForLoop_ConvertToType3";
    public final String InternalError = "InternalError";
    public final String DIR_IllegalCall = "DIR_IllegalCall";
    public final String KILL_NoFilesFound1 = "KILL_NoFilesFound1";
    public final String MaxErrNumber = "MaxErrNumber";
    public final String FileSystem_DriveNotFound1 = "FileSystem_DriveNotFound1";
    public final String FileSystem_FileNotFound1 = "FileSystem_FileNotFound1";
    public final String FileSystem_PathNotFound1 = "FileSystem_PathNotFound1";
    public final String Financial_CalcDivByZero = "Financial_CalcDivByZero";
    public final String Financial_CannotCalculateNPer = "Financial_CannotCalculateNPer";
    public final String Financial_CannotCalculateRate = "Financial_CannotCalculateRate";
    public final String Argument_InvalidNullValue1 = "Argument_InvalidNullValue1";
    public final String Rate_NPerMustBeGTZero = "Rate_NPerMustBeGTZero";
    public final String PPMT_PerGT0AndLTNPer = "PPMT_PerGT0AndLTNPer";
    public final String Financial_LifeNEZero = "Financial_LifeNEZero";
    public final String Financial_ArgGEZero1 = "Financial_ArgGEZero1";
    public final String Financial_ArgGTZero1 = "Financial_ArgGTZero1";
    public final String Financial_PeriodLELife = "Financial_PeriodLELife";
    public final String Argument_InvalidRank1 = "Argument_InvalidRank1";
    public final String Argument_Range0toFF1 = "Argument_Range0toFF1";
    public final String Argument_Range0to99_1 = "Argument_Range0to99_1";
    public final String Interaction_ResKeyNotCreated1 = "Interaction_ResKeyNotCreated1";
    public final String Argument_LCIDNotSupported1 = "Argument_LCIDNotSupported1";
    public final String ProcessNotFound = "ProcessNotFound";
    public final String Array_RankMismatch = "Array_RankMismatch";
    public final String Array_TypeMismatch = "Array_TypeMismatch";
    /**
     * ShortType and SingleType pass these two keys to Utils.GetResourceString as string literals,
     * not through these fields. Changing a value here would leave those calls on the old spelling.
     * InvalidCast_FromToArg4 further down is yet another distinct key.
     */
    public final String InvalidCast_FromTo = "InvalidCast_FromTo";
    public final String InvalidCast_FromStringTo = "InvalidCast_FromStringTo";
    public final String SetLocalDateFailure = "SetLocalDateFailure";
    public final String SetLocalTimeFailure = "SetLocalTimeFailure";
    public final String Argument_UnsupportedFieldType2 = "Argument_UnsupportedFieldType2";
    public final String Argument_UnsupportedIOType1 = "Argument_UnsupportedIOType1";
    public final String UNDONE = "UNDONE";
    public final String Argument_InvalidDateValue1 = "Argument_InvalidDateValue1";
    public final String UseFilePutObject = "UseFilePutObject";
    public final String ArgumentNotNumeric1 = "ArgumentNotNumeric1";
    public final String FileIO_StringLengthExceeded = "FileIO_StringLengthExceeded";
    public final String Argument_IndexLELength2 = "Argument_IndexLELength2";
    public final String MissingMember_NoDefaultMemberFound1 = "MissingMember_NoDefaultMemberFound1";
    public final String MissingMember_MemberNotFoundOnType2 = "MissingMember_MemberNotFoundOnType2";
    public final String MissingMember_MemberSetNotFoundOnType2 = "MissingMember_MemberSetNotFoundOnType2";
    public final String MissingMember_MemberLetNotFoundOnType2 = "MissingMember_MemberLetNotFoundOnType2";
    public final String OnOffFormatStyle = "OnOffFormatStyle";
    public final String YesNoFormatStyle = "YesNoFormatStyle";
    public final String TrueFalseFormatStyle = "TrueFalseFormatStyle";
    public final String NoValidOperator_OneOperand = "NoValidOperator_OneOperand";
    public final String NoValidOperator_TwoOperands = "NoValidOperator_TwoOperands";
    public final String Argument_CollectionIndex = "Argument_CollectionIndex";
    public final String Argument_InvalidNamedArg2 = "Argument_InvalidNamedArg2";
    public final String NoMethodTakingXArguments2 = "NoMethodTakingXArguments2";
    public final String AmbiguousCall2 = "AmbiguousCall2";
    public final String AmbiguousCall_WideningConversion2 = "AmbiguousCall_WideningConversion2";
    public final String NamedArgumentAlreadyUsed1 = "NamedArgumentAlreadyUsed1";
    public final String NamedArgumentOnParamArray = "NamedArgumentOnParamArray";
    public final String LinguisticRequirements = "LinguisticRequirements";
    public final String Argument_ArrayNotInitialized = "Argument_ArrayNotInitialized";
    public final String RValueBaseForValueType = "RValueBaseForValueType";
    public final String InvalidCast_FromToArg4 = "InvalidCast_FromToArg4";
    public final String Argument_ArrayDimensionsDontMatch = "Argument_ArrayDimensionsDontMatch";
    public final String ExpressionNotProcedure = "ExpressionNotProcedure";
    public final String AmbiguousMatch_NarrowingConversion1 = "AmbiguousMatch_NarrowingConversion1";
    public final String LateboundCallToInheritedComClass = "LateboundCallToInheritedComClass";
    public final String AmbiguousCall_ExactMatch2 = "AmbiguousCall_ExactMatch2";
    public final String NoValidOperator_StringType1 = "NoValidOperator_StringType1";
    public final String NoValidOperator_NonStringType1 = "NoValidOperator_NonStringType1";
    public final String MissingMember_ReadOnlyField2 = "MissingMember_ReadOnlyField2";
    public final String Invalid_VBFixedArray = "Invalid_VBFixedArray";
    public final String Invalid_VBFixedString = "Invalid_VBFixedString";
    public final String Argument_UnsupportedArrayDimensions = "Argument_UnsupportedArrayDimensions";
    public final String Argument_InvalidFixedLengthString = "Argument_InvalidFixedLengthString";
    public final String Argument_InvalidNamedArgs = "Argument_InvalidNamedArgs";
    public final String Argument_IllegalNestedType2 = "Argument_IllegalNestedType2";

    public final String Argument_PutObjectOfValueType1 = "Argument_PutObjectOfValueType1";

    //Localization for SyncLock
    public final String SyncLockRequiresReferenceType1 = "SyncLockRequiresReferenceType1";

    //Localized strings for operations on a file that is opened for read/write
    public final String FileOpenedNoRead = "FileOpenedNoRead";

    public final String FileOpenedNoWrite = "FileOpenedNoWrite";
}
