/*
 * Shows a paged list of award records for one reward configuration, above a pie chart of
 * cumulative point totals. The caller puts a RewardConfig and a CfgCumulativeAmount in the
 * arguments. initView reads them, loads the chart fonts and requests the first page from
 * api/myPoint/cumulativePoint. Each successful response fills the shared data list and then calls
 * setAdapter, which builds the chart and attaches the adapter on its first call per view and only
 * notifies the adapter afterwards. The recycler's load callback asks for further pages, and failed
 * requests step pageNo back.
 */
package com.tn.omg.common.app.fragment.point;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.AwardListAdapter;
import com.tn.omg.common.app.adapter.point.PointRecordAndHeaderAdapter;
import com.tn.omg.common.app.adapter.point.SectionDecoration;
import com.tn.omg.common.app.adapter.point.TestSectionedAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerAwardlistBinding;
import com.tn.omg.common.databinding.HeaderPiontAwardBinding;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.model.point.CfgCumulativeAmount;
import com.tn.omg.common.model.point.PointRecordMap;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 奖励列表
 */
public class AwardListFragment extends BaseFragment {

    /**
     * Replaced on every onCreateView; all view access, including the recycler's paging state, goes
     * through it.
     */
    FragmentRecyclerAwardlistBinding binding;
    HeaderPiontAwardBinding headerBinding;
    TestSectionedAdapter sectionedAdapter;

