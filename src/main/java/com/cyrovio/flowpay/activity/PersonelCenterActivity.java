/*
 * Shows and edits the signed-in user's account profile: nickname, gender, avatar, mobile number
 * and region, plus password change and logout. onCreate binds the rows and registers a finish
 * broadcast receiver, and onResume refills the rows from preferences and the global
 * AppApplication.account. Row clicks open child screens for a result or a camera/gallery picker.
 * onActivityResult and takeSuccess then start background tasks that show a loading dialog,
 * register with the inherited auto-cancel controller, call the account API, and update the row and
 * local storage on success. Photo permissions pass through TakePhoto's invoke and
 * onRequestPermissionsResult hooks, and logout clears the session and closes the screen.
 */
package com.cyrovio.flowpay.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bestpay.plugin.Plugin;
import com.cn21.android.Account;
import com.cn21.android.BaseResponse;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.MainPageFragment;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.UserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.api.upload.FileDownloader;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.task.RedPkgResponseTask;
import com.cyrovio.flowpay.redpackage.ui.FillInNicknameActivity;
import com.cyrovio.flowpay.shareFlow.ShareFlowManager;
import com.cyrovio.flowpay.task.ApiBooleanTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.FileOperationsUtil;
import com.cyrovio.flowpay.utils.PermissionHelper;
import com.cyrovio.flowpay.utils.PhotoPickerHelper;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 个人中心
 */
