/*
 * Shows a breakdown of a cumulative base amount passed in the fragment arguments: a total and
 * three parts go into text views, and the non-zero parts are drawn as a pie chart with a
 * hand-built legend. initView runs from onCreateView. It registers with EventBus, reads the
 * arguments, loads the typefaces, configures the chart and then fills it through showBaseNum,
 * setData and customizeLegend. Tapping either row first checks for a logged-in user, then opens a
 * list fragment with a Bundle built from the same amount object. The EventBus registration is
 * undone in onDestroyView.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.databinding.FragmentPointMyselfBinding;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.CfgCumulativeAmount;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.RewardConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBaseNumFragment extends BaseFragment implements OnChartValueSelectedListener, View.OnClickListener{

    /**
     * Assigned in onCreateView before initView runs; every view access below goes through it, so
     * no helper may be called before onCreateView.
     */
    FragmentPointMyselfBinding binding;
    private Point point;
    /**
     * Read from the "CFCCUMULATIVEAMOUNT" argument; it may be null, and each use checks for that.
     */
    private CfgCumulativeAmount cfgCumulativeAmount;
    private User user;
    private RewardConfig rewardConfig;
    /**
     * Both typefaces are loaded in initView before initChartView, which passes them to the chart;
     * moving the chart setup earlier would hand it null typefaces.
     */
    protected Typeface mTfRegular;
    protected Typeface mTfLight;

    public MyBaseNumFragment() {

    }

    /**
     * args must not be null, because initView reads getArguments() directly and would throw
     * otherwise.
     */
    public static MyBaseNumFragment newInstance(Bundle args) {
        MyBaseNumFragment fragment = new MyBaseNumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_myself, container, false);
        initView(); // InitView
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
         // The user is re-read on every click, so a login made since the view was built is seen;
         // with no user, any click goes to login, whichever row was tapped.
         user = AppContext.getUser_2();
        if (user == null){   //判断未登录
            nextFragment(LoginFragment.newInstance());
        }
        else if(view.getId() == R.id.rl_base){
            Bundle bundle = new Bundle();
            // The "point" value is the sum of the three parts, e.g. 10 + 20 + 5 = 35; when the
            // amount is null the key is simply absent from the Bundle.
            if (cfgCumulativeAmount != null){
                bundle.putLong("point",
                        cfgCumulativeAmount.getRewardingBaseNum() +
                                cfgCumulativeAmount.getRewardedBaseNum() +
                                cfgCumulativeAmount.getRewardNoEffectBaseNum());
            }

            bundle.putSerializable("REWARDCONFIG",rewardConfig);
            nextFragment(BaseGenerateListFragment.newInstance(bundle));
        }
        else if(view.getId() == R.id.rl_done){
            Bundle bundle = new Bundle();
            if (cfgCumulativeAmount != null){
                // Only the rewarded part is passed here, unlike the base row, which passes the
                // total.
                bundle.putLong("point",cfgCumulativeAmount.getRewardedBaseNum());
            }
            bundle.putSerializable("REWARDCONFIG",rewardConfig);
            nextFragment(BaseDoneListFragment.newInstance(bundle));
        }
    }

    private void initView() {
        // Registration happens each time the view is created; the matching unregister in
        // onDestroyView keeps it to one registration per view, since EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
        cfgCumulativeAmount = (CfgCumulativeAmount) getArguments().getSerializable("CFCCUMULATIVEAMOUNT");
        rewardConfig = (RewardConfig) getArguments().getSerializable("REWARDCONFIG");
        binding.rlBase.setOnClickListener(this);
        binding.rlDone.setOnClickListener(this);
        mTfRegular = Typeface.createFromAsset(_mActivity.getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(_mActivity.getAssets(), "OpenSans-Light.ttf");

        initChartView();
        // The chart and text views are filled only when an amount was supplied; otherwise they
        // keep their layout defaults.
        if (cfgCumulativeAmount != null){
            showBaseNum();
        }

    }

    private void initChartView(){
        // With percent values on, each slice shows its share of the total rather than its raw
        // count; PercentFormatter in setData formats those shares.
        binding.pieChart.setUsePercentValues(true);
        binding.pieChart.getDescription().setEnabled(false);
        binding.pieChart.setExtraOffsets(5, 10, 5, 5);
        binding.pieChart.setDragDecelerationFrictionCoef(0.95f);
        binding.pieChart.setCenterTextTypeface(mTfLight);
        binding.pieChart.setCenterText(generateCenterSpannableText());

        binding.pieChart.setDrawHoleEnabled(true);
        binding.pieChart.setHoleColor(ContextCompat.getColor(_mActivity,R.color.white));

        binding.pieChart.setTransparentCircleColor(ContextCompat.getColor(_mActivity,R.color.white));
        binding.pieChart.setTransparentCircleAlpha(110);

        // A transparent circle radius of 61 against a hole radius of 58 leaves a thin translucent
        // ring of 3 around the white hole.
        binding.pieChart.setHoleRadius(58f);
        binding.pieChart.setTransparentCircleRadius(61f);

        // The center text was set just above, but this turns off its drawing, so the hole stays
        // empty.
        binding.pieChart.setDrawCenterText(false);

        binding.pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        binding.pieChart.setRotationEnabled(true);
        binding.pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        binding.pieChart.setOnChartValueSelectedListener(this);

        binding.pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = binding.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // The library legend is switched off because customizeLegend builds its own rows in
        // legendLayout.
        l.setEnabled(false);

        // entry label styling
        binding.pieChart.setEntryLabelColor(ContextCompat.getColor(_mActivity,R.color.main_text_1));
        binding.pieChart.setEntryLabelTypeface(mTfRegular);
        binding.pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * The text is 11 chars: 4 title chars, a newline, " BY " and 2 trailing chars. So the 1.7x
     * span covers 0–4, the grey 0.8x spans cover 4 to length−6 = 5 (just the newline), and the
     * primary-colour span covers the last two chars, 9–11.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("我的基数\n BY 示例");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 4, s.length() - 6, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 4, s.length() - 6, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 4, s.length() - 6, 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), s.length() - 2, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity,R.color.colorPrimary)), s.length() - 2, s.length(), 0);
        return s;
    }

    /**
     * mParties and datas are parallel lists: the loop runs over datas, so mParties needs at least
     * as many items. Colors are applied by slice position, not by category.
     */
    private void setData(PieChart pieCharts, List<String> mParties, ArrayList<Integer> colors, List<Long> datas) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < datas.size(); i++) {
            entries.add(new PieEntry(datas.get(i) ,
                    mParties.get(i),
                    _mActivity.getResources().getDrawable(R.drawable.ic_star_white_2x)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "我的基数");
        // Each entry is given a star icon, but icons are switched off here, so none is drawn.
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(ContextCompat.getColor(_mActivity,R.color.main_text_1));
        data.setValueTypeface(mTfLight);
        pieCharts.setData(data);
        // undo all highlights
        pieCharts.highlightValues(null);
        pieCharts.invalidate();

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * For rewarded 0, rewarding 30 and no-effect 10: the total is 40 and the chart is shown, and
     * datas is [30, 10] with the matching two labels. Those slices take the first and second
     * colours, so a colour does not belong to a fixed category.
     */
    private  void showBaseNum(){
        if ( cfgCumulativeAmount != null){

            binding.llChart.setVisibility(View.VISIBLE);

            long totalBaseNum = cfgCumulativeAmount.getRewardingBaseNum() +
                    cfgCumulativeAmount.getRewardedBaseNum() +
                    cfgCumulativeAmount.getRewardNoEffectBaseNum();

            // An all-zero amount hides the chart block, since a pie with no slices has nothing to
            // show; the text views below still show zeros.
            if (totalBaseNum == 0){
                binding.llChart.setVisibility(View.GONE);
            }else {
                binding.llChart.setVisibility(View.VISIBLE);
            }


            binding.textView1.setText(totalBaseNum+"");   //赋分总基数
            binding.textView2.setText(cfgCumulativeAmount.getRewardedBaseNum()+"" );   //已补贴基数
            binding.textView3.setText(cfgCumulativeAmount.getRewardingBaseNum() +"");  // 待补贴基数
            binding.textView4.setText(cfgCumulativeAmount.getRewardNoEffectBaseNum()+"");  // 待生效基数

            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(Color.rgb(7, 214, 230));
            colors.add(Color.rgb(210, 121, 211));
            colors.add(Color.rgb(110, 221, 11));

            List<Long> datas = new ArrayList<>();
            List<String> labes = new ArrayList<>();
            // A part is added only when positive, so datas and labes always stay the same length
            // and in the same order. At most three entries are added, which matches the three
            // colours.
            if (cfgCumulativeAmount.getRewardedBaseNum() > 0){
                datas.add(cfgCumulativeAmount.getRewardedBaseNum());
                labes.add("已完成补贴基数");
            }

            if (cfgCumulativeAmount.getRewardingBaseNum() > 0){
                datas.add(cfgCumulativeAmount.getRewardingBaseNum());
                labes.add("补贴中的基数");
            }

            if (cfgCumulativeAmount.getRewardNoEffectBaseNum() > 0){
                datas.add(cfgCumulativeAmount.getRewardNoEffectBaseNum());
                labes.add("待生效基数");
            }


            setData(binding.pieChart,labes,colors,datas);

            customizeLegend(datas,labes,binding.legendLayout,colors);
        }else {
            binding.llChart.setVisibility(View.GONE);
            binding.textView1.setText("0");   //赋分总基数
            binding.textView2.setText("0" );   //已补贴基数
            binding.textView3.setText("0");  // 待补贴基数
            binding.textView4.setText("0");  // 待生效基数
        }
    }

    //个人信息修改回调
    @Subscribe
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        // Only refreshes the cached user; nothing on screen is redrawn.
        user = AppContext.getUser_2();
    }

    /**
     * Builds one equal-weight row per entry: a 20×20 px colour swatch with a 20 px right margin,
     * then the label and the value. colors.get(i) means colors must be at least as long as datas.
     */
    private void customizeLegend(List<Long> datas,List<String> labels,LinearLayout legendLayout,ArrayList<Integer> colors){
        for (int i = 0; i < datas.size(); i++){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            LinearLayout layout = new LinearLayout(_mActivity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setLayoutParams(lp);

            LinearLayout.LayoutParams colorLP = new LinearLayout.LayoutParams(20,20);
            colorLP.setMargins(0,0,20,0);

            LinearLayout colorLayout = new LinearLayout(_mActivity);
            colorLayout.setLayoutParams(colorLP);
            colorLayout.setBackgroundColor(colors.get(i));
            layout.addView(colorLayout);

            TextView labelTV = new TextView(_mActivity);
            labelTV.setText(labels.get(i)+" ");
            layout.addView(labelTV);

            TextView dataTV = new TextView(_mActivity);
            dataTV.setText(""+String.valueOf(datas.get(i)));
            layout.addView(dataTV);

            legendLayout.addView(layout);
        }
    }
}
