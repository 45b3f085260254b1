/*
 * Helpers for reading a feed. getXmlFromUrl downloads a URL's body as UTF-8 text, getDomElement
 * parses such text into a DOM document, and getValue reads one element's text from a parsed item.
 * The first two log failures and return null, so callers must check the result.
 */
package com.valnerex.mediadjeb;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {

    // the text at the URL, or null when it can't be fetched
    public String getXmlFromUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The body is read whole into memory and always decoded as UTF-8, whatever charset the
            // server declares.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("Error", "Can't fetch " + url, e);
            return null;
        }
    }

    public Document getDomElement(String xml) {
        try {
            // Uses a fresh default factory on each call; xml must not be null, because
            // StringReader throws on null before this catch can turn the failure into null.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Log.e("Error", "Can't parse the feed", e);
            return null;
        }
    }

    // the text of the item's first element of that name, or "" when it has none
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        // Searches all descendants in document order, not only direct children; for
        // <song><title>t</title></song> and "title" this gives "t".
        return n.getLength() > 0 ? n.item(0).getTextContent() : "";
    }
}
