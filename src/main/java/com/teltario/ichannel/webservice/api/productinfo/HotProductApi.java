/*
 * Loads the hot products for one level-2 id from the XML web service and keeps them as
 * HotProductItem objects. The constructor builds the URL from that id and the current locale path.
 * fetch runs parseHotProducts, which configures the inherited parser, opens the stream, reads each
 * HotProduct record and replaces the list that getResult2 returns.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import app.network.WebClient;
import com.teltario.ichannel.webservice.api.XmlItemParser;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.HotProductItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class HotProductApi extends XmlItemParser {

    private String level2Id;
    private String url;

    ArrayList<HotProductItem> hotProducts;

    private static String URL_TEMPLATE = "https://www.vendor.example{domain}/GetDataService.asmx/getHotProduct?ProductLevel2Id={level2}";

    public HotProductApi(String level2Id) {
        this.level2Id = level2Id;
        buildUrl(WebClient.getLocalePath());
    }

    private void buildUrl(String domain) {
        // The id is inserted without encoding; for example, with an empty locale path and id 12,
        // the query ends in ProductLevel2Id=12.
        url = URL_TEMPLATE.replace("{domain}", domain).replace("{level2}", level2Id);
    }

    @Override
    public Object getResult2() {
        return hotProducts;
    }

    @Override
    public int fetch() throws IOException, XmlPullParserException {
        // A finished parse yields 0, while stream and XML errors are thrown rather than mapped to
        // -1.
        if (parseHotProducts()) return 0;
        return -1;
    }

    public boolean parseHotProducts() throws IOException, XmlPullParserException {
        setTags("content", "HotProduct", HotProductItem.fieldTags);
        InputStream in = WebClient.openGetStream(url);
        List<BaseItem> items = parse(in);
        // A new list is built on every call, and the field stays null until one parse has
        // completed.
        hotProducts = new ArrayList<HotProductItem>();
        for (int i = 0; i < items.size(); i++) {
            hotProducts.add(new HotProductItem(items.get(i).getFields()));
        }
        return true;
    }
}
