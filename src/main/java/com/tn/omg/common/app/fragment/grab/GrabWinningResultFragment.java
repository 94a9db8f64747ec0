/*
 * Base screen for a won grab prize: initData loads the saved city and the record id and requests
 * the winning record, whose response is parsed into winningInfo and passed to showData. showData
 * fills the shared goods header with image, names, original and current price, and decides whether
 * the goods block links to the activity detail screen. Subclasses supply the layout root in mView,
 * then call initData, bindViews and their own setup; views are found once through $ and cached. An
 * OrderStatusChangeEvent also triggers a refetch once the subclass registers with EventBus.
 */
package com.tn.omg.common.app.fragment.grab;

import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.model.grab.WinningInfo;
import com.tn.omg.common.model.grab.WinningInfoMerchart;
import com.tn.omg.common.model.grab.WinningInfoPrize;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;

import org.greenrobot.eventbus.Subscribe;

public abstract class GrabWinningResultFragment extends BaseFragment {

    /**
     * Root of the subclass layout; every $ lookup searches it, so it must be assigned before
     * bindViews.
     */
    public View mView;//仅限当前fragment使用的控件
    ImageView imageView, imgGoods, imgRight;

    TextView tvTitle, tvSubTitle, tvPrice, tvCurrentPrice;
    LinearLayout llGoodsInfo;
    Toolbar toolbar;
    Button submitBtn;

    //抢单相关

    protected SparseArray<View> array;
    /**
     * Replaced on every successful fetch; prize, merchart, address and activityId are derived
     * again from it in showData.
     */
    protected WinningInfo winningInfo;
    /**
     * True when a deliverable prize has no shipping address yet, false when one exists; left
     * unchanged for transferred prizes.
     */
    protected boolean isSubmitAddress = false;
    protected WinningInfoPrize prize;
    protected WinningInfoMerchart merchart;
    protected ShippingAddress address;
    protected WinningRecord record;
    protected City city;
    protected long recordId;// 中奖记录 ID
    protected long activityId;// 活动ID


    public void initData(){
        city = SPUtil.getObjFromShare("city", City.class);
        // Bundle.getLong returns 0 when the key is missing, so the request would then name record
        // 0.
        recordId = getArguments().getLong("record");
        doGetInfo();
    }

    public void bindViews() {
        toolbar = $(R.id.toolbar);

        imageView = $(R.id.imageView);
        imgGoods = $(R.id.img_goods);
        tvTitle = $(R.id.tv_title);
        tvSubTitle = $(R.id.tv_subTitle);
        tvPrice = $(R.id.tv_price);
        tvCurrentPrice = $(R.id.tv_currentPrice);
        imgRight = $(R.id.img_right);
        llGoodsInfo = $(R.id.ll_goodsInfo);
        submitBtn = $(R.id.btn_submitOrder);
        // Sizes the header image height from the screen width through PicAdapterUtil.
        imageView.getLayoutParams().height = PicAdapterUtil.getHeight4Width("_750x368.", DisplayUtils.getScreenWidth());
    }

    /**
     * 当前中奖记录----
     *
     */
    protected void doGetInfo() {
        // Missing coordinates are written by %s as the text null in the query string.
        String url = String.format("api/apr/%s?lat=%s&lng=%s", recordId, city.getLatitude() == null ? null : city.getLatitude(), city.getLongitude() == null ? null : city.getLongitude());
        HttpHelper.getHelper().httpsGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // A non-zero errcode or a network failure leaves winningInfo and the screen as
                // they were.
                if (result.getErrcode() == 0) {
                    winningInfo = JsonUtil.toObject(result.getData(), WinningInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    //中奖信息处理

    public void showData() {
        // The parent container becomes visible only once data has arrived.
        $(R.id.ll_parent).setVisibility(View.VISIBLE);
        prize = winningInfo.getPrizeGoods();
        merchart = winningInfo.getMerchant();
        address = winningInfo.getShippingAddress();
        activityId = winningInfo.getActivity().getId();
        //是 否实物
        if (prize.isDelivery()) {
            // For physical prizes the goods block opens the activity detail when transferred, when
            // an address exists, or when no address exists and the activity is overdue; otherwise
            // no listener is set here.
            imageView.setImageResource(R.drawable.bg_winng_address);

            //收货人地址
            if (winningInfo.isTransfer()) {
                //id--goodsInfo
                $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
                imgRight.setVisibility(View.VISIBLE);
            } else if (winningInfo.getShippingAddress() == null) {//地址为空
                if (winningInfo.getActivity().isOverdue()) {//超过寄送时间点击 才可查看
                    $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
                    imgRight.setVisibility(View.VISIBLE);
                }
                // Set whether or not the activity is overdue, marking that an address still has to
                // be submitted.
                isSubmitAddress = true;
            } else {//查看地址
                isSubmitAddress = false;
                $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
                imgRight.setVisibility(View.VISIBLE);
            }
        } else {
            //服务类处理
            imageView.setImageResource(R.drawable.bg_winng_consume);
            // Service prizes always link to the activity detail.
            imgRight.setVisibility(View.VISIBLE);
            $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
        }
        BitmapUtils.downloadImage(imgGoods, prize.getImg());
        tvTitle.setText(prize.getName());
        tvSubTitle.setText(prize.getSubName());
        tvPrice.setText("¥" + MyUtils.getOrderPrice(prize.getPrice()));
        // OR-ing in the strike-through flag keeps the paint's existing flags while crossing out
        // the original price.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCurrentPrice.setText("¥" + MyUtils.getOrderPrice(prize.getCurrentPrice()));
    }

    /**
     * Caches lookups by id in a lazily created SparseArray; a null result is stored but searched
     * again on the next call, and the unchecked cast fails only where the caller assigns the
     * result.
     */
    public <A extends View> A $(int id) {
        if (array == null) {
            array = new SparseArray<View>();
        }
        View v = array.get(id);
        if (v == null) {
            v = mView.findViewById(id);
            array.put(id, v);
        }
        return (A) v;
    }

    /**
     * Shared by every ll_goodsInfo registration in showData; it opens the detail for activityId as
     * set by the latest showData.
     */
    private View.OnClickListener commonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId()==R.id.ll_goodsInfo){
                start(GrabDetailFragment.newInstance(activityId));
            }
        }
    };

    /**
     * 监听订单状态的改变，重新获取当前中奖信息
     */
    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        // Reloads the record so a changed order status reaches showData.
        doGetInfo();
    }

}
