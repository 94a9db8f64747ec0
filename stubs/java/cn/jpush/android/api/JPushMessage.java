// Stand-in for cn.jpush.android.api.JPushMessage (JPush SDK, not served by any registry): the result of a tag or
// alias operation, the tags it concerned and its error code (0 = success).
package cn.jpush.android.api;

import java.util.HashSet;
import java.util.Set;

public class JPushMessage {
    private Set<String> tags = new HashSet<>();
    private int errorCode;

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
