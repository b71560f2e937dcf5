/*
 * Wires the login screen's views to a LoginActivity: bind finds the account and password fields,
 * the login button and the register text by id, stores them in the activity's fields, and sends
 * clicks on the button and the text to the activity's onClick; unbind clears those fields again.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;

public class LoginActivity$$ViewBinder<T extends com.mirivan.jiayoulanqiu.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // bound view must exist in activity_login.
    view = finder.findRequiredView(source, R.id.metAccount, "field 'mMetAccount'");
    target.mMetAccount = finder.castView(view, R.id.metAccount, "field 'mMetAccount'");
    view = finder.findRequiredView(source, R.id.metPassword, "field 'mMetPassword'");
    target.mMetPassword = finder.castView(view, R.id.metPassword, "field 'mMetPassword'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btnLogin, "field 'mBtnLogin'");
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegist, "field 'mTvRegist' and method 'onClick'");
    target.mTvRegist = finder.castView(view, R.id.tvRegist, "field 'mTvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound view so the activity stops holding references to them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mMetAccount = null;
    target.mMetPassword = null;
    target.mBtnLogin = null;
    target.mTvRegist = null;
  }
}
