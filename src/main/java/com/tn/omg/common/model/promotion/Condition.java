/*
 * Carries the filter options for a promotion category page: a list of second-level categories and
 * a list of districts, each district holding its own business districts, with a checked flag on
 * every item for local selection state. Type, District and BD are non-static inner classes, so
 * each item is tied to an enclosing instance and is built through it, as condition.new Type() or
 * district.new BD(id, name, checked). Java serialization of an item also writes its enclosing
 * object, and every level implements Serializable, as that requires.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;
import java.util.List;

/**
 * 推广分类页的筛选条件：二级分类和区域（商圈）
 */
public class Condition implements Serializable {

    private static final long serialVersionUID = -7762209425913804261L;

    /**
     * 二级分类
     */
    private List<Type> types;

    /**
     * 区县，各带商圈
     */
    private List<District> districts;

    /**
     * Returns the stored list itself, so a caller that toggles checked on an item changes this
     * Condition directly.
     */
    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public List<District> getDistricts() {
        return districts;
    }

    /**
     * The given reference is kept as is; null is accepted and getDistricts then returns null, so
     * readers must check before iterating.
     */
    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

    /**
     * 二级分类
     */
    public class Type implements Serializable {

        /**
         * A Type needs an enclosing Condition to be created, as condition.new Type(), and
         * serializing a Type also writes that Condition.
         */
        private static final long serialVersionUID = 2816025837094158743L;

        private Long id;

        private String name;

        /**
         * 该分类下的推广数，可为空
         */
        private Integer paNum;

        /**
         * 是否选中（本地）
         */
        private boolean checked;

        /**
         * id is a boxed Long and is null until set; compare ids with equals, not ==, since boxed
         * values outside the small cached range are distinct objects.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * May return null when no count is given; unboxing it into an int without a check throws
         * NullPointerException.
         */
        public Integer getPaNum() {
            return paNum;
        }

        public void setPaNum(Integer paNum) {
            this.paNum = paNum;
        }

        /**
         * checked starts as false and changes only through setChecked.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * 区县
     */
    public class District implements Serializable {

        /**
         * A District is created as condition.new District(), and its BD items in turn need a
         * District, as district.new BD(...).
         */
        private static final long serialVersionUID = -5403391755206458911L;

        private Long id;

        private String name;

        /**
         * 区县下的商圈
         */
        private List<BD> bds;

        /**
         * 是否选中（本地）
         */
        private boolean checked;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns null when no business districts were set, and the stored list itself otherwise.
         */
        public List<BD> getBds() {
            return bds;
        }

        public void setBds(List<BD> bds) {
            this.bds = bds;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * 商圈（business district）
         */
        public class BD implements Serializable {

            private static final long serialVersionUID = 6601850416092354628L;

            private Long id;

            private String name;

            /**
             * 是否选中（本地）
             */
            private boolean checked;

            /**
             * Leaves id and name null and checked false; the three-argument constructor sets all
             * of them at once, so district.new BD(5L, name, true) yields an item that is already
             * checked.
             */
            public BD() {
            }

            public BD(Long id, String name, boolean checked) {
                this.id = id;
                this.name = name;
                this.checked = checked;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
