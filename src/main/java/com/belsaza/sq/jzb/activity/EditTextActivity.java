/*
 * Lets the user change one stored text, the nickname or the signature, chosen by the intent's
 * "type" extra. The key is settled in onCreate before the init steps, because initData reads the
 * stored value under it and setViewData picks the title from it. Saving writes the trimmed text
 * back under the same key and closes; back closes without saving.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.belsaza.sq.jzb.utils.ToastUtils;

/**
 * Edits one stored text: type "1" the nickname (key name), "2" the signature (key tips).
 */
public class EditTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEtContent;
    private TextView mTvSave;
    private String mKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        // Only "1" selects the nickname. Any other value, or no extra at all (null), selects the
        // signature.
        mKey = "1".equals(getIntent().getStringExtra("type")) ? "name" : "tips";
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvTitleLeft.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A key never written reads as "", so the box starts empty.
        mEtContent.setText(RxSPTool.getString(this, mKey));
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("name".equals(mKey) ? "修改昵称" : "修改签名");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_save:
                // Trimmed first, so text of only spaces counts as empty and is refused.
                String text = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showMyToast(this, "内容不能为空");
                    // Returns without saving or closing, so the stored value stays unchanged and
                    // the user can keep editing.
                    return;
                }
                RxSPTool.putString(this, mKey, text);
                finish();
                break;
        }
    }
}
