/*
 * Wraps six attendance endpoints. Each public method asks a private builder for an OkHttp Call,
 * then hands that Call and a Gson type token to the shared ApiClient, which runs it and converts
 * the JSON body into the returned model. Every builder follows the same recipe: a fixed path,
 * query pairs from parameterToPairs, an Accept header when the client picks one, a Content-Type
 * chosen from the types the endpoint takes, and the auth name "apiKey". GET builders pass a null
 * body and offer no content types. POST builders pass the model as the body and offer JSON. The
 * only state is the ApiClient, so no per-call data is kept between calls.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.swagger.codegen.NameValuePair;
import com.teltario.ichannel.swagger.codegen.item.AssignmentList;
import com.teltario.ichannel.swagger.codegen.item.AttendanceList;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.Leave;
import com.teltario.ichannel.swagger.codegen.item.LeaveList;
import com.teltario.ichannel.swagger.codegen.item.PunchList;
import com.teltario.ichannel.swagger.codegen.item.ShopPhoto;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the attendance endpoints: shop assignments, clock-in/out punches, leave requests and
 * shop photos. Every call blocks until the server answers; a non-2xx answer throws ApiException.
 */
public class ShopAttendanceApi {
    /**
     * Set once by a constructor and never reassigned here. Every builder and every execute call
     * goes through it, so changing its settings affects all later calls made by this instance.
     */
    private ApiClient apiClient;

    public ShopAttendanceApi() {
        this(Configuration.getDefaultApiClient());
    }

    /**
     * There is no null check: a null client is stored and only fails, with a NullPointerException,
     * at the first request.
     */
    public ShopAttendanceApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /shop/attendance/assignment?date=: the shops assigned to the user on that date.
     */
    public AssignmentList getShopAssignment2(String date) throws ApiException {
        // The Call is only built here. execute runs it and deserializes into the type captured by
        // AssignmentListTypeToken, which has to match the bare JSON array shape that
        // AssignmentList extends.
        Call call = buildGetShopAssignment2Call(date);
        return this.apiClient.execute(call, new AssignmentListTypeToken().getType());
    }

    private Call buildGetShopAssignment2Call(String date) throws ApiException {
        String localVarPath = "/shop/attendance/assignment";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        // Stays empty because no parameter of this endpoint is a collection, but buildCall still
        // takes the list.
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        // The date string is sent exactly as given: nothing here parses or checks its format, and
        // how a null date is handled is left to parameterToPairs.
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("date", date));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is only set when selectHeaderAccept returns a value, so a null result leaves the
        // header out instead of storing null in the map.
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        // A GET sends no body, so no content type is offered; the header is still set to whatever
        // selectHeaderContentType picks from the empty array.
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // Argument order matters: path, method, query pairs, collection pairs, body (null for
        // GET), headers, form fields, auth names, then a trailing null.
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * POST /shop/attendance/punch: sends clock-in/out punches; the answer holds one message per punch.
     */
    public List<DefaultRspMsg> addPunchData2(PunchList body) throws ApiException {
        Call call = buildAddPunchData2Call(body);
        // The answer is a JSON array, one DefaultRspMsg per item, so the list token is used here
        // rather than the single-message DefaultRspMsgTypeToken that addMyLeave2 uses.
        return this.apiClient.execute(call, new DefaultRspMsgListTypeToken().getType());
    }

    private Call buildAddPunchData2Call(PunchList body) throws ApiException {
        String localVarPath = "/shop/attendance/punch";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        // The body goes out as JSON, so JSON is the only content type offered.
        String[] localVarContentTypes = {"application/json"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // No query pairs are added, so all request data travels in the PunchList body slot.
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, body, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * POST /shop/photo: records a shop decoration photo already uploaded; the answer is the stored
     * record.
     */
    public ShopPhoto addShopPhoto2(ShopPhoto body) throws ApiException {
        Call call = buildAddShopPhoto2Call(body);
        // The argument is not updated by this call; read values the server stored from the
        // returned object.
        return this.apiClient.execute(call, new ShopPhotoTypeToken().getType());
    }

    private Call buildAddShopPhoto2Call(ShopPhoto body) throws ApiException {
        String localVarPath = "/shop/photo";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, body, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /me/attendance?yearMonth=: the user's attendance (punch) records of that month.
     */
    public AttendanceList getMyAttendance2(String yearMonth) throws ApiException {
        // Same shape as getShopAssignment2, but the reply is a JSON object wrapping a list, parsed
        // through AttendanceListTypeToken.
        Call call = buildGetMyAttendance2Call(yearMonth);
        return this.apiClient.execute(call, new AttendanceListTypeToken().getType());
    }

    private Call buildGetMyAttendance2Call(String yearMonth) throws ApiException {
        String localVarPath = "/me/attendance";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        // yearMonth is passed through unchanged as a query pair; no format check happens here.
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("yearMonth", yearMonth));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /me/leave?yearMonth=: the user's leave requests of that month.
     */
    public LeaveList getMyLeave2(String yearMonth) throws ApiException {
        Call call = buildGetMyLeave2Call(yearMonth);
        return this.apiClient.execute(call, new LeaveListTypeToken().getType());
    }

    private Call buildGetMyLeave2Call(String yearMonth) throws ApiException {
        // Same path as buildAddMyLeave2Call; only the method (GET here, POST there) tells the two
        // endpoints apart.
        String localVarPath = "/me/leave";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("yearMonth", yearMonth));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * POST /me/leave: files a leave request.
     */
    public DefaultRspMsg addMyLeave2(Leave body) throws ApiException {
        Call call = buildAddMyLeave2Call(body);
        // Parses a single DefaultRspMsg, unlike addPunchData2, which gets a list back.
        return this.apiClient.execute(call, new DefaultRspMsgTypeToken().getType());
    }

    private Call buildAddMyLeave2Call(Leave body) throws ApiException {
        String localVarPath = "/me/leave";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // The Leave model fills the body slot, and as in the other POST builders no query pairs
        // are sent.
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, body, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }
}
