/*
 * Login screen: the user enters an account and password, which are trimmed and checked locally,
 * then sent through DataServer.login0 while a loading view is shown. A reply whose zt is 1 has its
 * user fields copied into shared preferences and closes the screen. Any other reply, a network
 * failure or malformed JSON only shows a toast. Views are injected by ButterKnife in onCreate, and
 * the register link opens RegistActivity.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mygeneral.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.RegexValidateUtil;
import com.mirivan.jiayoulanqiu.utils.SharedPreferencesUtils;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    @Bind(R.id.metAccount)
    MaterialEditText mMetAccount;
    @Bind(R.id.metPassword)
    MaterialEditText mMetPassword;
    @Bind(R.id.btnLogin)
    Button mBtnLogin;
    @Bind(R.id.tvRegist)
    TextView mTvRegist;

    /**
     * 启动Activity
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind must follow setContentView, since it looks the annotated views up in
        // the inflated layout; initToolBar likewise needs tool_bar_title and iv_back to be present
        // in that layout.
        ButterKnife.bind(this);
        initToolBar();
    }

    private void initToolBar() {
        TextView title = (TextView) findViewById(R.id.tool_bar_title);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        title.setText("登录");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen without setting any result.
                finish();
            }
        });
    }

    /**
     * Handles both bound views; the debounced listener set up in the binder calls this with the
     * clicked view, and its id picks the branch.
     */
    @OnClick({R.id.btnLogin, R.id.tvRegist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Both inputs are trimmed, so a value of only spaces counts as empty; emptiness is
                // checked before format so the user sees the more specific message first.
                String account = mMetAccount.getText().toString().trim();
                final String passWord = mMetPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.toastShow(this, "账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    ToastUtil.toastShow(this, "密码不能为空");
                    return;
                }
                // The format rules live in RegexValidateUtil; any failure returns here before a
                // loading view is shown or a request is sent.
                if (!RegexValidateUtil.checkAccount(account)) {
                    ToastUtil.toastShow(this, "账号格式错误");
                    return;
                }
                if (!RegexValidateUtil.checkPassWord(passWord)) {
                    ToastUtil.toastShow(this, "密码格式错误");
                    return;
                }
                // The loading view is dismissed in both callbacks, so it does not outlive a
                // finished request.
                final LoadingView loadingView = new LoadingView(this);
                loadingView.show();
                DataServer.login0(account, passWord, new CallBack() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(byte[] responseBody) {
                        loadingView.dismiss();
                        try {
                            // The body is decoded with the platform default charset before being
                            // parsed as JSON.
                            String data = new String(responseBody);
                            JSONObject jsonObject = new JSONObject(data);
                            // optInt yields 0 when zt is missing or not numeric, so such a reply
                            // takes the failure branch; only a value of 1 counts as success.
                            int zt = jsonObject.optInt("zt");
                            if (1 == zt) {
                                ToastUtil.toastShow(LoginActivity.this, "登录成功");
                                // getString throws JSONException if any of these keys is missing,
                                // which jumps to the data-error toast; because all reads come
                                // before the writes below, a missing key leaves the stored
                                // preferences unchanged.
                                String username = jsonObject.getString("name");
                                Log.e("用户名", username);
                                String hym = jsonObject.getString("hym");
                                Log.e("会员名", hym);
                                String dj = jsonObject.getString("dj");
                                Log.e("用户等级", dj);
                                String rnd = jsonObject.getString("rnd");
                                String userid = jsonObject.getString("uid");
                                Log.e("用户ID", userid);
                                String email = jsonObject.getString("email");
                                Log.e("email", "email:" + email);
                                String phone = jsonObject.getString("phone");

                                // Stores the session under fixed keys: hym goes to truename, dj to
                                // groupname, and saytext always gets a fixed greeting; any code
                                // reading these preferences must use the same key names.
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "userid", userid);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "username", username);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "truename", hym);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "rnd", rnd);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "phone", phone);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "groupname", dj);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "email", email);
                                SharedPreferencesUtils.setPrefString(LoginActivity.this, "saytext", "加油，加油");
                                loadingView.dismiss();
                                // Finishing returns the user to whichever screen started the
                                // login.
                                LoginActivity.this.finish();
                            } else {
                                ToastUtil.toastShow(LoginActivity.this, "登录失败！！！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toastShow(LoginActivity.this, "数据错误");
                        }

                    }

                    @Override
                    public void onFailure(byte[] responseBody, Throwable error) {
                        loadingView.dismiss();
                        ToastUtil.toastShow(LoginActivity.this, "登录失败！！！");
                    }
                });
                break;
            case R.id.tvRegist:
                // The register link opens RegistActivity without closing this screen, so pressing
                // back returns here.
                RegistActivity.start(this);
                break;
            default:
                break;
        }
    }
}
