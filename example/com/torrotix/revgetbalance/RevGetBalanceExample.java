// Example that plays KNIME's part: creates the node, shows its dialog, executes it and prints the table.
package com.torrotix.revgetbalance;

import java.util.StringJoiner;

import javax.swing.JOptionPane;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataRow;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettings;
import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;

/**
 * Runs the node outside a workflow: the factory supplies the model and the dialog, the dialog's
 * settings pass through the model's validate and load steps, and execute's first output table is
 * printed to standard output.
 */
public final class RevGetBalanceExample {

    private RevGetBalanceExample() {
    }

    /**
     * Takes no arguments; returns quietly if the dialog is cancelled, and any failure in
     * validating, loading or executing the settings propagates out of main.
     */
    public static void main(final String[] args) throws Exception {
        RevGetBalanceNodeFactory factory = new RevGetBalanceNodeFactory();
        RevGetBalanceNodeModel model = factory.createNodeModel();
        DefaultNodeSettingsPane dialog =
                (DefaultNodeSettingsPane)factory.createNodeDialogPane();
        // One settings object serves every attempt, so each retry overwrites the keys that a
        // refused save had already stored.
        NodeSettings settings = new NodeSettings("RevGetBalance");
        // A refused save shows the same panel again with the typed text kept, until every field
        // saves or the user cancels.
        while (true) {
            int answer = JOptionPane.showConfirmDialog(null, dialog.getPanel(),
                    "RevGetBalance", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
            try {
                dialog.saveSettingsTo(settings);
                break;
            } catch (InvalidSettingsException e) {
                System.out.println(e.getMessage());
            }
        }
        // Validating before loading means settings that lack a key are refused before the model
        // takes any of them.
        model.validateSettings(settings);
        model.loadValidatedSettingsFrom(settings);
        // No input tables are given, so an empty array is passed; only the first output table is
        // printed.
        BufferedDataTable table =
                model.execute(new BufferedDataTable[0], new ExecutionContext())[0];
        // Prints a tab-separated header, then each row's cells through toString.
        System.out.println(String.join("\t", table.getDataTableSpec().getColumnNames()));
        for (DataRow row : table) {
            StringJoiner line = new StringJoiner("\t");
            for (DataCell cell : row) {
                line.add(cell.toString());
            }
            System.out.println(line);
        }
    }
}
