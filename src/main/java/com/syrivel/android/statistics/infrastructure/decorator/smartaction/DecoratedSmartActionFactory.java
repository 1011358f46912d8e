/*
 * Wraps another SmartActionFactory and returns its actions, wrapping nine of them in
 * SmartActionDecorator together with an argument and a label. Web opening, route, share and the
 * shortlist and unshortlist actions for exhibitors, sessions and products are wrapped. Every other
 * method returns the inner factory's action as it is. The inner factory is always asked first, so
 * whatever it builds ends up inside the wrapper.
 */
package com.syrivel.android.statistics.infrastructure.decorator.smartaction;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.common.util.StringUtil;

/**
 * Package-private, so code outside this package can hold it only as a SmartActionFactory.
 */
class DecoratedSmartActionFactory implements SmartActionFactory {

    /**
     * Every method calls this factory, and it is final and assigned only in the constructor.
     */
    private final SmartActionFactory decoratedSmartActionFactory;

    /**
     * The constructor does no checks, so a null factory only shows up on the first call, as a
     * NullPointerException.
     */
    public DecoratedSmartActionFactory(SmartActionFactory decoratedSmartActionFactory) {
        this.decoratedSmartActionFactory = decoratedSmartActionFactory;
    }

    @Override
    public SmartAction newOpenExhibitorAction(int exhibitorId) {
        return decoratedSmartActionFactory.newOpenExhibitorAction(exhibitorId);
    }

    /**
     * The scan, open, detail and page actions down to newOpenPageAction are all forwarded
     * unchanged, and the first wrapped one is newOpenWebAction.
     */
    @Override
    public SmartAction newScanDetailAction(String userDataID) {
        return decoratedSmartActionFactory.newScanDetailAction(userDataID);
    }

    @Override
    public SmartAction newOpenSessionAction(int sessionId) {
        return decoratedSmartActionFactory.newOpenSessionAction(sessionId);
    }

