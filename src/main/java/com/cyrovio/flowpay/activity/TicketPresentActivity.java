package com.cyrovio.flowpay.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TicketGrant;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.PinyinHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ContactsAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;
import com.cyrovio.flowpay.view.widget.ContactSideBar;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

public class TicketPresentActivity extends SecondLevelActivity {


	private HeadView headView;
	private PinnedHeaderListView contactListView;

	
	private ImageView clearButton = null;
	private TextView searchButton = null;
	private EditText searchEditor = null;
	private TextView cancelButton = null;
	
	private TextView locationText = null;
	private ExceptionView emptyView = null;
	private View addNumberInfoLayout = null;
	private View footerView = null;
	private View addNumberLayout = null;
	private TextView addNumberText = null;
	
	private ContactSideBar sideBar;
    private TextView charOverlay;

    private View searchBgView = null;
    private List<String> mobileList = null;
    
    private List<TicketGrant> contactList = null;
	private ContactsAdapter contactsAdapter;
    private String searchText = "";
	private final Handler handler = new Handler();
    /**赠送的号码*/
	private String presentMobile;
	private TicketInfo ticketInfo;
	private String itemId;
    private final Runnable searchRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        TicketPresentActivity.this.updateContactList(TicketPresentActivity.this.filterContacts(TicketPresentActivity.this.searchText), searchText);
        handler.removeCallbacks(searchRunnable);
      }
    };
    
    public static void start(Activity activity,TicketInfo t)
    {
      Intent intent = new Intent(activity, TicketPresentActivity.class);
      intent.putExtra("id", t.getId());
      intent.putExtra("ticketInfo", t);
      activity.startActivityForResult(intent,7);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_present_layout);
		initViews();
		loadIntentData();
	}
	
	private void initViews()
    {
		headView = new HeadView(this);
		headView.h_title.setText("我的好友");
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(clickListener);
		
		contactListView = (PinnedHeaderListView) findViewById(R.id.ticket_present_contacts_list);
		contactListView.setOnItemClickListener(itemClickListener);
	
		clearButton = (ImageView) findViewById(R.id.editview_deletebtn);
		searchButton = (TextView) findViewById(R.id.search_tv);
		searchEditor = (EditText) findViewById(R.id.search_editor);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);
		addNumberInfoLayout = findViewById(R.id.ticket_present_add_number_info_lyt);
		
		footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ticket_present_footer, null);
        addNumberLayout = footerView.findViewById(R.id.ticket_present_add_number_lyt);
        addNumberLayout.setOnClickListener(clickListener);
		locationText = (TextView) findViewById(R.id.ticket_present_add_number_location_tv);
		addNumberText = (TextView) footerView.findViewById(R.id.ticket_present_add_number);
		contactListView.addFooterView(footerView);
		contactsAdapter = new ContactsAdapter(this);
		contactListView.setAdapter(contactsAdapter);
	    createCharOverlay();
	    sideBar = (ContactSideBar) findViewById(R.id.contact_sidebar);
		sideBar.setListView(contactListView);
		sideBar.setTextView(charOverlay);
		searchBgView = findViewById(R.id.search_bg_view);
		searchBgView.setOnClickListener(clickListener);
		emptyView = (ExceptionView) findViewById(R.id.no_contact_view);
    	emptyView.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		searchEditor.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				locationText.setText("");
				String text = s.toString();
				
				if(TextUtils.isEmpty(text)){
					clearButton.setVisibility(View.GONE);
					searchBgView.setVisibility(View.VISIBLE);
				}else{
					clearButton.setVisibility(View.VISIBLE);
					searchBgView.setVisibility(View.GONE);
				}
				addNumberInfoLayout.setVisibility(View.GONE);
				
				if (StringUtils.isNumeric(text)) 
				{
					presentMobile = text;
					addNumberLayout.setVisibility(View.VISIBLE);
					addNumberText.setText(text);
					if (AppCommonUtils.isValidEmail(text)) { // check is mobile
                        new LoadContactsTask(getAutoCancelController(), true,text).executeOnExecutor(AppApplication.instance.getSinglePool(), new Void[0]);
                    }
				}
				else
				{
					addNumberLayout.setVisibility(View.GONE);
				}
				
				searchText = text;
				handler.removeCallbacks(searchRunnable);
				handler.postDelayed(searchRunnable, 50L);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	
	}
	
	private void loadIntentData()
	{
		Intent intent = getIntent();
		if(intent != null){
			contactList = new ArrayList<TicketGrant>();
			itemId = intent.getStringExtra("id");
			ticketInfo = (TicketInfo) intent.getSerializableExtra("ticketInfo");
			loadContactList();
		}
	}
	
	private void loadContactList()
	{
		LoadContactsTask loadContactTask = new LoadContactsTask(getAutoCancelController(), false,null);
		loadContactTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}
	
	public void resetSearch()
    {
      AppCommonUtils.hideKeyboard(this);
      sideBar.setVisibility(View.VISIBLE);
      searchEditor.setText("");
      searchEditor.setVisibility(View.GONE);
      searchButton.setVisibility(View.VISIBLE);
      headView.setVisibility(View.VISIBLE);
      clearButton.setVisibility(View.GONE);
      cancelButton.setVisibility(View.GONE);
      searchBgView.setVisibility(View.GONE);
    }
	
	protected void createCharOverlay()
    {
      charOverlay = (TextView)LayoutInflater.from(this).inflate(R.layout.contact_current_char, null);
      charOverlay.setVisibility(View.INVISIBLE);
      
      WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams(AppCommonUtils.dp2px(this, 80.0F), AppCommonUtils.dp2px(this, 80.0F), 2, 24, -3);
  
      WindowManager windowManager = (WindowManager)getSystemService("window");
      try
      {
        windowManager.addView(charOverlay, layoutParam);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
	
	private void showPresentDialog(final TicketGrant contact)
    {
      if (contact == null) {
        return;
      }
      final String mobile = contact.getMobile();
      presentMobile = mobile;
      
      View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ticket_present_dialog_view, null);
      dialogView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      
      TextView dialogTitleText = (TextView)dialogView.findViewById(R.id.dialog_title_tv);
      TextView dialogContentText = (TextView)dialogView.findViewById(R.id.dialog_content_tv);
      if ((contact.getName() == null) || (TextUtils.isEmpty(contact.getName().trim()))) {
        dialogTitleText.setText("转赠给" + mobile);
      } else {
        dialogTitleText.setText("转赠给" + contact.getName());
      }
      if(ticketInfo != null){
    	  dialogContentText.setText(ticketInfo.getSupplier() + ticketInfo.getCoin() + "M流量券");
      }
      
      DialogFactory.DialogActionListener actionListener = new DialogFactory.DialogActionListener()
      {
        @Override
        public void positiveClicked(View view, Dialog dialog)
        {
          dialog.dismiss();
          new PresentTask(getAutoCancelController(),mobile).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
        }
        
        @Override
        public void negativeClicked(View view, Dialog dialog) {}
      };
      DialogFactory.showCustomDialog(this, R.style.myDialog, "", dialogView, "取消", "确定", 
        getResources().getDimensionPixelSize(R.dimen.dialog_width), getResources().getDimensionPixelSize(R.dimen.dialog_height), 17, actionListener);
    }
	
	
    
	
	/*--------------------Listener-------------------------*/
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
				
			case R.id.search_tv:
				sideBar.setVisibility(View.GONE);
				headView.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				searchEditor.setVisibility(View.VISIBLE);
		        searchBgView.setVisibility(View.VISIBLE);
		        searchEditor.setSelected(true);
		        searchEditor.requestFocusFromTouch();
		        AppCommonUtils.showKeyboard(TicketPresentActivity.this, searchEditor);
		        break;

			case R.id.editview_deletebtn:
				searchEditor.setText("");
				break;
				
			case R.id.no_contact_view:
				loadContactList();
				break;
		        
			case R.id.cancel_btn:
				resetSearch();
				break;
            case R.id.search_bg_view:
            	resetSearch();
                break;
            case R.id.ticket_present_add_number_lyt:
            	if (!TextUtils.isEmpty(presentMobile) && AppCommonUtils.isValidEmail(presentMobile)) 
            	{
            		final TicketGrant contact= new TicketGrant();
            		contact.setMobile(presentMobile);
            		showPresentDialog(contact);
            	}
            	else
            	{
            		ToastUtils.showShort(TicketPresentActivity.this, "号码无效");
            	}
				break;
			}
		}
	};
	
	  PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener()
	    {
	      @Override
	      public void onSectionClick(AdapterView<?> parent, View view, int position, long id) {}
	      
	      @Override
	      public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id)
	      {
	        if (contactsAdapter == null) {
	          return;
	        }
	        TicketGrant contact = (TicketGrant)contactsAdapter.getChild(section, position);
	        if (contact == null) {
	          return;
	        }
	        showPresentDialog(contact);
	      }
	    };
	@Override
	public void onBackPressed() {
		if(searchEditor.getVisibility() == View.VISIBLE){
			resetSearch();
		}else{
			super.onBackPressed();
		}
	}
	
	  private void updateContactList(List<TicketGrant> contacts, String keyword)
	    {
	      if (contactsAdapter == null)
	      {
	        if ((contacts == null) || (contacts.isEmpty())) {
	          return;
	        }
	      }
	      else {
	        if (contacts != null) {
	          contactsAdapter.setContacts(contacts, keyword);
	        }
	      }
	      if ((contacts == null) || (contacts.size() <= 0))
	      {
	        if (!TextUtils.isEmpty(keyword)) {
	          emptyView.setVisibility(View.GONE);
	        } else {
	          emptyView.setVisibility(View.VISIBLE);
	        }
	      }
	    }
	  
	  private List<TicketGrant> readPhoneContacts()
	    {
	      boolean hasPermission = AppCommonUtils.hasPermission(this,Manifest.permission.READ_CONTACTS);
	      if (!hasPermission) {
	        ToastUtils.showShort(this,"读取联系人权限被禁用，请重新开启读取联系人权限。");
	        return null;
	      }
	      ContentResolver contentResolver = getContentResolver();
	      Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	      Cursor cursor = null;
	      try
	      {
	        cursor = contentResolver.query(uri, null, null, null, "display_name");
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	      List<TicketGrant> contacts = null;
	      if (cursor != null)
	      {
	        contacts = new ArrayList<TicketGrant>();
	        if ((cursor.isClosed()) || (cursor.getColumnCount() > 1))
	        {
	          mobileList = new ArrayList<String>();
	          Set<String> numberSet = new HashSet<String>();
	          cursor.moveToFirst();
	          while (!cursor.isAfterLast())
	          {
	            String number = AppCommonUtils.normalizePhoneNumber(cursor.getString(cursor.getColumnIndex("data1")));
	            if ((AppCommonUtils.isValidEmail(number)) && (numberSet.add(number)))
	            {
	              mobileList.add(number);
	              TicketGrant contact = new TicketGrant();
	              String name = cursor.getString(cursor.getColumnIndex("display_name"));
	              String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
	              String pinying = PinyinHelper.getPinyin(name);
	              String initial = PinyinHelper.getPinyinInitials(name);
	              contact.setContactId(contactId);
	              contact.setPinying(pinying);
	              contact.setName(name);
	              contact.setMobile(number);
	              contact.setInitials(initial);
	              if (TextUtils.isEmpty(pinying)) {
	            	name = "";
	              } else {
	            	  name = pinying.substring(0, 1).toUpperCase();
	              }
	              if (!AppCommonUtils.isAlphaNumeric(name)) {
	            	name = "#";
	              }
	              contact.setInitial(name);
	              contacts.add(contact);
	            }
	            cursor.moveToNext();
	          }
	          Collections.sort(contacts, new Comparator<TicketGrant>()
	          {
	            @Override
	            public int compare(TicketGrant lhs, TicketGrant rhs)
	            {
	              return comparePinyin(lhs, rhs);
	            }
	            
	            public int comparePinyin(TicketGrant lhs, TicketGrant rhs)
	            {
	              return lhs.getPinying().compareTo(rhs.getPinying());
	            }
	          });
	          cursor.close();
	        }
	      }
	      return contacts;
	    }
	  
	  private List<TicketGrant> filterContacts(String searchText)
	    {
	      List<TicketGrant> contacts = null;
	      if (TextUtils.isEmpty(searchText))
	      {
	        if ((contactList == null) || (contactList.isEmpty())) {
	          contacts = contactList;
	        } else {
	          contacts = contactList;
	        }
	      }
	      else
	      {
	        contacts = new ArrayList<TicketGrant>();
	        String searchText1 = searchText.toLowerCase();
	        
	        if ((contactList == null) || (contactList.isEmpty())) {
	          return contacts;
	        }
	        for (TicketGrant contact : contactList)
	        {
	          String mobile = contact.getMobile();
	          String name = contact.getName();
	          String initials = contact.getInitials();
	          String pinyin = contact.getPinying();
	          if ((mobile != null) && (mobile.contains(searchText1))) {
	            contacts.add(contact);
	          } else if ((name != null) && (name.contains(searchText1))) {
	            contacts.add(contact);
	          } else if ((pinyin != null) && (pinyin.startsWith(searchText1))) {
	            contacts.add(contact);
	          } else if ((initials != null) && (initials.startsWith(searchText1))) {
	            contacts.add(contact);
	          }
	        }
	      }
	      return contacts;
	    }
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        
	        switch (resultCode) {
	        case RESULT_OK:
	            if (requestCode == 3903) {
	    	       if (!TextUtils.isEmpty(presentMobile) && AppCommonUtils.isValidEmail(presentMobile)) 
	               {
	    	            new PresentTask(getAutoCancelController(),presentMobile).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
                   } 
	               else
	               {
            		   ToastUtils.showShort(TicketPresentActivity.this, "号码无效");
	               }
	            }
	            break;

	        default:
	            break;
	        }
	    }

	 class LoadContactsTask extends BaseAsyncTask {

	     private FlowPayApi apiClient;
	     private Exception error;
	     private Dialog progressDialog;
	     private boolean silent = false;
	     private String keyword = null;
	     private AutoCancelController callback;

	     @Override
	     protected Object doInBackground(Object[] objects) {
	         return this.loadContacts(((Void[]) objects));
	     }

	     @Override
	     protected void onPostExecute(Object result) {
	         this.onContactsLoaded((List<TicketGrant>) result);
	     }

	     public LoadContactsTask(AutoCancelController callback, boolean silent, String keyword) {
	         super(callback);
	         if (callback != null) {
	             this.callback = callback;
	             this.callback.addTask(this);
	         }
	         this.silent = silent;
	         this.keyword = keyword;
	     }

	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	         if (progressDialog == null) {
	             progressDialog = DialogFactory.showLoadingDialog(TicketPresentActivity.this,
	                     null, true, true);
	         }
	         progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

	             @Override
	             public void onCancel(DialogInterface dialog) {
	                 cancel();
	                 progressDialog.dismiss();
	             }
	         });
	         if (!silent) {
	             progressDialog.show();
	         }
	     }

	     @Override
	     public void cancel() {
	         super.cancel();
	     }
	     
	     protected List<TicketGrant> loadContacts(Void... params) {
	         apiClient = new FlowPayApi();
	         try {
	        	 if(silent && !TextUtils.isEmpty(keyword))
	        	 {
	        		 List<String> numbers = new ArrayList<String >();
	        		 numbers.add(keyword);
	        		 return apiClient.getTicketGrantList(numbers,itemId);
	        	 }
	             else
	             {
	            	 List<TicketGrant> contacts =  readPhoneContacts();
	            	 if(mobileList != null && !mobileList.isEmpty())
	                 {
	 		            List<TicketGrant> grantNumberList =  apiClient.getTicketGrantList(mobileList,itemId);
	 		            if(grantNumberList != null)
	    	            {
	    	            	int size = contacts.size();
	    	            	for(int i = 0; i < size; i++ )
	    	            	{
	    	            		TicketGrant t = contacts.get(i);
	    	            		for (TicketGrant grant : grantNumberList)
	    	      	            {
	    	      	            	 if(t.getMobile().equals(grant.getMobile()))
	    	      	            	 {
	    	      	            		t.copyGrantMoblieInfo(grant);
	    	      	            		 break;
	    	      	            	 }
	    	      	            }
	    	            	}
	    	            	
	    	            	for (Iterator it=contacts.iterator(); it.hasNext();)
	    		            {
	    	            		TicketGrant f = (TicketGrant) it.next();
	    	            		if(f.getIsGrant() != 1)
	    	                    {
	    	                		 it.remove();        //使用迭代器的remove()方法删除元素  
	    	                    }
	    	                    else
	    	                    {	
	    	                    	if(f.getMobile().equals(AppApplication.account.userName))
	          	                    	{
	    	                    		it.remove();   
	          	                    	   continue;
	          	                    	}
	    	                    	f.setInitials(PinyinHelper.getPinyinInitials(f.getName()));
	    	                    	f.setPinying(PinyinHelper.getPinyin(f.getName()));
	    	           
	    	                    }
	    		            }
	    	            }
	 		            return contacts;
	                 }
	                 return null;
	             }
	         } catch (CancellationException e) {
	             this.error = e;
	             e.printStackTrace();
	             return null;
	         } catch (FPAPIException e) {
	             this.error = e;
	             e.printStackTrace();
	             return null;
	         } catch (IOException e) {
	             this.error = e;
	             e.printStackTrace();
	             return null;
	         }
	     }


	     protected void onContactsLoaded(final List<TicketGrant> contact) {
	         super.onPostExecute(contact);
	         if (error != null && !this.silent) {
	             ToastUtils.showShort(TicketPresentActivity.this, error.getMessage());
	             emptyView.setEnabled(true);
		    	 emptyView.setVisibility(View.VISIBLE);
		    	 emptyView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
		    	 emptyView.setExceptionTextColor(ContextCompat.getColor(TicketPresentActivity.this,R.color.login_text_gray));
		    	 emptyView.setExceptionText(getResources().getString(R.string.reload));
	         } else if (contact != null && contact.size() > 0) {
	        	 if (silent && (searchEditor.getText().toString()).equals(keyword)) {
	        		addNumberInfoLayout.setVisibility(View.VISIBLE);
	        		locationText.setText(contact.get(0).getLocation());
	        	 }else if(!silent)
	            {
	            		emptyView.setEnabled(false);
	            		emptyView.setVisibility(View.GONE);
	            		contactList = contact;
	            		updateContactList(contactList,"");
	            }
	         } else if (!silent) {
	        	 emptyView.setEnabled(false);
	        	 emptyView.setVisibility(View.VISIBLE);
	    		emptyView.setExceptionIconImageSrc(R.drawable.error_no_contact_icon);
	    		emptyView.setExceptionTextColor(ContextCompat.getColor(TicketPresentActivity.this,R.color.login_text_gray));
	    		emptyView.setExceptionText("本地无可用联系人");
	         }
	         if (progressDialog != null && progressDialog.isShowing()) {
	             progressDialog.dismiss();
	         }
	     }
	 }
	
	 class PresentTask extends BaseAsyncTask {

	     private FlowPayApi apiClient;
	     private AutoCancelController callback;
	     private Exception error;
	     private String mobile = null;
	     private Dialog progressDialog;

	     @Override
	     protected Object doInBackground(Object[] objects) {
	         return this.presentTicket(((Void[]) objects));
	     }

	     @Override
	     protected void onPostExecute(Object result) {
	         this.onPresentResult((Boolean) result);
	     }

	     public PresentTask(AutoCancelController callback,String mobile) {
	         super(callback);
	         if (callback != null) {
	             this.callback = callback;
	             this.callback.addTask(this);
	         }
	         this.mobile = mobile;
	     }

	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	         if (progressDialog == null) {
	             progressDialog = DialogFactory.showLoadingDialog(TicketPresentActivity.this,
	                     null, true, true);
	         }
	         progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

	             @Override
	             public void onCancel(DialogInterface dialog) {
	                 cancel();
	                 progressDialog.dismiss();
	             }
	         });
	         progressDialog.show();

	     }

	     @Override
	     public void cancel() {
	         super.cancel();
	     }

	     protected Boolean presentTicket(Void... params){
	         apiClient = new FlowPayApi();
	         try {
	             return apiClient.applyTicketRefund(mobile,itemId,null);
	         } catch (CancellationException e) {
	             this.error = e;
	             e.printStackTrace();
	             return false;
	         } catch (FPAPIException e) {
	             this.error = e;
	             e.printStackTrace();
	             return false;
	         } catch (IOException e) {
	             this.error = e;
	             e.printStackTrace();
	             return false;
	         }
	     }


	     protected void onPresentResult(final Boolean result) {
	         super.onPostExecute(result);
	         if (progressDialog != null && progressDialog.isShowing()) {
	             progressDialog.dismiss();
	         }
	         if (error != null) {
	        	if(error instanceof FPAPIException)
	        	{
	        		if(((FPAPIException)error).getErrorCode() == -390)
                    {
	        			VoiceCodeBaseActivity.start(TicketPresentActivity.this, 0, error.getMessage(), 3903);
                    }else
                    {
                    	 ToastUtils.showShort(TicketPresentActivity.this, error.getMessage());
                    }
	        	}
	         } else if (result) {
	            	ToastUtils.showShort(TicketPresentActivity.this, "转赠成功");
	            	NewFlowpayTicketActivity.sendRefreshBroadcast(TicketPresentActivity.this);
	            	setResult(RESULT_OK);
	            	finish();
	         } else {
	        	 ToastUtils.showShort(TicketPresentActivity.this, "转赠失败，请重试");
	         }
	     }
	 }
}
