/*
 * ButterKnife view binder for FavaActivity: bind looks up the RecyclerView and the
 * SwipeRefreshLayout by id, failing if either is missing, and stores them in the activity's
 * fields; unbind clears both.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mirivan.jiayoulanqiu.R;

public class FavaActivity$$ViewBinder<T extends FavaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvFava, "field 'mRvFava'");
    target.mRvFava = finder.castView(view, R.id.rvFava, "field 'mRvFava'");
    view = finder.findRequiredView(source, R.id.sltFava, "field 'mSltFava'");
    target.mSltFava = finder.castView(view, R.id.sltFava, "field 'mSltFava'");
  }

  /**
   * Runs when the activity is unbound, so it no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mRvFava = null;
    target.mSltFava = null;
  }
}
