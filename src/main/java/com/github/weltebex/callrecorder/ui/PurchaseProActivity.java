/*
 * Shows the pro-upgrade screen: it sets the layout, finds the title bar and the back and confirm
 * views, and handles their clicks itself. Back finishes the activity, while confirm starts a SKU
 * details query through ProManager's billing manager with a SkuDetailsQuery given this activity.
 * finishIfPro closes the screen once ProManager reports pro status.
 */
package com.github.weltebex.callrecorder.ui;

import common.ProBaseActivity;

import android.os.Bundle;
import android.view.View;

import com.github.weltebex.callrecorder.R;

import insets.InsetsHelper;

import app.billing.ProManager;
import app.billing.SkuDetailsQuery;

/**
 * 购买内购页面
 */
public final class PurchaseProActivity extends ProBaseActivity implements View.OnClickListener {
    public View titleBar;
    public View backButton;
    public View confirmButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_pro);

        titleBar = findViewById(R.id.llTitleBar);
        backButton = findViewById(R.id.ivBack);
        confirmButton = findViewById(R.id.tvConfirm);

        InsetsHelper.applyTopInsetMargin(titleBar);
        // A view that is not found gets no listener instead of causing a crash.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
    }

    @Override
    public final void finishIfPro() {
        if (ProManager.instance.isPro()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id and nothing happens; an id other than back or confirm is
        // ignored.
        Integer id = v != null ? v.getId() : null;
        if (id == null || id != R.id.ivBack) {
            if (id != null && id == R.id.tvConfirm){
                ProManager.billingManager.startQuery(new SkuDetailsQuery(this));
            }
        } else {
            finish();
        }
    }

}
