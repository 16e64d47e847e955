// Stand-in for KNIME's DefaultRow.
package org.knime.core.data.def;

import java.util.Iterator;
import java.util.List;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataRow;
import org.knime.core.data.RowKey;

public class DefaultRow implements DataRow {

    private final List<DataCell> m_cells;

    /**
     * Drops the row key, which KNIME's DefaultRow keeps.
     */
    public DefaultRow(final RowKey rowKey, final DataCell... cells) {
        m_cells = List.of(cells);
    }

    @Override
    public Iterator<DataCell> iterator() {
        return m_cells.iterator();
    }
}
