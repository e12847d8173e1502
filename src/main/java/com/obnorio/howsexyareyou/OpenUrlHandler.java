package com.obnorio.howsexyareyou;

import android.content.Intent;
import android.net.Uri;

import com.solsalor.shared.a5d8d7ec9e6420b94a83856a2470d3f;
import com.solsalor.wrapper3.ab9bdc98f49a3b7518a0784e5bfc9;

import java.util.List;

public class OpenUrlHandler extends ab9bdc98f49a3b7518a0784e5bfc9 {
    @Override
    public List a(a5d8d7ec9e6420b94a83856a2470d3f record) {
        // The cast assumes only OpenUrlRequest records reach this handler.
        return openUrl((OpenUrlRequest) record);
    }

    public List openUrl(OpenUrlRequest openUrlRequest) {
        // A null URL is ignored silently; any other string is parsed and opened with an
        // ACTION_VIEW intent.
        if (openUrlRequest.getUrl() != null) {
            this.b.b().a(new Intent("android.intent.action.VIEW", Uri.parse(openUrlRequest.getUrl())));
        }
        return null;
    }
}