    private AwardListAdapter awardListAdapter;
    private PointRecordAndHeaderAdapter adapter;
    RequestUrlParams params;
    /**
     * Award rows from all loaded pages; a first-page load clears it and every page is appended.
     */
    private List<Award> data = new ArrayList<>();
    private CfgCumulativeAmount cfgCumulativeAmount;
    private RewardConfig rewardConfig;
    /**
     * One group string per award, filled by setAdapterAward from the items present when it first
     * runs.
     */
    ArrayList<String> dataList=new ArrayList<String>();
    /**
     * The args must hold serializable entries under REWARDCONFIG and CFCCUMULATIVEAMOUNT, because
     * initView casts them straight from getArguments.
     */
    public static AwardListFragment newInstance(Bundle args) {
        AwardListFragment fragment = new AwardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_awardlist, container, false);
        // Cleared so that a recreated view, which has a new binding, takes the first-load branch
        // of setAdapter again and gets its own chart and adapter.
        awardListAdapter = null;
        initView();
        return binding.getRoot();
    }

    private void initView(){
        // The id of this config is sent as rewardCfgId on every page request.
        rewardConfig=(RewardConfig) getArguments().getSerializable("REWARDCONFIG");
        cfgCumulativeAmount=(CfgCumulativeAmount) getArguments().getSerializable("CFCCUMULATIVEAMOUNT");
        // The fonts must exist before the first response, because initChartView and setData apply
        // them when that response builds the chart.
        mTfRegular = Typeface.createFromAsset(_mActivity.getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(_mActivity.getAssets(), "OpenSans-Light.ttf");
        initHeaderView();

        // One params object is reused for every request; only pageNo changes between pages.
        params=new RequestUrlParams();
        params.put("rewardCfgId",rewardConfig.getId());
        doGetData(false);
    }

    private void initHeaderView(){
        headerBinding= DataBindingUtil.inflate(LayoutInflater.from(_mActivity),R.layout.header_piont_award,null,false);

        // Further pages are appended to the list rather than replacing it.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
    }

    private void doGetData(final boolean isMore){
        // loadData(isMore) lets the recycler choose the page, and pageNo is read only after that
        // call so the request asks for that page.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo",binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/cumulativePoint", HeaderHelper.getHeader(),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // loadingMore is cleared before any other step so a new load can start
                        // whatever the result; the host activity must be a BaseActivity for the
                        // dialog cast.
                        binding.recyclerView.loadingMore=false;
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if(result.getErrcode()==0){
                            ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if(apiListResult!=null){
                                // On page 2 of 3 haveMore is true; on page 3 of 3 it turns false
                                // and paging stops.
                                binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                                List<Award> tempList = JsonUtil.toList(apiListResult.getData(),Award.class);
                                // A first-page load replaces the old rows instead of adding to
                                // them.
                                if(isMore == false ){
                                    data.clear();
                                }
                                if(tempList!=null){
                                    data.addAll(tempList);
                                }
                               // Runs even when the page held no rows, so the chart still appears
                               // on an empty first page.
                               setAdapter();
                            }
                        }else{
                            // Rolls the counter back so the next load asks for the same page
                            // again.
                            binding.recyclerView.pageNo --;
                        }
                    }

                    @Override
                    public void onFailed(int statusCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.recyclerView.loadingMore=false;
                        // A network failure rolls back the page just as a non-zero errcode does.
                        binding.recyclerView.pageNo --;
                    }
                });
    }

    private void setHeadAdapter(){

        // Wraps the whole award list as a single section headed test, so strings and flagArray
        // each get one element and that first flag is set.
        List<PointRecordMap> mData=new ArrayList<>();
        PointRecordMap pointRecordMap=new PointRecordMap();
        pointRecordMap=new PointRecordMap();
        pointRecordMap.setHead("test");
        pointRecordMap.setAwardList(data);
        mData.add( pointRecordMap);
        strings=new ArrayList<>();
        for(PointRecordMap type:mData){
            strings.add(type.getHead());
        }
        flagArray=new boolean[strings.size()];
        if(flagArray.length>0)
            flagArray[0]=true;

        initChartView(binding.pieChart);

        final String[] parties = new String[] {
                "可兑换米", "不可兑换米", "可置换米"
        };
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.rgb(7, 214, 230));
        colors.add(Color.rgb(210, 121, 211));
        colors.add(Color.rgb(110, 221, 11));

        // The sectioned adapter gets the single section plus the cumulative totals.
        sectionedAdapter = new TestSectionedAdapter(getActivity(), mData);
        sectionedAdapter.setCfgCumulativeAmount(cfgCumulativeAmount);
        sectionedAdapter.SetOnSetHolderClickListener(new TestSectionedAdapter.HolderClickListener() {
            @Override
            public void onHolderClick(Drawable drawable,int[] start_location) {
            }
        });

    }


    private void setAdapterAward(){
        if(awardListAdapter == null){
            awardListAdapter = new AwardListAdapter(_mActivity, data);
            mTeamsLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(mTeamsLayoutManager);
            // Adds one Test entry for each award present now, so every position maps to the same
            // group string.
            for(int i=0;i<data.size();i++){
                dataList.add("Test");
            }
            binding.recyclerView.addItemDecoration(new SectionDecoration(dataList,_mActivity, new SectionDecoration.DecorationCallback() {
                @Override
                public String getGroupId(int position) {
                    if(position>0){
                        int sizeYesterday=position-1;
                    }
                    L.v("-getGroupId-"+position);
                    // Falls back to -1 when the entry at that position is null.
                    return dataList.get(position)!=null?dataList.get(position):"-1";
                }

                @Override
                public String getGroupFirstLine(int position) {
                    return dataList.get(position)!=null?dataList.get(position):"";

                }
            }));
            binding.recyclerView.setAdapter(awardListAdapter);

        }else{
            awardListAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapter(){
        // The chart is built only on the first successful load of each view. Later pages only notify the
        // adapter, because cfgCumulativeAmount comes from the arguments and does not change
        // between pages.
        if(awardListAdapter == null){
            // The chart is configured before any data is set on it.
            initChartView(binding.pieChart);
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Colors are taken by index after zero totals are dropped. With canCarry 0,
            // notWithdraw 30 and canExchange 10, the two slices get the first two colors and show
            // 75% and 25%.
            colors.add(Color.rgb(7, 214, 230));
            colors.add(Color.rgb(210, 121, 211));
            colors.add(Color.rgb(110, 221, 11));

            List<Double> datas =new ArrayList<>();
            List<String> labes =new ArrayList<>();
            // compareTo returns 1 only when the total is strictly greater than zero, so zero or
            // negative totals are skipped along with their label, which keeps datas and labes
            // index-aligned.
            if(cfgCumulativeAmount.getAllCanCarryPoint().compareTo(new BigDecimal(0)) == 1){
                datas.add(cfgCumulativeAmount.getAllCanCarryPoint().doubleValue());
                labes.add("可兑换米");
            }
            if(cfgCumulativeAmount.getAllNotWithdrawPoint().compareTo(new BigDecimal(0)) == 1){
                datas.add(cfgCumulativeAmount.getAllNotWithdrawPoint().doubleValue());
                labes.add("不可兑换米");
            }
            if(cfgCumulativeAmount.getAllCanExchangePoint().compareTo(new BigDecimal(0)) == 1){
                datas.add(cfgCumulativeAmount.getAllCanExchangePoint().doubleValue());
                labes.add("可置换米");
            }
            // When no total is positive there is nothing to draw, so the whole chart block is
            // hidden.
            if(datas.size() == 0){
                binding.llChart.setVisibility(View.GONE);
            }else{
                binding.llChart.setVisibility(View.VISIBLE);
                setData(binding.pieChart,labes,colors,datas);
                // The slices show percentages, while the custom legend shows the raw totals.
                customizeLegend(datas,labes,binding.legendLayout,colors);
            }

            awardListAdapter = new AwardListAdapter(_mActivity, data);
            mTeamsLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(mTeamsLayoutManager);
            binding.recyclerView.setAdapter(awardListAdapter);
        }else{
            awardListAdapter.notifyDataSetChanged();
        }
    }

    private List<String> strings;

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating: 28dp
     * at density 2.0 gives 56.5, which becomes 56.
     */
    public static int dip2px(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private boolean [] flagArray;

    private LinearLayoutManager mTeamsLayoutManager;

    private int movePosition; // 记录要置顶的项


    private boolean isScroll = true;
    private boolean needMove = false;

    /**
     * The flat start position of a category is the sum of the award counts of all categories
     * before it; with counts 3 and 5, category 2 starts at 8.
     */
    private void moveToThisSortFirstItem(int categoryPosition){
        movePosition = 0;
        for(int i=0;i<categoryPosition;i++){
            movePosition=movePosition+adapter.getCategoryList().get(i).getAwardList().size();
        }
        moveToPosition(movePosition);


    }
    /**
     * Puts item n near the top of the list using the visible range of mTeamsLayoutManager, and
     * chooses between a direct scroll and a pixel offset.
     */
    private void moveToPosition(int n) {
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();
        // 然后区分情况
        if (n <= firstItem ){
            // 当要置顶的项在当前显示的第一个项的前面时
            binding.recyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            // 当要置顶的项已经在屏幕上显示时
            int top = binding.recyclerView.getChildAt(n - firstItem).getTop();
            // The child index is n - firstItem because getChildAt counts only attached views.
            // Scrolling by its top minus 28dp leaves the item 28dp below the top edge, so a top of
            // 300px at density 2 scrolls by 244px.
            binding.recyclerView.scrollBy(0, top-dip2px(_mActivity,28));
        } else{
            // 当要置顶的项在当前显示的最后一项的后面时
            binding.recyclerView.scrollToPosition(n);
            // scrollToPosition only brings an item below the screen into view, usually at the
            // bottom edge, so the target is kept in movePosition with needMove set.
            movePosition = n;
            needMove = true;
        }
    }
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    private void initChartView(PieChart pieChart){
        // Percent mode turns slice values into shares of the total, which the PercentFormatter set
        // in setData then formats.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(mTfLight);
        pieChart.setCenterText(generateCenterSpannableText());
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(ContextCompat.getColor(_mActivity, R.color.white));

        pieChart.setTransparentCircleColor(ContextCompat.getColor(_mActivity, R.color.white));
        pieChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the translucent ring around the hole
        // is 3% wide.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        // The center text is built and styled above, but it is not drawn while this is false.
        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The slices sweep in over 1400 ms along the Y axis.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // The built-in legend is turned off; customizeLegend builds the visible legend as views in
        // legendLayout.
        l.setEnabled(false);

        // entry label styling
        pieChart.setEntryLabelColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
        pieChart.setEntryLabelTypeface(mTfRegular);
        pieChart.setEntryLabelTextSize(12f);

    }


    /**
     * The text has 14 characters. The first four are enlarged 1.7 times, characters 4 to 7 (the
     * end of the first line, the space and the newline) are gray at 0.8 size, and the last two
     * take the primary color.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("累计补贴收益 \n BY 示例");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 4, s.length() - 6, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 4, s.length() - 6, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 4, s.length() - 6, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s.length() - 2, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.colorPrimary)), s.length() - 2, s.length(), 0);
        return s;
    }
    private void setData(PieChart pieCharts,List<String> labes,ArrayList<Integer> colors,List<Double> datas) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < datas.size(); i++) {
            // Values are cast to float for the chart. Each entry carries an icon, but
            // setDrawIcons(false) below keeps the icons hidden.
            entries.add(new PieEntry((float) datas.get(i).doubleValue(),
                    labes.get(i), _mActivity.getResources().getDrawable(R.drawable.ic_star_white_2x)));
        }
        PieDataSet dataSet = new PieDataSet(entries, "累计补贴收益");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
        data.setValueTypeface(mTfLight);
        pieCharts.setData(data);

        // Clears any slice selected before, so a fresh data set starts with no highlight.
        pieCharts.highlightValues(null);

        pieCharts.invalidate();
    }


    /**
     * Adds one weighted row per slice to legendLayout: a colored square, then the label, then the
     * raw value. The rows share the layout space equally because each has weight 1.
     */
    private void customizeLegend(List<Double> datas,List<String> labels,LinearLayout legendLayout,ArrayList<Integer> colors) {
        // dynamically create legend items
        for (int i = 0; i < datas.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;

            LinearLayout layout = new LinearLayout(_mActivity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setLayoutParams(lp);
            // The swatch size and its right margin are raw pixels, not dp.
            LinearLayout.LayoutParams colorLP = new LinearLayout.LayoutParams(20, 20);
            colorLP.setMargins(0, 0, 20, 0);
            LinearLayout colorLayout = new LinearLayout(_mActivity);
            colorLayout.setLayoutParams(colorLP);
            colorLayout.setBackgroundColor(colors.get(i));
            layout.addView(colorLayout);
            TextView labelTV = new TextView(_mActivity);
            labelTV.setText(labels.get(i));
            layout.addView(labelTV);
            TextView dataTV = new TextView(_mActivity);
            // The Double is printed as is, so a total of 30 shows as 30.0.
            dataTV.setText(""+String.valueOf(datas.get(i)));
            layout.addView(dataTV);
            legendLayout.addView(layout);
        }
    }

}
