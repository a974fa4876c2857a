/*
 * Shows a football player's overview in one list: a header with team and country logos, birthday,
 * height, salary, an ability radar with scored labels, strengths, weaknesses, positions and a
 * nested career stats list, followed by the transfer records. getIntentData reads playerId and
 * teamId from the arguments built by newInstance. initData then asks BasketBallPlayerDetailVM for
 * career stats, ability and transfers. The observers registered in bindEvent write each result
 * into the header views or the two adapters. Data loading is lazy, and showPlayerInfo fills the
 * basic-info fields for any caller that has a BasketBallPlayerInfo.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerCareerStat;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerInfo;
import com.fennovik.android1.baselib.api.data.FootballPlayerAbility;
import com.fennovik.android1.baselib.api.data.FootballPlayerTransferRecord;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.RadarView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.fennovik.android1.score.ui.detail.adapter.FootballPlayerTransferRecordAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.fennovik.android1.score.utils.Constants;

import java.util.List;

/**
 * @Description 足球球员 - 总览
 */
public class FootballPlayerGernalFragment extends BaseRefreshFragment {

    /**
     * The basketball player VM also serves this football page; it supplies the career stats,
     * ability and transfer LiveData observed below.
     */
    private BasketBallPlayerDetailVM viewModel;

    private RecyclerView listView;

    private RecyclerView matchListView;

    private ImageView teamLogoView;

    private ImageView countryLogoView;


    private TextView birthdayView;

    private TextView heightView;

    private TextView salaryView;

    private RadarView radarView;
    private TextView attackView;
    private TextView techView;
    private TextView tacticsView;
    private TextView defenseView;
    private TextView creativityView;

    private TextView advanceView;
    private TextView weaknessView;
    private TextView positionsView;

    private TextView transferFeeView;

    private FootballPlayerTransferRecordAdapter transferAdapter;

    private BasketBallPlayerCareerStatAadapter careerAdapter;

    private TextView moreButton;


    private String playerId;
    private String teamId;

    /**
     * The full career list, including the inserted head row, kept so onMoreClick can switch the
     * adapter between its first six rows and all rows.
     */
    private List<BasketBallPlayerCareerStat> careerStats;

    // 生涯数据超过6条时可展开/收起
    private boolean expanded;

