/*
 * Shows a side-by-side stat comparison between one selected host-team player and one selected
 * away-team player of a match. The match comes in through the fragment arguments set by
 * newInstance. initData fills the team header and asks the view model for player data. The
 * observer copies the response into the two player lists, which the two avatar adapters share with
 * the fragment. It then marks the selected players and rebuilds the comparison rows. Tapping an
 * avatar changes the selected index and runs the same mark-and-rebuild steps.
 */
package com.fennovik.android1.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.OptionPercent;
import com.fennovik.android1.match.model.cs.CsPlayer;
import com.fennovik.android1.match.model.cs.CsPlayerRes;
import com.fennovik.android1.match.ui.adapter.PercentListRcvAdapter;
import com.fennovik.android1.match.ui.adapter.cs.CsPlayerAvatarRcvAdapter;
import com.fennovik.android1.match.vm.cs.CsMatchDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MATCH/CsPlayerESportsFragment")
public class CsPlayerESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Set from the "MATCH_INFO" argument in getIntentData; an empty MatchInfo is substituted when
     * the bundle holds no such entry.
     */
    private MatchInfo matchInfo;
    private LinearLayout contentLayout;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView topRecyclerView;
    private RecyclerView percentRecyclerView;
    private RecyclerView bottomRecyclerView;
    private ImageView hostLogoView;
    private TextView hostNameView;
    private TextView hostRankView;
    private ImageView awayLogoView;
    private TextView awayNameView;
    private TextView awayRankView;
    private CsPlayerAvatarRcvAdapter topAdapter;
    private CsPlayerAvatarRcvAdapter bottomAdapter;
    private PercentListRcvAdapter percentAdapter;
    private CsMatchDetailVM matchDetailVM;

    /**
     * Backing list handed to percentAdapter; its rows are replaced by refreshPercentData from
     * buildPercentList.
     */
    private final List<OptionPercent> percents = new ArrayList<>();
    /**
     * Index into hostPlayers, kept across reloads so a selection survives a refresh; when it is
     * not below the list size, no host player is marked and the comparison uses an empty CsPlayer.
     */
    private int selectedTopIndex = 0;
    private int selectedBottomIndex = 0;
    /**
     * The same list instances are given to the avatar adapters, so the observer updates them in
     * place with clear and addAll rather than replacing them.
     */
    private final List<CsPlayer> hostPlayers = new ArrayList<>();
    private final List<CsPlayer> awayPlayers = new ArrayList<>();

    /**
     * The "MATCH_INFO" key must match the one read in getIntentData.
     */
    public static CsPlayerESportsFragment newInstance( MatchInfo matchInfo ) {

        CsPlayerESportsFragment fragment = new CsPlayerESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable( "MATCH_INFO", matchInfo );
        fragment.setArguments( args );
        return fragment;

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_cs_player;

    }

    @Override
    protected void getIntentData() {

        Bundle arguments = getArguments();
        if ( arguments == null ) {

            return;

        }
        matchInfo = arguments.getParcelable( "MATCH_INFO" );
        if ( matchInfo == null ) {

            matchInfo = new MatchInfo();

        }

    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void initView() {

        contentLayout = findView( R.id.ll_content );
        refreshLayout = findView( R.id.srl_refresh );
        placeholderView = findView( R.id.pv_placeholder );
        topRecyclerView = findView( R.id.rcv_top );
        percentRecyclerView = findView( R.id.rcv_percent );
        bottomRecyclerView = findView( R.id.rcv_bottom );
        hostLogoView = findView( R.id.iv_host_team_logo );
        hostNameView = findView( R.id.tv_host_team_name );
        hostRankView = findView( R.id.tv_host_rank );
        awayLogoView = findView( R.id.iv_away_team_logo );
        awayNameView = findView( R.id.tv_away_team_name );
        awayRankView = findView( R.id.tv_away_rank );
        initRefresh();
        setupPlayerAdapters();
        setupPercentAdapter();
        setLoadMoreEnabled( false );
        // The colour is resolved through SkinCompatResources, so the background comes from the
        // active skin's resources.
        refreshLayout.setBackgroundColor( SkinCompatResources.c(
                refreshLayout.getContext(),
                R.color.skin_white_transparent
        ) );

    }

    @Override
    protected void initVM() {

        matchDetailVM = getViewModel( CsMatchDetailVM.class );

    }

    @Override
    protected void initData() {

        // The team header is filled from the passed MatchInfo before any network result arrives;
        // the rank views are not set in this class.
        hostNameView.setText( matchInfo.getHostName() );
        ImgLoadUtil.loadIconImage(
                getContext(),
                matchInfo.getHostLogo(),
                hostLogoView
        );
        awayNameView.setText( matchInfo.getAwayName() );
        ImgLoadUtil.loadIconImage(
                getContext(),
                matchInfo.getAwayLogo(),
                awayLogoView
        );
        // Shows the full-page loader only on the first load and on retry; onSuccess hides it
        // again.
        showPageLoading();
        requestData();

    }

    @Override
    protected void loadOnResume() {

        // Re-requests on each resume without the loader, so the lists refresh in place.
        requestData();

    }

    @Override
    protected void requestData() {

        matchDetailVM.loadPlayerRes( matchInfo.getMatchId() );

    }

    @Override
    protected void observeData() {

        matchDetailVM.playerRes.observe(
                this,
                new LiveDataObserver<CsPlayerRes>() {
                    @Override
                    public void onSuccess( CsPlayerRes data ) {

                        hidePageLoading();
                        finishRefresh();
                        // A null response hides the whole content area and shows the empty
                        // placeholder.
                        if ( data == null ) {

                            showPageEmpty();
                            contentLayout.setVisibility( View.GONE );
                            return;

                        }
                        // A null list keeps the previous players. For example, if a refresh
                        // returns host players but a null away list, the old away players stay and
                        // are still compared.
                        if ( data.getHostPlayers() != null ) {

                            hostPlayers.clear();
                            hostPlayers.addAll( data.getHostPlayers() );

                        }
                        if ( data.getAwayPlayers() != null ) {

                            awayPlayers.clear();
                            awayPlayers.addAll( data.getAwayPlayers() );

                        }
                        // The page counts as empty only when both teams have no players; one
                        // non-empty side is enough to show the content.
                        if ( hostPlayers.isEmpty() && awayPlayers.isEmpty() ) {

                            showPageEmpty();
                            contentLayout.setVisibility( View.GONE );

                        } else {

                            contentLayout.setVisibility( View.VISIBLE );
                            // Selection flags are set before the rows are rebuilt; both steps read
                            // the same two indexes.
                            updateSelection();
                            refreshPercentData();

                        }

                    }

                    @Override
                    public void onError( int errorCode, @Nullable String errorMsg ) {

                        // Errors stop the refresh spinner, show the error placeholder, and leave
                        // the current lists untouched.
                        finishRefresh();
                        showPageError( ErrorUtil.orDefaultMessage( errorMsg ) );

                    }
                }
        );

    }

    @Override
    protected void initPlaceholder() {

        // Retry goes through initData, which reapplies the header, shows the loader and requests
        // again.
        placeholderView.setPageErrorRetryListener( this::onRetryClick );

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {

        return refreshLayout;

    }

    @Override
    public PlaceholderView getPlaceholderView() {

        return placeholderView;

    }

    /**
     * click adapter_item
     */
    private void onTopPlayerClick( BaseQuickAdapter adapter, View view, int position ) {

        // topAdapter's data is the hostPlayers list, so this bound also keeps the index valid for
        // hostPlayers.
        if ( position < 0 || position >= this.topAdapter.getData().size() ) {

            return;

        }
        selectedTopIndex = position;
        updateSelection();
        refreshPercentData();

    }

    private void onBottomPlayerClick( BaseQuickAdapter adapter, View view, int position ) {

        // updateSelection and buildPercentList both compare this index with awayPlayers.size()
        // before reading a player.
        selectedBottomIndex = position;
        updateSelection();
        refreshPercentData();

    }

    private void onRetryClick( View v ) {

        initData();

    }

    // 初始化上下队员 RecyclerView
    private void setupPlayerAdapters() {

        // Horizontal avatar strips, one per team, each backed by the fragment's own player list.
        topAdapter = new CsPlayerAvatarRcvAdapter( hostPlayers, getContext() );
        topRecyclerView.setLayoutManager( new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false ) );
        topRecyclerView.setAdapter( topAdapter );
        // Nested scrolling is turned off so the strip does not pass its scroll events to the
        // enclosing scrolling parent.
        topRecyclerView.setNestedScrollingEnabled( false );
        topAdapter.setOnItemClickListener( this::onTopPlayerClick );
        bottomAdapter = new CsPlayerAvatarRcvAdapter( awayPlayers, getContext() );
        bottomRecyclerView.setLayoutManager( new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false ) );
        bottomRecyclerView.setAdapter( bottomAdapter );
        bottomRecyclerView.setNestedScrollingEnabled( false );
        bottomAdapter.setOnItemClickListener( this::onBottomPlayerClick );

    }

    // 初始化数据对比 RecyclerView
    private void setupPercentAdapter() {

        // Vertical list of comparison rows backed by the shared percents list.
        percentAdapter = new PercentListRcvAdapter( percents );
        percentRecyclerView.setAdapter( percentAdapter );
        percentRecyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );

    }

    // 刷新两侧选中项状态
    private void updateSelection() {

        // Clears every flag first so exactly one host player, or none, stays selected.
        if ( topAdapter != null && hostPlayers != null ) {

            for ( CsPlayer player : hostPlayers ) {

                player.setSelect( false );

            }
            // For example, selectedTopIndex 3 with two host players marks nobody and leaves the
            // strip unselected.
            if ( selectedTopIndex < hostPlayers.size() ) {

                hostPlayers.get( selectedTopIndex ).setSelect( true );

            }
            // A full notify is used because both the old and the new selected item change.
            topAdapter.notifyDataSetChanged();

        }
        if ( bottomAdapter != null && awayPlayers != null ) {

            for ( CsPlayer player : awayPlayers ) {

                player.setSelect( false );

            }
            if ( selectedBottomIndex < awayPlayers.size() ) {

                awayPlayers.get( selectedBottomIndex ).setSelect( true );

            }
            bottomAdapter.notifyDataSetChanged();

        }

    }

    // 刷新数据对比
    private void refreshPercentData() {

        if ( percentAdapter == null ) {

            return;

        }
        // Empties the adapter's data before addData appends the new rows, so rows from the
        // previous selection do not stay.
        percentAdapter.getData().clear();
        percentAdapter.addData( buildPercentList() );

    }

    // 构建数据对比
    private List<OptionPercent> buildPercentList() {

        List<OptionPercent> list = new ArrayList<>();
        // A missing selection on either side is replaced below by a blank CsPlayer, so each row
        // still has two values to compare.
        CsPlayer topPlayer = (selectedTopIndex < hostPlayers.size()) ? hostPlayers.get( selectedTopIndex ) : null;
        CsPlayer bottomPlayer = (selectedBottomIndex < awayPlayers.size()) ? awayPlayers.get( selectedBottomIndex ) : null;
        if ( topPlayer == null ) {

            topPlayer = new CsPlayer();

        }
        if ( bottomPlayer == null ) {

            bottomPlayer = new CsPlayer();

        }
        // Six rows in fixed order; A is the host player's value and B is the away player's value
        // for the same stat.
        list.add( new OptionPercent( "Rating评分", topPlayer.getRating(), bottomPlayer.getRating() ) );
        list.add( new OptionPercent( "KPR每回合击杀", topPlayer.getKpr(), bottomPlayer.getKpr() ) );
        list.add( new OptionPercent( "DPR每回合死亡", topPlayer.getDpr(), bottomPlayer.getDpr() ) );
        list.add( new OptionPercent( "KAST", topPlayer.getKast(), bottomPlayer.getKast() ) );
        list.add( new OptionPercent( "IMPACT伤害", topPlayer.getImpact(), bottomPlayer.getImpact() ) );
        list.add( new OptionPercent( "ADR每回合平均伤害", topPlayer.getAdr(), bottomPlayer.getAdr() ) );
        // 去掉双方都是0的数据
        for ( int i = list.size() - 1; i >= 0; i-- ) {

            OptionPercent p = list.get( i );
            // A row is dropped only when both values parse to 0; a zero on one side alone keeps
            // the row.
            if ( StringParser.toFloat( p.getPercentA() ) == 0 && StringParser.toFloat( p.getPercentB() ) == 0 ) {

                list.remove( i );

            }

        }
        return list;

    }

}
