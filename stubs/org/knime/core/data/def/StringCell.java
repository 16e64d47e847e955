// Stand-in for KNIME's StringCell.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class StringCell extends DataCell {

    public static final DataType TYPE = DataType.getType(StringCell.class);

    private final String m_string;

    /**
     * Accepts null, unlike KNIME, which throws.
     */
    public StringCell(final String str) {
        m_string = str;
    }

    @Override
    public String toString() {
        return m_string;
    }
}
