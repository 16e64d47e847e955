// Stand-in for KNIME's DataColumnSpec.
package org.knime.core.data;

public final class DataColumnSpec {

    private final String m_name;

    DataColumnSpec(final String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }
}
