// Stand-in for KNIME's DefaultNodeSettingsPane.
package org.knime.core.node.defaultnodesettings;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeSettingsWO;

public class DefaultNodeSettingsPane extends NodeDialogPane {

    private final List<DialogComponentString> m_components = new ArrayList<>();

    public void addDialogComponent(final DialogComponentString diaC) {
        m_components.add(diaC);
        getPanel().add(diaC.getComponentPanel());
    }

    public void saveSettingsTo(final NodeSettingsWO settings)
            throws InvalidSettingsException {
        for (DialogComponentString diaC : m_components) {
            diaC.saveSettingsTo(settings);
        }
    }
}
