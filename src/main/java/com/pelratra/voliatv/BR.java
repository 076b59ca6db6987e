/*
 * Integer ids for data-binding property names, matching the mapper's reverse lookup.
 */
package com.pelratra.voliatv;

public class BR {
  public static final int _all = 0;

  public static final int viewState = 1;
}
