/*
 * Builds Android dialogs for many screens. Each static method inflates a layout or takes a
 * caller's view, fills in its views, wires clicks to a listener supplied by the caller, and sets
 * the window's size and gravity through WindowManager.LayoutParams. Many methods first walk
 * Activity.getParent() to reach the outermost activity, and create the Dialog on it. Any method
 * that casts the context to Activity throws ClassCastException for another kind of Context.
 * Callbacks go through DialogActionListener, ItemClickListener or SignLoginListener, and each
 * method decides whether the dialog dismisses before the callback, after it, or not at all.
 * TimedDialog dismisses itself after a delay, and the guide and storage dialogs are also handed to
 * DialogQueue.
 */
package com.cyrovio.flowpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.GiftAdapter;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.LoginSignBaseResponse;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StringUtils;

import java.util.Calendar;
import java.util.List;

/**
 * @describe 表示对话框的工厂类
 */
public class DialogFactory {
    /**
     * Two-button callback used by most builders. Both methods receive the dialog, so the receiver
     * can dismiss it when the builder does not. The view argument varies: in most builders it is
     * the clicked view. In showCustomDialog and showCustomBaseDialog it is the caller's content
     * view, and in the confirm dialogs it is the main message TextView.
     */
    public interface DialogActionListener {
        void positiveClicked(View v, Dialog dialog);

        void negativeClicked(View view, Dialog dialog);
    }

