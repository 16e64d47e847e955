// Stand-in for KNIME's DataTableSpec.
package org.knime.core.data;

public final class DataTableSpec {

    private final DataColumnSpec[] m_columns;

    /**
     * Duplicate names pass here; KNIME's spec throws.
     */
    public DataTableSpec(final DataColumnSpec... colSpecs) {
        m_columns = colSpecs.clone();
    }

    public String[] getColumnNames() {
        String[] names = new String[m_columns.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = m_columns[i].getName();
        }
        return names;
    }
}
