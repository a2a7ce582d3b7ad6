/*
 * Looks up product details for one product id through ProManager.billingManager's client and hands
 * the outcome to a ResultCallback bound to the activity. The shown constructor fixes the type to
 * "IN_APP" and the id to "inapp_recorder_pro".
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import o4.kz;

import v4.i_2;

import y1.l_2;
import y1.m;
import y1.u_2;
import y1.v;

public final class SkuDetailsQuery extends q8.a_2 implements p8.a_2<o8.d_2> {

  public final String productType;

  public final String productId;

  public final Activity activity;

  @Override
  public final void a() {
    String type = this.productType;
    y1.f_2 result;
    // Only a "SUBS" type checks subscription support first; a result whose code is not 0 ends the
    // method with no callback.
    if (type == null ? false : type.equals("SUBS")) {
      y1.b_2 billingClient = ProManager.billingManager.billingClient;
      if(!billingClient.y()){
        result = l_2.j;
      }else if (billingClient.w){
        result = l_2.i;
      } else{
        result = l_2.l;
      }
      kz.a((Object) result,
          "billingClient.isFeatureS\u2026eatureType.SUBSCRIPTIONS)");
      if (!(result.a == 0)) {
        return;
      }
    }
    // Maps "SUBS" to "subs" and every other type, including null, to "inapp".
    String productType = "inapp";
    if (TextUtils.equals((CharSequence) this.productType, (CharSequence) "SUBS")) {
      productType = "subs";
    }

    final BillingManager billingManager = ProManager.billingManager;
    final String productId = this.productId;
    ResultCallback callback = new ResultCallback(productId, this.activity);
    Objects.requireNonNull(billingManager);
    kz.b(productId, "playProductId");

    final ArrayList<String> skuList = new ArrayList<>();
    skuList.add(productId);
    final ArrayList<String> myProductIds = new ArrayList<>(skuList);
    final y1.b_2 client = billingManager.billingClient;
    if (!client.y()) {
      result = l_2.j;
    } else if (TextUtils.isEmpty(productType)) {
      i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
      result = l_2.e;
    } else {
      final ArrayList productList = new ArrayList();
      final Iterator<String> skuIterator = myProductIds.iterator();

      // Each id must be non-empty, or IllegalArgumentException is thrown before any query is sent.
      while(skuIterator.hasNext()) {
        final String sku = skuIterator.next();
        if (TextUtils.isEmpty(sku)) {
          throw new IllegalArgumentException("SKU must be set.");
        }

        productList.add(new m(sku));
      }

      // client.E schedules the u_2 query with a 30000 ms limit; a non-null return ends the method
      // and leaves reporting to that work, while null falls back to client.C()'s result.
      if(client.E(new u_2(client, productType, productList, callback),
          30000L, new v(callback, 0), client.A()) != null) {
        return;
      }
      result = client.C();
    }
    // Paths that never reach a scheduled query report here, with a null second argument.
    callback.a(result, null);
  }

  public SkuDetailsQuery(final Activity activity) {
    super();
    this.productType = "IN_APP";
    this.productId = "inapp_recorder_pro";
    this.activity = activity;
  }
}
