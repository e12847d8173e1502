/*
 * Base of the serializable UI elements: an id plus layout parameters whose concrete class is
 * chosen on read from a type int. Subclasses call super first in both readFields and writeFields,
 * so their own fields follow these.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class UIElement implements IdentifiableTranscodable {

    protected Integer elementId;

    protected Layout.LayoutParameters layoutParameters;

    protected UIElement() {
    }

    protected UIElement(final Integer elementId, final Layout.LayoutParameters layoutParameters) {
        this.elementId = elementId;
        this.layoutParameters = layoutParameters;
    }

    @Override
    public Integer getId() {
        return this.elementId;
    }

    public void setLayoutParameters(final Layout.LayoutParameters layoutParameters) {
        this.layoutParameters = layoutParameters;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        this.elementId = in.readInt();
        // writeFields puts the parameters' getType before their fields, so LayoutParametersFactory
        // can create the matching subclass (0 base, 1 linear, 2 relative) before reading them.
        final int layoutParamsType = in.readInt();
        this.layoutParameters = LayoutParametersFactory.getInstance().create(layoutParamsType);
        this.layoutParameters.readFields(in);
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        // elementId and layoutParameters must be set; a null fails on unboxing or on the getType
        // call.
        out.writeInt(this.elementId);
        out.writeInt(this.layoutParameters.getType());
        this.layoutParameters.writeFields(out);
    }

    public abstract Integer getType();

    public Layout.LayoutParameters getLayoutParameters() {
        return this.layoutParameters;
    }
}
