/*
 * Runs one round of a friend's picture puzzle. Puzzle details load in the background; a puzzle
 * already claimed shows its finished picture, otherwise the picture is cut into a JigsawView grid
 * and a timer starts after an intro animation. Finishing, or running out of time, opens a result
 * dialog, and a successful round claims its award through a button tap or a phone shake. The small
 * listener classes each hold the activity and read and write its shared flags (gameStarted,
 * gameEnded, unlimited, actionInProgress, pendingRetry, canRequest), so the order in which those
 * flags change matters. Praise and award outcomes go back to the caller through finish() and
 * through the static statusCallback.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FinishFriendPuzzleInfo;
import com.cyrovio.flowpay.api.data.FriendPuzzleInfo;
import com.cyrovio.flowpay.api.data.PuzzleInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.PuzzleStatusCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.callback.StringErrorCallback;
import com.cyrovio.flowpay.helper.ShakeManager;
import com.cyrovio.flowpay.task.LoadPuzzleInfoTask;
import com.cyrovio.flowpay.task.PraisePuzzleTask;
import com.cyrovio.flowpay.task.PuzzleTask;
import com.cyrovio.flowpay.task.SubmitPuzzleAwardTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.FileOperationsUtil;
import com.cyrovio.flowpay.utils.MediaScannerHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.SoundPlayer;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.JigsawView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

public class JigsawGameActivity extends SecondLevelActivity implements View.OnClickListener{
    
	/**
	 * Background task that sends the current puzzleId to FlowPayApi.submitPuzzle, with a loading
	 * dialog shown while it runs; the report dialog uses it with a null callback.
	 */
	class PuzzleActionTask extends BaseAsyncTask{
		
		private AutoCancelController host;
		private StringErrorCallback callback;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog is created only on the first run of this task object, and
			// cancelling it cancels this task.
			if(progressDialog==null){
				progressDialog = DialogFactory.showLoadingDialog(JigsawGameActivity.this, "", true, false);
            }
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            progressDialog.show();
		}

		/**
		 * When a host controller is given, the task registers with it so the task can be cancelled
		 * together with that host.
		 */
		public PuzzleActionTask(AutoCancelController host, StringErrorCallback callback) {
			super(host);
			if(host!=null){
				this.host = host;
				this.host.addTask(this);
			}
			this.callback = callback;
		}

		@Override
		public void cancel() {
			super.cancel();
		}
		
		private Exception error;
		Dialog progressDialog;
		private FlowPayApi api;
		/**
		 * Gives false when any of the three caught exceptions is thrown and keeps that exception
		 * in error, so onResult can show its message instead of the generic one.
		 */
		protected Boolean submitPuzzle(Void... params) {
			api = new FlowPayApi();
			boolean result = false;
			try {
				result = api.submitPuzzle(puzzleId);
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return result;
		}
		
		@Override protected Object doInBackground(Object[] params) {
			return submitPuzzle((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			// submitPuzzle always returns a boxed boolean and never null, so the unboxing in
			// onResult cannot fail.
			onResult((Boolean)result);
		}
		
		protected void onResult(Boolean result){
			super.onPostExecute(result);
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			if(result){
				ToastUtils.showShort(JigsawGameActivity.this, "举报成功");
				if(callback!=null)callback.onSuccess(null);
			}else{
				// A stored exception's own message takes priority; with no exception the call
				// simply returned false and the fixed fallback text is shown.
				if(error != null){
					ToastUtils.showShort(JigsawGameActivity.this, error.getMessage());
				}else{
					ToastUtils.showShort(JigsawGameActivity.this, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				}
				if(callback!=null)callback.onError(null, "");
			}
		}
    }
    
	// Lets the countdown listeners start the timer animation.
	static void startCountdown(JigsawGameActivity activity, boolean resetData) {
		activity.startCountdownAnimation(resetData);
	}
    
	/**
	 * The context must be an Activity because of the cast; request code 2 receives the data that
	 * finish() sets, the shown name is looked up in contacts from the puzzle owner's phone number,
	 * and isClose is sent as true only when the value is 1.
	 */
	public static void startFromInfo(Context context, PuzzleInfo info){
		Intent intent = new Intent(context, JigsawGameActivity.class);
		intent.putExtra("puzzleId", info.getPuzzleId());
		intent.putExtra("username", AppCommonUtils.getContactNameByPhone(context, info.getUserName()));
		intent.putExtra("isClose", info.getIsClose()==1);
		((Activity)context).startActivityForResult(intent, 2);
	}
	
	/**
	 * Same launch as startFromInfo, but with caller-supplied values and no contact lookup.
	 */
	public static void start(Context context, String puzzleId, String username, int isClose){
		Intent intent = new Intent(context, JigsawGameActivity.class);
		intent.putExtra("puzzleId", puzzleId);
		intent.putExtra("username", username);
		intent.putExtra("isClose", isClose==1);
		((Activity)context).startActivityForResult(intent, 2);
	}
    
	//传递数据缓存接口
	static PuzzleStatusCallback statusCallback;
	/**
	 * The callback is stored in a static field, so it is shared by every instance and has to be
	 * set before this screen reports praise or award changes.
	 */
	public static void setSharedData(PuzzleStatusCallback callback) {
		statusCallback = callback;
	}

	@Override
	public void finish() {
		// A result is set only when something changed on this screen: the puzzle was praised, an
		// award was received, or a claim was added. Otherwise the caller gets Android's default
		// canceled result with no data.
		if(isPraised || !TextUtils.isEmpty(awardText) || addedRushCount){
			Intent data = new Intent();
			data.putExtra("puzzleId", puzzleId);
			data.putExtra("isPraise", isPraised);
			data.putExtra("award", awardText);
			data.putExtra("isAddRushCount", addedRushCount);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
	
	@Override
	public void onDestroy() {
		// Drops the static callback so the caller is not reached after this screen is destroyed.
		if (statusCallback != null) {
			statusCallback = null;
		}
		super.onDestroy();
	}

	private ImageButton backButton = null;
	private ImageView praiseButton = null;
	private ImageView saveButton = null;
	private TextView otherViewText = null;
	
	private ImageView puzzleImage = null;
	JigsawView jigsawView = null;
	ImageView countdownLoading = null;
	Animation countdownAnimation = null;
	private TextView titleText = null;
	String userName = "";
	TextView countdownText = null;
	private TextView coinText = null;

	View unrushBottom = null;
	View rushBottom = null;
	TextView unlimitText = null;
	TextView completeNowText = null;
	
	private ImageView countdownBackground = null;
	View countdownLayout = null;
	TextView countdownLabel = null;
	
	FriendPuzzleInfo puzzleInfo;
	FinishFriendPuzzleInfo finishInfo;
	
	ExceptionView exceptionView = null;
	/**
	 * The closed flag from the launch intent drives the first refreshCloseState call inside
	 * bindViews; loadPuzzle later replaces it with the server's value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jigsaw_game);
		puzzleId = getIntent().getStringExtra("puzzleId");
		userName = getIntent().getStringExtra("username");
		closed = getIntent().getBooleanExtra("isClose", false);
		
		SoundPlayer.getSoundPool(this);
		
		bindViews();
		
		titleText.setText(userName+"");
		
		loadPuzzleInfo();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Once an award has been received, the claimed layout is applied again each time the
		// screen returns to the foreground.
		if(rushing){
			showRushed();
		}
	}

	/**
	 * Swaps the grid and countdown for the full picture and the claimed bottom bar.
	 */
	final void showRushed() {
			rushBottom.setVisibility(View.VISIBLE);
			unrushBottom.setVisibility(View.GONE);
			puzzleImage.setVisibility(View.VISIBLE);
			jigsawView.setVisibility(View.GONE);
			countdownLoading.setBackgroundResource(R.drawable.jigsaw_cam);
			countdownLoading.setVisibility(View.VISIBLE);
			countdownText.setVisibility(View.GONE);
			// The coin line is updated only when both texts are set: with a left-coin value of 50
			// and an award of 5 it shows 45. parseInt is applied to both strings.
			if(!TextUtils.isEmpty(awardText) && !TextUtils.isEmpty(leftCoinText)){
				int leftCoin = Integer.parseInt(leftCoinText);
				int coin = leftCoin-Integer.parseInt(awardText);
				coinText.setText(""+coin);
			}
	}
	
	/**
	 * Number of moves in the current round; JigsawGameListener.onStep raises it, each new round
	 * resets it, and submitAward sends it.
	 */
	int stepCount = 0;
	/**
	 * 载入游戏详细数据
	 */
	final void loadPuzzleInfo(){
		// Steps are cleared before loading; on success the callback stores puzzleInfo and calls
		// loadPuzzle, and on failure it offers a tap-to-retry view that calls this method again.
		stepCount = 0;
    	LoadPuzzleInfoTask task = new LoadPuzzleInfoTask(getAutoCancelController(), this, puzzleId,
				new PuzzleInfoLoadedCallback(this));
		task.execute();
	}
	
	/**
	 * exceptionView has to be found before refreshCloseState runs, which is why that call comes
	 * after the lookups. Every clickable view here routes to onClick.
	 */
	private void bindViews(){
		countdownBackground = (ImageView) findViewById(R.id.countdown_background);
		countdownLayout = findViewById(R.id.countdown_layout);
		countdownLabel = (TextView) findViewById(R.id.countdown_text);
		backButton = (ImageButton) findViewById(R.id.back);
		
		praiseButton = (ImageView) findViewById(R.id.zan);
		saveButton = (ImageView) findViewById(R.id.save);
		otherViewText = (TextView) findViewById(R.id.kanqitaren);
		
		puzzleImage = (ImageView) findViewById(R.id.pic);
		
		jigsawView = (JigsawView) findViewById(R.id.drag_grid);
		countdownLoading = (ImageView) findViewById(R.id.jigsaw_count_down_loading);
		countdownText = (TextView) findViewById(R.id.jigsaw_count_down_text);

		titleText = (TextView) findViewById(R.id.title);
		coinText = (TextView) findViewById(R.id.lave_coin);
		

		rushBottom = findViewById(R.id.bottom_rush);
		unrushBottom = findViewById(R.id.bottom_unrush);
		unlimitText = (TextView) findViewById(R.id.unlimit);
		completeNowText = (TextView) findViewById(R.id.com_now);
		
		exceptionView = (ExceptionView) findViewById(R.id.exception_view);
		// Uses the closed flag taken from the intent, before any server data is known.
		refreshCloseState();
		
		findViewById(R.id.puzzle_report_tv).setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		praiseButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		otherViewText.setOnClickListener(this);
		
		completeNowText.setOnClickListener(this);
		unlimitText.setOnClickListener(this);
		countdownLayout.setOnClickListener(this);
	}

	/**
	 * Set once an award has been received; onResume and the toolbar buttons check it.
	 */
	boolean rushing = false;
	private boolean closed = false;
	/**
	 * Grid column count, kept at its current value when the server's level does not parse as a
	 * number.
	 */
	private int level = 2;
	String puzzleId = ""; 
	/**
	 * Round length in seconds; the value shown here is replaced by puzzleInfo.getTimeLimit() when
	 * a round starts.
	 */
	int timeLimit = 15;
	Bitmap puzzleBitmap = null;
	boolean gameStarted = false;
	boolean gameEnded = false;
	boolean isPraised = false;
	
	/**
	 * 晃动动画
	 */
	private void wobbleView(View view){
		// Swings the view up to 15 degrees around its centre. CycleInterpolator(3) gives three
		// back-and-forth swings in each 500 ms pass; the swinging starts after a 1 s offset and
		// repeats until the animation is cleared.
		view.clearAnimation();
         Interpolator cle= new CycleInterpolator(3f); 
         RotateAnimation translateAnimation = new RotateAnimation(0, 15,  
                 Animation.RELATIVE_TO_SELF, 0.5F,  
                 Animation.RELATIVE_TO_SELF,  
                 0.5F);  
         
         translateAnimation.setStartOffset(1000);
         translateAnimation.setDuration(500);  
         translateAnimation.setRepeatCount(Animation.INFINITE);
         translateAnimation.setInterpolator(cle);
         view.startAnimation(translateAnimation);
     } 
	
	/**
	 * 震动
	 */
	private void vibrate(){
		// The vibrator is fetched only in the success branch of showCompleteDialog, so nothing
		// happens before a round has been completed; a repeat index of -1 means the pattern does
		// not repeat.
		if(vibrator != null){
			vibrator.vibrate(new long[]{},-1);
		}
	}
	
	private long lastClickTime = 0;
	@Override
	public void onClick(View v) {
		// Taps less than 200 ms after the last accepted tap are ignored, e.g. taps at 1000 ms and
		// 1150 ms give only one action. lastClickTime moves only when a tap is accepted.
		long currentTimeMillis = System.currentTimeMillis();
		if(currentTimeMillis-lastClickTime<200)return;
		lastClickTime = currentTimeMillis;
		switch (v.getId()) {
		case R.id.puzzle_report_tv:			
			showReportDialog();
			break;
		case R.id.back:
			finish();
			break;
		// Praise runs on the application's worker pool; PraiseResultCallback records the result
		// and disables the button.
		case R.id.zan:
			// 点赞
			new PraisePuzzleTask(getAutoCancelController(), this, puzzleId, new PraiseResultCallback(this))
					.executeOnExecutor(AppApplication.instance.getWorkerPool());
			break;
		// Allowed only before an award is claimed and while no other confirm or report dialog is
		// open.
		case R.id.unlimit:
			// 无限时间
			if(!rushing && !actionInProgress){
				// actionInProgress is set before the countdown animation is cleared, because the
				// countdown's end handler checks this flag and must not take the stopped timer for
				// a timeout. UnlimitDismissListener undoes the lock and resumes the timer.
				actionInProgress = true;
				jigsawView.setEnabled(false);
				interactionLocked = true;
				countdownLoading.clearAnimation();
				Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("无限时间")
				.setMessage("你将花费1牛,使用无限时间道具?")
				.setPositiveButton("确定", new UnlimitConfirmListener(this))
				.setNegativeButton("取消", new UnlimitCancelListener(this)).create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setOnKeyListener(new UnlimitKeyListener(this));
				alertDialog.setOnDismissListener(new UnlimitDismissListener(this));
				alertDialog.show();
			}
			break;
		// Same locking as the unlimited-time option; confirming ends the round at once through
		// complete().
		case R.id.com_now:
			// 立即完成
			if(!rushing && !actionInProgress){
				actionInProgress = true;
				jigsawView.setEnabled(false);
				interactionLocked = true;
				countdownLoading.clearAnimation();
				Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("立即完成")
				.setMessage("你将花费10牛,立即完成拼图游戏?")
				.setPositiveButton("确定", new CompleteNowConfirmListener(this))
				.setNegativeButton("取消", new CompleteNowCancelListener(this)).create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setOnKeyListener(new CompleteNowKeyListener(this));
				alertDialog.setOnDismissListener(new CompleteNowDismissListener(this));
				alertDialog.show();
			}
			break;
		// The file name is the last path segment without its extension, e.g. "a/b/pic.jpg" gives
		// "pic"; with no '/' the name starts at index 0, with no '.' it runs to the end, and an
		// empty path uses the current time in milliseconds.
		case R.id.save: {
			String fileName;
			String puzzlePath = puzzleInfo.getPuzzlePath();
			if(!TextUtils.isEmpty(puzzlePath)){
				int iEnd = puzzlePath.lastIndexOf(".");
				int iStart = puzzlePath.lastIndexOf("/");
				if(iStart<0){
					iStart = 0;
				}else{
					iStart++;
				}
				if(iEnd<0)
					iEnd = puzzlePath.length();
				fileName = puzzlePath.substring(iStart, iEnd);
			}else{
				fileName = String.valueOf(System.currentTimeMillis());
			}
			// Creates the DCIM/Camera folder under the storage root when storage is mounted,
			// before the picture is added to the media store.
			if(StorageUtil.storageMounted){
				File file = new File(StorageUtil.getRootDir().getAbsoluteFile()+"/"+"DCIM"+"/"+"Camera");
				if(!file.exists()){
					file.mkdirs();
				}
			}
			// MediaStore.Images.Media.insertImage returns null when the insert fails, and that
			// null selects the failure toast; the title text is used as the image description.
			String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), puzzleBitmap, fileName, titleText.getText().toString());
			new MediaScannerHelper(this, Environment.getExternalStorageDirectory());
			if (insertImage != null) {
				ToastUtils.showShort(this, "图片已保存到手机相册");
			} else {
				ToastUtils.showShort(this, "图片保存失败");
			}
			break;
		}
		case R.id.kanqitaren:
			
			// Opens the detail screen for this puzzle using the current title and puzzleId.
			StatUtils.trackCustomEvent(this, "ViewAnotherPuzzleInformation", null);
			JigsawDetailActivity.start(this, titleText.getText().toString(), puzzleId, false, true);
			break;
		}
	}
	
	/**
	 * Report dialog. Play is locked the same way as for the toolbar dialogs, and
	 * ReportDismissListener unlocks it and resumes the timer however the dialog closes.
	 */
	private void showReportDialog() {
		final Dialog rankingDialog = new Dialog(this, R.style.myDialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.report_dialog_layout, null);
		rankingDialog.setContentView(dialogView);
		rankingDialog.setCancelable(true);
		rankingDialog.setCanceledOnTouchOutside(false);		
		
		ImageView rankingClose = (ImageView)dialogView.findViewById(R.id.report_cancel);
		Button confirlBtn = (Button)dialogView.findViewById(R.id.report_btn);		
		
		confirlBtn.setOnClickListener(new ReportConfirmListener(this, rankingDialog));
		rankingClose.setOnClickListener(new ReportCancelListener(this, rankingDialog));
		rankingDialog.setOnKeyListener(new ReportKeyListener(this));
		rankingDialog.setOnDismissListener(new ReportDismissListener(this));
		
		rankingDialog.show();
		actionInProgress = true;
		jigsawView.setEnabled(false);
		interactionLocked = true;
		countdownLoading.clearAnimation();
		
		// The window is resized after show(), so the dialog wraps its content and sits centred.
		WindowManager.LayoutParams layoutParams = rankingDialog.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		rankingDialog.getWindow().setAttributes(layoutParams);
	}
	
	/**
	 * For a closed puzzle the exception view is shown with its click handler removed, so an
	 * earlier retry handler cannot fire; for an open one the view is hidden and the action bar
	 * background is made fully transparent.
	 */
	public void refreshCloseState(){
		if(closed){
			exceptionView.setOnClickListener(null);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setExceptionIconImageSrc(R.drawable.pintu_null);
			exceptionView.setExceptionText(userName+"的拼图已关闭");
			findViewById(R.id.action_bar).setBackgroundColor(0xff1da9ba);
		}else{
			exceptionView.setVisibility(View.GONE);
			findViewById(R.id.action_bar).setBackgroundColor(0x00000000);
		}
	}
	
	/**
	 * 游戏初始化
	 */
	final void loadPuzzle(){
		// The picture is read from a local file named after the hash of the puzzle path plus
		// ".png", and only when none is loaded yet, so a reload keeps the current bitmap.
		if(puzzleBitmap == null){
			puzzleBitmap = FileOperationsUtil.loadBitmap(FileOperationsUtil.FilePaht.P_avatar,puzzleInfo.getPuzzlePath().hashCode()+".png");
		}
		
		leftCoinText = puzzleInfo.getLeftCoin();
		coinText.setText(leftCoinText);
		
		puzzleImage.setBackgroundDrawable(new BitmapDrawable(puzzleBitmap));
		
		// The server's close flag replaces the one from the intent.
		closed = puzzleInfo.getIsClose().equals("1");
		refreshCloseState();
		
		// A puzzle already claimed ("1") shows the finished picture and starts no round.
		if("1".equals(puzzleInfo.getIsRush())){
			rushBottom.setVisibility(View.VISIBLE);
			unrushBottom.setVisibility(View.GONE);
			puzzleImage.setVisibility(View.VISIBLE);
			jigsawView.setVisibility(View.GONE);
			
			countdownLoading.setBackgroundResource(R.drawable.jigsaw_cam);
			countdownText.setVisibility(View.GONE);
		}else{
			rushBottom.setVisibility(View.GONE);
			unrushBottom.setVisibility(View.GONE);
			
			// A level that fails to parse leaves level at its current value, which is 2 on first
			// load.
			String l = puzzleInfo.getLevel();
			try {
				level = Integer.parseInt(l);
			} catch (Exception e) {
			}
			jigsawView.setColumn(level);
			
			// The pieces are cut from the image view's drawing cache, that is the picture as that
			// view draws it, and not directly from puzzleBitmap.
			puzzleImage.setDrawingCacheEnabled(true);
			Bitmap cacheBitmap = Bitmap.createBitmap(puzzleImage.getDrawingCache());
			puzzleImage.setDrawingCacheEnabled(false);
			
			jigsawView.setBitmap(cacheBitmap);
			
			jigsawView.setmGameListener(new JigsawGameListener(this));
			// The start time is taken here, so the time shown on success also includes the intro
			// animation.
			startTime = System.currentTimeMillis();
			
			startGameCountDown();
		}
	}
	
	public interface ResultListener{
		void onResult(boolean result);
	}
	
	/**
	 * Shows the intro overlay and spins it; StartCountdownAnimationListener hides it and starts
	 * the real timer. The countdown text is set to the full limit so secondsLeft reads correctly
	 * from the first tick.
	 */
	private void startGameCountDown(){
		countdownLayout.setVisibility(View.VISIBLE);
		
		RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.start_game_count_down_rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setAnimationListener(new StartCountdownAnimationListener(this));
		countdownBackground.startAnimation(rotateAnimation);
		
		timeLimit = puzzleInfo.getTimeLimit();
		countdownText.setText(""+timeLimit);
		
		stepCount = 0;
		jigsawView.reSetData();
	}
	
	/**
	 * One 1000 ms turn stands for one second. With a limit of 15 there are 14 repeats, each
	 * lowering the text by one, so the text reads 1 when the animation ends and the end handler
	 * treats that as a timeout. resetData is true only when a failed round is restarted.
	 */
	private void startCountdownAnimation(boolean resetData){
		if(resetData){
			stepCount = 0;
			jigsawView.reSetData();
		}
		countdownAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		countdownAnimation.setInterpolator(new LinearInterpolator());
		timeLimit = puzzleInfo.getTimeLimit();
		countdownAnimation.setDuration(1000);
		countdownAnimation.setRepeatCount(timeLimit-1);
		countdownAnimation.setAnimationListener(new CountdownAnimationListener(this));
		countdownLoading.setVisibility(View.GONE);
		countdownLoading.startAnimation(countdownAnimation);
	}
	
	/**
	 * True while a confirm or report dialog is open; it blocks opening a second dialog and stops
	 * the countdown end handler from declaring a timeout.
	 */
	boolean actionInProgress = false;
	boolean interactionLocked = false;
	ShakeManager vibrationHelper = null;
	/**
	 * Shake listener for the success dialog. The view it receives is kept but not read.
	 */
	class CompletionCallback implements ShakeManager.ShakeStateListener{
		private View view;
		public CompletionCallback(View v) {
			this.view = v;
		}
		
		@Override
		public void onShake(float speed) {
			// Only the first shake while pendingRetry is true counts: the flag is cleared, shake
			// detection stops, and after vibration and a sound the award is submitted 2 s later. A
			// failed submit sets the flag back to true, so the next shake retries.
			if(pendingRetry){
				pendingRetry = false;
				if(vibrationHelper != null) vibrationHelper.stop();
				vibrate();
				SoundPlayer.playSound(JigsawGameActivity.this, 5, 0);
				Handler handler = new Handler();
				handler.postDelayed(new ShakeDelayedRunnable(this), 2000);
			}
		}
	}
	
	Dialog dialog = null;
	String awardText = "";
	private String leftCoinText = "";
	/**
	 * Builds the result dialog and returns it so the caller can keep it in dialog, which
	 * SubmitAwardCallback dismisses after a successful claim.
	 */
	public Dialog showCompleteDialog(boolean success, int time) {
		final Dialog rankingDialog = new Dialog(this, R.style.myDialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.jigsaw_complete_dialog, null);
		rankingDialog.setContentView(dialogView);
		// The dialog cannot be closed with back; its close icon and button are the only ways out.
		rankingDialog.setCancelable(false);
		rankingDialog.setCanceledOnTouchOutside(false);		
		
		ImageView rankingClose = (ImageView) dialogView.findViewById(R.id.rules_cancel);
		TextView completeText = (TextView) dialogView.findViewById(R.id.jigsaw_complete_text);
		TextView yaoyiyaoText = (TextView) dialogView.findViewById(R.id.yaoyiyao_text);
		ImageView confirlBtn = (ImageView)dialogView.findViewById(R.id.jigsaw_complete_btn);
		if(success){
			StatUtils.trackCustomEvent(this, "CompletePuzzleGame", null);
			completeText.setText("还原成功,共耗时"+time+"秒");
			yaoyiyaoText.setVisibility(View.VISIBLE);
			confirlBtn.setEnabled(true);
			
			// The vibrator is fetched here, which is what makes vibrate() work once a shake is
			// accepted.
			vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
			if(vibrationHelper == null)
				vibrationHelper = new ShakeManager(this);
			// Any running shake detection is stopped before it is started again with the listener
			// for this dialog.
			vibrationHelper.stop();
			vibrationHelper.start(new CompletionCallback(confirlBtn));
			
			wobbleView(confirlBtn);
		}else{
			// After a timeout the grid stays disabled until the retry button restarts the round.
			jigsawView.setEnabled(false);
			
			confirlBtn.setImageResource(R.drawable.chongshi);
			completeText.setText("时间到，拼图失败");
			yaoyiyaoText.setVisibility(View.GONE);
			confirlBtn.setEnabled(true);
		}
		
		confirlBtn.setOnClickListener(new CompleteButtonListener(this, success, rankingDialog));
		rankingClose.setOnClickListener(new CompleteCloseListener(this, success, rankingDialog));
		rankingDialog.setOnDismissListener(new CompleteDismissListener(this));
		
		rankingDialog.show();
		
		WindowManager.LayoutParams layoutParams = rankingDialog.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		rankingDialog.getWindow().setAttributes(layoutParams);
		
		return rankingDialog;
	}
	
	boolean addedRushCount = false;
	/**
	 * Claims the award for the finished round; longTime carries the unlimited flag and the step
	 * count is sent as a string.
	 */
	final void submitAward(boolean longTime){
		// With no network nothing is sent, and pendingRetry is set so a later shake can try again.
		if(!AppCommonUtils.isNetworkAvailable(getApplicationContext())){
			pendingRetry = true;
			ToastUtils.showShort(this, "亲，居然没网了，我和我的小伙伴们惊呆了");
			return;
		}
		
		// canRequest lets only one submission run at a time, e.g. a second tap before the result
		// arrives returns here; SubmitAwardCallback sets it back on success and on error.
		if(!canRequest)
			return;
		canRequest = false;
		
		SubmitPuzzleAwardTask task = new SubmitPuzzleAwardTask(getAutoCancelController(), this, puzzleId ,""+stepCount, longTime, new SubmitAwardCallback(this));
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	Vibrator vibrator;
	
	boolean canRequest = true;
	
	/**
	 * Starts as true so the first shake after a success is accepted.
	 */
	boolean pendingRetry = true;

	/** 用了无限时间道具 */
	boolean unlimited = false;
	/** 本局开始的时间 */
	long startTime = 0;

	/**
	 * Status 2 is sent after a praise and 1 after an award claim; nothing is sent when no callback
	 * is set.
	 */
	private static void updateStatus(JigsawGameActivity activity, int status) {
		if (statusCallback != null) {
			statusCallback.onRefresh(activity.puzzleId, status);
		}
	}

	/** 倒计时剩下的秒数 */
	final int secondsLeft() {
		// Reads the remaining time back from the countdown text; text that is not a number, such
		// as "∞", gives the full time limit.
		try {
			return Integer.parseInt(countdownText.getText().toString());
		} catch (NumberFormatException e) {
			return timeLimit;
		}
	}

	/** 接着剩下的时间倒计时 */
	final void resumeCountdown() {
		// Restarts the timer from the seconds shown, but only in a running round that has not been
		// made unlimited. With 6 seconds left there are 5 repeats; with 1 or 0 left there is a
		// single turn, after which the end handler times out.
		if (gameStarted && !gameEnded && !unlimited) {
			countdownAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			countdownAnimation.setInterpolator(new LinearInterpolator());
			countdownAnimation.setDuration(1000);
			countdownAnimation.setRepeatCount(Math.max(0, secondsLeft() - 1));
			countdownAnimation.setAnimationListener(new CountdownAnimationListener(this));
			countdownLoading.startAnimation(countdownAnimation);
		}
	}

	/** 拼完：停止计时，弹出完成框 */
	final void complete() {
		// gameEnded is set before the animation is cleared, so the countdown end handler does not
		// also open the failure dialog. The time shown is whole seconds since startTime, e.g. 12.9
		// s shows as 12.
		gameEnded = true;
		jigsawView.setEnabled(false);
		countdownLoading.clearAnimation();
		dialog = showCompleteDialog(true, (int) ((System.currentTimeMillis() - startTime) / 1000));
	}

	/**
	 * Cancelling the loading dialog cancels the task that owns it.
	 */
	private static class ProgressCancelListener implements DialogInterface.OnCancelListener {
		private final BaseAsyncTask task;

		ProgressCancelListener(BaseAsyncTask task) {
			this.task = task;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			task.cancel();
		}
	}

	/**
	 * Handles the puzzle detail load: success stores the data and builds the round, failure shows
	 * a tap-to-retry view.
	 */
	private static class PuzzleInfoLoadedCallback implements PuzzleTask.Callback<FriendPuzzleInfo> {
		private final JigsawGameActivity activity;

		PuzzleInfoLoadedCallback(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(FriendPuzzleInfo info) {
			activity.puzzleInfo = info;
			activity.loadPuzzle();
		}

		@Override
		public void onError(String msg) {
			ToastUtils.showShort(activity, TextUtils.isEmpty(msg) ? "拼图加载失败，请重试" : msg);
			activity.exceptionView.setVisibility(View.VISIBLE);
			activity.exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
			activity.exceptionView.setExceptionText("加载失败，轻点屏幕重试");
			// The tap handler hides the view and removes itself before reloading, so repeated taps
			// do not start several loads.
			activity.exceptionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					v.setOnClickListener(null);
					activity.loadPuzzleInfo();
				}
			});
		}
	}

	/**
	 * A successful praise is recorded so finish() returns it, the button is disabled, and the
	 * status callback is told.
	 */
	private static class PraiseResultCallback implements PuzzleTask.Callback<BaseResponse> {
		private final JigsawGameActivity activity;

		PraiseResultCallback(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(BaseResponse result) {
			activity.isPraised = true;
			activity.praiseButton.setEnabled(false);
			ToastUtils.showShort(activity, "点赞成功");
			updateStatus(activity, 2);
		}

		@Override
		public void onError(String msg) {
			ToastUtils.showShort(activity, msg);
		}
	}

	/** 开局的旋转动画转完：开始计时 */
	private static class StartCountdownAnimationListener implements Animation.AnimationListener {
		private final JigsawGameActivity activity;

		StartCountdownAnimationListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			activity.countdownLayout.setVisibility(View.GONE);
			// gameStarted is always set, but the timer starts only if the round has not already
			// ended during the intro, e.g. through complete-now.
			activity.gameStarted = true;
			if (!activity.gameEnded) {
				startCountdown(activity, false);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** 每转一圈少一秒，转完时间到 */
	private static class CountdownAnimationListener implements Animation.AnimationListener {
		private final JigsawGameActivity activity;

		CountdownAnimationListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			// Each repeat lowers the shown number by one, e.g. "15" becomes "14".
			activity.countdownText.setText(String.valueOf(activity.secondsLeft() - 1));
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// A timeout needs the text at 1 or below, and the round must not be ended, unlimited,
			// or behind an open dialog; any other end, such as one caused by clearing the
			// animation, is ignored.
			if (activity.secondsLeft() <= 1 && !activity.gameEnded && !activity.unlimited && !activity.actionInProgress) {
				activity.countdownText.setText("0");
				activity.gameEnded = true;
				activity.dialog = activity.showCompleteDialog(false, 0);
			}
		}
	}

	/**
	 * Connects the grid to the round: each move adds a step and a solved grid ends the round with
	 * success.
	 */
	private static class JigsawGameListener implements JigsawView.GameListener {
		private final JigsawGameActivity activity;

		JigsawGameListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onStep() {
			activity.stepCount++;
		}

		@Override
		public void onComplete() {
			activity.complete();
		}
	}

	/** 使用无限时间：不再计时 */
	private static class UnlimitConfirmListener implements DialogInterface.OnClickListener {
		private final JigsawGameActivity activity;

		UnlimitConfirmListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// unlimited is set before dismissing, so the dismiss listener does not restart the
			// timer, and "∞" then makes secondsLeft fall back to the full limit.
			activity.unlimited = true;
			activity.countdownText.setText("∞");
			dialog.dismiss();
		}
	}

	/** 立即完成 */
	private static class CompleteNowConfirmListener implements DialogInterface.OnClickListener {
		private final JigsawGameActivity activity;

		CompleteNowConfirmListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// unlimited is set first so the timer cannot resume; complete() then ends the round,
			// and the dismiss listener sees it has ended and leaves the grid locked.
			activity.unlimited = true;
			dialog.dismiss();
			activity.complete();
		}
	}

	/**
	 * Only dismisses; unlocking and resuming are left to the dismiss listener. The activity
	 * argument is not kept.
	 */
	private static class UnlimitCancelListener implements DialogInterface.OnClickListener {
		UnlimitCancelListener(JigsawGameActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private static class CompleteNowCancelListener extends UnlimitCancelListener {
		CompleteNowCancelListener(JigsawGameActivity activity) {
			super(activity);
		}
	}

	/** 返回键关闭对话框 */
	private static class UnlimitKeyListener implements DialogInterface.OnKeyListener {
		UnlimitKeyListener(JigsawGameActivity activity) {
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back is acted on when the key is released; it dismisses the dialog, so the dismiss
			// listener still runs. Other keys are not consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				dialog.dismiss();
				return true;
			}
			return false;
		}
	}

	private static class CompleteNowKeyListener extends UnlimitKeyListener {
		CompleteNowKeyListener(JigsawGameActivity activity) {
			super(activity);
		}
	}

	private static class ReportKeyListener extends UnlimitKeyListener {
		ReportKeyListener(JigsawGameActivity activity) {
			super(activity);
		}
	}

	/** 对话框关闭：没拼完时解开拼图，接着计时 */
	private static class UnlimitDismissListener implements DialogInterface.OnDismissListener {
		private final JigsawGameActivity activity;

		UnlimitDismissListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			// Shared by the unlimited, complete-now and report dialogs. actionInProgress is always
			// cleared, but the grid is unlocked and the timer resumed only when the round is still
			// going.
			activity.actionInProgress = false;
			if (!activity.gameEnded) {
				activity.interactionLocked = false;
				activity.jigsawView.setEnabled(true);
				activity.resumeCountdown();
			}
		}
	}

	private static class CompleteNowDismissListener extends UnlimitDismissListener {
		CompleteNowDismissListener(JigsawGameActivity activity) {
			super(activity);
		}
	}

	private static class ReportDismissListener extends UnlimitDismissListener {
		ReportDismissListener(JigsawGameActivity activity) {
			super(activity);
		}
	}

	/** 举报这个拼图 */
	private static class ReportConfirmListener implements View.OnClickListener {
		private final JigsawGameActivity activity;
		private final Dialog dialog;

		ReportConfirmListener(JigsawGameActivity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// Dismissing first unlocks play and resumes the timer; the report then runs on the
			// worker pool with no result callback.
			dialog.dismiss();
			activity.new PuzzleActionTask(activity.getAutoCancelController(), null).executeOnExecutor(
					AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	}

	private static class ReportCancelListener implements View.OnClickListener {
		private final Dialog dialog;

		ReportCancelListener(JigsawGameActivity activity, Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/** 摇一摇之后领奖 */
	private class ShakeDelayedRunnable implements Runnable {

		ShakeDelayedRunnable(CompletionCallback callback) {
		}

		@Override
		public void run() {
			// The callback argument is not kept; unlimited is passed as the longTime flag.
			submitAward(unlimited);
		}
	}

	/** 完成框的按钮：成功时领奖，失败时重来一局 */
	private static class CompleteButtonListener implements View.OnClickListener {
		private final JigsawGameActivity activity;
		private final boolean success;
		private final Dialog dialog;

		CompleteButtonListener(JigsawGameActivity activity, boolean success, Dialog dialog) {
			this.activity = activity;
			this.success = success;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			if (success) {
				// Clearing pendingRetry keeps a later shake from submitting a second time; the
				// dialog stays open until a successful claim dismisses it.
				activity.pendingRetry = false;
				activity.submitAward(activity.unlimited);
			} else {
				// Retry after a timeout: the limit is shown again, the grid is re-enabled,
				// startTime is renewed, and the timer restarts with steps and grid reset.
				dialog.dismiss();
				activity.gameEnded = false;
				activity.countdownText.setText(String.valueOf(activity.puzzleInfo.getTimeLimit()));
				activity.jigsawView.setEnabled(true);
				activity.startTime = System.currentTimeMillis();
				startCountdown(activity, true);
			}
		}
	}

	/**
	 * Closing the failure dialog leaves the screen; closing the success dialog only dismisses it
	 * and keeps the screen open.
	 */
	private static class CompleteCloseListener implements View.OnClickListener {
		private final JigsawGameActivity activity;
		private final boolean success;
		private final Dialog dialog;

		CompleteCloseListener(JigsawGameActivity activity, boolean success, Dialog dialog) {
			this.activity = activity;
			this.success = success;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			if (!success) {
				activity.finish();
			}
		}
	}

	/**
	 * Closing the result dialog in any way stops shake detection.
	 */
	private static class CompleteDismissListener implements DialogInterface.OnDismissListener {
		private final JigsawGameActivity activity;

		CompleteDismissListener(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			if (activity.vibrationHelper != null) {
				activity.vibrationHelper.stop();
			}
		}
	}

	/** 领奖结果：记下奖励，显示已抢过的样子 */
	private static class SubmitAwardCallback implements PuzzleTask.Callback<FinishFriendPuzzleInfo> {
		private final JigsawGameActivity activity;

		SubmitAwardCallback(JigsawGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(FinishFriendPuzzleInfo info) {
			activity.finishInfo = info;
			// A successful claim allows requests again and records the award ("0" when the server
			// sends none), which finish() and onResume rely on.
			activity.canRequest = true;
			activity.awardText = TextUtils.isEmpty(info.getCoin()) ? "0" : info.getCoin();
			activity.addedRushCount = true;
			activity.rushing = true;
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			activity.showRushed();
			ToastUtils.showShort(activity, "恭喜获得" + activity.awardText + "牛");
			updateStatus(activity, 1);
		}

		@Override
		public void onError(String msg) {
			activity.canRequest = true;
			// On failure requests are allowed again and pendingRetry is set, so a shake or a tap
			// can retry the claim.
			activity.pendingRetry = true;
			ToastUtils.showShort(activity, TextUtils.isEmpty(msg) ? "领取失败，请重试" : msg);
		}
	}
}
