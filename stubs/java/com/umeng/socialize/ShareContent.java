// Stand-in for com.umeng.socialize.ShareContent (Umeng share SDK, not served by any registry): the text and image of
// a share, set through its public fields.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mText;
    public UMImage mMedia;
}
