/*
 * Fetches every product line from the XML web service and keeps them as ProductLineItem objects.
 * The URL takes no parameters besides the locale path captured in the constructor. fetch runs
 * parseProductLines, which configures the inherited parser for ProductLine records, parses the
 * stream and stores a new list that getResult2 returns.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import app.network.WebClient;
import com.teltario.ichannel.webservice.api.XmlItemParser;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductLineItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ProductLineApi extends XmlItemParser {

    private String url;

    ArrayList<ProductLineItem> productLines;

    private static String URL_TEMPLATE = "https://www.vendor.example{domain}/GetDataService.asmx/getProductLine";

    public ProductLineApi() {
        buildUrl(WebClient.getLocalePath());
    }

    private void buildUrl(String domain) {
        // Only the locale path is substituted, so the URL depends only on the locale at
        // construction time.
        url = URL_TEMPLATE.replace("{domain}", domain);
    }

    @Override
    public Object getResult2() {
        return productLines;
    }

    @Override
    public int fetch() throws IOException, XmlPullParserException {
        // A finished parse returns 0; network and XML errors are thrown rather than returned as
        // -1.
        if (parseProductLines()) return 0;
        return -1;
    }

    public boolean parseProductLines() throws IOException, XmlPullParserException {
        // The tags have to be set before parse, since they name the ProductLine records and field
        // tags to read.
        setTags("content", "ProductLine", ProductLineItem.fieldTags);
        InputStream in = WebClient.openGetStream(url);
        List<BaseItem> items = parse(in);
        // Each call rebuilds the list, so results from an earlier fetch are replaced.
        productLines = new ArrayList<ProductLineItem>();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getField(0);
            productLines.add(new ProductLineItem(items.get(i).getFields()));
        }
        return true;
    }
}
