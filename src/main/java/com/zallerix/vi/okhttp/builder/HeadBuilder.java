/*
 * Reuses GetBuilder's url, tag, params, headers and id, sending them as an OtherRequest with
 * method HEAD.
 */
package com.zallerix.vi.okhttp.builder;

import com.zallerix.vi.okhttp.request.OtherRequest;
import com.zallerix.vi.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
