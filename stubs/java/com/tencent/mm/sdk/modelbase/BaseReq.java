// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (old WeChat SDK, not served by any registry; only the renamed
// com.tencent.mm.opensdk is): a request sent to the WeChat client.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
