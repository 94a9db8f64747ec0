/*
 * Shows the detail of one system notice passed in the arguments under "notice". readArguments
 * stores it and starts a detail request, and setupToolbar titles the bar from the same notice. The
 * request's success callback turns the returned content into a list of ItIntroduce items and hands
 * that list to the IntroduceLinearLayout. When the argument is missing, both steps skip all work,
 * so the screen stays empty with no title or back button.
 */
package com.tn.omg.app.fragment.notice;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.IntroduceLinearLayout;
import com.tn.omg.model.celebrity.ItIntroduce;
import com.tn.omg.model.push.Notice;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 系统通知详情
 */
public class SystemNoticeDetailFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.introduceLinearLayout)
    IntroduceLinearLayout introduceLinearLayout;

    /**
     * 通知
     */
    private Notice notice;

    /**
     * fragment内容
     */
    private List<ItIntroduce> itIntroduceList;

    public SystemNoticeDetailFragment() {
        super(R.layout.fragment_system_notice);
    }

    @Override
    public void readArguments() {
        // getSerializable yields null when there is no "notice" key, and the null check below then
        // skips the request.
        notice = (Notice) getArguments().getSerializable("notice");

        if (notice != null) {
            loadNoticeDetail();
        }
    }

    @Override
    public void setupToolbar() {
        if (notice != null) {

            // Type 0 notices get a fixed title instead of their own; every other type uses the
            // notice's title.
            if (notice.getType() == 0) {
                toolbar.setTitle("星河运营中心");
            } else {
                toolbar.setTitle(notice.getTitle());
            }

            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity2.popFragment();
                }
            });
        }
    }

    /**
     * 拉取通知详情
     */
    private void loadNoticeDetail() {
        ApiClient.getInstance().get(String.format("detail@SysMsgAction.action?id=%s",
                notice.getId()), AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // A nonzero errcode or a null parsed detail leaves the layout untouched, and
                // onFailure below does nothing either.
                if (result.getErrcode() == 0) {
                    Notice detail = JsonUtils.toObject(result.getData(), Notice.class);
                    if (detail != null) {
                        itIntroduceList = detail.getRsContent();
                        // A notice without content still yields an empty list, so the type-0
                        // inserts at positions 0 and 1 below stay valid.
                        if (itIntroduceList == null) {
                            itIntroduceList = new ArrayList<>();
                        }
                        // 类型为0的通知在内容前插入标题和日期
                        if (notice.getType() == 0) {
                            // 标题
                            ItIntroduce titleIntroduce = new ItIntroduce();
                            titleIntroduce.setType("title");
                            // The title item carries its text in the url field; inserting it at 0
                            // and the date at 1 turns content [a, b] into [title, date, a, b].
                            titleIntroduce.setUrl(detail.getTitle());
                            itIntroduceList.add(0, titleIntroduce);
                            // 日期
                            ItIntroduce dateIntroduce = new ItIntroduce();
                            dateIntroduce.setType("text");
                            String pattern = "yyyy-MM-dd HH:mm";
                            // new Date reads getCreateTime as a millisecond timestamp, and the
                            // result is rendered as year-month-day hour:minute.
                            dateIntroduce.setUrl(DateUtils.format(new Date(detail.getCreateTime()), pattern));
                            itIntroduceList.add(1, dateIntroduce);
                        }
                        // fragment内容
                        introduceLinearLayout.setItIntroduceList(itIntroduceList);
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

}
