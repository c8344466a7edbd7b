/*
 * Lists people parsed from 面对面推荐.json and reacts to a tap based on login state. If logged in, it
 * shows a greeting dialog with that person's nickname and avatar; otherwise it opens
 * LoginActivity. mIsLogin is re-read on every onResume, initData fills mItems from
 * response.result, and the tap handler indexes that same list. The three dialog buttons behave
 * identically: each closes the dialog and shows the same toast, and the handlers do nothing else.
 */
package com.belsaza.sq.jzb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.activity.LoginActivity;
import com.belsaza.sq.jzb.adapter.FaceTuiJianAdapter;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.FaceTuiJianListBean;
import com.belsaza.sq.jzb.utils.LocalJsonUtils;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.belsaza.sq.jzb.utils.ToastUtils;
import com.belsaza.sq.jzb.view.RxDialogHello;

import java.util.List;

/**
 * 面对面推荐
 */
public class Fragment1 extends BaseFragment {
    private ListView mListView;
    /**
     * Stays false until onResume first reads the isLogin flag, so any tap before that goes to the
     * login screen.
     */
    private boolean mIsLogin;
    private List<FaceTuiJianListBean.ResponseBean.ResultBean> mItems;

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a change made while another screen was on top, such as
        // after returning from LoginActivity, takes effect on the next tap.
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_1;
    }

    @Override
    protected void initView() {

        mListView = (ListView) findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The value cached at the last onResume decides the branch, not a fresh read at
                // tap time.
                if (mIsLogin) {
                    FaceTuiJianListBean.ResponseBean.ResultBean resultBean = mItems.get(index);
                    //点击对话框
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(resultBean.nickname);
                    hello.setheadImage(resultBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed first; the toast is shown on mActivity, so
                            // it does not depend on the dialog still being on screen.
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");

                        }
                    });
                    hello.setTv2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");

                        }
                    });
                    hello.setTv3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");

                        }
                    });

                    hello.show();
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }

            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "面对面推荐.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FaceTuiJianListBean bean = LocalJsonUtils.JsonToObject(json, FaceTuiJianListBean.class);
        // The adapter and the tap handler share this list, which keeps row positions and indexes
        // in step.
        mItems = bean.response.result;
        FaceTuiJianAdapter adapter = new FaceTuiJianAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {

    }
}
