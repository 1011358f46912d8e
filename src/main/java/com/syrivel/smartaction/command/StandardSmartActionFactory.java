/*
 * Builds the concrete SmartAction for each action kind named by the SmartActionFactory interface.
 * Many detail views share OpenPageWithParameter, which pairs a page id from a string resource with
 * the argument. Shortlist and unshortlist actions share ShortListEntity and UnShortListEntity,
 * told apart only by TargetType. The two vote actions take a strategy from one
 * VotingStrategyFactory made in the constructor. The int overloads convert to text and reuse the
 * string versions, and PDF links are rewritten into a viewer URL that goes back through
 * newOpenWebAction.
 */
package com.syrivel.smartaction.command;

import android.net.Uri;

import com.syrivel.android.common.net.URIUtil;
import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.entity.userdata.TargetType;
import com.syrivel.smartaction.R;
import com.syrivel.smartaction.command.voting.VotingStrategyFactory;

public class StandardSmartActionFactory implements SmartActionFactory {

    /**
     * Created once per factory and shared by both vote methods, each of which asks it for a fresh
     * strategy on every call.
     */
    private VotingStrategyFactory votingStrategyFactory;

    public StandardSmartActionFactory() {
        votingStrategyFactory = new VotingStrategyFactory();
    }

    @Override
    public SmartAction newOpenExhibitorAction(int exhibitorID) {
        // 42 becomes "42", so the result matches what the resolver builds for
        // "exhibitordetail/42".
        return newOpenExhibitorAction(Integer.toString(exhibitorID));
    }

    @Override
    public SmartAction newOpenSessionAction(int sessionID) {
        return newOpenSessionAction(Integer.toString(sessionID));
    }

    @Override
    public SmartAction newOpenExhibitorAction(final String smartActionArgument) {
        // The resource id chooses the page to open; the argument goes through unchanged as that
        // page's parameter.
        return new OpenPageWithParameter(R.string.exhibitor_detail_page_id, smartActionArgument);
    }

    @Override
    public SmartAction newOpenSessionAction(final String smartActionArgument) {
        return new OpenPageWithParameter(R.string.session_detail_page_id, smartActionArgument);
    }

    @Override
    public SmartAction newOpenProductAction(final String smartActionArgument) {
        return new OpenPageWithParameter(R.string.product_detail_page_id, smartActionArgument);
    }

    @Override
    public SmartAction newOpenArticleAction(final String smartActionArgument) {
        return new OpenArticle(smartActionArgument);
    }

    @Override
    public SmartAction newOpenNoteAction(final String smartActionArgument) {
        return new OpenNote(smartActionArgument);
    }

    @Override
    public SmartAction newGoToHomeAction() {
        return new GoToHome();
    }

    @Override
    public SmartAction newDoNothingAction() {
        // Returns the interface's SmartAction.NULL constant rather than a new object, so every
        // call gives the same instance.
        return SmartAction.NULL;
    }

    @Override
    public SmartAction newSpeakerDetailAction(String speakerId) {
        return new OpenPageWithParameter(R.string.speaker_detail_pages_id, speakerId);
    }

    @Override
    public SmartAction newHandoutDetailAction(String smartActionArgument) {
        return new OpenPageWithParameter(R.string.handout_detail_pages_id, smartActionArgument);
    }

    @Override
    public SmartAction newScanDetailAction(String userDataID) {
        return new OpenPageWithParameter(R.string.scan_detail_detail_pages_id, userDataID);
    }

    @Override
    public SmartAction newOpenShowSpecialDetailAction(final String id) {
        return new OpenPageWithParameter(R.string.show_special_detail_pages_id, id);
    }

    @Override
    public SmartAction newOpenPageAction(String pageId) {
        // An empty id, as the resolver produces for a bare "openpage", fails StringUtil's
        // null-and-empty check and falls back to the home action.
        return
                StringUtil.isNotNullAndNotEmpty(pageId) ?
                        new OpenPage(pageId) : newGoToHomeAction();
    }

    @Override
    public SmartAction newOpenWebAction(final String rawUrl) {
        // URIUtil parses the raw text into a Uri before OpenWebPage receives it.
        Uri url = URIUtil.parseUrl(rawUrl);
        return new OpenWebPage(url);
    }

    @Override
    public SmartAction newOpenDialAction(final String phoneNumber) {
        return new Dial(phoneNumber);
    }

    @Override
    public SmartAction newOpenMailAction(final String email) {
        return new OpenMail(email);
    }

