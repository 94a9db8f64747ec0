/*
 * An empty marker type; it carries no path or error for the failed upload.
 */
package com.tn.omg.common.event;

public class UploadImageFailedEvent {
    public UploadImageFailedEvent() {
    }
}
