/*
 * Turns an action string into effects on the wrapper flow. dispatchAction splits it into
 * comma-separated parts, each an integer code with optional key/value params, and handles the
 * parts in order. Fixed ResultCodes values reset the flow, exit, start the purchased game or show
 * the trial offer, while skipped and deferred do nothing. Any other code is looked up in the class
 * registry, instantiated reflectively with its params as an ItemRecord and enqueued in the wrapper
 * settings. The registry is read once from the billing component at construction.
 */
package com.solsalor.wrapper3.flow;

import com.solsalor.shared.ClassRegistry;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.SdkException;
import com.solsalor.wrapper3.WrapperContext;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BooleanSetting;
import com.obnorio.howsexyareyou.ExitAction;
import com.obnorio.howsexyareyou.TrialOffer;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class LegacyWrapperFlowManager {
   private final ClassRegistry registry;
   private final BillingComponent wrapper;
   private final WrapperContext context;

   public LegacyWrapperFlowManager(final BillingComponent wrapper, final WrapperContext wrapperContext) {
      this.wrapper = wrapper;
      this.context = wrapperContext;
      this.registry = wrapper.getClassRegistry();
   }

   private void resetState() {
      this.context.getFlow().reset();
   }

   private void exitFlow(final Map params) {
      // The exit-consume-purchase flag is written as false before EXIT is dispatched, so it is
      // already set when the dispatch call runs.
      this.wrapper.getConfigReader().set(new BooleanSetting(ResultCodes.CONFIG_EXIT_CONSUME_PURCHASE, Boolean.valueOf(false)));
      this.context.getWrapperService().dispatch(ExitAction.EXIT);
   }

   private void showTrialOffer( Map params) {
      TrialOffer offer = TrialOffer.create(true, this.wrapper, this.context);
      // When the offer declines to show, the flow goes straight to starting the free trial
      // instead.
      if(offer.shouldShow()) {
         offer.showOffer();
      } else {
         this.context.getWrapperService().dispatch(ExitAction.START_FREE_TRIAL);
      }

   }

   // Each comma-separated token is "<code>" or "<code>$key=value&key=value..." ("%3f" is read as "$")
   private final ParsedActionUrlPart[] parseActionUrl(final String url) {
      // One part is made per token, so parts keep input order; split drops trailing empty tokens,
      // so "1,2," gives two parts while "1,,2" keeps an empty middle token.
      String[] actionTokens = url.split(",");
      ParsedActionUrlPart[] parts = new ParsedActionUrlPart[actionTokens.length];

      for(int i = 0; i < actionTokens.length; ++i) {
         Map params = new HashMap();
         // The replacement happens before searching for '$', so an encoded "%3f" splits the token
         // just like '$'; uppercase "%3F" is not replaced.
         String token = actionTokens[i].replace("%3f", "$");
         Integer code = 0;
         // An empty token skips parsing and becomes a part with code 0 and no params.
         if(token.length() > 0) {
            // 36 is '$'; text before the first '$' is the code, so "7$a=1&b=2" gives code 7 and
            // params {a=1, b=2}. A non-numeric code throws NumberFormatException, which neither
            // this method nor dispatchAction catches.
            int dollarPos = token.indexOf(36);
            if(dollarPos < 0) {
               code = Integer.valueOf(token);
            } else {
               code = Integer.valueOf(token.substring(0, dollarPos));
               String query = token.substring(dollarPos + 1);
               String[] pairs = query.split("&");
               int pairCount = pairs.length;

               for(int j = 0; j < pairCount; ++j) {
                  String pair = pairs[j];
                  // 61 is '='; the value is everything after the first '=', so "k=a=b" maps k to
                  // "a=b". A pair with no '=' gives -1, and substring(0, -1) throws
                  // StringIndexOutOfBoundsException. A repeated key keeps its last value.
                  int equalsPos = pair.indexOf(61);
                  String key = pair.substring(0, equalsPos);
                  String value = pair.substring(equalsPos + 1);
                  params.put(key, value);
               }
            }
         }

         parts[i] = new ParsedActionUrlPart(code, params);
      }

      return parts;
   }

   private void startPurchasedGame( Map params) {
      this.context.getWrapperService().dispatch(ExitAction.START_PURCHASED_GAME);
   }

   private void handleSkipped( Map params) {
   }

   private void handleDeferred( Map params) {
   }

   public void dispatchAction( String actionUrl) throws SdkException {
      // A null action string does nothing.
      if(actionUrl != null) {
         ParsedActionUrlPart[] parts = this.parseActionUrl(actionUrl);
         int partCount = parts.length;

         for(int i = 0; i < partCount; ++i) {
            ParsedActionUrlPart part = parts[i];
            Integer code = part.code;
            if(code.equals(ResultCodes.ACTION_RESET_STATE)) {
               this.resetState();
            } else if(code.equals(ResultCodes.ACTION_EXIT)) {
               this.exitFlow(part.params);
            } else if(code.equals(ResultCodes.ACTION_SKIPPED)) {
               this.handleSkipped(part.params);
            } else if(code.equals(ResultCodes.ACTION_DEFERRED)) {
               this.handleDeferred(part.params);
            } else if(code.equals(ResultCodes.ACTION_START_PURCHASED_GAME)) {
               this.startPurchasedGame(part.params);
            } else if(code.equals(ResultCodes.ACTION_SHOW_TRIAL_OFFER)) {
               this.showTrialOffer(part.params);
            } else {
               // Any code outside the fixed actions is resolved through the registry; a code with
               // no registered class is ignored.
               Class itemRecordClass = this.registry.getClassById(code);
               if(itemRecordClass != null) {
                  try {
                     // The registered class needs a constructor taking a single Map. Each listed
                     // reflection failure is caught, so only that part is dropped and later parts
                     // still run.
                     ItemRecord itemRecord = (ItemRecord)itemRecordClass.getDeclaredConstructor(new Class[]{Map.class}).newInstance(new Object[]{part.params});
                     // Created records are only queued here, not handled.
                     this.wrapper.getSettings().enqueue(itemRecord);
                  } catch (IllegalArgumentException e) {

                  } catch (SecurityException e) {

                  } catch (InstantiationException e) {

                  } catch (IllegalAccessException e) {

                  } catch (InvocationTargetException e) {

                  } catch (NoSuchMethodException e) {

                  }
               }
            }
         }
      }

   }

   /**
    * One parsed token, holding its integer code and its params map, which is empty when the token
    * had no '$'.
    */
   static class ParsedActionUrlPart {
      final Integer code;
      final Map params;

      public ParsedActionUrlPart(final Integer code, final Map params) {
         this.code = code;
         this.params = params;
      }
   }
}
