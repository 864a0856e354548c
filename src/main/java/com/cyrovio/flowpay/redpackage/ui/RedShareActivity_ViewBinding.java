package com.cyrovio.flowpay.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class RedShareActivity_ViewBinding implements Unbinder {
  private RedShareActivity target;

  private View weixinFriendView;

  private View contactView;

  private View shareCloseView;

  private View changeNicknameView;

  @UiThread
  public RedShareActivity_ViewBinding(final RedShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_weixin_friend_iv, "field 'mWeixinFriendIv' and method 'sendWXFriend'");
    target.mWeixinFriendIv = Utils.castView(view, R.id.common_weixin_friend_iv, "field 'mWeixinFriendIv'", ImageView.class);
    weixinFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendWXFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_contact_iv, "field 'mContactIv' and method 'sendContact'");
    target.mContactIv = Utils.castView(view, R.id.common_contact_iv, "field 'mContactIv'", ImageView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_close, "field 'img_share_close' and method 'doFinish'");
    target.img_share_close = Utils.castView(view, R.id.img_share_close, "field 'img_share_close'", ImageView.class);
    shareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFinish();
      }
    });
    target.tv_share_name = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tv_share_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_nickname_tv, "method 'changeShareName'");
    changeNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeShareName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeixinFriendIv = null;
    target.mContactIv = null;
    target.img_share_close = null;
    target.tv_share_name = null;

    weixinFriendView.setOnClickListener(null);
    weixinFriendView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    shareCloseView.setOnClickListener(null);
    shareCloseView = null;
    changeNicknameView.setOnClickListener(null);
    changeNicknameView = null;
  }
}
