/*
 * Declares an empty public class with no members.
 */
package com.tn.omg.common.app;

public class OfficialAccountsFragment {}
