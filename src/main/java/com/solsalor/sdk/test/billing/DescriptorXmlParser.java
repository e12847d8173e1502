/*
 * Parses an XML descriptor stream into a FlexionDescriptor. parseXml builds a namespace-aware pull
 * parser over the stream. readDescriptor then requires the root element <flexion>, passes each
 * <billing> element to the BillingXmlParser this object owns, and skips everything else. The
 * BillingXmlParser receives this object back so that its CSV imports can open files through
 * assetManager.
 */
package com.solsalor.sdk.test.billing;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses instances of FlexionDescriptor from XML format.
 *
 */
class DescriptorXmlParser {
    // Our XML namespace
    private final String ns = null;

    /**
     * This field is package-visible so that GooglePlayCsvImporter can open CSV asset files through
     * it.
     */
    final AssetManager assetManager;

    private final BillingXmlParser billingXmlParser;

    public DescriptorXmlParser(AssetManager assetManager) {
        this.assetManager = assetManager;
        billingXmlParser = new BillingXmlParser(this);
    }

    private FlexionDescriptor readDescriptor(XmlPullParser parser) throws Exception {
        final FlexionDescriptor descriptor = new FlexionDescriptor();

        // The very next event after the document start must be the <flexion> start tag, otherwise
        // require throws.
        parser.next();
        parser.require(XmlPullParser.START_TAG, ns, "flexion");
        // The loop runs to END_DOCUMENT rather than to </flexion>, so it also passes over any
        // events after the root closes.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name.equals("billing")) {
                descriptor.setBillingData(billingXmlParser.readBillingData(parser));
            }
            else {
                skip(parser);
            }
        }

        return descriptor;
    }

    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Uses the same depth counting as the billing parser and ends on the skipped element's own
        // end tag.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
            case XmlPullParser.END_TAG:
                depth--;
                break;
            case XmlPullParser.START_TAG:
                depth++;
                break;
            }
        }
    }

    /**
     * Parses the given input stream and returns a FlexionDescriptor object.
     */
    public FlexionDescriptor parseXml(InputStream in) throws Exception {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);

        XmlPullParser parser = parserFactory.newPullParser();
        // InputStreamReader without a charset argument decodes with the platform default charset.
        parser.setInput(new InputStreamReader(in));
        
        return readDescriptor(parser);
    }
}
