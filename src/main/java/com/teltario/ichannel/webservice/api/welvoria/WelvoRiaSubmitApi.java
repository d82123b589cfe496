/*
 * Submits a program join request with its attached files to the partner API's program/dealer/join
 * endpoint using PUT. submitJoin() serializes the JoinList passed to the constructor into a JSON
 * body with buildJoinJson() and sends it with the API headers for the new session. On a status-200
 * reply it keeps the returned WelvoRia for getResult2(). Every exception and every non-200 reply
 * yields false, which fetch() turns into an exception.
 */
package com.teltario.ichannel.webservice.api.welvoria;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.NullSafeJsonObject;
import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.webservice.item.welvoria.FileList;
import com.teltario.ichannel.webservice.item.welvoria.JoinList;

import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelvoRiaSubmitApi extends ApiClient {

    private String url;
    private Context context;
    private JoinList joinList;
    private WelvoRia program;

    public WelvoRiaSubmitApi(Context c, JoinList joinList) {
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/dealer/join";
        this.context = c;
        this.joinList = joinList;
        // Builds the JSON once at construction and discards the string. submitJoin() builds it
        // again at send time, so changes to joinList before submission are reflected.
        buildJoinJson();
    }

    private String buildJoinJson(){
        JSONObject jsonBody = new JSONObject();
        try{
            
            jsonBody.put("programNo", joinList.getProgramNo());
            jsonBody.put("joinNo", joinList.getJoinNo());
            jsonBody.put("memo", joinList.getMemo());

            // getFileList() must not be null, because size() is called on it. An empty list omits
            // the fileList key entirely instead of sending an empty array.
            if (joinList.getFileList().size() > 0) {
                JSONArray jsonFileList = new JSONArray();
                for (FileList files : joinList.getFileList()) {
                    // Each file becomes an object with five keys: fileGuid, filePath, fileExt,
                    // resizeFileGuid and resizeFilePath.
                    NullSafeJsonObject jsonFiles = new NullSafeJsonObject();
                    jsonFiles.put("fileGuid", files.getFileGuid());
                    jsonFiles.put("filePath", files.getFilePath());
                    jsonFiles.put("fileExt", files.getFileExt());
                    jsonFiles.put("resizeFileGuid", files.getResizeFileGuid());
                    jsonFiles.put("resizeFilePath", files.getResizeFilePath());
                    jsonFileList.put(jsonFiles);
                }
                jsonBody.put("fileList", jsonFileList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } 
        
        return jsonBody.toString() ;
    }

    @Override
    public Object getResult2() {
        return this.program;
    }

    @Override
    public int fetch() throws Exception {
        if (!submitJoin()) {
            throw new Exception();
        }
        return 0;
    }

    public boolean submitJoin() {
        ApiResult<WelvoRia> result = null;
        try {
            // Only the new-session value goes into the headers, unlike the GET and POST requests,
            // which pass both sessions to authHeaders.
            result = checkStatus(context, put(url, apiHeaders(UserPreferences.getNewSession()), buildJoinJson(), WelvoRia.class));

        }catch (UnknownHostException e) {
            e.printStackTrace();

            return false;
        }catch (Exception e) {
            e.printStackTrace();
            
            return false;
        } finally {
            if (result != null && result.getStatusCode() == 200) {
                // A null result on status 200 still returns true but leaves program unchanged.
                if(result.getResult() != null){
                    program = result.getResult();
                }
                return true;
            }
            
        }
        return false;
        
    }

}
