package com.cyrovio.flowpay.database

import android.database.sqlite.SQLiteDatabase

import com.cyrovio.flowpay.config.DbMigration

import io.michaelrocks.paranoid.Obfuscate

/**
 * @fileoverview Describes the database schema.
 */

@Obfuscate
class DatabaseSchema : DbMigration {

    /**
     * Holds the table and column names and both SQL statements as shared static state, so every
     * DatabaseSchema instance executes the same text.
     */
    companion object {

        /**
         * Readable from outside but settable only inside the companion. The init block reassigns
         * this and every other property below after their initializers have run, so callers see
         * the values set there.
         */
        var tableName: String = io.michaelrocks.paranoid.Deobfuscator.getString(2319)
            private set
        var idColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2320)
            private set
        var itemNameColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2321)
            private set
        var linkUrlColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2322)
            private set
        var obtainClientInfoTypeColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2323)
            private set
        var sortNumColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2324)
            private set
        var remarkColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2325)
            private set
        var extendColumn: String = io.michaelrocks.paranoid.Deobfuscator.getString(2326)
            private set

        /**
         * Private; only createSchema executes it.
         */
        private var createTableSql: String = io.michaelrocks.paranoid.Deobfuscator.getString(2327)

        private var dropTableSql: String = io.michaelrocks.paranoid.Deobfuscator.getString(2328)


        /**
         * Order matters here. The name properties are assigned first because createTableSql and
         * dropTableSql are built from the current values of tableName and the column properties.
         */
        init {
            tableName = io.michaelrocks.paranoid.Deobfuscator.getString(2329)
            idColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2330)
            itemNameColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2331)
            linkUrlColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2332)
            obtainClientInfoTypeColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2333)
            sortNumColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2334)
            remarkColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2335)
            extendColumn = io.michaelrocks.paranoid.Deobfuscator.getString(2336)
            // Alternates a looked-up fragment with each column name, in declaration order from
            // idColumn to extendColumn, then appends two closing fragments.
            createTableSql = io.michaelrocks.paranoid.Deobfuscator.getString(2337) +
                    tableName +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2338) +
                    idColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2339) +
                    itemNameColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2340) +
                    linkUrlColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2341) +
                    obtainClientInfoTypeColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2342) +
                    sortNumColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2343) +
                    remarkColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2344) +
                    extendColumn +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2345) +
                    io.michaelrocks.paranoid.Deobfuscator.getString(2346)
            // A single fragment followed directly by tableName, with no separator added between
            // them.
            dropTableSql = io.michaelrocks.paranoid.Deobfuscator.getString(2347) + tableName
        }
    }

    /**
     * Executes the prepared statement on the given database with no bound arguments.
     */
    override fun createSchema(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    /**
     * oldVersion and newVersion are never read, so every upgrade, whatever the version gap, takes
     * the same two steps.
     */
    override fun upgradeSchema(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // Runs before createSchema, so dropTableSql is always executed ahead of createTableSql.
        db.execSQL(dropTableSql)
        createSchema(db)

    }
}
