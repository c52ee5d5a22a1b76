package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.item.UsageDetailsItem;
import com.wellero.trueir.presentation.view.adapter.EstimateCostAdapter;

import java.util.Vector;

/**
 * Estimated cost of one country's previous usage: a header row (network, usage, estimated cost),
 * one row per network and the "may vary" note (EstimateCostAdapter, row_estimate_cost*).
 */
public class EstimateCostActivity extends BaseActivity {

    // UsageDetailsItem is not Parcelable, so the rows are handed over in memory under this key.
    private static final int USAGE_DETAILS_ITEMS = 550;

    public static Intent getCallingIntent(Context context, Vector<UsageDetailsItem> usageDetailsItems) {
        StoreDataForActivityManager.getInstance().put(USAGE_DETAILS_ITEMS, usageDetailsItems);
        return new Intent(context, EstimateCostActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_estimate_cost;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.usage_estimate_cost);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);

        Vector<UsageDetailsItem> items = (Vector<UsageDetailsItem>) StoreDataForActivityManager.getInstance()
                .get(USAGE_DETAILS_ITEMS);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_estimate_cost_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The rows are not checkable, so the adapter gets no choice mode.
        recyclerView.setAdapter(new EstimateCostAdapter(this, recyclerView, null, items));
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            StoreDataForActivityManager.getInstance().remove(USAGE_DETAILS_ITEMS);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