    /**
     * Dialog that dismisses itself delayMillis after show(). A background thread sleeps, then
     * sends a message to a Handler, and the Handler calls dismiss() on the thread that built the
     * dialog. dismiss() clears running, which ends the thread's loop at its next check.
     */
    public static class TimedDialog extends Dialog {
        /**
         * Delay in milliseconds. Zero or a negative value means show() never starts the timer, so
         * the dialog stays until it is dismissed some other way.
         */
        private long delayMillis;
        private Thread timerThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Loops while running is true. Each pass sleeps once and sends one dismiss
                // message. Once dismiss() has cleared the flag, the loop ends after the current
                // sleep and send finish.
                while (running) {
                    try {
                        sleep(delayMillis);
                        // The message hands the dismiss over to the Handler's thread instead of
                        // calling dismiss() on this worker thread.
                        Message msg = handler.obtainMessage();
                        msg.what = dismissWhat;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // sleep() clears the interrupt flag when it throws, so the flag is set
                        // again here.
                        currentThread().interrupt();
                    }
                }
            }
        };
        /**
         * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
         * that constructs the TimedDialog. Construction therefore needs a thread with a Looper,
         * normally the main thread, or the constructor throws.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == dismissWhat) {
                    dismiss();
                }
            }
        };
        /**
         * Message code the worker sends and the Handler checks. Messages with any other what value
         * are ignored.
         */
        private int dismissWhat = 1;

        /**
         * Written by dismiss() and read by the worker thread to decide whether to keep looping.
         */
        private boolean running = true;

        public TimedDialog(Context context, int theme, long delay) {
            super(context, theme);
            delayMillis = delay;
        }

        @Override
        public void show() {
            super.show();

            // The timer starts only after the window is shown. A Thread can be started only once,
            // so a second show() on the same instance with a positive delay throws
            // IllegalThreadStateException.
            if (delayMillis > 0)
                timerThread.start();
        }

        @Override
        public void dismiss() {
            // The window goes away first and the flag is cleared afterwards. A worker already in
            // its sleep still sends one more message, which calls dismiss() again on a dialog that
            // is already closed.
            super.dismiss();
            running = false;
        }
    }

    /**
     * @describe 定义item的回调监听器
     */
    public interface ItemClickListener {
        /**
         * Receives the AdapterView click arguments unchanged, plus the dialog. showListDialog
         * dismisses the dialog right after this returns.
         */
        public void onItemChosen(AdapterView<?> parent, View view, int position, long id, Dialog dialog);
    }

    /**
     * Caches the row's TextView. It is stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        public TextView text;
    }

    /**
     * Shows one string per row using custom_list_dialog_item. A null list behaves like an empty
     * one.
     */
    private static class StringListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private List<String> items = null;

        public StringListAdapter(Context context, List<String> list) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = list;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, so the ListView never asks getView for a position.
            return (items != null) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (items != null) ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself. showListDialog passes it through to
            // ItemClickListener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;

            // On first use a row is inflated and gets a new holder. Recycled rows reuse the holder
            // from their tag, which holds because only this adapter creates and tags these row
            // views.
            if (view == null) {
                // Inflated without a parent, so the ListView's layout params are not applied to
                // the row's root here.
                view = inflater.inflate(R.layout.custom_list_dialog_item, null);
                holder = new ViewHolder();
                holder.text = (TextView) view.findViewById(R.id.item_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // getItem only returns elements of the List<String>, so the cast to String holds.
            String item = (String) getItem(position);
            holder.text.setText(item);

            return view;
        }
    }

    /**
     * @param context         上下文环境
     * @param theme           弹出窗口的style
     * @param title           窗口标题
     * @param view            自定义视图
     * @param cancel          取消按钮的Text
     * @param ok              确定按钮的Text
     * @param width           窗口的宽度
     * @param height          窗口的高度
     * @param gravity         窗口出现的位置
     * @param listener        窗口按钮的回调
     * @return 一个对话框的实例
     * @describe 弹出一个自定义对话框
     */
    public static Dialog showCustomDialog(Context context, int theme, String title, View view, String cancel,
                                          String ok, int width, int height, int gravity, final DialogActionListener listener) {
        // getParent() is non-null only for an activity embedded in another, so the loop climbs to
        // the outermost activity and the dialog is created on that one. A context that is not an
        // Activity throws ClassCastException at the cast.
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Shell layout with a title, a divider, two buttons and an empty content_view; the
        // caller's view is placed inside content_view.
        View v = mLayoutInflater.inflate(R.layout.custom_dialog_layout, null);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        LinearLayout dialogLayout = (LinearLayout) v.findViewById(R.id.dialog_main);
        // Only themes other than myDialog get the drawable background; with myDialog the layout
        // keeps its own background.
        if (theme != R.style.myDialog) {
            dialogLayout.setBackgroundResource(R.drawable.dialog_backgroud);
        }

        RelativeLayout rlContent = (RelativeLayout) v.findViewById(R.id.content_view);
        // The caller's view is forced to full width, content height and vertical centring inside
        // the content area, replacing any layout params it had. It must not already have a parent,
        // or addView throws IllegalStateException.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(params);
        rlContent.addView(view);

        TextView dialogTitle = (TextView) v.findViewById(R.id.dialog_title_tv);
        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel_btn);
        Button btnOk = (Button) v.findViewById(R.id.dialog_ok_btn);
        View lineView = v.findViewById(R.id.dialog_title_divider);

        // 设置分割线的显隐
        if (TextUtils.isEmpty(title)) {
            // A null or empty title hides both the title text and its divider, so the content
            // starts at the top of the dialog.
            lineView.setVisibility(View.GONE);
            dialogTitle.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        // 设置取消按钮
        if (TextUtils.isEmpty(cancel)) {
            // Empty cancel text hides the button and never attaches its click listener. The OK
            // button below follows the same rule.
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the caller's content view rather than the clicked button, so the
                    // listener can read input from it. The dialog is dismissed after the callback
                    // whatever the listener does; with a null listener the button just closes the
                    // dialog.
                    if (null != listener)
                        listener.negativeClicked(view, dialog);

                    dialog.dismiss();
                }
            });
        }

        // 设置提交按钮
        if (TextUtils.isEmpty(ok)) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(ok);
            btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener)
                        listener.positiveClicked(view, dialog);

                    dialog.dismiss();
                }
            });
        }

        // The window attributes below are applied after show(), once the window exists on screen.
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // width and height are either pixel values or WindowManager.LayoutParams constants such as
        // MATCH_PARENT and WRAP_CONTENT; gravity places the window on the screen.
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * Shows a list backed by the given GiftAdapter, with a close icon and a confirm button. Both
     * report the clicked view to the listener and then dismiss. Unlike showCustomDialog, this
     * method sets the window size and gravity before show().
     */
    public static Dialog showNewTaskDialog(Context context, int theme, int width, int height, GiftAdapter listAdapter, int gravity, final DialogActionListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.new_task_guide_dialgo, null);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        ImageView close = (ImageView) v.findViewById(R.id.new_gift_close);
        ListView listView = (ListView) v.findViewById(R.id.new_task_list);
        // The adapter is used as given, so row content and any per-row behaviour come from
        // GiftAdapter.
        listView.setAdapter(listAdapter);
        Button confirm = (Button) v.findViewById(R.id.new_task_confirm);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close maps to negativeClicked and confirm maps to positiveClicked. With a null
                // listener, either one only dismisses.
                if (null != listener)
                    listener.negativeClicked(v, dialog);

                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.positiveClicked(v, dialog);

                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);


        dialog.show();
        return dialog;
    }

    /**
     * Same flow as showCustomDialog, but on custom_base_dialog_layout. Cancelling by the back key
     * or by an outside tap comes from the arguments, and no theme-dependent background is applied.
     */
    public static Dialog showCustomBaseDialog(Context context, int theme, String title, View view, String cancel, String ok,
                                              int width, int height, int gravity, final boolean cancelable, final boolean cancelTouchOutside, final DialogActionListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.custom_base_dialog_layout, null);
        dialog.setContentView(v);
        // cancelable governs the back key and cancelTouchOutside governs taps outside the window.
        // Cancelling either way reaches neither listener callback, because only the buttons call
        // the listener.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelTouchOutside);

        RelativeLayout rlContent = (RelativeLayout) v.findViewById(R.id.content_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(params);
        rlContent.addView(view);

        TextView dialogTitle = (TextView) v.findViewById(R.id.dialog_title_tv);
        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel_btn);
        Button btnOk = (Button) v.findViewById(R.id.dialog_ok_btn);
        View lineView = v.findViewById(R.id.dialog_title_divider);

        // 设置分割线的显隐
        if (TextUtils.isEmpty(title)) {
            lineView.setVisibility(View.GONE);
            dialogTitle.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        // 设置取消按钮
        if (TextUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As in showCustomDialog, the callback receives the embedded content view, and
                    // the dialog dismisses after the callback returns.
                    if (null != listener)
                        listener.negativeClicked(view, dialog);

                    dialog.dismiss();
                }
            });
        }

        // 设置提交按钮
        if (TextUtils.isEmpty(ok)) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(ok);
            btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener)
                        listener.positiveClicked(view, dialog);

                    dialog.dismiss();
                }
            });
        }

        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * @return Dialog
     * @describe 定义了支付方式选择dialog
     */
    public static Dialog showPayMethodDialog(Context context, boolean visible, int theme, int width, int height, int gravity, final DialogActionListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Layout with four selectable payment rows and a cancel button; the rows are used under
        // their ids as they stand.
        View v = mLayoutInflater.inflate(R.layout.pay_method_dialog, null);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout zfb_pay = (LinearLayout) v.findViewById(R.id.pay_zfb);
        LinearLayout msg_pay = (LinearLayout) v.findViewById(R.id.pay_msg);
        LinearLayout fzf_pay = (LinearLayout) v.findViewById(R.id.pay_fzf);
        LinearLayout wx_pay = (LinearLayout) v.findViewById(R.id.pay_wx);
        Button btnCancel = (Button) v.findViewById(R.id.pay_cancel);
        View msg_divider = v.findViewById(R.id.msg_divider);

        // visible switches only the msg_pay row and its divider; the other three rows always show.
        if (visible) {
            msg_pay.setVisibility(View.VISIBLE);
            msg_divider.setVisibility(View.VISIBLE);
        } else {
            msg_pay.setVisibility(View.GONE);
            msg_divider.setVisibility(View.GONE);
        }

        // Every row, and the cancel button too, calls positiveClicked with the clicked view, so
        // the listener tells them apart, for example by v.getId(). None of these handlers
        // dismisses the dialog. The listener is dereferenced without a check, so it must be
        // non-null.
        zfb_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
            }
        });

        msg_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
            }
        });

        fzf_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
            }
        });

        wx_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
            }
        });

        // Size and gravity are applied before show() in this builder.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

        return dialog;
    }

    /**
     * 显示加载等待框。
     *
     * @param message 加载框中显示的信息。
     * @param modal   是否可以用返回键取消加载框。
     * @param canTab  与modal同为true时，按返回键会结束所在的Activity。
     * @describe 加载进度条
     */
    public static Dialog showLoadingDialog(Context context, String message, final boolean modal, final boolean canTab) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        // Uses a fixed loading style, and the dialog is returned without being shown, so the
        // caller must call show().
        Dialog dialog = new Dialog(activity, R.style.uni_load_dialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        final View v = mLayoutInflater.inflate(R.layout.webview_uni_progress_layout, null);

        final LinearLayout unidialogLayout = (LinearLayout) v.findViewById(R.id.uni_loading_lyt);

        LinearLayout unidialogRl = (LinearLayout) v.findViewById(R.id.uni_loading_rl);
        final ImageView progress = (ImageView) v.findViewById(R.id.uni_loading_drawable);
        TextView txtMessage = (TextView) v.findViewById(R.id.uni_loading_txt);
        Drawable drawable = context.getResources().getDrawable(R.drawable.uni_progress_bg);
        // The rounded background is applied through AppCommonUtils.setBackgroundCompat, and the
        // message text is forced to white.
        AppCommonUtils.setBackgroundCompat(unidialogRl, drawable);
        txtMessage.setTextColor(context.getResources().getColor(R.color.white));
        // The ImageView's drawable in the layout must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        final AnimationDrawable frameAnimation = (AnimationDrawable) progress.getDrawable();
        // start() is posted to the view's message queue instead of being called now. It then runs
        // after the current work, once the view has been set up; a frame animation started too
        // early can stay on its first frame.
        progress.post(new Runnable() {
            @Override
            public void run() {
                frameAnimation.start();
            }
        });
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message))
            txtMessage.setText(message);


        //监听构建监听树对图像大小重新定义
        unidialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once. The setLayoutParams call
                // below starts another layout pass, which would otherwise call it again.
                unidialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int viewB = unidialogLayout.getWidth();
                int viewH = unidialogLayout.getHeight();
                // Makes the box square using its larger side. For example, a 120x80 px layout
                // becomes 120x120, and so does an 80x120 one.
                if (viewB < viewH) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewH, viewH);
                    unidialogLayout.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewB, viewB);
                    unidialogLayout.setLayoutParams(params);
                }
            }
        });

        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        // modal goes to setCancelable, so true lets the back key cancel the dialog. Outside taps
        // never cancel it.
        dialog.setCancelable(modal);
        // 按返回键时停止动画并结束所在的Activity
        if (modal && canTab) {
            // Finishes the activity that was passed in, not the outermost one the dialog was
            // created on.
            final Activity contextActivity = (Activity) context;
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts only on key-up, so one back press triggers once rather than on both
                    // down and up.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                if (frameAnimation != null) {
                                    frameAnimation.stop();
                                }
                                contextActivity.finish();
                                break;
                            case KeyEvent.KEYCODE_HOME:
                                break;
                            default:
                                break;
                        }
                    }
                    // Returning false leaves the key unconsumed. The dialog's own back handling,
                    // which cancels here because modal is true, still runs after the activity is
                    // told to finish.
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Bottom sheet that lists strings. Tapping a row reports it to itemListener and dismisses; the
     * optional cancel row reports to listener instead.
     */
    public static Dialog showListDialog(Context context, int theme, List<String> list, final String cancel,
                                        final ItemClickListener itemListener, final DialogActionListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.custom_list_dialog_layout, null);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        ListView lvItems = (ListView) v.findViewById(R.id.item_list);
        StringListAdapter stringAdapter = new StringListAdapter(context, list);
        lvItems.setAdapter(stringAdapter);
        lvItems.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // itemListener is called without a null check, so it must be supplied. The dialog
                // is dismissed after it returns.
                itemListener.onItemChosen(parent, itemView, position, id, dialog);

                dialog.dismiss();
            }
        });

        TextView btnCal = (TextView) v.findViewById(R.id.cencel_btn);
        // A null or empty cancel text hides the cancel row entirely, and no click handler is
        // attached to it.
        if (!TextUtils.isEmpty(cancel)) {
            btnCal.setVisibility(View.VISIBLE);
            btnCal.setText(cancel);
            btnCal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.negativeClicked(v, dialog);
                    }

                    dialog.dismiss();
                }
            });
        } else {
            btnCal.setVisibility(View.GONE);
        }

        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Always full width and anchored at the bottom, whatever theme is passed.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * @param context         上下文环境
     * @param title           窗口标题
     * @param msg01Text       提示信息 主信息
     * @param msg02Text       提示信息 副信息
     * @param icon            提示图标
     * @param ok              确定按钮的Text
     * @param cancel          取消按钮的Text
     * @param listener        窗口按钮的回调
     * @return 一个对话框的实例
     * @describe 带有警告图片的dialog
     */
    public static Dialog showConfirmDialog(Context context, String title, String msg01Text, String msg02Text,
                                           int icon, String ok, String cancel, final DialogActionListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        // Fixed myDialog style. Outside taps do not cancel the dialog; the back key does, without
        // calling the listener.
        final Dialog dialog = new Dialog(activity, R.style.myDialog);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.confirm_dialog_layout, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        TextView dialogTitle = (TextView) v.findViewById(R.id.dialog_title_tv);
        // 设置提示框标题
        View lineView = v.findViewById(R.id.dialog_title_divider);
        // An empty title hides the title and its divider. Otherwise only the text is set, and
        // visibility stays as the layout defines it.
        if (TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(title);
        }
        // 设置提示框图片
        ImageView msgIcon = (ImageView) v.findViewById(R.id.msg_icon);
        // -1 means no icon. Any other value is taken as a drawable resource id and set as the icon
        // view's background.
        if (icon != -1) {
            msgIcon.setVisibility(View.VISIBLE);
            msgIcon.setBackgroundResource(icon);
        }
        // 设置主信息
        TextView msg1 = (TextView) v.findViewById(R.id.dialog_msg01);
        msg1.setVisibility(View.VISIBLE);
        msg1.setText(msg01Text);
        // 副信息

        TextView msg2 = (TextView) v.findViewById(R.id.dialog_msg02);
        // The text is set even when it is empty, but the view is only made visible for non-empty
        // text; otherwise it keeps the layout's visibility.
        msg2.setText(msg02Text);
        if (!TextUtils.isEmpty(msg02Text)) {
            msg2.setVisibility(View.VISIBLE);
        }
        // 取消按钮
        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel_btn);
        // 设置提交按钮
        Button btnOk = (Button) v.findViewById(R.id.dialog_ok_btn);
        // The button texts decide visibility. The click listeners below are attached either way,
        // which only matters for buttons that are visible.
        if (TextUtils.isEmpty(ok)) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(ok);
        }
        // 设置取消按钮
        if (TextUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
        }
        // 确定按钮的监听
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the main message TextView rather than the button, and does not dismiss,
                // so the listener must close the dialog itself. The listener must be non-null.
                listener.positiveClicked(msg1, dialog);
            }
        });
        // 取消按钮的监听
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses first, then notifies the listener with the message view.
                dialog.dismiss();
                listener.negativeClicked(msg1, dialog);
            }
        });
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width and height come from dimension resources, not from arguments, and gravity stays as
        // the theme sets it.
        layoutParams.width = context.getResources().getDimensionPixelSize(
                R.dimen.dialog_width);
        layoutParams.height = context.getResources().getDimensionPixelSize(
                R.dimen.dialog_height);
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * Builds title and body TextViews in code and shows them through showCustomDialog as a
     * full-width dialog at the bottom with no title bar. The listener receives the generated
     * LinearLayout as its view.
     */
    public static void showPushCloseDialog(Context context, DialogActionListener listener) {
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //内容以及margin
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // paddingBase is dp2px of 8 dp and padding is twice that. For example, if dp2px returns 24
        // for 8 dp, padding is 48 px.
        int paddingBase = AppCommonUtils.dp2px(context,8);
        int padding = 2*AppCommonUtils.dp2px(context,8);
        contentLayout.setLayoutParams(layoutParams);

        TextView dialogTitle = new TextView(context);
        // One ViewGroup.LayoutParams instance is shared by the container and both text views, so
        // all three get full width and content height.
        dialogTitle.setLayoutParams(layoutParams);
        dialogTitle.setGravity(Gravity.CENTER);
        dialogTitle.setPadding(0,padding,0,0);
        dialogTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        dialogTitle.setText(context.getResources().getString(R.string.close_push));

        TextView dialogContent = new TextView(context);
        dialogContent.setLayoutParams(layoutParams);
        dialogContent.setGravity(Gravity.CENTER);
        dialogContent.setTextColor(ContextCompat.getColor(context,R.color.login_text_gray));
        dialogContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        dialogContent.setPadding(paddingBase,paddingBase,paddingBase,padding);
        dialogContent.setText(context.getResources().getString(R.string.close_push_content));
        // ScrollingMovementMethod lets a long body scroll inside its own TextView.
        dialogContent.setMovementMethod(new ScrollingMovementMethod());

        contentLayout.addView(dialogTitle);
        contentLayout.addView(dialogContent);
        // The empty title makes showCustomDialog hide its title and divider, and the custom layout
        // becomes the dialog's only content.
        showCustomDialog(context, R.style.Red_Package_Dialog,"",contentLayout,"确定","取消", WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM,listener);

    }

    /**
     * Full-width dialog at the bottom, showing the given text in its tip view. The right and left
     * buttons map to positiveClicked and negativeClicked; neither one dismisses, so the listener
     * decides. The dialog is created on the activity passed in.
     */
    public static Dialog showUpdateDialog(Activity activity, boolean cancelable, String updateVersion, final DialogActionListener listener) {
        final Dialog mTaskConfirmDialog = new Dialog(activity, R.style.Red_Package_Dialog);
        Activity rootActivity = activity;
        while (rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        View vDialog = LayoutInflater.from(activity).inflate(R.layout.custom_update_dialog, null);
        mTaskConfirmDialog.setContentView(vDialog);
        mTaskConfirmDialog.setCancelable(cancelable);
        // cancelable governs only the back key; outside taps always cancel, and the listener is
        // not called.
        mTaskConfirmDialog.setCanceledOnTouchOutside(true);
        TextView title = (TextView) vDialog.findViewById(R.id.title);
        Button mRightBtn = (Button) vDialog.findViewById(R.id.double_confirm_btn);
        Button mLeftBtn = (Button) vDialog.findViewById(R.id.double_cancel_btn);
        TextView mTipView = (TextView) vDialog.findViewById(R.id.double_info_tv);

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, mTaskConfirmDialog);
            }
        });

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.negativeClicked(v, mTaskConfirmDialog);
            }
        });

        title.setText(activity.getResources().getString(R.string.update_title_nofree_flow));
        // updateVersion is shown as it is in the tip view, while the title comes from a string
        // resource.
        mTipView.setText(updateVersion);

        WindowManager.LayoutParams attributes = mTaskConfirmDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mTaskConfirmDialog.getWindow().setAttributes(attributes);
        mTaskConfirmDialog.show();

        return mTaskConfirmDialog;
    }


    /**
     * Wraps a view built by the caller in a dialog with the given theme, size and gravity, and
     * returns it unshown, so the caller calls show(). Outside taps always cancel it; the back key
     * cancels it only when cancelable is true.
     */
    public static Dialog showViewDialog(Context context, boolean cancelable, int theme, View view, int width, int height, int gravity) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        Dialog dialog = new Dialog(activity, theme);

        // The view becomes the content directly, so it must not already be attached to a parent.
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * @param icon       提示图标
     * @param ok         确定按钮的Text
     * @param cancel     取消按钮的Text
     * @param listener   窗口按钮的回调
     * @param msg01Text   提示信息 主信息
     * @param msg02Text   提示信息 副信息
     * @param title      窗口标题
     * @param context
     * @return 一个对话框的实例
     * @describe 弹出一个自定义对话框
     */
    public static Dialog showUpwardConfirmDialog(Context context, String title, String msg01Text, String msg02Text,
                                                 int icon, String ok, String cancel, final DialogActionListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        // Same content flow as showConfirmDialog and the same layout, but with the upwardDialog
        // style, a white background, and a full-width window anchored at the bottom.
        final Dialog dialog = new Dialog(activity, R.style.upwardDialog);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.confirm_dialog_layout, null);
        v.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        TextView dialogTitle = (TextView) v.findViewById(R.id.dialog_title_tv);

        // 设置提示框标题
        View lineView = v.findViewById(R.id.dialog_title_divider);
        if (TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(title);
        }
        // 设置提示框图片
        ImageView msgIcon = (ImageView) v.findViewById(R.id.msg_icon);
        if (icon != -1) {
            msgIcon.setVisibility(View.VISIBLE);
            msgIcon.setBackgroundResource(icon);
        }
        // 设置主信息
        TextView msg1 = (TextView) v.findViewById(R.id.dialog_msg01);
        msg1.setVisibility(View.VISIBLE);
        msg1.setText(msg01Text);
        // 副信息

        TextView msg2 = (TextView) v.findViewById(R.id.dialog_msg02);
        msg2.setText(msg02Text);
        if (!TextUtils.isEmpty(msg02Text)) {
            msg2.setVisibility(View.VISIBLE);
        }
        // 取消按钮
        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel_btn);
        // 设置提交按钮
        Button btnOk = (Button) v.findViewById(R.id.dialog_ok_btn);
        if (TextUtils.isEmpty(ok)) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(ok);
        }
        // 设置取消按钮
        if (TextUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
        }
        // 确定按钮的监听
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in showConfirmDialog, this reports the message TextView, does not dismiss,
                // and needs a non-null listener.
                listener.positiveClicked(msg1, dialog);
            }
        });
        // 取消按钮的监听
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.negativeClicked(msg1, dialog);
            }
        });
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width fills the screen, while height still comes from the dialog_height dimension.
        layoutParams.height = context.getResources().getDimensionPixelSize(
                R.dimen.dialog_height);
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * Renders a sign-in reward from a LoginSignBaseResponse: a rotating background, a sponsor
     * line, the main reward, an optional ticket with a coupon button, and an optional extra reward
     * line. It shows itself only when context is an Activity that is not finishing.
     */
    public static Dialog showSignLoginDialog(Context context,
                                             int theme,
                                             LoginSignBaseResponse signInfo,
                                             boolean cancelable,
                                             int width,
                                             int height,
                                             int gravity,
                                             final SignLoginListener listener) {
        Activity activity = (Activity) context;
        // All reward fields are read before any view work, so signInfo must be non-null.
        int coin = signInfo.getCoin();
        int exp = signInfo.getExp();
        int spCoin = signInfo.getSpCoin();
        int spFlow = signInfo.getSpFlow();
        String advertiserName = signInfo.getAdvertiserName();

        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.signlogin_dialog_layout, null);
        dialog.setContentView(v);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        // Rotation animation from resources. It is started on the background image through post(),
        // and clearAnimation first drops any animation already attached.
        final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.signlogin_rotate_anim);
        final ImageView ivRotateBg = (ImageView) v.findViewById(R.id.signlogin_rotate_bg);
        final LinearLayout llMain = (LinearLayout) v.findViewById(R.id.signlogin_dialog_main);
        TextView tvSponsor = (TextView) v.findViewById(R.id.signlogin_sponsor);
        ImageView ivClose = (ImageView) v.findViewById(R.id.signlogin_close);
        TextView tvDay = (TextView) v.findViewById(R.id.signlogin_day_tv);
        TextView tvCoinFlow = (TextView) v.findViewById(R.id.signlogin_coin_flow_tv);
        TextView tvTicket = (TextView) v.findViewById(R.id.signlogin_ticket_tv);
        TextView tvAwardTitle = (TextView) v.findViewById(R.id.signlogin_award_title);
        Button btnSign = (Button) v.findViewById(R.id.signlogin_btn);
        Button btnToSecKill = (Button) v.findViewById(R.id.to_secKill_btn);

        ivRotateBg.post(new Runnable() {
            @Override
            public void run() {
                ivRotateBg.clearAnimation();
                ivRotateBg.startAnimation(anim);
            }
        });

        String sponsorText = null;
        // A non-empty advertiser name is inserted into a formatted string resource and rendered as
        // HTML. Otherwise a fixed text literal is shown.
        if (!TextUtils.isEmpty(advertiserName)) {
            sponsorText = context.getString(R.string.signlogin_sponsor, advertiserName);
            tvSponsor.setText(Html.fromHtml(sponsorText));
        } else {
            tvSponsor.setText("恭喜获得红包奖励");
        }

        String dayText = null;
        // coin takes precedence over exp. For example, coin=5 and exp=10 show the coin figure with
        // its suffix. When both are zero or negative, the day text keeps the layout's default.
        if (coin > 0) {
            dayText = coin + "牛";
            tvDay.setText(dayText);
        } else if (exp > 0) {
            dayText = exp + "经验";
            tvDay.setText(dayText);
        }

        // A non-empty ticket shows the ticket text and the coupon button. Without one, the coupon
        // button is hidden and the sign button is restyled, fixed at 150 dp wide and centred.
        if (!TextUtils.isEmpty(signInfo.getTicket())) {
            btnToSecKill.setText(context.getString(R.string.coupon));
            btnToSecKill.setVisibility(View.VISIBLE);
            tvTicket.setText(signInfo.getTicket());
            tvTicket.setVisibility(View.VISIBLE);
        } else {
            btnToSecKill.setVisibility(View.GONE);
            btnSign.setBackgroundResource(R.drawable.signlogin_btn_selector);
            btnSign.setTextColor(0xffee3615);
            // This changes the button's existing layout params in place; the new width takes
            // effect on the next layout pass, when the dialog is laid out.
            btnSign.getLayoutParams().width = AppCommonUtils.dp2px(activity, 150);
            btnSign.setGravity(Gravity.CENTER);
            tvTicket.setText("");
            tvTicket.setVisibility(View.GONE);
        }

        String coinFlowText = null;
        // Extra reward cases: spCoin=3 with spFlow=100 joins both parts with '+'. spCoin=3 alone
        // gives only the coin part, and spFlow=100 alone gives only the flow part. If neither is
        // positive, the line and its title keep their layout visibility.
        if (spCoin > 0 && spFlow > 0) {
            coinFlowText = spCoin + "牛" + "+" + spFlow + "M流量券";
            tvCoinFlow.setText(coinFlowText);
            tvCoinFlow.setVisibility(View.VISIBLE);
            tvAwardTitle.setVisibility(View.VISIBLE);
        } else if (spCoin > 0) {
            coinFlowText = spCoin + "牛";
            tvCoinFlow.setText(coinFlowText);
            tvCoinFlow.setVisibility(View.VISIBLE);
            tvAwardTitle.setVisibility(View.VISIBLE);
        } else if (spFlow > 0) {
            coinFlowText = spFlow + "M流量券";
            tvCoinFlow.setText(coinFlowText);
            tvCoinFlow.setVisibility(View.VISIBLE);
            tvAwardTitle.setVisibility(View.VISIBLE);
        }

        // When the award title ends up visible, the dialog switches to the taller background and
        // an 18 sp day text to fit the extra line.
        if (tvAwardTitle.getVisibility() == View.VISIBLE) {
            Drawable background = ContextCompat.getDrawable(context, R.drawable.signlogin_dialog_bg_high);
            AppCommonUtils.setBackgroundCompat(llMain, background);
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close stops the rotation before dismissing and does not notify the listener.
                ivRotateBg.clearAnimation();
                dialog.dismiss();
            }
        });

        btnSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sign does not dismiss, so closing is left to the listener.
                    listener.onSignClicked(v, dialog);
                }
            }
        });

        btnToSecKill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the coupon button does nothing, not even dismiss. Otherwise
                // it stops the rotation and dismisses before notifying.
                if (listener != null) {
                    ivRotateBg.clearAnimation();
                    dialog.dismiss();
                    listener.onCouponClicked(v, dialog);
                }
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Moves the window 20 px along y from the position its gravity gives; x stays at 0.
        layoutParams.x = 0;
        layoutParams.y = -20;
        dialog.getWindow().setAttributes(layoutParams);

        // The dialog is shown only while the activity is not finishing, since adding a window for
        // a finishing activity can fail. The dialog is returned either way.
        if (context instanceof Activity) {
            if (! ((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    /**
     * Callbacks for the sign-in dialogs. onSignClicked arrives with the dialog still open; in
     * showSignLoginDialog, onCouponClicked arrives after the dialog is dismissed.
     */
    public interface SignLoginListener {
        void onSignClicked(View v, Dialog dialog);
        void onCouponClicked(View v, Dialog dialog);
    }

    /**
     * Sign-in error dialog with a message, a close icon and a sign button. It is returned without
     * show(), so the caller shows it. Close only dismisses; the sign button calls onSignClicked
     * and leaves the dialog open.
     */
    public static Dialog showSignLoginErrorDialog(Context context,
                                                  String errMsg,
                                                  int theme,
                                                  boolean cancelable,
                                                  int width,
                                                  int height,
                                                  int gravity,
                                                  final SignLoginListener listener){
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.signlogin_error_layout, null);
        dialog.setContentView(v);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivClose = (ImageView) v.findViewById(R.id.signlogin_close);
        Button btnSign = (Button) v.findViewById(R.id.signlogin_btn);
        TextView tvErr = (TextView) v.findViewById(R.id.signlogin_msg);


        // A null or empty errMsg keeps the layout's default message.
        if (!TextUtils.isEmpty(errMsg)) {
            tvErr.setText(errMsg);
        }


        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignClicked(v, dialog);
                }
            }
        });

        return dialog;
    }

    /**
     * Centred single-button dialog created directly on the given context, without the parent walk.
     * OK notifies the listener and then dismisses, and releasing the back key finishes the
     * activity.
     */
    public static Dialog showInviteDialog(Context context, boolean cancelable, String title, String content, String okBtnText, final DialogActionListener listener){
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        final Activity activity = (Activity) context;

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.invite_dialog, null);
        dialog.setContentView(v);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        Button okBtn = (Button) v.findViewById(R.id.ok_btn);
        TextView textTitle = (TextView) v.findViewById(R.id.public_num_title);
        TextView textContent = (TextView) v.findViewById(R.id.public_num_content);
        textTitle.setText(title);
        textContent.setText(content);
        if (!TextUtils.isEmpty(okBtnText)) {
            okBtn.setText(okBtnText);
        }

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v,dialog);
                dialog.dismiss();
            }
        });

        // Back key-up finishes the activity and returns false, so the dialog's own back handling
        // still runs. With cancelable false the dialog is not cancelled, but the activity still
        // finishes.
        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            activity.finish();
                            break;

                    }
                }
                return false;
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is the screen width minus 80 dp. For example, on a 1080 px screen where
        // dp2px(activity, 80) yields 240, the window is 840 px wide.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(activity,80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;
    }

    /**
     * Shows the owned-coin text and a flag string, both verbatim. The close icon only dismisses;
     * the recharge button calls positiveClicked without dismissing, so the listener must be
     * non-null and handle closing.
     */
    public static Dialog showNotEnoughCoinDialog(Context context, int theme, String coinCount, String flag, int width, int height, int gravity, boolean cancelable, boolean cancelOutSide, final DialogActionListener listener) {
        Dialog dialog = new Dialog(context, theme);
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.dialog_auctionflow_notenoughcoin_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutSide);

        ImageView notEnoughCoinClose = (ImageView) view.findViewById(R.id.iv_auctionflow_notenoughcoin_close);
        TextView ownerCoin = (TextView) view.findViewById(R.id.tv_auctionflow_notenoughcoin_owncoin);
        TextView leftCoin = (TextView) view.findViewById(R.id.tv_auctionflow_notenoughcoin_leftcoin);
        Button recharge = (Button) view.findViewById(R.id.btn_auctionflow_notenoughcoin_recharge);

        notEnoughCoinClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        recharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
            }
        });

        ownerCoin.setText(coinCount);
        leftCoin.setText(flag);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;
    }

    /**
     * Centred confirm/cancel dialog with one title line. Confirm dismisses and then notifies, but
     * only when a listener is set, so with a null listener it does nothing. Cancel only dismisses.
     */
    public static Dialog showOneTitleDialog(final Context context, int theme, String title, int gravity, final DialogActionListener listener) {
        Dialog dialog = new Dialog(context, theme);
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.dialog_one_title, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_one_title_tv);
        // A null or empty title keeps the layout's default title text.
        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
        }

        Button confirmBtn = (Button) view.findViewById(R.id.dialog_one_title_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    dialog.dismiss();
                    listener.positiveClicked(v, dialog);
                }
            }
        });

        Button cancelBtn = (Button) view.findViewById(R.id.dialog_one_title_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Only width and gravity are set, so height stays as the theme gives it.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(activity, 80);
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;
    }


    /**
     * @param context         上下文环境
     * @param cancelable      是否能用返回键取消
     * @param title           窗口标题
     * @param content         窗口内容
     * @param warning         提示信息
     * @param ok              确定按钮的Text
     * @param listener        窗口按钮的回调
     * @return 一个对话框的实例
     */
    public static Dialog showPublicNumDialog(Context context, boolean cancelable, String title, String content, String warning, String ok, final DialogActionListener listener) {
        // Centred two-button dialog on dialog_public_num, created on the passed context. Both
        // buttons notify and then dismiss, so the listener must be non-null. Outside taps always
        // cancel.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.dialog_public_num, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);
        Button ok_btn = (Button) view.findViewById(R.id.public_ok_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.public_cancel_btn);
        TextView publicNumTitle = (TextView) view.findViewById(R.id.public_num_title);
        TextView publicNumContent = (TextView) view.findViewById(R.id.public_num_content);
        TextView publicNumWarning = (TextView) view.findViewById(R.id.public_num_warning);
        publicNumTitle.setText(title);
        publicNumContent.setText(content);
        publicNumWarning.setText(warning);
        if (!TextUtils.isEmpty(ok)) {
            ok_btn.setText(ok);
        }

        // When warning equals the auctionflow_warning_over_suggestprice string, OK gets the
        // left-side selector and dark text, and cancel gets the right-side selector and flow_color
        // text. Any other warning keeps the layout styling.
        if(context.getResources().getString(R.string.auctionflow_warning_over_suggestprice).equals(warning)){
            Drawable drawableBtnOK = ContextCompat.getDrawable(context, R.drawable.dialog_selector_left_bg);
            AppCommonUtils.setBackgroundCompat(ok_btn, drawableBtnOK);
            ok_btn.setTextColor(ContextCompat.getColor(context, R.color.flow_query_dark_black));
            Drawable drawableBtnCancel = ContextCompat.getDrawable(context, R.drawable.dialog_selector_right_bg);
            AppCommonUtils.setBackgroundCompat(cancel_btn, drawableBtnCancel);
            cancel_btn.setTextColor(ContextCompat.getColor(context, R.color.flow_color));
        }

        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.negativeClicked(v, dialog);
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(context,80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        return dialog;
    }

    /**
     * Variant of showPublicNumDialog that hides empty content and takes a cancel label. Its cancel
     * button notifies without dismissing, while OK notifies and then dismisses.
     */
    public static Dialog showPublicNumWithNoteDialog(Context context, boolean cancelable, String title, String content, String warning, String ok, String cancel, final DialogActionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.dialog_public_num, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);
        Button ok_btn = (Button) view.findViewById(R.id.public_ok_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.public_cancel_btn);
        TextView publicNumTitle = (TextView) view.findViewById(R.id.public_num_title);
        TextView publicNumContent = (TextView) view.findViewById(R.id.public_num_content);
        TextView publicNumWarning = (TextView) view.findViewById(R.id.public_num_warning);
        publicNumTitle.setText(title);
        // Empty content removes the content line from the layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(content)) {
            publicNumContent.setVisibility(View.GONE);
        } else {
            publicNumContent.setText(content);
            publicNumContent.setVisibility(View.VISIBLE);
        }

        publicNumWarning.setText(warning);
        if (!TextUtils.isEmpty(ok)) {
            ok_btn.setText(ok);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancel_btn.setText(cancel);
        }

        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.negativeClicked(v, dialog);
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(context, 80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        return dialog;
    }

    /**
     * Full-width two-button dialog placed by the gravity argument. Both buttons notify and then
     * dismiss, and the listener is required.
     */
    public static Dialog showAuctionBottomDialog(Context context, boolean cancelable, String title, String content, String warning, String ok, String cancel, int gravity, final DialogActionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Red_Package_Dialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.dialog_auction_bottom, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);

        Button ok_btn = (Button) view.findViewById(R.id.auction_bottom_confirm);
        Button cancel_btn = (Button) view.findViewById(R.id.auction_bottom_cancel);
        TextView auctionBottomTitle = (TextView) view.findViewById(R.id.auction_bottom_title);
        TextView auctionBottomContent = (TextView) view.findViewById(R.id.auction_bottom_content);
        TextView auctionBottomWarning = (TextView) view.findViewById(R.id.auction_bottom_warning);

        auctionBottomTitle.setText(title);
        auctionBottomContent.setText(content);
        auctionBottomWarning.setText(warning);

        // A label replaces the layout default only when StringUtils.isNotBlank accepts it.
        if (StringUtils.isNotBlank(ok)) {
            ok_btn.setText(ok);
        }

        if (StringUtils.isNotBlank(cancel)) {
            cancel_btn.setText(cancel);
        }

        // Same warning-string check as the public-number dialogs, but here it switches to the gray
        // and orange button selectors.
        if (context.getResources().getString(R.string.auctionflow_warning_over_suggestprice).equals(warning)) {
            Drawable drawableBtnOK = ContextCompat.getDrawable(context, R.drawable.btn_gray_selector);
            AppCommonUtils.setBackgroundCompat(ok_btn, drawableBtnOK);
            ok_btn.setTextColor(ContextCompat.getColor(context, R.color.flow_color));
            Drawable drawableBtnCancel = ContextCompat.getDrawable(context, R.drawable.btn_orange_selector);
            AppCommonUtils.setBackgroundCompat(cancel_btn, drawableBtnCancel);
            cancel_btn.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.negativeClicked(v, dialog);
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        return dialog;
    }

    /**
     * Centred information dialog. msg is a CharSequence, so styled spans are kept. The button only
     * dismisses, and the back key and outside taps use the dialog's default cancel behaviour.
     */
    public static Dialog showNoticeDialog(Context context, int style, String title, CharSequence msg) {

        final Dialog dialog = new Dialog(context, style);
        Activity activity = (Activity) context;
        while(activity.getParent() != null){
            activity = activity.getParent();
        }

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.notice_dialog, null);
        dialog.setContentView(view);
        TextView noticeTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView noticeContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnKnown = (Button) view.findViewById(R.id.btn_known);
        noticeTitle.setText(title);
        noticeContent.setText(msg);
        btnKnown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(activity, 80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;

    }

    /**
     * Full-width confirm/cancel dialog at the bottom. Each button dismisses first and then
     * notifies, so the listener must be non-null.
     */
    public static Dialog showLogoutConfirmDialog(Context context, boolean cancelable,
                                                 String confirmText, final DialogActionListener listener) {
        Dialog dialog = new Dialog(context, R.style.Red_Package_Dialog);
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.custom_confirm_logout_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);

        Button confirmLogoutBtn = (Button) view
                .findViewById(R.id.confirm_logout);
        Button cancelLogoutBtn = (Button) view.findViewById(R.id.cancel_logout);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmLogoutBtn.setText(confirmText);
        }
        confirmLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.positiveClicked(v, dialog);
            }
        });
        cancelLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.negativeClicked(v, dialog);
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        return dialog;
    }

    /**
     * Fills ll_year1 with one button per year from 2015 to the current year, and each button
     * reports its year through the view's tag. The dialog is returned without show().
     */
    public static Dialog showYearChooserDialog(Context context, boolean canncel, int theme, int width, int height, int gravity, final DialogActionListener listener) {

        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.dialog_choose_year2, null);
        dialog.setContentView(v);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_year1);
        //动态的按钮适配
        int startYear = 2015;
        Calendar calendar = Calendar.getInstance();
        // If the device clock reports a year before 2015, the range collapses to 2015 alone.
        int endYear = startYear;
        if (calendar.get(Calendar.YEAR) >= 2015) {
            endYear = calendar.get(Calendar.YEAR);
        }
        // For example, in 2018 this adds 2015 to 2018. The first year gets the top background plus
        // a divider, middle years a tab background plus a divider, and the last the bottom
        // background without a divider. With one year, the first branch applies.
        for (int mYear = startYear; mYear <= endYear; mYear++) {
            Button btn = new Button(context);
            ViewGroup.LayoutParams buttonlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppCommonUtils.dp2px(context, 40));
            btn.setLayoutParams(buttonlp);
            btn.setTextColor(ContextCompat.getColor(context, R.color.orange_text));
            View view = new View(context);
            // The divider is 1 px tall, not 1 dp.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(lp);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_color));
            if (mYear == startYear) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.dialog_selector_redyear_upbg);
                AppCommonUtils.setBackgroundCompat(btn, drawable);
                ll.addView(btn);
                ll.addView(view);
            } else if (mYear == endYear) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.dialog_selector_left_right_bg);
                AppCommonUtils.setBackgroundCompat(btn, drawable);
                ll.addView(btn);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.background_tab);
                AppCommonUtils.setBackgroundCompat(btn, drawable);
                ll.addView(btn);
                ll.addView(view);
            }
            btn.setTextSize(AppCommonUtils.dp2px(context, 7));
            btn.setText(Integer.toString(mYear));
            // The year is stored as an Integer tag; the listener reads it with (Integer)
            // v.getTag(), and the dialog dismisses after the callback.
            btn.setTag(mYear);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.positiveClicked(v, dialog);
                    dialog.dismiss();
                }
            });
        }

        Button cancelBtn = (Button) v.findViewById(R.id.choose_year_cancel);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without notifying the listener.
                dialog.dismiss();
            }
        });

        dialog.setCancelable(canncel);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Notice that cannot be cancelled. Its only exit is the button, which notifies and then
     * dismisses, so the listener must be non-null.
     */
    public static Dialog showNoticeWithActionDialog(Context context, int theme, String title, String content, final DialogActionListener listener) {
        Dialog dialog = new Dialog(context, theme);
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.notice_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView noticeTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView noticeContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnKnown = (Button) view.findViewById(R.id.btn_known);
        noticeTitle.setText(title);
        noticeContent.setText(content);
        // setTextSize(float) takes scaled pixels, so the content text is 14 sp.
        noticeContent.setTextSize(14);
        btnKnown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(activity, 80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;
    }

    /**
     * Returns an unshown TimedDialog that, once shown, dismisses itself about 2000 ms later. The
     * window is content-sized and centred.
     */
    public static Dialog showCollectResultDialog(Context context, int theme) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        Dialog dialog = new TimedDialog(activity, theme, 2000);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.collect_ret_dialog, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // Window alpha 0.85 makes the whole window, content included, partly transparent.
        layoutParams.alpha = 0.85f;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * Shows a non-cancelable prompt through showPublicNumOptionalDialog with no warning line. It
     * then stores AppCommonUtils.getNowDateTime() through PrefsHelper under
     * AppConstants.attentionPushOpen.
     */
    public static Dialog showPushAttentionDialog(Context context, final DialogActionListener listener) {
        Dialog dialog = showPublicNumOptionalDialog(context,
                false,
                context.getResources().getString(R.string.push_attention_title),
                context.getResources().getString(R.string.push_attention_contont),
                "",
                context.getResources().getString(R.string.go_open),
                context.getResources().getString(R.string.go_cancel),
                listener);
        dialog.setCanceledOnTouchOutside(false);
        // The timestamp is written as soon as the dialog is shown, whichever button the user later
        // picks.
        PrefsHelper.putString(context, AppConstants.attentionPushOpen, AppCommonUtils.getNowDateTime());
        return dialog;
    }

    /**
     * Like showPublicNumDialog, but title, content and warning are each hidden when empty, and
     * outside taps follow cancelable just as the back key does.
     */
    public static Dialog showPublicNumOptionalDialog(Context context, boolean cancelable, String title, String content, String warning, String ok, String cancel, final DialogActionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.dialog_public_num, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Button ok_btn = (Button) view.findViewById(R.id.public_ok_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.public_cancel_btn);
        TextView publicNumTitle = (TextView) view.findViewById(R.id.public_num_title);
        TextView publicNumContent = (TextView) view.findViewById(R.id.public_num_content);
        TextView publicNumWarning = (TextView) view.findViewById(R.id.public_num_warning);

        publicNumTitle.setText(title);
        publicNumTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        publicNumContent.setText(content);
        publicNumContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(ok)) {
            ok_btn.setText(ok);
        }

        if (!TextUtils.isEmpty(cancel)) {
            cancel_btn.setText(cancel);
        }
        // An empty warning hides its line; otherwise it is shown with the text set.
        if (!TextUtils.isEmpty(warning)) {
            publicNumWarning.setText(warning);
        } else {
            publicNumWarning.setVisibility(View.GONE);
        }

        if (context.getResources().getString(R.string.auctionflow_warning_over_suggestprice).equals(warning)) {
            Drawable drawableBtnOK = ContextCompat.getDrawable(context, R.drawable.dialog_selector_left_bg);
            AppCommonUtils.setBackgroundCompat(ok_btn, drawableBtnOK);
            ok_btn.setTextColor(ContextCompat.getColor(context, R.color.flow_query_dark_black));
            Drawable drawableBtnCancel = ContextCompat.getDrawable(context, R.drawable.dialog_selector_right_bg);
            AppCommonUtils.setBackgroundCompat(cancel_btn, drawableBtnCancel);
            cancel_btn.setTextColor(ContextCompat.getColor(context, R.color.flow_color));
        }

        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.positiveClicked(v, dialog);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.negativeClicked(v, dialog);
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - AppCommonUtils.dp2px(context, 80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        return dialog;
    }


    /**
     * Full-width single-button dialog whose window gravity comes from descreeDialog. The button
     * notifies when a listener exists and always dismisses.
     */
    public static Dialog showAlterBottomDialog(Context context, boolean cancelable, String title, String content, String ok,  int descreeDialog, final DialogActionListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.alter_dialog_bottom, null);
        Activity activity=(Activity)context;
        while(activity.getParent() != null){
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, R.style.Red_Package_Dialog);//创建Dialog并设置样式主题
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);

        Button  okBtn = (Button) view.findViewById(R.id.confirm_btn);
        TextView txtTitle = (TextView) view.findViewById(R.id.title_txt);
        TextView txtContent = (TextView) view.findViewById(R.id.content_txt);
        txtTitle.setText(title);
        txtContent.setText(content);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.positiveClicked(v, dialog);
                }

                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = descreeDialog;

        dialog.getWindow().setAttributes(lp);
        dialog.show();//显示对话框

        return dialog;
    }


    /**
     *  引导弹窗
     * @param context
     * @param image   图片id
     * @param saveTagName  关闭后在偏好设置中置为false的键
     * @param   marginLeft
     * @param   marginTop
     * @param   marginRight
     * @param   marginBottom
     * @param   rule  int rule const
     * @return
     */
    public static Dialog showGuideDialog(final Context context, int image, final String saveTagName,int marginLeft, int marginTop, int marginRight, int marginBottom, int rule) {

        Activity activity=(Activity)context;
        while(activity.getParent() != null){
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = View.inflate(context, R.layout.custom_guide,
                null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RelativeLayout guideDialog = ((RelativeLayout) view.findViewById(R.id.guide_dialog));
        // Alpha 178 of 255 is about 70 percent opaque. The layout must define a background, or
        // getBackground() returns null here.
        guideDialog.getBackground().setAlpha(178);
        // Tapping anywhere on the overlay dismisses the guide.
        guideDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        ImageView guideImg = ((ImageView) view.findViewById(R.id.guide_img));
        // -1 keeps the image view's visibility and drawable from the layout; any other value shows
        // the view with that image resource.
        if(image != -1) {
            guideImg.setVisibility(View.VISIBLE);
            guideImg.setImageResource(image);
        }
        RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams)guideImg.getLayoutParams();
        layoutParams.setMargins(marginLeft,marginTop,marginRight,marginBottom);
        // A rule of -1 means none. Otherwise the rule is added with anchor -1, the value of
        // RelativeLayout.TRUE, so a rule such as ALIGN_PARENT_BOTTOM pins the image to that edge.
        if(rule != -1){
            layoutParams.addRule(rule,-1);
        }

        guideImg.setLayoutParams(layoutParams);

        dialog.show();

        WindowManager.LayoutParams  windownLayoutParams = dialog.getWindow().getAttributes();
        // Full-screen window, so the translucent overlay covers the whole screen.
        windownLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windownLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(windownLayoutParams);

        // On every dismissal the dialog is removed from DialogQueue, and a non-empty saveTagName
        // is stored as false in the preferences with a synchronous commit().
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogQueue.getInstance(context).dequeue((Dialog)dialog);
                if(!TextUtils.isEmpty(saveTagName)){
                    SharedPreferences.Editor editor = PrefsHelper.getPrefs(context).edit();
                    editor.putBoolean(saveTagName, false);
                    editor.commit();
                }
            }
        });

        // Registered with DialogQueue after show(); the dismiss listener above is the matching
        // removal.
        DialogQueue.getInstance(context).enqueue(dialog);
        return dialog;
    }

    /**
     *  存储空间提示框 Dialog
     * @param context
     * @return final Dialog dialog
     */
    public static Dialog showSpaceNotEnoughDialog(final Context context) {
        Activity activity=(Activity)context;
        while(activity.getParent() != null){
            activity = activity.getParent();
        }
        // Storage warning that cannot be cancelled by the back key or by outside taps. Its only
        // exit is close, which dismisses and finishes the calling activity.
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        // Any exception during setup, show or enqueue is printed and swallowed, and the dialog is
        // returned anyway, possibly unshown.
        try{
            View vDialog = View.inflate(context, R.layout.dialog_space_hint, null);
            dialog.setContentView(vDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            //关闭dialog
            TextView close = (TextView) vDialog.findViewById(R.id.close);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();// 关闭dialog
                    Activity activity=(Activity)context;
                    activity.finish();
                }
            });

            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Width comes from a dimension resource and height wraps the content. The attributes
            // are applied after show().
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_space_not_enough);
	        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);

            DialogQueue.getInstance(context).enqueue(dialog);
        }catch(Exception e){
            e.printStackTrace();
        }

        return dialog;
    }

}
