/*
 * Builds the home tab: it sets the toolbar title, runs a banner of local image resources loaded
 * through GlideImageLoader, and makes four service tiles open their own activities. The views that
 * initView finds are the ones initListener attaches click handlers to, so initView has to run
 * first.
 */
package com.example.admin.qygs.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.qygs.BaseFragment;
import com.example.admin.qygs.R;
import com.example.admin.qygs.home.activity.DetailsActivity;
import com.example.admin.qygs.home.activity.HomeActivity;
import com.example.admin.qygs.home.activity.SocialActivity;
import com.example.admin.qygs.home.activity.TaxActivity;
import com.example.admin.qygs.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    private Toolbar toolbar;
    private TextView toolText;
    private LinearLayout zcgsLayout;//注册公司
    private LinearLayout swchLayout;//税务筹划
    private LinearLayout gsbgLayout;//工商变更
    private LinearLayout jzfwLayout;//纪政服务
    private Banner banner;
    /**
     * Holds drawable resource ids, not urls; the banner gets its images from this list.
     */
    private List<Integer> mlist=new ArrayList<>();
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        toolbar = rootView.findViewById(R.id.tool_bar);
        toolText = rootView.findViewById(R.id.toolbar_text);
        toolText.setText("首页");
        zcgsLayout = rootView.findViewById(R.id.zcgs_layout);
        swchLayout = rootView.findViewById(R.id.swch_layout);
        gsbgLayout = rootView.findViewById(R.id.gsbg_layout);
        jzfwLayout = rootView.findViewById(R.id.jzfw_layout);
        banner = rootView.findViewById(R.id.banner);
        // Only one image is added, so the banner has a single slide.
        mlist.add(R.mipmap.home_banner);
        // Images and the loader are set before start(), which builds the slides from them.
        banner.setImages(mlist);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
    }

    /**
     * The tiles open these screens: zcgs opens DetailsActivity, gsbg opens
     * HomeActivity, jzfw opens TaxActivity, and swch opens SocialActivity.
     */
    @Override
    protected void initListener() {
        // Each tile starts its activity with a plain Intent that carries no extras.
        zcgsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                startActivity(intent);
            }
        });
        gsbgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        });
        jzfwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TaxActivity.class);
                startActivity(intent);
            }
        });
        swchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SocialActivity.class);
                startActivity(intent);
            }
        });

    }
}
