/*
 * Queries a repair web service for RMA records by token and, optionally, by product serial or RMA
 * number, and collects them as ElvoFen items. execute calls queryRmaList, which posts the body
 * from buildQueryJson and then passes each of the three item lists in the reply's txBody to
 * parseRmaItems, tagging every item with the list it came from. The setters must be called before
 * execute, because the body is built only when the request is sent; getResult returns the
 * collected list.
 */
package app.repair;

import app.network.HttpHelper;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.repair.ElvoFen;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RmaListLoader extends ApiClient {

    private String token = null;
    private String productSn = null;
    private String rmaNo = null;

    /**
     * Only grows: queryRmaList appends to it and nothing clears it, so running the same instance
     * again adds to the earlier results.
     */
    private ArrayList<ElvoFen> items;

    public RmaListLoader(String token) {
        this.token = token;
        // Empty strings, so both filters are sent as "" unless setRmaNo or setProductSn overwrite
        // them.
        this.productSn = "";
        this.rmaNo = "";
        items = new ArrayList<>();
    }

    /**
     * Returns null when the object has no "elvoFen" key, or when any entry fails to parse. A
     * partly built list is dropped, never returned.
     */
    private ArrayList<ElvoFen> parseRmaItems(JSONObject itemListJson, String rmaTag) {
        if (itemListJson.has("elvoFen")) {
            ArrayList<ElvoFen> arrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = itemListJson.getJSONArray("elvoFen");
                for (int i = 0; i < jsonArray.length(); i ++) {
                    ElvoFen item = new ElvoFen(ElvoFen.fetchFieldsFromJSON(jsonArray.getJSONObject(i)));
                    // REPAIR_TAG records which list the item came from: "apply", "repair" or
                    // "closed".
                    item.REPAIR_TAG = rmaTag;
                    arrayList.add(item);
                }
                return arrayList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private String buildQueryJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject txHeaderObject = new JSONObject();
        JSONObject txBodyObject = new JSONObject();

        try {
            // The same token fills both tokenId and sessionId.
            txHeaderObject.put("clientId", "YOUR_CLIENT_ID")
                    .put("funcId","WS-RmaListQuery-00002")
                    .put("tokenId", token)
                    .put("sessionId", token)
                    .put("requestTime", IchannelUtil.nowDateTimeString());

            // langCode turns the underscore form of the default locale into a dash form, for
            // example "en_US" becomes "en-US". In org.json, putting null under customerType and
            // rmaCenter removes those keys instead of sending a JSON null.
            txBodyObject.put("targetServer", "AAS")
                    .put("langCode", Locale.getDefault().toString().replace("_", "-"))
                    .put("customerType", null)
                    .put("productSn", productSn)
                    .put("rmaNo", this.rmaNo)
                    .put("rmaCenter", null);

            jsonObject.put("txHeader", txHeaderObject)
                    .put("txBody", txBodyObject);

        } catch (JSONException e) {
            // On a JSONException, whatever was already put is still serialized and sent.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public Object getResult() {
        return items;
    }

    @Override
    public int execute() throws ErrorStateCodeException, SessionTimeOutException, IOException, JSONException {
        // Returns -1 only when no response stream comes back; JSON and service errors reach the
        // caller as exceptions.
        if (queryRmaList()) {
            return 0;
        }
        return -1;
    }

    public boolean queryRmaList() throws ErrorStateCodeException, SessionTimeOutException, IOException, JSONException {
        String queryImes2 = "https://repair.example/ls-wtx/rest/rmaListForCustomer/v1/queryBySys";
        InputStream jsonInput = HttpHelper.postForStream(queryImes2, defaultHeaders(), buildQueryJson());
        if (jsonInput == null) {
            return false;
        }
        JSONObject jsonObject = parseJsonObject(jsonInput);

        JSONObject itemsJson = jsonObject.getJSONObject("txBody");
        itemsJson.toString();

        // A reply without applyItemList counts as success and adds no items.
        if (!itemsJson.has("applyItemList")) {
            return true;
        }

        ArrayList<ElvoFen> tempItems;
        tempItems = parseRmaItems(itemsJson.getJSONObject("applyItemList"), "apply");
        if (tempItems != null) {
            items.addAll(tempItems);
        }

        // getJSONObject throws JSONException when the key is missing, so once applyItemList is
        // present, repairItemList and closedItemList must be present too. Items taken from lists
        // parsed before such a throw stay in items.
        tempItems = parseRmaItems(itemsJson.getJSONObject("repairItemList"), "repair");
        if (tempItems != null) {
            items.addAll(tempItems);
        }

        tempItems = parseRmaItems(itemsJson.getJSONObject("closedItemList"), "closed");
        if (tempItems != null) {
            items.addAll(tempItems);
        }

        return true;
    }

    public RmaListLoader setRmaNo(String rmaNo) {
        this.rmaNo = rmaNo;
        return  this;
    }

    public RmaListLoader setProductSn(String productSn) {
        this.productSn = productSn;
        return this;
    }
}
