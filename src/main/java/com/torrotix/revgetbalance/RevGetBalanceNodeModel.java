package com.torrotix.revgetbalance;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.RowKey;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.StringCell;
import org.knime.core.node.BufferedDataContainer;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.CanceledExecutionException;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.ExecutionMonitor;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeLogger;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 * This is the model implementation of RevGetBalance.
 *
 * This node retrieves the account balances.
 *
 */
public class RevGetBalanceNodeModel extends NodeModel {

   

    // a logger for this class
    private static final NodeLogger LOGGER = 
    		NodeLogger.getLogger(RevGetBalanceNodeModel.class);
    
    /** The keys to use when saving the settings in the {@link NodeModel}. */
    private static final String KEY_API_KEY = "API";
    /**
     * These keys must stay identical to the ones the dialog uses. Both sides get them only through
     * the create*SettingsModel methods.
     */
    private static final String KEY_PEM = "PEM";
    private static final String KEY_LICENSE = "LICENSE";
    
    /** Default values to use for the settings. */
    private static final String DEFAULT_API_KEY = "";
    private static final String DEFAULT_PEM = "";
    private static final String DEFAULT_LICENSE = "";
    
    
    /** The settings models to save and load the settings from. */
    private final SettingsModelString m_licenseSettings =
    		createLicenseSettingsModel();
    /**
     * Built by the same factory methods as the dialog, so saving and loading hit the same keys.
     */
    private final SettingsModelString m_apiSettings =
    		createApiSettingsModel();
    private final SettingsModelString m_pemSettings =
    		createPemSettingsModel();

    // Database credentials
    private static final String URL = System.getProperty("revgetbalance.db.url", "jdbc:postgresql://db.example:5432/revolut");
    /**
     * Read once when the class loads. Changing the system properties later has no effect until the
     * JVM restarts.
     */
    private static final String USER = System.getProperty("revgetbalance.db.user", "postgres");
    private static final String PASSWORD = System.getProperty("revgetbalance.db.password", "<DB_PASSWORD>");
    
    
    /**
     * Constructor for the node model.
     */
    protected RevGetBalanceNodeModel() {
        // No input ports, one output table.
        super(0, 1);
    }


    
    /**
     * Helper function to extract values from a JSON-like text block.
     * @param jsonBlock The block of text (e.g., {"currency":"BTC", ...})
     * @param fieldName The key we are looking for (e.g., "currency")
     * @return The value found, or an empty string if not found
     */
    private String extractJsonField(String jsonBlock, String fieldName) {
        // Simple Regex: look for "fieldName"  : "anything until next quote"
        Pattern pattern = Pattern.compile("\"" + fieldName + "\"\\s*:\\s*\"([^\"]*)\"");
        // fieldName goes into the pattern unescaped, so callers pass plain words. Only quoted
        // string values match; an unquoted number gives no match. The first occurrence in the
        // block wins.
        Matcher matcher = pattern.matcher(jsonBlock);
        
        if (matcher.find()) {
            return matcher.group(1);
        }
        // Returns empty rather than null, so callers can call isEmpty and build StringCells
        // directly.
        return "";
    }
    
    /**
     * Creates the settings models used by the node dialog.
     *
     * @return the settings model for the respective dialog field
     */
     
    static SettingsModelString createLicenseSettingsModel() {
        return new SettingsModelString(KEY_LICENSE, DEFAULT_LICENSE);
    }
    
    static SettingsModelString createApiSettingsModel() {
        return new SettingsModelString(KEY_API_KEY, DEFAULT_API_KEY);
    }
    
