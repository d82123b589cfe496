/*
 * Parses an XML stream with the platform pull parser into BaseItem objects. Inside the root
 * element, each child with the item tag becomes one item whose values follow the order of the
 * field names, and any other element is skipped whole, with its children. The item tag and field
 * names sit in static fields set by setTags, so every instance shares them, and they must be set
 * before parse.
 */
package com.teltario.ichannel.webservice.api;

import android.util.Xml;

import com.teltario.ichannel.webservice.item.BaseItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XmlItemParser extends BaseApiTask {
	// We don't use namespaces
    private static final String namespace = null;

    private static String rootTag;
    private static String itemTag;
    private static String[] itemFields;

	private BaseItem parseItem(XmlPullParser parser) throws XmlPullParserException, IOException {
		return parseItemFields(parser, itemTag, itemFields);
	}

	/**
	 * Each child whose name matches a field stores its text at that field's index; children that
	 * match no field are skipped, and fields never seen stay null. A repeated child overwrites its
	 * earlier value. Example: fields {title, link} and
	 * <item><link>L</link><x/><title>T</title></item> give the values [T, L].
	 */
	private BaseItem parseItemFields(XmlPullParser parser, String startTag, String[] fields) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, namespace, startTag);
		String[] values = new String[fields.length];
		// Each readTextTag or skipTag call ends on that child's END_TAG, so the next END_TAG seen
		// here belongs to the item itself.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			boolean found = false;
			for (int i = 0; i < fields.length; i++) {
				if (name.equals(fields[i])) {
					values[i] = readTextTag(parser, fields[i]);
					found = true;
				}
			}
			if (!found) {
				skipTag(parser);
			}
		}
		return new BaseItem(values);
	}

    /**
     * Items come back in document order; a root with no matching children gives an empty list.
     */
    private List<BaseItem> parseItemList(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<BaseItem> items = new ArrayList<>();

        parser.require(XmlPullParser.START_TAG, namespace, rootTag);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            // Starts by looking for the given tag name

            if (name.equals(itemTag)) {
				items.add(parseItem(parser));
            } else {
                skipTag(parser);
            }
        }
        return items;
    }

    // Reads the text content of the current element.
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    // Skips tags the parser isn't interested in. Uses depth to handle nested tags. i.e.,
    // if the next tag after a START_TAG isn't a matching END_TAG, it keeps going until it
    // finds the matching END_TAG (as indicated by the value of "depth" being 0).
    private void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
        }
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
	 * The stream is closed even when parsing throws. A null encoding in setInput lets the parser
	 * detect the encoding from the document.
	 */
	public List<BaseItem> parse(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parser.nextTag(); // assuming first tag is the root tag
			return parseItemList(parser);
		} finally {
			in.close();
		}
	}

    /**
     * Throws XmlPullParserException unless the parser sits on the named START_TAG before reading
     * and on its END_TAG after, so it only suits elements that hold plain text.
     */
    public String readTextTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, tag);
        String result = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, tag);
        return result;
    }

    /**
     * These assignments write static fields, so a call changes the tags used by every
     * XmlItemParser.
     */
    public void setTags(String rootTag, String itemTag, String[] itemFields) {
        this.itemTag = itemTag;
        this.itemFields = itemFields;
    }
}
