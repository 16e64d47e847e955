/*
 * Integration tests that run the model's execute against a real database reached through JDBC,
 * with the URL, user and password read from system properties. configuredModel builds a model from
 * a licence name the tests expect to be refused, a fixed API key and a newly generated Ed25519
 * private key in Base64. One test counts this node's node_usage rows for the current OS user
 * before and after execute, to check that a refused licence still logs exactly one row and gives
 * an empty four-column table. The other renames the nodelicence table so the licence query fails,
 * then renames it back.
 */
package com.torrotix.revgetbalance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.KeyPairGenerator;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;

import org.junit.Test;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettings;

/** Needs the database of schema.sql, named by the revgetbalance.db.* properties. */
public class RevGetBalanceNodeModelTest {

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(System.getProperty("revgetbalance.db.url"),
                System.getProperty("revgetbalance.db.user"),
                System.getProperty("revgetbalance.db.password"));
    }

    private static RevGetBalanceNodeModel configuredModel() throws Exception {
        // getEncoded gives the private key in its PKCS#8 form; a fresh key pair is generated on
        // each call, so no key material is kept in the tests.
        byte[] key = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
                .getPrivate().getEncoded();
        NodeSettings settings = new NodeSettings("workflow");
        // The tests expect this licence name to be refused by the model.
        settings.addString("LICENSE", "no-such-licence");
        settings.addString("API", "api-key-1");
        settings.addString("PEM", Base64.getEncoder().encodeToString(key));
        RevGetBalanceNodeModel model = new RevGetBalanceNodeFactory().createNodeModel();
        model.validateSettings(settings);
        model.loadValidatedSettingsFrom(settings);
        return model;
    }

    /**
     * Counts the rows logged for this node by the user running the tests; COUNT(*) always returns
     * exactly one row, so next() is called once without a check.
     */
    private static long usageRows(final Connection conn) throws Exception {
        try (PreparedStatement count = conn.prepareStatement(
                "SELECT count(*) FROM node_usage WHERE node_name = ? AND user_name = ?")) {
            count.setString(1, "RevGetBalance");
            count.setString(2, System.getProperty("user.name"));
            try (ResultSet rs = count.executeQuery()) {
                rs.next();
                return rs.getLong(1);
            }
        }
    }

    @Test
    public void refusedLicenceLogsUsageAndGivesAnEmptyBalancesTable() throws Exception {
        try (Connection conn = connect()) {
            // The before-and-after comparison assumes nothing else logs usage for this node and
            // user while the test runs.
            long before = usageRows(conn);
            BufferedDataTable[] out = configuredModel().execute(
                    new BufferedDataTable[0], new ExecutionContext());
            assertEquals(1, out.length);
            assertArrayEquals(new String[] {"Currency", "Available", "Reserved", "Total"},
                    out[0].getDataTableSpec().getColumnNames());
            assertFalse(out[0].iterator().hasNext());
            assertEquals(before + 1, usageRows(conn));
        }
    }

    @Test
    public void failingLicenceQueryStopsExecution() throws Exception {
        RevGetBalanceNodeModel model = configuredModel();
        try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
            // Hiding the table under another name makes the model's licence query fail; the model
            // is built before the rename so that only execute meets the missing table.
            stmt.execute("ALTER TABLE nodelicence RENAME TO nodelicence_hidden");
            try {
                InvalidSettingsException e = assertThrows(InvalidSettingsException.class,
                        () -> model.execute(new BufferedDataTable[0], new ExecutionContext()));
                assertTrue(e.getMessage(), e.getMessage().startsWith("Error en SQL: "));
            } finally {
                stmt.execute("ALTER TABLE nodelicence_hidden RENAME TO nodelicence");
            }
        }
    }
}
