/*
 * Links UserInfoActivity's fields to views in its layout and sends clicks on the save button, the
 * change-password text and the avatar to its onClick. bind finds each view by id with
 * findRequiredView, which fails with the quoted field description if the id is absent, then casts
 * the view into the target field. unbind sets the same seven fields back to null and leaves the
 * click listeners attached.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends com.mirivan.jiayoulanqiu.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.metSayText, "field 'mMetSayText'");
    target.mMetSayText = finder.castView(view, R.id.metSayText, "field 'mMetSayText'");
    view = finder.findRequiredView(source, R.id.metTrueName, "field 'mMetTrueName'");
    target.mMetTrueName = finder.castView(view, R.id.metTrueName, "field 'mMetTrueName'");
    view = finder.findRequiredView(source, R.id.metPhone, "field 'mMetPhone'");
    target.mMetPhone = finder.castView(view, R.id.metPhone, "field 'mMetPhone'");
    // The found view stays in the view variable so the click listener below is attached to it
    // after the cast.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btnSave, "field 'mBtnSave'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which keeps a
    // fast double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tvChangePsw, "field 'mTvChangePsw' and method 'onClick'");
    target.mTvChangePsw = finder.castView(view, R.id.tvChangePsw, "field 'mTvChangePsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = finder.castView(view, R.id.ivUserHead, "field 'mIvUserHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves and their listeners are not
    // changed.
    target.mMetSayText = null;
    target.mMetTrueName = null;
    target.mMetPhone = null;
    target.mBtnSave = null;
    target.mTvUserName = null;
    target.mTvChangePsw = null;
    target.mIvUserHead = null;
  }
}
