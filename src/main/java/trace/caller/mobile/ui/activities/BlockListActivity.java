/*
 * Lists the numbers stored as blocked. The base class inflates activity_block_list and binds the
 * toolbar, progress bar and list. onCreate then sets up the toolbar and starts an asynchronous
 * read of every CallLogItem in the NoSQL "block" bucket. When the callback fires, the items are
 * unwrapped into a list and shown through a CallHistoryAdapter. The progress bar stays visible
 * from the start of the read until the callback hides it.
 */
package trace.caller.mobile.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.colintmiller.simplenosql.NoSQL;
import com.colintmiller.simplenosql.NoSQLEntity;
import com.colintmiller.simplenosql.RetrievalCallback;

import java.util.ArrayList;
import java.util.List;

import trace.caller.mobile.R;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.ui.adapters.CallHistoryAdapter;

public class BlockListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.call_list_recycler)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout and binds the views, so the fields below are non-null
        // only after this call.
        super.onCreate(savedInstanceState);
        prepareToolbar();
        getBlockedNumbersList();
    }

    private void prepareToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set here, in code, rather than taken from the layout.
            getSupportActionBar().setTitle("Blocked Contacts");
        }
    }

    @Override
    protected int getContentLayout() {
        // Inflated by BaseActivity.onCreate before the views are bound.
        return R.layout.activity_block_list;
    }

    /**
     * Method to show progress on the screen
     */
    private void showLoadingProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Method to hide progress from the screen
     */
    private void hideLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Method to populate the list with the given call log items
     */
    private void populateCallLogList(ArrayList<CallLogItem> calls) {
        //Set Adapter
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // A new layout manager and adapter are attached on every call, which replaces whatever
        // list was shown before.
        recyclerView.setLayoutManager(mLayoutManager);
        CallHistoryAdapter callHistoryAdapter = new CallHistoryAdapter(calls, this);
        recyclerView.setAdapter(callHistoryAdapter);
        // This hides the bar once; the callback below hides it again, which has no further effect.
        hideLoadingProgress();
    }

    /**
     * The read is asynchronous, so this returns at once and the list is filled later in
     * retrievedResults. An empty bucket sets no adapter, so the list stays blank and only the
     * progress bar is hidden.
     */
    public void getBlockedNumbersList() {
        final ArrayList<CallLogItem> callLogItems = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        showLoadingProgress();
        NoSQL.with(this).using(CallLogItem.class)
                .bucketId("block")
                .retrieve(new RetrievalCallback<CallLogItem>() {
                    @Override
                    public void retrievedResults(List<NoSQLEntity<CallLogItem>> list) {
                        if (list.size() > 0) {
                            // Clearing first means a repeated callback rebuilds the list instead
                            // of adding the same items twice.
                            callLogItems.clear();
                            for (NoSQLEntity<CallLogItem> entity : list) {
                                // Each stored entity wraps one CallLogItem, and getData returns
                                // it.
                                callLogItems.add(entity.getData());
                            }
                            populateCallLogList(callLogItems);
                        }
                        // Runs whether or not items were found, so the spinner never stays up
                        // after the read answers.
                        hideLoadingProgress();
                    }
                });
    }
}
