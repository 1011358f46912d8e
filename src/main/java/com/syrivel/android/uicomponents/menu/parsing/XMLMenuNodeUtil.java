/*
 * Reads menu item settings from XML nodes: Android visibility, titles, counter and visibility SQL,
 * and smart action targets. Each static helper takes the item node and inspects its attributes or
 * child tags. The SQL readers share getSQLContent, which finds a child tag and then the sql tag
 * nested inside it. isVisible is the only helper that touches the database: it runs the visible
 * query against the show database for the given activity.
 */
package com.syrivel.android.uicomponents.menu.parsing;

import android.app.Activity;
import android.content.Context;

import com.syrivel.android.common.xml.XMLNode;
import com.syrivel.android.common.xml.XMLNodeReadException;
import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

import java.util.HashMap;

import org.w3c.dom.Node;

public class XMLMenuNodeUtil {

    private static final String SMART_ACTION_TAG_NAME = "smartAction";
    private static final String SMART_ACTION_URI_ATTRIBUTE_NAME = "uri";
    private static final String PARAMETER_TAG_NAME = "parameter";
    private static final String PARAMETER_NAME_ATTRIBUTE_NAME = "name";
    public static final String SQL_TAG_NAME = "sql";
    private static final String COUNTER_TAG_NAME = "counter";
    public static final String HIDE_ON_ANDROID_ATTRIBUTE_NAME = "hideOnAndroid";
    public static final String FALSE = "false";
    private static final String TITLE_TAG_NAME = "title";
    private static final String COUNTER_STRATEGY_ATTRIBUTE_NAME = "strategy";
	private static final String VISIBLE_TAG_NAME = "visible";
	
    public static boolean hasCounter(XMLNode item) {
        return item.hasChild(COUNTER_TAG_NAME);
    }

    /**
     * The test ignores case: hideOnAndroid="False" keeps the item, while "true", "yes" or an empty
     * value hides it. The || means the attribute is read only when it is present.
     */
    public static boolean availableOnAndroid(XMLNode item) {
        return  item.doesNotHaveAttribute(HIDE_ON_ANDROID_ATTRIBUTE_NAME) ||
                item.getAttribute(HIDE_ON_ANDROID_ATTRIBUTE_NAME).toLowerCase().equals(
                        FALSE);
    }


    public static String getCounterStrategyName(XMLNode item) {
        return item.getChildNode(COUNTER_TAG_NAME).getAttribute(COUNTER_STRATEGY_ATTRIBUTE_NAME);
    }

    public static String getCounterQuery(XMLNode item) {
        return getSQLContent(item, COUNTER_TAG_NAME);
    }

    /**
     * Any exception from either lookup is rethrown as XMLNodeReadException. Since no throws clause
     * is declared, callers receive it unchecked.
     */
    private static String getSQLContent(XMLNode item, String tagName) {
        try {
            Node counter = item.evaluateNode(tagName);
            return item.evaluateTag(counter, SQL_TAG_NAME);
        } catch (Exception e) {
            throw new XMLNodeReadException(e);
        }
    }

    public static String getTitle(XMLNode item) {
        return item.getAttribute(TITLE_TAG_NAME);
    }
	
	/**
	 * Returns true without a visible tag, so the database is queried only for items that carry
	 * one. The query's :id placeholder is bound to the activity intent's targetParameterValue
	 * extra, and the query's boolean result decides visibility.
	 */
	public static boolean isVisible(XMLNode item, Activity activity) {
	boolean visibleTagIsPresent=item.hasChild(VISIBLE_TAG_NAME);
		return ! visibleTagIsPresent  || 
				SQLiteQueryFactory.buildSQLQuery(
                        DataProviderFactory.getShowDatabase(activity),
                        getVisibilityQuery(item)
                ).addStringParam(":id", activity.getIntent().getStringExtra("targetParameterValue")).execForBoolean();
	}
	
		
	private static String getVisibilityQuery(XMLNode item) {
		return getSQLContent(item, VISIBLE_TAG_NAME);
	}
	
  /**
   * Collects each parameter child's name and its sql text into a map. When two parameters share a
   * name, HashMap.put lets the later one overwrite the earlier.
   */
  public static SmartActionUri getSmartActionUri(XMLNode item) {
        XMLNode smartAction = item.getChildNode(SMART_ACTION_TAG_NAME);
        String actionUri = smartAction.getAttribute(SMART_ACTION_URI_ATTRIBUTE_NAME);
        HashMap<String, String> queries = new HashMap<>();

        for (XMLNode parameterXML : smartAction.getChildNodeList(PARAMETER_TAG_NAME)) {
            String name = parameterXML.getAttribute(PARAMETER_NAME_ATTRIBUTE_NAME);
            String query = parameterXML.evaluateTag(SQL_TAG_NAME);
            queries.put(name, query);
        }

        return new SmartActionUri(actionUri, queries);
    }

    public static boolean isClickable(XMLNode menuNode) {
        return menuNode.hasChild(SMART_ACTION_TAG_NAME);
    }

    /**
     * Resolves a counting strategy from the node through CounterStrategyResolver, then lets that
     * strategy count using the given context.
     */
    public static int count(XMLNode xmlNode, Context context) {
        CountingStrategy countingStrategy = CounterStrategyResolver.resolveCountingStrategy(xmlNode);
        return countingStrategy.count(context);
    }
    
}
