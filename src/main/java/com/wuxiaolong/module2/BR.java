/*
 * Declares one public int constant, _all, fixed at zero.
 */
package com.wuxiaolong.module2;

public class BR {
  public static final int _all = 0;
}
