// Stand-in for KNIME's RowKey.
package org.knime.core.data;

public final class RowKey {

    private final String m_key;

    public RowKey(final String key) {
        m_key = key;
    }

    @Override
    public String toString() {
        return m_key;
    }
}
