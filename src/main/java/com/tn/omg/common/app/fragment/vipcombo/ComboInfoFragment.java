/*
 * Shows one combo product's detail screen and lets the user buy a single unit of it. onCreateView
 * inflates the binding, and initView reads the "goodsId" argument and requests the goods detail.
 * Only a reply with errcode 0 fills comboGoods and runs showData, which sets the purchase notes,
 * the video or image banner, the prices and the buy button. The buy button posts a cart
 * confirmation holding one goods of quantity 1, and on success pushes ComboOrderSubmitFragment
 * with the returned CartResult. The video player, once set up, is released when the fragment is
 * hidden or paused.
 */
package com.tn.omg.common.app.fragment.vipcombo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.databinding.FragmentComboGoodsDetailBinding;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.combo.CartGoodsInfo;
import com.tn.omg.common.model.combo.CartResult;
import com.tn.omg.common.model.combo.ComboGoods;
import com.tn.omg.common.model.combo.ShopShoppingCartConfirm;
import com.tn.omg.common.model.combo.ShopShoppingCartItem;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.PicAdapterUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ComboInfoFragment extends BaseFragment implements AdvertisementOpenListener {
	FragmentComboGoodsDetailBinding binding;
	private Long id;
	private int videoHeight;
	/**
	 * Assigned only when the goods has a video URL and stays null otherwise, which onHiddenChanged
	 * and onPause check before releasing.
	 */
	MyJCVideoPlayerStandard jcVideoPlayerStandard;

	/**
	 * Set only by a successful detail reply; showData and every method it reaches read it, so none
	 * of them may run before that reply.
	 */
	private ComboGoods comboGoods;

	public static ComboInfoFragment newInstance(Bundle bundle) {

		ComboInfoFragment fragment = new ComboInfoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_combo_goods_detail, container, false);
		initView();
		return attachToSwipeBack(binding.getRoot());
	}

	private void initView() {
		// Bundle.getLong returns 0 when the key is absent, so a missing "goodsId" still sends a
		// request, with id 0.
		id = getArguments().getLong("goodsId");
		doGetData();

		binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
	}

	private void doGetData() {
		// The id is formatted into the query, e.g. id 42 gives "api/goods/detail?id=42". A reply
		// with non-zero errcode leaves the screen unfilled, and onFailed only closes the progress
		// dialog.
		HttpHelper.getHelper().httpsAppShopGet(String.format("api/goods/detail?id=%s", id), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
			@Override
			public void onSuccess(ApiResult result) {
				if (result.getErrcode() == 0) {
					comboGoods = JsonUtil.toObject(result.getData(), ComboGoods.class);
					showData();
				}
			}

			@Override
			public void onFailed(int code) {
				((BaseActivity) _mActivity).closeProgressDialog();
			}
		});
	}

	private void showData() {
		initNote();
		initVideoFragment();

		binding.includeContent.introduceLinearLayout.setItIntroduceList(comboGoods.getDetail().getGoodsBrief());
		binding.includeContent.tvCurrentPrice.setText("¥" + comboGoods.getDetail().getCurrentPrice());
		binding.includeContent.tvPrice.setText("原价" + comboGoods.getDetail().getPrice());
		// The strike-through flag is ORed into the existing paint flags, so flags already set on
		// the paint stay set while the original price shows crossed out.
		binding.includeContent.tvPrice.getPaint().setFlags(binding.includeContent.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		binding.includeContent.tvName.setText(comboGoods.getDetail().getName());

		binding.includePay.tvPrice.setText("¥" + comboGoods.getDetail().getCurrentPrice());
		binding.includePay.tvBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSubmitCart();
			}
		});
	}

	private void doSubmitCart(){
		// Builds the nesting confirm form, then one cart item per merchant, then that item's goods
		// list; here one merchant with one goods of quantity 1.
		ShopShoppingCartConfirm form = new ShopShoppingCartConfirm();
		ShopShoppingCartItem cartItem = new ShopShoppingCartItem();
		L.v( "---" + comboGoods.getDetail().getMerchantId());
		cartItem.setMerchantId(comboGoods.getDetail().getMerchantId());
		List<CartGoodsInfo> cartGoodsInfos = new ArrayList<>();
		CartGoodsInfo info = new CartGoodsInfo();
		info.setId(comboGoods.getDetail().getId());
		info.setGoodsNum(1);
		cartGoodsInfos.add(info);
		cartItem.setCartGoodsInfos(cartGoodsInfos);
		List<ShopShoppingCartItem> cartItems = new ArrayList<>();
		cartItems.add(cartItem);
		form.setCartItems(cartItems);
		HttpHelper.getHelper().httpsAppShopPost("api/shop/shoppingCart/confirm",HeaderHelper.getHeader(),form,new ObjectHttpResponseHandler() {
			@Override
			public void onSuccess(ApiResult result) {
				if (result.getErrcode() == 0) {
					CartResult res = JsonUtil.toObject(result.getData(),CartResult.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods",res);
					// The cart result is handed on as a Serializable under the key "goods".
					nextFragment(ComboOrderSubmitFragment.newInstance(bundle));
				}
			}

			@Override
			public void onFailed(int code) {
				((BaseActivity)_mActivity).closeProgressDialog();
			}
		});
	}

	private void initVideoFragment() {
		// With a video URL the player is set up; otherwise the player is hidden and the banner of
		// "img" entries is shown in its place.
		if (!TextUtils.isEmpty(comboGoods.getDetail().getVideoUrl())) {
			// The placeholder is resized only when a cover URL exists and getRealHeight does not
			// return -1; otherwise the layout's own height is kept.
			if (!TextUtils.isEmpty(comboGoods.getDetail().getVideoCover()) &&
					PicAdapterUtil.getRealHeight(comboGoods.getDetail().getVideoCover()) != -1) {
				videoHeight = PicAdapterUtil.getHeight4Width(comboGoods.getDetail().getVideoCover(), DisplayUtils.getScreenWidth());
				binding.holder.getLayoutParams().height = videoHeight;
			}

			jcVideoPlayerStandard = binding.videoplayer;
			jcVideoPlayerStandard.setMerchantId(null);
			jcVideoPlayerStandard.setUp(comboGoods.getDetail().getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
			int nType = NetUtil.getNetworkType(_mActivity);
			// Playback starts on its own only when getNetworkType returns NETWORK_WIFI. For any other value
			// the user starts the video.
			if (nType == NetUtil.NETWORK_WIFI) {
				jcVideoPlayerStandard.startVideo();
			}
			jcVideoPlayerStandard.videoBrCountView.setText(comboGoods.getDetail().getVideoBrCount() + "次播放");
			// The play count text is filled in but then set to GONE, so it is not shown.
			jcVideoPlayerStandard.videoBrCountView.setVisibility(View.GONE);
			Glide.with(_mActivity)
					.load(comboGoods.getDetail().getVideoCover())
					.into(jcVideoPlayerStandard.thumbImageView);
		} else {
			binding.videoplayer.setVisibility(View.GONE);
			binding.bannerView.setVisibility(View.VISIBLE);
			initBannerView();
		}
	}

	private void initBannerView() {
		// When getGoodsOrServices is null, the banner gets no images and no listener.
		if (comboGoods.getDetail().getGoodsOrServices() != null) {
			final ArrayList<String> images = new ArrayList<>();
			for (ItIntroduce it : comboGoods.getDetail().getGoodsOrServices()) {
				// Only entries whose type is "img" become banner images; other types are skipped.
				if ("img".equals(it.getType())) {
					images.add(it.getUrl());
				}
			}
			binding.bannerView.setImgs(images);
			binding.bannerView.setAdvertisementOpenListener(this);
			// The banner height follows the first image only; with no images the layout's height
			// is kept.
			if (!images.isEmpty()) {
				int height = PicAdapterUtil.getHeight4Width(images.get(0), DisplayUtils.getScreenWidth());
				// The height is applied only when it differs from the screen width, so a result
				// equal to the width leaves the layout unchanged.
				if (height != DisplayUtils.getScreenWidth()) {
					binding.bannerView.getLayoutParams().height = height;
				}
			}
		}
	}

	private void initNote() {
		if (comboGoods.getPurchaseNotesList() == null || comboGoods.getPurchaseNotesList().isEmpty()) {
			binding.includeContent.llPurchaseNotes.setVisibility(View.GONE);
		} else {
			binding.includeContent.llPurchaseNotes.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < comboGoods.getPurchaseNotesList().size(); i++) {
				// Notes are numbered from 1, one per line, e.g. two notes "A" and "B" give "1.
				// A\n2. B\n", and trim then removes the final newline.
				sb.append((i + 1)).append(". ").append(comboGoods.getPurchaseNotesList().get(i).getContent()).append("\n");
			}
			binding.includeContent.tvRule.setText(sb.toString().trim());
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding releases only this fragment's player.
		if (hidden) {
			if (jcVideoPlayerStandard != null) {
				jcVideoPlayerStandard.release();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// JCVideoPlayer.releaseAllVideos releases every player, not just this one, but only when
		// this fragment has set one up.
		if (jcVideoPlayerStandard != null) {
			JCVideoPlayer.releaseAllVideos();
		}
	}

	@Override
	public void openWayListener(Context mContext, Advertisement adsBean) {
		AdvertisementOpenUtil.openWay(mContext, adsBean);
	}
}
