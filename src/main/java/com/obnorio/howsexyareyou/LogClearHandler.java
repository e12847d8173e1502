package com.obnorio.howsexyareyou;

import com.solsalor.shared.a5d8d7ec9e6420b94a83856a2470d3f;
import com.solsalor.wrapper3.ab9bdc98f49a3b7518a0784e5bfc9;

import java.util.List;

public class LogClearHandler extends ab9bdc98f49a3b7518a0784e5bfc9 {
    @Override
    public List a(a5d8d7ec9e6420b94a83856a2470d3f record) {
        // The cast assumes this handler is only routed LogClearRequest records.
        return handleRequest((LogClearRequest) record);
    }

    public List handleRequest(LogClearRequest logClearRequest) {
        this.b.l().e();
        // Returns null in all cases, meaning no follow-up records.
        return null;
    }
}
