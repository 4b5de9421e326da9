package com.welvilix.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * URL-encodes a string by building a URI with only the path part set
 * to that string and returning the URI's ASCII form.
 */
public class URLEncode {


  /**
   * This does not know if the string passed in is encoded
   * or not, assumes if not.
   */
  public static String encode(String in) {

    try {
      // Only the path is set, so characters such as ? and # are quoted rather than read as query
      // or fragment; ASCII form also escapes non-ASCII characters.
      URI out = new URI(null, null, in, null);
      return out.toASCIIString();
    } catch (URISyntaxException use) {
      throw new RuntimeException(in, use);
    }
  }
}
