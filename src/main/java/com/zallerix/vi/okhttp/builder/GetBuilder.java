/*
 * Builds a GET request from the inherited fields; OtherRequest puts the params into the query
 * string, so no body is passed.
 */
package com.zallerix.vi.okhttp.builder;

import com.zallerix.vi.okhttp.request.OtherRequest;
import com.zallerix.vi.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }
}
