package com.belsaza.sq.jzb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;
import com.belsaza.sq.jzb.fragment.FourthFragment;
import com.belsaza.sq.jzb.fragment.HomeFragment;
import com.belsaza.sq.jzb.fragment.PersonalFragment;
import com.belsaza.sq.jzb.fragment.SecondFragment;
import com.belsaza.sq.jzb.fragment.ThirdFragment;

/**
 * The start: five tabs in a bottom bar, each showing one page. Tabs switch by show and hide, so
 * each page's view is made once. Pages are added under a tag, so that a rebuilt activity takes up
 * the pages the FragmentManager restored, and shows the tab it last showed.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private final TextView[] mTabs = new TextView[5];
    private final Fragment[] mFragments = new Fragment[5];
    private PersonalFragment mPersonalFragment;
    private int mCurrent = -1;
    private int mShownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            mShownTab = savedInstanceState.getInt("tab");
        }
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", mCurrent);
    }

    @Override
    protected void initView() {
        mTabs[0] = (TextView) findViewById(R.id.tv_tab_1);
        mTabs[1] = (TextView) findViewById(R.id.tv_tab_2);
        mTabs[2] = (TextView) findViewById(R.id.tv_tab_3);
        mTabs[3] = (TextView) findViewById(R.id.tv_tab_4);
        mTabs[4] = (TextView) findViewById(R.id.tv_tab_5);
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        Fragment[] pages = {new HomeFragment(), new SecondFragment(), new ThirdFragment(),
                new FourthFragment(), new PersonalFragment()};
        for (int i = 0; i < pages.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            mFragments[i] = restored != null ? restored : pages[i];
        }
        mPersonalFragment = (PersonalFragment) mFragments[4];
    }

    @Override
    protected void setViewData() {
        showTab(mShownTab);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
            mTabs[mCurrent].setTextColor(getResources().getColor(R.color.gray));
        }
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.fl_content, mFragments[index], "tab" + index);
        }
        transaction.commit();
        mTabs[index].setTextColor(getResources().getColor(R.color.title_bg));
        mCurrent = index;
    }

    /**
     * UCrop is started from this activity, so its result arrives here and goes on to the 我的
     * page. Results of requests a fragment started itself reach that fragment through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0) {
            mPersonalFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
