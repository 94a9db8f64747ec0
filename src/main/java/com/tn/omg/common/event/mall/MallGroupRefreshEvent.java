package com.tn.omg.common.event.mall;

/**
 * 拼团切换：带选中的拼团活动（ProductDetailActivityView），为 null 或其他对象时表示取消拼团
 */
public class MallGroupRefreshEvent {

    /**
     * The payload is untyped and set once, so receivers must check its type before using it.
     */
    private Object object;

    public MallGroupRefreshEvent(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
