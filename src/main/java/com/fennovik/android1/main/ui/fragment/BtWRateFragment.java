/*
 * Shows one betting market of a match room, chosen by betType: the two sides, their stakes and
 * coefficients, the totals and the market's status, and it lets a logged-in user open a bet dialog
 * for either side. getIntentData reads the arguments, initVM gets the view model and initData asks
 * it for the room's list, so viewModel must exist before initData and bindEvent run. The list
 * observer caches the entry whose type equals betType in btInfo and binds teams, odds and status
 * from it. Event-bus pushes then patch odds for the same id or trigger a full reload, and a
 * submitted bet goes requestBet → queryBtBalance → balance observer, which refreshes the list and
 * the stored user balance.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.constant.LiveConstant;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.BtBalance;
import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.fennovik.android1.baselib.utils.utils.MainStrUtil;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ArithUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.LiveBtVM;
import com.fennovik.android1.main.manager.LiveBtManager;
import com.fennovik.android1.main.ui.dialog.LiveBtDialog;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * 压注子视图 通用
 */
public class BtWRateFragment extends BaseRefreshFragment {
    
    // 压注类型
    private int betType = 1;
    
    // 房间 id
    private String roomId = "";
    
    // 比赛 id
    private String matchId = "";
    
    /**
     * Gets its value in initVM; loadBtInfos and queryBtBalance are the two requests, and their
     * answers come back through the btInfoLiveData and balanceResultLiveData observers set up in
     * bindEvent.
     */
    private LiveBtVM viewModel;
    
    /**
     * Left widgets show the host team or first option and right widgets the guest or second
     * option; the two confirm layouts are the click targets, and bindStatus enables them only in
     * status 0.
     */
    private TextView leftTeamName;
    private TextView rightTeamName;
    private ConstraintLayout leftConfirmLayout;
    private ConstraintLayout rightConfirmLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView leftNum;
    private TextView rightNum;
    private TextView totalNum;
    private TextView totalCoin;
    private TextView leftRate;
    private TextView rightRate;
    private ImageView leftResult;
    private ImageView rightResult;
    private TextView centerResult;
    private TextView leftConfirmTitle;
    private TextView rightConfirmTitle;
    
    // 压注对话框
    private LiveBtDialog betDialog;
    
    /**
     * First entry of the loaded list whose type equals betType; it stays null until a successful
     * load, and while null, clicks open no dialog and pushed odds are ignored.
     */
    private BtInfo btInfo;
    
    /**
     * Button handed in by the dialog through requestBet; it is disabled while a bet request runs
     * and re-enabled when the balance result arrives, on success or failure.
     */
    private TextView pendingButton;
    
    /**
     * Stores the three values under the keys that getIntentData reads back, so the key strings in
     * both places must stay identical.
     */
    public static Fragment newInstance(int betType,String roomId,String matchId){
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_BT_TYPE",betType);
        bundle.putString("EXTRA_BT_ROOM_ID",roomId);
        bundle.putString("EXTRA_BT_MATCH_ID",matchId);
        Fragment fragment = new BtWRateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_bt_w_rate;
    }
    
    @Override
    protected void getIntentData(){
        Bundle bundle = getArguments();
        // Without arguments the field defaults stay: betType 1 and empty room and match ids.
        if(bundle == null){
            return;
        }
        // A missing key gives 0 from getInt, and a type of 0 matches none of the title cases in
        // bindTeams.
        betType = bundle.getInt("EXTRA_BT_TYPE");
        roomId = bundle.getString("EXTRA_BT_ROOM_ID");
        matchId = bundle.getString("EXTRA_BT_MATCH_ID");
    }
    
    @Override
    protected void initData(){
        // Only starts the load; the UI is filled later by the btInfoLiveData observer.
        viewModel.loadBtInfos(roomId,matchId);
    }
    
    @Override
    public void initVM(){
        viewModel = getViewModel(LiveBtVM.class);
    }
    
