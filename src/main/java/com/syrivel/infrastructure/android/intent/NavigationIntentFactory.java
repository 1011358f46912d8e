/*
 * Static factories for Android Intents. Page navigation intents target
 * AndroidNavigationBroadcastReceiver with the GO_TO or GO_TO_HOME action and a page id under
 * PAGE_KEY. Their overloads add a parameter name/value pair and a STICKY boolean on top of the
 * base builder. Other methods start activities directly, wrap a path into a smart-action URI, or
 * build email and text share requests. The only shared state is the static home-activity flag,
 * which buildStartHomeActivityIntent reads and then switches.
 */
package com.syrivel.infrastructure.android.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrivel.android.R;
import com.syrivel.android.gui.InternalWebViewActivity;
import com.syrivel.atouch.infrastructure.android.task.ApplicationLoaderActivity;
import com.syrivel.infrastructure.android.activity.HomeActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.broadcastreceiver.AndroidNavigationBroadcastReceiver;

public class NavigationIntentFactory {
    /**
     * Extra key that holds the target page id.
     */
    public static final String PAGE_KEY = "PAGE_KEY";
    public static final String FROM_PAGE_KEY = "FROM_PAGE_KEY";

    public static final String GO_TO_PREVIOUS_PAGE = "com.syrivel.android.intent.GO_TO_PREVIOUS_PAGE";
    public static final String GO_TO_HOME = "com.syrivel.android.intent.GO_TO_HOME";
    public static final String GO_TO = "com.syrivel.android.intent.GO_TO";
    public static final String GO_TO_SIGN_IN_PAGE = "com.syrivel.android.intent.SIGN_IN_ACTION";

    private static final String ON_RESUME = "com.syrivel.android.intent.ON_RESUME";

    /**
     * Extra key set to true by the sticky variants and by the login activity intent.
     */
    public static final String STICKY = "com.syrivel.intent.STICKY";

    /**
     * Process-wide mutable flag: it is CLEAR_TASK until the first home-activity intent is built,
     * then CLEAR_TOP.
     */
    private static int homeActivityDefaultFlag = Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Carries only the action; no component or extras are set.
     */
    public static Intent buildOnResumeIntent() {
        return new Intent(ON_RESUME);
    }

    public static Intent buildGoToHomePageIntent(Context ctx) {
        final Intent intent = new Intent(ctx, AndroidNavigationBroadcastReceiver.class);
        intent.setAction(GO_TO_HOME);
        intent.putExtra(PAGE_KEY, ctx.getString(R.string.main_page_id));
        return intent;
    }

    public static Intent buildApplicationLoadIntent(Context context) {
        final Intent intent = new Intent(context, ApplicationLoaderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent newSmartActionIntent(String smartActionPath, Context context) {
        String myScheme = context.getString(R.string.scheme_name);
        String prefix = myScheme + "://";
        String smartUrl = prefix;
        if (!smartActionPath.startsWith(prefix)) {
            smartUrl += smartActionPath;
        } else {
            smartUrl = smartActionPath;
        }

        return NavigationIntentFactory.newSmartActionIntent(Uri.parse(smartUrl));
    }

    public static Intent newSmartActionIntent(Uri uri) {
        Intent intent = new Intent("com.syrivel.intent.action.SMART_ACTION");
        intent.setData(uri);
        return intent;
    }

    /**
     * The flag is read before it is switched, so the first call uses NEW_TASK | CLEAR_TASK and
     * every later call uses NEW_TASK | CLEAR_TOP.
     */
    public static Intent buildStartHomeActivityIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | homeActivityDefaultFlag);
        setHomeActivityDefaultFlagAsClearTop();
        return intent;
    }

    /**
     * Public, so other callers can also skip the initial CLEAR_TASK behaviour.
     */
    public static void setHomeActivityDefaultFlagAsClearTop() {
        NavigationIntentFactory.homeActivityDefaultFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }

    /**
     * Starts PageActivity directly instead of going through the broadcast receiver; NEW_TASK lets
     * it be started from a non-activity context.
     */
    public static Intent buildStartLoginActivityIntent(Context context) {
        final Intent loginPageIntent = new Intent(context, PageActivity.class);
        loginPageIntent.putExtra(PAGE_KEY, context.getString(R.string.login_required_page_id));
        loginPageIntent.putExtra(STICKY, true);
        loginPageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return loginPageIntent;
    }

    public static Intent buildGoToLoginPageIntent(Context context) {
        return buildGoToPageIntent(context, context.getString(R.string.login_required_page_id));
    }

    public static Intent buildGoToPageIntentWithStickyExtras(Context context, String targetPageId) {
        final Intent intent = buildGoToPageIntent(context, targetPageId);
        intent.putExtra(STICKY, true);
        return intent;
    }

    public static Intent buildStickyGoToPageIntent(Context context, String page, String pageParameterValue) {
        final Intent intent = buildGoToPageIntent(context, page, pageParameterValue);
        intent.putExtra(STICKY, true);
        return intent;
    }

    public static Intent buildStickyGoToPageIntent(Context context, String page, String parameterName, String pageParameterValue) {
        final Intent intent = buildGoToPageIntent(context, page, parameterName, pageParameterValue);
        intent.putExtra(STICKY, true);
        return intent;
    }

    /**
     * Defaults the parameter name to "id".
     */
    public static Intent buildGoToPageIntent(Context context, String page, String pageParameterValue) {
        return buildGoToPageIntent(context, page, "id", pageParameterValue);
    }

    /**
     * The receiver reads the pair from the "targetParameterName" and "targetParameterValue"
     * extras.
     */
    public static Intent buildGoToPageIntent(Context context, String targetPageId, String targetParameterName, String targetParameterValue) {
        final Intent intent = buildGoToPageIntent(context, targetPageId);
        intent.putExtra("targetParameterName", targetParameterName);
        intent.putExtra("targetParameterValue", targetParameterValue);
        return intent;
    }

    public static Intent buildGoToPageIntent(Context context, String targetPageId) {
        final Intent intent = new Intent(context, AndroidNavigationBroadcastReceiver.class);
        intent.setAction(GO_TO);
        intent.putExtra(PAGE_KEY, targetPageId);
        return intent;
    }

    /**
     * Resolves the string resource to a page id before building the intent.
     */
    public static Intent buildGoToPageIntent(Context context, int targetPageIdKey) {
        return buildGoToPageIntent(context, context.getString(targetPageIdKey));
    }

    /**
     * A null address leaves EXTRA_EMAIL null; any other address is wrapped in a one-element array,
     * the form ACTION_SEND expects.
     */
    public static Intent buildEmailRequest(String title, String mailAddress, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, mailAddress == null ? null : new String[]{mailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("message/partial");
        return intent;
    }

    /**
     * Passes a null address, so no recipient is prefilled.
     */
    public static Intent buildEmailRequest(String title, String subject, String text) {
        return buildEmailRequest(title, null, subject, text);
    }

    public static Intent buildTextShareRequest(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        return intent;
    }

    /**
     * Reuses the "targetParameterValue" extra key to pass the URL to the internal web view
     * activity.
     */
    public static Intent buildOpenActivContactIntent(Context context, String contactUrl) {
        final Intent intent = new Intent(context, InternalWebViewActivity.class);
        intent.putExtra("targetParameterValue", contactUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
