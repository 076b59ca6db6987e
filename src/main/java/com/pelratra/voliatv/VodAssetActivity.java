/*
 * Shows the details of a single on-demand item, whose id arrives as the "contentId" intent extra
 * and is passed to a VodItemInfo fragment. When the item and its parent category are already in
 * Vod's local lookup, the screen title shows the parent's title. Searching sends the query to
 * SearchActivity. Picking a related item replaces this screen with a new one for that item.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pelratra.fragments.VodItemInfo;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.VodItem;
import com.pelratra.network.Vod;
import com.pelratra.utils.Utils;

public class VodAssetActivity extends AuthDrawerActivity implements PlayableItemInteractable<VodItem> {
    private String mContentId;
    private VodItemInfo mVodItemInfoFragment;
    private TextView mTitle;

    public VodAssetActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_asset);
        Intent intent = getIntent();

        // The content id may be null if the extra is missing; it is passed on unchanged.
        mContentId = intent.getStringExtra("contentId");
        mTitle = (TextView) findViewById(R.id.tv_title);
        // Called for its effect of setting mVodItemInfoFragment, which must be set before
        // setContentId on the next line.
        getAssetDetailsFragment();
        mVodItemInfoFragment.setContentId(mContentId);

        VodItem vodItem = Vod.getByContentId(mContentId);

        if (vodItem != null) {
            // Both lookups go through Vod's local store, so the title stays unset when either the
            // item or its parent is not found there.
            VodItem parent = Vod.getByContentId(vodItem.getParentId());
            if (parent != null) {
                mTitle.setText(parent.getTitle());
            }
        }

        initDrawer();
        // The drawer is set up first, then its toggle is turned into a back control.
        setToggleToBack();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        Toolbar toolbar = (Toolbar) findViewById(mToolbarId);

        // The toolbar's own title is cleared so that only the tv_title view shows text.
        toolbar.setTitle(null);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final Intent intent = new Intent(this, SearchActivity.class);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the screen with its full-screen
        // editor.
        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {

                // On phones, the title is hidden while the search field is open and shown again
                // when it closes, so the two are never visible together; tablets leave the title
                // alone.
                if (!Utils.isTablet(VodAssetActivity.this)) {
                    View tv = findViewById(R.id.tv_title);

                    if (tv != null) {
                        tv.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Utils.isTablet(VodAssetActivity.this)) {
                    View tv = findViewById(R.id.tv_title);

                    if (tv != null) {
                        tv.setVisibility(View.GONE);
                    }
                }

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The query text and the only_vod flag go as extras, and clearFocus closes the
                // keyboard before SearchActivity starts.
                intent.putExtra("textToSearch", s);
                intent.putExtra("only_vod", true);
                searchView.clearFocus();
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }


    private VodItemInfo getAssetDetailsFragment() {

        FragmentManager fm = getSupportFragmentManager();

        // Reuses the fragment restored under its tag, so recreation does not add a second details
        // fragment.
        if (fm.findFragmentByTag("VodItemInfo") != null) {
            mVodItemInfoFragment = (VodItemInfo) fm.findFragmentByTag("VodItemInfo");
        } else {

            // The new fragment gets a null argument; the id is supplied afterwards through
            // setContentId.
            mVodItemInfoFragment = VodItemInfo.newInstance(null);

            fm.beginTransaction()
                    .add(R.id.fl_vod_asset_info_holder, mVodItemInfoFragment, "VodItemInfo")
                    .commitAllowingStateLoss();
        }

        return mVodItemInfoFragment;
    }

    @Override
    public void onClick(VodItem item, int action) {
        Intent intent = new Intent(this, VodAssetActivity.class);
        intent.putExtra("contentId", item.getContentId());
        startActivity(intent);
        // Finishing here means opening a related item replaces this screen instead of stacking
        // detail screens on top of each other.
        finish();
    }

    @Override
    protected void onAuthenticatedAction() {
    }
}
