/*
 * Converts between string-keyed maps and ValidateBean objects by reflection.
 * getValidateBeanProperties finds and caches each bean type's writable, non-Transient properties.
 * loadFromMap matches map keys to those properties after normalize lowercases them and strips
 * hyphens, converts each value through the ConvertUtils converters registered when the class
 * initializes, and writes it through the property's setter. saveToMap reads values back through
 * getters and stores only non-null values that differ from a defaults bean. Password properties
 * also use separate secure keys whose hex values pass through Hashing.getSecureHash, with
 * EncodingFormat choosing the charset; the cache and converter registrations are static state
 * shared by every caller.
 */
package com.welvitro.beans;

import com.google.common.collect.Ordering;
import com.welvitro.scm.IScmSystem;
import com.welvitro.util.LoggingUtils;
import com.welvitro.util.URIUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;

import java.beans.PropertyDescriptor;
import java.beans.Transient;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.converters.BooleanConverter;
import org.apache.commons.beanutils.converters.ByteConverter;
import org.apache.commons.beanutils.converters.CharacterConverter;
import org.apache.commons.beanutils.converters.DoubleConverter;
import org.apache.commons.beanutils.converters.FileConverter;
import org.apache.commons.beanutils.converters.FloatConverter;
import org.apache.commons.beanutils.converters.IntegerConverter;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.commons.beanutils.converters.ShortConverter;
import org.apache.commons.beanutils.converters.StringConverter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides utility methods for converting, loading from maps, and saving to maps, ValidateBean objects.
 * Most of it is standard Java Reflection.
 * 
 */
public class ValidateBeanUtils {

    /**
     * This is a comparator that can compare {@link IScmSystem} impls based on the name property.
     */
    public static final Comparator<IScmSystem> PROPS_BY_SCM_COMPARATOR;
    static {
        // Names are compared with a Collator for the default locale, so ordering follows locale
        // rules rather than raw char codes, and two systems whose names collate as equal count as
        // the same key in a TreeMap built on this comparator.
        Comparator<IScmSystem> scmSysNameComparator = new Comparator<IScmSystem>() {
            public int compare(IScmSystem o1, IScmSystem o2) {
                return Collator.getInstance().compare(o1.getName(), o2.getName());
            }
        };
        // Ordering.nullsFirst lets a null IScmSystem be used as a key and sorts it ahead of every
        // named system, so properties with no scm get their own group.
        PROPS_BY_SCM_COMPARATOR = Ordering.from(scmSysNameComparator).nullsFirst();
    }

    /**
     * Keyed by bean class; each value is the Set<ValidateBeanProperty> built on the first lookup
     * for that class, then handed unchanged to every later caller.
     */
    private static final Map<Class<? extends ValidateBean>, Set<?>> CACHE;

    private static final String HYPHEN = "-";
    /**
     * Splits a camel-case name into runs of digits, or words made of one optional capital followed
     * by either capitals or lowercase letters.
     */
    private static final Pattern CAMEL_CASE;

    private static Log log;