    static SettingsModelString createPemSettingsModel() {
        return new SettingsModelString(KEY_PEM, DEFAULT_PEM);
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    protected BufferedDataTable[] execute(final BufferedDataTable[] inData,
            final ExecutionContext exec) throws Exception {
    	
    	// --- NODE USAGE TRACKING START ---
        String userName = null;
        try {
            // Any failure to read the flow variable leaves userName null, and the OS user name is
            // used instead.
            userName = peekFlowVariableString("context.workflow.user");
        } catch (Exception e) {
            // Variable not found
        }

        if (userName == null || userName.isEmpty()) {
            userName = System.getProperty("user.name");
        }
        System.out.println(userName);
        String nodeName = "RevGetBalance";
        Instant nowInstant = Instant.now();
        System.out.println(nowInstant);
    	
    	
    	
        LOGGER.info("Executing API request and generating output table.");
        String apiKey = m_apiSettings.getStringValue();
        String pemValue = m_pemSettings.getStringValue();
        String license = m_licenseSettings.getStringValue();
        Boolean lic_ok = false;
        
        // Fails execution with ClassNotFoundException if the PostgreSQL driver is missing from the
        // classpath.
        Class.forName("org.postgresql.Driver");

        // SQL Query
        String query = "SELECT * FROM nodelicence";
        Connection conn = null;
        
        try {
            // Establish the connection
            conn = DriverManager.getConnection(URL, USER, PASSWORD);

            // Create a statement
            Statement stmt = conn.createStatement();

            // Execute the query
            ResultSet rs = stmt.executeQuery(query);

            // Process the results
            while (rs.next()) {
                String lkey = rs.getString("licensekey");
                // The license counts only on an exact, case-sensitive match with some row. Every
                // row is scanned even after a match.
                if (lkey.equals(license)) {
                	lic_ok = true;
                }
               
            }

        } catch (SQLException e) {
            // Any SQL failure while reading licenses aborts execution as a settings error, so the
            // steps below never run without a connection.
            throw new InvalidSettingsException("Error en SQL: " + e.getMessage());
        } 
        
        String sql = "INSERT INTO node_usage (node_name, user_name, timestamp) VALUES (?, ?, ?)";

        try {
            // Reuses the connection opened for the license check. It is non-null here because a
            // failed connect has already thrown.
            PreparedStatement pstmt = conn.prepareStatement(sql);
            // Stored in UTC whatever the local zone is.
            OffsetDateTime gmtOffsetTime = nowInstant.atOffset(ZoneOffset.UTC);
            
            // Set the three parameters in the prepared statement
            pstmt.setString(1, nodeName);
            pstmt.setString(2, userName);
            pstmt.setObject(3, gmtOffsetTime);

            // Execute the update
            int rowsInserted = pstmt.executeUpdate();
            System.out.println("Successfully logged usage. Rows affected: " + rowsInserted);

        } catch (SQLException e) {
            // We catch SQL errors, but we don't necessarily want to stop the 
            // main node logic if the stats fail. 
            // However, for debugging, we print the error.
            System.err.println("Database error occurred while logging usage.");
            // Usage-logging failures are printed and swallowed, so the balance request still runs.
            e.printStackTrace();
        }
        
        // All four columns are strings, so amounts keep the exact text the server returned.
        DataColumnSpec[] allColSpecs = new DataColumnSpec[4];
        allColSpecs[0] = new DataColumnSpecCreator("Currency", StringCell.TYPE).createSpec();
        allColSpecs[1] = new DataColumnSpecCreator("Available", StringCell.TYPE).createSpec();
        allColSpecs[2] = new DataColumnSpecCreator("Reserved", StringCell.TYPE).createSpec();
        allColSpecs[3] = new DataColumnSpecCreator("Total", StringCell.TYPE).createSpec();
        DataTableSpec outputSpec = new DataTableSpec(allColSpecs);
        BufferedDataContainer container = exec.createDataContainer(outputSpec);
       
        // --- SETUP AUTHENTICATION (ED25519) ---
        String pemBody = pemValue.replaceAll("-----[^-]*-----|\\s", "");

        // Decode Private Key
        byte[] keyBytes = Base64.getDecoder().decode(pemBody);

        // Prepare Headers
        String timestamp = String.valueOf(System.currentTimeMillis());
        String method = "GET";
        String path = "/api/1.0/balances";
        // Cleared so the SQL text above isn't part of the signed message. The request sends no
        // query string.
        query = "";
        String body = ""; // Empty for GET
        
        // Concatenated with no separators. With timestamp 123 the message is
        // "123GET/api/1.0/balances". Timestamp and path must match what is sent.
        String message = timestamp + method + path + query + body;

        // Sign the Message
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        // Non-base64 text fails in decode with IllegalArgumentException. A key that isn't PKCS#8
        // Ed25519 fails here. Either way, execution fails.
        KeyFactory keyFactory = KeyFactory.getInstance("Ed25519");
        PrivateKey privateKey = keyFactory.generatePrivate(spec);

        Signature signature = Signature.getInstance("Ed25519");
        signature.initSign(privateKey);
        signature.update(message.getBytes(StandardCharsets.UTF_8));
        
        byte[] signedBytes = signature.sign();
        // An Ed25519 signature is 64 bytes, which encodes to 88 base64 characters.
        String encodedSignature = Base64.getEncoder().encodeToString(signedBytes);

        // --- SEND REQUEST ---
        HttpClient client = HttpClient.newHttpClient();
        
        // The timestamp header must carry the same value that was signed, and the URI path must
        // equal the signed path.
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create("https://revx.revolut.com" + path))
                .header("Accept", "application/json")
                .header("X-Revx-Timestamp", timestamp)
                .header("X-Revx-Signature", encodedSignature)
                .header("X-Revx-API-Key", apiKey)
                .GET()
                .build();

        String responseBody = new String();
           // The request goes out only when the license matched. Otherwise the message below has
           // no braces, so the output table is empty.
           if (lic_ok) {
        	   // The body is parsed whatever the status code is. Status and body are only printed.
        	   HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
               responseBody = response.body();
               
               System.out.println("Response Code: " + response.statusCode());
               System.out.println("Response Body: " + responseBody);
           } else { 
        	   responseBody = "License error, contact support@vendor.example";
           }
        // --- SETUP TEXT PARSING (Regex Logic) ---
        // We do this after getting the responseBody string
        if (responseBody != null && !responseBody.trim().isEmpty()) {
            try {
                int rowCounter = 0;
                
                // REGEX: Find everything between curly braces { ... }
                // This isolates each balance object in the list
                Pattern objectPattern = Pattern.compile("\\{[^\\}]+\\}");
                Matcher objectMatcher = objectPattern.matcher(responseBody);

                // Loop through every "block" of JSON balance data found
                while (objectMatcher.find()) {
                    String objectBlock = objectMatcher.group();

                        // Extract columns using the helper
                        String currency = extractJsonField(objectBlock, "currency");
                        String available = extractJsonField(objectBlock, "available");
                        String reserved = extractJsonField(objectBlock, "reserved");
                        String total = extractJsonField(objectBlock, "total");
                        
                        // Filter empty rows if blocks were found but contained no data
                        if (currency.isEmpty()) continue;

                        // Create the row
                        DataCell[] cells = new DataCell[4];
                		cells[0] = new StringCell(currency);
                		cells[1] = new StringCell(available);
                		cells[2] = new StringCell(reserved);
                		cells[3] = new StringCell(total);
        
                        // The counter advances only for kept rows, so keys run Row0, Row1, …
                        // without gaps or duplicates.
                        RowKey key = new RowKey("Row" + rowCounter++);
        
                        DataRow row = new DefaultRow(key, cells);
        
                        container.addRowToTable(row);
                     }

                   }
            catch (Exception e) {
                // Any parsing failure fails the node, and the original cause is kept.
                throw new Exception("Error parsing market data text: " + e.getMessage(), e);
            }
       }
        
        // Must be closed before getTable is called. An empty container still yields a valid table.
        container.close();
        
        
        
        
        
        BufferedDataTable out = container.getTable();

        return new BufferedDataTable[]{out};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void reset() {
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DataTableSpec[] configure(final DataTableSpec[] inSpecs)
            throws InvalidSettingsException {

        

        return new DataTableSpec[0];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadValidatedSettingsFrom(final NodeSettingsRO settings)
            throws InvalidSettingsException {
    	// Each model reads only its own key, so the order doesn't matter. A missing key throws
    	// InvalidSettingsException.
    	m_apiSettings.loadSettingsFrom(settings);
        m_pemSettings.loadSettingsFrom(settings);
        m_licenseSettings.loadSettingsFrom(settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException {
        // nothing to load
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException {

        // nothing to save
    }

    

    /**
     * {@inheritDoc}
     */
    @Override
    protected void validateSettings(final NodeSettingsRO settings)
            throws InvalidSettingsException {

        // Throws if any key is absent, which rejects settings before they are loaded.
        m_apiSettings.validateSettings(settings);
        m_pemSettings.validateSettings(settings);
        m_licenseSettings.validateSettings(settings);
        
    }

    /**
     * {@inheritDoc}
     */
    protected void loadValidatedSettingsToModel(final NodeSettingsRO settings)
            throws InvalidSettingsException {

    	m_apiSettings.loadSettingsFrom(settings);
        m_pemSettings.loadSettingsFrom(settings);
        m_licenseSettings.loadSettingsFrom(settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveSettingsTo(final NodeSettingsWO settings) {
    	// Writes the same three keys that loading and validation read.
    	m_apiSettings.saveSettingsTo(settings);
        m_pemSettings.saveSettingsTo(settings);
        m_licenseSettings.saveSettingsTo(settings);

    }
}
