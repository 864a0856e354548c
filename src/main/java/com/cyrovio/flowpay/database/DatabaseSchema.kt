package com.cyrovio.flowpay.database

import android.database.sqlite.SQLiteDatabase

import com.cyrovio.flowpay.config.DbMigration

import io.michaelrocks.paranoid.Obfuscate

/**
 * @fileoverview Describes the database schema.
 */

@Obfuscate
class DatabaseSchema : DbMigration {

    companion object {

        var tableName: String = io.michaelrocks.paranoid.Deobfuscator.getString(2319)
            private set
        var firstColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2320)
            private set
        var secondColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2321)
            private set
        var thirdColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2322)
            private set
        var fourthColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2323)
            private set
        var fifthColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2324)
            private set
        var sixthColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2325)
            private set
        var seventhColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2326)
            private set

        private var createTableSql: String = io.michaelrocks.paranoid.Deobfuscator.getString(2327)

        private var dropTableSql: String = io.michaelrocks.paranoid.Deobfuscator.getString(2328)


        init {
            tableName = io.michaelrocks.paranoid.Deobfuscator.getString(2329)
            firstColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2330)
            secondColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2331)
            thirdColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2332)
            fourthColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2333)
            fifthColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2334)
            sixthColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2335)
            seventhColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2336)
            createTableSql = io.michaelrocks.paranoid.Deobfuscator.getString(2337) +
                    tableName +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2338) +
                    firstColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2339) +
                    secondColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2340) +
                    thirdColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2341) +
                    fourthColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2342) +
                    fifthColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2343) +
                    sixthColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2344) +
                    seventhColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2345) +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2346)
            dropTableSql = io.michaelrocks.paranoid.Deobfuscator.getString(2347) + tableName
        }
    }

    override fun createSchema(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    override fun upgradeSchema(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        db.execSQL(dropTableSql)
        createSchema(db)

    }
}
