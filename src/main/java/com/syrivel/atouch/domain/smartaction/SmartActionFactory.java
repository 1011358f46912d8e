/*
 * Declares one factory method per kind of smart action, each returning a SmartAction built from
 * the identifier, URL, address or text passed in. Sessions and exhibitors accept either a String
 * or an int id. Shortlisting comes in matching add and remove pairs for sessions, exhibitors,
 * products and user data.
 */
package com.syrivel.atouch.domain.smartaction;

/**
 * A {@code SmartActionFactory} is our smart action API.
 */
public interface SmartActionFactory {

    SmartAction newOpenSessionAction(String sessionId);

    SmartAction newOpenSessionAction(int sessionId);

    SmartAction newAddSessionToAgenda(String sessionId);

    SmartAction newShortListSessionAction(String sessionId);
    SmartAction newUnShortListSessionAction(String sessionId);

    SmartAction newOpenNoteAction(String noteId);

    SmartAction newOpenExhibitorAction(String exhibitorId);

    SmartAction newOpenExhibitorAction(int exhibitorId);

    SmartAction newOpenHelp(String helpId);

    SmartAction newAddExhibitorToAgenda(String exhibitorId);

    SmartAction newShortListExhibitorAction(String exhibitorId);
    SmartAction newUnShortListExhibitorAction(String exhibitorId);

    SmartAction newViewBooth(String boothId);

    SmartAction newOpenProductAction(String productId);

    SmartAction newShortListProductAction(String productId);
    SmartAction newUnShortListProductAction(String productId);

    SmartAction newToastAction(String text);

    SmartAction newOpenWebAction(String websiteUrl);

    SmartAction newOpenMailAction(String mailAddress);

    SmartAction newScanDetailAction(String scanId);

    SmartAction newShortListUserData(String userDataId);
    SmartAction newUnShortListUserData(String userDataId);

    /**
     * This method takes no argument, as do newPopupVersion, newDoNothingAction and
     * newGoToHomeAction, so the returned action depends on nothing the caller supplies.
     */
    SmartAction newShowSettings();

    SmartAction newOpenSurvey(String surveyId);

    SmartAction newRouteTo(String to);

    SmartAction newDoNothingAction();

    SmartAction newShareAction(String shareText);

    SmartAction newPopupVersion();

    SmartAction newSpeakerDetailAction(String speakerId);

    SmartAction newGoToHomeAction();

    SmartAction newOpenShowSpecialDetailAction(String showSpecialId);
    SmartAction newOpenArticleAction(String articleId);
    SmartAction newOpenPageAction(String pageId);
    SmartAction newOpenPDFAction(String pdfUrl);
    SmartAction newAddContactAction(String contactId);
    SmartAction newRequestAppointment(String contactId);

    /**
     * Both vote methods take an activity id rather than an exhibitor or product id.
     */
    SmartAction newVoteForExhibitorAction(String activityId);
    SmartAction newVoteForProductAction(String activityId);
    SmartAction newOpenDialAction(String url);

    /**
     * This is the only method here that takes a data source name instead of an id, URL or text.
     */
    SmartAction newExportShortlist(String dataSource);

    /**
     * Declared public explicitly, as is newHandoutDetailAction. Interface methods are public
     * either way, so the modifier changes nothing.
     */
    public SmartAction newRequestCallback(String contactId);

    public SmartAction newHandoutDetailAction(String handoutId);
}
