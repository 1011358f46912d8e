/*
 * Iterates the nodes that an xpath selects in an XML file. Each iterator call parses the whole
 * file again with a DOM parser and iterates the selected child node list. Changes to the file
 * therefore show up on the next pass.
 */
package com.syrivel.android.uicomponents.menu.stream;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.common.xml.XMLNodeReadException;

import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** The nodes the xpath selects in the XML file, the file read on each iteration. */
public class XMLStream implements Iterable<XMLNode> {

    private final String file;
    private final String xpath;

    public XMLStream(String file, String xpath) {
        this.file = file;
        this.xpath = xpath;
    }

    @Override
    public Iterator<XMLNode> iterator() {
        try {
            XMLNode document = new XMLNode(DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder().parse(new File(file)));
            return document.getChildNodeList(xpath).iterator();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new XMLNodeReadException(e);
        }
    }
}
