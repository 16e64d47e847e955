// Stand-in for KNIME's BufferedDataTable.
package org.knime.core.node;

import java.util.Iterator;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;

public final class BufferedDataTable implements Iterable<DataRow> {

    private final DataTableSpec m_spec;
    private final List<DataRow> m_rows;

    BufferedDataTable(final DataTableSpec spec, final List<DataRow> rows) {
        m_spec = spec;
        m_rows = rows;
    }

    public DataTableSpec getDataTableSpec() {
        return m_spec;
    }

    @Override
    public Iterator<DataRow> iterator() {
        return m_rows.iterator();
    }
}
