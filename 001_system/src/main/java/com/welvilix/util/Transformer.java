package com.welvilix.util;

/**
 * The interface for a class that transforms objects
 */
public interface Transformer {

  /**
   * Transform an object
   * @param obj the object to transform.
   * @return the transformed object.
   */
  public Object transform(Object obj);

}
