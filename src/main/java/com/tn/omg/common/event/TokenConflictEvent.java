/*
 * An empty marker type whose class alone signals a token conflict.
 */
package com.tn.omg.common.event;

/*token冲突后*/
public class TokenConflictEvent {
    public TokenConflictEvent() {
    }
}
