// Stand-in for KNIME's DataCell.
package org.knime.core.data;

public abstract class DataCell {
}
