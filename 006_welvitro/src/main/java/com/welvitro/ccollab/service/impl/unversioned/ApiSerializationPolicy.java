package com.welvitro.ccollab.service.impl.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.server.rpc.SerializationPolicy;

import java.io.Serializable;

/**
 * The types the web client's API may send and receive, where no policy file of a compiled client
 * names them: the API's own IsSerializable and Serializable types (com.welvitro), those of the JRE,
 * those of GWT's RPC itself (the XSRF token and the RPC failures) and GWT's safe HTML, with their
 * arrays and the primitives.
 */
public class ApiSerializationPolicy extends SerializationPolicy {

    /**
     * Each prefix ends with a dot, so a package that merely begins with the same letters does not
     * match.
     */
    private static final String[] ADMITTED_PACKAGES = { "com.welvitro.", "java.", "com.google.gwt.user.client.rpc.",
            "com.google.gwt.safehtml.shared." };

    static boolean isAdmitted(Class<?> type) {
        // Arrays are judged by their component type, recursively, so int[][] passes and an array
        // of a type from another package does not.
        if (type.isArray()) {
            return isAdmitted(type.getComponentType());
        }
        if (type.isPrimitive()) {
            return true;
        }
        // A type must carry one of the two serialization markers before its package counts;
        // primitives skip both checks.
        if (!IsSerializable.class.isAssignableFrom(type) && !Serializable.class.isAssignableFrom(type)) {
            return false;
        }
        for (String prefix : ADMITTED_PACKAGES) {
            if (type.getName().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldDeserializeFields(Class<?> type) {
        // A null type has no fields to serialize or deserialize.
        return type != null && isAdmitted(type);
    }

    @Override
    public boolean shouldSerializeFields(Class<?> type) {
        return type != null && isAdmitted(type);
    }

    @Override
    public void validateDeserialize(Class<?> type) throws SerializationException {
        if (!isAdmitted(type)) {
            throw new SerializationException("Type '" + type.getName() + "' may not be received by this API");
        }
    }

    @Override
    public void validateSerialize(Class<?> type) throws SerializationException {
        if (!isAdmitted(type)) {
            throw new SerializationException("Type '" + type.getName() + "' may not be sent by this API");
        }
    }
}
