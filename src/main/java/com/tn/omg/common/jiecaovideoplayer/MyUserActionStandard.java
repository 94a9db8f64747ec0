/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.tn.omg.common.jiecaovideoplayer;

public class MyUserActionStandard
{
}
