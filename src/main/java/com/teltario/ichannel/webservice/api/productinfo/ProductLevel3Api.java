/*
 * Loads the level-3 entries for one level-2 id from the XML web service as ProductLevel3Item
 * objects. The constructor builds the URL from the level-2 id and the current locale path. fetch
 * calls parseProductLevel3s, which configures the inherited parser for ProductLevel3 records,
 * parses the stream and replaces the list that getResult2 returns.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import app.network.WebClient;
import com.teltario.ichannel.webservice.api.XmlItemParser;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductLevel3Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ProductLevel3Api extends XmlItemParser {

    private String level2Id;
    private String url;

    ArrayList<ProductLevel3Item> productLevel3s;

    private static String URL_TEMPLATE = "https://www.vendor.example{domain}/GetDataService.asmx/getAdvancedSearchFilters?ProductLevel2Id={level2}";

    public ProductLevel3Api(String level2Id) {
        this.level2Id = level2Id;
        buildUrl(WebClient.getLocalePath());
    }

    private void buildUrl(String domain) {
        // With an empty locale path and id 7, the query becomes ProductLevel2Id=7, and the id is
        // not encoded.
        url = URL_TEMPLATE.replace("{domain}", domain).replace("{level2}", level2Id);
    }

    @Override
    public Object getResult2() {
        return productLevel3s;
    }

    @Override
    public int fetch() throws IOException, XmlPullParserException {
        // When parsing finishes, fetch returns 0; stream and parse failures propagate as
        // exceptions.
        if (parseProductLevel3s()) return 0;
        return -1;
    }

    public boolean parseProductLevel3s() throws IOException, XmlPullParserException {
        // The tags must be configured before parse, because they select the ProductLevel3 records
        // under content and their fields.
        setTags("content", "ProductLevel3", ProductLevel3Item.fieldTags);
        InputStream in = WebClient.openGetStream(url);
        List<BaseItem> items = parse(in);
        // A fresh list replaces the earlier one, and the field stays null until a parse completes.
        productLevel3s = new ArrayList<ProductLevel3Item>();
        for (int i = 0; i < items.size(); i++) {
            productLevel3s.add(new ProductLevel3Item(items.get(i).getFields()));
        }
        return true;
    }
}