    static {
        // ConvertUtils keeps one static registry, so these registrations replace the library
        // defaults for the whole JVM once this class initializes, not only for calls made from
        // here.
        ConvertUtils.register(new NullOnEmpty(new BooleanConverter()), Boolean.class);
        // Each boxed type has a matching array registration, so String[] or List values from a map
        // can be converted into array-typed properties.
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Boolean[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new ByteConverter()), Byte.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Byte[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new CharacterConverter()), Character.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Character[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new DoubleConverter()), Double.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Double[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new FloatConverter()), Float.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Float[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new IntegerConverter()), Integer.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Integer[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new LongConverter()), Long.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Long[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new ShortConverter()), Short.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Short[0].getClass());
        ConvertUtils.register(new NullOnEmpty(new FileConverter()), File.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new File[0].getClass());
        // String is the one scalar type registered here without the NullOnEmpty wrapper.
        ConvertUtils.register(new StringConverter(), String.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new String[0].getClass());
        // URL values pass through unchanged; anything else is turned into text, parsed as a URL
        // and checked by URIUtils.validateUrl before being returned.
        ConvertUtils.register(new NullOnEmpty(new Converter() {
            public Object convert(Class type, Object value) {
                if (value instanceof URL) {
                    return (URL) value;
                }
                try {
                    URL url = new URL(value.toString());
                    URIUtils.validateUrl(url);
                    return url;
                } catch (MalformedURLException e) {
                    // ConvertUtils callers expect ConversionException, and set() turns that into
                    // ValidateBeanConversionException, so a malformed URL reaches callers as a
                    // conversion error on the property.
                    throw new ConversionException(e);
                }
            }
        }), URL.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new URL[0].getClass());
        // Date properties accept either a Date, returned as is, or text in the four-digit-year,
        // month, day pattern, separated by hyphens.
        ConvertUtils.register(new NullOnEmpty(new Converter() {
            // This one SimpleDateFormat instance lives inside the registered converter and is
            // reused by every Date conversion in the JVM.
            private final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

            public Object convert(Class type, Object value) {
                if (value instanceof Date) {
                    return (Date) value;
                }
                try {
                    return DATE_FORMAT.parse(value.toString());
                } catch (ParseException e) {
                    // A ParseException becomes a ConversionException, so text the pattern cannot
                    // parse surfaces through set() as ValidateBeanConversionException.
                    throw new ConversionException(e);
                }
            }
        }), Date.class);
        ConvertUtils.register(GenericArrayConverter.INSTANCE, new Date[0].getClass());
    }

    static {
        CACHE = new HashMap<Class<? extends ValidateBean>, Set<?>>();
    }

    static {
        // Example: "Level2Check" yields the matches "Level", "2" and "Check".
        CAMEL_CASE = Pattern.compile("(?:[0-9]+|(?:[A-Z]?(?:[A-Z]+|[a-z]+)))");
    }

    static {
        log = LogFactory.getLog(ValidateBeanUtils.class);
    }

    /**
     * Protected, so the class can be subclassed but not created directly; every member used here
     * is static.
     */
    protected ValidateBeanUtils() {
    }

    /**
     * Get the cached <code>Set&lt;ValidateBeanProperty&gt;</code> of the bean type's properties that have a setter not
     * marked {@link Transient}.
     * <p>
     * Call this instead of using {@link PropertyUtils#getPropertyDescriptors(Object)} if you need to validate
     * properties.</p>
     * 
     * @return a cached Set shared by all callers for the same bean type.
     */
    @SuppressWarnings("unchecked")
    public static <B extends ValidateBean> Set<ValidateBeanProperty<B>> getValidateBeanProperties(
            Class<? extends B> beanType) {
        // The lookup and the later put are separate steps, so a type that is not yet cached is
        // scanned again on each call until the put has happened.
        Set<ValidateBeanProperty<B>> validateBeanProps = (Set<ValidateBeanProperty<B>>) CACHE.get(beanType);
        if (validateBeanProps == null) {
            validateBeanProps = new HashSet<ValidateBeanProperty<B>>();
            // getValidatableBeanProperties throws a RuntimeException here when a writable property
            // has no getter or has a primitive type, so one bad property makes the whole bean type
            // unusable with this class.
            PropertyDescriptor[] beanProps = PropertyUtils.getPropertyDescriptors(beanType);
            for (PropertyDescriptor writableBeanProp : getValidatableBeanProperties(beanType, beanProps)) {
                validateBeanProps.add(new ValidateBeanProperty<B>(writableBeanProp, beanType));
            }
            // The very same Set instance is cached and returned, so a caller that changes it
            // changes what every later caller sees for this bean type.
            CACHE.put(beanType, validateBeanProps);
        }
        return validateBeanProps;
    }

    /**
     * Get the property of the bean type whose token matches the given token, ignoring case.
     * 
     * @return the matching property, or null if there is none.
     */
    public static <B extends ValidateBean> ValidateBeanProperty<B> getValidateBeanProperty(String token,
            Class<? extends B> beanType) {
        Set<ValidateBeanProperty<B>> propertiesContainer = getValidateBeanProperties(beanType);
        for (ValidateBeanProperty<B> prop : propertiesContainer) {
            // The match ignores case but not hyphens, so a token "scm-url" matches "SCM-URL" but
            // not "scmurl".
            if (prop.token.equalsIgnoreCase(token)) {
                return prop;
            }
        }
        return null;
    }

    /*
     * group Properties by Scm
     */
    public static <B extends ValidateBean> SortedMap<IScmSystem, SortedSet<ValidateBeanProperty<B>>> getValidateBeanPropertiesByScm(
            Class<? extends B> beanType) {
        Set<ValidateBeanProperty<B>> allProps = getValidateBeanProperties(beanType);
        // Groups are ordered by scm name through PROPS_BY_SCM_COMPARATOR, with the null scm first.
        SortedMap<IScmSystem, SortedSet<ValidateBeanProperty<B>>> propsByScm = new TreeMap<IScmSystem, SortedSet<ValidateBeanProperty<B>>>(
                PROPS_BY_SCM_COMPARATOR);
        for (ValidateBeanProperty<B> prop : allProps) {
            // The TreeSet sorts each group by the natural ordering of ValidateBeanProperty.
            if (!propsByScm.containsKey(prop.scm)) {
                propsByScm.put(prop.scm, new TreeSet<ValidateBeanProperty<B>>());
            }
            propsByScm.get(prop.scm).add(prop);
        }
        return propsByScm;
    }

    /**
     * Returns a mutable List of the property descriptors that are writable and not marked {@link Transient}. Each of
     * them must have a getter and a non-primitive type.
     */
    protected static List<PropertyDescriptor> getValidatableBeanProperties(Class<? extends ValidateBean> bean,
            PropertyDescriptor[] beanProps) {
        // Sized to the descriptor count as an upper bound; read-only and Transient properties are
        // skipped, so the list can be shorter.
        List<PropertyDescriptor> validatableBeanProps = new ArrayList<PropertyDescriptor>(beanProps.length);
        for (PropertyDescriptor beanProp : beanProps) {
            // Only the setter's @Transient annotation counts; an annotation on the getter alone
            // does not exclude the property.
            if ((beanProp.getWriteMethod() != null) && (beanProp.getWriteMethod().getAnnotation(Transient.class) == null)) {
                try {
                    // A property with a setter but no getter is rejected rather than skipped,
                    // because saveToMap and get() need to read every property this method returns.
                    if (getReadMethod(beanProp, bean) == null) {
                        throw new RuntimeException("Property " + beanProp.getName()
                                + " does not have an accessible getter method");
                    }
                } catch (SecurityException e) {
                    throw new RuntimeException("Property " + beanProp.getName()
                            + " does not have an accessible getter method");
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Property " + beanProp.getName()
                            + " does not have an accessible getter method");
                }
                // Primitive types are rejected because loading from a map and saving skip null
                // values, which a primitive property cannot hold.
                if (beanProp.getPropertyType().isPrimitive()) {
                    throw new RuntimeException("Property " + beanProp.getName() + " type must not be primitive");
                }
                validatableBeanProps.add(beanProp);
            }
        }
        return validatableBeanProps;
    }

    /**
     * Get the value of the bean property
     * 
     * @param vBeanProp - the ValidateBeanProperty
     * @param beanObj - the bean (the 'this' instuance)
     * @return the value of the bean property as an Object (could be any kind of object, depending on the bean property's
     *         type.
     */
    public static <B extends ValidateBean> Object get(ValidateBeanProperty<? super B> vBeanProp, B beanObj) {
        try {
            // The getter is looked up again on each call, using the bean's runtime class for the
            // Boolean "is" fallback.
            Method getter = getReadMethod(vBeanProp.beanProp, beanObj.getClass());
            // A null argument array is accepted by Method.invoke for a getter that takes no
            // parameters.
            return getter.invoke(beanObj, (Object[]) null);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // The exception thrown inside the getter is unwrapped so callers see it directly
            // rather than as InvocationTargetException.
            Throwable eTarget;
            if (e.getTargetException() != null) {
                eTarget = e.getTargetException();
            } else {
                eTarget = e;
            }
            // Unchecked exceptions and Errors are rethrown as they are; a checked exception cannot
            // pass through this signature, so it is wrapped with the property token.
            if (eTarget instanceof RuntimeException) {
                throw (RuntimeException) eTarget;
            } else if (eTarget instanceof Error) {
                throw (Error) eTarget;
            } else {
                throw new RuntimeException("Unexpected checked Throwable reading bean property " + vBeanProp.token,
                        eTarget);
            }
        }
    }

    private static Method getReadMethod(PropertyDescriptor beanProp, Class<?> bean) throws SecurityException,
            NoSuchMethodException {
        // PropertyDescriptor finds "is" getters on its own only for primitive boolean, and
        // primitive types are rejected above.
        Method getter = beanProp.getReadMethod();
        // Example: a Boolean property "enabled" with no getEnabled() falls back to the public
        // method isEnabled(); if that is also missing, getMethod throws NoSuchMethodException,
        // while for other types a null getter is returned.
        if ((getter == null) && (beanProp.getPropertyType() == Boolean.class)) { // assume all Boolean
            // properties have an 'is' style
            // getter if the 'get' style getter is
            // absent
            getter = bean.getMethod("is" + StringUtils.capitalize(beanProp.getName()));
        }
        return getter;
    }

    /**
     * Charsets used to encode/decode strings for secure properties.
     */
    enum EncodingFormat {

        /**
         * The platform-default Charset, used for secure properties stored under the older key.
         */
        NATIVE(Charset.defaultCharset()),

        /**
         * A platform-independent Charset, used for secure properties stored under the UTF-8 key.
         */
        UTF8(Charset.forName("UTF-8"));

        /**
         * For NATIVE this is the default charset captured when the enum initializes, so strings
         * stored this way decode the same only on platforms with the same default.
         */
        private final Charset charset;

        private EncodingFormat(Charset charset) {
            this.charset = charset;
        }

        public byte[] getStringBytes(String s) {
            try {
                // Passing the charset name picks the String.getBytes overload that declares
                // UnsupportedEncodingException, which is why the catch below is needed.
                return s.getBytes(this.charset.name());
            } catch (UnsupportedEncodingException e) {
                // should not happen or Java platform is seriously broken
                return ArrayUtils.EMPTY_BYTE_ARRAY;
            }
        }

        /**
         * Turns decoded plaintext bytes back into a String; setSecure calls this after the secure
         * hex has been decoded.
         */
        public String getStringFromBytes(byte[] buf) {
            try {
                return new String(buf, this.charset.name());
            } catch (UnsupportedEncodingException e) {
                // should not happen or Java platform is seriously broken
                return "";
            }
        }
    }

    /**
     * Load all properties from the Map into the given ValidateBean. This implementation treats map keys in a
     * case-insensitive manner and ignores hyphens in them.
     * 
     * @return the Map of settings in map that were not loaded in to the bean.
     * @throws ValidateBeanConversionException
     */
    public static <V> Map<String, V> loadFromMap(Map<String, V> map, ValidateBean bean)
            throws ValidateBeanConversionException, GeneralSecurityException {
        // Strict mode: the first conversion or security failure is thrown to the caller and stops
        // loading the remaining properties.
        return loadFromMap(map, bean, true);
    }

    /**
     * Best-effort mode: conversion and security failures are logged and loading continues, so a
     * badly formatted value leaves that property's current value in the bean.
     */
    public static <V> Map<String, V> loadFromMapBestEffort(Map<String, V> map, ValidateBean bean) {
        try {
            return loadFromMap(map, bean, false);
        } catch (ValidateBeanConversionException e) {
            // loadFromMap(map, bean, false) does not throw these checked exceptions for conversion
            // or security failures, so they are wrapped rather than declared.
            throw new RuntimeException(e);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param map
     * @param throwOnError should be false if any values in the map will be used to overwrite existing
     * property values. This way, if the map contains poorly formatted data, it will not result in data loss in the
     * bean.
     * 
     * @return the subset of the map not loaded in to the bean. The Map is a copy. Changes made to this Map will not
     * impact the Map passed in to this method.
     */
    private static <V, B extends ValidateBean> Map<String, V> loadFromMap(Map<String, V> map, B bean,
            boolean throwOnError) throws ValidateBeanConversionException, GeneralSecurityException {
        if (log.isDebugEnabled()) {
            log.debug("Loading bean " + bean + " from map");
            LoggingUtils.logMap(log, map);
        }
        // Example: the keys "Scm-Url" and "scmurl" both normalize to "scmurl"; the entry iterated
        // last wins in both maps, and only its original key is later removed from the returned
        // map.
        Map<String, Object> normalizedMap = new HashMap<String, Object>();
        Map<String, String> normalizedToOriginalMap = new HashMap<String, String>();
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            String original = entry.getKey();
            String normalized = normalize(original);
            normalizedMap.put(normalized, entry.getValue());
            normalizedToOriginalMap.put(normalized, original);
        }
        if (log.isDebugEnabled()) {
            log.debug("normalized map");
            LoggingUtils.logMap(log, map);
        }
        // Starting from a copy of every original key, matched keys are removed as they are
        // handled, so what remains is everything no property consumed.
        Map<String, V> mapRemaining = new HashMap<String, V>(map);

        // iterate over all the properties of this bean
        @SuppressWarnings("unchecked")
        Class<? extends ValidateBean> beanClass = (Class<? extends ValidateBean>) bean.getClass();
        // Properties are visited in HashSet order, which matters only when two properties share a
        // normalized key and both write to the bean.
        Set<ValidateBeanProperty<ValidateBean>> beanProperties = getValidateBeanProperties(beanClass);
        for (ValidateBeanProperty<? super B> prop : beanProperties) {

            // Secure keys are handled before the plain token key, so when the map also holds the
            // plain token for a password property, that plain value is set afterwards and
            // overwrites the decoded one.
            if (prop.isPassword()) {
                String normalizedSecureKey = normalize(prop.secureKeyName);
                String normalizedSecureKeyUtf8 = normalize(prop.secureKeyNameUtf8);
                boolean hasSecureKey = normalizedMap.containsKey(normalizedSecureKey);
                boolean hasSecureKeyUtf8 = normalizedMap.containsKey(normalizedSecureKeyUtf8);
                // When both secure keys are present, only the UTF-8 one is loaded; the older key
                // is left in the returned map.
                if (hasSecureKeyUtf8) {
                    log.debug("normalized map contains secure normalized utf-8 property " + normalizedSecureKeyUtf8);
                    Object rawSecureValue = normalizedMap.get(normalizedSecureKeyUtf8);
                    log.debug("(not logging secure value)");
                    try {
                        setSecure(prop, rawSecureValue, bean, EncodingFormat.UTF8);
                    } catch (ValidateBeanConversionException e) {
                        if (throwOnError) {
                            throw e;
                        } else {
                            log.warn("Error loading property '" + prop.secureKeyNameUtf8 + "' from map", e);
                        }
                    } catch (GeneralSecurityException e) {
                        if (throwOnError) {
                            throw e;
                        } else {
                            log.warn("Error loading property '" + prop.secureKeyNameUtf8 + "' from map", e);
                        }
                    }
                    // The key is removed even after a logged failure in best-effort mode, so a
                    // value that failed to load is not handed back as unconsumed.
                    mapRemaining.remove(normalizedToOriginalMap.get(normalizedSecureKeyUtf8));
                } else if (hasSecureKey) {
                    log.debug("normalized map contains secure normalized property " + normalizedSecureKey);
                    Object rawSecureValue = normalizedMap.get(normalizedSecureKey);
                    log.debug("(not logging secure value)");
                    try {
                        setSecure(prop, rawSecureValue, bean, EncodingFormat.NATIVE);
                    } catch (ValidateBeanConversionException e) {
                        if (throwOnError) {
                            throw e;
                        } else {
                            log.warn("Error loading property '" + prop.secureKeyName + "' from map", e);
                        }
                    } catch (GeneralSecurityException e) {
                        if (throwOnError) {
                            throw e;
                        } else {
                            log.warn("Error loading property '" + prop.secureKeyName + "' from map", e);
                        }
                    }
                    mapRemaining.remove(normalizedToOriginalMap.get(normalizedSecureKey));
                }
            }

            // The token is normalized the same way as the map keys, so "Scm-URL" in the map
            // matches a token "scm-url".
            String normalizedProp = normalize(prop.token);
            if (normalizedMap.containsKey(normalizedProp)) {
                log.debug("normalized map contains normalized property " + normalizedProp);
                Object rawValue = normalizedMap.get(normalizedProp);
                // Password values are kept out of the debug log in raw form as well as in their
                // secure form.
                if (!prop.isPassword()) {
                    log.debug("raw value of property in map is " + rawValue);
                } else {
                    log.debug("raw value of property in map is (not logging secure value)");
                }
                // An IllegalArgumentException for an unsupported value type is not caught here and
                // propagates even in best-effort mode.
                try {
                    set(prop, rawValue, bean);
                } catch (ValidateBeanConversionException e) {
                    if (throwOnError) {
                        throw e;
                    } else {
                        log.warn("Error loading property '" + prop.token + "' from map", e);
                    }
                }
                // The key is removed by looking up the original spelling, since mapRemaining still
                // uses the caller's keys.
                mapRemaining.remove(normalizedToOriginalMap.get(normalizedProp));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("map remaining: " + mapRemaining);
        }
        return mapRemaining;
    }

    /**
     * Converts encrypted value to plaintext value and then sets the converted value in the bean.
     * 
     * @param prop
     * @param rawSecureValue
     * @param bean
     */
    static <B extends ValidateBean> void setSecure(ValidateBeanProperty<? super B> prop, Object rawSecureValue,
            B bean, EncodingFormat encoding) throws ValidateBeanConversionException, GeneralSecurityException {
        Object rawValue;
        if (rawSecureValue instanceof String) {
            String plainHex = null;
            byte[] plainBytes = null;
            // Each hex string goes through four steps: hex to bytes, Hashing.getSecureHash with
            // false to hex, hex to bytes, then bytes to text in the chosen charset; saveToMap
            // makes these values with the flag set to true.
            byte[] cipherBytes = Hashing.getBytesFromHex((String) rawSecureValue);
            if (cipherBytes != null) {
                plainHex = Hashing.getSecureHash(cipherBytes, false);
            }
            if (plainHex != null) {
                plainBytes = Hashing.getBytesFromHex(plainHex);
            }
            // A null result at any step yields an empty string rather than an exception, so an
            // undecodable secure value loads as "".
            if (plainBytes == null) {
                rawValue = "";
            } else {
                rawValue = encoding.getStringFromBytes(plainBytes);
            }
        } else if (rawSecureValue instanceof String[]) {
            // String[] input gives a String[] of the same length, each element decoded on its own.
            rawValue = new String[((String[]) rawSecureValue).length];
            for (int i = 0; i < ((String[]) rawSecureValue).length; i++) {
                String plainHex = null;
                byte[] plainBytes = null;
                byte[] cipherBytes = Hashing.getBytesFromHex(((String[]) rawSecureValue)[i]);
                if (cipherBytes != null) {
                    plainHex = Hashing.getSecureHash(cipherBytes, false);
                }
                if (plainHex != null) {
                    plainBytes = Hashing.getBytesFromHex(plainHex);
                }
                if (plainBytes == null) {
                    ((String[]) rawValue)[i] = "";
                } else {
                    ((String[]) rawValue)[i] = encoding.getStringFromBytes(plainBytes);
                }
            }
        } else if (rawSecureValue instanceof List) {
            String[] rawSecureStringArrayValue;
            try {
                // Copying into a String[] checks each element's type, so a List holding anything
                // but Strings fails with ArrayStoreException.
                rawSecureStringArrayValue = (String[]) ((List<?>) rawSecureValue).toArray(new String[((List<?>) rawSecureValue)
                        .size()]);
            } catch (ArrayStoreException e) {
                // That element-type failure is reported as a conversion error on the property,
                // which best-effort loading logs instead of throwing.
                throw new ValidateBeanConversionException(prop, rawSecureValue.toString(), e.getMessage());
            }
            rawValue = new String[rawSecureStringArrayValue.length];
            for (int i = 0; i < rawSecureStringArrayValue.length; i++) {
                String plainHex = null;
                byte[] plainBytes = null;
                byte[] cipherBytes = Hashing.getBytesFromHex(rawSecureStringArrayValue[i]);
                if (cipherBytes != null) {
                    plainHex = Hashing.getSecureHash(cipherBytes, false);
                }
                if (plainHex != null) {
                    plainBytes = Hashing.getBytesFromHex(plainHex);
                }
                if (plainBytes == null) {
                    ((String[]) rawValue)[i] = "";
                } else {
                    ((String[]) rawValue)[i] = encoding.getStringFromBytes(plainBytes);
                }
            }
        } else {
            // Any other value type, including null, is rejected here before set() is called.
            throw new IllegalArgumentException("Value must be String, String [], or List<String>");
        }

        set(prop, rawValue, bean);
    }

    /**
     * Convert the raw value from the Map.get() into the proper type the bean expects and set the value in the bean.
     * 
     * @param prop
     * @param rawValue
     * @param bean
     * @param converter
     * @throws ValidateBeanConversionException if the rawValue cannot be converted to the proper type
     */
    public static <B extends ValidateBean> void set(ValidateBeanProperty<? super B> prop, Object rawValue, B bean,
            Converter converter) throws ValidateBeanConversionException {
        // Holds the ConvertUtils log level in effect before it is raised, so the finally block can
        // put it back.
        Level convertUtilsLogLevel = null;
        Object typedValue;
        try {
            // Raising the ConvertUtils logger to CONFIG, which ranks above the debug levels, keeps
            // its debug output from printing the password's raw value; it happens only while debug
            // logging is on.
            if (log.isDebugEnabled() && prop.isPassword()) {
                convertUtilsLogLevel = LoggingUtils.setLogLevel(ConvertUtils.class, Level.CONFIG); // suppress ConvertUtils debug output, which
                // would include the raw value
            }
            // An explicit converter takes precedence over the ConvertUtils registry and receives
            // rawValue whatever its type.
            if (converter != null) {
                typedValue = converter.convert(prop.beanProp.getPropertyType(), rawValue);
            } else if (rawValue instanceof String) {
                // ConvertUtils picks the converter registered for the property's type, so this
                // goes through the converters registered in the static block.
                typedValue = ConvertUtils.convert((String) rawValue, prop.beanProp.getPropertyType());
            } else if (rawValue instanceof String[]) {
                typedValue = ConvertUtils.convert((String[]) rawValue, prop.beanProp.getPropertyType());
            } else if (rawValue instanceof List) {
                // A List is copied into a String[] and then converted like an array, under the
                // same element-type rule as in setSecure.
                String[] rawStringArrayValue;
                try {
                    rawStringArrayValue = (String[]) ((List<?>) rawValue).toArray(new String[((List<?>) rawValue).size()]);
                } catch (ArrayStoreException e) {
                    throw new ValidateBeanConversionException(prop, rawValue.toString(), e.getMessage());
                }
                typedValue = ConvertUtils.convert(rawStringArrayValue, prop.beanProp.getPropertyType());
            } else {
                throw new IllegalArgumentException("Value must be String, String [], or List<String>");
            }
        } catch (ConversionException e) {
            // rawValue.toString() is placed in the exception message, including for password
            // properties.
            throw new ValidateBeanConversionException(prop, rawValue.toString(), e.getMessage());
        } finally {
            // The saved level is restored in finally, so an exception cannot leave the
            // ConvertUtils logger raised; the check is repeated, so the level changes only when it
            // was changed above.
            if (log.isDebugEnabled() && prop.isPassword()) {
                LoggingUtils.setLogLevel(ConvertUtils.class, convertUtilsLogLevel);
            }
        }
        if (!prop.isPassword()) {
            log.debug("converted raw value in to typed value: " + typedValue);
        } else {
            log.debug("converted raw value in to typed value: (not logging secure value)");
        }
        try {
            // Method.invoke throws IllegalArgumentException when the converted value does not fit
            // the setter's parameter type; that is reported as a failure to write, not as a
            // conversion error.
            prop.beanProp.getWriteMethod().invoke(bean, typedValue);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("Could not write bean property " + prop.token, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Could not write bean property " + prop.token, e);
        } catch (InvocationTargetException e) {
            // Unwrapped and rethrown the same way as in get().
            Throwable eTarget;
            if (e.getTargetException() != null) {
                eTarget = e.getTargetException();
            } else {
                eTarget = e;
            }
            if (eTarget instanceof RuntimeException) {
                throw (RuntimeException) eTarget;
            } else if (eTarget instanceof Error) {
                throw (Error) eTarget;
            } else {
                throw new RuntimeException("Unexpected checked Throwable writing bean property " + prop.token,
                        eTarget);
            }
        }
        log.debug("loaded typed value in to bean");
    }

    /**
     * @see #set(ValidateBeanProperty, Object, ValidateBean, Converter)
     */
    public static <B extends ValidateBean> void set(ValidateBeanProperty<? super B> prop, Object rawValue, B bean)
            throws ValidateBeanConversionException {
        set(prop, rawValue, bean, null);
    }

    /**
     * @see #saveToMap(Map, ValidateBean, ValidateBean, boolean)
     */
    public static <B extends ValidateBean> void saveToMap(Map<? super String, ? super String> map, B bean, B defaults)
            throws GeneralSecurityException {
        // Strict mode: a GeneralSecurityException while encrypting a password stops saving and
        // reaches the caller.
        saveToMap(map, bean, defaults, true);
    }

    public static <B extends ValidateBean> void saveToMapBestEffort(Map<? super String, ? super String> map, B bean,
            B defaults) {
        try {
            // In best-effort mode saveToMap(map, bean, defaults, false) logs security failures and
            // skips the property instead of throwing.
            saveToMap(map, bean, defaults, false);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Save the values of hte nonnull, modified, properties in the bean in to the Map.
     * 
     * @param map
     * @param bean
     * @param defaults the default values for the bean
     * @throws GeneralSecurityException
     */
    private static <B extends ValidateBean> void saveToMap(Map<? super String, ? super String> map, B bean,
            B defaults, boolean throwOnError) throws GeneralSecurityException {
        @SuppressWarnings("unchecked")
        Class<? extends ValidateBean> beanClass = (Class<? extends ValidateBean>) bean.getClass();
        Set<ValidateBeanProperty<ValidateBean>> validateBeanProperties = getValidateBeanProperties(beanClass);
        for (ValidateBeanProperty<? super B> prop : validateBeanProperties) {
            // Plain keys are written in normalized form; for example, a token "scm-url" is stored
            // as "scmurl".
            String propKey = normalize(prop.token);
            // Every property in the returned set has a getter, since getValidatableBeanProperties
            // rejects any that lack one.
            Object realValue = get(prop, bean);
            if (realValue != null) {
                // The defaults bean is read through the same properties, so it should be of the
                // same bean type; a value equal to the default is not written, and existing map
                // entries are never removed.
                if ((defaults == null) || !realValue.equals(get(prop, defaults))) {
                    String propValue = realValue.toString();
                    // Password values are never written under their plain key; only the secure
                    // UTF-8 key receives them.
                    if (prop.isPassword()) {
                        try {
                            // The secure key name is used as is rather than normalized, and
                            // Hashing.getSecureHash is called with true on the UTF-8 bytes of the
                            // value.
                            map.put(prop.secureKeyNameUtf8,
                            // binary plaintext
                                    Hashing.getSecureHash(EncodingFormat.UTF8.getStringBytes(propValue), true));
                        } catch (GeneralSecurityException e) {
                            if (throwOnError) {
                                throw e;
                            } else {
                                log.error("Error encrypting '" + prop.label + "' - skipping", e);
                            }
                        }
                    } else {
                        map.put(propKey, propValue);
                    }
                }
            }
        }
    }

    /*
     * Make a property name lowercase and remove dashes.
     */
    static String normalize(String original) {
        // toLowerCase() follows the default locale, so the same key can normalize differently
        // under locales with special case rules.
        String normalized = original.toLowerCase();
        // Example: "Scm-Url" becomes "scm-url" and then "scmurl".
        return StringUtils.remove(normalized, HYPHEN);
    }

    /*
     * Get a bean name from a bean's class like ValidationSettingsBean -> validation-settings
     */
    static String toHyphenSeparated(String camelCase) {
        Matcher matcher = CAMEL_CASE.matcher(camelCase);
        // If the input contains no letter or digit, this find() fails and group() below throws
        // IllegalStateException, so callers must pass at least one such character.
        matcher.find();
        StringBuilder hyphenSeperated = new StringBuilder(matcher.group().toLowerCase());
        // Each further match is joined with a hyphen; for example, "ValidationSettingsBean"
        // becomes "validation-settings-bean".
        while (matcher.find()) {
            hyphenSeperated.append(HYPHEN);
            hyphenSeperated.append(matcher.group().toLowerCase());
        }
        return hyphenSeperated.toString();
    }

}
