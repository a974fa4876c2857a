/*
 * Match-request failures are replaced by a fallback item upstream, so this receives errors from
 * the player request or later stages and marks playerResList as failed through onPlayersError.
 */
package com.fennovik.android1.match.vm.cs;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

/**
* {@link CsMatchDetailVM#loadBattleDetail(String, MatchInfo)} 发生错误
*
*/
public final class PlayersErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public PlayersErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.onPlayersError(vm, errorInfo);
    }
}
