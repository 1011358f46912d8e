/*
 * Turns a raw smart-action URI into a SmartAction that can be executed. resolve strips the scheme,
 * or for http URIs everything through "/landing/sa/", then passes the rest through a converter
 * obtained from PluginFactory to get a URN. The URN is split into an action name and an argument.
 * The name selects one creation method on the injected SmartActionFactory, and the argument is
 * passed to it unchanged. Names are compared ignoring case, and an unknown name yields the
 * factory's go-home action rather than an error.
 */
package com.syrivel.smartaction;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionConverterFactory;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.domain.smartaction.SmartActionUrnConverter;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.common.util.StringUtil;

public class SmartActionResolver
{

	/**
	 * Action names as they appear at the start of a URN, such as "exhibitordetail" in
	 * "exhibitordetail/42"; each is tested with equalsIgnoreCase, so "ExhibitorDetail/42" selects
	 * the same branch.
	 */
	private static final String OPEN_EXHIBITOR_ACTION_NAME = "exhibitordetail";
	private static final String OPEN_SESSION_ACTION_NAME = "sessiondetail";
	private static final String OPEN_PRODUCT_ACTION_NAME = "productdetail";
	private static final String DIAL_ACTION_NAME = "openphone";
	
	private static final String VOTE_FOR_PRODUCT_ACTION_NAME = "addproductvote";
	private static final String VOTE_FOR_EXHIBITOR_ACTION_NAME = "addexhibitorvote";
	
	private static final String OPEN_NOTE_ACTION_NAME = "notedetail";
	private static final String OPEN_ARTICLE_ACTION_NAME = "articledetail";
	
	private static final String HANDOUT_DETAIL_ACTION_NAME = "handoutdetail";
	
	private static final String DO_NOTHING_ACTION_NAME = "donothing";
	
	private static final String OPEN_WEB_ACTION_NAME = "openweb";
	private static final String OPEN_PAGE_ACTION_NAME = "openpage";
	private static final String OPEN_SHOW_SPECIAL_DETAIL_ACTION_NAME = "showspecialdetail";
	
	private static final String SEND_EMAIL_ACTION_NAME = "openmail";
	
	private static final String SHORTLIST_EXHIBITOR_ACTION_NAME = "shortlistexhibitor";
	private static final String SHORTLIST_PRODUCT_ACTION_NAME = "shortlistproduct";
	private static final String SHORTLIST_USER_DATA_ACTION_NAME = "shortlistuserdata";

	private static final String SHORTLIST_SESSION_ACTION_NAME = "shortlistsession";
	
	private static final String SPEAKER_DETAIL_ACTION_NAME = "speakerdetail";
	
	private static final String UNSHORTLIST_EXHIBITOR_ACTION_NAME = "unshortlistexhibitor";
	private static final String UNSHORTLIST_USER_DATA_ACTION_NAME = "unshortlistuserdata";
	private static final String UNSHORTLIST_PRODUCT_ACTION_NAME = "unshortlistproduct";
	private static final String UNSHORTLIST_SESSION_ACTION_NAME = "unshortlistsession";
	
	private static final String ROUTE_TO_ACTION_NAME = "routeto";
	private static final String TOAST_ACTION_NAME = "toast";
	private static final String POPUP_VERSION_ACTION_NAME = "popupversion";
	private static final String SHOW_SETTINGS_ACTION_NAME = "showsettings";
	private static final String SHARE_ACTION_NAME = "share";

	/**
	 * These are spelled in mixed case, but matching ignores case, so "addagendaexhibitor" and
	 * "ADDAGENDAEXHIBITOR" both reach newAddExhibitorToAgenda.
	 */
	private static final String ADD_AGENDA_EXHIBITOR = "addAgendaExhibitor";
	private static final String REQUEST_CALLBACK = "requestCallback";
	private static final String REQUEST_APPOINTMENT = "requestAppointment";
	private static final String VIEW_BOOTH = "viewBooth";
	private static final String ADD_AGENDA_SESSION = "addAgendaSession";
	private static final String OPEN_HELP = "openHelp";
	private static final String EXPORT_SHORTLIST = "export";
	
	private static final String OPEN_SCAN_DETAIL_ACTION = "userDataDetail";
	private static final String ADD_CONTACT = "addContact";
	private static final String OPEN_SURVEY = "openSurvey";
	
	/**
	 * Receives every resolved name and argument; the resolver does no checks on the argument
	 * itself, so checking ids, URLs and the like is left to the factory methods.
	 */
	private final SmartActionFactory smartActionFactory;


	public SmartActionResolver(SmartActionFactory smartActionFactory)
	{
		this.smartActionFactory = smartActionFactory;
	}

	public SmartAction resolve(final String rawUri)
	{
		// The URN must begin with the action name for the next two steps to split it correctly.
		String smartActionUrn = convertToSmartActionUrn(rawUri);
		String smartActionName = StringUtil.extract(smartActionUrn, "(?i:[a-z0-9]+)");
		String smartActionArgument = smartActionUrn.replaceFirst(smartActionName + "(/|\\?id=|)", "");
		
		return resolveSmartActionFromName(smartActionName, smartActionArgument);
	}

	private String convertToSmartActionUrn(String rawUri)
	{
		String uriWithoutScheme = rawUri.startsWith("http://") ? rawUri.replaceFirst("http://.+/landing/sa/", "") : rawUri.replaceFirst("[a-z0-9]+://", "");
		
		// A new converter factory and converter are made on every resolve call; nothing is cached,
		// so PluginFactory decides the converter each time.
		SmartActionConverterFactory smartActionConverterFactory = PluginFactory.newSmartActionUriConverter();
		SmartActionUrnConverter converter = smartActionConverterFactory.newSmartActionUrnConverter();
		
		return converter.convert(uriWithoutScheme);
	}

