package com.solsalor.wrapper3.flow;

import java.util.Map;

class LegacyWrapperFlowManager$ParsedActionUrlPart {
   /**
    * Never null; an empty token gives 0.
    */
   final Integer code;
   /**
    * Parameter map built fresh per token, never shared between parts.
    */
   final  Map params;

   public LegacyWrapperFlowManager$ParsedActionUrlPart(final Integer code,  final Map params) {
      this.code = code;
      this.params = params;
   }
}
