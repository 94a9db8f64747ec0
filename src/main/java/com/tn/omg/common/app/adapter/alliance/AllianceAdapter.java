/*
 * Renders merchant rows for a RecyclerView list. Each row comes from one item layout holding two
 * alternative blocks: even positions fill and show the `root1` block, and odd positions fill and
 * show the `root2` block with the same logic. The city and location cached in SPUtil and the
 * current user from AppContext decide whether a distance and the rebate label appear. A tap on
 * either block posts a StartFragmentEvent that opens AllianceShopInfoFragment with the merchant
 * id, leaving navigation to whoever listens on the EventBus.
 */
package com.tn.omg.common.app.adapter.alliance;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.alliance.BusinessScope;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllianceAdapter extends RecyclerAdapter<Merchant> {

    /**
     * Read from the "city" key first; the constructor falls back to the CITY_CACHE key when this
     * is null. The initializer runs after super() and before the constructor body, so the fallback
     * check sees its result.
     */
    private City city = SPUtil.getObjFromShare("city", City.class);
    private MyLocation myLocation;
    MembershipModel membershipModel;

    public AllianceAdapter(Context context, List<Merchant> list) {
        super(context, list, R.layout.item_alliance_shop);
        if (city == null) {
            city = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
        }
        // Location and city are loaded once, at construction, and are not refreshed per bind. A
        // change in either needs a new adapter before rows show it.
        myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        membershipModel = AppContext.getMembershipModel("merchant_alliance");
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Merchant shop) {

        // Parity picks the block. For example, position 4 shows root1, and position 5 hides root1
        // and shows root2. Each branch sets both visibilities so that a holder bound earlier at
        // the other parity switches blocks.
        if (position % 2 == 0) {
            holder.setVisibility(R.id.root1, View.VISIBLE);
            holder.setVisibility(R.id.root2, View.GONE);
            holder.setText(R.id.tv_name, shop.getName());

            // The distance is appended only when the user's current city matches the selected city
            // by name and the merchant has a distance. For example, road "A" with distance 800
            // gives "A • " followed by MyUtils.getDisNum(800.0). Otherwise the road alone is
            // shown, or an empty string when the road is null.
            if (myLocation != null && city != null && city.getName() != null && city.getName().equals(myLocation.getCityName())
                    && shop.getDistance() != null) {
                holder.setText(R.id.tv_location, (shop.getRoad() == null ? "" : shop.getRoad() + " • ") + MyUtils.getDisNum(shop.getDistance().doubleValue()));
            } else {
                holder.setText(R.id.tv_location, shop.getRoad() == null ? "" : shop.getRoad());
            }

            // The bg_snatch_record drawable is shown when the cover image fails to load.
            ImageView imageView = (ImageView) holder.$(R.id.imageView);
            Glide.with(mContext)
                    .load(shop.getCoverImg())
                    .error(R.drawable.bg_snatch_record)
                    .into(imageView);

            TextView tv_highestRewardRate = (TextView) holder.$(R.id.tv_highestRewardRate);
            //返利标签
            if (shop.getSubsidyRatio() != null) {
                // A logged-in user with member level 0 gets the non-member text and no background.
                // Any other level, or no logged-in user, gets the tip from MyUtils.getRewardTip on
                // the black button background. The label is hidden only when the merchant has no
                // subsidy ratio.
                if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0) {
                    tv_highestRewardRate.setText("非会员无折返");
                    tv_highestRewardRate.setBackground(null);
                } else {
                    tv_highestRewardRate.setText(MyUtils.getRewardTip(shop.getSubsidyRatio()));
                    tv_highestRewardRate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black));
                }
                tv_highestRewardRate.setVisibility(View.VISIBLE);
            } else {
                tv_highestRewardRate.setVisibility(View.GONE);
            }
            //业务范围展示
            List<BusinessScope> businessScopes = shop.getBusinessScopes();
            // At most the first three business scopes are shown, and every path writes all four
            // text views, so nothing from an earlier bind of this holder remains. For example, two
            // scopes fill tv_business1 and tv_business2 and clear tv_business3 and tv_more. A
            // third non-null scope also shows the "see more" prompt.
            if (shop.getBusinessScopes() == null || shop.getBusinessScopes().isEmpty()) {
                holder.setText(R.id.tv_business1, "");
                holder.setText(R.id.tv_business2, "");
                holder.setText(R.id.tv_business3, "");
                holder.setText(R.id.tv_more, "");
            } else {
                if (businessScopes.size() > 0 && businessScopes.get(0) != null) {
                    holder.setText(R.id.tv_business1, businessScopes.get(0).getName());
                } else {
                    holder.setText(R.id.tv_business1, "");
                }
                if (businessScopes.size() > 1 && businessScopes.get(1) != null) {
                    holder.setText(R.id.tv_business2, businessScopes.get(1).getName());
                } else {
                    holder.setText(R.id.tv_business2, "");
                }
                if (businessScopes.size() > 2 && businessScopes.get(2) != null) {
                    holder.setText(R.id.tv_business3, businessScopes.get(2).getName());
                    holder.setText(R.id.tv_more, "查看更多>>");
                } else {
                    holder.setText(R.id.tv_business3, "");
                    holder.setText(R.id.tv_more, "");
                }
            }
            // `shop` is captured at bind time, so the click opens the merchant bound most recently
            // to this holder.
            holder.setOnClickListener(R.id.root1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", shop.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(bundle)));
                }
            });
        } else {
            // Mirror of the even branch, writing to the "2"-suffixed view ids inside root2.
            holder.setVisibility(R.id.root1, View.GONE);
            holder.setVisibility(R.id.root2, View.VISIBLE);
            holder.setText(R.id.tv_name2, shop.getName());
            if (myLocation != null && city != null && city.getName() != null && city.getName().equals(myLocation.getCityName())
                    && shop.getDistance() != null) {
                holder.setText(R.id.tv_location2, (shop.getRoad() == null ? "" : shop.getRoad() + " • ") + MyUtils.getDisNum(shop.getDistance().doubleValue()));
            } else {
                holder.setText(R.id.tv_location2, shop.getRoad() == null ? "" : shop.getRoad());
            }

            ImageView imageView = (ImageView) holder.$(R.id.imageView2);
            Glide.with(mContext)
                    .load(shop.getCoverImg())
                    .error(R.drawable.bg_snatch_record)
                    .into(imageView);

            TextView tv_highestRewardRate = (TextView) holder.$(R.id.tv_highestRewardRate2);
            //返利标签
            if (shop.getSubsidyRatio() != null) {
                // Same membership rule as the root1 label: the non-member text only for a
                // logged-in level-0 user, otherwise the reward tip.
                if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0) {
                    tv_highestRewardRate.setText("非会员无折返");
                    tv_highestRewardRate.setBackground(null);
                } else {
                    tv_highestRewardRate.setText(MyUtils.getRewardTip(shop.getSubsidyRatio()));
                    tv_highestRewardRate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black));
                }
                tv_highestRewardRate.setVisibility(View.VISIBLE);
            } else {
                tv_highestRewardRate.setVisibility(View.GONE);
            }
            //业务范围展示
            List<BusinessScope> businessScopes = shop.getBusinessScopes();
            // Same three-slot rule as root1, writing to tv_business12, tv_business22,
            // tv_business32 and tv_more32.
            if (shop.getBusinessScopes() == null || shop.getBusinessScopes().isEmpty()) {
                holder.setText(R.id.tv_business12, "");
                holder.setText(R.id.tv_business22, "");
                holder.setText(R.id.tv_business32, "");
                holder.setText(R.id.tv_more32, "");
            } else {
                if (businessScopes.size() > 0 && businessScopes.get(0) != null) {
                    holder.setText(R.id.tv_business12, businessScopes.get(0).getName());
                } else {
                    holder.setText(R.id.tv_business12, "");
                }
                if (businessScopes.size() > 1 && businessScopes.get(1) != null) {
                    holder.setText(R.id.tv_business22, businessScopes.get(1).getName());
                } else {
                    holder.setText(R.id.tv_business22, "");
                }
                if (businessScopes.size() > 2 && businessScopes.get(2) != null) {
                    holder.setText(R.id.tv_business32, businessScopes.get(2).getName());
                    holder.setText(R.id.tv_more32, "查看更多>>");
                } else {
                    holder.setText(R.id.tv_business32, "");
                    holder.setText(R.id.tv_more32, "");
                }
            }
            holder.setOnClickListener(R.id.root2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", shop.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(bundle)));
                }
            });
        }

    }

}