	/**
	 * Tests the name against each constant in turn and returns the first match; as all names
	 * differ even ignoring case, branch order does not change the result. A new action needs both
	 * a constant and a branch placed before the final else. Only donothing, popupversion,
	 * showsettings and the fallback drop the argument; every other branch passes it on, possibly
	 * empty.
	 */
	private SmartAction resolveSmartActionFromName(String smartActionName, String smartActionArgument)
	{
		SmartAction smartAction;
		
		if (OPEN_EXHIBITOR_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenExhibitorAction(smartActionArgument);
		}
		else if (OPEN_SESSION_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenSessionAction(smartActionArgument);
		}
		else if (OPEN_PRODUCT_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenProductAction(smartActionArgument);
		}
		else if (OPEN_ARTICLE_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenArticleAction(smartActionArgument);
		}
		else if (OPEN_NOTE_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenNoteAction(smartActionArgument);
		}
		else if (DO_NOTHING_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newDoNothingAction();
		}
		else if (DIAL_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenDialAction(smartActionArgument);
		}
		else if (HANDOUT_DETAIL_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newHandoutDetailAction(smartActionArgument);
		}
		else if (OPEN_WEB_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			// Goes through the local helper so that PDF links get a different action from other
			// web links.
			smartAction = newOpenWebAction(smartActionArgument);
		}
		else if (OPEN_PAGE_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{

			smartAction = smartActionFactory.newOpenPageAction(smartActionArgument);

		}
		else if (OPEN_SHOW_SPECIAL_DETAIL_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenShowSpecialDetailAction(smartActionArgument);
		}
		else if (ROUTE_TO_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newRouteTo(smartActionArgument);
		}
		else if (SEND_EMAIL_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenMailAction(smartActionArgument);
		}
		else if (SHORTLIST_EXHIBITOR_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newShortListExhibitorAction(smartActionArgument);
		}
		else if (SHORTLIST_PRODUCT_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newShortListProductAction(smartActionArgument);
		}
		else if (SHORTLIST_USER_DATA_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newShortListUserData(smartActionArgument);
		}
		else if (SHORTLIST_SESSION_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newShortListSessionAction(smartActionArgument);
		}
		else if (SPEAKER_DETAIL_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newSpeakerDetailAction(smartActionArgument);
		}
		else if (UNSHORTLIST_EXHIBITOR_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newUnShortListExhibitorAction(smartActionArgument);
		}
		else if (UNSHORTLIST_USER_DATA_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newUnShortListUserData(smartActionArgument);
		}
		else if (UNSHORTLIST_PRODUCT_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newUnShortListProductAction(smartActionArgument);
		}
		else if (UNSHORTLIST_SESSION_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newUnShortListSessionAction(smartActionArgument);
		}
		else if (VOTE_FOR_EXHIBITOR_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newVoteForExhibitorAction(smartActionArgument);
		}
		else if (VOTE_FOR_PRODUCT_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newVoteForProductAction(smartActionArgument);
		}
		else if (TOAST_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newToastAction(smartActionArgument);
		}
		else if (POPUP_VERSION_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newPopupVersion();
		}
		else if (SHOW_SETTINGS_ACTION_NAME.equalsIgnoreCase(smartActionName)) 
		{
			smartAction = smartActionFactory.newShowSettings();
		}
		else if (SHARE_ACTION_NAME.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newShareAction(smartActionArgument);
		}
		else if (ADD_AGENDA_EXHIBITOR.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newAddExhibitorToAgenda(smartActionArgument);
		}
		else if (ADD_AGENDA_SESSION.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newAddSessionToAgenda(smartActionArgument);
		}
		else if (REQUEST_APPOINTMENT.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newRequestAppointment(smartActionArgument);
		}
		else if (REQUEST_CALLBACK.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newRequestCallback(smartActionArgument);
		}
		else if (VIEW_BOOTH.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newViewBooth(smartActionArgument);
		}
		else if (OPEN_HELP.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newOpenHelp(smartActionArgument);
		}
		else if (EXPORT_SHORTLIST.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newExportShortlist(smartActionArgument);
		}
		else if (OPEN_SCAN_DETAIL_ACTION.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newScanDetailAction(smartActionArgument);
		}
		else if (ADD_CONTACT.equalsIgnoreCase(smartActionName))
		{
			smartAction = smartActionFactory.newAddContactAction(smartActionArgument);
		}
		else if (OPEN_SURVEY.equalsIgnoreCase(smartActionName)) 
		{
			smartAction = smartActionFactory.newOpenSurvey(smartActionArgument);
		}
		else
		{
			// Empty or misspelled names land here, e.g. "exhibitordetails/42" with its extra "s"
			// opens home.
			smartAction = smartActionFactory.newGoToHomeAction();
		}
		return smartAction;
	}
	
	private SmartAction newOpenWebAction(String smartActionArgument) {
		SmartAction smartAction;
		if (smartActionArgument.endsWith(".pdf") || smartActionArgument.endsWith(".PDF"))
			smartAction = smartActionFactory.newOpenPDFAction(smartActionArgument);
		else
			smartAction = smartActionFactory.newOpenWebAction(smartActionArgument);
		return smartAction;
	}
}
