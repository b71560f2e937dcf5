/*
 * Shows the stored user's profile from SharedPreferences and lets the user edit the real name,
 * phone and say text. onCreate must inflate the layout before ButterKnife.bind fills the @Bind
 * fields, and bind must run before loadUserInfo reads them. Saving validates the three inputs and
 * sends them with DataServer.changeInfo while a LoadingView is shown. On success it writes them
 * back under the same preference keys loadUserInfo reads, so the next visit shows the new values.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mygeneral.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.ImageLoader;
import com.mirivan.jiayoulanqiu.utils.RegexValidateUtil;
import com.mirivan.jiayoulanqiu.utils.SharedPreferencesUtils;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends AppCompatActivity {

    @Bind(R.id.metSayText)
    MaterialEditText mMetSayText;
    @Bind(R.id.metTrueName)
    MaterialEditText mMetTrueName;
    @Bind(R.id.metPhone)
    MaterialEditText mMetPhone;
    @Bind(R.id.btnSave)
    Button mBtnSave;
    @Bind(R.id.tvUserName)
    TextView mTvUserName;
    @Bind(R.id.tvChangePsw)
    TextView mTvChangePsw;
    @Bind(R.id.ivUserHead)
    CircleImageView mIvUserHead;
    /**
     * Created in onCreate and shown only while a save request is pending.
     */
    private LoadingView mLoadingView;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initToolBar();
        mLoadingView = new LoadingView(this);
        loadUserInfo();
    }

    /**
     * Each field falls back to an empty string when its preference is missing. An empty userpic
     * shows the launcher icon instead of starting a network load, and the same icon is the
     * placeholder passed to ImageLoader.
     */
    private void loadUserInfo() {
        mTvUserName.setText("用户名: " + SharedPreferencesUtils.getPrefString(UserInfoActivity.this, "username", ""));
        mMetTrueName.setText(SharedPreferencesUtils.getPrefString(UserInfoActivity.this, "truename", ""));
        mMetPhone.setText(SharedPreferencesUtils.getPrefString(UserInfoActivity.this, "phone", ""));
        mMetSayText.setText(SharedPreferencesUtils.getPrefString(UserInfoActivity.this, "saytext", ""));
        String userPic = SharedPreferencesUtils.getPrefString(this, "userpic", "");
        if (TextUtils.isEmpty(userPic)) {
            mIvUserHead.setImageResource(R.mipmap.launcher);
        } else {
            ImageLoader.LoaderNet(this, userPic, mIvUserHead, R.mipmap.launcher);
        }
    }

    /**
     * setSupportActionBar must come before getSupportActionBar, which would otherwise return null
     * here; the navigation arrow then behaves like the back key.
     */
    private void initToolBar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.btnSave, R.id.tvChangePsw, R.id.ivUserHead})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Inputs are trimmed, so entries made only of whitespace count as empty and skip
                // the checks below.
                final String trueName = mMetTrueName.getText().toString().trim();
                final String syaText = mMetSayText.getText().toString().trim();
                final String phone = mMetPhone.getText().toString().trim();

                // Each field is optional, and validation stops at the first failing field with a
                // toast; for example an 11-character name is rejected while a 10-character one
                // passes.
                if (!TextUtils.isEmpty(trueName)) {
                    if (trueName.length() > 10) {
                        ToastUtil.toastShow(this, "姓名格式不正确");
                        return;
                    }
                }

                if (!TextUtils.isEmpty(phone)) {
                    if (!RegexValidateUtil.checkMobileNumber(phone)) {
                        ToastUtil.toastShow(this, "电话号码格式不正确");
                        return;
                    }

                }

                // The length counts the chars of the trimmed text, so 25 passes and 26 is
                // rejected.
                if (!TextUtils.isEmpty(syaText)) {
                    if (syaText.length() > 25) {
                        ToastUtil.toastShow(this, "长度不能超过25个字符");
                        return;
                    }
                }
                // Shown just before the request; both callbacks dismiss it.
                mLoadingView.show();
                DataServer.changeInfo(this, null, trueName, phone, syaText, new CallBack() {
                    @Override
                    public void onSuccess(byte[] responseBody) {

                        try {
                            // Dismissed before parsing so it also goes away when the JSON parse
                            // throws.
                            mLoadingView.dismiss();

                            String data = new String(responseBody);
                            Log.e("修改资料返回数据=", data);
                            JSONObject jobj = new JSONObject(data);
                            String text = jobj.optString("text");
                            // Preferences are written only when zt is 1, using the values captured
                            // before the request, so a failed save leaves the stored profile as it
                            // was.
                            if (jobj.optInt("zt") == 1) {
                                SharedPreferencesUtils.setPrefString(UserInfoActivity.this, "truename", trueName);
                                SharedPreferencesUtils.setPrefString(UserInfoActivity.this, "phone", phone);
                                SharedPreferencesUtils.setPrefString(UserInfoActivity.this, "saytext", syaText);
                                ToastUtil.toastShow(UserInfoActivity.this, text);

                            } else {
                                ToastUtil.toastShow(UserInfoActivity.this, "修改失败,请重试");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toastShow(UserInfoActivity.this, "数据错误");
                        }
                    }

                    @Override
                    public void onFailure(byte[] responseBody, Throwable error) {
                        mLoadingView.dismiss();
                    }
                });


                break;

            case R.id.tvChangePsw:
                ChangePswActivity.start(this);
                break;
        }
    }
}
