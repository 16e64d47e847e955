// Stand-in for KNIME's RowKey.
package org.knime.core.data;

public final class RowKey {

    public RowKey(final String key) {
    }
}
