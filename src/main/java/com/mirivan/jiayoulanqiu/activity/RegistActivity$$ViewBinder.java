/*
 * Binds RegistActivity's views for ButterKnife. bind finds each required view by id, casts it into
 * the matching field and gives the register button a debouncing listener that forwards to
 * target.onClick. unbind sets the same five fields back to null.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;

public class RegistActivity$$ViewBinder<T extends com.mirivan.jiayoulanqiu.activity.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.metAccount, "field 'mMetAccount'");
    target.mMetAccount = finder.castView(view, R.id.metAccount, "field 'mMetAccount'");
    view = finder.findRequiredView(source, R.id.metPassword, "field 'mMetPassword'");
    target.mMetPassword = finder.castView(view, R.id.metPassword, "field 'mMetPassword'");
    view = finder.findRequiredView(source, R.id.metRePassword, "field 'mMetRePassword'");
    target.mMetRePassword = finder.castView(view, R.id.metRePassword, "field 'mMetRePassword'");
    view = finder.findRequiredView(source, R.id.btnRegist, "field 'mBtnRegist' and method 'onClick'");
    target.mBtnRegist = finder.castView(view, R.id.btnRegist, "field 'mBtnRegist'");
    // The debouncing listener ignores a tap that comes too soon after the previous one, so a quick
    // double tap sends one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.metPhone, "field 'mMetPhone'");
    target.mMetPhone = finder.castView(view, R.id.metPhone, "field 'mMetPhone'");
  }

  @Override
  public void unbind(T target) {
    target.mMetAccount = null;
    target.mMetPassword = null;
    target.mMetRePassword = null;
    target.mBtnRegist = null;
    target.mMetPhone = null;
  }
}
