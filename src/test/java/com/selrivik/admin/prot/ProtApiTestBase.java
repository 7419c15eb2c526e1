/*
 * Gives the prot tests two helpers that work on the tables directly and always within the farm of
 * FarmTestBase. row inserts one row and returns its generated id, and count counts rows matching a
 * condition. Table, column and condition text is joined into the SQL, so it must come from the
 * tests themselves.
 */
package com.selrivik.admin.prot;

import com.selrivik.admin.FarmTestBase;

import java.sql.PreparedStatement;
import java.sql.Statement;

import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/** Rows made straight in the tables. */
abstract class ProtApiTestBase extends FarmTestBase {

    /** Inserts a row of this farm into table (columns cols, then farm_id); returns its id. */
    protected int row(String table, String cols, Object... values) {
        // There is one placeholder per value plus one for farm_id, so three values give "?,?,?,?".
        String sql = "INSERT INTO " + table + "(" + cols + ",farm_id) VALUES (" + "?,".repeat(values.length) + "?)";
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            // RETURN_GENERATED_KEYS lets the KeyHolder receive the new row's id.
            PreparedStatement p = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < values.length; i++) {
                p.setObject(i + 1, values[i]);
            }
            // The farm is bound last because farm_id comes last in the column list.
            p.setObject(values.length + 1, farm);
            return p;
        }, key);
        // getKey expects a single generated key, which must be numeric.
        return key.getKey().intValue();
    }

    protected int count(String table, String where, Object... args) {
        // The where text is appended after the farm filter, and args fill its placeholders in
        // order.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE farm_id=" + farm + " AND " + where,
                Integer.class, args);
    }
}
