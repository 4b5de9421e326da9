/*
 * Describes one writable bean property of a `ValidateBean` subclass, built once from the
 * annotations on its setter. The constructor derives the token, label, description, sort order,
 * length and row limits, and client affinity. It also derives the SCM binding, boolean style,
 * hidden-character range and secure key names. It rejects inconsistent annotations with
 * `RuntimeException`. `ValidateBean.validate` reads `isRequired` and `beanProp` to check required
 * values. `compareTo` sorts properties for display by explicit order, then by label.
 */
package com.welvitro.beans;

import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ValidateBeanProperty<B extends ValidateBean> implements Comparable<ValidateBeanProperty<B>> {
  public final PropertyDescriptor beanProp;

  public final Class<? extends B> beanType;

  public final boolean required;
  public final boolean undocumented;
  private final Set<ValidateBean.ClientAffinity.Client> affinity;
  public final String token;
  public final Integer numRows; // 0 == display as single-line text field
  public final String label;
  public final String description;
  public final ValidateBean.BooleanStyleType booleanStyle; // can be null
  public final IScmSystem scm; // can be null
  @Deprecated
  public final String secureKeyName;
  public final String secureKeyNameUtf8;
  public Integer firstHiddenCharIndex = 0;
  public Integer lastHiddenCharIndex = 0;
  private boolean isAuthToken;
  public final Integer order;
  public final Integer maxLength;

  /**
   * All annotations are read from the write method, so the descriptor must have a setter. The
   * getter is optional.
   */
  public ValidateBeanProperty(PropertyDescriptor writableBeanProp, Class<? extends B> beanType) {
    Method setter = writableBeanProp.getWriteMethod();

    ValidateBean.Token tokenAnnotation = setter.getAnnotation(ValidateBean.Token.class);

    if (tokenAnnotation != null) {
      this.token = tokenAnnotation.value();

      // An overriding token may not contain a space, newline or tab.
      if (!StringUtils.containsNone(token, new char[] { ' ', '\n', '\t' }))
        throw new RuntimeException("Property @Token override '" + token + "' must not contain whitespace");
    } else {
      String camelName = writableBeanProp.getName();
      this.token = ValidateBeanUtils.toHyphenSeparated(camelName);
    }

    ValidateBean.Label labelAnnotation = setter.getAnnotation(ValidateBean.Label.class);
    // `capitalizeFully` splits only on whitespace, so token `nobrowser` gives `Nobrowser` and
    // `no-browser` gives `No-browser`.
    this.label = (labelAnnotation == null) ? WordUtils.capitalizeFully(this.token) : labelAnnotation.value();

    ValidateBean.Description descriptionAnnotation = setter.getAnnotation(ValidateBean.Description.class);
    String tempDescription = (descriptionAnnotation == null) ? null : descriptionAnnotation.value();

    // Capitalizes and strips a single trailing period: `"prompt user."` becomes `"Prompt user"`. A
    // missing description stays null.
    tempDescription = StringUtils.capitalize(tempDescription);
    tempDescription = StringUtils.removeEnd(tempDescription, ".");

    this.description = tempDescription;

    // `@RSOrdering` takes precedence over `@Ordering` and uses the enum ordinal, so `HOST_NAME`
    // sorts at 1. Neither annotation leaves the order null, which sorts last.
    if (setter.isAnnotationPresent(ValidateBean.RSOrdering.class)) {
      ValidateBean.RSOrdering rsOrderingAnnotation = setter.getAnnotation(ValidateBean.RSOrdering.class);
      this.order = rsOrderingAnnotation.value().ordinal();
    } else {
      ValidateBean.Ordering orderingAnnotation = setter.getAnnotation(ValidateBean.Ordering.class);
      this.order = (orderingAnnotation == null) ? null : orderingAnnotation.value();
    }

    ValidateBean.MaxLength maxLengthAnnotation = setter.getAnnotation(ValidateBean.MaxLength.class);
    // Without `@MaxLength` the limit is 255, the same as the annotation's default.
    this.maxLength = (maxLengthAnnotation == null) ? 255 : maxLengthAnnotation.value();

    ValidateBean.TextArea textAreaAnnotation = setter.getAnnotation(ValidateBean.TextArea.class);
    this.numRows = (textAreaAnnotation == null) ? 0 : textAreaAnnotation.rows();

    // Properties are required unless marked `@Optional`.
    this.required = !setter.isAnnotationPresent(ValidateBean.Optional.class);

    this.undocumented = setter.isAnnotationPresent(ValidateBean.Undocumented.class);

    // Hidden options must be optional, since a required value with no documentation would fail
    // validation with no guidance.
    if (this.undocumented && this.required)
      throw new RuntimeException("@Undocumented Property " + this.token + " must also be @Optional");

    ValidateBean.ClientAffinity clientAffinityAnnotation = setter.getAnnotation(ValidateBean.ClientAffinity.class);

    if (clientAffinityAnnotation != null) {
      Set<ValidateBean.ClientAffinity.Client> tempClientAffinity = EnumSet.noneOf(ValidateBean.ClientAffinity.Client.class);

      // Excludes are removed after includes, so a client listed in both is left out.
      tempClientAffinity.addAll(Arrays.asList(clientAffinityAnnotation.includes()));
      tempClientAffinity.removeAll(Arrays.asList(clientAffinityAnnotation.excludes()));

      this.affinity = Collections.unmodifiableSet(tempClientAffinity);
    } else {
      this.affinity = ValidateBean.ClientAffinity.Client.ALL;
    }

    ValidateBean.ScmSpecific scmSpecificAnnotation = setter.getAnnotation(ValidateBean.ScmSpecific.class);

    if (scmSpecificAnnotation != null) {
      this.scm = ScmUtils.getScmSystemFromToken(scmSpecificAnnotation.value());

      if (this.scm == null) {
        throw new RuntimeException("@ScmSpecific annotation '" + scmSpecificAnnotation.value() + "' could not be resolved to an SCM System");
      }
    } else {
      this.scm = null;
    }

    ValidateBean.BooleanStyle booleanStyleAnnotation = setter.getAnnotation(ValidateBean.BooleanStyle.class);

    // Matches only the `Boolean` wrapper type, so a primitive `boolean` property gets a null style
    // and may not carry `@BooleanStyle`.
    if (Boolean.class == writableBeanProp.getPropertyType()) {
      this.booleanStyle = (booleanStyleAnnotation == null) ? ValidateBean.BooleanStyleType.FLAG : booleanStyleAnnotation.value();
    } else {
      if (booleanStyleAnnotation != null)
        throw new RuntimeException("@BooleanStyle should only be set on boolean-typed properties");
      this.booleanStyle = null;
    }

    ValidateBean.AuthToken authToken = setter.getAnnotation(ValidateBean.AuthToken.class);

    if (authToken != null) {
      this.firstHiddenCharIndex = authToken.firstHiddenCharIndex();
      this.lastHiddenCharIndex = authToken.lastHiddenCharIndex();
      this.isAuthToken = true;
    }

    ValidateBean.Password passwordAnnotation = setter.getAnnotation(ValidateBean.Password.class);

    if (passwordAnnotation != null) {
      String computedKeyName;

      // A blank override falls back to the token. Token `password` gives `password-secure` and
      // `password-secure-utf8`.
      if (StringUtils.isNotBlank(passwordAnnotation.secureKeyNameOverride())) {
        computedKeyName = passwordAnnotation.secureKeyNameOverride();
      } else {
        computedKeyName = this.token + "-secure";
      }

      this.secureKeyName = computedKeyName;
      this.secureKeyNameUtf8 = this.secureKeyName + "-utf8";

      this.firstHiddenCharIndex = 0;
      this.lastHiddenCharIndex = 0;
    } else {
      this.secureKeyName = null;
      this.secureKeyNameUtf8 = null;
    }

    Method getter = writableBeanProp.getReadMethod();
    Class<?>[] getterExceptions = (getter != null) ? getter.getExceptionTypes() : null;

    Class<?>[] exceptions = ArrayUtils.addAll(setter.getExceptionTypes(), getterExceptions);

    // Any checked exception declared by the setter or getter is rejected, so reflective callers
    // need only handle unchecked ones.
    for (Class<?> exceptionType : exceptions)
      if (!Error.class.isAssignableFrom(exceptionType) && !RuntimeException.class.isAssignableFrom(exceptionType))
        throw new RuntimeException("Property getter and setter must not throw any checked exceptions");

    this.beanProp = writableBeanProp;
    this.beanType = beanType;
  }

  public boolean isRequired() {
    return this.required;
  }

  public boolean isUndocumented() {
    return this.undocumented;
  }

  public boolean hasAffinity(ValidateBean.ClientAffinity.Client client) {
    return affinity.contains(client);
  }

  public boolean isScmSpecific() {
    return this.scm != null;
  }

  public boolean isPassword() {
    // True exactly when `@Password` was present, since only that branch sets the UTF-8 key name.
    return this.secureKeyNameUtf8 != null;
  }

  public Integer getFirstHiddenCharIndex() {
    return firstHiddenCharIndex;
  }

  public Integer getLastHiddenCharIndex() {
    return lastHiddenCharIndex;
  }

  public boolean isAuthToken() {
    return isAuthToken;
  }

  @Override
  public String toString() { // output the above in human readable format for field debugging
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }

  @Override
  public int compareTo(ValidateBeanProperty<B> p) {
    // A null order counts as `Integer.MAX_VALUE`. Orders 1 versus null give a negative result, and
    // equal orders fall back to locale-aware label comparison.
    int thisOrder = (this.order == null) ? Integer.MAX_VALUE : this.order.intValue();
    int otherOrder = (p.order == null) ? Integer.MAX_VALUE : p.order.intValue();

    int cmp = CompareUtils.compare(thisOrder, otherOrder);

    if (cmp == 0)
      cmp = Collator.getInstance().compare(this.label, p.label);

    return cmp;
  }

  @Override
  public int hashCode() {
    // Both `hashCode` and `equals` use object identity, so two descriptors of the same property
    // are distinct even when `compareTo` returns 0.
    return super.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    return super.equals(other);
  }
}
