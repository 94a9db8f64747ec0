package com.tn.omg.common.app.fragment.find;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.index.SpecialInfoFragment;
import com.tn.omg.common.app.view.AdImageView;
import com.tn.omg.common.app.view.BottomBarTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 发现：底部第四个标签页显示后台的发现广告，点广告按它的打开方式打开（这里是专场）
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class FindFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void findTabShowsTheFindAdvertsAndOpensThem() throws Exception {
        MainActivity activity = host.startToMain();
        ViewGroup bar = (ViewGroup) find(screen(activity), BottomBarTabView.class).getParent();
        bar.getChildAt(MainFragment.FOURTH).performClick();
        idleUntil(() -> {
            FindFragment page = ((MainFragment) top(activity)).findChildFragment(FindFragment.class);
            if (!page.isVisible()) {
                return false;
            }
            RecyclerView list = find(page.getView(), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && find(list, AdImageView.class) != null;
        });
        FindFragment page = ((MainFragment) top(activity)).findChildFragment(FindFragment.class);
        find(page.getView(), AdImageView.class).performClick();
        idleUntil(() -> top(activity) instanceof SpecialInfoFragment
                && visibleTexts(screen(activity)).containsAll(List.of("遵义火锅地图", "冬天就该吃火锅")));
    }
}
