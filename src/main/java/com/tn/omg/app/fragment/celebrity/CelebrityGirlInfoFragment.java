/*
 * Shows one girl's profile: the Girl passed under the "girl" argument supplies the toolbar title,
 * head picture and name text. A web view loads her introduction page by id. initData must run
 * before initView, since initView dereferences girl straight away.
 */
package com.tn.omg.app.fragment.celebrity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.celebrity.Girl;
import com.tn.omg.utils.ImageLoader;

public class CelebrityGirlInfoFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.webView)
    WebView webView;

    private Girl girl;

    public CelebrityGirlInfoFragment() {
        super(R.layout.fragment_celebrity_girl_info);
    }


    @Override
    public void initData() {

        // The arguments must hold a serializable Girl under "girl"; if no arguments were set,
        // getArguments returns null and this line throws.
        girl = (Girl) getArguments().getSerializable("girl");

    }

    @Override
    public void initView() {

        toolbar.setTitle(girl.getName());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

        ImageLoader.load(imageView, girl.getHeadpic());
        tv_name.setText(girl.getName());

        // The id is inserted through %s; for example, id 42 ends the URL with ?id=42.
        String url = String.format("http://www.showcase.example/introduce@OmgGirlAction.action?id=%s", girl.getId());

        webView.loadUrl(url);

    }

}
