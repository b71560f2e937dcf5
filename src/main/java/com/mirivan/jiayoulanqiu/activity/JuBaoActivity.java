/*
 * Collects a report with a reporter, a reported party and content, and sends it with
 * DataServer.jibao. Clicks on the send button reach onClick through the ButterKnife binding; the
 * inputs are checked in order, and the first failing check shows a toast and stops. The server's
 * text is shown whatever the result, and the screen closes only when zt is 1.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mygeneral.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import org.json.JSONException;
import org.json.JSONObject;

public class JuBaoActivity extends AppCompatActivity {

    @Bind(R.id.met_1)
    MaterialEditText mMet_1;
    @Bind(R.id.met_2)
    MaterialEditText mMet_2;
    @Bind(R.id.metContent)
    MaterialEditText mMetContent;
    @Bind(R.id.btnSend)
    Button mBtnSend;
    private LoadingView mLoadingView;

    public static void start(Context context) {
        Intent starter = new Intent(context, JuBaoActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao);
        ButterKnife.bind(this);
        initToolBar();
        // Created once here and shown for the length of each send.
        mLoadingView = new LoadingView(this);
    }

    private void initToolBar() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JuBaoActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.btnSend)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // All three values are trimmed, so input made only of whitespace counts as empty.
                String name = mMet_1.getText().toString().trim();
                String cname = mMet_2.getText().toString().trim();
                String content = mMetContent.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastShow(this, "举报人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cname)) {
                    ToastUtil.toastShow(this, "被举报人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastShow(this, "举报内容不能为空");
                    return;
                }

                // The limits come from the content field's own min and max character settings; for
                // example, with a minimum of 10, a 6-character text is rejected before any request
                // is made.
                if (content.length()> mMetContent.getMaxCharacters()||content.length()< mMetContent.getMinCharacters()){
                    ToastUtil.toastShow(this, "举报内容长度不符合");
                    return;
                }

                // The loading view is dismissed in both callbacks, whatever the outcome.
                mLoadingView.show();
                DataServer.jibao(this, name, cname, content, new CallBack() {
                    @Override
                    public void onSuccess(byte[] responseBody) {
                        mLoadingView.dismiss();
                        try {
                            String data = new String(responseBody);
                            JSONObject jobj = new JSONObject(data);
                            // optString and optInt do not throw on a missing key, so only a body
                            // that is not a JSON object reaches the catch.
                            ToastUtil.toastShow(JuBaoActivity.this,jobj.optString("text"));

                            if (jobj.optInt("zt")==1){
                                JuBaoActivity.this.finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toastShow(JuBaoActivity.this,"数据错误");

                        }

                    }

                    @Override
                    public void onFailure(byte[] responseBody, Throwable error) {
                        mLoadingView.dismiss();
                        // A failed request keeps the screen and the typed text, so the user can
                        // send again.
                        ToastUtil.toastShow(JuBaoActivity.this, "举报失败,请重试");
                    }
                });

                break;
        }
    }
}
