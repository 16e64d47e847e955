// Stand-in for KNIME's NodeSettings.
package org.knime.core.node;

import java.util.LinkedHashMap;
import java.util.Map;

public class NodeSettings implements NodeSettingsRO, NodeSettingsWO {

    private final Map<String, String> m_values = new LinkedHashMap<>();

    /**
     * Ignores the key, unlike KNIME, which names the config by it.
     */
    public NodeSettings(final String key) {
    }

    @Override
    public String getString(final String key) throws InvalidSettingsException {
        if (!m_values.containsKey(key)) {
            throw new InvalidSettingsException("Config for key \"" + key + "\" not found.");
        }
        return m_values.get(key);
    }

    @Override
    public void addString(final String key, final String value) {
        m_values.put(key, value);
    }
}
