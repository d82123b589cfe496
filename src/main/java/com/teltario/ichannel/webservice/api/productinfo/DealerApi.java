/*
 * Fetches the dealers for one product near a given position from an XML web service and keeps them
 * as DealerItem objects. The constructor fills the URL template from the product hash, latitude,
 * longitude and the current locale path. fetch then runs parseDealers, which configures the
 * inherited parser, opens the URL and turns each parsed Dealer record into a DealerItem;
 * getResult2 returns that list. withoutDomain can be chained after construction, before fetch, to
 * drop the locale path.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import app.network.WebClient;
import com.teltario.ichannel.webservice.api.XmlItemParser;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.DealerItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class DealerApi extends XmlItemParser {

    String hashedId;

    String latitude;
    String longitude;

    ArrayList<DealerItem> dealers;

    private String url;
    /**
     * Each placeholder is replaced literally by String.replace, with no URL encoding, and a null
     * value makes replace throw a NullPointerException.
     */
    private static String DEALER_URL_TEMPLATE = "https://www.vendor.example{domain}/GetDataService.asmx/getDealer?ProductHashedId={hashed_id}&Latitude={lat}&Longitude={lon}";

    public DealerApi(String hashedId, String latitude, String longitude) {
        this.hashedId = hashedId;
        this.latitude = latitude;
        this.longitude = longitude;
        buildUrl(WebClient.getLocalePath());
    }

    private void buildUrl(String domain) {
        url = DEALER_URL_TEMPLATE.replace("{domain}", domain).replace("{hashed_id}", hashedId).replace("{lat}", latitude).replace("{lon}", longitude);
    }

    @Override
    public Object getResult2() {
        return dealers;
    }

    @Override
    public int fetch() throws IOException, XmlPullParserException {
        // parseDealers returns true once parsing finishes, so fetch yields 0 then; network and XML
        // errors reach the caller as exceptions.
        if (parseDealers()) return 0;
        return -1;
    }

    // Rebuilds the URL with an empty locale path.
    public DealerApi withoutDomain() {
        buildUrl("");
        return this;
    }

    public boolean parseDealers() throws IOException, XmlPullParserException {
        // The tags have to be set before parse runs, because they tell the inherited parser which
        // container, record tag and field names to read.
        setTags("content", "Dealer", DealerItem.fieldTags);
        InputStream in = WebClient.openGetStream(url);
        List<BaseItem> items = parse(in);
        // A fresh list replaces any earlier result on each call, so getResult2 returns null until
        // the first parse has finished.
        dealers = new ArrayList<DealerItem>();
        for (int i = 0; i < items.size(); i++) {
            dealers.add(new DealerItem(items.get(i).getFields()));
        }
        return true;
    }
}
