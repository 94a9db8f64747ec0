/*
 * Shows each product specification as a row of tags and greys out the options that no SKU allows,
 * given the choices made in other rows. The constructor parses the SKU string into lists, and
 * skuIdMap records the chosen value id for each row. Each tag view is checked against the SKUs
 * that match the other rows' choices. Clicking an allowed tag adds or removes that row's choice in
 * skuIdMap and reports the tag and row positions to TagItemOnClick; clicking a blocked tag shows a
 * toast. Without a SKU string, every tag is drawn blocked.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallProductSpecification;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品规格适配器
 */
public class ProductSpecificationAdapter extends RecyclerAdapter<MallProductSpecification> {

    /**
     * Null when the adapter is built with the two-argument constructor, which makes every tag
     * blocked and unclickable.
     */
    private String skuId;
    /**
     * Maps a row position to the chosen value id in insertion order; the filter in getView walks
     * the keys in that order.
     */
    private LinkedHashMap<Integer, String> skuIdMap = new LinkedHashMap<>();
    /**
     * Element 0 of each inner list is never compared; element n + 1 is matched against the value
     * ids of row n.
     */
    private ArrayList<ArrayList<String>> skuIds = new ArrayList<>();//全部的skuId集合
    /**
     * Shared by all rows and rebuilt for each tag view, so it only holds the candidates for the
     * tag currently being drawn.
     */
    private ArrayList<ArrayList<String>> isClickSku = new ArrayList<>();//可点击的skuId集合
    private TagItemOnClick tagItemOnClick;

    public ProductSpecificationAdapter(Context mContext, List<MallProductSpecification> mList) {
        super(mContext, mList, R.layout.item_product_specification);
    }

    public ProductSpecificationAdapter(Context mContext, List<MallProductSpecification> mList, String skuId) {
        super(mContext, mList, R.layout.item_product_specification);
        L.e("商品的sku为："+skuId);
        this.skuId = skuId;
        // The string is split on commas into SKUs and each SKU on underscores into parts, so
        // "101_5_9,102_6_10" gives [101, 5, 9] and [102, 6, 10]. A null or empty string leaves
        // skuIds empty.
        if(!TextUtils.isEmpty(skuId)){
            String sku [] = skuId.split(",");
            for (String aSku : sku) {
                // This local list shadows the field, which is why the field is reached through
                // this.
                ArrayList<String> skuIds = new ArrayList<>();
                String a [] = aSku.split("_");
                for (String anA : a) {
                    skuIds.add(anA);
                }
                this.skuIds.add(skuIds);
            }
        }
    }

