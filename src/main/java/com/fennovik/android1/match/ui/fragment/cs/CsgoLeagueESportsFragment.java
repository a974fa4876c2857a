/*
 * Lists the leagues for a match in a vertical list using the KOG league adapter and view model,
 * with a CS:GO type key. initView builds the adapter on the inherited recyclerView. initData shows
 * the loader and requests, and the observer replaces the adapter's contents or shows the empty or
 * error placeholder.
 */
package com.fennovik.android1.match.ui.fragment.cs;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.kog.KogLeague;
import com.fennovik.android1.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.kog.KogDetailVM;

import java.util.List;

@Route(path = "/MATCH/CsgoLeagueESportsFragment")
public class CsgoLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogLeagueRcvAdapter leagueAdapter;
    private KogDetailVM kogDetailVM;

    @Override
    protected void initVM() {

        kogDetailVM = getViewModel( KogDetailVM.class );

    }

    @Override
    protected void initData() {

        showPageLoading();
        requestData();

    }

    @Override
    protected void observeData() {

        kogDetailVM.leagueLive.observe(
                this,
                new LiveDataObserver<List<KogLeague>>() {
                    @Override
                    public void onSuccess( List<KogLeague> data ) {

                        hidePageLoading();
                        finishRefresh();
                        // A null result, or a response arriving before initLeagueList created the
                        // adapter, shows the empty page without touching the list.
                        if ( data == null || leagueAdapter == null ) {

                            showPageEmpty();
                            return;

                        }
                        // Replaces the old leagues rather than appending, so a refresh does not
                        // duplicate entries.
                        leagueAdapter.getData().clear();
                        leagueAdapter.addData( data );
                        // An empty list still clears the old rows before the empty placeholder is
                        // shown.
                        if ( leagueAdapter.getData().isEmpty() ) {

                            showPageEmpty();

                        }

                    }

                    @Override
                    public void onError( int errorCode, @Nullable String errorMsg ) {

                        finishRefresh();
                        showPageError( ErrorUtil.orDefaultMessage( errorMsg ) );

                    }
                }
        );

    }

    @Override
    protected void initPlaceholder() {

        getPlaceholderView().setPageErrorRetryListener( this::onRetryClick );

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_league_list;

    }

    @Override
    protected void requestData() {

        // The match comes from the base class; the type string selects the CS:GO leagues in the
        // shared KOG loader.
        kogDetailVM.loadLeagues( getMatchInfo(), "ES_League_Type_CsGo" );

    }

    @Override
    protected void initView() {

        // super.initView runs first; initLeagueList then sets up the inherited recyclerView.
        super.initView();
        initLeagueList();

    }

    private void initLeagueList() {

        leagueAdapter = new KogLeagueRcvAdapter( getContext() );
        recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
        recyclerView.setAdapter( leagueAdapter );

    }

    private void onRetryClick( View v ) {

        // Retry reuses initData, so the loader is shown again before the new request.
        initData();

    }

}
