/*
 * Loads the products that match a level-2 and level-3 id pair from the XML web service as
 * ProductItem objects. The constructor fills both ids and the current locale path into the URL
 * template. fetch runs parseProducts, which configures the inherited parser with the field tags
 * for the normal product type, parses Product records from the stream and replaces the list
 * returned by getResult2.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import app.network.WebClient;
import com.teltario.ichannel.webservice.api.XmlItemParser;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ProductApi extends XmlItemParser {


    private String level2Id;
    private String level3Id;
    private String url;

    ArrayList<ProductItem> products;

    /**
     * The index parameter is fixed at 0 in the template, and the ids are substituted without
     * encoding.
     */
    private static String URL_TEMPLATE =
            "https://www.vendor.example{domain}/GetDataService.asmx/getFilterAdvancedSearchResultByLevel3?ProductLevel3Id={level3}&index=0&ProductLevel2Id={level2}";

    public ProductApi(String level2Id, String level3Id) {
        this.level2Id = level2Id;
        this.level3Id = level3Id;
        buildUrl(WebClient.getLocalePath());
    }

    private void buildUrl(String domain) {
        // Placeholders are replaced one after another; a null id makes replace throw a
        // NullPointerException.
        url = URL_TEMPLATE.replace("{domain}", domain).replace("{level2}", level2Id).replace("{level3}", level3Id);
    }

    @Override
    public Object getResult2() {
        return products;
    }

    @Override
    public int fetch() throws IOException, XmlPullParserException {
        // The -1 return is reached only if parseProducts returns false; I/O and XML errors are
        // thrown instead.
        if (parseProducts()) return 0;
        return -1;
    }

    public boolean parseProducts() throws IOException, XmlPullParserException {
        // fieldTags is indexed by product type, and this endpoint uses the TYPE_NORMAL entry for
        // its field names.
        setTags("content", "Product", ProductItem.fieldTags[ProductItem.TYPE_NORMAL]);
        InputStream in = WebClient.openGetStream(url);
        List<BaseItem> items = parse(in);
        // The list is rebuilt on every call, so getResult2 returns null before the first
        // successful parse.
        products = new ArrayList<ProductItem>();
        for (int i = 0; i < items.size(); i++) {
            products.add(new ProductItem(items.get(i).getFields()));
        }
        return true;
    }
}
