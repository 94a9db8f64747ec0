/*
 * Binds NewbieGuide items into one shared item layout that holds three alternative roots, and
 * showType, set on the adapter, decides which root is shown. Type 0 or 3 shows an image card, type
 * 1 shows a title row, and type 2 shows a post with an avatar, text, an image grid and WeChat/QQ
 * share buttons. Card and title taps post a StartFragmentEvent on EventBus, carrying the guide id
 * under "NEWGUIDE_ID". Sharing runs saveFile, which checks the app is installed, saves the images
 * and copies the text, then showShareDialog, whose buttons call openWeiXin or openQQ. For any
 * other showType value, onBind leaves the recycled views unchanged.
 */
package com.tn.omg.common.app.adapter.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.index.NewbieGuideHtmlInfoFragment;
import com.tn.omg.common.app.fragment.index.NewbieGuideInfoFragment;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.ClipboardUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewbieGuideIconAdapter extends RecyclerAdapter<NewbieGuide> {


    /**
     * Layout mode shared by every row. It defaults to 0, so rows render as image cards unless
     * setShowType is called.
     */
    private int showType;



    public NewbieGuideIconAdapter(Context context, List<NewbieGuide> mList) {
        super(context, mList, R.layout.item_omg_classroom_icon);
    }


    /**
     * Only stores the value. Rows already bound keep their old layout until they are bound again.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }
    @Override
    public void onBind(RecyclerHolder holder, int position, final NewbieGuide newbieGuide) {
        // Each branch sets all three roots explicitly, so exactly one is visible whatever a
        // recycled holder showed before.
        if (showType==0 || showType==3){
            holder.setVisibility(R.id.root1, View.VISIBLE);
            holder.setVisibility(R.id.root2, View.GONE);
            holder.setVisibility(R.id.root3, View.GONE);
            // A card tap opens the native info fragment. The title-row branch below opens the HTML
            // variant with the same bundle key.
            holder.setOnClickListener(R.id.root1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putLong("NEWGUIDE_ID",newbieGuide.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(NewbieGuideInfoFragment.newInstance(bundle)));

                }
            });

            ImageView imageView = holder.$(R.id.imageView);

            // PicAdapterUtil derives the height from the icon for a 160dp width, and the width is
            // pinned to that same 160dp so the two agree.
            imageView.getLayoutParams().height = PicAdapterUtil.getHeight4Width(newbieGuide.getIcon(),DisplayUtils.dp2px(160));
            imageView.getLayoutParams().width =  DisplayUtils.dp2px(160);

            Glide.with(mContext).load(newbieGuide.getIcon()).into(imageView);

            LinearLayout  root1 = holder.$(R.id.root1);
            // The 20 is raw pixels, not dp. For example, a 300 px image gives a 320 px root.
            root1.getLayoutParams().height = imageView.getLayoutParams().height+20;


            holder.setText(R.id.title1,newbieGuide.getTitle());

            // The count label appears only for a positive browse count. Zero hides it, so a
            // recycled row never shows a stale number.
            if (newbieGuide.getBrowse()>0){
                holder.setVisibility(R.id.tv_value,View.VISIBLE);
                holder.setText(R.id.tv_value,"学习次数"+newbieGuide.getBrowse()+"次");
            }else {
                holder.setVisibility(R.id.tv_value,View.GONE);
            }


        }else if (showType ==1){
            holder.setVisibility(R.id.root1, View.GONE);
            holder.setVisibility(R.id.root2, View.VISIBLE);
            holder.setVisibility(R.id.root3, View.GONE);

            holder.setOnClickListener(R.id.root2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("NEWGUIDE_ID",newbieGuide.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(NewbieGuideHtmlInfoFragment.newInstance(bundle)));
                }
            });

            holder.setText(R.id.title2,newbieGuide.getTitle());

        }else if (showType==2){
            holder.setVisibility(R.id.root1, View.GONE);
            holder.setVisibility(R.id.root2, View.GONE);
            holder.setVisibility(R.id.root3, View.VISIBLE);

            GridView gridShow = (GridView) holder.$(R.id.grid_show);

            // Built fresh on each bind and captured by the grid click and both share listeners. It
            // stays empty when the guide has no images.
            final ArrayList<String> urlList = new ArrayList<>();

            // A null or empty image list hides the grid. Otherwise each ItIntroduce contributes
            // its URL, in order.
            if (newbieGuide.getImgs()!=null && newbieGuide.getImgs().size()>0){
                gridShow.setVisibility(View.VISIBLE);
                for (ItIntroduce ir : newbieGuide.getImgs()){
                    urlList.add(ir.getUrl());
                }
                IconGridAdapter picsGridAdapter = new IconGridAdapter(mContext, urlList);
                gridShow.setAdapter(picsGridAdapter);
                gridShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped grid position becomes the starting page in the image pager.
                        imageBrowse(position, urlList);
                    }
                });
            }else {
                gridShow.setVisibility(View.GONE);
            }

            // With no avatar URL, the bundled logo is shown. Otherwise Glide loads it at 200x200
            // and falls back to ic_no_login on error.
            if (TextUtils.isEmpty(newbieGuide.getHeadPic())){
                holder.setImage(R.id.img_show_avatar,R.drawable.ic_logo);
            }else {
                Glide.with(mContext).load(newbieGuide.getHeadPic()).error(R.drawable.ic_no_login).override(200, 200).into((ImageView)holder.$(R.id.img_show_avatar));
            }
            holder.setText(R.id.tv_name,newbieGuide.getName());
            holder.setText(R.id.tv_content,newbieGuide.getContent());


            // Type 0 selects WeChat. saveFile treats every other value, here 1, as QQ.
            holder.setOnClickListener(R.id.tv_wechat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveFile(urlList,newbieGuide.getContent(),0);
                }
            });

            holder.setOnClickListener(R.id.tv_qq, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveFile(urlList,newbieGuide.getContent(),1);
                }
            });

        }




    }

    /**
     * Opens ImagePagerActivity with the full URL list under "image_urls" and the starting index
     * under "image_index".
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Proceeds only when the target package is installed. It saves the images, puts the text on
     * the clipboard, then opens the dialog, so the text is ready to paste once the app opens.
     * Otherwise it shows a toast through T.l.
     */
    private  void  saveFile(final ArrayList<String> urlList, String content, int type){

        if (type==0){
            if (MyUtils.isAppInstall(mContext, "com.tencent.mm")){
                BitmapUtils.saveImgFile(urlList,mContext);

                ClipboardUtil.copy(mContext,content);

                showShareDialog(type);

            }else {
                T.l("没有安装微信");
            }

        }else {
            if (MyUtils.isAppInstall(mContext, "com.tencent.mobileqq")){
                BitmapUtils.saveImgFile(urlList,mContext);

                ClipboardUtil.copy(mContext,content);

                showShareDialog(type);

            }else {
                T.l("没有安装qq");
            }
        }
    }

    private  void showShareDialog(final int type){

        // A new dialog is built on every share tap. Only the cancel listener below holds it, in
        // order to dismiss it.
        final Dialog earningsDialog = new Dialog(mContext, R.style.OrderCustomDialog);

        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_share, null);
        earningsDialog.setContentView(contentView);
        earningsDialog.getWindow().setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);

        // These are the params the window attached during setContentView, so this step must follow
        // that call.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView
                .getLayoutParams();

        // The width is 80% of the screen. For example, a 1080 px display gives an 864 px dialog.
        double width = mContext.getResources().getDisplayMetrics().widthPixels * 0.80;

        lp.width = (int) width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);

        if (earningsDialog != null && !earningsDialog.isShowing())
            earningsDialog.show();


        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);

        ImageView imageView = (ImageView) contentView.findViewById(R.id.img_logo);
        // Type 0 fills the dialog with WeChat text and icon. Any other type gets QQ.
        if (type==0){
            tvTitle.setText("请点击微信，发送动态");
            tvName.setText("打开微信");
            imageView.setImageResource(R.drawable.umeng_socialize_wechat_new);
        }else {
            tvTitle.setText("请点击QQ，发送动态");
            tvName.setText("打开QQ");
            imageView.setImageResource(R.drawable.umeng_socialize_qq_new);
        }

        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }
        });

        // The icon and the label both launch the same app, so either one is a working tap target.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==0){
                    openWeiXin();
                }else {
                    openQQ();
                }
            }
        });


        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==0){
                    openWeiXin();
                }else {
                    openQQ();
                }

            }
        });

    }

    /**
     * Takes the component from the package's launch intent and starts it as a MAIN/LAUNCHER
     * intent. NEW_TASK is added, so the activity can also start from a non-activity context. It is
     * reached only from the dialog that saveFile opens after its install check.
     */
    private void openWeiXin() {
        Intent lan = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(lan.getComponent());
        mContext.startActivity(intent);
    }

    /**
     * Same launch pattern as openWeiXin, for the QQ package.
     */
    private void openQQ() {
        // 根据包名打开一个指定的app
        Intent lan = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(lan.getComponent());
        mContext.startActivity(intent);
    }

}
