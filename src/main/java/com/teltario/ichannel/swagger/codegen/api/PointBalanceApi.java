/*
 * Builds and runs the single point-balance query. The public method hands its eight optional
 * filters to a private builder. The builder turns each filter into query pairs through
 * ApiClient.parameterToPairs and passes them to buildCall with the apiKey authentication. execute
 * then parses the answer as a PointList.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.swagger.codegen.NameValuePair;
import com.teltario.ichannel.swagger.codegen.item.PointList;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the point balance endpoint. The call blocks until the server answers; a non-2xx
 * answer throws ApiException.
 */
public class PointBalanceApi {
    /**
     * Set only by the constructors; every call goes through this client.
     */
    private ApiClient apiClient;

    public PointBalanceApi() {
        this(Configuration.getDefaultApiClient());
    }

    public PointBalanceApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /point/balance: the point records of account akwd, owner type optIn ("U" = user), between
     * startDate and endDate (epoch ms), optionally only from one source. start, end and hasTotalQty
     * page the list as in UserApi. A null argument is left out of the query.
     */
    public PointList listPointBalance2(String akwd, String optIn, Integer start, Integer end, Boolean hasTotalQty, Long startDate, Long endDate, String source) throws ApiException {
        Call call = buildListPointBalance2Call(akwd, optIn, start, end, hasTotalQty, startDate, endDate, source);
        // PointListTypeToken carries the generic PointList type Gson needs.
        return this.apiClient.execute(call, new PointListTypeToken().getType());
    }

    private Call buildListPointBalance2Call(String akwd, String optIn, Integer start, Integer end, Boolean hasTotalQty, Long startDate, Long endDate, String source) throws ApiException {
        String localVarPath = "/point/balance";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        // Pairs are appended to one list in this fixed order; e.g. akwd "A1", start 0 and end 20
        // with every other argument null yield three pairs.
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("akwd", akwd));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("optIn", optIn));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("start", start));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("end", end));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("hasTotalQty", hasTotalQty));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("startDate", startDate));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("endDate", endDate));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("source", source));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        // When no Accept value is chosen, the header is left out.
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        // A GET with no body, so no content types are declared.
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // No body and no progress listener are passed, and the form map stays empty.
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }
}
