/*
 * Inflates fragment_4 through BaseFragment and adds no views, data or behavior of its own, since
 * all three hooks are empty.
 */
package com.belsaza.sq.jzb.fragment;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseFragment;

public class Fragment4 extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_4;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setViewData() {

    }
}
