package system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clr.compiler.ITypeable;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import system.Runtime.Serialization.FormatterConverter;
import system.Runtime.Serialization.SerializationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

class AttributeUsageAttributeTest {
    @Test
    void usagesWithOneOrSeveralTargetsSurviveSerialization() throws java.lang.Exception {
        int[] targets = { AttributeTargets.Method, AttributeTargets.Class | AttributeTargets.Method, AttributeTargets.All };
        for (int i = 0; i < targets.length; i++) {
            AttributeUsageAttribute usage = new AttributeUsageAttribute(targets[i]);
            usage.set_AllowMultiple(true);
            SerializationInfo info = emptyInfo();
            usage.GetObjectData(info, new StreamingContext());
            AttributeUsageAttribute copy = new AttributeUsageAttribute(info, new StreamingContext());
            assertEquals(targets[i], copy.get_ValidOn());
            assertEquals(true, copy.get_AllowMultiple());
        }
    }

    @Test
    void infoThatCannotBuildItsObjectFailsToResolve() throws java.lang.Exception {
        // Object has no (info, context) constructor; the usage's constructor finds no entries.
        String[] typeNames = { "System.Object", "System.AttributeUsageAttribute" };
        for (int i = 0; i < typeNames.length; i++) {
            SerializationInfo info = emptyInfo();
            info.set_FullTypeName(typeNames[i]);
            assertThrows(SerializationException.class, info::readResolve);
        }
    }

    /** An empty info; the constructor taking a Type also looks up that type's assembly. */
    private static SerializationInfo emptyInfo() throws java.lang.Exception {
        SerializationInfo info = new SerializationInfo((ITypeable) null);
        Field map = SerializationInfo.class.getDeclaredField("_map");
        map.setAccessible(true);
        map.set(info, new HashMap());
        Field converter = SerializationInfo.class.getDeclaredField("_converter");
        converter.setAccessible(true);
        converter.set(info, new FormatterConverter());
        return info;
    }
}
