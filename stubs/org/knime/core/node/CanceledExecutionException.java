// Stand-in for KNIME's CanceledExecutionException.
package org.knime.core.node;

public class CanceledExecutionException extends Exception {
}
