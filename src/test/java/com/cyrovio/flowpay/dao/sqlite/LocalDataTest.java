package com.cyrovio.flowpay.dao.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.cn21.android.Account;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.data.ApiMessage;
import com.cyrovio.flowpay.api.data.CoinTabItemInfo;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.config.DatabaseHelper;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.data.AccountRecord;
import com.cyrovio.flowpay.data.FlowStatBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        AppApplication.account = new Account(context);
        AppApplication.account.userId = "10001";
        db = new FlowpayDbHelper(context).getWritableDatabase();
    }

    private MsgContent message(String from, String content) {
        MsgContent m = new MsgContent();
        m.fromUserId = from;
        m.name = "小宝";
        m.msgContent = content;
        m.sendTime = "2017-03-0" + content.length() + " 10:00:00";
        m.businessType = "1";
        return m;
    }

    @Test
    public void messagesCountUnreadPerSenderAndAreMarkedRead() {
        MessageDao dao = new MessageDao(db);
        assertTrue(dao.addMessage(message("88", "a")));
        assertTrue(dao.addMessage(message("88", "bb")));
        assertTrue(dao.addMessage(message("0", "系统通知")));

        List<ApiMessage> senders = dao.getContacts("88", "", "", 0, 0, 0, false);
        assertEquals(1, senders.size());
        assertEquals("2", senders.get(0).getNoReadCount());
        assertEquals("bb", senders.get(0).getContent());
        assertEquals(2, dao.getUnreadCount());
        assertEquals(1, dao.getContacts("", "", "", 10, 1, 0, true).size());
        assertEquals(2, dao.getMessages("88", "", "", "", 10, 1).size());
        assertEquals("系统通知", dao.getNotices("0", 10, 1).get(0).getContent());

        assertTrue(dao.removeMessages("0", Collections.singletonList("88")));
        assertEquals(0, dao.getUnreadCount());
        assertTrue(dao.clearMessages(null, "88"));
        assertTrue(dao.getMessages("88", "", "", "", 10, 1).isEmpty());
    }

    @Test
    public void homeInfosAndQuickFunctionsAreCachedPerType() {
        HomeInfoDao dao = new HomeInfoDao(db);
        HomeInfo info = new HomeInfo();
        info.setHomeId("h1");
        info.setName("签到");
        info.setNewFlag(1);
        info.setSortType(2);
        assertTrue(dao.saveHomeInfos(Arrays.asList(info), "4"));
        assertTrue(dao.updateHomeInfoState("4", "签到", "0"));

        List<HomeInfo> read = dao.queryHomeInfos("4");
        assertEquals(1, read.size());
        assertEquals("h1", read.get(0).getHomeId());
        assertEquals(0, read.get(0).getNewFlag());
        assertEquals(2, read.get(0).getSortType());
        assertTrue(dao.queryHomeInfos("11").isEmpty());
        assertTrue(dao.deleteHomeInfos("4"));
        assertTrue(dao.queryHomeInfos("4").isEmpty());

        UpFunction f = new UpFunction();
        f.setFunctionId("flowpay://exchange/flow");
        f.setRedirectUrl("http://flowpay.example/f");
        assertTrue(dao.saveUpFunctions(Arrays.asList(f)));
        assertEquals("http://flowpay.example/f", dao.queryUpFunctions().get(0).getRedirectUrl());
        assertTrue(dao.clearUpFunctions());
        assertTrue(dao.queryUpFunctions().isEmpty());
    }

    @Test
    public void taskListsAreCachedPerMenuAndTab() {
        TaskDao dao = new TaskDao(db);
        TaskItemInfo task = new TaskItemInfo();
        task.setTaskId("t1");
        task.setCoin(30);
        assertTrue(dao.saveTasks(0, 2, 1, Arrays.asList(task)));
        List<TaskItemInfo> read = dao.getTasks(0, 2, 1, 10, 1);
        assertEquals("t1", read.get(0).getTaskId());
        assertEquals(30, read.get(0).getCoin());
        assertTrue(dao.getTasks(0, 3, 1, 10, 1).isEmpty());
        assertTrue(dao.deleteTask(0, 2, 1));
        assertTrue(dao.getTasks(0, 2, 1, 10, 1).isEmpty());
    }

    @Test
    public void coinTabsRoundTrip() {
        FlowpayDbHelper.getInstance(context);
        CoinTabDao dao = CoinTabDao.Companion.getInstance();
        assertTrue(dao.insertCoinTabs(Arrays.asList(new CoinTabItemInfo(3, "理财", "http://flowpay.example/c", 1, 0, ""))));
        assertEquals("理财", dao.getCoinTabs().get(0).getItemName());
        assertTrue(dao.clearCoinTabs());
        assertTrue(dao.getCoinTabs().isEmpty());
    }

    @Test
    public void recentNumbersAccountsAndContacts() {
        SQLiteDbDao dao = new MobileHistoryDao(db);
        RecentContact contact = new RecentContact();
        contact.setMobile("18900000002");
        contact.setName("小明");
        contact.setDate(1L);
        assertTrue(dao.updateTask(contact, 2));
        assertEquals("小明", dao.getTasks(2).get(0).getName());
        assertTrue(dao.getRecentContacts().isEmpty());
        contact.setWhere(2);
        assertTrue(dao.deleteContact(contact));
        assertTrue(dao.getTasks(2).isEmpty());

        AccountRecord record = new AccountRecord();
        record.setUserName("18900000001");
        record.setLoginTime(5L);
        assertTrue(dao.insert(record));
        assertEquals("18900000001", dao.getAccounts().get(0).getAccountName());
        assertTrue(dao.clearAccounts());
        assertTrue(dao.getAccounts().isEmpty());

        FlpQueryResult friend = new FlpQueryResult();
        friend.setContactId("7");
        friend.setMobile("18900000003");
        friend.setInitial("X");
        friend.setFlp(true);
        assertTrue(dao.insertFriends(Arrays.asList(friend), SQLiteDbDao.FriendType.Contacts));
        assertTrue(dao.queryFriends(SQLiteDbDao.FriendType.Contacts, "isFlp desc,sort_key", 1).get(0).isFlp());
        assertTrue(dao.queryFriends(SQLiteDbDao.FriendType.Contacts, "sort_key", 0).isEmpty());
        assertEquals("X", dao.queryFriends(SQLiteDbDao.FriendType.Contacts, "sort_key", -1).get(0).getInitial());
    }

    @Test
    public void installedAppsAreRecordedInBothDatabases() {
        FlowStatBean app = new FlowStatBean();
        app.setTitle("com.example.game");
        app.setState(1);
        app.setTotalBytes(100L);
        SQLiteDatabase shared = new DatabaseHelper(context, context.getCacheDir().getAbsolutePath()).getWritableDatabase();
        for (AppInfoBaseDao dao : new AppInfoBaseDao[] { new AppInfoDao(db), new SharedDao(shared) }) {
            assertTrue(dao.insertAppInfo(app));
            app.setState(2);
            assertTrue(dao.updateAppInfo(app, false));
            FlowStatBean read = dao.getAppInfo("com.example.game");
            assertEquals(2, read.getState());
            assertEquals(100L, read.getTotalBytes());
            app.setState(1);
        }
    }

    @Test
    public void redDotsProtocolsAndQuizRecords() {
        RedInfoDao red = new RedInfoDao(db);
        assertTrue(red.insertRedInfo("auction", "n1", "s1", "t1", "h1"));
        assertTrue(red.updateRedInfo("auction", "n2", "s1", "t1", "h1"));
        assertEquals("n2", red.queryRedInfos("auction").get(0).getName());

        ProtocolDialogDao protocols = new ProtocolDialogDao(db);
        assertTrue(protocols.insertProtocol("12", 2, "10001", "2017-01-01"));
        assertEquals(12, protocols.getProtocols("10001").get(0).getProtocalId());
        assertTrue(protocols.deleteProtocol("10001", "12"));
        assertTrue(protocols.getProtocols("10001").isEmpty());

        TaskRecordDao records = new TaskRecordDao(db);
        records.saveRecord(5, "10001", 3, 20, 4, 2, 1);
        records.saveRecord(5, "10001", 4, 25, 5, 3, 1);
        assertEquals(4, records.getRecord(5, "10001").getTotal());
        assertTrue(records.deleteRecord(5, "10001"));
        assertFalse(records.deleteRecord(5, "10001"));
    }

    @Test
    public void anOlderDatabaseIsRebuiltOnUpgrade() {
        db.close();
        context.deleteDatabase("flowpayDB");
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "flowpayDB", null, 13) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE msg_list(msg_id TEXT)");
                d.execSQL("CREATE TABLE caitu_record(task_id INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int o, int n) {
            }
        };
        old.getWritableDatabase();
        old.close();
        db = new FlowpayDbHelper(context).getWritableDatabase();
        assertEquals(14, db.getVersion());
        assertTrue(new MessageDao(db).addMessage(message("88", "a")));
        assertEquals(1, new MessageDao(db).getUnreadCount());
    }
}
