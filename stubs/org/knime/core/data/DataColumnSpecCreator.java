// Stand-in for KNIME's DataColumnSpecCreator.
package org.knime.core.data;

public class DataColumnSpecCreator {

    private final String m_name;

    /**
     * Ignores the type, unlike KNIME, whose spec keeps it.
     */
    public DataColumnSpecCreator(final String name, final DataType type) {
        m_name = name;
    }

    public DataColumnSpec createSpec() {
        return new DataColumnSpec(m_name);
    }
}
