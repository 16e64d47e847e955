// Stand-in for KNIME's BufferedDataContainer.
package org.knime.core.node;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;

public class BufferedDataContainer {

    private final DataTableSpec m_spec;
    private final List<DataRow> m_rows = new ArrayList<>();
    private BufferedDataTable m_table;

    BufferedDataContainer(final DataTableSpec spec) {
        m_spec = spec;
    }

    public void addRowToTable(final DataRow row) {
        m_rows.add(row);
    }

    public void close() {
        m_table = new BufferedDataTable(m_spec, List.copyOf(m_rows));
    }

    /**
     * Gives null before close, unlike KNIME, which throws.
     */
    public BufferedDataTable getTable() {
        return m_table;
    }
}
