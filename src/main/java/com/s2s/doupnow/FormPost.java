/*
 * Turns flat name/value arguments into a UTF-8 form POST sent with Apache HttpClient off the UI
 * thread. replyText reads the backend's "success^" replies. Subclasses supply onPostExecute, and
 * they may override doInBackground to prepare arguments before calling the base version.
 */
package com.s2s.doupnow;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a form to the backend in the background, as the app's other tasks do: execute(url, name,
 * value, name, value, ...). onPostExecute gets the trimmed text reply, or null when none came.
 */
public abstract class FormPost extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urlThenNamesAndValues) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // Index 0 is the URL, so pairs start at 1, and a trailing name with no value is dropped.
        // For example, four arguments give one pair and ignore the last one.
        for (int i = 1; i + 1 < urlThenNamesAndValues.length; i += 2) {
            nameValuePairs.add(new BasicNameValuePair(urlThenNamesAndValues[i], urlThenNamesAndValues[i + 1]));
        }
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(urlThenNamesAndValues[0]);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text to show for a reply of the form "success^text"; anything else is a failure. */
    static String replyText(String reply, String failure) {
        // The prefix check ignores case, and the 8 strips exactly "success^", so "Success^Welcome"
        // gives "Welcome". A null, empty or any other reply returns the fallback.
        if (reply != null && reply.regionMatches(true, 0, "success^", 0, 8)) {
            return reply.substring(8);
        }
        return failure;
    }
}
