/*
 * A UI element with a discoverable flag written after the base element fields, serialized as
 * element type 2; DiscoveryViewContainer reuses it with type 3.
 */
package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewContainer extends UIElement {

    private boolean discoverable;

    /**
     * Leaves every field unset for readFields to fill.
     */
    public ViewContainer() {
    }

    public ViewContainer(final Integer elementId, final Layout.LayoutParameters layoutParameters, final boolean discoverable) {
        super(elementId, layoutParameters);
        this.discoverable = discoverable;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        super.readFields(in);
        // Read last to match writeFields, where the flag follows the id and layout parameters.
        this.discoverable = in.readBoolean();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        out.writeBoolean(this.discoverable);
    }

    public void setDiscoverable(final boolean discoverable) {
        this.discoverable = discoverable;
    }

    @Override
    public Integer getType() {
        return 2;
    }

    public boolean isDiscoverable() {
        return this.discoverable;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" + this.elementId + "/" + this.discoverable + "}";
    }
}
