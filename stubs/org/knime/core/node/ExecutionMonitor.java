// Stand-in for KNIME's ExecutionMonitor.
package org.knime.core.node;

public class ExecutionMonitor {
}
