/*
 * ButterKnife view binder for JuBaoActivity: bind fetches the three text fields and the send
 * button by id, failing if any is missing, and routes button clicks to the activity's onClick;
 * unbind clears the four fields.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;

public class JuBaoActivity$$ViewBinder<T extends JuBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.met_1, "field 'mMet_1'");
    target.mMet_1 = finder.castView(view, R.id.met_1, "field 'mMet_1'");
    view = finder.findRequiredView(source, R.id.met_2, "field 'mMet_2'");
    target.mMet_2 = finder.castView(view, R.id.met_2, "field 'mMet_2'");
    view = finder.findRequiredView(source, R.id.metContent, "field 'mMetContent'");
    target.mMetContent = finder.castView(view, R.id.metContent, "field 'mMetContent'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btnSend, "field 'mBtnSend'");
    // ButterKnife's debouncing listener drops clicks that come right after one it has handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener stays on the button; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mMet_1 = null;
    target.mMet_2 = null;
    target.mMetContent = null;
    target.mBtnSend = null;
  }
}
