// Stand-in for KNIME's NodeDialogPane.
package org.knime.core.node;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class NodeDialogPane {

    private final JPanel m_panel = new JPanel();

    protected NodeDialogPane() {
        m_panel.setLayout(new BoxLayout(m_panel, BoxLayout.Y_AXIS));
    }

    public JPanel getPanel() {
        return m_panel;
    }
}
