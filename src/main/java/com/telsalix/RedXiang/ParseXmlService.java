/*
 * Parses an XML stream with DOM and returns the trimmed text of the version, name and url elements
 * that sit directly under the root element, keyed by those names.
 */
package com.telsalix.RedXiang;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the update file: the values of its version, name and url elements.
 */
public class ParseXmlService {

	public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
		HashMap<String, String> hashMap = new HashMap<String, String>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(inStream);
		Element root = document.getDocumentElement();
		NodeList childNodes = root.getChildNodes();
		// Only direct children of the root are visited, so deeper elements with these names are
		// ignored, and a repeated element overwrites the earlier value.
		for (int j = 0; j < childNodes.getLength(); j++) {
			Node childNode = childNodes.item(j);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				Element childElement = (Element) childNode;
				if ("version".equals(childElement.getNodeName())) {
					// The element's first child is taken as its text, so each matched element must
					// contain text.
					hashMap.put("version", childElement.getFirstChild().getNodeValue().trim());
				} else if ("name".equals(childElement.getNodeName())) {
					hashMap.put("name", childElement.getFirstChild().getNodeValue().trim());
				} else if ("url".equals(childElement.getNodeName())) {
					hashMap.put("url", childElement.getFirstChild().getNodeValue().trim());
				}
			}
		}
		return hashMap;
	}
}
