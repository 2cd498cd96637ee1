/*
 * Downloads an RSS-style feed and turns it into NewsItem objects, with this class itself as the
 * SAX handler. Each element start clears textBuffer, characters appends to it, and each element
 * end stores the text in currentItem by element name; an item end moves currentItem into items.
 * items and itemCount belong to the instance and are never reset, so every loadFeed call adds to
 * the same list.
 */
package com.calldorado.android.ui.CardViews;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.calldorado.android.DebugLog;

public final class NewsFeedParser extends DefaultHandler {
	private NewsItem currentItem = new NewsItem();
	private List<NewsItem> items = new ArrayList<>();
	private int itemCount = 0;
	StringBuilder textBuffer = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		textBuffer = new StringBuilder();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Matches the local name case-insensitively, since the factory is namespace-aware. A
		// title, link or description outside any item sits in currentItem until an item's own tag
		// replaces it; publisher is never set here.
		if (localName.equalsIgnoreCase("title")) {
			DebugLog.log("CardNews","title " + textBuffer.toString());
			currentItem.title = textBuffer.toString();
		} else if (localName.equalsIgnoreCase("pubDate")) {
			currentItem.date = textBuffer.toString();
		} else if (localName.equalsIgnoreCase("link")) {
			currentItem.link = textBuffer.toString();
		} else if (localName.equalsIgnoreCase("description")) {
			currentItem.description = textBuffer.toString();
		}
		if (localName.equalsIgnoreCase("item")) {
			items.add(currentItem);
			currentItem = new NewsItem();
			itemCount++;
			// stop parsing once 20 items are read
			if (itemCount >= 20) {
				// The exception ends parse early; loadFeed catches it, so the collected items are
				// returned as usual.
				throw new SAXException();
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one element's text in several chunks, so each chunk is appended rather
		// than assigned.
		textBuffer.append(new String(ch, start, length));

	}

	public List<NewsItem> loadFeed(String strFeedUrl) {
		try {
			DebugLog.log("CardNews","get feeds");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser;
			parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// the parser does not support turning these features off
			}
			URL url = new URL(strFeedUrl);
			xmlReader.setContentHandler(this);
			// try-with-resources closes the stream even when parsing stops at the 20-item
			// exception.
			try (InputStream in = url.openStream()) {
				xmlReader.parse(new InputSource(in));
			}
		} catch (IOException e) {
			// A malformed URL (an IOException), a network error or a parse error is only logged;
			// the items read so far are returned, possibly none.
			DebugLog.log("CardNews","IOException");
		} catch (SAXException e) {
			DebugLog.log("CardNews","SAXException");
		} catch (ParserConfigurationException e) {
			DebugLog.log("CardNews","ParserConfigurationException");
		}
		return items;
	}
}
