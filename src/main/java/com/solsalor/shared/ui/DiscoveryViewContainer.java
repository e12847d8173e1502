/*
 * A view container that the argument constructor always marks discoverable and that reports
 * element type 3 on the wire.
 */
package com.solsalor.shared.ui;

public class DiscoveryViewContainer extends ViewContainer {

    public DiscoveryViewContainer() {
    }

    public DiscoveryViewContainer(final Integer elementId, final Layout.LayoutParameters layoutParameters) {
        super(elementId, layoutParameters, true);
    }

    @Override
    public Integer getType() {
        return 3;
    }
}
