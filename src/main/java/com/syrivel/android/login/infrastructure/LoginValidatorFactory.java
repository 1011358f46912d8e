/*
 * Builds login validators that check a name and a password against the backend. validateLogin
 * resolves the web service URL and posts a URL-encoded form on an AsyncTask. It then maps the
 * result to one of three listener callbacks on the main thread: accepted, refused or no usable
 * answer.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.login.domain.LoginValidator;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LoginValidatorFactory {

    /**
     * Applies to connecting and again to reading, so one attempt can wait up to about 30 seconds
     * before it fails.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * The validator posts the name and password to the backend's "login" web service off the
     * main thread, then tells the listener on the main thread.
     */
    public LoginValidator createLoginValidator(final String login, final String password, final AbstractLegacyWebRequestValidatorListener listener) {
        return new LoginValidator() {
            @Override
            public void validateLogin(Context context) {
                final String url = ShowService.resolveShowParameters(context).getWebServiceUrl() + "login";
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        try {
                            // Encoding keeps a value such as "a&b" whole as "a%26b", instead of
                            // letting it split the form.
                            return post(url, "login=" + URLEncoder.encode(login, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
                        } catch (Exception e) {
                            // Any failure here becomes null: network errors, timeouts, an error
                            // status, a body that is not JSON or a missing "success" field.
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Boolean success) {
                        // null means no answer, true means accepted and false means refused.
                        if (success == null) {
                            listener.onInitialisationFail();
                        } else if (success) {
                            listener.onLoginAccepted();
                        } else {
                            listener.onLoginFailedResponse();
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); // not queued before the app's own tasks
            }
        };
    }

    /**
     * The answer's "success" value; throws when there is no readable answer.
     */
    private static boolean post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form.getBytes("UTF-8"));
            } finally {
                // The body must be written and closed before the response is read.
                out.close();
            }
            // For a 4xx or 5xx status, getInputStream throws, which leads to the "no answer" path.
            return new JSONObject(IOUtils.toString(connection.getInputStream(), "UTF-8")).getBoolean("success");
        } finally {
            // Runs even after an exception, releasing the connection.
            connection.disconnect();
        }
    }
}
