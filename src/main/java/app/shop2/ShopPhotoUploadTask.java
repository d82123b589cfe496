/*
 * Uploads one shop photo record (task number, local time, photo path, transaction id and batch
 * details) through ShopAttendanceApi and keeps the outcome as a ShopDecoPhotoItem. uploadPhoto
 * sends the record and turns either the returned photo or the server's error body into a
 * one-element JSONArray. handleResult then sets the kept item's result code and file path from
 * that array. execute returns 0 on success and throws when the upload produces no array; getResult
 * returns the kept item.
 */
package app.shop2;

import android.content.Context;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ShopAttendanceApi;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.ShopPhoto;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.assignment.ShopDecoPhotoItem;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.UserPreferences;

public class ShopPhotoUploadTask extends ApiClient {

    UserPreferences store;
    private static final String photoUrl = IchannelUtil.CrmApiUrl.crmApiUrl + "iAs/json/fbPhoto";
    /**
     * Keeps its default field values if handleResult never runs.
     */
    private ShopDecoPhotoItem result = new ShopDecoPhotoItem();
    String taskNo, localTime, photoPath, txId, batchComment, batchId;
    String batchSize;
    Context context;

    public ShopPhotoUploadTask(Context contex, String task, String localtime, String photoPath,
                               String txid,  String comment, String batchId, int batchSize) {
        context = contex;
        store = new UserPreferences(contex);
        taskNo = task;
        localTime = localtime;
        this.photoPath = photoPath;
        txId = txid;
        this.batchComment = comment;
        this.batchId = batchId;
        // Stored as text because ShopPhoto takes the batch size as a string.
        this.batchSize = String.valueOf(batchSize);
    }

    /**
     * Puts the server's error code into the same one-element array shape that handleResult reads.
     * Integer.parseInt throws NumberFormatException on a non-numeric code, and that exception
     * leaves uploadPhoto uncaught.
     */
    private JSONArray errorToJsonArray(DefaultRspMsg msg) {
        ShopDecoPhotoItem item = new ShopDecoPhotoItem();
        item.setResultCode(Integer.parseInt(msg.getCode()));

        List<ShopDecoPhotoItem> items = new ArrayList<>();
        items.add(item);

        try {
            return new JSONArray(new Gson().toJson(items));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Success shape: result code 0 plus the photo path that the API returned.
     */
    private JSONArray photoToJsonArray(ShopPhoto shopPhoto) {
        ShopDecoPhotoItem item = new ShopDecoPhotoItem();
        item.setResultCode(0);
        item.setFilePath(shopPhoto.getPhoto());

        List<ShopDecoPhotoItem> items = new ArrayList<>();
        items.add(item);

        try {
            return new JSONArray(new Gson().toJson(items));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public int execute() throws Exception {
        if (uploadPhoto()) {
            return 0;
        }
        throw new Exception();
    }

    /**
     * Reads only element 0. Code "0" keeps the returned path. Code "-1" is logged as the txId
     * already existing and is still stored as 0, so a repeated upload of the same transaction
     * counts as done. Any other code is stored as 1.
     */
    private void handleResult(JSONArray result) throws JSONException {
        IchannelUtil.logDebug(result.toString());
        JSONObject obj = result.getJSONObject(0);
        String resultcode = obj.getString("ResultCode");
        if (resultcode.equals("0")) {
            this.result.setFilePath(obj.getString("FilePath"));
            this.result.setResultCode(0);
        } else if (resultcode.equals("-1")) {
            IchannelUtil.logDebug("result code = " + resultcode + ", TXID(" + txId + ") EXIST");
            this.result.setResultCode(0);
        } else {
            this.result.setResultCode(1);
        }
    }

    public boolean uploadPhoto() throws ErrorStateCodeException, JSONException {
        JSONArray picTaskApi = null;
        ShopAttendanceApi shopAttendanceApi = new ShopAttendanceApi();
        ShopPhoto shopPhoto = new ShopPhoto();
        shopPhoto.setTaskNo(taskNo);
        shopPhoto.setLocalTime(localTime);
        shopPhoto.setPhoto(photoPath);
        shopPhoto.setTxId(txId);
        shopPhoto.setBatchComment(batchComment);
        shopPhoto.setBatchID(batchId);
        shopPhoto.setBatchSize(String.valueOf(batchSize));
        try {
            try {
                shopPhoto = shopAttendanceApi.addShopPhoto2(shopPhoto);
                picTaskApi = photoToJsonArray(shopPhoto);
            } catch (ApiException e) {
                e.printStackTrace();
                // On a 401 response the array stays null, so the method returns false after
                // throwIfUnauthorized unless that call throws.
                if (e.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    IchannelUtil.throwIfUnauthorized(e);
                } else {
                    // Any other HTTP error has its response body parsed as DefaultRspMsg, and its
                    // code flows through handleResult like a normal reply.
                    DefaultRspMsg msg = new Gson().fromJson(e.getResponseBody(), DefaultRspMsg.class);
                    picTaskApi = errorToJsonArray(msg);
                }
            }
            return picTaskApi != null;
        } finally {
            IchannelUtil.logDebug("picTaskApi:" + picTaskApi);
            if (picTaskApi != null)
                handleResult(picTaskApi);
        }
    }

}
