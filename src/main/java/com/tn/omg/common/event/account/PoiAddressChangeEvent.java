/*
 * Event wrapping a single PoiEntity, stored as passed, so a null entity is carried through
 * unchecked.
 */
package com.tn.omg.common.event.account;

import com.tn.omg.common.model.amap.PoiEntity;

public class PoiAddressChangeEvent {

    public PoiEntity poiEntity;

    public PoiAddressChangeEvent(PoiEntity poiEntity){
        this.poiEntity = poiEntity;
    }
}
