/*
 * Annotation holding integer crypto-method codes, from none at 0 to pay at 3.
 */
package com.tencent.blackkey.media.player;

public @interface CryptoMethods
{
  public static final int efe = 1;
  public static final int none = 0;
  public static final int pay = 3;
  public static final int tkm = 2;
}
