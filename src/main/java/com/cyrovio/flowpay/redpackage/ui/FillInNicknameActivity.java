/*
 * Lets the user edit a nickname. The field is prefilled from stored preferences, a text watcher
 * rejects inserted characters that fail a pattern, and the confirm button passes the content to
 * NicknameEditPresenter. The presenter calls back through the RedPkgEditView methods to show a
 * toast, set an error hint or store the result. The watcher's three callbacks share ignoreChange,
 * lastText and selectionEnd, so ignoreChange is set before each programmatic content change to
 * keep that change from being checked.
 */
package com.cyrovio.flowpay.redpackage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.redpackage.callback.RedPkgEditView;
import com.cyrovio.flowpay.redpackage.presenter.NicknameEditPresenter;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillInNicknameActivity extends SecondLevelActivity implements RedPkgEditView {

    private Button confirmButton;
    private CustomEditView editView;
    private HeadView headView;
    private NicknameEditPresenter presenter;
    private Context activityContext;
    /**
     * Once set, the next onTextChanged skips the check and clears the flag, and beforeTextChanged
     * skips recording meanwhile.
     */
    private boolean ignoreChange;
    /**
     * Filled in beforeTextChanged; restoring lastText undoes a rejected insertion, and
     * selectionEnd marks where the inserted run starts.
     */
    private String lastText;
    private int selectionEnd;

    public static void start(Context context) {
        // The cast requires an Activity context; the result returns under request code 1, with the
        // nickname in the "result" extra that clear() sets.
        Intent intent = new Intent(context, FillInNicknameActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fillin_nickname);
        activityContext = this;
        presenter = new NicknameEditPresenter(this, this);
        initViews();
    }

    @Override
    public void setText(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void clear() {
        // Only records the result; the activity stays open.
        Intent data = new Intent();
        data.putExtra("result", editView.getEditViewContent());
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void setHint(String hint) {
        editView.setError(hint);
    }

    @Override
    public String getText() {
        return editView.getEditViewContent();
    }

    public void setNickname(String nickname) {
        // Keeps the prefilled nickname from being checked against the pattern.
        ignoreChange=true;
        editView.setEditViewContent(nickname);
    }

    public void setupHeader(String title) {
        headView = new HeadView(this);
        headView.setHeadBgColorResource(R.color.red);
        headView.h_title.setText(title);
        headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                StatUtils.trackCustomEvent(activityContext, "goback_from_modifynick", null);
                presenter.finishActivity();
            }
        });
    }

    /**
     * Because matches() is used, the whole inserted run must fit one alternative, for example one
     * or more ASCII letters, digits or characters from U+2E80 to U+9FFF.
     */
    private final String nicknameRegex="^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff])+|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    private Pattern nicknamePattern=Pattern.compile(nicknameRegex);
    private TextWatcher textWatcher=new TextWatcher() {   // 昵称输入时过滤特殊字符
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
            if(!ignoreChange){
                // 判断输入后的新的字符串
                if(count >= 1 && (s.length() > selectionEnd) && (s.length() >= (selectionEnd+count))){
                    CharSequence inputs = s.subSequence(selectionEnd, (s.length() < (selectionEnd+count))?s.length():(selectionEnd+count));
                    Matcher nicknameMatcher=nicknamePattern.matcher(inputs.toString());
                    if(!nicknameMatcher.matches()) {
                        // Set first so the restore below is not checked again and lastText is not
                        // overwritten.
                        ignoreChange=true;
                        editView.setEditViewContent(lastText);
                        ToastUtils.showShort(FillInNicknameActivity.this, "昵称不能包含特殊字符！");
                    }
                }
            }else{
                // This is the callback fired by a programmatic change, so validation resumes on
                // the next edit.
                ignoreChange=false;
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after){
            if(!ignoreChange){
                // 记录输入前的有效字符串
                selectionEnd=editView.getEditView().getSelectionEnd();
                lastText=s.toString();
            }
        }
        @Override
        public void afterTextChanged(Editable s){
            Editable editable = editView.getEditView().getText();
            String crs=editable.toString();
            String sss=crs.trim();
            // Trimming means a field of only spaces also hides the delete button.
            if(sss.equals("")){
                editView.setDeleteBtnVisibility(false);
            }else{
                editView.setDeleteBtnVisibility(true);
            }
            // 将光标移到末尾
            Spannable spanText = (Spannable)editable;
            // Runs after every change, including a restore, so the cursor always ends up after the
            // last character.
            Selection.setSelection(spanText, spanText.length());
        }
    };

    private void initViews() {
        editView = (CustomEditView) findViewById(R.id.fill_in_nickname_edv);
        editView.setSingleLine(true);
        editView.setFocus();
        editView.setDeleteBtnVisibility(true);
        // Caps the nickname at 20 characters alongside the pattern check.
        editView.getEditView().setLimitedLen(20);
        editView.addTextChangedListener(textWatcher);

        confirmButton = (Button) findViewById(R.id.fill_in_nickname_btn);
        confirmButton.setOnClickListener(confirmClickListener);

        setupHeader(getResources().getString(R.string.red_pkg_title));
        // 获取昵称并显示
        String nickName = PrefsHelper.getUserString("nickName");
        // A stored value of ".noString" is shown as an empty field.
        String nick = ".noString".equals(nickName) ? "" : nickName;
        setNickname(nick);
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is attached only to the confirm button, so only that id leads to a
            // save.
            switch (v.getId()) {
                case R.id.fill_in_nickname_btn:
                    presenter.saveNickname(editView.getEditViewContent());
                    break;
                default:
                    break;
            }
        }
    };
}
