package com.cyrovio.flowpay.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *	手机联系人处理类
 */
public class ContactsUtils {
	
	/**
	  * 读取手机联系人
	  * @param context
	  */
	public static List<LocalContacts> loadContacts(final Context context) {
		if (!AppCommonUtils.hasPermission(context, "android.permission.READ_CONTACTS")) {
			ToastUtils.showShort(context, "读取联系人权限被禁用，请重新开启读取联系人权限。");
			return null;
		}
		
		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = null;
		
		Uri URI_PHONE = Phone.CONTENT_URI;
		
		try {
			//按联系人名称排序
			phoneCursor = resolver.query(URI_PHONE,null, null,null,Phone.DISPLAY_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (phoneCursor == null) {
			return null;
		} 
		
		List<LocalContacts> contactsData = new ArrayList<LocalContacts>(); //LocalContacts数据类实体
		if (phoneCursor.getColumnCount() > 1) {
			phoneCursor.moveToFirst();
			
			while(!phoneCursor.isAfterLast())
			{
				//得到手机号码
				String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
				phoneNumber = AppCommonUtils.normalizePhoneNumber(phoneNumber);
				
				if (!AppCommonUtils.isValidEmail(phoneNumber)) {
					phoneCursor.moveToNext();
					continue;
				}

				//得到联系人名称
				LocalContacts contact = new LocalContacts();
				
				String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.DISPLAY_NAME));
				String contactId 	= phoneCursor.getString(phoneCursor.getColumnIndex(Phone.CONTACT_ID));
				String initials 	= PinyinHelper.getPinyin(contactName);
				String letter	 	= PinyinHelper.getPinyinInitials(contactName);
				
				contact.setContactsIdString(contactId);
				contact.setInitials(initials);
				contact.setName(contactName);
				contact.setPhoneNumber(phoneNumber);
				contact.setInitials(letter); 
				
				String indexLetter = TextUtils.isEmpty(initials) ? "" : initials.substring(0, 1).toUpperCase();
				contact.setInitial(AppCommonUtils.isAlphaNumeric(indexLetter) ? indexLetter : "#");
				
				if (!containsContact(contactsData, phoneNumber, contactName)) {
					contactsData.add(contact);
				}
				
				phoneCursor.moveToNext();
			}
		
			phoneCursor.close();
		
			//按拼音排序
			Collections.sort(contactsData,new Comparator(){
				@Override
				public int compare(Object first, Object second) {
					return compareByInitials((LocalContacts)first, (LocalContacts)second);
				}
				
				public int compareByInitials(LocalContacts first, LocalContacts second){
					return first.getInitials().compareTo(second.getInitials());
				}
			});
		}
		
		return contactsData;
	}
	