    /**
     * Stays 1; it is passed as the page number to loadCareerStats.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.z_y3;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        listView = (RecyclerView) findViewById(R.id.rv_list);
        initHeaderView();
    }

    @Override
    protected void processClick(View v) {

    }

    private void initHeaderView() {
        // The header is inflated without a parent, so the RecyclerView header adds it and sizes it
        // as a list row.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.z_un, null);
        teamLogoView = headerView.findViewById(R.id.iv_team_logo);
        countryLogoView = headerView.findViewById(R.id.iv_country_logo);
        birthdayView = headerView.findViewById(R.id.tv_birdday);
        heightView = headerView.findViewById(R.id.tv_body_height);
        salaryView = headerView.findViewById(R.id.tv_salary);
        matchListView = headerView.findViewById(R.id.rv_match_list);
        radarView = headerView.findViewById(R.id.radar_view);
        attackView = headerView.findViewById(R.id.tv_top);
        techView = headerView.findViewById(R.id.tv_right);
        tacticsView = headerView.findViewById(R.id.tv_right_bottom);
        defenseView = headerView.findViewById(R.id.tv_left_bottom);
        creativityView = headerView.findViewById(R.id.tv_left);
        advanceView = headerView.findViewById(R.id.tv_advance);
        weaknessView = headerView.findViewById(R.id.tv_weakness);
        positionsView = headerView.findViewById(R.id.tv_postions);
        moreButton = headerView.findViewById(R.id.tv_more);
        transferFeeView = headerView.findViewById(R.id.tv_all_transerFee);
        // Each RecyclerView gets its own layout manager: listView holds the header plus the
        // transfer records, and matchListView holds the career rows inside the header.
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchListView.setLayoutManager(new LinearLayoutManager(getContext()));
        transferAdapter = new FootballPlayerTransferRecordAdapter();
        // The header goes into the transfer adapter, so everything scrolls as one list, even while
        // there are no transfer records.
        transferAdapter.addHeaderView(headerView);
        listView.setAdapter(transferAdapter);
        careerAdapter = new BasketBallPlayerCareerStatAadapter(false);
        matchListView.setAdapter(careerAdapter);
        moreButton.setOnClickListener(this::onMoreClick);
        // teamId must be a numeric string here; Integer.parseInt throws NumberFormatException for
        // null or non-numeric values when the row is clicked.
        headerView.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", Constants.SportType.FOOTBALL)
                        .withInt("teamId", Integer.parseInt(teamId))
                        .navigation(FootballPlayerGernalFragment.this.mContext);
            }
        });
        // The country row opens the same team screen with the same teamId as the club row.
        headerView.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", Constants.SportType.FOOTBALL)
                        .withInt("teamId", Integer.parseInt(teamId))
                        .navigation(FootballPlayerGernalFragment.this.mContext);
            }
        });
    }

    // 点击更多
    private void onMoreClick(View view) {
        // The adapter's current row count decides the direction. For example, 9 stats plus the
        // head row give 10 rows, and the first load shows 6. A click then sees 6 rows, which is
        // not above 6, so it shows all 10 in the blue style. The next click sees 10 and folds back
        // to 6 in the grey style.
        if (expanded) {
            if (careerAdapter.getData().size() > 6) {
                moreButton.setTextColor(getResources().getColor(R.color.skin_959db0_66ffffff));
                moreButton.setBackgroundResource(R.drawable.s_k);
                // subList is a view of careerStats, not a copy, so the adapter shares those rows
                // with the field.
                careerAdapter.setNewData(careerStats.subList(0, 6));
            } else {
                moreButton.setTextColor(getResources().getColor(R.color.color_67B6FF));
                moreButton.setBackgroundResource(R.drawable.q_r);
                careerAdapter.setNewData(careerStats);
            }
        }
    }

    /**
     * A null info leaves the header unchanged. An empty birthdate shows "-", while the height and
     * salary text comes from the info's own formatting methods.
     */
    public void showPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo != null) {
            ImgLoadUtil.loadImage(getContext(), playerInfo.teamLogo, teamLogoView);
            ImgLoadUtil.loadImage(getContext(), playerInfo.countryLogo, countryLogoView);
            birthdayView.setText(TextUtils.isEmpty(playerInfo.birthdate) ? "-" : playerInfo.birthdate);
            heightView.setText(playerInfo.getBodyHeightOrBodyWeight());
            salaryView.setText(playerInfo.getSalary());
        }
    }


    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            playerId = arguments.getString("playerId");
            teamId = arguments.getString("teamId");
        }
    }

    @Override
    protected void initData() {
        // The three loads run independently, and each result reaches its own observer in
        // bindEvent, in whatever order the results come back.
        viewModel.loadCareerStats(playerId, false, page);
        viewModel.loadAbility(playerId);
        viewModel.loadTransferRecord(playerId);
    }

    @Override
    protected void bindEvent() {
        // On error the career list is cleared but careerStats keeps any earlier list.
        viewModel.careerStats.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideDialogLoading();
                careerAdapter.setNewData(null);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> list) {
                hideDialogLoading();
                // A head row with itemType 1 is inserted at index 0 of the delivered list itself.
                // So 5 stats become 6 rows and are shown in full, while 6 stats become 7 rows, are
                // folded to the first 6 and set expanded.
                if (list != null && list.size() > 0) {
                    BasketBallPlayerCareerStat head = new BasketBallPlayerCareerStat();
                    head.itemType = 1;
                    list.add(0, head);
                    careerStats = list;
                    if (list.size() > 6) {
                        expanded = true;
                        careerAdapter.setNewData(careerStats.subList(0, 6));
                    } else {
                        careerAdapter.setNewData(list);
                    }
                } else {
                    careerAdapter.setNewData(null);
                }
            }
        });


        viewModel.ability.observe(this, new LiveDataObserver<FootballPlayerAbility>() {
            @Override
            public void onSuccess(FootballPlayerAbility ability) {
                if (ability != null) {
                    // The radar values go in the order att, tec, tac, def, cre, which matches the
                    // label views at top, right, right-bottom, left-bottom and left.
                    Double[] abilityArray = new Double[]{
                            ability.getDoubleData(ability.att),
                            ability.getDoubleData(ability.tec),
                            ability.getDoubleData(ability.tac),
                            ability.getDoubleData(ability.def),
                            ability.getDoubleData(ability.cre),
                    };
                    radarView.setRegionData(abilityArray);
                    Log.i("LDF", " ablility = " + ability.toString());
                    // 优点
                    String advantages = "<font color=#ff3939> 优点: </font>" + (TextUtils.isEmpty(ability.advantages) ? "-" : ability.advantages);
                    advanceView.setText(Html.fromHtml(advantages));
                    // 弱点
                    String weaknesses = "<font color=#4fce4f> 弱点: </font>" + (TextUtils.isEmpty(ability.weaknesses) ? "-" : ability.weaknesses);
                    weaknessView.setText(Html.fromHtml(weaknesses));
                    // 位置
                    String positions = "<font color=" + "#52a2ff" + "> 位置: </font>" + (TextUtils.isEmpty(ability.positions) ? "-" : ability.positions);
                    positionsView.setText(Html.fromHtml(positions));
                    // 进攻
                    String attString = "进攻" + "<font color=#6F46F6>[" + ability.getDefaultData(ability.att) + "]</font>";
                    attackView.setText(Html.fromHtml(attString));
                    // 技术
                    String techString = "技术" + "<font color=#6F46F6>[" + ability.getDefaultData(ability.tec) + "]</font>";
                    techView.setText(Html.fromHtml(techString));
                    // 战术
                    String tacString = "战术" + "<font color=#6F46F6>[" + ability.getDefaultData(ability.tac) + "]</font>";
                    tacticsView.setText(Html.fromHtml(tacString));
                    // 防守
                    String defString = "防守" + "<font color=#6F46F6>[" + ability.getDefaultData(ability.def) + "]</font>";
                    defenseView.setText(Html.fromHtml(defString));
                    // 创造
                    String creString = "创造力" + "<font color=#6F46F6>[" + ability.getDefaultData(ability.cre) + "]</font>";
                    creativityView.setText(Html.fromHtml(creString));

                }
            }
        });


        viewModel.transferRecord.observe(this, new LiveDataObserver<FootballPlayerTransferRecord>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerTransferRecord transferRecord) {
                hideDialogLoading();
                // Records and the cumulative fee are shown only for a non-empty list. Otherwise
                // the list is cleared, but the fee text keeps its earlier value.
                if (transferRecord != null && transferRecord.list != null && transferRecord.list.size() > 0) {
                    transferAdapter.setNewData(transferRecord.list);
                    //累计
                    String transerFee = "累计" + "<font color=#f26161>" + transferRecord.transferFee + "</font>" + transferRecord.transferFeeUnit;
                    transferFeeView.setText(Html.fromHtml(transerFee));
                } else {
                    transferAdapter.setNewData(null);
                }
            }
        });
    }

    /**
     * The bundle keys must match the ones getIntentData reads; team is stored under "teamId".
     */
    public static FootballPlayerGernalFragment newInstance(String playerId, String team) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", team);
        FootballPlayerGernalFragment fragment = new FootballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
