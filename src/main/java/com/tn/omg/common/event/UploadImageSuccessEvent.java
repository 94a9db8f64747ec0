/*
 * Carries the file path of the image that uploaded successfully.
 */
package com.tn.omg.common.event;

public class UploadImageSuccessEvent {

    public UploadImageSuccessEvent(String filePath) {
        this.filePath = filePath;
    }

    public String filePath;
}
