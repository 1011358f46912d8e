/*
 * Wraps one DOM node and answers attribute, child and text queries about it by evaluating XPath
 * expressions against it. Every query goes through the private evaluate method, which turns a bad
 * expression into the unchecked XMLNodeReadException. Child lookups return new wrappers, so
 * queries can move from node to node.
 */
package com.syrivel.android.common.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

/** XPath over a DOM node (an element, or the document for absolute paths). */
public class XMLNode {

    private final Node node;

    public XMLNode(Node node) {
        this.node = node;
    }

    public String getAttribute(String name) {
        // String evaluation of "@name" gives the attribute's value, or "" when the attribute is
        // absent, so only doesNotHaveAttribute can tell a missing attribute from an empty one.
        return evaluateTag(node, "@" + name);
    }

    public boolean doesNotHaveAttribute(String name) {
        // Node evaluation yields null when the expression matches nothing.
        return evaluateNode("@" + name) == null;
    }

    public boolean hasChild(String tag) {
        return evaluateNode(tag) != null;
    }

    public boolean doesNotHaveChild(String tag) {
        return !hasChild(tag);
    }

    public XMLNode getChildNode(String tag) {
        return new XMLNode(evaluateNode(tag));
    }

    public List<XMLNode> getChildNodeList(String xpath) {
        // An expression that matches nothing gives an empty list.
        NodeList nodes = (NodeList) evaluate(node, xpath, XPathConstants.NODESET);
        List<XMLNode> children = new ArrayList<XMLNode>();
        for (int i = 0; i < nodes.getLength(); i++) {
            children.add(new XMLNode(nodes.item(i)));
        }
        return children;
    }

    public Node evaluateNode(String xpath) {
        return (Node) evaluate(node, xpath, XPathConstants.NODE);
    }

    /** Text content of the tag under the given node ("" when absent). */
    public String evaluateTag(Node parent, String tag) {
        return (String) evaluate(parent, tag, XPathConstants.STRING);
    }

    public String evaluateTag(String tag) {
        return evaluateTag(node, tag);
    }

    private static Object evaluate(Node context, String xpath, QName type) {
        try {
            // The checked exception is rethrown unchecked, so callers need no try block.
            return XPathFactory.newInstance().newXPath().evaluate(xpath, context, type);
        } catch (XPathExpressionException e) {
            throw new XMLNodeReadException(e);
        }
    }
}
