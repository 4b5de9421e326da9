/*
 * Runtime support for Visual Basic loop statements and the SyncLock value check. Typed loop bounds
 * are tested by ForNextCheckR4, ForNextCheckR8 and ForNextCheckDec. Late-bound loops start with
 * ForLoopInitObj, which validates Start, Limit and Step, converts them to one common type, stores
 * them in an ObjectFor and hands that object back through LoopForResult. Each later
 * ForNextCheckObj call must receive that same object; it adds the step to the counter, writes the
 * new counter through CounterResult and reports whether to run again. For Each loops get an
 * enumerator from ForEachInArr or ForEachInObj, then call ForEachNextObj once per element.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.System.ArrayStaticWrapper;
import clr.System.Collections.IEnumerableStaticWrapper;
import clr.System.IComparableStaticWrapper;
import clr.System.IConvertibleStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ClrInt32;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.Decimal;
import system.IComparable;
import system.IConvertible;
import system.NullReferenceException;
import system.ObjectRefWrapper;
import system.Type;

public final class FlowControl
{
    public FlowControl( ITypeable ref )  { }

    public FlowControl()  { }

    /**
     * Loop state shared by ForLoopInitObj and ForNextCheckObj. Counter, Limit and StepValue are
     * held in one common type, and PositiveStep fixes the comparison direction once at
     * initialisation. EnumType, when set, is the enum the counter is boxed back into before it
     * reaches the caller.
     */
    private static final class ObjectFor
    {
        public  Object  Counter;
        public  Object  Limit;
        public  Object  StepValue;
        public  boolean PositiveStep;
        public  Type    EnumType;
    }

    /**
     * True while the loop should run: with a step above zero, while count <= limit; otherwise
     * while count >= limit, so the limit itself is reached in both directions. A zero step counts
     * as negative here.
     */
    public static boolean ForNextCheckR4( float count, float limit, float StepValue )
    {
        boolean positiveStep = StepValue > 0;
        boolean isCountSmallThenLimit = count <= limit;
        return positiveStep ? isCountSmallThenLimit : count >= limit;
    }

    /**
     * Same rule as ForNextCheckR4 at double precision. When count or limit is NaN both comparisons
     * are false, so the loop stops. Example: count 1.0, limit 3.0 and step -1 give 1.0 >= 3.0,
     * which is false.
     */
    public static boolean ForNextCheckR8( double count, double limit, double StepValue )
    {
        boolean positiveStep = StepValue > 0;
        boolean isCountSmallThenLimit = count <= limit;
        return positiveStep ? isCountSmallThenLimit : count >= limit;
    }

    public static boolean ForNextCheckDec( Decimal count, Decimal limit, Decimal StepValue )
    {
        // Direction comes from CompareTo against Decimal.Zero, so a zero step takes the count >=
        // limit branch, as in the float versions.
        boolean positiveStep = StepValue.CompareTo(Decimal.Zero) > 0;
        boolean isCountSmallThenLimit = count.CompareTo(limit) <= 0;
        return positiveStep ? isCountSmallThenLimit : count.CompareTo(limit) >= 0;
    }

    /**
     * Returns true when the first iteration should run. The ObjectFor state goes out through
     * LoopForResult and the starting counter through CounterResult.
     */
    public static boolean ForLoopInitObj( Object Counter, Object Start, Object Limit, Object StepValue, ObjectRefWrapper LoopForResult, ObjectRefWrapper CounterResult ) throws IllegalArgumentException
    {
        ObjectFor objectFor;
        Type      startType, limitType, stepType;
        int       commonTypeCode;
        int       startTypeCode, limitTypeCode, stepTypeCode;
        Type      enumType;
        boolean   isStartTypeValidEnum, isLimitTypeValidEnum, isStepTypeValidEnum, isStartAndStepTypeEqual, isStartAndLimitTypeEqual, isStepAndLimitTypeEqual;
        Object    zero;
        IComparable iComparable;

        CounterResult.getValue();

        // Null bounds are rejected before any type inspection, and each message names the
        // offending argument.
        if (Start==null)
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidNullValue1", "Start"));
        if (Limit==null)
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidNullValue1", "Limit"));
        if (StepValue==null)
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidNullValue1", "Step"));

        startType  = ObjectStaticWrapper.GetType( Start );
        limitType  = ObjectStaticWrapper.GetType( Limit );
        stepType   = ObjectStaticWrapper.GetType( StepValue );

        commonTypeCode = ObjectType.GetWidestType( Start, Limit, false);
        commonTypeCode = ObjectType.GetWidestType( StepValue, commonTypeCode );
        // String (18) is counted as Double (14)
        if (commonTypeCode==18)
            commonTypeCode = 14;
        // Object (1): no common numeric type
        if (commonTypeCode==1)
            throw new ArgumentException(Utils.GetResourceString("ForLoop_CommonType3", Utils.VBFriendlyName(startType), Utils.VBFriendlyName(limitType), Utils.VBFriendlyName(StepValue)));

        objectFor = new ObjectFor();

        startTypeCode = Type.GetTypeCode(startType);
        limitTypeCode = Type.GetTypeCode(limitType);
        stepTypeCode  = Type.GetTypeCode(stepType);

        enumType = null;

        // An operand can supply the enum type only when its own type code already equals the
        // common type and its type is an enum, so an enum that had to be widened loses its enum
        // identity.
        isStartTypeValidEnum = (startTypeCode==commonTypeCode) && startType.get_IsEnum();
        isLimitTypeValidEnum = (limitTypeCode==commonTypeCode) && limitType.get_IsEnum();
        isStepTypeValidEnum  = (stepTypeCode ==commonTypeCode) && stepType .get_IsEnum();

        isStartAndStepTypeEqual  = (startType == stepType );
        isStartAndLimitTypeEqual = (startType == limitType);
        isStepAndLimitTypeEqual  = (stepType  == limitType);

        // Start wins when it is a valid enum together with Step or Limit of the same type, or when
        // it is the only valid enum; Limit or Step wins only when it alone is valid. Example:
        // Start of an Int32-based enum with Int32 Limit 10 and Step 1 gives that enum. If Limit
        // and Step are valid enums but Start is not, no branch matches and the counter stays
        // numeric.
        if (isStartTypeValidEnum && isLimitTypeValidEnum && isStepTypeValidEnum && isStartAndStepTypeEqual && isStartAndLimitTypeEqual)
            enumType = startType;
        else if (isStartTypeValidEnum && isStepTypeValidEnum && isStartAndStepTypeEqual)
            enumType = startType;
        else if (isStartTypeValidEnum && isStepTypeValidEnum && isStartAndStepTypeEqual)
            enumType = startType;
        else if (isStartTypeValidEnum && isLimitTypeValidEnum && isStartAndLimitTypeEqual)
            enumType = startType;
        else if (isStartTypeValidEnum && !isLimitTypeValidEnum && !isStepTypeValidEnum)
            enumType = startType;
        else if (!isStartTypeValidEnum && isLimitTypeValidEnum && !isStepTypeValidEnum)
            enumType = limitType;
        else if (!isStartTypeValidEnum && !isLimitTypeValidEnum && isStepTypeValidEnum)
            enumType = stepType;

        objectFor.EnumType = enumType;
        objectFor.Counter  = convertType(Start,     commonTypeCode, "Start");
        objectFor.Limit    = convertType(Limit,     commonTypeCode, "Limit");
        objectFor.StepValue= convertType(StepValue, commonTypeCode, "Step" );

        // Zero is built in the common type so that CompareTo sees matching operands. A zero step
        // yields PositiveStep true here, unlike the typed checks.
        zero = ObjectType.CTypeHelper( new ClrInt32( 0 ), commonTypeCode );
        iComparable = IComparableStaticWrapper.GetIComparableWrapper( objectFor.StepValue );
        objectFor.PositiveStep = iComparable.CompareTo( zero ) >= 0;

        LoopForResult.setValue(objectFor);

        // The caller's variable receives the counter as an enum value, while the stored Counter
        // stays numeric for arithmetic.
        if (objectFor.EnumType != null)
            CounterResult.setValue( system.Enum.ToObject(objectFor.EnumType, objectFor.Counter) );
        else
            CounterResult.setValue( objectFor.Counter );

        return CheckContinueLoop(objectFor);
    }

    /**
     * Converts one bound to the given type code. Any conversion failure is replaced by an
     * ArgumentException that names the bound and both types, and the original exception is
     * dropped.
     */
    private static Object convertType(Object original, int typeCode, String fieldName)
    {
        try
        {
            return ObjectType.CTypeHelper(original,typeCode);
        }
        catch(Exception e)
        {
        }
        throw new ArgumentException(Utils.GetResourceString("ForLoop_ConvertToType3", fieldName, Utils.VBFriendlyName((ObjectStaticWrapper.GetType(original))), Utils.VBFriendlyName(ObjectType.TypeFromTypeCode(typeCode))));
    }

    /**
     * Advances one iteration. LoopObj must be the ObjectFor produced by ForLoopInitObj, or the
     * cast throws. Counter is the caller's current variable value, so changes the loop body made
     * to it are honoured.
     */
    public static boolean ForNextCheckObj( Object Counter, Object LoopObj, ObjectRefWrapper CounterResult ) throws Throwable
    {
        IConvertible iConvertible_counter, iConvertible_step, iConvertible_objectCounter;
        int          counterTypeCode, stepTypeCode, generalTypeCode, objectCounterTypeCode;

        if (LoopObj==null)
            throw ExceptionUtils.VbMakeException(92);

        if (Counter==null)
            throw new NullReferenceException(Utils.GetResourceString("Argument_InvalidNullValue1", "Counter"));

        final ObjectFor objectFor = (ObjectFor) LoopObj;

        iConvertible_counter = IConvertibleStaticWrapper.GetIConvertibleWrapper( Counter          );
        iConvertible_step    = IConvertibleStaticWrapper.GetIConvertibleWrapper( objectFor.StepValue );

        counterTypeCode = iConvertible_counter.GetTypeCode();
        stepTypeCode    = iConvertible_step   .GetTypeCode();

        // Fast path when counter and step already share a non-string type. Otherwise both are
        // widened together and the stored Limit and StepValue are rewritten, so later iterations
        // start from the widened types.
        if (counterTypeCode == stepTypeCode && counterTypeCode != 18)
        {
            generalTypeCode = counterTypeCode;
        }
        else
        {
            generalTypeCode = ObjectType.GetWidestType(counterTypeCode,stepTypeCode);
            // String (18) is counted as Double (14)
            if (generalTypeCode==18)
                generalTypeCode = 14;

            Counter = convertType(Counter, generalTypeCode, "Start");

            objectFor.Limit     = convertType(objectFor.Limit    , generalTypeCode, "Limit");
            objectFor.StepValue = convertType(objectFor.StepValue, generalTypeCode, "Step" );
        }

        // The sum replaces the stored counter. Its type code is read back because it is compared
        // with the general type before the limit check.
        objectFor.Counter = ObjectType.AddObj(Counter, objectFor.StepValue );

        iConvertible_objectCounter = IConvertibleStaticWrapper.GetIConvertibleWrapper( objectFor.Counter );

        objectCounterTypeCode = iConvertible_objectCounter.GetTypeCode();

        if (objectFor.EnumType != null)
            CounterResult.setValue( system.Enum.ToObject( objectFor.EnumType, objectFor.Counter ) );
        else
            CounterResult.setValue( objectFor.Counter );

            if (objectCounterTypeCode==generalTypeCode)
            {
                return CheckContinueLoop(objectFor);
            }

        // Limit and step are converted to the sum's type and stored, so the next call sees
        // counter, step and limit in one type.
        objectFor.Limit     = ObjectType.CTypeHelper( objectFor.Limit,     objectCounterTypeCode );
        objectFor.StepValue = ObjectType.CTypeHelper( objectFor.StepValue, objectCounterTypeCode );

            return false;
    }

    public static IEnumerator ForEachInArr( Object ary ) throws Throwable
    {
        final IEnumerator iEnumerator = ArrayStaticWrapper.GetEnumerator( ary );
        if (iEnumerator != null)
        {
            return iEnumerator;
        }
        throw ExceptionUtils.VbMakeException(92);
    }

    /**
     * Null raises error 91. Otherwise the object must be usable as an enumerable that returns a
     * non-null enumerator; any other case goes to ThrowException1 with error 100 and the runtime
     * type name.
     */
    public static IEnumerator ForEachInObj( Object obj ) throws Throwable
    {
        if (obj==null)
        {
            throw ExceptionUtils.VbMakeException(91);
        }

        final IEnumerable iEnumerable = IEnumerableStaticWrapper.GetIEnumerableWrapper( obj );
        if ( iEnumerable != null )
        {
            final IEnumerator iEnumerator = iEnumerable.GetEnumerator();
            if ( iEnumerator != null )
            {
                return iEnumerator;
            }
        }

        ExceptionUtils.ThrowException1( 100, ObjectStaticWrapper.GetType(obj).toString() );

        return null;
    }

    /**
     * Moves to the next element and stores it in obj. At the end obj is set to null and false is
     * returned, so the loop variable does not keep the last element.
     */
    public static boolean ForEachNextObj( ObjectRefWrapper obj, IEnumerator enumerator )
    {
        if ( enumerator.MoveNext() )
        {
            obj.setValue( enumerator.get_Current() );
            return true;
        }

        obj.setValue( null );
        return false;
    }

    /**
     * Compares the counter with the limit in the direction fixed at initialisation. Example:
     * counter 11, limit 10 and a positive step give CompareTo > 0, so the loop ends; with a
     * negative step the same values continue.
     */
    private static boolean CheckContinueLoop( ObjectFor LoopFor )
    {
        final IComparable   iComparable;
        int            i;
        boolean        isCountSmallThenLimit;

        // A counter without IComparable cannot be ordered against the limit, so an
        // ArgumentException names its type.
        iComparable = IComparableStaticWrapper.GetIComparableWrapper( LoopFor.Counter );
        if ( iComparable == null )
        {
            throw new ArgumentException(Utils.GetResourceString("Argument_IComparable2", "loop control variable", Utils.VBFriendlyName(LoopFor.Counter)));
        }

        i = iComparable.CompareTo( LoopFor.Limit );

        isCountSmallThenLimit = i <= 0;
        return LoopFor.PositiveStep ? isCountSmallThenLimit : i >= 0;
    }

    /**
     * Throws when a non-null argument's runtime type is a value type; null passes without error.
     */
    public static void CheckForSyncLockOnValueType( Object obj )
    {
        if ( obj != null && ObjectStaticWrapper.GetType(obj).get_IsValueType() )
        {
            throw new ArgumentException(Utils.GetResourceString("SyncLockRequiresReferenceType1", Utils.VBFriendlyName(obj)));
        }
    }
}
