/*
 * Base for fragments: onCreateView inflates the subclass layout, then calls initView and
 * initListener on that root before returning it; both hooks are empty by default.
 */
package com.example.admin.qygs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // false: the fragment manager adds the returned view to container itself.
        View rootView = inflater.inflate(getLayoutID(), container, false);
        initView(rootView);
        initListener();
        return rootView;
    }

    protected abstract int getLayoutID();

    protected void initView(View rootView) {
    }

    protected void initListener() {
    }
}
