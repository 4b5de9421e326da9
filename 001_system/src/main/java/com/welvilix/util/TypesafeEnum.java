package com.welvilix.util;

/**
 * A base class for implementing type-safe enums
 * backed by an int value.
 */
public abstract class TypesafeEnum implements Comparable {
  /**
   * Compared by equals, compareTo and hashCode, so two instances of one subclass with the same
   * value act as one constant.
   */
  private int _value;
  
  protected TypesafeEnum(int value) {
    _value = value;
  }
  
  public int getValue() {
    return _value;
  }
  
  /**
   * Instances are equal when they are of the same class and hold the same value.
   */
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    // Exact class match, so instances of different subclasses with equal values are never equal.
    if (o.getClass() != getClass()) {
      return false;
    }
    if (o == this) {
      return true;
    }
    return ((TypesafeEnum)o)._value == _value;
  }
  
  /**
   * Comparable implementation
   */
  public int compareTo(Object o) {
    // A null or non-TypesafeEnum argument throws rather than returning a result.
    TypesafeEnum te = (TypesafeEnum)o;
    if (_value < te._value) {
      return -1;
    }
    else if (_value > te._value) {
      return 1;
    }
    else {
      return 0;
    }
  }
  
  public String toString() {
    return String.valueOf(_value);
  }
  
  public int hashCode() {
    return _value;
  }
}
