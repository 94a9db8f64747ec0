/*
 * Carries the Point object for a points update, kept by reference.
 */
package com.tn.omg.common.event;

import com.tn.omg.common.model.point.Point;

/**
 * 积分广播
 */
public class PointGetEvent {

    public PointGetEvent(Point point) {
        this.point = point;
    }

    public Point point;
}
