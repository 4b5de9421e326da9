/*
 * Static helpers that show Swing dialogs (MsgBox, InputBox), call a method by name through
 * reflection, start a process, and compute values (Choose, IIf, Switch, Partition). MsgBox gets
 * its button labels from MsgBoxStyle.OPTIONS_MAP and turns the clicked label back into a
 * MsgBoxResult code, so label text and MsgBoxResult names must agree. CallByName uses the
 * primitive/wrapper conversions, and these use the class$ helper and the class$java$lang$ fields
 * as a lazily filled cache of wrapper classes. The settings, Environ, Command, AppActivate,
 * CreateObject and GetObject members and the string Shell overload throw NotImplementedException.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.BooleanType;
import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.Utils;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.awt.Toolkit;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.swing.JOptionPane;

import system.ArgumentException;
import system.Enum;
import system.IO.FileNotFoundException;
import system.NotImplementedException;

public class Interaction
{

    /**
     * Both constructors do nothing and ignore their argument; every working member is static.
     */
    public Interaction(ITypeable iTypeable)
    {
    }

    public Interaction()
    {
    }

    /**
     * Index is one-based: 1 returns Choice[0]. An index below 1 or past the last element returns
     * null rather than throwing.
     */
    public static Object Choose(double Index, Object Choice[])
    {
        int _index = (int)system.Math.Round(Conversion.Fix(Index) - 1.0D);
        if(_index < 0 || _index > ArrayStaticWrapper.GetUpperBound(Choice, 0))
            return null;
        else
            return ArrayStaticWrapper.GetValue(Choice, _index);
    }

    public static void Beep()
    {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Both parts were already evaluated by the caller; this only picks one of them.
     */
    public static Object IIf(boolean Expression, Object TruePart, Object FalsePart)
    {
        if(Expression)
            return TruePart;
        else
            return FalsePart;
    }

    /**
     * Passes the CallType's int code to the int overload, which maps 2 to a get_ prefix and 4 or 8
     * to a set_ prefix.
     */
    public static Object CallByName(Object o, String procName, CallType type, Object args[])
    {
        return CallByName(o, procName, type.getValue(), args);
    }

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError. In this class it
     * is only called to fill the class$java$lang$ cache fields.
     */
    static Class class$(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException exp)
        {
            throw new NoClassDefFoundError(exp.getMessage());
        }
    }

    /**
     * Maps a primitive Class such as int to its wrapper Integer and returns any other class
     * unchanged. Each wrapper Class is loaded once and then read from its static field.
     */
    private static Class primitiveToWrapperType(Class type)
    {
        if(type == Boolean.TYPE)
            type = class$java$lang$Boolean == null ? class$java$lang$Boolean = class$("java.lang.Boolean") : class$java$lang$Boolean;
        else
        if(type == Integer.TYPE)
            type = class$java$lang$Integer == null ? class$java$lang$Integer = class$("java.lang.Integer") : class$java$lang$Integer;
        else
        if(type == Long.TYPE)
            type = class$java$lang$Long == null ? class$java$lang$Long = class$("java.lang.Long") : class$java$lang$Long;
        else
        if(type == Byte.TYPE)
            type = class$java$lang$Byte == null ? class$java$lang$Byte = class$("java.lang.Byte") : class$java$lang$Byte;
        else
        if(type == Short.TYPE)
            type = class$java$lang$Short == null ? class$java$lang$Short = class$("java.lang.Short") : class$java$lang$Short;
        else
        if(type == Double.TYPE)
            type = class$java$lang$Double == null ? class$java$lang$Double = class$("java.lang.Double") : class$java$lang$Double;
        else
        if(type == Float.TYPE)
            type = class$java$lang$Float == null ? class$java$lang$Float = class$("java.lang.Float") : class$java$lang$Float;
        else
        if(type == Character.TYPE)
            type = class$java$lang$Character == null ? class$java$lang$Character = class$("java.lang.Character") : class$java$lang$Character;
        return type;
    }

    /**
     * Maps a wrapper back to its primitive, so Integer becomes int, and passes other classes
     * through. CallByName relies on this: an Integer argument looks up m(int), not m(Integer).
     */
    private static Class wrapperTypeToPrimitive(Class type)
    {
        if(type == (class$java$lang$Boolean == null ? class$java$lang$Boolean = class$("java.lang.Boolean") : class$java$lang$Boolean))
            type = Boolean.TYPE;
        else
        if(type == (class$java$lang$Integer == null ? class$java$lang$Integer = class$("java.lang.Integer") : class$java$lang$Integer))
            type = Integer.TYPE;
        else
        if(type == (class$java$lang$Long == null ? class$java$lang$Long = class$("java.lang.Long") : class$java$lang$Long))
            type = Long.TYPE;
        else
        if(type == (class$java$lang$Byte == null ? class$java$lang$Byte = class$("java.lang.Byte") : class$java$lang$Byte))
            type = Byte.TYPE;
        else
        if(type == (class$java$lang$Short == null ? class$java$lang$Short = class$("java.lang.Short") : class$java$lang$Short))
            type = Short.TYPE;
        else
        if(type == (class$java$lang$Double == null ? class$java$lang$Double = class$("java.lang.Double") : class$java$lang$Double))
            type = Double.TYPE;
        else
        if(type == (class$java$lang$Float == null ? class$java$lang$Float = class$("java.lang.Float") : class$java$lang$Float))
            type = Float.TYPE;
        else
        if(type == (class$java$lang$Character == null ? class$java$lang$Character = class$("java.lang.Character") : class$java$lang$Character))
            type = Character.TYPE;
        return type;
    }

    /**
     * Finds a public method by exact parameter types on the runtime class of o and invokes it with
     * args.
     */
    public static Object CallByName(Object o, String procName, int type, Object args[])
    {
        Object ret = null;
        Class argsClass[] = null;
        Method methodToRun = null;
        // With null or empty args, argsClass stays null. getMethod treats that as a lookup with no
        // parameters.
        if(args != null && args.length != 0)
        {
            Class tmpClass = null;
            argsClass = new Class[args.length];
            for(int i = 0; i < args.length; i++)
            {
                // The runtime class of each argument decides the lookup. A String argument
                // therefore matches only a String parameter and never an Object one.
                tmpClass = args[i].getClass();
                argsClass[i] = wrapperTypeToPrimitive(tmpClass);
            }

        }
        Class clazz = o.getClass();
        // Property get/set calls are mapped to the generated get_/set_ accessor methods
        if(2 == type)
            procName = (new StringBuffer()).append("get_").append(procName).toString();
        else
        if(4 == type || 8 == type)
            procName = (new StringBuffer()).append("set_").append(procName).toString();
        // Any failure is rethrown as a bare ArgumentException without its cause. This covers a
        // missing method, access problems and an exception thrown by the invoked method.
        try
        {
            methodToRun = clazz.getMethod(procName, argsClass);
            ret = methodToRun.invoke(o, args);
        }
        catch(Exception exp)
        {
            throw new ArgumentException();
        }
        return ret;
    }

    /**
     * Swing returns null on cancel or close, and this becomes an empty string. Callers therefore
     * can't tell a cancel from an empty entry.
     */
    public static String InputBox(String prompt, String title, String defaultResponse, int xPos, int yPos)
    {
        String res = (String)JOptionPane.showInputDialog(null, prompt, title, JOptionPane.QUESTION_MESSAGE, null, null, defaultResponse);
        if(res == null)
            res = "";
        return res;
    }

    public static int MsgBox(Object prompt, int buttons, String title)
    {
        int res;
        int optionType;
        String options[];
        byte defaultButton;
        // Button sets are tested from 5 down to 1 because the higher codes contain the lower bits.
        // RetryCancel (5) also holds bit 4, so testing 4 first would show Yes/No. For example, 36
        // (YesNo plus Question) gives 36&5 = 4, fails the first test and matches the second.
        if((buttons & 5) == 5)
        {
            optionType = 0;
            options = (String[])MsgBoxStyle.OPTIONS_MAP.get(new Integer(5));
        } else
        if((buttons & 4) == 4)
        {
            optionType = 0;
            options = (String[])MsgBoxStyle.OPTIONS_MAP.get(new Integer(4));
        } else
        if((buttons & 3) == 3)
        {
            optionType = 1;
            options = (String[])MsgBoxStyle.OPTIONS_MAP.get(new Integer(3));
        } else
        if((buttons & 2) == 2)
        {
            optionType = 1;
            options = (String[])MsgBoxStyle.OPTIONS_MAP.get(new Integer(2));
        } else
        if((buttons & 1) == 1)
        {
            optionType = 2;
            options = (String[])MsgBoxStyle.OPTIONS_MAP.get(new Integer(1));
        } else
        {
            optionType = 0;
            options = new String[0];
        }
        // Icon bits become JOptionPane message types: 1 information, 2 warning, 3 question, 0
        // error and -1 plain. Exclamation (48) is tested before 32 and 16 because 48&0x20 is 32,
        // which would otherwise read as Question.
        int messageType;
        if((buttons & 0x40) == 64)
            messageType = 1;
        else
        if((buttons & 0x30) == 48)
            messageType = 2;
        else
        if((buttons & 0x20) == 32)
            messageType = 3;
        else
        if((buttons & 0x10) == 16)
            messageType = 0;
        else
            messageType = -1;
        if((buttons & 0x200) == 512)
        {
            int thirdButton = 2;
        }
        // DefaultButton2 (256) makes the second label the initial selection; without it the first
        // label is used.
        if((buttons & 0x100) == 256)
            defaultButton = 1;
        else
            defaultButton = 0;
        // With no labels (button code 0) a plain message dialog is shown. It returns 1, the OK
        // code, however the dialog is closed.
        if(options.length == 0)
        {
            JOptionPane.showMessageDialog(null, prompt, title, messageType);
            return 1;
        }
        // The dialog gives the zero-based index of the clicked label, or -1 if it is closed, which
        // is returned as is. A clicked label is returned as the MsgBoxResult code of its name; for
        // example, No in a YesNo box gives 7.
        res = JOptionPane.showOptionDialog(null, prompt, title, optionType, messageType, null, options, options[defaultButton]);
        if(res < 0)
            return res;
        // The label is parsed ignoring case, so "Ok" resolves to OK (1).
        return ((MsgBoxResult)Enum.Parse(ObjectStaticWrapper.GetType(MsgBoxResult.class), options[res], true)).getValue();
    }

    /**
     * Returns the Interval-wide range holding Number as "start:end". Each side is right-aligned to
     * a common width, and the side outside Start..Stop is left blank.
     */
    public static String Partition(long Number, long Start, long Stop, long Interval)
    {
        String result = "";
        String stopStr = "";
        String startStr = "";
        long startNumber = 0L;
        boolean isBelowRange = false;
        boolean isAboveRange = false;
        String unusedStr = "";
        long spacesCount = 0L;
        long endNumber = 0L;
        // Start must be non-negative, Stop must be greater than Start and Interval must be at
        // least 1. Otherwise an IllegalArgumentException is thrown with a resource message naming
        // the argument.
        if(Start < 0L)
            throw new IllegalArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Start"));
        if(Stop <= Start)
            throw new IllegalArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Stop"));
        if(Interval < 1L)
            throw new IllegalArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Interval"));
        // Below the range the end is Start-1 and the start side stays blank. Above it the start is
        // Stop+1 and the end side stays blank.
        if(Number < Start)
        {
            endNumber = Start - 1L;
            isBelowRange = true;
        } else
        if(Number > Stop)
        {
            startNumber = Stop + 1L;
            isAboveRange = true;
        } else
        if(Interval == 1L)
        {
            startNumber = Number;
            endNumber = Number;
        } else
        {
            // Integer division snaps to the lower edge of the interval. For Number 14, Start 1 and
            // Interval 6, (13/6)*6+1 = 13 and the end is 18. A short last interval is clipped to
            // Stop.
            startNumber = (Number - Start) / Interval * Interval + Start;
            endNumber = startNumber + Interval - 1L;
            if(endNumber > Stop)
                endNumber = Stop;
            if(startNumber < Start)
                startNumber = Start;
        }
        // The width comes from Stop+1 and Start-1, the widest values that can be printed. Start 1
        // and Stop 100 give "101" and "0", so the width is 3.
        stopStr = StringType.FromLong(Stop + 1L);
        startStr = StringType.FromLong(Start - 1L);
        if(Strings.Len(stopStr) > Strings.Len(startStr))
            spacesCount = Strings.Len(stopStr);
        else
            spacesCount = Strings.Len(startStr);
        if(isBelowRange)
        {
            stopStr = StringType.FromLong(endNumber);
            if(spacesCount < Strings.Len(stopStr))
                spacesCount = Strings.Len(stopStr);
        }
        if(isBelowRange)
            result = InsertSpaces(result, spacesCount);
        else
            result = InsertNumber(result, startNumber, spacesCount);
        // With Start 1 and Stop 100, Number 0 yields "   :  0" and Number 150 yields "101:   ".
        result = (new StringBuffer()).append(result).append(":").toString();
        if(isAboveRange)
            result = InsertSpaces(result, spacesCount);
        else
            result = InsertNumber(result, endNumber, spacesCount);
        return result;
    }

    /**
     * Left-pads Num with blanks to Spaces characters. A number already that wide gets no padding,
     * because InsertSpaces adds nothing for zero or a negative count.
     */
    private static String InsertNumber(String Buffer, long Num, long Spaces)
    {
        String tmp = StringType.FromLong(Num);
        Buffer = InsertSpaces(Buffer, Spaces - Strings.Len(tmp));
        Buffer = (new StringBuffer()).append(Buffer).append(tmp).toString();
        return Buffer;
    }

    private static String InsertSpaces(String Buffer, long Spaces)
    {
        for(; Spaces > 0L; Spaces--)
            Buffer = (new StringBuffer()).append(Buffer).append(" ").toString();

        return Buffer;
    }

    /**
     * Starts the command. When wait is set, timeout -1 blocks until the process exits. A timeout
     * of zero or more sleeps that many milliseconds without checking the process, and other
     * negative values return at once.
     */
    public static void Shell(String cmdArray[], short appWindowStyle, boolean wait, int timeout)
    {
        try
        {
            Process p = Runtime.getRuntime().exec(cmdArray);
            if(wait)
                if(timeout == -1)
                    p.waitFor();
                else
                if(timeout >= 0)
                    Thread.sleep(timeout);
        }
        catch(IOException exp)
        {
            throw new FileNotFoundException(exp.getMessage());
        }
        catch(InterruptedException exp) { }
    }

    /**
     * Reads paramArray as condition/value pairs and returns the value after the first condition
     * that converts to true. It returns null if no condition does or the array is null. For
     * example, {false, "a", true, "b"} returns "b". An odd length is rejected before any condition
     * is read.
     */
    public static Object Switch(Object paramArray[])
    {
        if(paramArray == null)
            return null;
        int counter = paramArray.length;
        int index = 0;
        if(counter % 2 != 0)
            throw new IllegalArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "paramArray"));
        while(counter > 0)
        {
            if(BooleanType.FromObject(paramArray[index]))
                return paramArray[index + 1];
            index += 2;
            counter -= 2;
        }
        return null;
    }

    /**
     * Prints Partition(4, 1, 100, 6). The start is (3/6)*6+1 = 1, the end is 6 and the width is 3
     * from "101", so it prints "  1:  6".
     */
    public static void main(String args[])
    {
        String s = Partition(4L, 1L, 100L, 6L);
        System.out.println(s);
    }

    /**
     * Cache of wrapper classes shared by primitiveToWrapperType and wrapperTypeToPrimitive. Each
     * field stays null until first use.
     */
    static Class class$java$lang$Boolean;
    static Class class$java$lang$Integer;
    static Class class$java$lang$Long;
    static Class class$java$lang$Byte;
    static Class class$java$lang$Short;
    static Class class$java$lang$Double;
    static Class class$java$lang$Float;
    static Class class$java$lang$Character;

    /**
     * This overload and every following member except the MsgBox overload throw
     * NotImplementedException.
     */
    public static int Shell(String Pathname, short Style, boolean Wait, int Timeout)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Shell in class Interaction is not supported");
    }

    public static void AppActivate(int ProcessId)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method AppActivate in class Interaction is not supported");
    }

    public static void AppActivate(String Title)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method AppActivate in class Interaction is not supported");
    }

    public static String[][] GetAllSettings(String AppName, String Section)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method GetAllSettings in class Interaction is not supported");
    }

    public static String Command()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Command in class Interaction is not supported");
    }

    public static String Environ(int Expression)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Environ in class Interaction is not supported");
    }

    public static String Environ(String Expression)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Environ in class Interaction is not supported");
    }

    /**
     * Title must not be null, because its toString() supplies the dialog title.
     */
    public static int MsgBox(Object Prompt, int Buttons, Object Title)
    {
        return MsgBox(Prompt, Buttons, Title.toString());
    }

    public static void DeleteSetting(String AppName, String Section, String Key)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method DeleteSetting in class Interaction is not supported");
    }

    public static String GetSetting(String AppName, String Section, String Key, String Default)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method GetSetting in class Interaction is not supported");
    }

    public static void SaveSetting(String AppName, String Section, String Key, String Setting)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method SaveSetting in class Interaction is not supported");
    }

    public static Object CreateObject(String ProgId, String ServerName)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateObject in class Interaction is not supported");
    }

    public static Object GetObject(String PathName, String Class)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method GetObject in class Interaction is not supported");
    }
}
