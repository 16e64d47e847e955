// Stand-in for KNIME's NodeLogger.
package org.knime.core.node;

import java.util.logging.Logger;

public final class NodeLogger {

    private final Logger m_logger;

    private NodeLogger(final Logger logger) {
        m_logger = logger;
    }

    public static NodeLogger getLogger(final Class<?> c) {
        return new NodeLogger(Logger.getLogger(c.getName()));
    }

    public void info(final Object o) {
        m_logger.info(String.valueOf(o));
    }
}
