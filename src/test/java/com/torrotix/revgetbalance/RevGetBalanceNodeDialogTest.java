/*
 * Checks the node's dialog the way a user meets it: fields() finds each labelled text field on the
 * dialog's panel, and the tests type into those fields, save them to settings and hand the
 * settings to a fresh model. One test follows the three values from the dialog through
 * validateSettings and loadValidatedSettingsFrom and back out through saveSettingsTo. The other
 * shows that an empty PEM field stops the dialog's save, and that hand-built settings without a
 * PEM key are refused by the model's validateSettings.
 */
package com.torrotix.revgetbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettings;
import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;

public class RevGetBalanceNodeDialogTest {

    /**
     * JUnit 4 creates a new test-class instance for each test method, so each test gets its own
     * dialog and text typed in one test never reaches another.
     */
    private final RevGetBalanceNodeFactory m_factory = new RevGetBalanceNodeFactory();
    private final DefaultNodeSettingsPane m_dialog =
            (DefaultNodeSettingsPane)m_factory.createNodeDialogPane();

    /** The dialog's text fields by their labels, as a user sees them. */
    private Map<String, JTextField> fields() {
        // A LinkedHashMap keeps the panel's order, so the key set reads in the order the rows
        // appear on the dialog.
        Map<String, JTextField> fields = new LinkedHashMap<>();
        for (Component row : m_dialog.getPanel().getComponents()) {
            // Assumes each child of the panel is a row panel holding a label first and a text
            // field second; any other component makes these casts throw ClassCastException.
            JPanel panel = (JPanel)row;
            fields.put(((JLabel)panel.getComponent(0)).getText(),
                    (JTextField)panel.getComponent(1));
        }
        return fields;
    }

    @Test
    public void settingsFromTheDialogReachTheModel() throws Exception {
        Map<String, JTextField> fields = fields();
        // Pins both the exact labels and their order, so renaming or reordering a dialog field
        // fails here first.
        assertEquals("[LICENSE, API, PEM]", fields.keySet().toString());
        fields.get("LICENSE").setText("licence-1");
        fields.get("API").setText("api-key-1");
        fields.get("PEM").setText("pem-1");
        NodeSettings workflow = new NodeSettings("workflow");
        m_dialog.saveSettingsTo(workflow);

        RevGetBalanceNodeModel model = m_factory.createNodeModel();
        model.validateSettings(workflow);
        model.loadValidatedSettingsFrom(workflow);
        NodeSettings saved = new NodeSettings("saved");
        model.saveSettingsTo(saved);
        assertEquals("licence-1", saved.getString("LICENSE"));
        assertEquals("api-key-1", saved.getString("API"));
        assertEquals("pem-1", saved.getString("PEM"));
    }

    @Test
    public void incompleteSettingsAreRefused() {
        Map<String, JTextField> fields = fields();
        fields.get("LICENSE").setText("licence-1");
        fields.get("API").setText("api-key-1");
        // PEM keeps its initial text, which this test needs to be empty; LICENSE and API are saved
        // before the PEM field throws.
        InvalidSettingsException empty = assertThrows(InvalidSettingsException.class,
                () -> m_dialog.saveSettingsTo(new NodeSettings("workflow")));
        // Passing the message as the assertion text shows the actual wording if it fails to name
        // PEM.
        assertTrue(empty.getMessage(), empty.getMessage().contains("PEM"));

        // Built by hand so the model's own check is tested without the dialog's empty-field check
        // running first.
        NodeSettings lacking = new NodeSettings("workflow");
        lacking.addString("LICENSE", "licence-1");
        lacking.addString("API", "api-key-1");
        assertThrows(InvalidSettingsException.class,
                () -> m_factory.createNodeModel().validateSettings(lacking));
    }
}
