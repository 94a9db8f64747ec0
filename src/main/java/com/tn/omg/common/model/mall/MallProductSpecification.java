/*
 * Models one specification group of a product: AttributesBean holds the group name and a list of
 * ValueBean holds the choices. The getters return the stored objects themselves, so a change made
 * to the returned list or beans shows up in this instance.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

/**
 * 商品的一组规格（如颜色），和这组里可选的值。
 */
public class MallProductSpecification {

    /**
     * 规格名
     */
    private AttributesBean attributes;

    /**
     * 可选的规格值
     */
    private List<ValueBean> value;

    public AttributesBean getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Wraps only the group name. When attributes was never set, getAttributes returns null, so
     * callers must check it before reading the name.
     */
    public static class AttributesBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 一个规格值；select 和 clickable 只在选规格的弹窗里用。
     */
    public static class ValueBean {

        /**
         * 规格值编号，拼进 skuId
         */
        private String id;

        private String name;

        /**
         * select and clickable both start false and change only through their setters. Nothing
         * here keeps them consistent with each other or with the other values in the list.
         */
        private boolean select;

        private boolean clickable;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }
}
