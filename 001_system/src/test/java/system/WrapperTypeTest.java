package system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clr.System.ObjectStaticWrapper;
import clr.runtime.TypeUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import system.IO.FileNotFoundException;
import system.Reflection.Assembly;
import system.Reflection.AssemblyName;
import system.Reflection.MethodBase;
import system.Reflection.MethodInfo;
import system.Reflection.TargetInvocationException;
import system.Threading.ThreadStart;

class WrapperTypeTest {
    public static class Greeter {
        public static String Hello() {
            return "hello";
        }
    }

    /** A delegate type with no (Object, MethodInfo) constructor. */
    public static class NamedCallback extends MulticastDelegate {
        public NamedCallback(java.lang.Object target, String methodName) {
            super(target, methodName);
        }
    }

    @Test
    void stringMethodsAreFoundAndCalledThroughReflection() {
        Type string = ObjectStaticWrapper.GetType("abc");
        MethodInfo toUpper = string.GetMethod("ToUpper", new Type[0]);
        assertEquals("ABC", toUpper.Invoke("abc", new java.lang.Object[0]));
        MethodInfo concat = string.GetMethod("Concat", new Type[] { string, string });
        assertEquals("xy", concat.Invoke(null, new java.lang.Object[] { "x", "y" }));
        assertEquals("4", String.valueOf(string.GetProperty("Length").GetValue("abcd", null)));
    }

    @Test
    void theDefaultBinderBindsArgumentsByPositionWhenNoNamesAreGiven() {
        Type string = ObjectStaticWrapper.GetType("abc");
        MethodInfo toUpper = string.GetMethod("ToUpper", new Type[0]);
        MethodInfo concat = string.GetMethod("Concat", new Type[] { string, string });
        ObjectRefWrapper args = new ObjectRefWrapper(new java.lang.Object[] { "x", "y" });
        ObjectRefWrapper state = new ObjectRefWrapper((java.lang.Object) null);
        DefaultBinder binder = new DefaultBinder();
        assertEquals(concat, binder.BindToMethod(0, new MethodBase[] { toUpper, concat }, args, null, null, null, state));
        binder.ReorderArgumentArray(args, state.getValue());
        assertArrayEquals(new java.lang.Object[] { "x", "y" }, (java.lang.Object[]) args.getValue());
    }

    @Test
    void arrayMembersAreFoundThroughReflection() {
        Type array = ObjectStaticWrapper.GetType(new int[3]);
        assertEquals("System.Int32[]", array.get_FullName());
        assertEquals("5", String.valueOf(array.GetProperty("Length").GetValue(new int[5], null)));
    }

    @Test
    void arraysOfWrapperTypesGetTheirDotNetNames() {
        assertEquals("System.Int32[]", TypeUtils.getDotNetTypeName(ClrInt32[].class));
        assertEquals("System.Double[][]", TypeUtils.getDotNetTypeName(ClrDouble[][].class));
    }

    @Test
    void anArrayOfPointerSizedIntegersGetsTheJavaNameOfItsElementClass() {
        assertEquals("[Lsystem.IntPtr;", TypeUtils.getJavaClassName("System.IntPtr[]"));
    }

    @Test
    void aTypeLoadErrorNamesTheTypeAndAssembly() {
        assertEquals("Error loading the type A from the assembly B",
            new TypeLoadException("A", "B", null, 0).get_Message());
    }

    @Test
    void anAssemblyIsLoadedFromItsCodeBaseOrElseByItsName(@TempDir java.nio.file.Path dir) throws java.io.IOException {
        java.io.File jar = java.nio.file.Files.createFile(dir.resolve("Lib.jar")).toFile();
        assertEquals(jar.getPath(), Assembly.Load(AssemblyName.GetAssemblyName(jar.getPath())).get_Location());
        AssemblyName byName = new AssemblyName();
        byName.set_Name("NoSuchLib");
        assertThrows(FileNotFoundException.class, () -> Assembly.Load(byName));
    }

    @Test
    void aDelegateOnAStaticMethodOfATypeCallsIt() {
        Delegate d = Delegate.CreateDelegate(ObjectStaticWrapper.GetType(NamedCallback.class),
            ObjectStaticWrapper.GetType(Greeter.class), "Hello");
        assertEquals("hello", d.DynamicInvoke(null));
    }

    @Test
    void creatingADelegateWhoseConstructorThrowsFails() {
        assertThrows(TargetInvocationException.class, () -> Delegate.CreateDelegate(
            ObjectStaticWrapper.GetType(ThreadStart.class), ObjectStaticWrapper.GetType(Greeter.class), "Missing"));
    }
}
