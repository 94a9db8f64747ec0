/*
 * Event consumed by Controller.onPlagerToggle: video gates whether it is handled and close chooses
 * pause over resume.
 */
package com.tn.omg.common.exoplayer;

public class PlayerToggleEvent {

    public boolean video;

    public boolean close;

    public PlayerToggleEvent(boolean video, boolean close){
        this.video = video;
        this.close = close;
    }

}