    /**
     * Replaces the list reference and redraws every row; skuIdMap keeps its choices.
     */
    public void setDate(List<MallProductSpecification> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * @param holder 列表项的holder
     * @param datePositions 商品规格位置
     * @param data 商品规格的数据
     */
    @Override
    public void onBind(
            RecyclerHolder holder,
            int datePositions,
            final MallProductSpecification data) {

        if(!TextUtils.isEmpty(data.getAttributes().getName())){
            holder.setText(R.id.tv_type, data.getAttributes().getName());//规格名字
        }

        TagFlowLayout mFlowLayout = holder.$(R.id.flow_layout_hot);//标签
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        List<String> listString = new ArrayList<>();
        // Null or empty values give an empty tag list.
        if(data.getValue() != null && data.getValue().size()>0){
            for (int i = 0; i < data.getValue().size(); i++) {
                listString.add(data.getValue().get(i).getName());
            }
        }

        mFlowLayout.setAdapter(new TagAdapter<String>(listString) {
            @Override
            public View getView(FlowLayout parent, final int position, String hotOption) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.item_specification_group_text,
                        mFlowLayout, false);
                tv.setText(hotOption);

                //筛选与已选规格匹配的sku
                isClickSku.clear();

                if (skuId != null){
                    if(skuIdMap.size()>0){
                        // A SKU is kept when every chosen row other than the one being drawn
                        // matches it. The row's own choice is skipped so that its other options
                        // stay available. With skuIdMap {0: "5"} and SKUs [101, 5, 9] and [102, 6,
                        // 10], drawing row 1 keeps only the first SKU, so tag 9 is allowed and tag
                        // 10 is blocked.
                        for (ArrayList<String> aSkuIds : skuIds) {
                            // i counts the keys already passed; reaching the last key without a
                            // mismatch adds the SKU, and a mismatch stops checking that SKU.
                            int i = 0;
                            for (Integer set : skuIdMap.keySet()) {
                                if(set == datePositions && i==(skuIdMap.size()-1)){
                                    i++;
                                    isClickSku.add(aSkuIds);
                                } else if (set == datePositions) {
                                    i ++;
                                } else if (aSkuIds.get(set+1).equals(skuIdMap.get(set))){
                                    if(i==(skuIdMap.size()-1))isClickSku.add(aSkuIds);
                                    else i++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }else {
                        // With nothing chosen yet, every SKU is a candidate.
                        isClickSku.addAll(skuIds);
                    }

                } else {
                    // With no SKU string, the tag is marked unclickable and drawn grey, and the
                    // empty candidate list below changes nothing.
                    data.getValue().get(position).setClickable(false);
                    tv.setBackgroundResource(R.drawable.bg_btn_specification_gray_2);
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                }

                //绘制标签
                for (ArrayList<String> skuId : isClickSku) {
                    // A tag is allowed if any candidate has its id at position row + 1. The first
                    // match sets its look and ends the loop, while each earlier mismatch draws it
                    // as blocked. With no candidates, the loop does not run and the tag keeps its
                    // inflated look and earlier clickable flag.
                    if(skuId.get(datePositions+1).equals(data.getValue().get(position).getId())){
                        //可点击
                        data.getValue().get(position).setClickable(true);
                        // The select flag is read here but never set anywhere in this adapter.
                        if(data.getValue().get(position).isSelect()){
                            //选中
                            tv.setBackgroundResource(R.drawable.bg_btn_specification_gold);
                            tv.setTextColor(mContext.getResources().getColor(R.color.tip_text));
                        }else {
                            //未选中
                            tv.setBackgroundResource(R.drawable.bg_btn_specification_gray);
                            tv.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                        break;
                    } else {
                        data.getValue().get(position).setClickable(false);
                        tv.setBackgroundResource(R.drawable.bg_btn_specification_gray_2);
                        tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                }

                // The listener is set again for every tag; each copy captures the same row data
                // and position, so whichever copy is set last behaves the same.
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                        if(data.getValue().get(tagPosition).isClickable()){
                            // Clicking the selected value removes the row's entry from skuIdMap,
                            // and any other allowed value replaces it. Neither path changes select
                            // flags or redraws the list.
                            if (data.getValue().get(tagPosition).isSelect()){
                                //如果点击以前选择的规格则清除
                                skuIdMap.keySet().remove(datePositions);
                            } else {
                                skuIdMap.put(datePositions, data.getValue().get(tagPosition).getId());
                            }
                            // The callback runs after skuIdMap is updated, so it sees the new
                            // choice.
                            if(tagItemOnClick!= null)tagItemOnClick.onItemClick(view, tagPosition, datePositions);
                        }else {
                            // Blocked tags leave skuIdMap unchanged and only show a toast.
                            ToastUtil.show(mContext, "该规格无货");
                        }
                        return true;
                    }
                });
                return tv;
            }
        });

        // Limits this row's TagFlowLayout to one checked tag at a time.
        mFlowLayout.setMaxSelectCount(1);

    }

    public void setTagItemOnClickListener(TagItemOnClick tagItemOnClickListener){
        this.tagItemOnClick=tagItemOnClickListener;
    }

    /**
     * 点击回调
     */
    public interface TagItemOnClick{
        void onItemClick(View view, int tagPosition, int datePosition);//接口方法
    }
}
