/*
 * Runs an OAuth implicit-grant sign-in inside a WebView dialog and hands the resulting access
 * token to an AuthenticationListener. The constructor builds the authorize URL from string
 * resources: client id, redirect address and requested scopes. onCreate inflates the layout and
 * loads that URL. The WebViewClient watches navigation: a redirect is intercepted, its fragment
 * token extracted and passed on, and the dialog closed; an error URL only closes it.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthenticationDialog extends Dialog {

    private AuthenticationListener listener;
    private final String request_url;
    private final String redirect_url;

    public AuthenticationDialog(Context context, AuthenticationListener listener) {
        super(context);
        this.listener = listener;
        this.redirect_url = context.getResources()
                .getString(R.string.insta_redirect_url);
        // response_type=token asks for the token to come back in the fragment of the redirect URL
        // rather than as a code.
        this.request_url = context.getResources()
                .getString(R.string.insta_base_url)
                + "oauth/authorize/"
                + "?client_id="
                + context.getResources()
                .getString(R.string.insta_client_id) + "&redirect_uri="
                + redirect_url
                + "&response_type=token&display=touch&scope=user_profile,user_media";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_dialog);
        initializeWebView();
    }

    private void initializeWebView() {

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(request_url);
        webView.setWebViewClient(webViewClient);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that starts with the redirect address hands on its token, closes the dialog
            // and is not loaded.
            if (url.startsWith(redirect_url)) {
                // onPageFinished is called directly because the redirect is never actually loaded,
                // so the token would otherwise not be read.
                onPageFinished(view, url);
                AuthenticationDialog.this.dismiss();
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.contains("access_token=")) {
                String tempAccessToken = Uri.parse(url)
                        .getEncodedFragment();

                // The token is whatever follows the last '=' in the encoded fragment, e.g.
                // "access_token=abc" gives "abc".
                String accessToken = tempAccessToken
                        .substring(tempAccessToken.lastIndexOf("=") + 1);

                Log.e("access_token", "access token received");
                listener.onTokenReceived(accessToken);
                AuthenticationDialog.this.dismiss();
            } else if (url.contains("?error")) {
                Log.e("access_token", "getting error fetching access token");
                AuthenticationDialog.this.dismiss();
            }
        }
    };
}
