package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class CommonShareActivity_ViewBinding implements Unbinder {
  private CommonShareActivity target;

  private View view2131230999;

  private View view2131230998;

  private View view2131230996;

  private View view2131230997;

  @UiThread
  public CommonShareActivity_ViewBinding(final CommonShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_weixin_public_iv, "field 'mWeixinPublicIv' and method 'sendWXPublic'");
    target.mWeixinPublicIv = Utils.castView(view, R.id.common_weixin_public_iv, "field 'mWeixinPublicIv'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendWXPublic();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_weixin_friend_iv, "field 'mWeixinFriendIv' and method 'sendWXFriend'");
    target.mWeixinFriendIv = Utils.castView(view, R.id.common_weixin_friend_iv, "field 'mWeixinFriendIv'", ImageView.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendWXFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_qq_iv, "field 'mQQIv' and method 'sendQQ'");
    target.mQQIv = Utils.castView(view, R.id.common_qq_iv, "field 'mQQIv'", ImageView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_share_cancel_btn, "method 'doFinish'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeixinPublicIv = null;
    target.mWeixinFriendIv = null;
    target.mQQIv = null;

    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
