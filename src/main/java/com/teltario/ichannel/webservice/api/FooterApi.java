/*
 * Fetches a JSON footer list and keeps its community items, and builds view intents for social
 * links that prefer a matching installed app. The constructor fills the URL template's "##"
 * placeholder with the stored website setting, and useDefaultUrl blanks it instead, so it must be
 * called before fetch to take effect. fetch and getResult2 fill BaseApiTask's fetch/getResult2
 * pair, and getResult2 returns null until a fetch succeeds.
 */
package com.teltario.ichannel.webservice.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.teltario.ichannel.webservice.item.official.CommunityItem;
import com.teltario.ichannel.webservice.item.official.FooterApiResponse;
import com.google.gson.Gson;

import app.network.HttpHelper;
import app.prefs.UserPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FooterApi extends ApiClient{
    private String url;
    /**
     * Replaced, not added to, on each successful fetchFooter.
     */
    ArrayList<CommunityItem> items;

    private static String footerUrl = "https://odinapi.example/apiv2/FooterList?SystemCode=asus&WebsiteCode=##&FooterPosition=0";

    /**
     * Starts from a plain ACTION_VIEW of the url. For "facebook" and "instagram" it builds an
     * app-specific URI and returns it pinned to the first resolving package with that service's
     * package prefix. For "twitter" and "pinterest" it pins the plain intent instead. When no app
     * matches, the unpinned default is returned and the system picks a handler. Branches are
     * tested in this order, so a url naming two services takes the earlier branch.
     */
    public static Intent createShareIntent(Context context, String url) {

        Intent defaultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if (url.contains("facebook")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + url));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            for(ResolveInfo res : list) {
                if(res.activityInfo.packageName.toLowerCase().startsWith("com.facebook")) {
                    intent.setPackage(res.activityInfo.packageName);
                    return intent;
                }
            }
        } else if (url.contains("instagram")) {
            // The last path segment is taken as the user id. split drops trailing empty strings,
            // so a url ending in "/name/" still gives "name", which becomes "_u/name".
            String[] arr = url.split("/");
            String id = arr[arr.length-1];
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/"+id));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            for(ResolveInfo res : list) {
                if(res.activityInfo.packageName.toLowerCase().startsWith("com.instagram")) {
                    intent.setPackage(res.activityInfo.packageName);
                    return intent;

                }
            }
        } else if (url.contains("twitter")) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(defaultIntent, 0);
            for(ResolveInfo res : list) {
                if(res.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                    defaultIntent.setPackage(res.activityInfo.packageName);
                    return defaultIntent;
                }
            }
        } else if (url.contains("pinterest")) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(defaultIntent, 0);
            for(ResolveInfo res : list) {
                if(res.activityInfo.packageName.toLowerCase().startsWith("com.pinterest")) {
                    defaultIntent.setPackage(res.activityInfo.packageName);
                    // break rather than return: control falls through to the shared return below
                    // with the package already set.
                    break;
                }
            }
        }

        return defaultIntent;
    }

    public FooterApi() {
        // Every "##" in the template is replaced by the stored website setting.
        url = footerUrl.replaceAll("##", UserPreferences.getWebsiteUrl());
    }

    @Override
    public Object getResult2() {
        return items;
    }
    @Override
    public int fetch() throws Exception {
        if(!fetchFooter()){
            throw new Exception();
        }
        return 0;
    }

    public FooterApi useDefaultUrl(){
        this.url = footerUrl.replaceAll("##", "");
        return this;
    }

    /**
     * Streams the body straight into Gson as UTF-8 and closes the reader, which also closes the
     * stream. The items come from the result's community list. A missing result or list raises
     * NullPointerException, and an IO error propagates; either way the items from an earlier fetch
     * are left unchanged.
     */
    public boolean fetchFooter() throws IOException {
        Gson gson = new Gson();

        InputStream in = HttpHelper.openGetStream(url);
        InputStreamReader isr = new InputStreamReader(in, "UTF-8");
        FooterApiResponse apiResult = gson.fromJson(isr, FooterApiResponse.class);
        isr.close();


        items = new ArrayList<>();
        List<CommunityItem> community = apiResult.getResult().getCommunityList().getItems();
        items.addAll(community);
        return true;
    }
}
