package com.torrotix.revgetbalance;

import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;
import org.knime.core.node.defaultnodesettings.DialogComponentString;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 * <code>NodeDialog</code> for the "RevGetBalance" Node.
 *
 * This node dialog derives from {@link DefaultNodeSettingsPane} which allows
 * creation of a simple dialog with standard components. If you need a more 
 * complex dialog please derive directly from 
 * {@link org.knime.core.node.NodeDialogPane}.
 * 
 */
public class RevGetBalanceNodeDialog extends DefaultNodeSettingsPane {

    /**
     * New pane for configuring the node dialog.
     */
    protected RevGetBalanceNodeDialog() {
        super();
              

        // LICENSE
        SettingsModelString licenseSettings =
        		RevGetBalanceNodeModel.createLicenseSettingsModel();
    		// Marked compulsory, so the dialog won't accept an empty value. 100 is the field
    		// width. The model is built by the node model's factory method, so dialog and model
    		// share the "LICENSE" key.
    		addDialogComponent(
    			new DialogComponentString(licenseSettings, "LICENSE", true, 100));
        
        
        // API KEY
        SettingsModelString apiSettings =
        		RevGetBalanceNodeModel.createApiSettingsModel();
    		// The API key is sent as-is in a request header. It shares the "API" key with the node
    		// model.
    		addDialogComponent(
    			new DialogComponentString(apiSettings, "API", true, 100));
        
        // ED25519 PEM
        SettingsModelString pemSettings =
        		RevGetBalanceNodeModel.createPemSettingsModel();
    		// Expects a PKCS#8 Ed25519 private key in PEM form. The armor lines and whitespace are
    		// stripped before decoding.
    		addDialogComponent(
    			new DialogComponentString(pemSettings, "PEM", true, 100));



    }
}
