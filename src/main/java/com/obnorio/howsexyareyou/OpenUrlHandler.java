/*
 * Casts an incoming record to OpenUrlRequest. When the record carries a URL, it starts an
 * ACTION_VIEW intent for that URL from the component's activity. It returns null whether or not a
 * URL was present.
 */
package com.obnorio.howsexyareyou;

import android.content.Intent;
import android.net.Uri;

import com.solsalor.shared.ItemRecord;
import com.solsalor.wrapper3.WrapperAwareBase;

import java.util.List;

public class OpenUrlHandler extends WrapperAwareBase {
    @Override
    public List handle(ItemRecord record) {
        return openUrl((OpenUrlRequest) record);
    }

    public List openUrl(OpenUrlRequest openUrlRequest) {
        if (openUrlRequest.getUrl() != null) {
            this.component.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlRequest.getUrl())));
        }
        return null;
    }
}
