/*
 * Shows one Point's reward figures in one of two layouts and turns taps on them into
 * fragment-start events posted on the EventBus. Construction inflates the type-0 layout as a
 * placeholder, and setPoint then replaces it with the layout for the given type and fills in its
 * text views. Type 0 shows the point's reward amounts and recommend count, while type 1 shows
 * dashes. onClick opens the recommend list from the total, yesterday and month areas only when the
 * current type is 0, and it opens the recommended-user list from the count row.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.account.RecommentUserListFragment;
import com.tn.omg.common.app.fragment.point.RecommentListFragment;
import com.tn.omg.common.databinding.LayoutPointPartnerBinding;
import com.tn.omg.common.databinding.LayoutPointRecommendBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.Point;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class PointRewardView extends FrameLayout implements View.OnClickListener {

    private TextView monthRewardView;
    private TextView yesterdayRewardView;
    private TextView totalVRewardiew;
    /**
     * Used to inflate the layouts in init and setPoint.
     */
    private Context context;
    /**
     * Null until setPoint runs; onClick reads the total reward from it again when it builds the
     * bundle.
     */
    private Point point;
    private TextView recommendNumView;
    private int type; //0 推荐贡献  1 合伙人

    public PointRewardView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public PointRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public PointRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * removeAllViews drops the layout added by init or by any earlier call, so only the newest
     * layout stays attached; a type other than 0 or 1 leaves the view empty.
     */
    public void setPoint(Point point,int type) {
        this.point=point;
        this.type=type;
        removeAllViews();
        if(type==0){
            // For type 0, the point, its getMyRecommend() result and each reward value must be
            // non-null, because they are read without checks.
            LayoutPointRecommendBinding binding=  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_point_recommend,null,false);
            totalVRewardiew=binding.tvTotlal;
            yesterdayRewardView=binding.tvYesterdayReward;
            monthRewardView=binding.tvMonthReward;
            recommendNumView=binding.tvRecommendNum;
            addView(binding.getRoot());
            // setScale(2, ROUND_HALF_DOWN) keeps two decimals and rounds exact ties toward zero:
            // 1.235 becomes 1.23 and 1.236 becomes 1.24.
            totalVRewardiew.setText(point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN)+"");
            yesterdayRewardView.setText(point.getMyRecommend().getYesterdayReward().setScale(2, BigDecimal.ROUND_HALF_DOWN)+"");
            monthRewardView.setText(point.getMyRecommend().getMonthReward().setScale(2, BigDecimal.ROUND_HALF_DOWN)+"");
            recommendNumView.setText(point.getMyRecommend().getNum()+"人");

            binding.tvTotlal.setOnClickListener(this);
            binding.tvTotlalTip.setOnClickListener(this);
            binding.llMonth.setOnClickListener(this);
            binding.llYesterday.setOnClickListener(this);
            binding.llNum.setOnClickListener(this);
        }else if(type==1){
            LayoutPointPartnerBinding binding=  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_point_partner,null,false);
            totalVRewardiew=binding.tvTotlal;
            yesterdayRewardView=binding.tvYesterdayReward;
            monthRewardView=binding.tvMonthReward;
            addView(binding.getRoot());
            // The partner layout shows placeholder dashes; none of the point's values are read for
            // type 1.
            totalVRewardiew.setText("-");
            yesterdayRewardView.setText("-");
            monthRewardView.setText("-");
            binding.tvTotlal.setOnClickListener(this);
            binding.tvTotlalTip.setOnClickListener(this);
            binding.llMonth.setOnClickListener(this);
            binding.llYesterday.setOnClickListener(this);
            // These clicks reach onClick, but the branches they match act only for type 0, so they
            // post nothing here.
            binding.tvDetail.setOnClickListener(this);
        }

    }

    private void init() {
        // Gives the view content before setPoint is called; type is still 0 at this point.
        LayoutPointRecommendBinding binding=  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_point_recommend,null,false);
        totalVRewardiew=binding.tvTotlal;
        yesterdayRewardView=binding.tvYesterdayReward;
        monthRewardView=binding.tvMonthReward;
        recommendNumView=binding.tvRecommendNum;
        addView(binding.getRoot());

        // A tap on the view itself also goes to onClick and is dispatched by this view's id.
        setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        // The first three branches build the same bundle and post the same event; they differ only
        // in which views they match.
        if(v.getId()==R.id.tv_totlal||v.getId()==R.id.tv_totlal_tip||v.getId()==R.id.tv_detail){
            if(type==0){
                Bundle bundle = new Bundle();
                // Without a point or a total, the bundle has no "point" entry; otherwise the entry
                // holds the total rounded as in setPoint, so 1.235 becomes 1.23.
                if(point!=null&&point.getAllRecommendRewards()!=null){
                    bundle.putDouble("point",point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                }
                EventBus.getDefault().post(new StartFragmentEvent(RecommentListFragment.newInstance(bundle)));
            }
        }else if(v.getId()==R.id.ll_yesterday){
            if(type==0){
                Bundle bundle = new Bundle();
                if(point!=null&&point.getAllRecommendRewards()!=null){
                    bundle.putDouble("point",point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                }
                EventBus.getDefault().post(new StartFragmentEvent(RecommentListFragment.newInstance(bundle)));
            }
        }else if (v.getId()==R.id.ll_month){
            if(type==0){
                Bundle bundle = new Bundle();
                if(point!=null&&point.getAllRecommendRewards()!=null){
                    bundle.putDouble("point",point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
                }
                EventBus.getDefault().post(new StartFragmentEvent(RecommentListFragment.newInstance(bundle)));
            }
        }else if (v.getId()==R.id.ll_num){
            // Posted whatever the type is, with no arguments.
            EventBus.getDefault().post(new StartFragmentEvent(RecommentUserListFragment.newInstance(null)));
        }

    }
}
