/*
 * Reflection helpers for ValidateBean configs whose setters carry the AuthToken or Password
 * annotation. For each annotated setter, the matching getter is found by swapping the
 * three-character prefix for "get". restoreMaskedFields puts stored secrets back into fields that
 * still contain the "***" mask. findAuthTokensUpdated lists the AuthToken fields whose value
 * differs from the previous config. Only methods declared directly on the bean's own class are
 * examined.
 */
package com.welvitro.ccollab.datamodel.remotesystem.utils;

import com.welvitro.beans.ValidateBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemovePasswordMaskUtil {

    /**
     * Any secret value containing this substring is taken to be a masked copy and not a new value.
     */
    public static final String HIDDEN_TOKEN_MASK = "***";

    private static final Log log = LogFactory.getLog(RemovePasswordMaskUtil.class);

    /**
     * Returns configWithMaskedFields, changed in place, or returns it untouched when there is no
     * stored config or when the two objects are of different classes. Example: if setApiToken is
     * annotated and getApiToken returns "ab***yz" on the incoming bean, the setter receives
     * configFromDb's getApiToken value. getDeclaredMethod throws when a getter is missing; the
     * loop then stops and logs, and fields after that point keep their masked values.
     */
    public static <T extends ValidateBean> T restoreMaskedFields(T configFromDb, T configWithMaskedFields) {
        if (configFromDb == null)
            return configWithMaskedFields;

        Class<?> sourceClass = configFromDb.getClass();
        Class<?> targetClass = configWithMaskedFields.getClass();
        if (!sourceClass.equals(targetClass)) {
            return configWithMaskedFields;
        }

        try {
            Method[] methods = targetClass.getDeclaredMethods();
            for (Method setter : methods) {
                if (setter.isAnnotationPresent(ValidateBean.AuthToken.class)
                        || setter.isAnnotationPresent(ValidateBean.Password.class)) {
                    String getterMethodName = "get" + setter.getName().substring(3);
                    Method getter = targetClass.getDeclaredMethod(getterMethodName);
                    if (getter != null) {
                        Object value = getter.invoke(configWithMaskedFields);
                        if (value instanceof String) {
                            String secretToken = (String) value;
                            if (secretToken.contains(HIDDEN_TOKEN_MASK)) {
                                setter.invoke(configWithMaskedFields, getter.invoke(configFromDb));
                            }
                        }
                    }
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            log.error("Could not remove masks from tokens", e);
        }
        return configWithMaskedFields;
    }

    /**
     * Returns the field names derived from annotated setters, for example setApiToken giving
     * "apiToken". A field is listed when its previous value is null or differs from the current
     * one, so every AuthToken field is listed when prevConfig is null. On a reflection failure,
     * the names collected so far are returned after logging.
     */
    public static <T extends ValidateBean> List<String> findAuthTokensUpdated(T prevConfig, T config) {
        List<String> passwordsChanged = new ArrayList<>();
        Class<?> clazz = config.getClass();

        try {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method setter : methods) {
                if (setter.isAnnotationPresent(ValidateBean.AuthToken.class)) {
                    String getterMethodName = "get" + setter.getName().substring(3);
                    String fieldName = setter.getName().substring(3, 4).toLowerCase() + (setter.getName().substring(4));

                    Method getter = clazz.getDeclaredMethod(getterMethodName);
                    if (getter != null) {
                        Object valuePrevious = (prevConfig == null) ? null : getter.invoke(prevConfig);
                        Object valueCurrent = getter.invoke(config);

                        if (valuePrevious == null || !valuePrevious.equals(valueCurrent)) {
                            passwordsChanged.add(fieldName);
                        }
                    }
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            log.error("Error finding auth token fields", e);
        }

        return passwordsChanged;
    }
}
