/*
 * Holds the view model it was built with and passes each ErrorInfo to CsMatchDetailVM.onLogsError,
 * which writes the code and message into the logs field.
 */
package com.fennovik.android1.match.vm.cs;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

/**
* {@link CsMatchDetailVM#loadLogs(String)} 发生错误
*
*/
public final class LogsErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public LogsErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.onLogsError(vm, errorInfo);
    }
}
