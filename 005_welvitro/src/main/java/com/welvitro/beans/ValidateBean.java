package com.welvitro.beans;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Base for option beans. Annotations on setter methods describe each option, and validate() checks
 * the values against them.
 */
public abstract class ValidateBean {

  /** Description string for boolean options
   * (any one of y/n/yes/no/true/false/on/off) */
  public final static String BOOLEAN_VALUE_DESCRIPTION = "y/n/yes/no/true/false/on/off";

  /** Overrides the token that is otherwise derived from the property name */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Token {
    String value();
  }

  /** Set the label for use as a field label */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Label {
    String value();
  }

  /** Give a brief description of what the option does */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Description {
    String value();
  }

  /** If the option is optional */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Optional {}

  /** If the option is undocumented */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Undocumented {}

  /** If the option should only be used with certain clients */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ClientAffinity {
    public static enum Client {
      CMDLINE,
      GUI_CLIENT,
      SERVER,
      NOT_INCLUDED;

      /**
       * Both sets are unmodifiable so shared constants cannot be altered by callers.
       */
      static final Set<Client> ALL = Collections.unmodifiableSet(EnumSet.allOf(Client.class));
      static final Set<Client> NONE = Collections.unmodifiableSet(EnumSet.noneOf(Client.class));
    }

    /**
     * With no arguments, an annotated option applies to every client, including NOT_INCLUDED.
     */
    Client[] includes() default {Client.CMDLINE, Client.GUI_CLIENT, Client.SERVER, Client.NOT_INCLUDED};

    Client[] excludes() default {};
  }

  /** If the option is specific to a particular scm  */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ScmSpecific {
    String value();
  }

  /**
   * Set the desired style when parsing Options Parser boolean options
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface BooleanStyle {
    BooleanStyleType value();
  }

  /**
   * Boolean turned into flag (present/absent) or
   * valued (--foo y, --foo no, etc.)?
   */
  public static enum BooleanStyleType {
    FLAG, VALUE
  }

  /** Marks the option as an authentication token, with the range of hidden characters */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface AuthToken {
    /**
     * Default hidden range, which a Password annotation on the same setter resets to zero.
     */
    int firstHiddenCharIndex() default 2;

    int lastHiddenCharIndex() default 2;
  }

  /**
   * Sort position of the option, taken from the given Repository Service order
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface RSOrdering {
    RSOrder value();
  }

  /**
   * Explicit sort position of the option
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Ordering {
    int value();
  }

  /**
   * Indicates that a bean property is a sensitive property.
   * <p>
   * To store the property in a secure storage, the "secure key name" is used.
   * By default, it is based on the property's name, but this can be overriden.
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Password {
    /** The key name to use instead of the default key name. */
    String secureKeyNameOverride() default "";
  }

  /**
   * Sets the maximum amount of characters allowed for this value
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface MaxLength {
    /**
     * Used only when the annotation is present; unannotated properties also get 255.
     */
    int value() default 255;
  }

  /**
   * Should present as a text area instead of a text field using the provided number of rows
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface TextArea {
    /**
     * A value of 0 would mean a single-line field, matching the numRows default.
     */
    int rows() default 5;
  }

  public static class ValidationException extends CollabClientException {
    private static final long serialVersionUID = 1L;

    private ValidateBeanProperty<?> validateBeanProperty = null;

    public ValidationException(String message) {
      super(message);
    }

    public ValidationException(String message, Throwable e) {
      super(message, e);
    }

    public ValidationException(String message, ValidateBeanProperty<?> validateBeanProp) {
      // The property name is appended directly, so the message should end with a separator such as
      // a space.
      super(message + validateBeanProp.beanProp.getName());
      this.validateBeanProperty = validateBeanProp;
    }

    public ValidateBeanProperty<?> getValidateBeanProperty() {
      return validateBeanProperty;
    }

    public String getPropName() {
      // Null when the exception was built without a property.
      return (this.validateBeanProperty == null) ? null : this.validateBeanProperty.beanProp.getName();
    }
  }

  /**
   * Checks if the set of supplied values generally satisfies the contract
   * specified by the annotations of the {@link ValidateBean} subclass.
   * Subclasses are free to add on additional technology-specific validation here.
   */
  public void validate() throws ValidationException {
    // Validates every annotated property of the runtime class.
    validate(ValidateBeanUtils.getValidateBeanProperties(this.getClass()));
  }

  /**
   * Checks if the set of supplied values generally satisfies the contract
   * specified by the annotations of the {@link ValidateBean} subclass, using the provided
   * set of properties.
   */
  protected final <B extends ValidateBean> void validate(Set<? extends ValidateBeanProperty<B>> validateBeanProps) throws ValidationException {
    try {
      // required properties must not be null
      for (ValidateBeanProperty<B> validateBeanProp : validateBeanProps) {
        // Required properties without a getter are skipped rather than reported.
        if (validateBeanProp.isRequired() && (validateBeanProp.beanProp.getReadMethod() != null)) {
          Object value = validateBeanProp.beanProp.getReadMethod().invoke(this);

          if (value == null)
            throw new ValidationException("Bean Property is required ", validateBeanProp);
        }
      }
    } catch (IllegalAccessException e) {
      // Reflection failures are treated as programming errors, not validation failures.
      throw new RuntimeException("Could not introspect ValidateBean", e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException("Could not introspect ValidateBean", e);
    }
  }
}