public class PersonelCenterActivity extends SecondLevelActivity implements
        View.OnClickListener,TakePhoto.TakeResultListener,InvokeListener {
    /**
     * Listens for the "PersonelCenterActivity.finish" broadcast so other screens can close this
     * one; it is registered in onCreate and unregistered in onDestroy.
     */
    private FinishReceiver finishReceiver;

    /**
     * Request codes given to startActivityForResult; onActivityResult compares the incoming code
     * against value() for gender, nickname and password.
     */
    public enum RequestCode {
        nickname(1), gender(2), takePhoto(3), pickPhoto(4), getPhoto(5), password(
                6);

        /**
         * The initial 1 is always overwritten by the constructor, so each constant carries the
         * number written beside it.
         */
        private int value = 1;

        private RequestCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    ;

    private FVPersonnelCenterItem nicknameArea;
    private FVPersonnelCenterItem iconArea;
    private FVPersonnelCenterItem genderArea;
    private FVPersonnelCenterItem changePasswordArea;
    private FVPersonnelCenterItem exitArea;
    private FVPersonnelCenterItem mobileArea;
    private FVPersonnelCenterItem regionArea;

    private HeadView headView = null;
    private ImageView headLeftButton;
    private TextView headRightText;
    private TextView headTitle;
    /**
     * Captured once in onCreate from AppApplication.account; initViews and AvatarUploadTask read
     * its userIconUrl to restore the previous avatar.
     */
    private Account account = null;
    /**
     * Created lazily by getTakePhoto so every picker and onActivityResult share one TakePhoto
     * instance.
     */
    private TakePhoto takePhoto;
    private UserInfo userInfo = null;
    private FlowPayUserInfo flowPayUserInfo = null;
    /**
     * Holds the pending TakePhoto call when its permission check returns WAIT, so
     * onRequestPermissionsResult can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personelcenter);
        // account must be set before initViews, which reads account.userIconUrl to choose the
        // avatar image.
        account = AppApplication.account;
        initViews();
        registerFinishReceiver();
        // Listeners are attached after initViews because the view fields are still null before it
        // runs.
        bindClickListeners();
        headTitle.setText("我的账号");
        headRightText.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no account or no userId the rows keep whatever they already show; after logout
        // nulls the account, this block is skipped.
        if (AppApplication.account != null && AppApplication.account.userId != null) {
            // Profile values are read from shared preferences keyed by the current userId, not
            // fetched from the server.
            userInfo = new UserInfo(PrefsManager.getInstance(getApplicationContext()),
                    AppApplication.account.userId);
            if (userInfo != null) {
                // The stored gender value is converted to a display label by
                // AppCommonUtils.toStatusLabel before it is shown.
                genderArea.setRightTv(AppCommonUtils.toStatusLabel(userInfo.getGender()));
                //用户昵称
                String nickName = PrefsHelper.getUserString("nickName");
                // showNickname ignores blank values, so a missing preference leaves the row as it
                // was.
                showNickname(nickName);
                // The mobile row shows the account's userName, or is cleared when that is empty.
                if (!TextUtils.isEmpty(AppApplication.account.userName))
                    mobileArea.setRightTv(AppApplication.account.userName);
                else
                    mobileArea.setRightTv("");
                try {
                    // loadObject can throw the reflective InstantiationException or
                    // IllegalAccessException; both are only logged, and the region row then keeps
                    // its old text.
                    flowPayUserInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
                    if (flowPayUserInfo != null) {
                        String locationStr = flowPayUserInfo.getLocationStr();
                        String providerStr = flowPayUserInfo.getProviderStr();
                        // When no location text is stored, the raw location value is turned into
                        // text by string concatenation, e.g. a location of 12 with provider text
                        // "X" shows "12X".
                        if (TextUtils.isEmpty(locationStr))
                            locationStr = "" + flowPayUserInfo.getLocation();
                        regionArea.setRightTv(locationStr + providerStr);
                    }
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerFinishReceiver() {
        finishReceiver = new FinishReceiver();
        // The action string must match the one FinishReceiver checks, or the broadcast will not
        // close the screen.
        IntentFilter filter = new IntentFilter("PersonelCenterActivity.finish");
        registerReceiver(finishReceiver, filter);
    }

    private void unregisterFinishReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so the null check covers an onDestroy without registration.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterFinishReceiver();
    }

    /**
     * The mobile and region rows get no listener and are display-only.
     */
    private void bindClickListeners() {
        headLeftButton.setOnClickListener(this);
        nicknameArea.setOnClickListener(this);
        genderArea.setOnClickListener(this);
        iconArea.setOnClickListener(this);
        changePasswordArea.setOnClickListener(this);
        exitArea.setOnClickListener(this);
    }

    private void initViews() {
        // HeadView supplies the shared header's back button, right text and title, which onCreate
        // configures.
        headView = new HeadView(this);
        headLeftButton = headView.h_left;
        headRightText = headView.h_right_txt;
        headTitle = headView.h_title;
        nicknameArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_nickname_area);
        nicknameArea.setLeftTv(getString(R.string.personnel_center_nickname_icon));
        nicknameArea.setRightTv("");
        genderArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_gender_area);
        genderArea.setLeftTv(getString(R.string.personnel_center_gender_icon));
        iconArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_icon_area);
        iconArea.setLeftTv(getString(R.string.personnel_center_item_icon));
        changePasswordArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_change_password_area);
        changePasswordArea.setLeftTv(getString(R.string.personnel_center_change_password));
        mobileArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_mobile_area);
        mobileArea.setLeftTv(getString(R.string.personnel_center_mobile));
        regionArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_region_area);
        regionArea.setLeftTv(getString(R.string.personnel_center_region));
        exitArea = (FVPersonnelCenterItem) findViewById(R.id.personnel_center_exit_area);
        exitArea.setMidTv(getString(R.string.logout));

        // The avatar row shows the saved icon URL when there is one and the bundled default
        // drawable otherwise; AvatarUploadTask uses the same fallback on failure.
        if (account != null && !TextUtils.isEmpty(account.userIconUrl)) {
            iconArea.setRightImg(account.userIconUrl);
        } else {
            iconArea.setRightImg(R.drawable.mine_user_icon);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's own permission flow is resumed first using the invokeParam saved in invoke;
        // the code below then handles the single-permission requests made by PermissionHelper in
        // onClick.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
        // Built with the same arguments as the picker in onClick, so a granted permission restarts
        // the same pick the user chose.
        final PhotoPickerHelper pickerHelper = new PhotoPickerHelper(this, getTakePhoto(), 1, 1);
        // Only request code 0 is handled, and only the first permission and result are inspected,
        // matching the one-element arrays requested in onClick.
        if(requestCode == 0){
            // A granted camera permission starts capture right away; a denial shows a toast and
            // nothing else happens.
            if(permissions[0].equals(Manifest.permission.CAMERA)){
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    pickerHelper.pickFromCamera();
                }else{
                    ToastUtils.showShort(this, "您拒绝了此权限，无法使用相机");
                }
            }

            // A granted storage permission opens the gallery; a denial shows the gallery prompt
            // through Plugin's context.
            if(permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    pickerHelper.pickFromGallery();
                }else{
                    ToastUtils.showShort(Plugin.mContext,Plugin.mContext.getString(R.string.please_open_gallery));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; m_head_left is the header back button bound in
        // bindClickListeners.
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.personnel_center_nickname_area:
                // The chosen nickname comes back in the "result" extra and is handled in
                // onActivityResult.
                startActivityForResult(new Intent(this, FillInNicknameActivity.class), RequestCode.nickname.value());
                break;
            case R.id.personnel_center_gender_area:
                // The current gender label, trimmed, is passed to the selector; the chosen label
                // returns in "result".
                startActivityForResult(GenderSelectorListActivity.createIntent(this,
                        genderArea.getRightTv().getText().toString().trim()), RequestCode.gender.value());
                break;
            case R.id.personnel_center_icon_area:
                // Position 0 of the sheet is the camera and position 1 the gallery. If the needed
                // permission is denied, it is requested and onRequestPermissionsResult starts the
                // pick once it is granted; otherwise the pick starts at once, and the image
                // arrives in takeSuccess.
                final PhotoPickerHelper photoPickerHelper = new PhotoPickerHelper(this, getTakePhoto(),
                        1, 1);
                List<String> items = new ArrayList<>();
                items.add("相机拍摄");
                items.add("从相册选择");
                DialogFactory.showListDialog(this,R.style.upwardDialog, items,
                        "取消", new DialogFactory.ItemClickListener() {

                            @Override
                            public void onItemChosen(AdapterView<?> parent, View view,
                                                     int position, long id, Dialog dialog) {
                                PermissionHelper permissionHelper = new PermissionHelper(PersonelCenterActivity.this);
                                switch (position) {
                                    case 0:
                                        if(permissionHelper.isPermissionDenied(Manifest.permission.CAMERA)){
                                            permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA});
                                        }else{
                                            photoPickerHelper.pickFromCamera();
                                        }
                                        break;
                                    case 1:
                                        if(permissionHelper.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                            permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                        }else{
                                            photoPickerHelper.pickFromGallery();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, null);
                break;
            case R.id.personnel_center_change_password_area:
                // Opens RegistActivity with actionflag 1 only when checkLogin passes; a true
                // "result" extra from it makes onActivityResult close this screen.
                if (AppCommonUtils.checkLogin(this, onResumeListener))
                    startActivityForResult(new Intent(this, RegistActivity.class).putExtra("actionflag", 1),
                            RequestCode.password.value());
                break;
            case R.id.personnel_center_exit_area:
                // The positive button runs logout, which finishes this activity; the negative
                // button only dismisses the dialog.
                DialogFactory.showLogoutConfirmDialog((Context) this, true, "", new DialogFactory.DialogActionListener() {
                    @Override
                    public void positiveClicked(View v, Dialog dialog) {
                        logout();
                    }

                    @Override
                    public void negativeClicked(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            default:
                break;
        }
    }


    /**
     * TakePhotoImpl is bound to this activity as both host and result listener, so captures end in
     * takeSuccess, takeFail or takeCancel.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first so camera and gallery results reach it; the request
        // codes below are handled only on RESULT_OK, so a cancelled child screen changes nothing.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.gender.value()) {
                // A server update starts only when the value really changed; picking the gender
                // that is already shown sends no request.
                String oldGender = genderArea.getRightTv().getText().toString();
                String newGender = data.getStringExtra("result");
                if (!oldGender.equals(newGender))
                    new GenderUpdateTask(getAutoCancelController(), oldGender, newGender).executeOnExecutor(
                            AppApplication.instance.getSinglePool());
            } else if (requestCode == RequestCode.nickname.value()) {
                // Same rule as gender: the old text is kept so NicknameUpdateTask can restore it
                // if the server refuses the change.
                String oldNickName = nicknameArea.getRightTv().getText().toString();
                String newNickName = data.getStringExtra("result");
                if (!oldNickName.equals(newNickName))
                    new NicknameUpdateTask(getAutoCancelController(), oldNickName, newNickName)
                            .executeOnExecutor(AppApplication.instance.getSinglePool());
            } else if (requestCode == RequestCode.password.value()) {
                // A true result from the password screen closes this screen too.
                if (data.getBooleanExtra("result", false)) {
                    finish();
                }
            }
        }
        // super runs after the local handling, so this activity's result handling always comes
        // first.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 昵称更新请求类
     */
    class NicknameUpdateTask extends BaseAsyncTask<Void, Void, Boolean> {
        /**
         * Set on the worker thread in doInBackground and read in onNicknameUpdated; when it is
         * non-null the failure path runs whatever result holds.
         */
        private Exception exception = null;
        /**
         * The task is added to this controller in the constructor and removed in
         * onNicknameUpdated.
         */
        private AutoCancelController updateCallback = null;
        private Dialog progressDialog;
        private String newNickname = "";
        private String oldNickname = "";

        /**
         * Registration with the controller happens at construction, before executeOnExecutor runs
         * the task.
         */
        public NicknameUpdateTask(AutoCancelController callback, String oldNickname,
                                  String newNickname) {
            super(callback);
            if (callback != null) {
                updateCallback = callback;
                updateCallback.addTask(this);
            }
            this.newNickname = newNickname;
            this.oldNickname = oldNickname;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            Boolean result = false;
            AccountApi uploader = new AccountApi();
            try {
                // Any caught exception leaves result at false and is stored for the UI-thread
                // handler.
                result = uploader.updateNickname(newNickname);
            } catch (CancellationException e) {
                exception = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                exception = e;
                e.printStackTrace();
            } catch (IOException e) {
                exception = e;
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Any dismissal of the loading dialog calls cancel(), including the dismiss in
            // onNicknameUpdated after the result has arrived.
            progressDialog = DialogFactory.showLoadingDialog(PersonelCenterActivity.this, null,
                    true, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, so the row and toast updates in onNicknameUpdated are made
            // from the main thread.
            onNicknameUpdated(result);
        }

        protected void onNicknameUpdated(Boolean result) {
            // The task leaves the controller before any UI work, so it is no longer tracked after
            // this point.
            if (updateCallback != null) {
                updateCallback.removeTask(this);
            }

            if (progressDialog != null)
                progressDialog.dismiss();

            // Failure path: FPAPIException codes -103, -32 and -61 end silently with no toast;
            // other API errors show the server message when it is non-empty, and every other
            // exception shows the default failure text.
            if (exception != null) {
                String hint = "修改昵称失败";
                if (exception instanceof FPAPIException) {
                    FPAPIException e = (FPAPIException) exception;
                    int errCode = e.getErrorCode();
                    if (errCode == -103 || errCode == -32 || errCode == -61) {
                        return;
                    } else if (!TextUtils.isEmpty(exception.getMessage())) {
                        hint = exception.getMessage();
                    }
                }
                ToastUtils.showShort(PersonelCenterActivity.this, hint);
            } else {
                // On success the red-packet progress task is fired with callbacks that ignore its
                // outcome; then the row is updated, the nickname is saved under the same
                // "nickName" key onResume reads, and AppApplication.account is reloaded from
                // preferences.
                if (result) {
                    //提交红包进度
                    new RedPkgResponseTask(updateCallback, new ErrorCodeCallback<BaseResponse>() {

                        @Override
                        public void onSuccess(BaseResponse data) {
                            if (data != null) {
                                if (data.result == 0) {

                                }
                            }
                        }

                        @Override
                        public void onError(Exception e, int errorCode) {

                        }
                    }).executeOnExecutor(AppApplication.instance.getNetworkPool(),
                            new Void[0]);
                    showNickname(newNickname);
                    ToastUtils.showShort(PersonelCenterActivity.this, "修改昵称成功");
                    PrefsHelper.putUserString("nickName", newNickname);
                    //同步修改后的数据
                    AppApplication.account = Account.getAccount(PrefsManager.getInstance(getApplicationContext()));
                } else {
                    // A false result with no exception puts the previous nickname back on the row.
                    showNickname(oldNickname);
                    ToastUtils.showShort(PersonelCenterActivity.this, "修改昵称失败");
                }
            }
            // The base onPostExecute runs last, after the task has already left the controller.
            super.onPostExecute(result);
        }
    }

    /**
     * 更新显示新的名称
     *
     * @param nickName
     */
    private void showNickname(String nickName) {
        // The ".noString" value is treated as empty; a blank name then returns early, so this
        // method never clears a nickname already on screen.
        if (nickName.equals(".noString"))
            nickName = "";
        if (AppCommonUtils.isBlank(nickName)) {
            return;
        }
        nicknameArea.setRightTv(nickName);
    }

    /**
     * 性别更新请求类
     */
    class GenderUpdateTask extends BaseAsyncTask<Void, Void, Boolean> {
        /**
         * Same flow as NicknameUpdateTask; the constructor parameters named oldNickname and
         * newNickname carry the old and new gender labels.
         */
        private Exception exception = null;
        private AutoCancelController updateCallback = null;
        private Dialog progressDialog;
        private String newGender = "";
        private String oldGender = "";

        public GenderUpdateTask(AutoCancelController callback, String oldNickname,
                                String newNickname) {
            super(callback);
            if (callback != null) {
                updateCallback = callback;
                updateCallback.addTask(this);
            }
            // The second argument is the old label and the third the new one, matching the call in
            // onActivityResult.
            this.newGender = newNickname;
            this.oldGender = oldNickname;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            Boolean result = false;
            AccountApi uploader = new AccountApi();
            try {
                // updateGender sends the display label picked in GenderSelectorListActivity;
                // caught exceptions leave result false.
                result = uploader.updateGender(newGender);
            } catch (CancellationException e) {
                exception = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                exception = e;
                e.printStackTrace();
            } catch (IOException e) {
                exception = e;
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // As with the nickname task, dismissing this dialog from anywhere calls cancel().
            progressDialog = DialogFactory.showLoadingDialog(PersonelCenterActivity.this, null,
                    true, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onGenderUpdated(result);
        }

        protected void onGenderUpdated(Boolean result) {
            if (updateCallback != null) {
                updateCallback.removeTask(this);
            }

            if (progressDialog != null)
                progressDialog.dismiss();

            // The same three API error codes end silently; otherwise the exception message, or a
            // generic retry text when it is empty, is shown.
            if (exception != null) {
                if (exception instanceof FPAPIException) {
                    FPAPIException e = (FPAPIException) exception;
                    int errCode = e.getErrorCode();
                    if (errCode == -103 || errCode == -32 || errCode == -61) {
                        return;
                    }
                }
                String hint = TextUtils.isEmpty(exception.getMessage()) ? "未能保存修改，请稍后重试" : exception
                        .getMessage();
                ToastUtils.showShort(PersonelCenterActivity.this, hint);
            } else {
                // On success the row shows the new label and the "gender" preference stores
                // AppCommonUtils.mapCarrierName applied to that label; a false result restores the
                // old label.
                if (result) {
                    genderArea.setRightTv(newGender);
                    ToastUtils.showShort(PersonelCenterActivity.this, "修改性别成功");
                    //修改后同步到本地
                    PrefsHelper.putUserString("gender", AppCommonUtils.mapCarrierName(newGender));
                } else {
                    genderArea.setRightTv(oldGender);
                    ToastUtils.showShort(PersonelCenterActivity.this, "未能保存修改，请稍后重试");
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Uploads the cropped avatar image, deletes the local file afterwards, and on success stores
     * the returned icon URL in the global account and shows a circular copy of the image.
     */
    class AvatarUploadTask extends BaseAsyncTask<Void, Void, String> {
        private Exception exception = null;
        private AutoCancelController uploadCallback = null;
        private Dialog progressDialog;
        private String imagePath = "";
        /**
         * Decoded from the image file before upload, because uploadAvatar deletes that file in its
         * finally block.
         */
        private Bitmap avatarBitmap = null;

        /**
         * The decode runs synchronously in the constructor, on the thread that creates the task
         * (the UI thread when called from takeSuccess).
         */
        public AvatarUploadTask(AutoCancelController callback, String path) {
            super(callback);
            if (callback != null) {
                uploadCallback = callback;
                uploadCallback.addTask(this);
            }
            this.imagePath = path;
            decodeAvatar();
        }

        private void decodeAvatar() {
            // Decode errors are swallowed and leave avatarBitmap null, and success then falls back
            // to loading the returned URL.
            try {
                if (!TextUtils.isEmpty(imagePath))
                    avatarBitmap = BitmapFactory.decodeFile(imagePath);
            } catch (Exception e) {

            }
        }

        @Override
        protected String doInBackground(Void... arg0) {
            return uploadAvatar(arg0);
        }

        /**
         * Cancelling also removes the task from the controller and nulls the reference, so
         * handleUploadResult skips removeTask afterwards.
         */
        @Override
        public void cancel() {
            super.cancel();
            if (uploadCallback != null) {
                uploadCallback.removeTask(this);
                uploadCallback = null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogFactory.showLoadingDialog(PersonelCenterActivity.this, null,
                    true, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            handleUploadResult(result);
        }

        /**
         * Returns the icon URL from uploadPhoto, or "" when the path is empty or an exception was
         * caught; the finally block deletes the image file in every case.
         */
        protected String uploadAvatar(Void... params) {
            String result = "";
            try {
                if (!TextUtils.isEmpty(imagePath)) {
                    FileDownloader uploader = new FileDownloader();
                    result = uploader.uploadPhoto(imagePath);
                }
            } catch (CancellationException e) {
                exception = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                exception = e;
                e.printStackTrace();
            } finally {
                if (!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            return result;
        }

        protected void handleUploadResult(String icon) {
            if (uploadCallback != null) {
                uploadCallback.removeTask(this);
            }

            // Dismissed only while showing, and the field is nulled so the handler does not touch
            // that dialog again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // On error the placeholder set in takeSuccess is replaced by the previous avatar
            // before the silent-code check, so the row is restored even when no toast is shown.
            if (exception != null) {
                if (account != null && !TextUtils.isEmpty(account.userIconUrl)) {
                    iconArea.setRightImg(account.userIconUrl);
                } else {
                    iconArea.setRightImg(R.drawable.mine_user_icon);
                }
                if (exception instanceof FPAPIException) {
                    FPAPIException e = (FPAPIException) exception;
                    int errCode = e.getErrorCode();
                    if (errCode == -103 || errCode == -32 || errCode == -61) {
                        return;
                    }
                }
                ToastUtils.showShort(PersonelCenterActivity.this, "未能保存修改，请稍后重试");
            } else {
                // The new URL is saved to the global account and to preferences. The bitmap is
                // cropped to a circle whose radius is half its width, e.g. 400 px wide gives 200
                // (>>> 1 halves a non-negative int), then saved as userName plus ".png" under the
                // P_avatar path.
                if (!TextUtils.isEmpty(icon)) {
                    AppApplication.account.userIconUrl = icon;
                    AppApplication.account.save(PrefsManager.getInstance(getApplicationContext()));
                    if (avatarBitmap != null) {
                        Bitmap newBitmap = BitmapUtils.toCircle(avatarBitmap, avatarBitmap.getWidth() >>> 1);
                        FileOperationsUtil.saveBitmap(FileOperationsUtil.FilePaht.P_avatar, AppApplication.account.userName + ".png", newBitmap);
                        iconArea.setRightImg(newBitmap);
                    } else {
                        iconArea.setRightImg(icon);
                    }
                    ToastUtils.showShort(PersonelCenterActivity.this, "修改头像成功");
                } else {
                    // An empty URL without an exception is also a failure, so the previous avatar
                    // is restored and the retry toast shown.
                    if (account != null && !TextUtils.isEmpty(account.userIconUrl)) {
                        iconArea.setRightImg(account.userIconUrl);
                    } else {
                        iconArea.setRightImg(R.drawable.mine_user_icon);
                    }
                    ToastUtils.showShort(PersonelCenterActivity.this, "未能保存修改，请稍后重试");
                }
            }
            super.onPostExecute(icon);
        }
    }

    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后，finish该activity
            String action = intent.getAction();
            // The action is checked again so only the finish action closes the screen, even though
            // the filter already limits it.
            if (!TextUtils.isEmpty(action) && action.equals("PersonelCenterActivity.finish")) {
                finish();
            }
        }
    }

    /**
     * 退出
     */
    private void logout() {
        // Nothing happens without an account; the tokens and userId are read below before the
        // account is deleted and nulled, so that order must be kept.
        if (AppApplication.account != null) {
            ShareFlowManager.clearShareFlowState();
            AppCommonUtils.putBooleanPreference(this, AppConstants.freshFirstGuideText, true);
            // updatedAt holds the userId, or "" when it is null, and is passed to ApiBooleanTask.
            String updatedAt = AppApplication.account.userId == null ? "" : AppApplication.account.userId;
            initLeftFlowPref();

            AppCommonUtils.clearCookies(this);
            String clientId = ConfigUtils.getSubscribeState(PersonelCenterActivity.this,
                    3275648L);
            // The request runs on the single-thread pool with the tokens captured now, so it still
            // has them after AppApplication.account is cleared.
            new ApiBooleanTask(getAutoCancelController(), AppApplication.account.flpToken,
                    AppApplication.account.accessToken,
                    updatedAt, clientId).executeOnExecutor(
                    AppApplication.instance.getSinglePool(), new Void[0]);

            // Account data is removed from preferences before the global reference is dropped.
            AppApplication.account.delete(PrefsManager.getInstance(this));
            AppApplication.account = null;
            AppApplication.appForeground = false;
            AppConstants.pendingCount = 0;
            AppConstants.errorCount = 0;
            // With the account now null, the refresh block inside onResume is skipped.
            onResume();

            NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification with id 11 posted under this app.
            systemService.cancel(11);
            AppStartInitializer.prepareMainScreens(this);
            // Tells listeners for MainPageFragment.action to hide the reward tab, using the
            // "visible" extra set to false.
            Intent rewardTabChange = new Intent(MainPageFragment.action);
            rewardTabChange.putExtra("visible", false);
            sendBroadcast(rewardTabChange);
            finish();

        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The row shows the default icon while the upload runs; the compressed image path is
        // uploaded and deleted afterwards by AvatarUploadTask.
        TImage image = result.getImage();
        iconArea.setRightImg(R.drawable.mine_user_icon);
        new AvatarUploadTask(getAutoCancelController(), image.getCompressPath()).executeOnExecutor(
                AppApplication.instance.getNetworkPool());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows TakePhoto's failure message, or the camera prompt string when the message is
        // empty.
        ToastUtils.showShort(this, TextUtils.isEmpty(msg) ? getString(R.string.please_open_camera) : msg);
    }



    /**
     * A cancelled pick leaves the avatar row unchanged.
     */
    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check returns WAIT the call is saved, so onRequestPermissionsResult can resume
        // it after the user answers the permission dialog.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
