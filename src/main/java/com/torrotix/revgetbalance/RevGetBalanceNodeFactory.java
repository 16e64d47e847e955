/*
 * Supplies the KNIME framework with the balance node's parts: a fresh model, the settings dialog
 * and no views. The dialog's license, API and PEM fields use the same settings keys that the model
 * saves and loads.
 */
package com.torrotix.revgetbalance;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "RevGetBalance" Node.
 *
 * This node retrieves the account balances.
 *
 */
public class RevGetBalanceNodeFactory 
        extends NodeFactory<RevGetBalanceNodeModel> {

    /**
     * {@inheritDoc}
     */
    @Override
    public RevGetBalanceNodeModel createNodeModel() {
        // Each call returns a new model, so separate node instances never share settings.
        return new RevGetBalanceNodeModel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNrNodeViews() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeView<RevGetBalanceNodeModel> createNodeView(final int viewIndex,
            final RevGetBalanceNodeModel nodeModel) {
        // With zero views reported, no index is valid, so null is returned here.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasDialog() {
        // Must stay true while createNodeDialogPane returns a pane.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeDialogPane createNodeDialogPane() {
        return new RevGetBalanceNodeDialog();
    }

}
