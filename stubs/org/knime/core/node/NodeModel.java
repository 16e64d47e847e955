// Stand-in for KNIME's NodeModel.
package org.knime.core.node;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

import org.knime.core.data.DataTableSpec;

public abstract class NodeModel {

    protected NodeModel(final int nrInDataPorts, final int nrOutDataPorts) {
    }

    /**
     * With no flow variables in this stub, every name throws, as KNIME does for an unknown name.
     */
    protected String peekFlowVariableString(final String name) {
        throw new NoSuchElementException("No such flow variable: " + name);
    }

    protected abstract BufferedDataTable[] execute(BufferedDataTable[] inData,
            ExecutionContext exec) throws Exception;

    protected abstract void reset();

    protected abstract DataTableSpec[] configure(DataTableSpec[] inSpecs)
            throws InvalidSettingsException;

    protected abstract void loadValidatedSettingsFrom(NodeSettingsRO settings)
            throws InvalidSettingsException;

    protected abstract void validateSettings(NodeSettingsRO settings)
            throws InvalidSettingsException;

    protected abstract void saveSettingsTo(NodeSettingsWO settings);

    protected abstract void loadInternals(File internDir, ExecutionMonitor exec)
            throws IOException, CanceledExecutionException;

    protected abstract void saveInternals(File internDir, ExecutionMonitor exec)
            throws IOException, CanceledExecutionException;
}