    @Override
    public SmartAction newOpenExhibitorAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenExhibitorAction(smartActionArgument);
    }

    @Override
    public SmartAction newOpenSessionAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenSessionAction(smartActionArgument);
    }

    @Override
    public SmartAction newOpenProductAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenProductAction(smartActionArgument);
    }

    @Override
    public SmartAction newOpenArticleAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenArticleAction(smartActionArgument);
    }

    @Override
    public SmartAction newOpenNoteAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenNoteAction(smartActionArgument);
    }

    @Override
    public SmartAction newGoToHomeAction() {
        return decoratedSmartActionFactory.newGoToHomeAction();
    }

    @Override
    public SmartAction newDoNothingAction() {
        return decoratedSmartActionFactory.newDoNothingAction();
    }

    @Override
    public SmartAction newSpeakerDetailAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newSpeakerDetailAction(smartActionArgument);
    }

    @Override
    public SmartAction newHandoutDetailAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newHandoutDetailAction(smartActionArgument);
    }

    @Override
    public SmartAction newOpenShowSpecialDetailAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenShowSpecialDetailAction(smartActionArgument);
    }

    @Override
    public SmartAction newOpenPageAction(String smartActionArgument) {
        return decoratedSmartActionFactory.newOpenPageAction(smartActionArgument);
    }

    /**
     * The URL goes both to the inner factory and to the wrapper as its argument, labelled openWeb.
     */
    @Override
    public SmartAction newOpenWebAction(String url) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newOpenWebAction(url);
        return new SmartActionDecorator(decoratedAction, url, "openWeb");
    }

    /**
     * Dial, mail, vote and PDF actions, down to newOpenPDFAction, are forwarded unchanged.
     */
    @Override
    public SmartAction newOpenDialAction(String phoneNumber) {
        return decoratedSmartActionFactory.newOpenDialAction(phoneNumber);
    }

    @Override
    public SmartAction newOpenMailAction(String email) {
        return decoratedSmartActionFactory.newOpenMailAction(email);
    }

    @Override
    public SmartAction newVoteForProductAction(String productId) {
        return decoratedSmartActionFactory.newVoteForProductAction(productId);
    }

    @Override
    public SmartAction newVoteForExhibitorAction(String exhibitorId) {
        return decoratedSmartActionFactory.newVoteForExhibitorAction(exhibitorId);
    }

    @Override
    public SmartAction newOpenPDFAction(String url) {
        return decoratedSmartActionFactory.newOpenPDFAction(url);
    }

    /**
     * The three shortlist methods share the label addToShortlist, so only the entity id tells an
     * exhibitor, a session and a product apart.
     */
    @Override
    public SmartAction newShortListExhibitorAction(String entityId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newShortListExhibitorAction(entityId);
        return new SmartActionDecorator(decoratedAction, entityId, "addToShortlist");
    }

    @Override
    public SmartAction newShortListSessionAction(String entityId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newShortListSessionAction(entityId);
        return new SmartActionDecorator(decoratedAction, entityId, "addToShortlist");
    }

    @Override
    public SmartAction newShortListProductAction(String entityId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newShortListProductAction(entityId);
        return new SmartActionDecorator(decoratedAction, entityId, "addToShortlist");
    }

    /**
     * Same pattern as the shortlist methods, with the label removeFromShortlist for all three
     * entity types.
     */
    @Override
    public SmartAction newUnShortListExhibitorAction(String entityId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newUnShortListExhibitorAction(entityId);
        return new SmartActionDecorator(decoratedAction, entityId, "removeFromShortlist");
    }

    @Override
    public SmartAction newUnShortListSessionAction(String entityId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newUnShortListSessionAction(entityId);
        return new SmartActionDecorator(decoratedAction, entityId, "removeFromShortlist");
    }

    @Override
    public SmartAction newUnShortListProductAction(String entityId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newUnShortListProductAction(entityId);
        return new SmartActionDecorator(decoratedAction, entityId, "removeFromShortlist");
    }

    /**
     * The routing argument is kept as given, and the label is routeTo.
     */
    @Override
    public SmartAction newRouteTo(String smartActionArgument) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newRouteTo(smartActionArgument);
        return new SmartActionDecorator(decoratedAction, smartActionArgument, "routeTo");
    }

    /**
     * Toast, version popup and settings actions are forwarded unchanged.
     */
    @Override
    public SmartAction newToastAction(String message) {
        return decoratedSmartActionFactory.newToastAction(message);
    }

    @Override
    public SmartAction newPopupVersion() {
        return decoratedSmartActionFactory.newPopupVersion();
    }

    @Override
    public SmartAction newShowSettings() {
        return decoratedSmartActionFactory.newShowSettings();
    }

    /**
     * The inner factory still receives the real share text; only the wrapper's argument differs.
     */
    @Override
    public SmartAction newShareAction(String shareText) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newShareAction(shareText);
        // The shared text is not passed on. Every share gets an empty argument, so shares of
        // different texts carry the same argument.
        return new SmartActionDecorator(decoratedAction, StringUtil.EMPTY_STRING, "shareContent");
    }

    /**
     * Agenda, callback, appointment, booth, help, export and survey actions from here on are
     * forwarded unchanged, with no wrapper.
     */
    @Override
    public SmartAction newAddExhibitorToAgenda(String exhibitorID) {
        return decoratedSmartActionFactory.newAddExhibitorToAgenda(exhibitorID);
    }

    @Override
    public SmartAction newRequestCallback(String exhibitorID) {
        return decoratedSmartActionFactory.newRequestCallback(exhibitorID);
    }

    @Override
    public SmartAction newRequestAppointment(String smartActionArgument) {
        return decoratedSmartActionFactory.newRequestAppointment(smartActionArgument);
    }

    @Override
    public SmartAction newViewBooth(String boothID) {
        return decoratedSmartActionFactory.newViewBooth(boothID);
    }

    @Override
    public SmartAction newAddSessionToAgenda(String sessionID) {
        return decoratedSmartActionFactory.newAddSessionToAgenda(sessionID);
    }

    @Override
    public SmartAction newOpenHelp(String tutorialID) {
        return decoratedSmartActionFactory.newOpenHelp(tutorialID);
    }

    @Override
    public SmartAction newExportShortlist(String templateID) {
        return decoratedSmartActionFactory.newExportShortlist(templateID);
    }

    @Override
    public SmartAction newOpenSurvey(String surveyArguments) {
        return decoratedSmartActionFactory.newOpenSurvey(surveyArguments);
    }

    /**
     * Unlike the exhibitor, session and product shortlist methods, the user-data shortlist and
     * unshortlist actions are not wrapped and get no label.
     */
    @Override
    public SmartAction newShortListUserData(String entityId) {
        return decoratedSmartActionFactory.newShortListUserData(entityId);
    }

    @Override
    public SmartAction newUnShortListUserData(String entityId) {
        return decoratedSmartActionFactory.newUnShortListUserData(entityId);
    }

    @Override
    public SmartAction newAddContactAction(String jsonContact) {
        return decoratedSmartActionFactory.newAddContactAction(jsonContact);
    }
}
