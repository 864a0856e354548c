package com.cyrovio.flowpay.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;
import com.mellerex.network.db.NetStatDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {

    @Test
    public void everyMigrationCreatesItsTablesAndRebuildsThemOnUpgrade() {
        DbMigration[] migrations = { new AccountsHistoryMigration(), new MobileHistoryTable(), new ContactsTable(),
                new FlowTableSchema(), new UserTableSchema(), new SessionTable(), new CaituRecordTable(),
                new SqlQueryBuilder(), new EarnflowWapTable(), new EarnflowAppMigration(), new EarnflowPubMigration(),
                new EarnflowGuessMigration(), new EarnflowVideoTable(), new MonitorInterfaceTable(),
                new AppInfoTable(), new EarnflowTable(), new ProtocalDialogTable(), new QueryBuilderTable(),
                new DatabaseSchema(), new KnownHostTableSchema(), new AppRecommendTable() };
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (DbMigration m : migrations) {
            m.createSchema(db);
        }
        for (DbMigration m : migrations) {
            m.upgradeSchema(db, 13, 14);
        }
        TreeSet<String> tables = new TreeSet<String>();
        Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name not like 'sqlite%' and name<>'android_metadata'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        assertEquals(new TreeSet<String>(Arrays.asList("accounts_histoty", "app_info", "app_recommend", "caitu_record", "coin_tab",
                "contacts", "earnflow_app", "earnflow_guess", "earnflow_pub", "earnflow_task", "earnflow_video",
                "earnflow_wap", "exchangelist", "homeinfor", "konwHostTable", "mobile_histoty", "monitorInterfaceTable",
                "msg_detail", "msg_list", "myRedInfoTable", "protocalDialogTable", "search_history")), tables);
    }

    @Test
    public void theNetStatDatabaseUpgradesFromVersionsThreeAndFour() {
        Context context = RuntimeEnvironment.getApplication();
        for (int version = 3; version <= 4; version++) {
            context.deleteDatabase("netstat.db");
            SQLiteDatabase old = context.openOrCreateDatabase("netstat.db", 0, null);
            old.execSQL("CREATE TABLE base_info_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, appid BLOB, IMSI BLOB, IMEI BLOB, model BLOB,"
                    + " clientOsVersion BLOB, pixel BLOB, appVersion BLOB, reportTime BLOB, reportPeroid BLOB, MAX_SEND_FLOW BLOB)");
            old.execSQL("CREATE TABLE app_use_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, runStartTime BLOB, runEndTime BLOB,"
                    + " access_type BLOB, transmit_bytes BLOB, receive_bytes BLOB)");
            old.setVersion(version);
            old.close();
            SQLiteDatabase db = new NetStatDatabaseHelper(context).getWritableDatabase();
            String baseInfo = columns(db, "base_info_table");
            String appUse = columns(db, "app_use_table");
            db.close();
            assertTrue(version + baseInfo, baseInfo.contains(" calllog_reportTime mac_address system_id"));
            assertTrue(version + appUse, appUse.contains(" subnet_type run_flag cur_tx_bytes cur_rx_bytes provice city area address dimension longitude"));
        }
    }

    private static String columns(SQLiteDatabase db, String table) {
        StringBuilder sb = new StringBuilder();
        Cursor c = db.rawQuery("pragma table_info(" + table + ")", null);
        while (c.moveToNext()) {
            sb.append(' ').append(c.getString(1));
        }
        c.close();
        return sb.toString();
    }
}
