// Stand-in for KNIME's DialogComponentString.
package org.knime.core.node.defaultnodesettings;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsWO;

public class DialogComponentString {

    private final SettingsModelString m_model;
    private final String m_label;
    private final boolean m_disallowEmpty;
    private final JTextField m_field;
    private final JPanel m_panel = new JPanel();

    public DialogComponentString(final SettingsModelString stringModel,
            final String label, final boolean disallowEmptyString,
            final int compWidth) {
        m_model = stringModel;
        m_label = label;
        m_disallowEmpty = disallowEmptyString;
        // Filled from the model only here; KNIME's component also follows later model changes.
        m_field = new JTextField(stringModel.getStringValue(), compWidth);
        m_panel.add(new JLabel(label));
        m_panel.add(m_field);
    }

    JPanel getComponentPanel() {
        return m_panel;
    }

    void saveSettingsTo(final NodeSettingsWO settings)
            throws InvalidSettingsException {
        String text = m_field.getText();
        if (m_disallowEmpty && text.isEmpty()) {
            throw new InvalidSettingsException("Please enter a string value for \""
                    + m_label + "\".");
        }
        m_model.setStringValue(text);
        m_model.saveSettingsTo(settings);
    }
}
