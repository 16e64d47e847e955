// Stand-in for KNIME's DataRow.
package org.knime.core.data;

public interface DataRow extends Iterable<DataCell> {
}
