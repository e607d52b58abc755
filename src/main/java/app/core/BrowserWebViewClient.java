package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvonor.Visitus;

/**
 * Shows the browser's progress bar while a page loads; when it finishes, hides it and refreshes the
 * menu, so back, forward and the bookmark tint follow the page.
 */
public class BrowserWebViewClient extends WebViewClient {
    public final Visitus visitus;

    public BrowserWebViewClient(Visitus visitus) {
        this.visitus = visitus;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown on every start, including redirects; only onPageFinished hides it again.
        visitus.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        visitus.progressBar.setVisibility(View.GONE);
        // Rebuilds the options menu so back/forward enablement and the bookmark tint match the
        // page that just finished loading.
        visitus.invalidateOptionsMenu();
    }
}
