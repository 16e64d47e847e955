// Stand-in for KNIME's SettingsModelString.
package org.knime.core.node.defaultnodesettings;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

public class SettingsModelString {

    private final String m_configName;
    private String m_value;

    public SettingsModelString(final String configName, final String defaultValue) {
        m_configName = configName;
        m_value = defaultValue;
    }

    public String getStringValue() {
        return m_value;
    }

    /**
     * Sets the value without notifying listeners, unlike KNIME on a changed value.
     */
    public void setStringValue(final String newValue) {
        m_value = newValue;
    }

    public void saveSettingsTo(final NodeSettingsWO settings) {
        settings.addString(m_configName, m_value);
    }

    public void validateSettings(final NodeSettingsRO settings)
            throws InvalidSettingsException {
        settings.getString(m_configName);
    }

    public void loadSettingsFrom(final NodeSettingsRO settings)
            throws InvalidSettingsException {
        m_value = settings.getString(m_configName);
    }
}
