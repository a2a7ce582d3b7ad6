// Stand-in for the Play Store's in-app billing service: answers details for the asked products, makes buy intents whose purchase screen takes no payment, keeps owned products (only setOwned, which tests call, marks one owned).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import y1.b_2;
import y1.l_2;

public final class InAppBillingStore {
    // Highest billing API version the service answers.
    public static final int API_VERSION = 17;
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    // Owned product id -> its type.
    private static final Map<String, String> owned = new HashMap<>();

    private InAppBillingStore() {
    }

    // 0 when the service answers this API version for the type, else 3 (billing unavailable).
    public static int isBillingSupported(int apiVersion, String type) {
        boolean knownType = "inapp".equals(type) || "subs".equals(type);
        return knownType && apiVersion >= 3 && apiVersion <= API_VERSION ? 0 : 3;
    }

    // One catalogue entry per asked product id, of the asked type, for the asking package.
    public static Bundle getSkuDetails(String packageName, String type, ArrayList<String> productIds) {
        ArrayList<String> details = new ArrayList<>();
        // Every id gets an entry, even one with no product behind it, unlike the Play Store, which
        // lists only known products.
        for (String productId : productIds) {
            Map<String, String> entry = new HashMap<>();
            entry.put("productId", productId);
            entry.put("type", type);
            entry.put("packageName", packageName);
            details.add(new JSONObject(entry).toString());
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    // A buy intent that opens the store's purchase screen for the product.
    public static Bundle getBuyIntent(Context context, int apiVersion, String productId, String type,
            Bundle extraParams) {
        Bundle response = new Bundle();
        int code = isBillingSupported(apiVersion, type);
        if (code == 0 && isOwned(productId)) {
            code = 7;
            response.putString("DEBUG_MESSAGE", "Item is already owned.");
        }
        response.putInt("RESPONSE_CODE", code);
        if (code == 0) {
            Intent screen = new Intent(ACTION_PURCHASE)
                    .setPackage("com.android.vending")
                    .putExtra("productId", productId)
                    .putExtra("type", type)
                    .putExtra("packageName", context.getPackageName());
            response.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        }
        return response;
    }

    // Owned product ids of the type.
    public static synchronized ArrayList<String> getOwned(String type) {
        ArrayList<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> entry : owned.entrySet()) {
            if (entry.getValue().equals(type)) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    private static synchronized boolean isOwned(String productId) {
        return owned.containsKey(productId);
    }

    // For tests only: marks an in-app product owned (and tells connected clients of the purchase)
    // or not owned.
    public static void setOwned(String productId, boolean isOwned) {
        synchronized (InAppBillingStore.class) {
            if (isOwned) {
                owned.put(productId, "inapp");
            } else {
                owned.remove(productId);
            }
        }
        if (isOwned) {
            b_2.purchasesUpdated(l_2.i);
        }
    }
}
