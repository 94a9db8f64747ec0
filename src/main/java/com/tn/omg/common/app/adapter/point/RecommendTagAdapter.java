/*
 * Shows one recommend tag per ConsumeConfirmBills row. The bill's one-level recommend type, 0 to
 * 3, picks the label text, background drawable and text color. The n given to the constructor only
 * switches between one-character labels and four-character labels. Each type keeps the same blue,
 * red, purple or green styling in both modes. A null type hides the tag.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.ConsumeConfirmBills;

import java.util.List;

public class RecommendTagAdapter extends RecyclerAdapter<ConsumeConfirmBills> {
    /**
     * Set once in the constructor. Values above 1 select the one-character labels; 1, 0 or
     * negative values select the four-character labels.
     */
    private int number;

    public RecommendTagAdapter(Context context, List<ConsumeConfirmBills> mList,int n) {
        super(context, mList, R.layout.item_recommend_tag);
        number = n;
    }


    @Override
    public void onBind(RecyclerHolder holder, int position, ConsumeConfirmBills consumeConfirmBills) {
        TextView tv_recommend_tag = holder.$(R.id.tv_recommend_tag);

        // The getter is compared with null and then with ints, so it returns a boxed value. Only a
        // non-null type makes the tag visible. A non-null type outside 0 to 3 leaves the tag
        // visible but keeps whatever text, background and color the view held before this call.
        if(consumeConfirmBills.getOneLevelRecommendType() != null){
            tv_recommend_tag.setVisibility(View.VISIBLE);

            // Worked example: with number 3 and type 1 the tag reads "跨" on the red background.
            // With number 1 and the same type it reads "直推跨界" with the same red styling.
            if(number > 1){
                if(consumeConfirmBills.getOneLevelRecommendType() == 0){
                    tv_recommend_tag.setText("直");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_blue));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_blue));
                } else if(consumeConfirmBills.getOneLevelRecommendType() == 1){
                    tv_recommend_tag.setText("跨");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_red));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_red));
                } else if(consumeConfirmBills.getOneLevelRecommendType() == 2){
                    tv_recommend_tag.setText("接");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_purple));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_purple));
                }else if(consumeConfirmBills.getOneLevelRecommendType() == 3){
                    tv_recommend_tag.setText("他");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_green));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_green));
                }
            }else {
                if(consumeConfirmBills.getOneLevelRecommendType() == 0){
                    tv_recommend_tag.setText("直推到店");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_blue));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_blue));
                } else if(consumeConfirmBills.getOneLevelRecommendType() == 1){
                    tv_recommend_tag.setText("直推跨界");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_red));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_red));
                } else if(consumeConfirmBills.getOneLevelRecommendType() == 2){
                    tv_recommend_tag.setText("接单消费");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_purple));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_purple));
                }else if(consumeConfirmBills.getOneLevelRecommendType() == 3){
                    tv_recommend_tag.setText("他店直推");
                    tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_green));
                    tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_green));
                }
            }
        }else {
            // Without this branch, a view that earlier showed a tag would keep showing it for a
            // bill with no type.
            tv_recommend_tag.setVisibility(View.GONE);
        }

    }
}
