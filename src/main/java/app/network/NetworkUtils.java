/*
 * Provides two static network helpers. fetchUrl makes a blocking HTTP GET and returns the response
 * body as text. isNetworkAvailable asks ConnectivityManager whether any network is connected,
 * using the per-network API from Lollipop on and the older network-info list before it.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    /**
     * Returns null unless the server answers 200: any other status, such as 404, also gives null,
     * as does any exception (a malformed URL or an I/O error), which is swallowed after its stack
     * trace is printed.
     */
    public static String fetchUrl(String urlString) {
        String responseString = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Read data from service
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();

                // Copies the body one byte at a time until read returns -1 at the end of the
                // stream.
                int i = in.read();
                while(i != -1) {
                    bo.write(i);
                    i = in.read();
                }

                // The bytes are decoded with the platform default charset.
                responseString = new String(bo.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on success and on failure; connection stays null if the URL could
            // not be parsed or opened.
            if (connection != null)
                connection.disconnect();
        }
        return responseString;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Activity activity) {
        boolean networkAvailable = false;
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = conMgr.getAllNetworks();

            for (Network network : networks) {
                // Returns true as soon as any network is CONNECTED; false when none is found. A
                // network that went away since the listing has no info.
                NetworkInfo networkInfo = conMgr.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    networkAvailable = true;
                    break;
                }
            }
        } else if (conMgr != null) {
            // Before Lollipop the deprecated list of all network infos is scanned, and the type
            // name of the first connected one is logged.
            NetworkInfo[] info = conMgr.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        Log.d("Network", "NETWORKNAME: " + anInfo.getTypeName());
                        networkAvailable = true;
                        break;
                    }
                }
            }
        }
        return networkAvailable;
    }
}
