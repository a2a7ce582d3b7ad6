/*
 * Starts a purchase flow for one SkuDetails on the given activity through the shared
 * ProManager.billingManager client. a() wraps the details in a one-element list, validates it,
 * fills a y1.e_2 parameter object, then checks the client's flags before building a Bundle of
 * purchase extras. The Bundle and an API level go to a q_2 callable (or an s_2 callable when bg.y
 * is false), run through bg.E with a 5000 ms wait. A zero response code starts
 * ProxyBillingActivity with the returned BUY_INTENT, while refusals, error codes and timeouts end
 * as a y1.f_2 result handed to bg.B.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import o4.kz;

import v4.i_2;
import v4.r_2;
import v4.t_2;

import y1.l_2;
import y1.q_2;
import y1.s_2;

/**
 * Holds the activity and SkuDetails for one purchase; a() returns nothing, so outcomes surface
 * through bg.B, log lines or the started activity.
 */
public final class LaunchBillingFlow extends q8.a_2 implements p8.a_2<o8.d_2> {

  public final Activity activity;
  public final SkuDetails skuDetails;

  public LaunchBillingFlow(final Activity activity, final SkuDetails skuDetails) {
    super();
    this.activity = activity;
    this.skuDetails = skuDetails;
  }

  /**
   * Labelled blocks route the outcome: break report sends billingResult to bg.B, break failed (and
   * a false bg.y()) first sets l_2.j, and break done skips bg.B, either because the error-code
   * path already called it or because the flow started and l_2.i is kept.
   */
  @Override
  public final void a() {
    final BillingManager billingManager = ProManager.billingManager;
    final Activity act = this.activity;
    final SkuDetails detail = this.skuDetails;
    kz.a((Object) detail, "detail");
    Objects.requireNonNull(billingManager);
    kz.b(act, "activity");
    // Validation accepts several details, but with the single entry added here the size > 1 checks
    // are skipped.
    final ArrayList<SkuDetails> skuDetailList = new ArrayList<>();
    skuDetailList.add(detail);
    if(skuDetailList.isEmpty()) {
      throw new IllegalArgumentException(
          "Details of the products must be provided.");
    }
    if(skuDetailList.contains(null)) {
      throw new IllegalArgumentException("SKU cannot be null.");
    }
    if(skuDetailList.size() > 1) {
      final SkuDetails paramsForOneTimeProduct = skuDetailList.get(0);
      final String productType = paramsForOneTimeProduct.b();
      int size = skuDetailList.size();
      for(int i = 0; i < size; i++) {
        final SkuDetails skuDetailsSubscription = skuDetailList.get(i);
        // Mixed types are rejected unless the first or the current entry is "play_pass_subs":
        // first "inapp" and second "subs" throws, while first "play_pass_subs" with any second
        // passes.
        if(!productType.equals("play_pass_subs") &&
            !skuDetailsSubscription.b().equals("play_pass_subs") &&
            !productType.equals(skuDetailsSubscription.b())) {
          throw new IllegalArgumentException(
              "SKUs should have the same type.");
        }
      }

      final String packageName = paramsForOneTimeProduct.c();
      size = skuDetailList.size();
      for(int i = 0; i < size; i++) {
        final SkuDetails skuDetailsSubscription2 = skuDetailList.get(i);
        // Package names follow the same exemption, compared through c() instead of b().
        if(!productType.equals("play_pass_subs") &&
            !skuDetailsSubscription2.b().equals("play_pass_subs") &&
            !packageName.equals(skuDetailsSubscription2.c())) {
          throw new IllegalArgumentException(
              "All SKUs must have the same package name.");
        }
      }
    }

    final y1.e_2 params = new y1.e_2();
    // Set from the first item's c(); a non-empty value makes the extra-params check below require
    // bg.y.
    params.a = !skuDetailList.get(0).c().isEmpty();
    params.b = null;
    params.d = null;
    params.c = null;
    params.e = 0;
    params.g = new ArrayList<>(skuDetailList);
    params.h = false;
    params.f = v4.b_2.t;

    final y1.b_2 bg = billingManager.billingClient;
    y1.f_2 billingResult;
    done:
    {
      report:
      {
        failed:
        {
          // When bg.y() is false none of these steps run and control falls through to l_2.j.
          if(bg.y()) {
            final ArrayList skuDetailsParams = new ArrayList();
            skuDetailsParams.addAll(params.g);
            final t_2 prodDetailParams = params.f;
            final Iterator skuIterator = skuDetailsParams.iterator();
            // The first entry is the primary item: its a() and b() become the sku and skuType
            // handed to the callable.
            final SkuDetails product =
                (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
            final r_2 prodIterator = (r_2) prodDetailParams.listIterator(0);
            final y1.d_2 firstProductParams =
                (y1.d_2) (prodIterator.hasNext() ? prodIterator.next() : null);
            Objects.requireNonNull(product);
            final String sku = product.a();
            final String skuType = product.b();
            // Feature checks run in this order and the first failing one decides the result:
            // subscriptions with bg.w false, extra parameters with bg.y false, several items with
            // bg.D false, non-empty product params with bg.E false, then bg.G set without bg.y.
            if(skuType.equals("subs") && !bg.w) {
              i_2.f("BillingClient", "Current client doesn't support subscriptions.");
              billingResult = l_2.l;
              break report;
            }
            if((params.h || params.b != null || params.d != null ||
                params.e != 0 || params.a) && !bg.y) {
              i_2.f("BillingClient",
                  "Current client doesn't support extra params for buy intent.");
              billingResult = l_2.f;
              break report;
            }
            if(skuDetailsParams.size() > 1 && !bg.D) {
              i_2.f("BillingClient",
                  "Current client doesn't support multi-item purchases.");
              billingResult = l_2.n;
              break report;
            }
            if(!prodDetailParams.isEmpty() && !bg.E) {
              i_2.f("BillingClient",
                  "Current client doesn't support purchases with ProductDetails.");
              billingResult = l_2.p;
              break report;
            }
            final boolean alternativeBilling = bg.G;
            if(alternativeBilling && !bg.y) {
              i_2.f("BillingClient",
                  "Current client doesn't support alternative billing.");
              billingResult = l_2.q;
              break report;
            }

            Handler handler;
            Callable callable;
            if(bg.y) {
              final boolean pendingPurchasesSupported = bg.z;
              final boolean pendingPurchasesEnabled = bg.F;
              final Bundle bundle = new Bundle();
              bundle.putString("playBillingLibraryVersion", bg.q);
              // Optional extras are added only when set, so a prorationMode of 0 or an empty
              // account id leaves that key out of the Bundle.
              final int prorationMode = params.e;
              if(prorationMode != 0) {
                bundle.putInt("prorationMode", prorationMode);
              }
              if(!TextUtils.isEmpty(params.b)) {
                bundle.putString("accountId", params.b);
              }
              if(!TextUtils.isEmpty(params.d)) {
                bundle.putString("obfuscatedProfileId", params.d);
              }
              if(params.h) {
                bundle.putBoolean("vr", true);
              }
              if(!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList("skusToReplace",
                    new ArrayList<>(Arrays.asList(new String[]{null})));
              }
              if(!TextUtils.isEmpty(params.c)) {
                bundle.putString("oldSkuPurchaseToken", params.c);
              }
              if(!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null);
              }
              if(!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null);
              }
              if(pendingPurchasesSupported && pendingPurchasesEnabled) {
                bundle.putBoolean("enablePendingPurchases", true);
              }
              if(alternativeBilling) {
                bundle.putBoolean("enableAlternativeBilling", true);
              }

              if(!skuDetailsParams.isEmpty()) {
                final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                final ArrayList<String> offerIdTokens = new ArrayList<>();
                final ArrayList<String> offerIds = new ArrayList<>();
                final ArrayList<Integer> offerTypes = new ArrayList<>();
                final ArrayList<String> serializedDocids = new ArrayList<>();
                boolean hasOfferIdToken = false;
                boolean hasOfferId = false;
                boolean hasOfferType = false;
                boolean hasSerializedDocid = false;
                // Each item adds one slot to every per-item list even when its value is empty, so
                // positions stay aligned with skuDetailsParams; the has* flags then decide whether
                // a list is sent at all.
                for(SkuDetails skuDetailsItem : (ArrayList<SkuDetails>) skuDetailsParams) {
                  if(!skuDetailsItem.b.optString("skuDetailsToken").isEmpty()) {
                    skuDetailsTokens.add(skuDetailsItem.b.optString("skuDetailsToken"));
                  }
                  String offerIdToken = skuDetailsItem.b.optString("offerIdToken");
                  // Falls back to the "offer_id_token" key when "offerIdToken" gives an empty
                  // string.
                  if(offerIdToken.isEmpty()) {
                    offerIdToken = skuDetailsItem.b.optString("offer_id_token");
                  }
                  final String offerId = skuDetailsItem.b.optString("offer_id");
                  final int offerType = skuDetailsItem.b.optInt("offer_type");
                  final String serializedDocid =
                      skuDetailsItem.b.optString("serializedDocid");
                  offerIdTokens.add(offerIdToken);
                  hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                  offerIds.add(offerId);
                  hasOfferId |= !TextUtils.isEmpty(offerId);
                  offerTypes.add(Integer.valueOf(offerType));
                  // An offer type counts as present only when nonzero, so a list of all zeros is
                  // not sent.
                  hasOfferType |= offerType != 0;
                  hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                  serializedDocids.add(serializedDocid);
                }
                if(!skuDetailsTokens.isEmpty()) {
                  bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                if(hasOfferIdToken) {
                  bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                }
                if(hasOfferId) {
                  bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                }
                if(hasOfferType) {
                  bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                }
                if(hasSerializedDocid) {
                  bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                }
                // The first item already travels as sku and skuType, so these lists start at index
                // 1: three items give two additionalSkus entries.
                if(skuDetailsParams.size() > 1) {
                  final ArrayList<String> additionalSkus =
                      new ArrayList<>(skuDetailsParams.size() - 1);
                  final ArrayList<String> additionalSkuTypes =
                      new ArrayList<>(skuDetailsParams.size() - 1);
                  for(int i = 1; i < skuDetailsParams.size(); i++) {
                    additionalSkus.add(((SkuDetails) skuDetailsParams.get(i)).a());
                    additionalSkuTypes.add(((SkuDetails) skuDetailsParams.get(i)).b());
                  }
                  bundle.putStringArrayList("additionalSkus", additionalSkus);
                  bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
              } else {
                final ArrayList<String> additionalSkus =
                    new ArrayList<>(prodDetailParams.size() - 1);
                final ArrayList<String> additionalSkuTypes =
                    new ArrayList<>(prodDetailParams.size() - 1);
                final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                final ArrayList<String> offerIdTokens = new ArrayList<>();
                if(prodDetailParams.size() > 0) {
                  final y1.d_2 productParams = (y1.d_2) prodDetailParams.get(0);
                  throw null;
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                if(!skuDetailsTokens.isEmpty()) {
                  bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                if(!additionalSkus.isEmpty()) {
                  bundle.putStringArrayList("additionalSkus", additionalSkus);
                  bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
              }

              // Sending offer tokens needs bg.B; without it the launch stops with l_2.o before any
              // call is made.
              if(bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !bg.B) {
                billingResult = l_2.o;
                break report;
              }

              boolean hasPackageName;
              // hasPackageName records whether skuPackageName went into the Bundle; it later gates
              // API level 15.
              if(!TextUtils.isEmpty(product.c())) {
                bundle.putString("skuPackageName", product.c());
                hasPackageName = true;
              } else {
                if(firstProductParams != null) {
                  throw null;
                }
                hasPackageName = false;
              }

              if(!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null);
              }

              // When the launching activity's intent carries a PROXY_PACKAGE extra, that package
              // and its versionName from bg.t's package manager are forwarded; a package that
              // cannot be found is sent as "package not found" instead of failing the launch.
              final Intent activityIntent = act.getIntent();
              if(activityIntent == null) {
                i_2.f("BillingClient", "Activity's intent is null.");
              } else if(!TextUtils
                  .isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                final String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                bundle.putString("proxyPackage", proxyPackage);
                try {
                  bundle.putString("proxyPackageVersion",
                      bg.t.getPackageManager()
                          .getPackageInfo(proxyPackage, 0)
                          .versionName);
                } catch(PackageManager.NameNotFoundException
                    nameNotFoundException) {
                  bundle.putString("proxyPackageVersion",
                      "package not found");
                }
              }

              // The first matching rule wins: bg.E false, bg.C true and a package name present
              // gives 15 even if bg.z is true; with none of them, params.h picks 7 over 6.
              final int apiVersion;
              if(bg.E && !prodDetailParams.isEmpty()) {
                apiVersion = 17;
              } else if(bg.C && hasPackageName) {
                apiVersion = 15;
              } else if(bg.z) {
                apiVersion = 9;
              } else {
                apiVersion = params.h ? 7 : 6;
              }

              callable = new q_2(bg, apiVersion, sku, skuType, params, bundle);
              handler = bg.r;
            } else {
              // Without bg.y only sku and skuType reach the s_2 callable; no Bundle is built.
              callable = new s_2(bg, sku, skuType);
              handler = bg.r;
            }

            // The callable runs through bg.E with handler bg.r, and get waits up to 5000 ms; a
            // timeout or cancellation maps to l_2.k, any other exception to l_2.j.
            final Future future = bg.E(callable, 5000L, null, handler);
            try {
              final Bundle response =
                  (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
              final int responseCode = i_2.a(response, "BillingClient");
              final String debugMessage = i_2.d(response, "BillingClient");
              // A nonzero code from i_2.a aborts: the code and the i_2.d message form a new y1.f_2
              // given to bg.B, then break done skips the shared bg.B call so it is not reported
              // twice.
              if(responseCode != 0) {
                i_2.f("BillingClient",
                    new StringBuilder(52)
                        .append("Unable to buy item, Error response code: ")
                        .append(responseCode)
                        .toString());
                billingResult = new y1.f_2();
                billingResult.a = responseCode;
                billingResult.b = debugMessage;
                bg.B(billingResult);
                break done;
              }

              // On code 0 the returned BUY_INTENT is wrapped in an intent for ProxyBillingActivity
              // started from the caller's activity, and l_2.i is kept without calling bg.B.
              final Intent proxyIntent = new Intent(act, ProxyBillingActivity.class);
              proxyIntent.putExtra("BUY_INTENT",
                  (PendingIntent) response.getParcelable("BUY_INTENT"));
              act.startActivity(proxyIntent);
            } catch(TimeoutException | CancellationException e) {
              i_2.g("BillingClient",
                  "Time out while launching billing flow. Try to reconnect", e);
              billingResult = l_2.k;
              break report;
            } catch(Exception e) {
              i_2.g("BillingClient",
                  "Exception while launching billing flow. Try to reconnect", e);
              break failed;
            }
            billingResult = l_2.i;
            break done;
          }
        }
        // Reached when bg.y() was false or a non-timeout exception occurred.
        billingResult = l_2.j;
      }
      bg.B(billingResult);
    }

    kz.a(billingResult, "billingClient.launchBill\u2026low(activity, flowParams)");
  }
}