    @Override
    public SmartAction newVoteForProductAction(final String productId) {
        return new VoteForEntity(productId, votingStrategyFactory.newProductVoting());
    }

    @Override
    public SmartAction newVoteForExhibitorAction(final String exhibitorId) {
        return new VoteForEntity(exhibitorId, votingStrategyFactory.newExhibitorVoting());
    }

    /**
     * Wraps the document in an embedded viewer. The URL is appended after "url=" encoded as one
     * parameter value (":" and "/" kept, so "a.com/f.pdf" stays as it is), and the result goes
     * through newOpenWebAction, so the URL is parsed twice.
     */
    @Override
    public SmartAction newOpenPDFAction(final String rawUrl) {
        // Uri.encode also escapes "?", "=" and "&", so "a.com/f.pdf?x=1&y=2" goes in as
        // "a.com/f.pdf%3Fx%3D1%26y%3D2" and cannot add parameters of its own to the viewer URL.
        String intentUrl = "http://docs.google.com/gview?embedded=true&url=".concat(Uri.encode(rawUrl, ":/"));
        return newOpenWebAction(URIUtil.parseUrl(intentUrl).toString());
    }

    @Override
    public SmartAction newShortListExhibitorAction(final String entityId) {
        // One class serves every shortlist kind; only the TargetType differs, with EXHIBITOR,
        // SESSION, PRODUCT and USER_DATA used in this factory.
        return new ShortListEntity(entityId, TargetType.EXHIBITOR);
    }

    @Override
    public SmartAction newShortListSessionAction(final String entityId) {
        return new ShortListEntity(entityId, TargetType.SESSION);
    }

    @Override
    public SmartAction newShortListProductAction(String entityId) {
        return new ShortListEntity(entityId, TargetType.PRODUCT);
    }

    @Override
    public SmartAction newUnShortListExhibitorAction(final String entityId) {
        // Mirrors the shortlist methods, using the same four target types.
        return new UnShortListEntity(entityId, TargetType.EXHIBITOR);
    }

    @Override
    public SmartAction newUnShortListSessionAction(final String entityId) {
        return new UnShortListEntity(entityId, TargetType.SESSION);
    }

    @Override
    public SmartAction newUnShortListProductAction(final String entityId) {
        return new UnShortListEntity(entityId, TargetType.PRODUCT);
    }

    @Override
    public SmartAction newRouteTo(final String smartActionArgument) {
        return new RouteTo(smartActionArgument);
    }

    @Override
    public SmartAction newToastAction(String message) {
        return new Toast(message);
    }

    @Override
    public SmartAction newPopupVersion() {
        return new PopupVersion();
    }

    @Override
    public SmartAction newShowSettings() {
        return new OpenShowSettings();
    }

    @Override
    public SmartAction newShareAction(String shareText) {
        return new Share(shareText);
    }

    @Override
    public SmartAction newAddExhibitorToAgenda(String exhibitorID) {
        return new AddExhibitorToAgenda(exhibitorID);
    }

    @Override
    public SmartAction newRequestCallback(String exhibitorID) {
        return new RequestExhibitorCallback(exhibitorID);
    }

    @Override
    public SmartAction newRequestAppointment(String smartActionArgument) {
        return new RequestExhibitorAppointment(smartActionArgument);
    }

    @Override
    public SmartAction newViewBooth(String boothID) {
        return new ViewBooth(boothID);
    }

    @Override
    public SmartAction newAddSessionToAgenda(String sessionID) {
        return new AddSessionToAgenda(sessionID);
    }

    @Override
    public SmartAction newOpenHelp(String tutorialID) {
        return new OpenHelp(tutorialID);
    }

    @Override
    public SmartAction newExportShortlist(String templateID) {
        return new ExportShortlist(templateID);
    }

    @Override
    public SmartAction newOpenSurvey(String surveyArguments) {
        // The whole survey argument string, including any slashes or query parts, becomes the page
        // parameter.
        return new OpenPageWithParameter(R.string.survey_page_id, surveyArguments);
    }

    @Override
    public SmartAction newShortListUserData(String entityId) {
        return new ShortListEntity(entityId, TargetType.USER_DATA);
    }

    @Override
    public SmartAction newUnShortListUserData(String entityId) {
        return new UnShortListEntity(entityId, TargetType.USER_DATA);
    }

    @Override
    public SmartAction newAddContactAction(String jsonContact) {
        // The JSON is stored still encoded; AddContact decodes and parses it only when executed,
        // so bad input shows up then and not here.
        return new AddContact(jsonContact);
    }
}
