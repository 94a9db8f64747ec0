/*
 * Shows the detail of one notice that is passed in the arguments under the key "notice". For type
 * 0 the toolbar gets a fixed title, and for other types it gets the notice's own title. The detail
 * is then requested from the server by the notice id. On a zero errcode the response's rsContent
 * becomes a list of ItIntroduce entries. For type 0 a title entry and a creation-time entry are
 * put in front, plus the local content when the server sent no rsContent. The list is handed to
 * the layout, and then the notice is marked read in the local store and a NoticeStatusChangeEvent
 * is posted. With no notice in the arguments, nothing is requested and the toolbar keeps its
 * inflated state.
 */
package com.tn.omg.common.app.fragment.notice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentSystemNoticeBinding;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeStatusChangeEvent;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemNoticeDetailFragment extends BaseFragment implements View.OnClickListener {

    FragmentSystemNoticeBinding binding;
    private List<ItIntroduce> introduceList;
    private NoticeService messageService;

    private Notice notice;


    public static SystemNoticeDetailFragment newInstance(Bundle bundle) {
        SystemNoticeDetailFragment fragment = new SystemNoticeDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_system_notice, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // This requires the arguments bundle from newInstance. If the key is absent, the cast
        // yields null and the screen is left unloaded.
        notice = (Notice) getArguments().getSerializable("notice");
        if(notice != null) {
            // The store is only fetched when a notice exists, and it is only used inside the
            // request callback, which also runs only in that case.
            messageService = DbUtil.getNoticeService();

            if(notice.getType() == 0) {
                binding.includeToolbar.toolbar.setTitle("星辰运营中心");
            } else {
                binding.includeToolbar.toolbar.setTitle(notice.getTitle());
            }
            binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
            binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop();
                }
            });

            doGetSystemNoticeDetail();
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void doGetSystemNoticeDetail() {
        // The notice id is formatted with %s straight into the query string.
        HttpHelper.getHelper().get(String.format("detail@SysMsgAction.action?id=%s", notice.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // A nonzero errcode, or a response that fails to parse, leaves the screen empty
                // and the notice unread.
                if (result.getErrcode() == 0) {
                    Notice message = JsonUtil.toObject(result.getData(), Notice.class);
                    if (message != null) {
                        introduceList = message.getRsContent();
                        // A null rsContent becomes an empty list, so that the positional inserts
                        // below at indexes 0, 1 and 2 stay in range.
                        if(introduceList == null) {
                            introduceList = new ArrayList<>();
                        }

                        // Example: for type 0 with no rsContent the list becomes [title, date,
                        // content]; with rsContent [a, b] it becomes [title, date, a, b]. Other
                        // types show rsContent unchanged.
                        if(notice.getType() == 0) {
                            ItIntroduce titleIntroduce = new ItIntroduce();
                            titleIntroduce.setType("title");
                            // Each entry's text goes into the url field, and its type tag ("title"
                            // or "text") sets it apart.
                            titleIntroduce.setUrl(message.getTitle());
                            introduceList.add(0, titleIntroduce);

                            ItIntroduce dateIntroduce = new ItIntroduce();
                            dateIntroduce.setType("text");
                            // createTime is used as epoch milliseconds for new Date(long) and
                            // shown to the minute.
                            dateIntroduce.setUrl(DateUtil.format(new Date(message.getCreateTime()), "yyyy-MM-dd HH:mm"));
                            introduceList.add(1, dateIntroduce);

                            // This tests the server's own field rather than introduceList, which
                            // already holds the title and date entries by now.
                            if(message.getRsContent() == null) {
                                ItIntroduce contentIntroduce = new ItIntroduce();
                                contentIntroduce.setType("text");
                                contentIntroduce.setUrl(notice.getContent());
                                introduceList.add(2, contentIntroduce);
                            }
                        }

                        binding.introduceLinearLayout.setItIntroduceList(introduceList);

                        // The notice is marked read only after a successful parse, so a failed
                        // request leaves its status unchanged.
                        messageService.updateNoticeStatusById(notice.getId());
                        EventBus.getDefault().post(new NoticeStatusChangeEvent());
                    }
                }
            }

            // Failures are ignored: no hint is shown, no retry is made, and the status is left as
            // it was.
            @Override
            public void onFailed(int status) {

            }
        });
    }
}