	/**
	 * 读取手机联系人
	 * @param context
     */
	public static List<LocalContacts> refreshContacts(final List<LocalContacts> oldContactsData, final Context context) {
		if (!AppCommonUtils.hasPermission(context, "android.permission.READ_CONTACTS")) {
			ToastUtils.showShort(context, "读取联系人权限被禁用，请重新开启读取联系人权限。");
			return null;
		}

		if (oldContactsData == null || oldContactsData.size() == 0) { //空，重新载入
			return loadContacts(context);
		}

		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = null;

		Uri URI_PHONE = Phone.CONTENT_URI;

		try {
			//按联系人名称排序
			phoneCursor = resolver.query(URI_PHONE,null, null,null,Phone.DISPLAY_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (phoneCursor == null) {
			return null;
		}

		List<LocalContacts> contactsData = new ArrayList<LocalContacts>(); //LocalContacts数据类实体
		if (phoneCursor.getColumnCount() > 1) {
			phoneCursor.moveToFirst();

			while(!phoneCursor.isAfterLast())
			{
				//得到手机号码
				String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
				phoneNumber = AppCommonUtils.normalizePhoneNumber(phoneNumber);

				if (!AppCommonUtils.isValidEmail(phoneNumber)) {
					phoneCursor.moveToNext();
					continue;
				}

				//得到联系人名称
				LocalContacts contact = new LocalContacts();

				String contactName 	= phoneCursor.getString(phoneCursor.getColumnIndex(Phone.DISPLAY_NAME));
				if (containsContact(oldContactsData, phoneNumber, contactName)) {//已经包含在内了，不管。
					phoneCursor.moveToNext();
					continue;
				}

				String contactId 	= phoneCursor.getString(phoneCursor.getColumnIndex(Phone.CONTACT_ID));
				String initials 	= PinyinHelper.getPinyin(contactName);
				String letter	 	= PinyinHelper.getPinyinInitials(contactName);

				contact.setContactsIdString(contactId);
				contact.setInitials(initials);
				contact.setName(contactName);
				contact.setPhoneNumber(phoneNumber);
				contact.setInitials(letter);

				String indexLetter = TextUtils.isEmpty(initials) ? "" : initials.substring(0, 1).toUpperCase();
				contact.setInitial(AppCommonUtils.isAlphaNumeric(indexLetter) ? indexLetter : "#");

				if (!containsContact(contactsData, phoneNumber, contactName)) {
					contactsData.add(contact);
				}

				phoneCursor.moveToNext();
			}

			phoneCursor.close();

			//按拼音排序
			Collections.sort(contactsData,new Comparator(){
				@Override
				public int compare(Object first, Object second) {
					return compareByInitials((LocalContacts)first, (LocalContacts)second);
				}

				public int compareByInitials(LocalContacts first, LocalContacts second){
					return first.getInitials().compareTo(second.getInitials());
				}
			});
		}

		return contactsData;
	}

	private static boolean containsContact(final List<LocalContacts> contactsData, String phoneNumber, String name) {
		boolean found = false;
		if (contactsData == null || contactsData.size() <= 0) {
			return found;
		}
		
		for (int i = 0; i < contactsData.size(); i++) {
			LocalContacts contact = contactsData.get(i);
			if (TextUtils.isEmpty(contact.getPhoneNumber())) continue;
			
			if (contact.getPhoneNumber().equals(phoneNumber)) {
				found = true;
				//ContactsName为空，但name可用
				if (TextUtils.isEmpty(contact.getName())&& (!TextUtils.isEmpty(name))) {
					contactsData.get(i).setName(name);
				}
				break;
			}
		}
		
		return found;
	}

    public static List<LocalContacts> getRecentContacts(int tasksCount, int page) {
        List<LocalContacts> contacts = null;
        try {
            List<RecentContact> data = MobileHistoryDao.getInstance().getTasksPage(tasksCount, page);
            if (data != null) {
                for (int i = 0; i < data.size() && i < tasksCount; i++) {
                    RecentContact item = data.get(i);
                    if (item == null) {
                        continue;
                    }
                    LocalContacts contact = new LocalContacts();
                    contact.setName(item.getName());
                    contact.setPhoneNumber(item.getMobile());
                    contact.setIconUrl(item.getUrl());
                    if (contacts == null){
                        contacts = new ArrayList<>();
                    }
                    contacts.add(contact);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }

    public static void saveRecentContacts(List<LocalContacts> contactses, int maxCount) {
        try {
            SQLiteDbDao db = MobileHistoryDao.getInstance();
            if (contactses == null || contactses.size() <= 0) {
                return;
            }
            for (int i = contactses.size() - 1; i >= 0; i--) {
                LocalContacts contacts = contactses.get(i);
                if (contacts != null) {
                    RecentContact task = new RecentContact();
                    task.setName(contacts.getName());
                    task.setMobile(contacts.getPhoneNumber());
                    task.setUrl(contacts.getIconUrl());
                    task.setDate(System.currentTimeMillis());
                    db.updateTask(task, maxCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
