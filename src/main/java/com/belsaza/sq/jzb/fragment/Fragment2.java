/*
 * Shows four lists of people parsed from 面对面精选.json, one list per entry of response.result, and
 * handles taps the same way as the single-list screen. On a tap, a logged-in user sees a greeting
 * dialog with that person's nickname and avatar; otherwise LoginActivity opens. mIsLogin is
 * refreshed on each onResume. initData fills mList to mList4 from result entries 0 to 3 and binds
 * each to its ListView. Each tap handler indexes the list bound to its own view, so the
 * view-to-list pairing in initView and initData has to stay the same.
 */
package com.belsaza.sq.jzb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.activity.LoginActivity;
import com.belsaza.sq.jzb.adapter.FaceJingXuanAdapter;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.FaceJingXuanListBean;
import com.belsaza.sq.jzb.utils.LocalJsonUtils;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.belsaza.sq.jzb.utils.ToastUtils;
import com.belsaza.sq.jzb.view.RxDialogHello;

import java.util.List;

public class Fragment2 extends BaseFragment {

    /**
     * Views and data lists pair by suffix: mList_view shows mList, mList_view2 shows mList2, and
     * so on, as set up in initData.
     */
    private ListView mList_view;
    private ListView mList_view2;
    private ListView mList_view3;
    private ListView mList_view4;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList2;
    /**
     * False until the first onResume, so taps before then open the login screen.
     */
    private boolean mIsLogin;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList3;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList4;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means that returning from the login screen updates the state used by all
        // four tap handlers.
        mIsLogin = RxSPTool.getBoolean(mActivity,"isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_2;
    }

    @Override
    protected void initView() {
        mList_view = (ListView) findView(R.id.list_view);
        mList_view2 = (ListView) findView(R.id.list_view2);
        mList_view3 = (ListView) findView(R.id.list_view3);
        mList_view4 = (ListView) findView(R.id.list_view4);

        //去掉焦点
        mList_view.setFocusable(false);
        mList_view2.setFocusable(false);
        mList_view3.setFocusable(false);
        mList_view4.setFocusable(false);

        // The four handlers differ only in which list they read, so any change to the dialog or to
        // the login branch must be made in all four.
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mIsLogin) {
                    // i is the row position within this view only, which is why it indexes mList
                    // rather than a combined list.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                    // Shown only after all three button listeners are set, so no button can be
                    // pressed while it still has no handler.
                    hello.show();
                }else{                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });
        mList_view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mIsLogin) {
                    // Reads mList2 because this handler is attached to mList_view2.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList2.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                }else{                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });

        mList_view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mIsLogin) {
                    // Reads mList3, which matches the third result entry bound to mList_view3.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList3.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                }else{                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });

        mList_view4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mIsLogin) {
                    // Reads mList4, which matches the fourth result entry bound to mList_view4.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList4.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                }else{                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "面对面精选.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FaceJingXuanListBean bean = LocalJsonUtils.JsonToObject(json, FaceJingXuanListBean.class);
        // Assumes at least four entries: with three, get(3) throws IndexOutOfBoundsException, and
        // any entries after the fourth are ignored.
        List<FaceJingXuanListBean.ResponseBean.ResultBean> beanList = bean.response.result;
        mList = beanList.get(0).list;
        mList2 = beanList.get(1).list;
        mList3 = beanList.get(2).list;
        mList4 = beanList.get(3).list;
        // The lists must be assigned before binding, because the tap handlers later read the same
        // fields the adapters were built from.
        setListViewInfo(mList,mList_view);
        setListViewInfo(mList2,mList_view2);
        setListViewInfo(mList3,mList_view3);
        setListViewInfo(mList4,mList_view4);
    }

    /**
     * Each call creates its own adapter over the given list, so the four views never share one
     * adapter.
     */
    private void setListViewInfo(List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> beanList, ListView listView) {
        FaceJingXuanAdapter adapter = new FaceJingXuanAdapter(mActivity, beanList);
        listView.setAdapter(adapter);
    }

    /**
     * Left empty, because all of this screen's content comes from initData.
     */
    @Override
    protected void setViewData() {

    }
}
