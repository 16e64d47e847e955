// Stand-in for KNIME's DataType.
package org.knime.core.data;

public final class DataType {

    private DataType() {
    }

    public static DataType getType(final Class<? extends DataCell> cellClass) {
        return new DataType();
    }
}
