package com.torrotix.revgetbalance;

import org.knime.core.node.NodeView;

/**
 * <code>NodeView</code> for the "RevGetBalance" Node.
 *
 */
public class RevGetBalanceNodeView extends NodeView<RevGetBalanceNodeModel> {

    /**
     * Creates a new view.
     * 
     * @param nodeModel The model (class: {@link RevGetBalanceNodeModel})
     */
    protected RevGetBalanceNodeView(final RevGetBalanceNodeModel nodeModel) {
        // The factory reports no views and its createNodeView returns null, so it never builds
        // this one. The view holds no state.
        super(nodeModel);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void modelChanged() {

        // Checks only that a model is attached. Nothing is rendered.
        RevGetBalanceNodeModel nodeModel = getNodeModel();
        assert nodeModel != null;
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onClose() {
    
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onOpen() {

    }

}
