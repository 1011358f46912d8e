/*
 * Read-only walker over a DOM tree. fromFile parses a file and wraps its root, getChildNodes and
 * getUniqueChildNodesByTag step down to element children, and the getters read attributes and
 * text. A missing child comes back as the empty node rather than null, so lookups can be chained.
 */
package com.syrivel.infrastructure.plist;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Wraps a DOM element; the empty node (no element) has no attribute, no child and "" as content.
 */
public class XMLNode {

    /**
     * Null only for the empty node, which each reader below checks.
     */
    private final Element element;

    public XMLNode(Element element) {
        this.element = element;
    }

    /** The root element of the XML file; unchecked exception when the file cannot be read. */
    public static XMLNode fromFile(String path) {
        try {
            return new XMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(path)).getDocumentElement());
        } catch (Exception e) {
            // Parser setup, I/O and parse errors all become this unchecked exception, carrying the
            // path.
            throw new IllegalArgumentException("Cannot read XML file [" + path + "]", e);
        }
    }

    public String getAttribute(String name) {
        return element == null ? "" : element.getAttribute(name);
    }

    public double getAttributeAsDouble(String name) {
        final String value = getAttribute(name).trim();
        // DOM returns "" for an absent attribute. Trimming makes "  " read as 0, but "1,5" still
        // throws NumberFormatException.
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public int getAttributeAsInt(String name) {
        final String value = getAttribute(name).trim();
        // "2.0" is not an int and throws NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public List<XMLNode> getChildNodes() {
        final List<XMLNode> children = new ArrayList<XMLNode>();
        if (element != null) {
            final NodeList nodes = element.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                // Only element children count. Text, whitespace and comment nodes between tags are
                // skipped.
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    children.add(new XMLNode((Element) nodes.item(i)));
                }
            }
        }
        return children;
    }

    public XMLNode getUniqueChildNodesByTag(String tag) {
        // Returns the first direct child with that tag in document order; later ones are ignored.
        for (XMLNode child : getChildNodes()) {
            if (tag.equals(child.element.getTagName())) {
                return child;
            }
        }
        // Empty node instead of null, so getContent gives "" and further lookups work.
        return new XMLNode(null);
    }

    /** The element's text, trimmed. */
    public String getContent() {
        // Includes the text of all descendants joined together: <a>x<b>y</b></a> gives "xy".
        return element == null ? "" : element.getTextContent().trim();
    }
}
