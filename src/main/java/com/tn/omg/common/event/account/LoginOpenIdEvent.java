/*
 * Marker event with no fields, so subscribers react to its type alone.
 */
package com.tn.omg.common.event.account;

public class LoginOpenIdEvent {
}
