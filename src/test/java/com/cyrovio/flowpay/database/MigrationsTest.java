package com.cyrovio.flowpay.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {

    @Test
    public void everyMigrationCreatesItsTablesAndRebuildsThemOnUpgrade() {
        DbMigration[] migrations = { new AccountsHistoryMigration(), new MobileHistoryTable(), new ContactsTable(),
                new FlowTableSchema(), new UserTableSchema(), new SessionTable(), new SchemaMigrationV1(),
                new SqlQueryBuilder(), new EarnflowWapTable(), new EarnflowAppMigration(), new EarnflowPubMigration(),
                new EarnflowGuessMigration(), new EarnflowVideoTable(), new MonitorInterfaceTable(),
                new SchemaMigrationV2(), new EarnflowTable(), new FlowTableSchema2(), new QueryBuilderTable(),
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
}