    @Override
    protected void initView(){
        leftTeamName = findView(R.id.tv_bt_match_left_team_name);
        rightTeamName = findView(R.id.tv_bt_match_right_team_name);
        leftConfirmLayout = findView(R.id.cl_bt_match_left_confirm);
        rightConfirmLayout = findView(R.id.cl_bt_match_right_confirm);
        leftIcon = findView(R.id.iv_bt_match_left_team_icon);
        rightIcon = findView(R.id.iv_bt_match_right_team_icon);
        leftNum = findView(R.id.tv_bt_match_left_num);
        rightNum = findView(R.id.tv_bt_match_right_num);
        totalNum = findView(R.id.tv_bt_match_total_num);
        // Placeholder participant count shown until bindOdds writes the real count.
        totalNum.setText("参与" + StringChartEncrypt.jc + "0人");
        totalCoin = findView(R.id.tv_bt_match_total_coin);
        
        leftRate = findView(R.id.tv_bt_content_left_rate);
        rightRate = findView(R.id.tv_bt_content_right_rate);
        leftResult = findView(R.id.iv_bt_content_left_result);
        rightResult = findView(R.id.iv_bt_content_right_result);
        centerResult = findView(R.id.tv_bt_content_center_result);
        leftConfirmTitle = findView(R.id.tv_bt_match_left_confirm_title);
        rightConfirmTitle = findView(R.id.tv_bt_match_right_confirm_title);
        
    }
    
