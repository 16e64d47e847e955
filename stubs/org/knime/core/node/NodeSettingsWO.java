// Stand-in for KNIME's NodeSettingsWO.
package org.knime.core.node;

public interface NodeSettingsWO {

    void addString(String key, String value);
}
