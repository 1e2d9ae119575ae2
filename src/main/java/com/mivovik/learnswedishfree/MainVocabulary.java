/*
 * Shows every VocabularyCategory row from the bundled realm in a three-column grid, with the title
 * picked by the stored language index. The results are built with the same internal Realm query
 * steps as the category list on the home screen. This happens inside a transaction on a realm that
 * stays open until onDestroy closes it.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.dorbeno.VocabularyCategoryAdapter;
import app.ui.handlers.model.VocabularyCategory;

import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

import io.realm.RealmResults;
import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import io.realm.BaseRealm;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.sync.SubscriptionAction;

public class MainVocabulary extends AppCompatActivity {

    public Context context = this;

    public Realm realm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vocabulary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from vocabularyTitleText at LANGUAGE_CODE_INDEX, defaulting to entry 0.
        getSupportActionBar().setTitle(context.getResources().getStringArray(R.array.vocabularyTitleText)[context.getSharedPreferences("DORBENO_APP",Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX",0)]);

        RecyclerView recyclerView = findViewById(R.id.rv);
        Realm.init(this.getBaseContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.name("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        (realm = Realm.getInstance(builder.build())).beginTransaction();
        realm.checkIfValid();
        // An empty ordering applies no sort to the results.
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // A null query is passed on when VocabularyCategory is not a RealmModel subclass.
        if (!RealmModel.class.isAssignableFrom(VocabularyCategory.class)) {
            query = null;
        } else {
            Table table = realm.schema.getSchemaForClass(VocabularyCategory.class).table;
            // No conditions are added to this where query, so every VocabularyCategory row is
            // included.
            long nativeWhere = table.nativeWhere(table.nativePtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        realm.checkIfValid();
        SubscriptionAction queryOptions = SubscriptionAction.NO_SUBSCRIPTION;
        // Plain OsResults are created unless the subscription action has a name.
        OsResults osResults = queryOptions.name != null ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, queryOptions)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        RealmResults<VocabularyCategory> results = new RealmResults<>(realm, osResults, VocabularyCategory.class);
        results.realm.checkIfValid();
        OsResults loadedResults = results.osResults;
        // Unloaded results are evaluated at once and their listeners notified before the adapter
        // receives them.
        if (!loadedResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(loadedResults.nativePtr, false);
            loadedResults.notifyChangeListeners(0L);
        }
        // The transaction only wraps the read; nothing is written before the commit.
        realm.commitTransaction();
        VocabularyCategoryAdapter adapter = new VocabularyCategoryAdapter(results, this);
        // Declared as LinearLayoutManager but built as a three-column GridLayoutManager.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The results given to the adapter come from this realm, so it is closed only when the
        // activity is destroyed.
        realm.close();
    }
}
