/*
 * A sectioned list adapter in which each PointRecordMap is a section and its award list supplies
 * the rows. Each row shows an award's date and three point amounts, rounded to two decimals. Each
 * section header is a plain inflated layout with no data bound. The class also holds private
 * helpers that set up an MPAndroidChart PieChart, fill it from parallel arrays of labels, colors
 * and values, and build a legend by hand. The Typefaces loaded in the constructor style the
 * chart's labels and values.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import com.tn.omg.common.app.listener.OnCallBackListener;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.model.point.CfgCumulativeAmount;
import com.tn.omg.common.model.point.PointRecordMap;
import com.tn.omg.common.utils.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TestSectionedAdapter extends SectionedBaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    //成员变量
    List<PointRecordMap> pruductCagests;
    private HolderClickListener mHolderClickListener;

    private OnCallBackListener callBackListener;
    private CfgCumulativeAmount cfgCumulativeAmount;
    private long merchantId;

    public void setCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setCfgCumulativeAmount(CfgCumulativeAmount cfgCumulativeAmount) {
        this.cfgCumulativeAmount = cfgCumulativeAmount;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public TestSectionedAdapter(Context ct, List<PointRecordMap> pct) {
        this.context = ct;
        this.pruductCagests = pct;
        mInflater = LayoutInflater.from(ct);
        // Both fonts are read from the app assets once, here. Only the chart helpers use them.
        mTfRegular = Typeface.createFromAsset(ct.getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(ct.getAssets(), "OpenSans-Light.ttf");
    }


    @Override
    public Object getItem(int section, int position) {
        // Indexes the section first, then the row within its award list. Out-of-range indexes
        // throw from List.get.
        return pruductCagests.get(section).getAwardList().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is only the row's position inside its section, so rows at the same position in
        // different sections share an id.
        return position;
    }


    @Override
    public int getSectionCount() {
        return pruductCagests.size();
    }

    @Override
    public int getCountForSection(int sectionnum) {
        // The section's award list must be non-null, or counting throws.
        return pruductCagests.get(sectionnum).getAwardList().size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {
        ViewHolder viewHolder;

        // On first use, the layout is inflated and its four TextViews are cached in a ViewHolder
        // stored as the view's tag. A recycled view gets its holder back from that tag, which
        // avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_award_list, null);
            viewHolder = new ViewHolder();

            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            // The view ids do not match the field names: tv_sale receives the not-withdrawn points
            // and tv_point the withdrawable points.
            viewHolder.noWithdrawView = (TextView) convertView.findViewById(R.id.tv_sale);
            viewHolder.canWithdrawView = (TextView) convertView.findViewById(R.id.tv_point);
            viewHolder.changView = (TextView) convertView.findViewById(R.id.tv_change);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Award award = pruductCagests.get(section).getAwardList().get(position);

        // A null award or a null creation time skips every setText call, so a recycled view keeps
        // the texts of the row it showed before.
        if (award != null && award.getCreateTime() != null) {
            viewHolder.timeView.setText(DateUtil.format(award.getCreateTime(), "yyyy-MM-dd"));

            // Null point values count as zero. Each value is rounded to two decimals with
            // ROUND_HALF_DOWN: 2.345 shows as 2.34, while 2.346 shows as 2.35.
            BigDecimal canCarryPoint = award.getCanCarryPoint() == null ? new BigDecimal(0) : award.getCanCarryPoint();
            BigDecimal notWithdrawPoint = award.getNotWithdrawPoint() == null ? new BigDecimal(0) : award.getNotWithdrawPoint();
            BigDecimal canExchangePoint = award.getCanExchangePoint() == null ? new BigDecimal(0) : award.getCanExchangePoint();

            viewHolder.canWithdrawView.setText(canCarryPoint.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            viewHolder.noWithdrawView.setText(notWithdrawPoint.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
            viewHolder.changView.setText(canExchangePoint.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        }

        return convertView;
    }

    public void SetOnSetHolderClickListener(
            HolderClickListener holderClickListener) {
        mHolderClickListener = holderClickListener;
    }

    class ViewHolder {
        private TextView timeView;
        private TextView canWithdrawView;
        private TextView noWithdrawView;
        private TextView changView;
    }

    /**
     * Callback type taking a drawable and an int array of screen location. This class only stores
     * it through SetOnSetHolderClickListener.
     */
    public interface HolderClickListener {
        public void onHolderClick(Drawable drawable, int[] location);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        LinearLayout layout = null;
        // Every section gets the same header layout and no section data is bound to it. A recycled
        // header is cast straight to LinearLayout, so the layout's root must be a LinearLayout.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.header_piont_award, null);
            LinearLayout ll_header = layout.findViewById(R.id.ll_header);

        } else {
            layout = (LinearLayout) convertView;
            LinearLayout ll_header = layout.findViewById(R.id.ll_header);
        }
        return layout;
    }

    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    /**
     * Configures the chart to show slices as percentages, with a white hole and a slightly wider
     * translucent ring (58 versus 61). It also turns on touch rotation and tap highlighting, plays
     * a 1400 ms vertical ease-in-out animation, and sets up then disables the built-in legend.
     */
    private void initChartView(PieChart pieChart){
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(mTfLight);
        pieChart.setCenterText(generateCenterSpannableText());

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(ContextCompat.getColor(context, R.color.white));

        pieChart.setTransparentCircleColor(ContextCompat.getColor(context,R.color.white));
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        // The center text set above stays attached to the chart but is not drawn while this is
        // false.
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

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setEnabled(false);

        // entry label styling
        pieChart.setEntryLabelColor(ContextCompat.getColor(context, R.color.main_text_1));
        pieChart.setEntryLabelTypeface(mTfRegular);
        pieChart.setEntryLabelTextSize(12f);

    }
    /**
     * The spans use fixed offsets tied to this exact 14-character string. Characters 0 to 3 are
     * enlarged 1.7 times. Characters 4 to 7 are gray and shrunk to 0.8. The last two characters
     * take colorPrimary. Characters 8 to 11 get no span. Changing the text shifts all of these
     * ranges.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("累计补贴收益 \n BY 云帆");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 4, s.length() - 6, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 4, s.length() - 6, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 4, s.length() - 6, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s.length() - 2, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), s.length() - 2, s.length(), 0);
        return s;
    }
    /**
     * Builds one slice per value, in list order, labelled with the same index of mParties;
     * mParties must hold at least datas.size() entries. Colors are applied to the slices in order.
     * Because initChartView turns on percent values, values of 30 and 10 would display as 75% and
     * 25%. The star icons are attached but not drawn, since icon drawing is turned off.
     */
    private void setData(PieChart pieCharts,String[] mParties,ArrayList<Integer> colors,List<Double> datas) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        for (int i = 0; i < datas.size() ; i++) {
            entries.add(new PieEntry((float) datas.get(i).doubleValue(),
                    mParties[i ],
                    context.getResources().getDrawable(R.drawable.ic_star_white_2x)));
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
        data.setValueTextColor(ContextCompat.getColor(context, R.color.main_text_1));
        data.setValueTypeface(mTfLight);
        pieCharts.setData(data);

        // undo all highlights
        pieCharts.highlightValues(null);
        pieCharts.invalidate();
    }
    /**
     * 设置图例说明
     * @param datas 元数据
     * @param labels 标签数据
     * @param legendLayout 图例layout
     * @param colors 颜色数据
     */
    private void customizeLegend(List<Double> datas, String[] labels, LinearLayout legendLayout, ArrayList<Integer> colors){
        // For each value, appends a horizontal row with equal weight to legendLayout. The row
        // holds a 20 by 20 pixel color swatch, its label followed by a space, and the raw value,
        // so 12.5 shows as "12.5". Labels and colors need at least datas.size() entries. Existing
        // children are not removed, so calling this again adds a second set of rows.
        for(int i=0;i<datas.size();i++) {
            // Create the layout parameters for the entry.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1.0f;

            // Layout for the entry.
            LinearLayout l = new LinearLayout(context);
            l.setOrientation(LinearLayout.HORIZONTAL);
            l.setGravity(Gravity.CENTER_VERTICAL);
            l.setLayoutParams(lp);

            // Create the layout parameters for the entry color.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(20, 20);
            llp.setMargins(0, 0, 20, 0); // for spacing

            LinearLayout ll = new LinearLayout(context);
            ll.setLayoutParams(llp);
            ll.setBackgroundColor(colors.get(i));
            l.addView(ll);

            TextView tvl = new TextView(context);
            tvl.setText(labels[i]+" ");

            l.addView(tvl);

            TextView tv = new TextView(context);
            tv.setText("" + String.valueOf(datas.get(i)));

            l.addView(tv);

            // Finally add the view.
            legendLayout.addView(l);
        }
    }
}
