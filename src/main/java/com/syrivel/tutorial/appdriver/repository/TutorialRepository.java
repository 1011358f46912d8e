/*
 * Loads tutorial pages from a localized release file. It resolves the path through FileUtils,
 * parses the file with the platform DOM parser, and maps each page element to one TutorialPage.
 * Any exception is caught and reduced to a log line naming the tutorial.
 */
package com.syrivel.tutorial.appdriver.repository;

import android.content.Context;

import com.syrivel.android.core.logger.Logger;
import com.syrivel.android.core.utils.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the release file <tutorial id>.tutorial:
 * <tutorial><page title="" foreColor="#RRGGBB" foregroundImage="" backgroundImage=""><content>text</content></page>...</tutorial>
 */
public class TutorialRepository {

	/**
	 * Pages in file order; an empty list when the file is missing or unreadable.
	 */
	public static List<TutorialPage> loadPages(Context context, String tutorialId) {
		List<TutorialPage> pages = new ArrayList<TutorialPage>();
		try {
			File file = new File(FileUtils.localizedReleaseFilePath(context, tutorialId + ".tutorial"));
			// getElementsByTagName searches the whole tree, so page elements at any depth count,
			// in document order.
			NodeList pageNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getElementsByTagName("page");
			for (int i = 0; i < pageNodes.getLength(); i++) {
				Element page = (Element) pageNodes.item(i);
				// Only the first content element is used; without one the text is "". Absent
				// attributes come back from DOM as "".
				NodeList content = page.getElementsByTagName("content");
				pages.add(new TutorialPage(page.getAttribute("title"),
						content.getLength() > 0 ? content.item(0).getTextContent() : "",
						page.getAttribute("foreColor"), page.getAttribute("foregroundImage"),
						page.getAttribute("backgroundImage")));
			}
		} catch (Exception e) {
			// A failure midway keeps the pages already added, so the result can be partial rather
			// than empty.
			Logger.getLogger().e(TutorialRepository.class, "Cannot read tutorial [" + tutorialId + "]");
		}
		return pages;
	}
}