    @Override
    protected void bindEvent(){
        leftConfirmLayout.setOnClickListener(this::onLeftConfirmClick);
        rightConfirmLayout.setOnClickListener(this::onRightConfirmClick);
        viewModel.balanceResultLiveData.observe(this,new Observer<LiveDataResult<BtBalance>>(){
            @Override
            public void onChanged(LiveDataResult<BtBalance> result){
                // Pairs with showDialogLoading in requestBet; the loading dialog is closed before
                // the result is inspected.
                hideDialogLoading();
                // Re-enabled whatever the outcome, so the user can retry after a failed bet.
                if(pendingButton != null){
                    pendingButton.setEnabled(true);
                }
                // 下注结果处理
                if(result.isSuccessed()){
                    ToastUtils.show(LiveConstant.successText);
                    // 关闭下注窗口
                    if(betDialog != null){
                        // The result can arrive after the fragment's state is saved;
                        // dismissAllowingStateLoss avoids the IllegalStateException a plain
                        // dismiss would throw then.
                        betDialog.dismissAllowingStateLoss();
                    }
                    // 刷新压注信息
                    if(viewModel != null){
                        // Reloads so the stakes and participant count include the bet just placed.
                        viewModel.loadBtInfos(roomId,matchId);
                    }
                    // 更新余额
                    BtBalance btBalance = result.getData();
                    // The success toast, dismissal and reload have already run; only the balance
                    // update is skipped when there is no data or no logged-in user.
                    if(btBalance == null || LoginManager.getUserInfo() == null){
                        return;
                    }
                    UserInfo userInfo = LoginManager.getUserInfo();
                    // The new valid balance is stored as a string and written back through
                    // LoginManager so other screens read the updated amount.
                    userInfo.setBalance(String.valueOf(btBalance.getValidBalance()));
                    LoginManager.setUserInfo(userInfo);
                }else{
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });
        viewModel.btInfoLiveData.observe(this,new Observer<LiveDataResult<List<BtInfo>>>(){
            @Override
            public void onChanged(LiveDataResult<List<BtInfo>> result){
                // Failed loads are ignored, so the last bound data stays on screen.
                if(!result.isSuccessed()){
                    return;
                }
                Logan.log("btInfoResult",result.getData());
                List<BtInfo> list = result.getData();
                if(list == null){
                    return;
                }
                // 找到子项
                for(BtInfo btInfo : list){
                    // 找到自己的数据
                    if(betType != btInfo.getType()){
                        continue;
                    }
                    // Must precede bindTeams, which reads team names and logos from this field
                    // rather than from its parameter; the break below means only the first entry
                    // of a matching type is used.
                    BtWRateFragment.this.btInfo = btInfo;
                    // 头部
                    bindTeams(btInfo);
                    // 赔率
                    bindOdds(btInfo);
                    // 状态处理
                    bindStatus(btInfo);
                    break;
                }
            }
        });
        // 实时更新赔率
        LiveEventBus.get("KEY_MAIN_BT_INFO",BtInfo.class).observe(this,new Observer<BtInfo>(){
            @Override
            public void onChanged(BtInfo btInfo){
                // Pushes arriving before the first load, or for another market (ids compared with
                // TextUtils.equals, which tolerates nulls), are dropped.
                if(btInfo == null){
                    return;
                }
                if(BtWRateFragment.this.btInfo == null){
                    return;
                }
                if(!TextUtils.equals(BtWRateFragment.this.btInfo.getId(),btInfo.getId())){
                    return;
                }
                // 更新数据
                updateBtInfo(btInfo);
                // Only odds and totals are rebound; status changes reach the screen through the
                // separate status event, which reloads the list.
                bindOdds(btInfo);
            }
        });
        // 实时更新压注状态
        LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE",Boolean.class)
                    .observe(this,new Observer<Boolean>(){
                        // Any status-change event, true or false, causes a full reload of the
                        // list.
                        @Override
                        public void onChanged(Boolean aBoolean){
                            // 如果压注状态变化了,重新请求
                            if(viewModel != null){
                                viewModel.loadBtInfos(roomId,matchId);
                            }
                        }
                    });
    }

    /**
     * 更新缓存的赔率信息
     */
    private void updateBtInfo(BtInfo newBtInfo) {
        // Copies only the count, both odds and both totals into the cached entry, keeping its id,
        // teams and status; callers must have checked that btInfo is non-null.
        if (newBtInfo == null) { return; }
        btInfo.setGameCount(newBtInfo.getGameCount());
        btInfo.setLeftOds(newBtInfo.getLeftOds());
        btInfo.setRightOds(newBtInfo.getRightOds());
        btInfo.setTotalLeftMoney(newBtInfo.getTotalLeftMoney());
        btInfo.setTotalRightMoney(newBtInfo.getTotalRightMoney());
    }
    
    /**
     * 绑定比赛队伍信息
     */
    private void bindTeams(BtInfo btInfo){
        if(btInfo == null){
            return;
        }
        // 双方队伍
        ImgLoadUtil.loadMipmapImage(getContext(),BtWRateFragment.this.btInfo.getHostLogo(),leftIcon);
        leftTeamName.setText(BtWRateFragment.this.btInfo.getHostTeamName());
        
        ImgLoadUtil.loadMipmapImage(getContext(),BtWRateFragment.this.btInfo.getGuestLogo(),rightIcon);
        rightTeamName.setText(BtWRateFragment.this.btInfo.getGuestTeamName());
        
        // 投注
        switch(betType){
            // Titles depend on betType: 1 is host win / guest win, 2 is odd / even, 3 is big /
            // small; any other type leaves the layout's own titles.
            case 1:
                leftConfirmTitle.setText("主胜");
                rightConfirmTitle.setText("客胜");
                break;
            case 2:
                leftConfirmTitle.setText("单");
                rightConfirmTitle.setText("双");
                break;
            case 3:
                leftConfirmTitle.setText("大");
                rightConfirmTitle.setText("小");
                break;
        }
    }
    
    private void onLeftConfirmClick(View view){
        // A logged-out user is sent to the login route and no dialog opens.
        if(!LoginManager.isLoggedIn()){
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            return;
        }
        // 压左边
        showBetDialog(1);
    }
    
    private void onRightConfirmClick(View view){
        if(!LoginManager.isLoggedIn()){
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            return;
        }
        // The dialog gets index 1 from the left side and 2 from the right, along with the cached
        // entry.
        showBetDialog(2);
    }
    
    /**
     * 显示压注对话框
     */
    private void showBetDialog(int index){
        // Clicks before the first successful load do nothing.
        if(btInfo == null){
            return;
        }
        // A new dialog is created on each click, and the reference is kept so the balance observer
        // can dismiss it after a successful bet; its commit calls requestBet.
        betDialog = new LiveBtDialog().withArgs(viewModel,btInfo,index).setCommitListener(this::requestBet);
        betDialog.showDialog(getChildFragmentManager());
    }
    
    /**
     * 压注请求
     */
    private void requestBet(int coinNum,int position,TextView pendingButton){
        showDialogLoading();
        if(viewModel == null){
            return;
        }
        // Kept so the balance observer can re-enable the same button.
        this.pendingButton = pendingButton;
        if(this.pendingButton != null){
            this.pendingButton.setEnabled(false);
        }
        // The coin count is sent in hundredths, the same unit bindOdds divides by 100 for display:
        // 5 coins are sent as 500.
        viewModel.queryBtBalance(btInfo.getId(),coinNum * 100,position);
    }
    
    /**
     * 绑定压注数据
     */
    private void bindOdds(BtInfo btInfo){
        // Used both for full list loads and for pushed entries; every value shown here comes from
        // the given object.
        if(btInfo == null){
            return;
        }
        // 绑定压注人数
        leftNum.setText(MainStrUtil.formatCount(btInfo.getTotalLeftMoney() / 100));
        // The odds arrive as strings and are parsed with Float.valueOf, so they must be numeric,
        // then formatted by ArithUtil.formatDecimal with 2 decimal places.
        leftRate.setText("系数".concat(ArithUtil.formatDecimal(Float.valueOf(btInfo.getLeftOds()),2)));
        rightNum.setText(MainStrUtil.formatCount(btInfo.getTotalRightMoney() / 100));
        rightRate.setText("系数".concat(ArithUtil.formatDecimal(Float.valueOf(btInfo.getRightOds()),2)));
        
        // Called after the texts above are set, with the raw totals still in hundredths.
        LiveBtManager.updateMoneyViews(leftNum,rightNum,btInfo.getTotalLeftMoney(),btInfo.getTotalRightMoney());
        
        // 总数
        totalNum.setText(LiveConstant.joinText + String.valueOf(btInfo.getGameCount()) + "人");
        // Sum of both sides in hundredths divided by 100: totals of 12000 and 3000 show 150.
        totalCoin.setText("合计" + String.valueOf((btInfo.getTotalLeftMoney() + btInfo.getTotalRightMoney()) /
                                                 100) + "球钻");
    }
    
    /**
     * 绑定压注状态
     */
    private void bindStatus(BtInfo btInfo){
        // Every branch below sets the rate and result visibility, the center text, both
        // backgrounds, enabled and selected, so nothing from an earlier status remains after a
        // rebind.
        if(btInfo == null){
            return;
        }
        // 绑定状态
        switch(btInfo.getStatus()){
            // Status 0 is the only state in which both sides can be clicked to bet.
            case 0:
                // 进行中
                leftRate.setVisibility(View.VISIBLE);
                rightRate.setVisibility(View.VISIBLE);
                leftResult.setVisibility(View.INVISIBLE);
                rightResult.setVisibility(View.INVISIBLE);
                centerResult.setText("进行中");
                leftConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_left);
                rightConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_right);
                leftConfirmLayout.setEnabled(true);
                rightConfirmLayout.setEnabled(true);
                leftNum.setSelected(false);
                rightNum.setSelected(false);
                break;
            // Cancelled: the coefficients are removed from the layout (GONE) and betting is
            // disabled.
            case 5:
                // 已取消
                leftRate.setVisibility(View.GONE);
                rightRate.setVisibility(View.GONE);
                leftResult.setVisibility(View.INVISIBLE);
                rightResult.setVisibility(View.INVISIBLE);
                centerResult.setText("已取消");
                leftConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_left);
                rightConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_right);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftNum.setSelected(false);
                rightNum.setSelected(false);
                break;
            // Void round: shown like a cancellation but with its own center text.
            case 4:
                // 流局
                leftRate.setVisibility(View.GONE);
                rightRate.setVisibility(View.GONE);
                leftResult.setVisibility(View.INVISIBLE);
                rightResult.setVisibility(View.INVISIBLE);
                centerResult.setText("流局");
                leftConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_left);
                rightConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_right);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftNum.setSelected(false);
                rightNum.setSelected(false);
                break;
            // Left side won: the win icon and win background go on the left, and leftNum is
            // selected for its highlight state.
            case 3:
                // 一侧胜,另一侧输
                leftRate.setVisibility(View.VISIBLE);
                rightRate.setVisibility(View.VISIBLE);
                leftResult.setVisibility(View.VISIBLE);
                leftResult.setImageResource(R.drawable.ic_bt_result_win);
                leftConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_win);
                rightResult.setVisibility(View.VISIBLE);
                rightResult.setImageResource(R.drawable.ic_bt_result_lose);
                rightConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_right);
                centerResult.setText(LiveConstant.alreadyText);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftNum.setSelected(true);
                rightNum.setSelected(false);
                break;
            // Mirror of status 3, with the right side as the winner.
            case 2:
                // 一侧胜,另一侧输
                leftRate.setVisibility(View.VISIBLE);
                rightRate.setVisibility(View.VISIBLE);
                leftResult.setVisibility(View.VISIBLE);
                leftResult.setImageResource(R.drawable.ic_bt_result_lose);
                leftConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_left);
                rightResult.setVisibility(View.VISIBLE);
                rightResult.setImageResource(R.drawable.ic_bt_result_win);
                rightConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_win);
                centerResult.setText(LiveConstant.alreadyText);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftNum.setSelected(false);
                rightNum.setSelected(true);
                break;
            // Any other status, for example 1, shows the stop text with the coefficients still
            // visible and betting disabled.
            default:
                // 其他状态,不可压注
                leftRate.setVisibility(View.VISIBLE);
                rightRate.setVisibility(View.VISIBLE);
                leftResult.setVisibility(View.INVISIBLE);
                rightResult.setVisibility(View.INVISIBLE);
                centerResult.setText(LiveConstant.stopText);
                leftConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_left);
                rightConfirmLayout.setBackgroundResource(R.drawable.bg_bt_confirm_right);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftNum.setSelected(false);
                rightNum.setSelected(false);
                break;
        }
    }
    
    @Override
    public boolean enableLazyData(){
        return false;
    }
}
