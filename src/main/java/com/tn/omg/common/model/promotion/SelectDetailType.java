/*
 * Models one category of a package's details: the category itself with a name and a member-only
 * flag, a selection rule, and the goods rows under it. selectWay 0 means every row is included,
 * while a positive N means N are picked from the rows, so 2 with five rows reads as pick 2 of 5.
 * Rows are GoodsSelectDetails, each wrapping a GoodsDetail with an amount and flags; the same row
 * class also serves as a heading or remark row, told apart by its type and remark flags.
 * DetailType and GoodsDetail are static nested classes and can be built alone, but each
 * GoodsSelectDetails needs an enclosing SelectDetailType, as group.new GoodsSelectDetails().
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 套餐详情的一个分类（如 主食、饮品）及其中的商品
 */
public class SelectDetailType implements Serializable {

    private static final long serialVersionUID = -1893364927040126805L;

    /**
     * 分类
     */
    private DetailType detailType;

    /**
     * 选择方式：0 全部包含，N 表示 几选N
     */
    private int selectWay;

    /**
     * 分类下的商品
     */
    private List<GoodsSelectDetails> goodsSelectDetails;

    public DetailType getDetailType() {
        return detailType;
    }

    public void setDetailType(DetailType detailType) {
        this.detailType = detailType;
    }

    /**
     * selectWay defaults to 0, which reads as all included, so a missing value looks the same as
     * that rule.
     */
    public int getSelectWay() {
        return selectWay;
    }

    public void setSelectWay(int selectWay) {
        this.selectWay = selectWay;
    }

    /**
     * May return null when no goods were set.
     */
    public List<GoodsSelectDetails> getGoodsSelectDetails() {
        return goodsSelectDetails;
    }

    public void setGoodsSelectDetails(List<GoodsSelectDetails> goodsSelectDetails) {
        this.goodsSelectDetails = goodsSelectDetails;
    }

    /**
     * 套餐分类
     */
    public static class DetailType implements Serializable {

        private static final long serialVersionUID = 4462781309755121870L;

        private String name;

        /**
         * 是否天呐会员专享
         */
        private boolean omgVip;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOmgVip() {
            return omgVip;
        }

        public void setOmgVip(boolean omgVip) {
            this.omgVip = omgVip;
        }
    }

    /**
     * 套餐里的商品
     */
    public static class GoodsDetail implements Serializable {

        private static final long serialVersionUID = -3075016548327940611L;

        private String name;

        private String unit;

        /**
         * 单价，可为空
         */
        private BigDecimal price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * price may be null, so guard before arithmetic; when present, multiplying it by the row's
         * amount, e.g. 12.50 times 2, gives 25.00 through BigDecimal.multiply.
         */
        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }
    }

    /**
     * 套餐详情列表的一行：接口给的是商品行；分类标题行（type）和补充说明行（remark）由页面自己拼出
     */
    public class GoodsSelectDetails implements Serializable {

        /**
         * Each row keeps a reference to its enclosing SelectDetailType, and serializing a row
         * writes that object too.
         */
        private static final long serialVersionUID = 7105348817936442409L;

        /**
         * Heading and remark rows carry their text in typeName and their counts in typeSelectWay
         * and typeChildCount rather than here, so check type and remark before reading
         * goodsDetail.
         */
        private GoodsDetail goodsDetail;

        /**
         * 数量
         */
        private int amount;

        /**
         * 是否可重复选择
         */
        private boolean repeat;

        /**
         * 是否天呐会员专享（取自所在分类）
         */
        private boolean omgVip;

        /**
         * 是否分类标题行
         */
        private boolean type;

        /**
         * 是否补充说明行
         */
        private boolean remark;

        /**
         * 标题行：分类名称；说明行：说明文字
         */
        private String typeName;

        /**
         * 标题行：分类的选择方式
         */
        private int typeSelectWay;

        /**
         * 标题行：分类下的商品数
         */
        private int typeChildCount;

        public GoodsDetail getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(GoodsDetail goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public boolean isOmgVip() {
            return omgVip;
        }

        public void setOmgVip(boolean omgVip) {
            this.omgVip = omgVip;
        }

        /**
         * type and remark are independent booleans, both false for a goods row; read them before
         * choosing which other fields apply to the row.
         */
        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public boolean isRemark() {
            return remark;
        }

        public void setRemark(boolean remark) {
            this.remark = remark;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * typeSelectWay holds the category's selectWay and typeChildCount its number of rows, so a
         * heading with 2 and 5 reads as pick 2 of 5, and with 0 and 5 as all 5 included.
         */
        public int getTypeSelectWay() {
            return typeSelectWay;
        }

        public void setTypeSelectWay(int typeSelectWay) {
            this.typeSelectWay = typeSelectWay;
        }

        public int getTypeChildCount() {
            return typeChildCount;
        }

        public void setTypeChildCount(int typeChildCount) {
            this.typeChildCount = typeChildCount;
        }
    }
}
