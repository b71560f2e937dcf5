/*
 * Reads the three fields and stops at the first problem found, with one toast for it. Only after
 * every check passes does it show a LoadingView and send the values through
 * DataServer.changePassWord. The server's text field is always toasted, and the screen closes only
 * when zt equals 1. A reply that is not JSON, or a network failure, leaves the screen open so the
 * user can try again. The back arrow and the save button share one onClick.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mygeneral.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.RegexValidateUtil;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the logged-in user's password: old, new and repeated new password.
 */
public class ChangePswActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These three fields are looked up once in onCreate and read on every save tap.
     */
    private MaterialEditText mMetOldPassword;
    private MaterialEditText mMetPassword;
    private MaterialEditText mMetRePassword;

    /**
     * Starts the screen with no extras, since the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePswActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("修改密码");
        mMetOldPassword = (MaterialEditText) findViewById(R.id.metOldPassword);
        mMetPassword = (MaterialEditText) findViewById(R.id.metPassword);
        mMetRePassword = (MaterialEditText) findViewById(R.id.metRePassword);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnSave:
                // Trimming makes a value of only spaces count as empty, and it drops spaces around
                // a password before the format check.
                String oldPassWord = mMetOldPassword.getText().toString().trim();
                String passWord = mMetPassword.getText().toString().trim();
                String rePassWord = mMetRePassword.getText().toString().trim();
                // The checks run in this order: old password empty, new empty, repeat empty, new
                // format, repeat format, mismatch. Each check returns after its toast, so only the
                // first problem is shown. The old password is checked only for being empty, not
                // for format.
                if (TextUtils.isEmpty(oldPassWord)) {
                    ToastUtil.toastShow(this, "原密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    ToastUtil.toastShow(this, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(rePassWord)) {
                    ToastUtil.toastShow(this, "请再次输入密码");
                    return;
                }
                // checkPassWord accepts 6 to 16 printable ASCII characters with no space. For
                // example, secret2 passes and sec fails.
                if (!RegexValidateUtil.checkPassWord(passWord)) {
                    ToastUtil.toastShow(this, "密码格式错误");
                    return;
                }
                if (!RegexValidateUtil.checkPassWord(rePassWord)) {
                    ToastUtil.toastShow(this, "确认密码格式错误");
                    return;
                }
                // The two values are compared only after both pass the format check. For example,
                // secret2 against secret3 gives the mismatch toast.
                if (!passWord.equals(rePassWord)) {
                    ToastUtil.toastShow(this, "两次输入的密码不一致");
                    return;
                }
                // The dialog cannot be cancelled by the user, so both callbacks below must dismiss
                // it, or the screen stays blocked.
                final LoadingView loadingView = new LoadingView(this);
                loadingView.show();
                // The repeated password is sent as well, although at this point it equals
                // passWord.
                DataServer.changePassWord(this, oldPassWord, passWord, rePassWord, new CallBack() {
                    @Override
                    public void onSuccess(byte[] responseBody) {
                        loadingView.dismiss();
                        try {
                            // new String(byte[]) decodes the body with the platform's default
                            // charset.
                            JSONObject jobj = new JSONObject(new String(responseBody));
                            ToastUtil.toastShow(ChangePswActivity.this, jobj.optString("text"));
                            // optInt returns 0 when zt is missing or not numeric, so only an
                            // explicit 1 closes the screen. Any other reply, such as a wrong old
                            // password, keeps the screen open with the server's message.
                            if (jobj.optInt("zt") == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not a JSON object; the dialog has already
                            // been dismissed above.
                            ToastUtil.toastShow(ChangePswActivity.this, "数据错误");
                        }
                    }

                    @Override
                    public void onFailure(byte[] responseBody, Throwable error) {
                        loadingView.dismiss();
                        // The body and the error are ignored; the user only sees a generic retry
                        // message.
                        ToastUtil.toastShow(ChangePswActivity.this, "修改失败,请重试");
                    }
                });
                break;
        }
    }
}
